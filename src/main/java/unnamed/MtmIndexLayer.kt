/*
 * A chart layer that draws two lines, mtm and maMtm, in a content area below a one-line header
 * showing the parameters and current values. onLayerRectChange must run first, because it sets
 * headerRect and contentRect, which every drawing step uses. Each drawing pass then goes
 * beforeErgodicData, one onErgodicData per bean, and afterErgodicData, which draws the two paths
 * and returns them to PathPool. rangeMaxBy and rangeMinBy give the value range that yToPointY maps
 * into contentRect.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.MtmLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class MtmIndexLayer(
        override val configs: MtmLayerConfigs,
        override val lineView: TradingChartView
) : AbstractIndexLayer() {

    /**
     * Non-null only between beforeErgodicData and afterErgodicData; outside a pass, onErgodicData
     * adds nothing.
     */
    private var mtmLine: PathWrapper? = null
    private var maLine: PathWrapper? = null

    /**
     * Both stay empty until onLayerRectChange first runs.
     */
    private val contentRect = RectF()
    private val headerRect = RectF()

    /**
     * Takes the larger of the two values for a bean, or 0.0 when the comparison yields null.
     */
    override val rangeMaxBy: (LineDataBean) -> Double = {
        maxOf(it.mtmData.mtm, it.mtmData.maMtm) ?: 0.0
    }
    override val rangeMinBy: (LineDataBean) -> Double = {
        minOf(it.mtmData.mtm, it.mtmData.maMtm) ?: 0.0
    }

    override fun drawAxis(
            canvas: Canvas,
            paint: Paint,
            bottomValue: Double,
            topValue: Double,
            tickIndex: Int,
            tickCount: Int,
            textSize: Float,
            labelGap: Float,
            padding: Float
    ) {
        super.drawAxis(
                canvas = canvas,
                paint = paint,
                bottomValue = bottomValue,
                topValue = topValue,
                tickIndex = tickIndex,
                tickCount = tickCount,
                textSize = textSize,
                labelGap = labelGap,
                padding = padding
        )
        // The top label's baseline sits on contentRect.top. The bottom label's baseline is pushed
        // below contentRect.bottom by the paint's descent.
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
                formatIndex(topValue),
                verticalAxisRect.right - padding,
                contentRect.top,
                paint
        )
        canvas.drawText(
                formatIndex(bottomValue),
                verticalAxisRect.right - padding,
                contentRect.bottom + paint.descent(),
                paint
        )
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        // Without a bean, no header is drawn.
        if (bean == null) return
        val paint = getTextPaint(lineView.lineConfigs.textColor)
        paint.textAlign = Paint.Align.LEFT
        paint.getFontMetrics(fontMetricsBuffer)
        var baseline = paint.centerBaseline(headerRect.centerY())

        val defaultTextColor = AttrResourceUtil.getColor(lineView.context, R.attr.contentTertiary)

        var left = headerRect.left
        // Draws three items, the title with m1 and m2 and then the two values, separated by a 20f
        // gap.
        repeat(3) {
            val text = when (it) {
                0 -> {
                    "MTM(${configs.indexConfig.m1},${configs.indexConfig.m2})"
                }
                1 -> {
                    "MTM:${formatIndex(bean.mtmData.mtmValue())}"
                }
                2 -> {
                    "MAMTM:${formatIndex(bean.mtmData.maMtmValue())}"
                }
                else -> ""
            }
            val width = paint.measureText(text)
            // Wrap to the next header line when the text would overlap the max value label
            if (left + 20f + width > headerRect.right -
                            paint.measureText(formatIndex(max))
            ) {
                // Example: left 150, text width 100, right 300 and a max label 50 wide give 270 >
                // 250, so the text starts a new line one header height lower.
                left = headerRect.left
                baseline += headerRect.height()
            }
            // The title uses the theme colour; the values use index colours 0 and 1, the same
            // colours the lines are drawn in.
            if (it == 0) paint.color = defaultTextColor
            else paint.color = configs.getIndexColor(it - 1)
            canvas.drawText(text, left, baseline, paint)
            left += width + 20f
        }
    }

    override fun drawHighlighting(
            canvas: Canvas,
            x: Float,
            y: Float,
            bean: LineDataBean?,
            density: Float
    ) {
        super.drawHighlighting(
                canvas = canvas,
                x = x,
                y = y,
                bean = bean,
                density = density
        )
        // The current-value label appears only when the touch point lies inside the plot area.
        if (contentRect.contains(x, y)) {
            drawHighlightingCurrent(
                    rect = contentRect,
                    canvas = canvas,
                    x = x,
                    y = y,
                    formatter = configs.indexFormatter,
                    lineView.lineConfigs.indexAccuracy
            )
        }
    }

    override fun beforeErgodicData(canvas: Canvas) {
        // Paths are taken from the pool per pass and must be released in afterErgodicData.
        mtmLine = PathPool.acquire()
        maLine = PathPool.acquire()
    }

    override fun onErgodicData(
            canvas: Canvas,
            bean: LineDataBean,
            x: Float,
            y: Float,
            density: Float
    ) {
        // A bean with a null value adds no point to that line. Both lines are offset by half of
        // density.
        bean.mtmData.mtm?.also { mtmValue ->
            mtmLine?.addPoint(
                    x = density / 2 + x,
                    y = yToPointY(mtmValue, contentRect),
            )
        }
        bean.mtmData.maMtm?.also { maMtmValue ->
            maLine?.addPoint(
                    x = density / 2 + x,
                    y = yToPointY(maMtmValue, contentRect)
            )
        }
    }

    override fun afterErgodicData(canvas: Canvas) {
        mtmLine?.path?.also { canvas.drawPath(it, createLinePaint(configs.getIndexColor(0), configs.indexLineWidth)) }
        maLine?.path?.also { canvas.drawPath(it, createLinePaint(configs.getIndexColor(1), configs.indexLineWidth)) }
        // Released and nulled after drawing so that a path is never used again once it is back in
        // the pool.
        PathPool.release(mtmLine)
        PathPool.release(maLine)
        mtmLine = null
        maLine = null
    }

    override fun onLayerRectChange() {
        // Example: layerRect 0..200 with a text height of 30 gives a header of 10..40 and content
        // of 40..190.
        val contentHeight = getTextHeight()
        headerRect.set(
                layerRect.left + DEFAULT_PADDING_HORIZONTAL, layerRect.top + 10f,
                layerRect.right - DEFAULT_PADDING_HORIZONTAL, layerRect.top + contentHeight + 10f
        )
        contentRect.set(
                layerRect.left,
                headerRect.bottom,
                layerRect.right,
                layerRect.bottom - 10f
        )
    }
}
