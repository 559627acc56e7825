/*
 * Draws the MACD sub-chart: histogram bars, DIF and DEA lines, the min/max axis labels, a header
 * of values and a highlight readout. A draw pass must call beforeErgodicData first, then
 * onErgodicData once per visible item, then afterErgodicData. The first takes four paths from
 * PathPool, the second appends bar rectangles and line points to them, and the last draws them and
 * returns them to the pool. onLayerRectChange splits layerRect into headerRect and plotRect, and
 * every drawing method places its output inside one of those two rectangles.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_INDEX_COLORS
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.MacdLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class MacdLayer(
    configs: MacdLayerConfigs,
    private val chartView: TradingChartView,
) : AbstractIndexLayer() {

    private var macdConfigs: MacdLayerConfigs = configs
    private val plotRect = RectF()
    private val headerRect = RectF()

    /**
     * These four paths are non-null only between beforeErgodicData and afterErgodicData, so the
     * safe calls in onErgodicData skip drawing if the pass was not started.
     */
    private var risePath: PathWrapper? = null
    private var fallPath: PathWrapper? = null
    private var difLine: PathWrapper? = null
    private var deaLine: PathWrapper? = null

    override val lineView: ITradingChartView
        get() = chartView

    override val configs: ViewLayerConfigs
        get() = macdConfigs

    /**
     * Null results from the three MACD values fall back to 0.0, so items missing values do not
     * break the range computation.
     */
    override val rangeMaxBy: (data: LineDataBean) -> Double = {
        maxOf(it.macdData.histogram, it.macdData.difValue, it.macdData.deaValue) ?: 0.0
    }

    override val rangeMinBy: (data: LineDataBean) -> Double = {
        minOf(it.macdData.histogram, it.macdData.difValue, it.macdData.deaValue) ?: 0.0
    }


    /**
     * Taking fresh paths from the pool here lets each draw pass start with empty geometry.
     */
    override fun beforeErgodicData(canvas: Canvas) {
        risePath = PathPool.obtain()
        fallPath = PathPool.obtain()
        difLine = PathPool.obtain()
        deaLine = PathPool.obtain()
    }

    override fun onErgodicData(canvas: Canvas, bean: LineDataBean, x: Float, y: Float, width: Float) {

        // Positive and zero bars go to risePath and negative bars to fallPath, so each group is
        // filled with one drawPath call in its own color.
        bean.macdData.histogram?.toDouble()?.let { value ->
            // Bars start at the zero line, clamped to the visible value range
            val zero = yToPointY(0.0, plotRect)
            // When the whole range is above zero, bars start at min instead of the off-screen zero
            // line; for example, with min 2 and max 10, bars grow from the y of 2. When the whole
            // range is below zero, bars start at max instead; for example, with min -5 and max 3,
            // both rules leave the base at zero.
            val base = if (min > 0) yToPointY(min, plotRect) else zero
            var bottom = if (max < 0) yToPointY(max, plotRect) else base
            var top = yToPointY(value, plotRect)
            // Swapping keeps top as the smaller screen y, whichever side of the base the value
            // falls on.
            if (top > bottom) {
                top = bottom.also {
                    bottom = top
                }
            }
            if (top - bottom < 1) {
                top -= 1
            }

            if (value >= 0) {
                risePath?.path?.addRect(x, top, x + width, bottom, Path.Direction.CW)
            } else {
                fallPath?.path?.addRect(x, top, x + width, bottom, Path.Direction.CW)
            }
        }

        // DIF and DEA points sit at the horizontal centre of the item's bar slot, x + width / 2.
        bean.macdData.difValue?.toDouble()?.let {
            difLine?.addPoint(x + width / 2, yToPointY(it, plotRect))
        }

        bean.macdData.deaValue?.toDouble()?.let {
            deaLine?.addPoint(x + width / 2, yToPointY(it, plotRect))
        }
    }

    /**
     * Paths are drawn in this order: bars first, then DIF, then DEA. Afterwards each wrapper is
     * recycled and nulled, so none can be reused after the pool reclaims it.
     */
    override fun afterErgodicData(canvas: Canvas) {
        risePath?.path?.let {
            getRectPaint(riseColor).apply {
                alpha = lineView.lineConfigs.subPlotIndexAlpha
            }.also { paint ->
                canvas.drawPath(it, paint)
            }
        }
        fallPath?.path?.let {
            getRectPaint(downColor).apply {
                alpha = lineView.lineConfigs.subPlotIndexAlpha
            }.also { paint ->
                canvas.drawPath(it, paint)
            }
        }
        // The DIF line uses index color 0 and the DEA line index color 1, the same colors the
        // header gives their values.
        difLine?.path?.let {
            createLinePaint(
                macdConfigs.getIndexColor(0),
                macdConfigs.indexLineWidth
            ).also { paint ->
                canvas.drawPath(it, paint)
            }
        }
        deaLine?.path?.let {
            createLinePaint(
                macdConfigs.getIndexColor(1),
                macdConfigs.indexLineWidth
            ).also { paint ->
                canvas.drawPath(it, paint)
            }
        }

        PathPool.recycle(risePath)
        PathPool.recycle(fallPath)
        PathPool.recycle(difLine)
        PathPool.recycle(deaLine)
        risePath = null
        fallPath = null
        difLine = null
        deaLine = null
    }

    override fun onLayerRectChange() {
        val headerHeight = textHeight
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + headerHeight + 10f
        )
        plotRect.set(layerRect.left, headerRect.bottom, layerRect.right, layerRect.bottom - 10f)
    }

    override fun drawAxis(
        canvas: Canvas,
        axisPaint: Paint,
        min: Double,
        max: Double,
        maxX: Int,
        maxY: Int,
        maxXT: Float,
        maxYT: Float,
        wPadding: Float
    ) {
        super.drawAxis(canvas, axisPaint, min, max, maxX, maxY, maxXT, maxYT, wPadding)
        axisPaint.textAlign = Paint.Align.RIGHT
        // The max label's baseline sits on the plot top. The min label is pushed down by the font
        // descent so it hangs just below the plot bottom.
        canvas.drawText(
            formatIndex(max),
            verticalAxisRect.right - wPadding,
            plotRect.top,
            axisPaint
        )

        canvas.drawText(
            formatIndex(min),
            verticalAxisRect.right - wPadding,
            plotRect.bottom + axisPaint.descent(),
            axisPaint
        )
    }


    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        if (bean != null) {
            val paint = getTextPaint(chartView.lineConfigs.textColor)
            paint.textAlign = Paint.Align.LEFT
            paint.getFontMetrics(fontMetricsBuffer)

            var py = headerRect.centerY().let { DimenUtils.getTextBaseline(paint, it) }
            var px = headerRect.left


            val labelColor =
                AttrResourceUtil.getColor(
                    chartView.context,
                    R.attr.contentTertiary
                )

            // Writes four labels in turn: the parameter title, then MACD, DIF and DEA values, with
            // 20 pixels between them.
            for (t in 0..3) {
                val s = when (t) {
                    0 -> "MACD(${macdConfigs.indexConfig.short},${macdConfigs.indexConfig.long},${macdConfigs.indexConfig.avg})"
                    1 -> "MACD:${formatIndex(bean.macdData.macd())}"
                    2 -> "DIF:${formatIndex(bean.macdData.dif())}"
                    3 -> "DEA:${formatIndex(bean.macdData.dea())}"
                    else -> ""
                }
                val w = paint.measureText(s)

                // Wrap to the next header line when the label would overlap the price text
                if (px + w + 20f > headerRect.right - paint.measureText(formatPrice(max))) {
                    px = headerRect.left
                    py += headerRect.height()
                }

                // Label 2 (DIF) gets index color 0 and label 3 (DEA) gets index color 1, through t
                // - 2.
                paint.color = when (t) {
                    0 -> labelColor
                    1 -> DEFAULT_INDEX_COLORS[2]
                    else -> macdConfigs.getIndexColor(t - 2)
                }
                canvas.drawText(s, px, py, paint)
                px += w + 20f
            }
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        endBean: LineDataBean?,
        emptySize: Float
    ) {
        super.drawHighlighting(canvas, x, y, endBean, emptySize)
        // The value readout is drawn only when the touch point lies inside the plot area, not the
        // header.
        if (!plotRect.contains(x, y)) return
        drawHighlightingCurrent(
            plotRect,
            canvas,
            x,
            y,
            macdConfigs.indexFormatter,
            chartView.lineConfigs.indexAccuracy,
        )

    }
}
