/*
 * Draws a one-line indicator sub-chart on a fixed -100 to 0 scale. Each pass goes through three
 * steps: beforeErgodicData takes a path from PathPool, onErgodicData adds one point per bean, and
 * afterErgodicData strokes the path and returns it to the pool. The background shades the band
 * between -20 and -80 and puts dashed lines on its edges. onLayerRectChange sets headerRect and
 * chartRect, which every drawing method reads, so it must run before drawing.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.WrLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

/**
 * 威廉指标层
 */
class WrLayer(
    override val configs: WrLayerConfigs,
    private val view: TradingChartView
) : AbstractIndexLayer() {

    /**
     * This is only non-null between beforeErgodicData and afterErgodicData; points added at other
     * times are dropped.
     */
    private var pathData: PathWrapper? = null
    private val chartRect = RectF()
    private val headerRect = RectF()
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override val lineView: ITradingChartView get() = view

    /**
     * This and rangeMinBy ignore the bean, so the range is always 0 at the top and -100 at the
     * bottom.
     */
    override val rangeMaxBy: (LineDataBean) -> Double = { 0.0 }

    override val rangeMinBy: (LineDataBean) -> Double = { -100.0 }

    override fun beforeErgodicData(canvas: Canvas) {
        pathData = PathPool.acquire()
    }

    override fun onErgodicData(
        canvas: Canvas,
        bean: LineDataBean,
        x: Float,
        y: Float,
        candleWidth: Float
    ) {
        // A bean with a null wrNumber adds no point. The point sits at the candle centre, so x=100
        // with candleWidth=8 gives 104.
        bean.wrData.wrNumber?.let {
            pathData?.addPoint(x + candleWidth / 2, yToPointY(it.toDouble(), chartRect))
        }
    }

    override fun afterErgodicData(canvas: Canvas) {
        pathData?.path?.let {
            canvas.drawPath(
                it, createLinePaint(
                    this,
                    configs.getIndexColor(0),
                    configs.indexLineWidth
                )
            )
        }
        // The pooled path is released even when its path is null, and the field is cleared so
        // later points are ignored.
        PathPool.release(pathData)
        pathData = null
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        minValue: Double,
        maxValue: Double,
        tickIndex: Int,
        tickCount: Int,
        startX: Float,
        startY: Float,
        textPadding: Float
    ) {
        super.drawAxis(canvas, paint, minValue, maxValue, tickIndex, tickCount, startX, startY, textPadding)
        paint.textAlign = Paint.Align.RIGHT
        // After the base axis, the max and min labels are right-aligned at the chart's top and
        // bottom, and the min label is shifted down by the font descent.
        canvas.drawText(formatIndex(maxValue), verticalAxisRect.right - textPadding, chartRect.top, paint)
        canvas.drawText(formatIndex(minValue), verticalAxisRect.right - textPadding, chartRect.bottom + paint.descent(), paint)
    }

    override fun drawBack(
        canvas: Canvas,
        list: List<LineDataBean>,
        startIndex: Int,
        endIndex: Int,
        offsetX: Float,
        offsetY: Float
    ) {
        super.drawBack(canvas, list, startIndex, endIndex, offsetX, offsetY)
        // 绘制 -20 到 -80 两条横线范围的线
        val bottomY20 = yToPointY(-20.0, chartRect)
        val bottomY80 = yToPointY(-80.0, chartRect)
        val rect = chartRect
        // 确保坐标在有效范围内
        val startY = maxOf(rect.top, minOf(bottomY20, bottomY80))
        val endY = minOf(rect.bottom, maxOf(bottomY20, bottomY80))

        // 绘制 20-80 范围的背景
        if (endY > startY) {
            bgPaint.color = configs.backgroundColor ?: configs.getIndexColor(0)
            // A percentage from 10 to 100 becomes an alpha value, so 50 gives 50*255/100 = 127.
            // Null or out-of-range values fall back to subPlotIndexAlpha.
            bgPaint.alpha = configs.backgroundAlphaPercent?.takeIf { it in 10..100 }?.let { (it * 255 / 100).coerceIn(0, 255) }
                ?: view.lineConfigs.subPlotIndexAlpha
            canvas.drawRect(rect.left, startY, rect.right, endY, bgPaint)
            val linePaint = getLinePaint(
                AttrResourceUtil.getColor(view.context, R.attr.contentTertiary),
                1f,
                dashEffect
            )
            linePaint.alpha = lineView.lineConfigs.subPlotIndexAlpha
            canvas.drawLine(rect.left, startY, rect.right, startY, linePaint)
            canvas.drawLine(rect.left, endY, rect.right, endY, linePaint)
        }
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        // Without a bean, no header is drawn.
        if (bean == null) return
        val paint = getTextPaint(view.lineConfigs.textColor)
        paint.textAlign = Paint.Align.LEFT
        paint.getFontMetrics(fontMetricsBuffer)
        var y = DimenUtils.getBaselineY(paint, headerRect.centerY())
        var startX = headerRect.left

        val supportLabel = "WR(${configs.indexConfig.day})"
        val supportLabelWidth = paint.measureText(supportLabel)
        // If the label plus a 20-pixel gap would run into the space kept for the formatted max, it
        // moves down one header height, back to the left edge.
        if (startX + 20f + supportLabelWidth > headerRect.right - paint.measureText(formatIndex(max))) {
            startX = headerRect.left
            y += headerRect.height()
        }
        paint.color = AttrResourceUtil.getColor(view.context, R.attr.contentTertiary)
        canvas.drawText(supportLabel, startX, y, paint)

        val dif = bean.wrData
        startX += supportLabelWidth + 20f
        val difLabel = "WR: ${formatIndex(dif.wrValue)}"
        // The value is tested the same way, starting 20 pixels after the label.
        if (startX + 20f + paint.measureText(difLabel) > headerRect.right - paint.measureText(formatIndex(max))) {
            startX = headerRect.left
            y += headerRect.height()
        }
        paint.color = configs.getIndexColor(0)
        canvas.drawText(difLabel, startX, y, paint)
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        bean: LineDataBean,
        candleWidth: Float
    ) {
        super.drawHighlighting(canvas, x, y, bean, candleWidth)
        // The extra value readout appears only when the touch point is inside the chart area.
        if (chartRect.contains(x, y)) {
            drawHighlightingCurrent(
                chartRect,
                canvas,
                x,
                y,
                configs.indexFormatter,
                view.lineConfigs.indexAccuracy
            )
        }
    }

    override fun onLayerRectChange() {
        val textHeight = textHeight
        // The header starts 10 pixels below the layer top, is textHeight tall and is inset
        // horizontally. The chart fills the full width from the header down to 10 pixels above the
        // bottom; for example, a layer from 0 to 200 with textHeight 30 gives a header from 10 to
        // 40 and a chart from 40 to 190.
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + textHeight + 10f
        )
        chartRect.set(
            layerRect.left,
            headerRect.bottom,
            layerRect.right,
            layerRect.bottom - 10f
        )
    }

    private companion object {
        /**
         * A shared dash pattern of 12 pixels drawn and 12 skipped, starting at phase 0, used for
         * both band edge lines.
         */
        val dashEffect = DashPathEffect(floatArrayOf(12f, 12f), 0f)
    }
}
