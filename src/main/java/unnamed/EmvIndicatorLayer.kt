/*
 * Draws the EMV indicator pane of the trading chart: two polylines for the EMV value and its
 * moving average, a header of labels that wraps, the top and bottom axis values, and a highlight
 * label. On each pass, beforeErgodicData takes two paths from PathPool, onErgodicData adds one
 * point per bean to each path, and afterErgodicData strokes the paths and returns them to the
 * pool. onLayerRectChange has to run before drawing, so that headerRect and plotRect match
 * layerRect, since every y mapping depends on them. The max and min selectors set the vertical
 * range of the pane.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.EmvLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class EmvIndicatorLayer(configs: EmvLayerConfigs, chartView: TradingChartView) : AbstractIndexLayer() {
    private var firstLinePath: PathWrapper? = null//第一条线path
    private var secondLinePath: PathWrapper? = null//第二条线

    var emvConfigs: EmvLayerConfigs = configs
    private val chartView: TradingChartView = chartView

    private val plotRect = RectF()//绘图区域
    private val headerRect = RectF()//头部标识绘图区域

    //根据数据获取max值
    private val maxValueSelector: (LineDataBean) -> Double = { bean ->
        bean.emvData.emvValue.maxOf(bean.emvData.maEmvValue) ?: 0.0
    }

    //根据数据获取min值
    private val minValueSelector: (LineDataBean) -> Double = { bean ->
        bean.emvData.emvValue.minOf(bean.emvData.maEmvValue) ?: 0.0
    }

    //获取指标配置
    override val configs: ViewLayerConfigs
        get() = emvConfigs

    override fun getLineView(): ITradingChartView {
        return chartView
    }

    override fun getRangeMaxBy(): (LineDataBean) -> Double {
        return maxValueSelector
    }

    override fun getRangeMinBy(): (LineDataBean) -> Double {
        return minValueSelector
    }

    /**
     * Fresh paths are taken for every drawing pass, and each pass has to end in afterErgodicData,
     * which releases them.
     */
    override fun beforeErgodicData(canvas: Canvas) {
        firstLinePath = PathPool.acquire()
        secondLinePath = PathPool.acquire()
    }

    override fun afterErgodicData(canvas: Canvas) {
        // The first line uses index color 0 and the second uses color 1, the same colors that
        // drawHeader gives the EMV and MAEMV labels.
        firstLinePath?.path?.let {
            canvas.drawPath(it, getLinePaint(emvConfigs.getIndexColor(0), emvConfigs.indexLineWidth))
        }
        secondLinePath?.path?.let {
            canvas.drawPath(it, getLinePaint(emvConfigs.getIndexColor(1), emvConfigs.indexLineWidth))
        }
        //还原对象到池
        PathPool.release(firstLinePath)
        PathPool.release(secondLinePath)
        // Clearing the fields stops onErgodicData from adding points to paths that have already
        // gone back to the pool.
        firstLinePath = null
        secondLinePath = null
    }

    override fun onErgodicData(canvas: Canvas, bean: LineDataBean, xPosition: Float, calibrationSpacing: Float, lineWidth: Float) {
        // A null value adds no point, so that line skips the bean. x is the bean's center:
        // xPosition 40 with lineWidth 8 gives 44.
        bean.emvData.emvValue?.let {
            firstLinePath?.addPoint(
                lineWidth / 2 + xPosition,
                yToPointY(it, plotRect)
            )
        }
        bean.emvData.maEmvValue?.let {
            secondLinePath?.addPoint(
                lineWidth / 2 + xPosition,
                yToPointY(it, plotRect)
            )
        }
    }

    /** 绘制纵坐标轴 */
    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        bottomValue: Double,
        topValue: Double,
        scaleMarkLength: Int,
        scaleMarkMaxLength: Int,
        axisTextWidthMax: Float,
        axisTextHeightMax: Float,
        axisTextSpacing: Float
    ) {
        super.drawAxis(
            canvas,
            paint,
            bottomValue,
            topValue,
            scaleMarkLength,
            scaleMarkMaxLength,
            axisTextWidthMax,
            axisTextHeightMax,
            axisTextSpacing
        )
        // Both labels are right-aligned and inset by axisTextSpacing from the axis edge. The top
        // value's baseline sits on plotRect.top, and the bottom value's baseline sits one descent
        // below plotRect.bottom.
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            formatIndex(topValue),
            verticalAxisRect.right - axisTextSpacing,
            plotRect.top,
            paint
        )
        canvas.drawText(
            formatIndex(bottomValue),
            verticalAxisRect.right - axisTextSpacing,
            plotRect.bottom + paint.descent(),
            paint
        )
    }

    override fun onLayerRectChange() {
        val height = textHeight
        // The header band starts 10 below the layer top and is one text height tall. The plot
        // takes the rest, less a 10 margin at the bottom. For example, a layer of 100..400 with
        // textHeight 30 gives a header of 110..140 and a plot of 140..390.
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + height + 10f
        )

        plotRect.set(layerRect.left, headerRect.bottom, layerRect.right, layerRect.bottom - 10f)
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        // Nothing is drawn when there is no bean.
        val item = bean ?: return
        val paint = getTextPaint(chartView.lineConfigs.textColor)
        paint.textAlign = Paint.Align.LEFT
        paint.getFontMetrics(fontMetricsBuffer)
        var y = paint.baselineOffset(headerRect.centerY())
        val emvColor = AttrResourceUtil.getColor(chartView.context, R.attr.contentTertiary)
        var x = headerRect.left
        for (index in 0..2) {
            val text = when (index) {
                0 -> "EMV(${emvConfigs.indexConfig.m1},${emvConfigs.indexConfig.m2})"
                1 -> "EMV:" + formatIndex(item.emvData.emv)
                2 -> "MAEMV:" + formatIndex(item.emvData.maEmv)
                else -> ""
            }
            val textWidth = paint.measureText(text)
            // A label wraps to a new row when its 20 gap plus its width would pass the right edge,
            // less the width of formatIndex(max). Rows are spaced one header height apart.
            if (x + 20f + textWidth > headerRect.right - paint.measureText(formatIndex(max))) {
                x = headerRect.left
                y += headerRect.height()
            }
            // The title uses the theme's tertiary content color. The EMV and MAEMV labels use
            // index colors 0 and 1, which match their lines.
            if (index == 0) {
                paint.color = emvColor
            } else {
                paint.color = emvConfigs.getIndexColor(index - 1)
            }
            canvas.drawText(text, x, y, paint)
            x += (textWidth + 20f)
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        bean: LineDataBean,
        calibrationSpacing: Float
    ) {
        super.drawHighlighting(canvas, x, y, bean, calibrationSpacing)
        // The value label is drawn only when the touch point lies inside the plot area, not in the
        // header.
        if (plotRect.contains(x, y)) {
            drawHighlightingCurrent(
                plotRect, canvas, x, y,
                emvConfigs.indexFormatter,
                chartView.lineConfigs.indexAccuracy
            )
        }
    }
}
