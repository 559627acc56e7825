/*
 * Draws a chart layer with three index lines, K, D and J, plus a header of current values and
 * max/min axis labels. The draw pass is expected to call beforeErgodicData, then onErgodicData
 * once per visible bean, then afterErgodicData. beforeErgodicData takes three path wrappers from a
 * shared pool. onErgodicData adds one point per non-null value. afterErgodicData strokes the paths
 * and returns the wrappers. onLayerRectChange splits layerRect into headerRect and contentRect,
 * and the draw, axis and highlight code all read those two rects.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.KdjLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

internal class KdjLayer(
    override val configs: KdjLayerConfigs,
    private val chartView: TradingChartView
) : AbstractIndexLayer() {

    /**
     * Area the lines are plotted in; it runs from the bottom of the header to 10px above the
     * bottom of the layer.
     */
    private val contentRect = RectF()
    private val headerRect = RectF()
    /**
     * These are non-null only between beforeErgodicData and afterErgodicData; outside that window
     * the safe calls in onErgodicData add nothing.
     */
    private var kLine: PathWrapper? = null
    private var dLine: PathWrapper? = null
    private var jLine: PathWrapper? = null
    override val lineView: ITradingChartView get() = chartView

    /**
     * The upper bound of the value range is the largest of the three values; if that combined
     * value is null, it falls back to 100.0.
     */
    override val rangeMaxBy: (LineDataBean) -> Double = {
        maxOf(it.kdjData.kValue, it.kdjData.dValue, it.kdjData.jValue) ?: 100.0
    }

    /**
     * The lower bound mirrors rangeMaxBy, with a fallback of -100.0.
     */
    override val rangeMinBy: (LineDataBean) -> Double = {
        minOf(it.kdjData.kValue, it.kdjData.dValue, it.kdjData.jValue) ?: -100.0
    }

    /**
     * Colours 0, 1 and 2 here match the colours drawHeader gives to the K, D and J labels.
     */
    override fun afterErgodicData(canvas: Canvas) {
        kLine?.path?.let {
            canvas.drawPath(it, createIndexPaint(configs.getIndexColor(0), configs.indexLineWidth))
        }
        dLine?.path?.let {
            canvas.drawPath(it, createIndexPaint(configs.getIndexColor(1), configs.indexLineWidth))
        }
        jLine?.path?.let {
            canvas.drawPath(it, createIndexPaint(configs.getIndexColor(2), configs.indexLineWidth))
        }

        // Wrappers go back to the pool and the fields are cleared, so the next pass must obtain
        // fresh ones and no stale path is drawn twice.
        PathWrapper.pool.recycle(kLine)
        PathWrapper.pool.recycle(dLine)
        PathWrapper.pool.recycle(jLine)
        kLine = null
        dLine = null
        jLine = null
    }

    override fun beforeErgodicData(canvas: Canvas) {
        kLine = PathWrapper.pool.obtain()
        dLine = PathWrapper.pool.obtain()
        jLine = PathWrapper.pool.obtain()
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        minValue: Double,
        maxValue: Double,
        startIndex: Int,
        endIndex: Int,
        axisLeft: Float,
        axisTop: Float,
        padding: Float
    ) {
        super.drawAxis(canvas, paint, minValue, maxValue, startIndex, endIndex, axisLeft, axisTop, padding)
        paint.textAlign = Paint.Align.RIGHT
        // Both labels are right-aligned at the vertical axis. The max label's baseline sits on the
        // content top, and the min label is pushed down by the descent so it sits below the
        // content bottom.
        canvas.drawText(maxValue.formatIndex(), verticalAxisRect.right - padding, contentRect.top, paint)
        canvas.drawText(minValue.formatIndex(), verticalAxisRect.right - padding, contentRect.bottom + paint.descent(), paint)
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        bean ?: return

        // The index colours are assigned again on every pass, so the shared paint ends the loop
        // holding the J colour.
        val textPaint = getTextPaint(chartView.lineConfigs.textColor)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.getFontMetrics(fontMetricsBuffer)
        var baseline = centerBaseline(textPaint, headerRect.centerY())
        val colorTextPositive = AttrResourceUtil.getColor(chartView.context, R.attr.contentTertiary)
        var lineX = headerRect.left
        // Index 0 is the title, built from the day, k and d settings; indexes 1 to 3 are the K, D
        // and J values.
        repeat(4) { index ->
            val text = when (index) {
                0 -> "KDJ(" + configs.indexConfig.day + "," + configs.indexConfig.k + "," + configs.indexConfig.d + ")"
                1 -> "K: ${bean.kdjData.kDouble().formatIndex()}"
                2 -> "D: ${bean.kdjData.dDouble().formatIndex()}"
                3 -> "J: ${bean.kdjData.jDouble().formatIndex()}"
                else -> ""
            }
            val textWidth = textPaint.measureText(text)
            // Wrap to the next header line when the text would run into the max value label
            if (lineX + 20f + textWidth > headerRect.right - textPaint.measureText(max.formatIndex())) {
                lineX = headerRect.left
                baseline += headerRect.height()
            }
            if (index == 0) {
                textPaint.color = colorTextPositive
            } else {
                textPaint.color = configs.getIndexColor(index - 1)
            }
            canvas.drawText(text, lineX, baseline, textPaint)
            lineX += textWidth + 20f
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        bean: LineDataBean,
        barWidth: Float
    ) {
        super.drawHighlighting(canvas, x, y, bean, barWidth)
        // The current-value label is drawn only when the touch point is inside the plot area, not
        // in the header.
        if (contentRect.contains(x, y)) {
            drawHighlightingCurrent(contentRect, canvas, x, y, configs.indexFormatter, chartView.lineConfigs.indexAccuracy)
        }
    }

    override fun onErgodicData(
        canvas: Canvas,
        bean: LineDataBean,
        x: Float,
        y: Float,
        barWidth: Float
    ) {
        bean.kdjData.kValue?.let {
            // Points are centred on the bar. A null value adds no point for that bean.
            kLine?.addPoint(x + barWidth / 2, yToPointY(it.toDouble(), contentRect))
        }
        bean.kdjData.dValue?.let {
            dLine?.addPoint(x + barWidth / 2, yToPointY(it.toDouble(), contentRect))
        }
        bean.kdjData.jValue?.let {
            jLine?.addPoint(x + barWidth / 2, yToPointY(it.toDouble(), contentRect))
        }
    }

    override fun onLayerRectChange() {
        val textHeight = textHeight
        // The header starts 10px below the layer top, is textHeight tall and is inset by the
        // horizontal padding. Example: top 0, textHeight 30 and bottom 200 give a header from 10
        // to 40 and content from 40 to 190.
        headerRect.set(layerRect.left + DEFAULT_PADDING_HORIZONTAL, layerRect.top + 10f, layerRect.right - DEFAULT_PADDING_HORIZONTAL, layerRect.top + textHeight + 10f)
        contentRect.set(layerRect.left, headerRect.bottom, layerRect.right, layerRect.bottom - 10f)
    }
}
