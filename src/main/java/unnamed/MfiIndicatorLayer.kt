/*
 * Draws the MFI pane of a trading chart on a fixed 0 to 100 scale. onLayerRectChange splits the
 * layer into a header row and a chart area below it. beforeErgodicData takes a path from a pool,
 * onErgodicData adds one point per bean that has an MFI value, and afterErgodicData strokes the
 * path and returns it, so they must run in that order. drawHeader writes the label, and drawAxis
 * adds max and min labels plus guide lines at 80 and 20. drawHighlighting adds the current-value
 * marker only inside the chart area.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.MfiLayerConfigs

class MfiIndicatorLayer(
    override val configs: MfiLayerConfigs,
    private val chartView: TradingChartView,
) : AbstractIndexLayer() {
    companion object {
        /**
         * Both bounds ignore the bean, so the value range is always 0 to 100 whatever the data
         * holds.
         */
        fun upperBound(bean: LineDataBean): Double = 100.0
        fun lowerBound(bean: LineDataBean): Double = 0.0
    }

    override val lineView: ITradingChartView get() = chartView
    override val rangeMaxBy: (LineDataBean) -> Double = ::upperBound
    override val rangeMinBy: (LineDataBean) -> Double = ::lowerBound

    private val chartRect: RectF = RectF()
    private val headerRect: RectF = RectF()
    private var pathBuffer: PathWrapper? = null

    // Header row on top, chart area below it.
    override fun onLayerRectChange() {
        val textHeight = this.textHeight
        // The header starts 10 below the layer top, is one text height tall and is inset
        // horizontally by the default padding.
        headerRect.set(
            this.layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            this.layerRect.top + 10f,
            this.layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            this.layerRect.top + textHeight + 10f
        )
        // The chart area spans the full layer width, from the header's bottom down to 10 above the
        // layer bottom.
        chartRect.set(
            this.layerRect.left,
            this.headerRect.bottom,
            this.layerRect.right,
            this.layerRect.bottom - 10f
        )
    }

    override fun onErgodicData(canvas: Canvas, bean: LineDataBean, x: Float, y: Float, itemWidth: Float) {
        // Beans without an MFI value are skipped and add no point.
        val mfi = bean.mfiData.mfi ?: return
        // Each point sits at the horizontal centre of the bean's slot: x 100 with item width 8
        // gives 104.
        pathBuffer?.addPoint(x + itemWidth / 2, yToPointY(mfi.toDouble(), chartRect))
    }

    override fun beforeErgodicData(canvas: Canvas) {
        // pathBuffer is non-null only between this call and afterErgodicData, so points added
        // outside a pass are dropped.
        pathBuffer = PathPool.obtain()
    }

    override fun afterErgodicData(canvas: Canvas) {
        pathBuffer?.let { buffer ->
            buffer.path?.let { path ->
                canvas.drawPath(path, createLinePaint(configs.getIndexColor(0), configs.indexLineWidth))
            }
        }
        // The path goes back to the pool and the field is cleared, so the next pass starts from a
        // newly obtained path.
        PathPool.release(pathBuffer)
        pathBuffer = null
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        bean ?: return
        val textPaint = getTextPaint(chartView.lineConfigs.textColor)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.getFontMetrics(fontMetricsBuffer)
        // y is the baseline that centres the text vertically on the header's middle.
        var y: Float = DimenUtils.baselineForCenter(textPaint, headerRect.centerY())
        var x: Float = headerRect.left
        val label1 = "MFI(${configs.indexConfig.n}) ${
            formatIndex(bean.mfiData.current())
        }"
        // If the label plus 20 would reach the space kept for the max value's width at the right,
        // the text drops one header height.
        if (20f + x + textPaint.measureText(label1) > headerRect.right - textPaint.measureText(
                formatIndex(max)
            )
        ) {
            x = headerRect.left
            y += headerRect.height()
        }
        textPaint.color = configs.getIndexColor(0)
        canvas.drawText(label1, x, y, textPaint)
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        min: Double,
        max: Double,
        uniform: Int,
        intervalCount: Int,
        startX: Float,
        endX: Float,
        padding: Float,
    ) {
        // After the base axis, the max label is right-aligned at the chart top. The min label goes
        // at the chart bottom, lowered by the descent.
        super.drawAxis(canvas, paint, min, max, uniform, intervalCount, startX, endX, padding)
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            formatIndex(max),
            verticalAxisRect.right - padding,
            chartRect.top,
            paint
        )
        canvas.drawText(
            formatIndex(min),
            verticalAxisRect.right - padding,
            chartRect.bottom + paint.descent(),
            paint
        )
        // Guide lines at 80 and 20.
        val y1= yToPointY(80.0, chartRect)
        val y2 = yToPointY(20.0, chartRect)
        // This paint shadows the parameter from here on; the guide lines use the highlighting
        // colour, width 1 and path effect.
        val paint = getLinePaint(
            chartView.lineConfigs.highlightingLineColor,
            1f,
            chartView.lineConfigs.highlightingPathEffect
        )
        // Each guide line is drawn only when its y falls inside the chart area.
        if (DimenUtils.isYInRect(chartRect, y1)) {
            canvas.drawLine(chartRect.left, y1, chartRect.right, y1, paint)
        }
        if (DimenUtils.isYInRect(chartRect, y2)) {
            canvas.drawLine(chartRect.left, y2, chartRect.right, y2, paint)
        }
    }

    override fun drawHighlighting(canvas: Canvas, x: Float, y: Float, bean: LineDataBean, width: Float) {
        super.drawHighlighting(canvas, x, y, bean, width)
        // The current-value marker is drawn only when the touch point lies in the chart area, not
        // in the header.
        if (chartRect.contains(x, y)) {
            drawHighlightingCurrent(
                chartRect,
                canvas,
                x,
                y,
                configs.indexFormatter,
                chartView.lineConfigs.indexAccuracy
            )
        }
    }
}
