/*
 * Draws one RSI line per configured period in its own chart layer, plus a header of period values
 * and max/min axis labels. onLayerRectChange splits layerRect into a header strip and the chart
 * area below it, and all drawing uses those two rects. In each pass, beforeErgodicData takes one
 * pooled path per period, onErgodicData adds a point to each path for every data item, and
 * afterErgodicData strokes the paths and returns them. These three must therefore run in that
 * order. Range bounds come from each item's largest and smallest RSI value.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.RsiLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class RsiLayer(
    override var configs: RsiLayerConfigs,
    override val lineView: TradingChartView
) : AbstractIndexLayer() {

    private val chartRect = RectF()
    private val headerRect = RectF()

    private val rsiPaths = mutableListOf<PathWrapper>()

    override val rangeMaxBy: (LineDataBean) -> Double = this::maxRsi
    override val rangeMinBy: (LineDataBean) -> Double = this::minRsi

    override fun onLayerRectChange() {
        // Example: a layer top of 100 and textHeight of 30 give a header from 110 to 140, with the
        // chart running from 140 down to 10 above the layer bottom.
        val headerHeight = textHeight
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + headerHeight + 10f
        )
        chartRect.set(
            layerRect.left,
            headerRect.bottom,
            layerRect.right,
            layerRect.bottom - 10f
        )
    }

    override fun beforeErgodicData(canvas: Canvas) {
        // Clearing first keeps path i matched to period i in the configs.
        rsiPaths.clear()
        rsiPaths.addAll(configs.indexConfig.rsiOneIndexConfigs.map {
            PathWrapper.pool.acquire()
        })
    }

    override fun onErgodicData(canvas: Canvas, data: LineDataBean, start: Float, currentY: Float, xOffset: Float) {
        rsiPaths.forEachIndexed { i, path ->
            val rsi = data.rsiData.values.getOrNull(i)
            if (rsi != null) {
                val y = yToPointY(rsi.toDouble(), chartRect)
                path.addPoint(xOffset / 2 + start, y)
            }
        }
    }

    override fun afterErgodicData(canvas: Canvas) {
        rsiPaths.forEachIndexed { i, path ->
            canvas.drawPath(path.path, createLinePaint(configs.getIndexColor(i), configs.indexLineWidth))
        }
        // After drawing, the paths go back to the pool and the list is cleared, so later passes
        // never touch a released path.
        PathWrapper.pool.release(rsiPaths)
        rsiPaths.clear()
    }

    override fun drawHeader(canvas: Canvas, data: LineDataBean?) {
        data?.let {
            val textPaint = getTextPaint(lineView.lineConfigs.textColor)
            textPaint.textAlign = Paint.Align.LEFT
            textPaint.getFontMetrics(fontMetricsBuffer)
            var baseLineY = textPaint.baselineY(headerRect.centerY())
            val untagColor = AttrResourceUtil.getColor(lineView.context, R.attr.contentTertiary)
            var startX: Float = headerRect.left
            // Example: periods 6, 12 and 24 give "RSI(6,12,24)", while a single period 14 gives
            // "RSI(14)".
            val prefix =
                if (configs.indexConfig.rsiOneIndexConfigs.size == 1) "RSI(${configs.indexConfig.rsiOneIndexConfigs[0].day})"
                else "RSI(${configs.indexConfig.rsiOneIndexConfigs.joinToString(",") { it.day.toString() }})"
            val prefixWidth = textPaint.measureText(prefix)

            // The wrap test keeps 20 pixels of spacing plus room for the formatted max value at
            // the right edge. Text that would cross that limit starts a new line at the left, one
            // header height lower.
            if (startX + 20f + prefixWidth > headerRect.right - textPaint.measureText(max.formatIndex())) {
                startX = headerRect.left
                baseLineY += headerRect.height()
            }
            textPaint.color = untagColor
            canvas.drawText(prefix, startX, baseLineY, textPaint)
            startX += prefixWidth
            configs.indexConfig.rsiOneIndexConfigs.forEachIndexed { index, config ->
                startX += 20f
                // One period shows "RSI: value", while several show labels such as "RSI6: value",
                // each coloured to match its line.
                val value =
                    if (configs.indexConfig.rsiOneIndexConfigs.size == 1) "RSI: ${data.rsiData.values.getOrNull(index).formatIndex()}"
                    else "RSI${config.day}: ${data.rsiData.values.getOrNull(index).formatIndex()}"
                val contentWidth = textPaint.measureText(value)
                if (startX + contentWidth + 20f > headerRect.right - textPaint.measureText(max.formatIndex())) {
                    startX = headerRect.left
                    baseLineY += headerRect.height()
                }
                textPaint.color = configs.getIndexColor(index)
                canvas.drawText(value, startX, baseLineY, textPaint)
                startX += contentWidth
            }
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        highlightData: LineDataBean,
        xOffset: Float
    ) {
        super.drawHighlighting(canvas, x, y, highlightData, xOffset)
        // The current-value marker is drawn only when the touch point lies inside the chart area,
        // not in the header.
        if (chartRect.contains(x, y)) {
            drawHighlightingCurrent(chartRect, canvas, x, y, configs.indexFormatter, lineView.lineConfigs.indexAccuracy)
        }
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        minValue: Double,
        maxValue: Double,
        count: Int,
        index: Int,
        maxWidth: Float,
        maxHeight: Float,
        padding: Float
    ) {
        super.drawAxis(canvas, paint, minValue, maxValue, count, index, maxWidth, maxHeight, padding)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            maxValue.formatIndex(),
            verticalAxisRect.right - padding,
            chartRect.top,
            paint
        )
        // Both labels are right-aligned in the axis rect: the max label sits at the chart top, and
        // the min label sits at its bottom, pushed down by the descent.
        canvas.drawText(
            minValue.formatIndex(),
            verticalAxisRect.right - padding,
            chartRect.bottom + paint.descent(),
            paint
        )
    }

    /**
     * When maxOf gives null, the bound falls back to 0.0.
     */
    private fun maxRsi(data: LineDataBean) = maxOf(*data.rsiData.values) ?: 0.0

    private fun minRsi(data: LineDataBean) = minOf(*data.rsiData.values) ?: 0.0
}
