/*
 * Renders the main price panel of a trading chart: candles, OHLC bars or a shaded close line,
 * overlay indicator curves, highest and lowest price markers, the date strip, the price axis in
 * linear, percentage or logarithmic scale, a header legend, and a crosshair price bubble with an
 * optional quick-order icon. Each frame runs beforeErgodicData, which takes path wrappers from a
 * pool, then onErgodicData once per visible bar to append points, then afterErgodicData to paint
 * the paths and return them. onLayerRectChange lays out the header, date and data rects.
 * scaleHelper's Y scale sets the data rect's height, and valueToPointY and pointYToValue map
 * prices through that rect.
 */
package com.torrovo.kline.chart.main

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.chart.main.compare.MainCompareLayer
import com.torrovo.kline.chart.main.order.LineExtraInfoEntity
import com.torrovo.kline.chart.main.order.MainOrderLayer
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.MainLayerConfigs
import com.torrovo.kline.enums.CandleAppearanceStyle
import com.torrovo.kline.enums.ChartDisplayType
import com.torrovo.kline.enums.MainIndicatorType
import com.torrovo.kline.enums.YAxisScaleType
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R
import unnamed.BitmapLoader
import unnamed.ChartLayer3
import unnamed.DimenUtils
import unnamed.LineDrawPointCache
import unnamed.PathWrapper
import unnamed.QuickOrderHighlightingData
import unnamed.ScaleHelper
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * One layer of the chart view; it owns an order layer and a compare layer, forwards the before,
 * per-bar and after drawing calls to both, and merges their per-bar extremes into this panel's
 * value range.
 */
class MainLayer(override var configs: MainLayerConfigs, lineView: ITradingChartView) : ChartLayer3<MainLayerConfigs>() {

    /**
     * 日期区域的矩形
     */
    val dateRect = RectF()

    /**
     * 不含内容上下间距的数据区域，位于头部和日期区域之间
     */
    val drawDataRectWithoutVerticalPadding = RectF()

    /**
     * 计算单根数据在主图中的最大值
     */
    override val rangeMaxBy = { lineDataBean: LineDataBean ->

        val latestPrice = if (lineDataBean == lineView.runtimeConfig.latestData) {
            // For the newest bar, the pending close in targetLatestDataClose replaces the stored
            // close when it is set, so the range already covers the price the line or candle is
            // about to show.
            lineView.runtimeConfig.targetLatestDataClose ?: lineDataBean.close
        } else {
            lineDataBean.close
        }

        var max = when (this.configs.showType) {
            // A line chart only needs the close, while a candle needs every price field so the
            // wicks and body fit; each branch falls back to defaultRangeMax when maxOf yields
            // null.
            ChartDisplayType.LINE -> {
                maxOf(latestPrice) ?: defaultRangeMax
            }
            ChartDisplayType.CANDLE -> {
                maxOf(lineDataBean.high, lineDataBean.priceHigh, lineDataBean.low, lineDataBean.priceLow, latestPrice, lineDataBean.open) ?: defaultRangeMax
            }
        }
        lineView.runtimeConfig.mainPlotIndexTypes.forEach {
            // Each enabled overlay indicator can only raise the maximum; NONE and null entries
            // contribute defaultRangeMax.
            val indexValue = when (it) {
                MainIndicatorType.NONE, null -> defaultRangeMax
                MainIndicatorType.MA -> {
                    maxOf(*lineDataBean.maData.values) ?: defaultRangeMax
                }

                MainIndicatorType.EMA -> {
                    maxOf(*lineDataBean.emaData.values) ?: defaultRangeMax
                }

                MainIndicatorType.SAR -> {
                    maxOf(lineDataBean.sarData.value) ?: defaultRangeMax
                }

                MainIndicatorType.AVL -> maxOf(lineDataBean.avlData.value) ?: defaultRangeMax
                MainIndicatorType.BOLL -> {
                    maxOf(lineDataBean.bollData.mid, lineDataBean.bollData.upper, lineDataBean.bollData.lower) ?: defaultRangeMax
                }

                MainIndicatorType.BBI -> {
                    // A BBI value of zero or below counts as absent, the same rule the BBI path
                    // follows in onErgodicData.
                    lineDataBean.bbiData.value?.takeIf { it > 0 } ?: defaultRangeMax
                }

                MainIndicatorType.MIKE -> {
                    // MIKE values may be partly null; only the non-null ones count, and a list
                    // that is all null falls back to defaultRangeMax.
                    lineDataBean.mikeData.values.filterNotNull().takeIf { it.isNotEmpty() }?.maxOrNull() ?: defaultRangeMax
                }
            }
            if (indexValue > max) {
                max = indexValue
            }
        }

        val compareMax = compareLayer.rangeMaxBy(lineDataBean)
        if (compareMax > max) {
            // Compare series share this Y scale, so a compare value above the bar's own prices
            // stretches the range.
            max = compareMax
        }

        val orderMax = orderLayer.rangeMaxBy(lineDataBean)
        if (orderMax > max) {
            // Order prices from the order layer are kept in view by widening the maximum as well.
            max = orderMax
        }

        max
    }

    /**
     * 计算单根数据在主图中的最小值
     */
    override val rangeMinBy = { lineDataBean: LineDataBean ->

        val latestPrice = if (lineDataBean == lineView.runtimeConfig.latestData) {
            lineView.runtimeConfig.targetLatestDataClose ?: lineDataBean.close
        } else {
            lineDataBean.close
        }

        var min = when (this.configs.showType) {
            ChartDisplayType.LINE -> {
                minOf(latestPrice) ?: defaultRangeMin
            }
            ChartDisplayType.CANDLE -> {
                minOf(lineDataBean.high, lineDataBean.low, latestPrice, lineDataBean.open) ?: defaultRangeMin
            }
        }

        lineView.runtimeConfig.mainPlotIndexTypes.forEach {
            val indexValue = when (it) {
                // Mirror of the maximum search: each indicator can only lower min, and
                // defaultRangeMin is the value used when nothing is present.
                MainIndicatorType.NONE, null -> defaultRangeMin
                MainIndicatorType.MA -> {
                    minOf(*lineDataBean.maData.values) ?: defaultRangeMin
                }

                MainIndicatorType.EMA -> {
                    minOf(*lineDataBean.emaData.values) ?: defaultRangeMin
                }

                MainIndicatorType.SAR -> {
                    minOf(lineDataBean.sarData.value) ?: defaultRangeMin
                }

                MainIndicatorType.AVL -> minOf(lineDataBean.avlData.value) ?: defaultRangeMin
                MainIndicatorType.BOLL -> {
                    minOf(lineDataBean.bollData.mid, lineDataBean.bollData.upper, lineDataBean.bollData.lower) ?: defaultRangeMin
                }

                MainIndicatorType.BBI -> {
                    lineDataBean.bbiData.value?.takeIf { it > 0 } ?: defaultRangeMin
                }

                MainIndicatorType.MIKE -> {
                    lineDataBean.mikeData.values.filterNotNull().takeIf { it.isNotEmpty() }?.minOrNull() ?: defaultRangeMin
                }
            }
            if (indexValue < min) {
                min = indexValue
            }
        }

        val compareMin = compareLayer.rangeMinBy(lineDataBean)
        if (compareMin < min) {
            // Compare and order minimums are merged last, in the same order as in rangeMaxBy.
            min = compareMin
        }

        val orderMin = orderLayer.rangeMinBy(lineDataBean)
        if (orderMin < min) {
            min = orderMin
        }

        min
    }

    /**
     * 绘制图表区域的矩形
     */
    val drawDataRect = RectF()

    /**
     * Row box for the indicator legend drawn by drawHeader, set in onLayerRectChange to one text
     * height, starting 10 px below the layer top.
     */
    private val headerRect = RectF()

    /**
     * 高亮状态下快捷下单图标的区域
     */
    private val highlightPriceRect = RectF()

    /**
     * 主图纵轴缩放辅助类
     */
    private val scaleHelper by lazy { ScaleHelper() }

    /**
     * Keeps the constructor's view as the base class's lineView; runtime config, the data list and
     * line configs are all read through it.
     */
    override val lineView = lineView

    /**
     * 最小值的线画点数据
     */
    private var lowMarker: LineDrawPointCache? = null

    /**
     * 最大值的线画点数据
     */
    private var highMarker: LineDrawPointCache? = null

    /**
     * Nested layer for order prices; it receives the same before, per-bar and after calls as this
     * layer and adds to the value range.
     */
    private val orderLayer = MainOrderLayer(this)

    /**
     * 对比层
     */
    private val compareLayer = MainCompareLayer(this)

    /**
     * 高亮状态的快捷下单按钮
     */
    private val highlightingState = QuickOrderHighlightingData(RectF())

    /**
     * Called once per visible bar, between beforeErgodicData and afterErgodicData; it only appends
     * geometry to the pooled paths, and nothing reaches the canvas until afterErgodicData. pointX
     * is the bar slot's left edge and candleWidth its width, so slot centres are pointX +
     * candleWidth / 2.
     */
    override fun onErgodicData(
        canvas: Canvas,
        bean: LineDataBean,
        index: Int,
        startIndex: Int,
        endIndex: Int,
        pointX: Float,
        spaceWidth: Float,
        candleWidth: Float
    ) {
        when (configs.showType) {
            ChartDisplayType.LINE -> {
                // Line mode keeps two paths: index 0 is the visible close line and index 1 the
                // shaded area under it. The first bar opens the area at dateRect.top so the fill
                // reaches down to the date strip.
                if (index == startIndex) {

                    // The first point sits at the slot's left edge rather than its centre, so the
                    // line starts flush with the first visible slot.
                    linePaths[0].addPoint(pointX, valueToPointY(bean.close))

                    linePaths[1].addPoint(pointX, dateRect.top)
                    linePaths[1].addPoint(pointX, valueToPointY(bean.close))
                } else if (index == endIndex) {

                    // The last bar drops the area back down to dateRect.top, and path.close()
                    // joins it to the starting point so the gradient fill is a closed shape.
                    linePaths[0].addPoint(pointX + candleWidth / 2, valueToPointY(bean.close))

                    linePaths[1].addPoint(pointX + candleWidth / 2, valueToPointY(bean.close))
                    linePaths[1].addPoint(pointX + candleWidth / 2, dateRect.top)
                    linePaths[1].path.close()
                } else {

                    // Middle bars add the same centre point to both paths, so the upper edge of
                    // the shaded area follows the close line exactly.
                    linePaths[0].addPoint(pointX + candleWidth / 2, valueToPointY(bean.close))

                    linePaths[1].addPoint(pointX + candleWidth / 2, valueToPointY(bean.close))
                }
            }

            ChartDisplayType.CANDLE -> {

                // US_LINE draws OHLC bars: a vertical high-low stroke, a left tick for the open
                // and a right tick for the close, all into candlePaths, which are stroked later.
                if (configs.candleType == CandleAppearanceStyle.US_LINE) {
                    val pathUpper = candlePaths[0].path
                    val pathLower = candlePaths[1].path

                    val pointYClose = valueToPointY(bean.close)
                    val pointYOpen = valueToPointY(bean.open)
                    val pointYLow = valueToPointY(bean.priceLow)
                    val pointYHigh = valueToPointY(bean.priceHigh)

                    val realRiseWidth = if (candleWidth < 3) 3f else candleWidth //最小保证3个像素的宽度
                    val left = pointX
                    // candlePaths[0] collects rising bars and candlePaths[1] falling bars, so
                    // afterErgodicData can stroke each set with a single colour.
                    val path = if (bean.isRiseData.value) pathUpper else pathLower
                    path.moveTo(left + realRiseWidth / 2, pointYHigh)
                    // The high-low stroke passes through the centre of the possibly widened width.
                    path.lineTo(left + realRiseWidth / 2, pointYLow)

                    // 左侧为开盘价，右侧为收盘价
                    if (bean.isRiseData.value) {
                        // The open tick runs from spaceWidth inside the left edge to the centre;
                        // the close tick runs from the centre to spaceWidth short of the right
                        // edge.
                        pathUpper.moveTo(left + spaceWidth, pointYOpen)
                        pathUpper.lineTo(left + realRiseWidth / 2, pointYOpen)

                        pathUpper.moveTo(left + realRiseWidth / 2, pointYClose)
                        pathUpper.lineTo(left + realRiseWidth - spaceWidth, pointYClose)

                    } else {
                        pathLower.moveTo(left + spaceWidth, pointYOpen)
                        pathLower.lineTo(left + realRiseWidth / 2, pointYOpen)

                        pathLower.moveTo(left + realRiseWidth / 2, pointYClose)
                        pathLower.lineTo(left + realRiseWidth - spaceWidth, pointYClose)
                    }

                    // Passes the raw candleWidth rather than realRiseWidth, so the marker centre
                    // matches the slot even when the drawn width was raised to 3 px.
                    updateExtremeMarks(left, candleWidth, pointYHigh, pointYLow, bean)
                } else {
                    // Filled-candle styles put bodies in candlePaths and wicks, drawn as thin
                    // rectangles, in candleRectPaths; both are split into rise at index 0 and fall
                    // at index 1.
                    val pathUpper = candlePaths[0].path
                    val pathLower = candlePaths[1].path
                    val pathRiseUpper = candleRectPaths[0].path
                    val pathRiseLower = candleRectPaths[1].path

                    val pointYClose = valueToPointY(bean.close)
                    val pointYOpen = valueToPointY(bean.open)
                    val pointYLow = valueToPointY(bean.priceLow)
                    val pointYHigh = valueToPointY(bean.priceHigh)
                    // 计算出实体的矩形
                    var nTop = min(pointYClose, pointYOpen)
                    val nBottom = max(pointYClose, pointYOpen)
                    // A body thinner than 1 px, as when open equals close, is grown upward by one
                    // pixel so a flat bar still shows a line.
                    if (nBottom - nTop < 1) {
                        nTop--
                    }
                    // 数值转换完毕，将每个点绘制出来
                    val realRiseWidth = if (candleWidth < 3) 3f else candleWidth //最小保证3个像素的宽度

                    // Inside this CANDLE branch isDrawTypeLine is false, so the factor is 0 and
                    // the body and wick corners come out square.
                    val arcRect = realRiseWidth * 0.1428f * (if (isDrawTypeLine) 1 else 0) //圆角半径
                    // K线较窄时不绘制实体，只绘制影线
                    val isNarrowCandle = Math.abs(realRiseWidth - 3f) < 3
                    if (!isNarrowCandle) {
                        // Hollow styles turn off the fill by direction: RISE_HOLLOW for rising
                        // bars, FALL_HOLLOW for falling ones, ALL_HOLLOW for both. The same two
                        // flags are computed again in afterErgodicData and passed to
                        // getCandlePaint.
                        val riseFill = configs.candleType != CandleAppearanceStyle.RISE_HOLLOW && configs.candleType != CandleAppearanceStyle.ALL_HOLLOW
                        val downFill = configs.candleType != CandleAppearanceStyle.FALL_HOLLOW && configs.candleType != CandleAppearanceStyle.ALL_HOLLOW
                        val fill = if (bean.isRiseData.value) riseFill else downFill
                        //空心时减去线条宽度的一半，避免描边超出实体
                        val bodyLeft = if (fill) pointX else pointX + 1.5f
                        // With an 8 px candle at pointX 100, a hollow body spans 101.5 to 106.5
                        // instead of 100 to 108.
                        val bodyRight = if (fill) pointX + realRiseWidth else pointX + realRiseWidth - 1.5f
                        (if (bean.isRiseData.value) pathUpper else pathLower)
                            .addRoundRect(bodyLeft, nTop, bodyRight, nBottom, arcRect, arcRect, Path.Direction.CW)
                    }

                    // The two wick ends are sorted into a smaller and a larger screen Y, so the
                    // rectangles below are built top to bottom whether or not the view is
                    // inverted.
                    val (high, low) = if (pointYHigh > pointYLow) {
                        pointYLow to pointYHigh
                    } else {
                        pointYHigh to pointYLow
                    }

                    var riseHigh = high

                    // Same 1 px rule as for the body: a bar whose high and low map to one pixel
                    // still gets a visible wick.
                    if (low - high < 1) {
                        riseHigh--
                    }
                    val pathHigh = riseHigh
                    // Wick paths are split by direction too, so each wick takes the rise or fall
                    // colour.
                    val path = if (bean.isRiseData.value) pathRiseUpper else pathRiseLower

                    val candleRadius = arcRect
                    val halfWidth = realRiseWidth / 2.0f
                    // Wicks are 3 px wide and centred on the slot; they are built as rectangles so
                    // they can be filled with the rect paint.
                    val candleLeft = pointX + halfWidth - 1.5f
                    val candleRight = pointX + halfWidth + 1.5f
                    if (isNarrowCandle) { //较窄时只绘制一条完整的影线
                        path.addRoundRect(candleLeft, pathHigh, candleRight, low, candleRadius, candleRadius, Path.Direction.CW)
                    } else {
                        // Wide candles get two wick pieces, from the high to the body top and from
                        // the body bottom to the low, so no wick is drawn inside a hollow body.
                        path.addRoundRect(candleLeft, pathHigh, candleRight, nTop, candleRadius, candleRadius, Path.Direction.CW)
                        path.addRoundRect(candleLeft, nBottom, candleRight, low, candleRadius, candleRadius, Path.Direction.CW)
                    }

                    // Records both wick ends for the highest and lowest price markers when this
                    // bar holds the extreme price.
                    updateExtremeMarks(pointX, candleWidth, pointYHigh, pointYLow, bean)
                }

            }
        }


        /// 其他的指标
        configs@ for (indexType in lineView.runtimeConfig.mainPlotIndexTypes) {
            // Overlay indicators add one point per bar at the slot centre. The path lists were
            // sized in beforeErgodicData, so each path index lines up with a value index and a
            // colour index.
            when (indexType) {
                MainIndicatorType.NONE, null -> {
                    // NONE and null entries are skipped here, as in the other two drawing passes.
                    continue@configs
                }

                MainIndicatorType.MA -> {
                    maPaths.forEachIndexed { index, pathWrapper ->
                        //如果不在设置的事件范围内，那么不绘制
                        bean.maData.values.getOrNull(index)?.also {
                            pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                        }
                    }
                }

                MainIndicatorType.EMA -> {
                    emaPaths.forEachIndexed { index, pathWrapper ->
                        //如果不在设置的事件范围内，那么不绘制
                        bean.emaData.values.getOrNull(index)?.also {
                            pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                        }
                    }
                }

                MainIndicatorType.SAR -> {
                    sarPaths.firstOrNull()?.also { pathWrapper ->
                        //如果不在设置的事件范围内，那么不绘制
                        bean.sarData.value?.also {
                            // SAR is drawn as a small square per bar instead of a connected line;
                            // its half-size is the smaller of a quarter of candleWidth and
                            // sarDotRadius, so candleWidth 8 gives at most 2 px.
                            val centerX = pointX + candleWidth / 2
                            val centerY = valueToPointY(it)
                            val dotRadius = min(candleWidth / 4, sarDotRadius)
                            pathWrapper.path.addRect(centerX - dotRadius, centerY - dotRadius, centerX + dotRadius, centerY + dotRadius, Path.Direction.CW)
                        }
                    }
                }

                MainIndicatorType.AVL -> {
                    avlPaths.firstOrNull()?.also { pathWrapper ->
                        //如果不在设置的事件范围内，那么不绘制
                        bean.avlData.value?.also {
                            pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                        }
                    }
                }

                MainIndicatorType.BOLL -> {
                    bollPaths.forEachIndexed { index, pathWrapper ->
                        when (index) {
                            // BOLL path 0 holds the middle band, 1 the upper band and 2 the lower
                            // band; afterErgodicData remaps these indices to colour slots.
                            0 -> {
                                bean.bollData.mid?.also {
                                    pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                                }
                            }
                            1 -> {
                                //如果不在设置的事件范围内，那么不绘制
                                bean.bollData.upper?.also {
                                    pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                                }
                            }

                            2 -> {
                                //如果不在设置的事件范围内，那么不绘制
                                bean.bollData.lower?.also {
                                    pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                                }
                            }
                        }
                    }
                }

                MainIndicatorType.BBI -> {
                    //如果不在设置的事件范围内，那么不绘制
                    bbiPaths.firstOrNull()?.also { pathWrapper ->
                        bean.bbiData.value?.takeIf { it > 0 }?.also {
                            pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                        }
                    }
                }

                MainIndicatorType.MIKE -> {
                    // There are always six MIKE paths; a bar with fewer values leaves the later
                    // paths without a point for that bar.
                    mikePaths.forEachIndexed { index, pathWrapper ->
                        //如果不在设置的事件范围内，那么不绘制
                        bean.mikeData.values.getOrNull(index)?.also {
                            pathWrapper.addPoint(pointX + candleWidth / 2, valueToPointY(it))
                        }
                    }
                }
            }
        }

        // Nested layers add their own per-bar geometry after the main series, order layer first
        // and compare layer second.
        orderLayer.onErgodicData(canvas, bean, index, startIndex, endIndex, pointX, spaceWidth, candleWidth)

        compareLayer.onErgodicData(canvas, bean, index, startIndex, endIndex, pointX, spaceWidth, candleWidth)
    }

    /**
     * Paints everything collected during the bar pass, draws the extreme price markers, and then
     * returns the pooled paths and markers. The paths must be fully built before this runs,
     * because each is drawn only once per frame.
     */
    override fun afterErgodicData(canvas: Canvas) {
        when (configs.showType) {
            ChartDisplayType.LINE -> {

                //画线
                canvas.drawPath(linePaths[0].path, getLinePaint(configs.getIndexColor(0), DimenUtils.dp(configs.indexLineWidth) / 2))

                //画渐变色
                val shadePaint = getRectPaint(configs.getIndexColor(1))

                // The fill fades vertically from indicator colour 1 at the data top to colour 2 at
                // the date strip; CLAMP holds the end colours outside that span.
                shadePaint.shader = LinearGradient(0f, drawDataRect.top, 0f, dateRect.top, configs.getIndexColor(1), configs.getIndexColor(2), Shader.TileMode.CLAMP)
                canvas.drawPath(linePaths[1].path, shadePaint)
            }

            ChartDisplayType.CANDLE -> {
                if (configs.candleType == CandleAppearanceStyle.US_LINE) {
                    //分别画上升和下跌的路线
                    canvas.drawPath(candlePaths[0].path, getCandlePaint(getRiseColor(), false))
                    canvas.drawPath(candlePaths[1].path, getCandlePaint(getDownColor(), false))
                } else {
                    // Rising bodies are drawn with fill enabled unless a rising-hollow style is
                    // set, and falling bodies unless a falling-hollow style is set; the flag goes
                    // to getCandlePaint.
                    val dealEnable = configs.candleType != CandleAppearanceStyle.RISE_HOLLOW && configs.candleType != CandleAppearanceStyle.ALL_HOLLOW
                    val downEnable = configs.candleType != CandleAppearanceStyle.FALL_HOLLOW && configs.candleType != CandleAppearanceStyle.ALL_HOLLOW
                    canvas.drawPath(candlePaths[0].path, getCandlePaint(getRiseColor(), dealEnable))
                    canvas.drawPath(candlePaths[1].path, getCandlePaint(getDownColor(), downEnable))

                    // Wicks are always filled in the direction colour, whatever the hollow style.
                    canvas.drawPath(candleRectPaths[0].path, getRectPaint(getRiseColor()))
                    canvas.drawPath(candleRectPaths[1].path, getRectPaint(getDownColor()))
                }
            }
        }

        //其他的指标
        configs@ for (indexType in lineView.runtimeConfig.mainPlotIndexTypes) {
            when (indexType) {
                MainIndicatorType.NONE, null -> {
                    continue@configs
                }

                MainIndicatorType.MA -> {
                    maPaths.forEachIndexed { index, pathWrapper ->
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.maLayerConfig.getIndexColor(index), configs.indexConfig.maLayerConfig.indexLineWidth))
                    }
                }

                MainIndicatorType.EMA -> {
                    emaPaths.forEachIndexed { index, pathWrapper ->
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.emaLayerConfig.getIndexColor(index), configs.indexConfig.emaLayerConfig.indexLineWidth))
                    }
                }

                MainIndicatorType.SAR -> {
                    sarPaths.firstOrNull()?.also { pathWrapper ->
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.sarLayerConfig.getIndexColor(0), configs.indexConfig.sarLayerConfig.indexLineWidth))
                    }
                }

                MainIndicatorType.AVL -> {
                    avlPaths.firstOrNull()?.also { pathWrapper ->
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.avlLayerConfigs.getIndexColor(0), configs.indexConfig.avlLayerConfigs.indexLineWidth))
                    }
                }

                MainIndicatorType.BOLL -> {
                    bollPaths.forEachIndexed { index, pathWrapper ->
                        val bollIndex = when (index) {
                            // Maps path index to colour slot: the middle path 0 uses colour 1 and
                            // the upper path 1 uses colour 0, the same slots drawBollLegend uses
                            // for BOLL and UB.
                            1 -> {
                                0
                            }

                            0 -> {
                                1
                            }

                            2 -> {
                                2
                            }

                            else -> return@forEachIndexed
                        }
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.bollLayerConfig.getIndexColor(bollIndex), configs.indexConfig.bollLayerConfig.indexLineWidth))
                    }
                }

                MainIndicatorType.BBI -> {
                    bbiPaths.firstOrNull()?.also { pathWrapper ->
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.bbiLayerConfigs.getIndexColor(0), configs.indexConfig.bbiLayerConfigs.indexLineWidth))
                    }
                }

                MainIndicatorType.MIKE -> {
                    mikePaths.forEachIndexed { index, pathWrapper ->
                        canvas.drawPath(pathWrapper.path, getLinePaint(configs.indexConfig.mikeLayerConfigs.getIndexColor(index), configs.indexConfig.mikeLayerConfigs.indexLineWidth))
                    }
                }
            }
        }


        //只有k线绘制最高价、最低价标记
        if (configs.showType != ChartDisplayType.LINE) {
            // Divisor for the marker leader line, which is the label width divided by 1.6; for
            // example, an 80 px label gets a 50 px line.
            val textWith = 1.6f
            // Both markers share one text paint in textColorMaxAndMin; its font metrics are read
            // into the shared buffer before any text is placed.
            val paint = getTextPaint(lineView.lineConfigs.textColorMaxAndMin)

            paint.getFontMetrics(fontMetricsBuffer)

            val localHighMarker = highMarker;
            if (localHighMarker != null) {
                localHighMarker.bean?.let { bean ->
                    val pointX = lineView.convertToScreenPointX(bean)?.toFloat() ?: 0f
                    val startX = localHighMarker.startX;
                    // The leader line starts at the centre of the slot recorded in onErgodicData
                    // and sits at the recorded high Y.
                    val pointXWith = startX + localHighMarker.itemWidth / 2
                    val formatHigh = formatPrice(bean.priceHigh)
                    val pathTextWith = paint.measureText(formatHigh) / textWith
                    if (pointX - drawDataRect.left < layerRect.width() / 2) {
                        // LEFT alignment makes the text start where the rightward line ends.
                        paint.textAlign = Paint.Align.LEFT
                        canvas.drawLine(pointXWith, localHighMarker.candleHighTop, pointXWith + pathTextWith, localHighMarker.candleHighTop, paint)
                        canvas.drawText(formatHigh, pointXWith + pathTextWith, DimenUtils.textBaseline(paint, localHighMarker.candleHighTop), paint)
                    } else {
                        // RIGHT alignment makes the text end where the leftward line ends.
                        paint.textAlign = Paint.Align.RIGHT
                        canvas.drawLine(pointXWith, localHighMarker.candleHighTop, pointXWith - pathTextWith, localHighMarker.candleHighTop, paint)
                        canvas.drawText(formatHigh, pointXWith - pathTextWith, DimenUtils.textBaseline(paint, localHighMarker.candleHighTop), paint)
                    }
                }
            }

            val localLowMarker = lowMarker;
            if (localLowMarker != null) {
                localLowMarker.bean?.let { bean ->
                    val pointX = lineView.convertToScreenPointX(bean)?.toFloat() ?: 0f
                    val startX = localLowMarker.startX;
                    val pointXWith = startX + localLowMarker.itemWidth / 2
                    val formatLow = formatPrice(bean.priceLow)
                    val pathTextWith = paint.measureText(formatLow) / textWith
                    // The low marker follows the same side rule as the high marker but sits at the
                    // recorded low Y.
                    if (pointX - drawDataRect.left < layerRect.width() / 2) {
                        paint.textAlign = Paint.Align.LEFT;
                        canvas.drawLine(pointXWith, localLowMarker.candleLowBottom, pointXWith + pathTextWith, localLowMarker.candleLowBottom, paint);
                        canvas.drawText(formatLow, pointXWith + pathTextWith, DimenUtils.textBaseline(paint, localLowMarker.candleLowBottom), paint);

                    } else {
                        paint.textAlign = Paint.Align.RIGHT;
                        canvas.drawLine(pointXWith, localLowMarker.candleLowBottom, pointXWith - pathTextWith, localLowMarker.candleLowBottom, paint);
                        canvas.drawText(formatLow, pointXWith - pathTextWith, DimenUtils.textBaseline(paint, localLowMarker.candleLowBottom), paint);
                    }
                }
            }
        }

        // Nested layers paint after the main series and the markers, so order and compare lines
        // appear over the candles.
        orderLayer.afterErgodicData(canvas)

        compareLayer.afterErgodicData(canvas)

        //回收path
        PathWrapper.pool.recycle(maPaths)
        PathWrapper.pool.recycle(emaPaths)
        PathWrapper.pool.recycle(sarPaths)
        PathWrapper.pool.recycle(avlPaths)
        PathWrapper.pool.recycle(bollPaths)
        PathWrapper.pool.recycle(bbiPaths)
        PathWrapper.pool.recycle(mikePaths)
        PathWrapper.pool.recycle(linePaths)
        PathWrapper.pool.recycle(candlePaths)

        maPaths.clear()
        emaPaths.clear()
        sarPaths.clear()
        avlPaths.clear()
        bollPaths.clear()
        bbiPaths.clear()
        mikePaths.clear()
        linePaths.clear()
        candlePaths.clear()

        // 回收最大值、最小值路径的数据
        LineDrawPointCache.cachePool.run {
            highMarker?.bean = null
            recycle(highMarker)

            lowMarker?.bean = null
            recycle(lowMarker)
        }
    }

    /**
     * A single AVL path, present only while AVL is enabled; like the other path lists, it is
     * filled in beforeErgodicData and emptied in afterErgodicData.
     */
    private val avlPaths = mutableListOf<PathWrapper>()

    //其他指标的路线
    private val emaPaths = mutableListOf<PathWrapper>()

    /**
     * Three BOLL paths: middle, upper and lower, in that index order.
     */
    private val bollPaths = mutableListOf<PathWrapper>()

    /**
     * Six MIKE paths, one for each MIKE value index.
     */
    private val mikePaths = mutableListOf<PathWrapper>()

    /**
     * Two paths in line mode: the close line and the shaded area.
     */
    private val linePaths = mutableListOf<PathWrapper>()

    //ma 指标的路线
    private val maPaths = mutableListOf<PathWrapper>()

    /**
     * At most one SAR path, made of small squares.
     */
    private val sarPaths = mutableListOf<PathWrapper>()

    /**
     * Upper bound on a SAR square's half-size: two dp in pixels, minus 2 px.
     */
    private val sarDotRadius = DimenUtils.dp(2) - 2

    /**
     * BBI 指标的路线
     */
    private val bbiPaths = mutableListOf<PathWrapper>()

    /**
     * 蜡烛图路线
     */
    private val candlePaths = mutableListOf<PathWrapper>()

    /**
     * 蜡烛图矩形路线
     */
    private val candleRectPaths = mutableListOf<PathWrapper>()

    /**
     * 在绘制数据之前初始化 Path
     */
    override fun beforeErgodicData(canvas: Canvas) {
        // Nested layers prepare first, in the same order they are drawn in afterErgodicData.
        orderLayer.beforeErgodicData(canvas)

        compareLayer.beforeErgodicData(canvas)

        // Fresh markers each frame; updateExtremeMarks fills them during the bar pass, and
        // afterErgodicData returns them to the pool.
        lowMarker = LineDrawPointCache.cachePool.obtain()
        highMarker = LineDrawPointCache.cachePool.obtain()

        // Clearing first keeps each list at exactly the count obtained below.
        maPaths.clear()
        emaPaths.clear()
        sarPaths.clear()
        avlPaths.clear()
        bollPaths.clear()
        mikePaths.clear()
        bbiPaths.clear()

        linePaths.clear()
        candlePaths.clear()
        candleRectPaths.clear()

        // Only the paths the current display type uses are obtained. onErgodicData reads
        // linePaths, or candlePaths and candleRectPaths, at indices 0 and 1, so both entries must
        // exist.
        when (configs.showType) {
            ChartDisplayType.LINE -> {
                linePaths += PathWrapper.pool.obtain()
                linePaths += PathWrapper.pool.obtain()
            }
            ChartDisplayType.CANDLE -> {
                candlePaths += PathWrapper.pool.obtain()
                candlePaths += PathWrapper.pool.obtain()

                candleRectPaths += PathWrapper.pool.obtain()
                candleRectPaths += PathWrapper.pool.obtain()
            }
        }

        configs@ for (indexType in lineView.runtimeConfig.mainPlotIndexTypes) {
            when (indexType) {
                MainIndicatorType.NONE, null -> {
                    continue@configs
                }

                MainIndicatorType.MA -> {
                    // One MA path per configured MA period, so the path index matches the index
                    // into maData.values and the MA colour index.
                    maPaths += configs.indexConfig.maLayerConfig.indexConfig.maIndexConfigs.map { PathWrapper.pool.obtain() }
                }

                MainIndicatorType.EMA -> {
                    emaPaths += configs.indexConfig.emaLayerConfig.indexConfig.emaIndexConfigs.map { PathWrapper.pool.obtain() }
                }

                MainIndicatorType.SAR -> {
                    sarPaths += PathWrapper.pool.obtain()
                }

                MainIndicatorType.AVL -> {
                    avlPaths += PathWrapper.pool.obtain()
                }

                MainIndicatorType.MIKE -> {
                    // Six paths, matching the six MIKE labels written in drawHeader.
                    for (i in 0 until 6) {
                        mikePaths += PathWrapper.pool.obtain()
                    }
                }

                MainIndicatorType.BOLL -> {
                    bollPaths += PathWrapper.pool.obtain()
                    bollPaths += PathWrapper.pool.obtain()
                    bollPaths += PathWrapper.pool.obtain()
                }

                MainIndicatorType.BBI -> {
                    bbiPaths += PathWrapper.pool.obtain()
                }
            }
        }

    }


    /**
     * Null, infinite or NaN values show as "--"; otherwise the layer's priceFormatter is applied
     * with the view's priceAccuracy, or the global formatter when that is unset.
     */
    override fun formatIndexValue(number: Double?, function: (p1: Double?, p2: Int) -> String): String {
        return if (number == null || number.isInfinite() || number.isNaN()) {
            "--"
        } else {
            (configs.priceFormatter ?: lineView.lineConfigs.globalPriceFormatter)
                .invoke(number, lineView.lineConfigs.priceAccuracy)
        }
    }

    /**
     * Draws the price bubble at the right edge for the crosshair Y, an optional quick-order icon
     * to its left, and a horizontal line up to them drawn with highlightingPathEffect. It also
     * stores the price and tap area that isTapHighlightingQuickOrder and highlightingValue read
     * later.
     */
    override fun drawHighlightingLabel(
        rect: RectF,
        canvas: Canvas,
        pointY: Float,
        dataFormatter: ((Double, Int) -> String)?,
        decimalPlaces: Int,
        drawLineToRight: Boolean,
    ) {
        if (!configs.useHighlighting) {
            return
        }
        val quickOrderIconRes = configs.highlightingQuickOrderRes
        // The quick-order icon is shown only when it is enabled and an icon resource is set, which
        // is what lets the !! below hold.
        val usedQuickOrder = configs.enableHighlightingQuickOrder && quickOrderIconRes != null

        // Price under the crosshair in the chart's own scale; it is saved for quick order even
        // when the label shows a percentage.
        val value = pointYToValue2(pointY, rect, drawLineToRight)

        // In percentage mode the label shows the change from getBaseValue instead of the price.
        val valueText = when (configs.mainShowType) {
            YAxisScaleType.LINEAR, YAxisScaleType.LOGARITHMIC -> formatPrice(pointYToValue2(pointY, rect, drawLineToRight))
            YAxisScaleType.PERCENTAGE -> formatCoordinatePercent(pointYToValuePercent(pointY))
        }

        val paint = getTextPaint(lineView.lineConfigs.highlightingTextColor)
        val linePaint = getLinePaint(lineView.lineConfigs.highlightingLineColor, 2f , lineView.lineConfigs.highlightingPathEffect)

        paint.getFontMetrics(fontMetricsBuffer)

        val textWidth = paint.measureText(valueText)
        val borderWidth = DimenUtils.dp(3)
        val lineWidth = DimenUtils.dp(1.5)
        // The bubble spans the text width plus borderWidth on each side, right-aligned
        // DEFAULT_PADDING_HORIZONTAL in from rect.right, and is one text size tall plus borders,
        // centred on pointY.
        paint.textAlign = Paint.Align.RIGHT

        val iconSize: Int
        // iconSize stays 0 when no icon is used; it is only read in the icon branch.
        val iconBitmap = if (usedQuickOrder) {
            iconSize = DimenUtils.dp(10).roundToInt()
            quickOrderIconLoader.load(lineView.context, quickOrderIconRes!!, iconSize)
        } else {
            iconSize = 0
            null
        }

        //文字背景区域
        rectBuffer.set(
            rect.right - textWidth - DEFAULT_PADDING_HORIZONTAL - borderWidth,
            pointY - paint.textSize / 2 - borderWidth,
            rect.right - DEFAULT_PADDING_HORIZONTAL + borderWidth,
            pointY + paint.textSize / 2 + borderWidth
        )

        //绘制圆角背景
        canvas.drawRoundRect(
            rectBuffer,
            paint.textSize / 6,
            paint.textSize / 6,
            getRectPaint(lineView.lineConfigs.highlightingLineColor)
        )

        // The text is right-aligned at the bubble's inner right edge.
        canvas.drawText(valueText, rect.right - DEFAULT_PADDING_HORIZONTAL, DimenUtils.textBaseline(paint, pointY), paint)

        var startLineX = rectBuffer.left

        //绘制快捷下单按钮
        if (usedQuickOrder && iconBitmap != null) {
            // The icon sits lineWidth to the left of the bubble and is vertically centred on the
            // crosshair.
            val left = rectBuffer.left - lineWidth

            highlightPriceRect.set(
                left - iconSize,
                pointY - iconSize / 2f,
                left,
                pointY + iconSize / 2f,
            )

            highlightingState.value = value
            // The stored price is the one computed from pointY, which a later quick-order tap can
            // read through highlightingValue.
            canvas.drawBitmap(iconBitmap, highlightPriceRect.left, highlightPriceRect.top, getRectPaint(Color.WHITE))

            // The tap area then grows to cover both the icon and the bubble with a lineWidth
            // margin, so a tap on either one counts.
            rectBuffer.set(
                highlightPriceRect.left - lineWidth,
                rectBuffer.top - lineWidth,
                rectBuffer.right + lineWidth,
                rectBuffer.bottom + lineWidth
            )

            // The horizontal line now stops at the icon's left edge instead of at the bubble.
            startLineX = highlightPriceRect.left

        }

        // Without an icon, the tap area is just the bubble, so a tap on the price label still
        // counts as a quick-order tap.
        highlightingState.tapAreaRect.set(rectBuffer)

        //绘制高亮横线
        canvas.drawLine(rect.left, pointY, startLineX, pointY + 1, linePaint)
    }

    /**
     * Logarithmic mode places log10(value) linearly between log10(min) and log10(max). With max
     * 100, min 10 and a height of 300 from top 0, the value 10 maps to 300 and 100 maps to 0; the
     * inverted view mirrors this from rect.bottom.
     */
    override fun valueToPointY2(value: Double, rect: RectF, drawLineToRight: Boolean): Float = when (configs.mainShowType) {
        YAxisScaleType.LINEAR, YAxisScaleType.PERCENTAGE -> super.valueToPointY2(value, rect, drawLineToRight)
        YAxisScaleType.LOGARITHMIC -> {
            val valueLd = log10(value)
            val maxPriceLd = log10(this.max)

            val heightPx = rect.height()

            val minPriceLd = log10(this.min)

            val pointY = if (drawLineToRight) {
                ((maxPriceLd - valueLd) / (maxPriceLd - minPriceLd) * heightPx + rect.top).toFloat()
            } else {
                (rect.bottom - (maxPriceLd - valueLd) / (maxPriceLd - minPriceLd) * heightPx).toFloat()
            }

            // A non-positive value, or min equal to max, gives an infinite or NaN result; such
            // points are pinned to rect.bottom.
            if (pointY.isInfinite() || pointY.isNaN()) {
                rect.bottom
            } else {
                pointY
            }
        }
    }

    /**
     * In the drawLineToRight branch, with max 100, min 10, height 300 and top 0, pointY 150 gives
     * 10^(2 − 0.5) ≈ 31.6. The other branch measures upward from min by the same fraction of
     * pointY − rect.top.
     */
    override fun pointYToValue2(pointY: Float, rect: RectF, drawLineToRight: Boolean): Double = when (configs.mainShowType) {
        YAxisScaleType.LINEAR, YAxisScaleType.PERCENTAGE -> super.pointYToValue2(pointY, rect, drawLineToRight)
        YAxisScaleType.LOGARITHMIC -> {
            val heightPx = rect.height()

            val value = if (drawLineToRight) {
                val maxPriceLd = log10(this.max)
                val minPriceLd = log10(this.min)
                Math.pow(10.0, maxPriceLd - (maxPriceLd - minPriceLd) * (pointY - rect.top) / heightPx)
            } else {
                val maxPriceLd = log10(this.max)
                val minPriceLd = log10(this.min)
                Math.pow(10.0, minPriceLd + (maxPriceLd - minPriceLd) * (pointY - rect.top) / heightPx)
            }

            value
        }
    }

    /**
     * Draws the base background, then the logo to the right of the full-screen icon area when
     * showLogo is on and logoRes is set, with its alpha taken from logoAlpha.
     */
    override fun drawBack(canvas: Canvas, data: List<LineDataBean>, showStartIndex: Int, showEndIndex: Int, spaceWidth: Float, candleWidth: Float) {
        super.drawBack(canvas, data, showStartIndex, showEndIndex, spaceWidth, candleWidth)

        //绘制logo
        configs.logoRes?.takeIf { configs.showLogo }?.run {
            // The logo is loaded at 18 dp, and the actual bitmap size sets its box.
            logoLoader.load(lineView.context, this, DimenUtils.dp(18).roundToInt())?.also {
                val logoWidth = it.width.toFloat()
                val logoHeight = it.height.toFloat()

                // fullScreenIconRect returns the shared rectBuffer, so every read of it here is
                // evaluated as an argument before rectBuffer.set overwrites it.
                rectBuffer.set(fullScreenIconRect.right + DimenUtils.dp(8), fullScreenIconRect.centerY() - logoHeight / 2, fullScreenIconRect.right + logoWidth + DimenUtils.dp(8), fullScreenIconRect.centerY() + logoHeight / 2)
                canvas.drawBitmap(
                    it, rectBuffer.left, rectBuffer.top, getRectPaint(Color.BLACK).also { paint ->
                        paint.alpha = configs.logoAlpha
                    }
                )
            }
        }
    }

    /**
     * Adds the date strip and the price axis labels on top of the base axis drawing.
     */
    override fun drawAxis(
        canvas: Canvas,
        axisPaint: Paint,
        min: Double,
        max: Double,
        startIndex: Int,
        endIndex: Int,
        spaceWidth: Float,
        candleWidth: Float,
        paddingRight: Float
    ) {
        super.drawAxis(canvas, axisPaint, min, max, startIndex, endIndex, spaceWidth, candleWidth, paddingRight)

        val datePaint = getTextPaint(lineView.lineConfigs.textSecondaryColor)
        datePaint.textAlign = Paint.Align.CENTER

        // The date strip is painted in the background colour first, so the strip is opaque under
        // the dates.
        canvas.drawRect(dateRect, getRectPaint(lineView.runtimeConfig.backgroundColor))

        val totalItemWidth = candleWidth + spaceWidth
        //按设置的数量平均显示日期
        val showAxisXIndex = (drawDataRect.width() / totalItemWidth).toInt() / configs.showAxisXNum
        // showAxisXIndex is the step in bars between date labels. A 1000 px data width with 10 px
        // slots holds 100 bars, and showAxisXNum 5 gives a label at every 20th index. A step of 0
        // means fewer bars fit than labels, and no dates are drawn.
        if (showAxisXIndex != 0) {
            // The loop starts at the last multiple of the step at or before startIndex, so labels
            // stay on the same indices while the chart scrolls.
            for (i in startIndex - (startIndex % showAxisXIndex) until endIndex + 1) {
                if (i % showAxisXIndex == 0) {
                    val screenX = lineView.getScreenXForIndex(i)
                    // Indices with no screen position or no data are skipped.
                    if (screenX != null) {
                        lineView.chartDataList.getOrNull(i)?.also { lineDataBean ->
                            canvas.drawText(
                                configs.dateFormatter.invoke(lineDataBean.time),
                                screenX + (candleWidth / 2),
                                DimenUtils.textBaseline(datePaint, dateRect.centerY()),
                                datePaint
                            )
                        }

                    }
                }
            }
        }

        // Divider lines across the full layer width mark the top and bottom of the date strip.
        val dateLinePaint = getLinePaint(lineView.lineConfigs.dividerColor, 1f)
        //绘制区域线
        canvas.drawLine(layerRect.left, dateRect.top, layerRect.right, dateRect.top, dateLinePaint)
        canvas.drawLine(layerRect.left, dateRect.bottom, layerRect.right, dateRect.bottom, dateLinePaint)


        val textRight = verticalAxisRect.right - paddingRight //轴值右对齐
        // Vertical gap between Y ticks: the span from the layer top to just above the date strip,
        // divided into showAxisYNum − 1 steps.
        val textHeightOffset = (dateRect.top - textHeight / 2f + axisPaint.descent() - layerRect.top) / (configs.showAxisYNum - 1)

        var startY = layerRect.top
        axisPaint.apply {
            textAlign = Paint.Align.RIGHT
        }
        axisPaint.getFontMetrics(fontMetricsBuffer)

        // In every scale, the first and last ticks are moved 10 px plus half a text height inward
        // so their text stays inside the panel, and they get no grid line. Middle ticks draw a
        // grid line that ends where their text begins.
        when (configs.mainShowType) {
            YAxisScaleType.LINEAR -> {
                for (i in 1..configs.showAxisYNum) {
                    // i == 1 是为了处理第一个刻度与顶部对齐显示
                    if (i == 1) {
                        val position = startY + textHeight / 2f + 10
                        canvas.drawText(formatPrice(pointYToValue(position)), textRight, DimenUtils.textBaseline(axisPaint, position), axisPaint)
                    }

                    // 最后一个刻度与日期区域对齐显示
                    if (i == configs.showAxisYNum) {
                        val position = startY - 10 - textHeight / 2f
                        canvas.drawText(formatPrice(pointYToValue(position)), textRight, DimenUtils.textBaseline(axisPaint, position), axisPaint)
                    }

                    if (i != 1 && i != configs.showAxisYNum) {
                        val formatPrice = formatPrice(pointYToValue(startY))
                        canvas.drawLine(layerRect.left, startY, textRight - axisPaint.measureText(formatPrice), startY, getLinePaint(lineView.lineConfigs.backgroundLineColor, 1f))
                        canvas.drawText(formatPrice, textRight, DimenUtils.textBaseline(axisPaint, startY), axisPaint)
                    }

                    startY += textHeightOffset
                }
            }
            // Same tick layout, labelled with the percent change from getBaseValue.
            YAxisScaleType.PERCENTAGE -> {
                for (i in 1..configs.showAxisYNum) {
                    // i == 1 是为了处理第一个刻度与顶部对齐显示
                    if (i == 1) {
                        val position = startY + textHeight / 2f + 10
                        canvas.drawText(
                            formatCoordinatePercent(pointYToValuePercent(position)),
                            textRight,
                            DimenUtils.textBaseline(axisPaint, position),
                            axisPaint
                        )
                    }

                    // 最后一个刻度与日期区域对齐显示
                    if (i == configs.showAxisYNum) {
                        val position = startY - 10 - textHeight / 2f
                        canvas.drawText(
                            formatCoordinatePercent(pointYToValuePercent(position)),
                            textRight,
                            DimenUtils.textBaseline(axisPaint, position),
                            axisPaint
                        )
                    }

                    if (i != 1 && i != configs.showAxisYNum) {
                        val formatPrice = formatCoordinatePercent(pointYToValuePercent(startY))
                        canvas.drawLine(layerRect.left, startY, textRight - axisPaint.measureText(formatPrice), startY, getLinePaint(lineView.lineConfigs.backgroundLineColor, 1f))
                        canvas.drawText(formatPrice, textRight, DimenUtils.textBaseline(axisPaint, startY), axisPaint)
                    }

                    startY += textHeightOffset
                }
            }
            // Same layout; pointYToValue already applies the logarithmic mapping, so evenly spaced
            // ticks show unevenly spaced prices.
            YAxisScaleType.LOGARITHMIC -> {
                for (i in 1..configs.showAxisYNum) {
                    // i == 1 是为了处理第一个刻度与顶部对齐显示
                    if (i == 1) {
                        val position = startY + textHeight / 2f + 10
                        canvas.drawText(formatPrice(pointYToValue(position)), textRight, DimenUtils.textBaseline(axisPaint, position), axisPaint)
                    }

                    // 最后一个刻度与日期区域对齐显示
                    if (i == configs.showAxisYNum) {
                        val position = startY - 10 - textHeight / 2f
                        canvas.drawText(formatPrice(pointYToValue(position)), textRight, DimenUtils.textBaseline(axisPaint, position), axisPaint)
                    }

                    if (i != 1 && i != configs.showAxisYNum) {
                        val formatPrice = formatPrice(pointYToValue(startY))
                        canvas.drawLine(layerRect.left, startY, textRight - axisPaint.measureText(formatPrice), startY, getLinePaint(lineView.lineConfigs.backgroundLineColor, 1f))
                        canvas.drawText(formatPrice, textRight, DimenUtils.textBaseline(axisPaint, startY), axisPaint)
                    }

                    startY += textHeightOffset
                }
            }
        }
    }

    /**
     * Draws the full-screen icon over the rest of the panel, loaded at the icon rect's width.
     */
    override fun drawFore(canvas: Canvas, data: List<LineDataBean>, showStartIndex: Int, showEndIndex: Int, spaceWidth: Float, candleWidth: Float) {
        super.drawFore(canvas, data, showStartIndex, showEndIndex, spaceWidth, candleWidth)
        //绘制全屏图标
        if (configs.showFullScreenIcon) {
            fullScreenIconLoader.load(lineView.context, configs.fullScreenRes, fullScreenIconRect.width().roundToInt())?.also {
                canvas.drawBitmap(
                    it, fullScreenIconRect.left, fullScreenIconRect.top, getRectPaint(Color.WHITE)
                )
            }
        }
    }

    /**
     * Writes a legend for each enabled overlay indicator in the header, starting each indicator on
     * a new row. Within a row, an item wraps to the next line when it would run into the space
     * kept free for the formatted max price at the right. Each item gets a translucent box one
     * header height tall, above its baseline.
     */
    override fun drawHeader(canvas: Canvas, dataBean: LineDataBean?) {
        if (dataBean == null) return
        val paint = getTextPaint(lineView.lineConfigs.textColor)
        paint.apply {
            // LEFT alignment makes startX the left edge of each item.
            textAlign = Paint.Align.LEFT
        }

        paint.getFontMetrics(fontMetricsBuffer)
        // topY is a text baseline; each box runs from topY − headerRect.height() to topY.
        var topY = DimenUtils.textBaseline(paint, headerRect.centerY())

        var notFirst = false
        // Colour for the parameter titles such as SAR(...) and BOLL(...), read from the theme
        // attribute.
        val needDrawTitleColor = AttrResourceUtil.getColor(lineView.context, R.attr.contentTertiary)
        lineView.runtimeConfig.mainPlotIndexTypes.forEach { indexType ->
            if (indexType == MainIndicatorType.NONE) return@forEach
            //每个指标另起一行
            if (notFirst) {
                // Each new indicator starts a row below the previous one, with a 2 dp gap.
                topY += headerRect.height() + DimenUtils.dp(2)
            }
            when (indexType) {
                MainIndicatorType.NONE, null -> {

                }
                MainIndicatorType.MA -> {
                    var startX = headerRect.left
                    configs.indexConfig.maLayerConfig.indexConfig.maIndexConfigs.forEachIndexed { index, maIndexConfig ->
                        val text = "MA(${maIndexConfig.day}): " +
                            val2Str(dataBean.maData.values.getOrNull(index), configs.indexConfig.maLayerConfig.indexFormatter)
                        val textWidth = paint.measureText(text)
                        // Wrap rule: the item plus a 20 px gap must end before headerRect.right
                        // minus the width of the formatted max price.
                        if (startX + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
                            startX = headerRect.left
                            topY += headerRect.height() + DimenUtils.dp(2)
                        }

                        paint.color = configs.indexConfig.maLayerConfig.getIndexColor(index)
                        // The box uses a separate rect paint, so the per-item text colour set just
                        // above does not affect it.
                        canvas.drawRect(startX, topY - headerRect.height(), startX + textWidth, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
                        canvas.drawText(text, startX, topY, paint)

                        startX += textWidth + 20f
                    }
                }
                MainIndicatorType.EMA -> {
                    var startX = headerRect.left
                    configs.indexConfig.emaLayerConfig.indexConfig.emaIndexConfigs.forEachIndexed { index, emaIndexConfig ->
                        val text = "EMA(${emaIndexConfig.day}): " +
                            val2Str(dataBean.emaData.values.getOrNull(index), configs.indexConfig.emaLayerConfig.indexFormatter)
                        val textWidth = paint.measureText(text)
                        if (startX + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
                            startX = headerRect.left
                            topY += headerRect.height()
                        }

                        paint.color = configs.indexConfig.emaLayerConfig.getIndexColor(index)

                        canvas.drawRect(startX, topY - headerRect.height(), startX + textWidth, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
                        canvas.drawText(text, startX, topY, paint)

                        startX += textWidth + 20f
                    }
                }
                MainIndicatorType.SAR -> {
                    var startX = headerRect.left
                    // drawSarLabel writes the SAR(increment,max) title and returns the next x and
                    // baseline through the callback, so the value text continues after it and
                    // wraps if needed.
                    drawSarLabel(startX, topY, needDrawTitleColor, canvas, paint) { newStartX, newBottomY ->
                        startX = newStartX
                        topY = newBottomY
                    }

                    // The SAR value goes through val2Str with the SAR formatter; its wrap and box
                    // follow the same rule as the title.
                    val text = "SAR: " + val2Str(dataBean.sarData.value, configs.indexConfig.sarLayerConfig.indexFormatter)
                    val textWidth = paint.measureText(text)
                    if (startX + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
                        startX = headerRect.left
                        topY += headerRect.height()
                    }

                    paint.color = configs.indexConfig.sarLayerConfig.getIndexColor(0)
                    canvas.drawRect(startX, topY - headerRect.height(), startX + textWidth, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
                    canvas.drawText(text, startX, topY, paint)
                }
                MainIndicatorType.AVL -> {
                    var startX = headerRect.left
                    //绘制avl指标
                    val text = "AVL: " + (dataBean.avlData.value?.let { formatIndexValue(it, configs.indexConfig.avlLayerConfigs.indexFormatter) } ?: "--")
                    val textWidth = paint.measureText(text)
                    if (startX + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
                        startX = headerRect.left
                        topY += headerRect.height()
                    }

                    paint.color = configs.indexConfig.avlLayerConfigs.getIndexColor(0)
                    canvas.drawRect(startX, topY - headerRect.height(), startX + textWidth, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
                    canvas.drawText(text, startX, topY, paint)
                }
                MainIndicatorType.BOLL -> {
                    var startX = headerRect.left

                    // The title comes first, then the values in the order BOLL (middle), UB and
                    // LB; each helper call returns the updated x and baseline for the next one.
                    drawBollLabel(startX, topY, needDrawTitleColor, canvas, paint) { newStartX, newBottomY ->
                        startX = newStartX
                        topY = newBottomY
                    }

                    //绘制boll指标
                    drawBollLegend(dataBean, startX, topY, canvas, paint, 1) { newStartX, newBottomY ->
                        startX = newStartX
                        topY = newBottomY
                    }
                    drawBollLegend(dataBean, startX, topY, canvas, paint, 0) { newStartX, newBottomY ->
                        startX = newStartX
                        topY = newBottomY
                    }
                    drawBollLegend(dataBean, startX, topY, canvas, paint, 2) { newStartX, newBottomY ->
                        startX = newStartX
                        topY = newBottomY
                    }
                }
                MainIndicatorType.BBI -> {
                    var startX = headerRect.left

                    // The BBI title is fixed text; its measured width is reused for the box and
                    // for the advance.
                    var text = paint.measureText("BBI(3,6,12,24)")
                    if (startX + 20f + text > headerRect.right - paint.measureText(formatPrice(max))) {
                        startX = headerRect.left
                        topY += headerRect.height()
                    }

                    paint.color = needDrawTitleColor

                    canvas.drawRect(startX, topY - headerRect.height(), startX + text, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
                    canvas.drawText("BBI(3,6,12,24)", startX, topY, paint)
                    startX += text + 20f

                    // The BBI value is printed even when it is zero or negative, unlike the BBI
                    // path, which skips such values.
                    val bbiText = "BBI: " + (dataBean.bbiData.value?.let { val2Str(it, configs.indexConfig.bbiLayerConfigs.indexFormatter) } ?: "--")
                    text = paint.measureText(bbiText)
                    if (startX + 20f + text > headerRect.right - paint.measureText(formatPrice(max))) {
                        startX = headerRect.left
                        topY += headerRect.height()
                    }

                    paint.color = configs.indexConfig.bbiLayerConfigs.getIndexColor(0)
                    canvas.drawRect(startX, topY - headerRect.height(), startX + text, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))

                    canvas.drawText(
                        bbiText,
                        startX,
                        topY,
                        paint
                    )
                }
                MainIndicatorType.MIKE -> {
                    var startX = headerRect.left

                    // Labels match mikeData.values and the MIKE colour index by position.
                    val mikeLabels = arrayOf("WR", "MR", "SR", "WS", "MS", "SS")

                    repeat(6) {
                        val data = dataBean.mikeData.values.getOrNull(it)
                        //绘制MIKE指标
                        val text = mikeLabels[it] + ": " + (data?.let { value -> val2Str(value, configs.indexConfig.mikeLayerConfigs.indexFormatter) } ?: "--")
                        val textWidth = paint.measureText(text)
                        if (startX + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
                            startX = headerRect.left
                            topY += headerRect.height()
                        }

                        paint.color = configs.indexConfig.mikeLayerConfigs.getIndexColor(it)
                        canvas.drawRect(startX, topY - headerRect.height(), startX + textWidth, topY, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
                        canvas.drawText(text, startX, topY, paint)

                        startX += textWidth + 20f
                    }
                }
            }

            notFirst = true
        }
    }

    override fun drawExtraInfo(canvas: Canvas, extraInfoBean: LineExtraInfoEntity?) {
    }

    /**
     * Draws the base highlighting, then a price bubble only when the touch lies between the header
     * and the date strip, then a dot at the slot centre and a date label in the date strip.
     */
    override fun drawHighlighting(
        canvas: Canvas,
        pointX: Float,
        pointY: Float,
        highlightingData: LineDataBean,
        itemWidth: Float
    ) {
        super.drawHighlighting(canvas, pointX, pointY, highlightingData, itemWidth)

        // Y值高亮
        if (drawDataRectWithoutVerticalPadding.contains(pointX, pointY)) {
            // drawLineToRight is the opposite of isInvertedView, the same flag valueToPointY uses,
            // so the bubble price matches the plotted scale.
            drawHighlightingLabel(drawDataRect, canvas, pointY, configs.priceFormatter, lineView.lineConfigs.priceAccuracy, !configs.isInvertedView)
        }

        //画点
        val pointHalfSize = DimenUtils.dp(2)

        val dotPointX = pointX + itemWidth / 2
        // The dot is drawn at the slot centre rather than at pointX, matching where the line and
        // indicator points are placed.
        canvas.drawCircle(dotPointX, pointY, pointHalfSize.toFloat(), getPointPaint(lineView.lineConfigs.highlightingLineColor))

        // x轴的label

        val textPaint = getTextPaint(configs.highlightingDateTextColor)

        textPaint.textAlign = Paint.Align.CENTER
        // The date label uses its own formatter and colours, separate from the axis dates.
        val dateLabel = configs.highlightingLineDateFormatter.invoke(highlightingData.time)

        val txtWidth = textPaint.measureText(dateLabel)

        // The label box is the text width padded by labelOffset on each side, shifted to stay
        // inside layerRect. With labelOffset 10, a 60 px text centred at 20 would span −20 to 60;
        // it moves to 0 to 80, with its centre at 40.
        val labelOffset = DimenUtils.dp(4)
        var centerX = pointX + itemWidth / 2
        var start = centerX - txtWidth / 2 - labelOffset
        var end = centerX + txtWidth / 2 + labelOffset

        if (start < layerRect.left) {
            start = layerRect.left
            end = start + txtWidth + labelOffset * 2
        }

        if (end > layerRect.right) {
            end = layerRect.right
            start = end - txtWidth - labelOffset * 2
        }
        // The centre is recomputed after clamping, so the text stays centred in the moved box.
        centerX = (start + end) / 2

        canvas.drawRoundRect(
            start,
            dateRect.top,
            end,
            dateRect.bottom,
            DimenUtils.dp(4),
            DimenUtils.dp(4),
            getRectPaint(configs.highlightingDateBackgroundColor)
        )
        canvas.drawText(dateLabel, centerX, DimenUtils.textBaseline(textPaint, dateRect.centerY()), textPaint)
    }

    /**
     * Lays out the header, date strip and data rects from layerRect. With a layer of 0..600,
     * textHeight 30 and contentPaddingRatio 0.05: the header is 10..40, the date strip 550..600,
     * the unpadded area 40..550 (510 px), padding is 30 per side and contentHeight is 450; at
     * scale 1, drawDataRect is 75..525, centred on the layer centre 300.
     */
    override fun onLayerRectChange() {
        val textHeight = this.textHeight
        headerRect.set(layerRect.left + DEFAULT_PADDING_HORIZONTAL, layerRect.top + 10, layerRect.right - DEFAULT_PADDING_HORIZONTAL, layerRect.top + textHeight + 10)
        dateRect.set(layerRect.left + DEFAULT_PADDING_HORIZONTAL, layerRect.bottom - textHeight - 20, layerRect.right - DEFAULT_PADDING_HORIZONTAL, layerRect.bottom)

        // This rect, from the header bottom to the date top, decides in drawHighlighting whether a
        // touch gets a price bubble.
        drawDataRectWithoutVerticalPadding.set(layerRect.left, headerRect.bottom, layerRect.right, dateRect.top)

        val paddingRatio = configs.contentPaddingRatio * layerRect.height()
        // contentHeight is the unscaled data height; vertical scaling multiplies it by the
        // matrix's Y scale.
        scaleHelper.contentHeight = drawDataRectWithoutVerticalPadding.height() - paddingRatio * 2
        val pointY = layerRect.centerY()

        //校正缩放之后的高度，需要用缩放后的高度
        scaleHelper.apply {
            // The current scale is read back from the matrix, so a zoomed panel stays zoomed after
            // a layout change.
            matrix.getValues(matrixValues)
        }

        val halfScaleHeight = scaleHelper.matrixValues[Matrix.MSCALE_Y] * scaleHelper.contentHeight / 2

        //需要重新设置内容的矩形位置
        drawDataRect.set(layerRect.left, pointY - halfScaleHeight, layerRect.right, pointY + halfScaleHeight)
    }

    /**
     * 全屏图标的区域
     */
    val fullScreenIconRect: RectF
        get() {
            // The icon box sits above the left end of the date strip: its lower edge is half an
            // icon size above dateRect.top, and its top is one icon size higher. It writes into
            // the shared rectBuffer, so the result must be used before rectBuffer is set again.
            val top = dateRect.top - configs.fullScreenSize / 2
            val start = dateRect.left
            val end = dateRect.left + configs.fullScreenSize
            val bottom = top - configs.fullScreenSize
            rectBuffer.set(start, bottom, end, top)
            return rectBuffer
        }

    /**
     * 是否点击了全屏图标
     */
    fun isTapFullScreenIcon(pointX: Float, pointY: Float): Boolean {
        return fullScreenIconRect.contains(pointX, pointY)
    }

    /**
     * 是否点击了高亮状态的快捷下单
     */
    fun isTapHighlightingQuickOrder(pointX: Float, pointY: Float): Boolean {
        // The tap area is non-empty only after drawHighlightingLabel has run for the current
        // highlight, and until clearHighlighting empties it.
        return highlightingState.tapAreaRect.contains(pointX, pointY)
    }


    /**
     * 清除高亮
     */
    override fun clearHighlighting(canvas: Canvas, candleWidth: Float) {
        // Empties the quick-order tap area and its price, so taps and highlightingValue stop
        // reporting the old highlight.
        highlightingState.tapAreaRect.setEmpty()
        highlightingState.value = null
    }

    /**
     * 释放图片资源
     */
    override fun release() {
        logoLoader.release()
        fullScreenIconLoader.release()
        quickOrderIconLoader.release()
    }

    private val logoLoader = BitmapLoader()
    private val fullScreenIconLoader = BitmapLoader()
    private val quickOrderIconLoader = BitmapLoader()



    /**
     * 纵轴缩放
     */
    fun onTouchMainLayerVerticalAxisScaling(scaleFactor: Float, doScalingAfter: () -> Unit) {

        // Scale factors compound: the matrix Y scale is multiplied by scaleFactor, then clamped to
        // 0.3..1. For example, 0.8 with factor 0.5 gives 0.4, and a 450 px contentHeight then
        // yields 180 px; a result above 1 snaps back to 1, and one at or below 0.3 is fixed at
        // 0.3.
        scaleHelper.apply {
            matrix.postScale(1f, scaleFactor)

            matrix.getValues(matrixValues)

            val currentScaleVertical = matrixValues[Matrix.MSCALE_Y]

            val bound = when {
                currentScaleVertical > 1f -> {
                    matrix.setScale(1f, 1f)
                    1f * contentHeight
                }
                currentScaleVertical <= 0.3f -> {
                    matrix.setScale(1f, 0.3f)
                    0.3f * contentHeight
                }
                else -> currentScaleVertical * contentHeight
            }

            val halfScaleHeight = bound / 2

            // The data rect shrinks or grows around its current centre, which keeps the middle
            // price in place on screen; the callback then runs with the new mapping in effect.
            val pointY = drawDataRect.centerY()

            //更新drawDataRect
            drawDataRect.set(drawDataRect.left, pointY - halfScaleHeight, drawDataRect.right, pointY + halfScaleHeight)

            //触发缩放后的操作
            doScalingAfter.invoke()
        }
    }

    /**
     * 重置缩放
     */
    fun resetScale(doScalingAfter : () -> Unit){
        // Restores scale 1 around the current centre of drawDataRect, then calls doScalingAfter.
        scaleHelper.apply {
            // 重置回初始状态
            matrix.setScale(1f, 1f)

            // 需要重新更新矩形坐标
            val bound = 1f * contentHeight

            val halfScaleHeight = bound / 2

            val pointY = drawDataRect.centerY()

            drawDataRect.set(drawDataRect.left, pointY - halfScaleHeight, drawDataRect.right, pointY + halfScaleHeight)

            //触发缩放后的操作
            doScalingAfter.invoke()
        }
    }

    /**
     * Converts a screen Y to a price inside drawDataRect; a view that is not inverted maps with
     * drawLineToRight set to true.
     */
    fun pointYToValue(pointY: Float): Double = pointYToValue2(pointY, drawDataRect, !configs.isInvertedView)

    /**
     * Percent change of the price at a screen Y, relative to getBaseValue.
     */
    fun pointYToValuePercent(pointY: Float): Double = valueToValuePercent(pointYToValue(pointY))

    fun valueToPointY(value: Double): Float = valueToPointY2(value, drawDataRect, !configs.isInvertedView)

    fun valuePercentToValue(valuePercent: Double): Double {
        val base = getBaseValue()

        // With base 200, 5 % gives 5 / 100 * 200 + 200 = 210.
        return valuePercent / 100 * base + base
    }

    fun valuePercentToPointY(valuePercent: Double): Float = valueToPointY(valuePercentToValue(valuePercent))

    /**
     * Inverse of valuePercentToValue: with base 200, the value 210 gives 5 %. A base of 0 makes
     * the result infinite or NaN, which formatCoordinatePercent prints as "--".
     */
    fun valueToValuePercent(value: Double): Double {
        val base = getBaseValue()
        return (value - base) / base * 100
    }

    /**
     * 是否采用线性图绘制数据
     */
    val isDrawTypeLine get() = configs.showType == ChartDisplayType.LINE

    /**
     * Reference price for percentage mode: the first visible bar's close in line mode, or its open
     * in candle mode. Without that bar, it falls back to the price at the centre of drawDataRect.
     */
    fun getBaseValue(): Double {
        val value = lineView.runtimeConfig.drawDataRange.start
        val base = when (configs.showType) {
            ChartDisplayType.LINE -> {
                lineView.chartDataList.getOrNull(value)?.close
            }
            ChartDisplayType.CANDLE -> {
                lineView.chartDataList.getOrNull(value)?.open
            }
        } ?: pointYToValue(drawDataRect.centerY())
        return base
    }

    /**
     * 记录最高价、最低价所在K线的绘制位置
     */
    fun updateExtremeMarks(startX: Float, itemWidth: Float, highY: Float, lowY: Float, bean: LineDataBean) {
        // When the highest high equals the lowest low, no marker is recorded. A bar is recorded
        // only if it is the extreme bean and its marker is enabled in configs; both wick Y values
        // are stored, and afterErgodicData reads the high Y for the high marker and the low Y for
        // the low marker.
        if (highBean?.priceHigh != lowBean?.priceLow) {
            if (bean == lowBean && configs.showMinPrice) {
                lowMarker?.let { marker ->
                    val currentLowBean = lowBean
                    marker.startX = startX
                    marker.itemWidth = itemWidth
                    marker.candleHighTop = highY
                    marker.candleLowBottom = lowY
                    marker.bean = currentLowBean
                }
            }
            if (bean == highBean && configs.showMaxPrice) {
                highMarker?.let { marker ->
                    val currentHighBean = highBean
                    marker.startX = startX
                    marker.itemWidth = itemWidth
                    marker.candleHighTop = highY
                    marker.candleLowBottom = lowY
                    marker.bean = currentHighBean
                }
            }
        }
    }

    /**
     * Clamps a Y to drawDataRect; with needExtraOffset, both limits widen by half of the per-side
     * padding. For example, an unpadded height of 510 and a data height of 450 give (60 / 2) * 0.5
     * = 15 px extra above and below.
     */
    fun getDataRectPointY(pointY: Float, needExtraOffset: Boolean = false): Float {
        //需要增加内容间距
        val paddingTop = abs((this.drawDataRectWithoutVerticalPadding.height() - this.drawDataRect.height()) / 2 * 0.5f)
        val contentHeight = if (needExtraOffset) {
            drawDataRect.bottom + paddingTop
        } else {
            drawDataRect.bottom
        }
        val contentTop = if (needExtraOffset) {
            drawDataRect.top - paddingTop
        } else {
            drawDataRect.top
        }
        if (pointY > contentHeight) return contentHeight
        if (pointY < contentTop) return contentTop
        return pointY
    }

    /**
     * Percent labels use coordinateFormatter with 2 decimals; infinite or NaN values show "--".
     */
    fun formatCoordinatePercent(percent: Double): String = if (percent.isInfinite() || percent.isNaN()) {
        "--"
    } else {
        configs.coordinateFormatter.invoke(percent, 2)
    }

    /**
     * Width the Y axis needs for a price: its formatted text, the horizontal padding, any extra
     * text, and a fixed 40 px.
     */
    fun getAxisYWidth(price: Double, extra: String = ""): Float {
        val paint = getTextPaint(lineView.lineConfigs.textSecondaryColor)
        return paint.measureText(formatPrice(price)) + DEFAULT_PADDING_HORIZONTAL + paint.measureText(extra) + 40f
    }

    /**
     * Price stored by drawHighlightingLabel, as plain decimal text with no exponent, or null when
     * no highlight is active.
     */
    val highlightingValue: String? get() = highlightingState.value?.let { BigDecimal(it.toDouble()).toPlainString() }

    fun formatPrice(price: Double): String = price.formatPrice()

    /**
     * Formatter priority: the rounding-mode formatter first, then the layer's priceFormatter, then
     * the global one, each with priceAccuracy.
     */
    fun formatPrice(price: Double, roundingMode: RoundingMode): String = if (price.isInfinite() || price.isNaN()) {
        "--"
    } else {
        val priceFormatter = configs.priceFormatter
        val priceRoundingModeFormatter = configs.priceRoundingModeFormatter
        val globalPriceFormatter = lineView.lineConfigs.globalPriceFormatter
        if (priceRoundingModeFormatter != null) {
            priceRoundingModeFormatter.invoke(price, lineView.lineConfigs.priceAccuracy, roundingMode)
        } else if (priceFormatter != null) {
            priceFormatter.invoke(price, lineView.lineConfigs.priceAccuracy)
        } else {
            globalPriceFormatter.invoke(price, lineView.lineConfigs.priceAccuracy)
        }
    }

    /**
     * Draws one BOLL value item: index 0 is UB, 1 the middle BOLL line and 2 LB, matching the BOLL
     * colour slots. It wraps like the other header items and returns the next x and baseline
     * through handleString.
     */
    private fun drawBollLegend(dataBean: LineDataBean, startX: Float, bottomY: Float, canvas: Canvas, paint: Paint, index: Int, handleString: (newStartX: Float, newBottomY: Float) -> Unit) {
        var startX1 = startX
        var bottomY1 = bottomY

        val indexText = when (index) {
            0 -> "UB: ${val2Str(dataBean.bollData.upper, configs.indexConfig.bollLayerConfig.indexFormatter)}"
            1 -> "BOLL: ${val2Str(dataBean.bollData.mid, configs.indexConfig.bollLayerConfig.indexFormatter)}"
            2 -> "LB: ${val2Str(dataBean.bollData.lower, configs.indexConfig.bollLayerConfig.indexFormatter)}"
            else -> ""
        }
        val textWidth = paint.measureText(indexText)
        if (startX1 + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
            startX1 = headerRect.left
            bottomY1 += headerRect.height()
        }

        paint.color = configs.indexConfig.bollLayerConfig.getIndexColor(index)
        canvas.drawRect(startX1, bottomY1 - headerRect.height(), startX1 + textWidth, bottomY1, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
        canvas.drawText(indexText, startX1, bottomY1, paint)
        startX1 += textWidth + 20f

        handleString.invoke(startX1, bottomY1)
    }

    /**
     * Draws the SAR(increment,max) title in the title colour with the same wrap rule, and returns
     * the advanced x and baseline.
     */
    private fun drawSarLabel(startX: Float, bottomY: Float, needDrawTitleColor: Int, canvas: Canvas, paint: Paint, rectFHeaderToRect: (newStartX: Float, newBottomY: Float) -> Unit) {
        var startX1 = startX
        var bottomY1 = bottomY

        val text = "SAR(${configs.indexConfig.sarLayerConfig.indexConfig.increment},${configs.indexConfig.sarLayerConfig.indexConfig.max})"
        val textWidth = paint.measureText(text)
        if (startX1 + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
            startX1 = headerRect.left
            bottomY1 += headerRect.height()
        }

        paint.color = needDrawTitleColor
        canvas.drawRect(startX1, bottomY1 - headerRect.height(), startX1 + textWidth, bottomY1, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
        canvas.drawText(text, startX1, bottomY1, paint)
        startX1 += textWidth + 20f

        rectFHeaderToRect.invoke(startX1, bottomY1)
    }

    private fun drawBollLabel(startX: Float, bottomY: Float, needDrawTitleColor: Int, canvas: Canvas, paint: Paint, rectFHeaderToRect: (newStartX: Float, newBottomY: Float) -> Unit) {
        var startX1 = startX
        var bottomY1 = bottomY

        //宽度为整数时不显示小数部分
        val bollWidth = configs.indexConfig.bollLayerConfig.indexConfig.width
        // Whole widths print without decimals: 2.0 becomes "2", while 2.5 stays "2.5".
        val width = if (bollWidth == bollWidth.toInt().toFloat()) bollWidth.toInt().toString() else bollWidth.toString()

        val text = "BOLL(${configs.indexConfig.bollLayerConfig.indexConfig.day},${width})"
        val textWidth = paint.measureText(text)
        if (startX1 + 20f + textWidth > headerRect.right - paint.measureText(formatPrice(max))) {
            startX1 = headerRect.left
            bottomY1 += headerRect.height()
        }

        paint.color = needDrawTitleColor
        canvas.drawRect(startX1, bottomY1 - headerRect.height(), startX1 + textWidth, bottomY1, getRectPaint(lineView.runtimeConfig.backgroundColorWithAlpha))
        canvas.drawText(text, startX1, bottomY1, paint)
        startX1 += textWidth + 20f

        rectFHeaderToRect.invoke(startX1, bottomY1)
    }
}
