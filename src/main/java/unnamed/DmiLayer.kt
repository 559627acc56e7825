/*
 * Draws the DMI sub-chart: four lines for PDI, MDI, ADX and ADXR inside chartRect, with a header
 * row of the current values above them. onLayerRectChange splits layerRect into a header strip and
 * the chart area, and both drawing paths depend on those rects. A chart pass must run in order:
 * beforeErgodicData takes four paths from PathPool, onErgodicData adds one point per bar to each,
 * and afterErgodicData strokes them and returns them to the pool. The range lambdas give the base
 * class the per-bar high and low across all four values, and drawAxis labels that range.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.DmiLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

/**
 * 动向指标（Directional Movement Indicator, DMI）
 */
internal class DmiLayer(
    private var configs: DmiLayerConfigs,
    private val lineView: TradingChartView,
) : AbstractIndexLayer() {

    private val chartRect = RectF()
    private val headerRect = RectF()

    /**
     * Takes the largest of the four DMI values for the bar; a null result from the helper counts
     * as 0.0 for that bar.
     */
    private val rangeMaxBy: (LineDataBean) -> Double = {
        it.dmiData.run { maxOf(pdi, mdi, adx, adxr) ?: 0.0 }
    }

    private val rangeMinBy: (LineDataBean) -> Double = {
        it.dmiData.run { minOf(pdi, mdi, adx, adxr) ?: 0.0 }
    }

    override fun getLineView(): ITradingChartView = lineView

    override fun getConfigs(): ViewLayerConfigs = configs

    override fun getRangeMaxBy(): (LineDataBean) -> Double = rangeMaxBy

    override fun getRangeMinBy(): (LineDataBean) -> Double = rangeMinBy

    /**
     * Fresh paths for each pass; without this call the null-safe addPoint calls in onErgodicData
     * draw nothing.
     */
    override fun beforeErgodicData(canvas: Canvas) {
        this.primaryLine = PathPool.obtain()
        this.secondaryLine = PathPool.obtain()
        this.tertiaryLine = PathPool.obtain()
        this.quaternaryLine = PathPool.obtain()
    }

    override fun onErgodicData(
        canvas: Canvas,
        bean: LineDataBean,
        x: Float,
        y: Float,
        barWidth: Float
    ) {
        // Points sit at the bar's horizontal centre, e.g. x = 100 and barWidth = 8 give x = 104; a
        // null value adds no point for that bar.
        bean.dmiData.pdi?.toDouble()?.let { value ->
            primaryLine?.addPoint(x + barWidth / 2, yToPointY(value, chartRect))
        }
        bean.dmiData.mdi?.toDouble()?.let { value ->
            secondaryLine?.addPoint(x + barWidth / 2, yToPointY(value, chartRect))
        }
        bean.dmiData.adx?.toDouble()?.let { value ->
            tertiaryLine?.addPoint(x + barWidth / 2, yToPointY(value, chartRect))
        }
        bean.dmiData.adxr?.toDouble()?.let { value ->
            quaternaryLine?.addPoint(x + barWidth / 2, yToPointY(value, chartRect))
        }
    }


    override fun afterErgodicData(canvas: Canvas) {
        // Colour indices 0 to 3 map to PDI, MDI, ADX and ADXR, the same mapping the header uses
        // through i - 1.
        primaryLine?.path?.let { drawPath ->
            canvas.drawPath(drawPath, getLinePaint(configs.getIndexColor(0), configs.indexLineWidth))
        }

        secondaryLine?.path?.let { drawPath ->
            canvas.drawPath(drawPath, getLinePaint(configs.getIndexColor(1), configs.indexLineWidth))
        }

        tertiaryLine?.path?.let { drawPath ->
            canvas.drawPath(drawPath, getLinePaint(configs.getIndexColor(2), configs.indexLineWidth))
        }

        quaternaryLine?.path?.let { drawPath ->
            canvas.drawPath(drawPath, getLinePaint(configs.getIndexColor(3), configs.indexLineWidth))
        }


        // Paths go back to the pool and the fields are cleared, so points added outside a
        // before/after pair are dropped.
        PathPool.recycle(primaryLine)
        PathPool.recycle(secondaryLine)
        PathPool.recycle(tertiaryLine)
        PathPool.recycle(quaternaryLine)
        primaryLine = null
        secondaryLine = null
        tertiaryLine = null
        quaternaryLine = null
    }

    private var primaryLine: PathWrapper? = null
    private var secondaryLine: PathWrapper? = null
    private var tertiaryLine: PathWrapper? = null
    private var quaternaryLine: PathWrapper? = null


    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        if (bean == null) {
            return
        }
        getTextPaint(lineView.lineConfigs.textColor).apply {
            textAlign = Paint.Align.LEFT

            getFontMetrics(fontMetricsBuffer)

            var centerX = headerRect.left
            // Every label in a row shares this baseline, which centres the text vertically in
            // headerRect.
            var centerY = textBaseline(headerRect.centerY())

            val tintColor = AttrResourceUtil.getColor(lineView.context, R.attr.contentTertiary)

            // Index 0 is the title built from the n and m settings; indices 1 to 4 are the four
            // values.
            for (i in 0..4) {
                val text = when (i) {
                    0 -> "DMI(${configs.indexConfig.n},${configs.indexConfig.m})"
                    1 -> "PDI: ${bean.dmiData.pdiValue().formatIndex()}"
                    2 -> "MDI: ${bean.dmiData.mdiValue().formatIndex()}"
                    3 -> "ADX: ${bean.dmiData.adxValue().formatIndex()}"
                    4 -> "ADXR: ${bean.dmiData.adxrValue().formatIndex()}"
                    else -> ""
                }.also {
                    val width = measureText(it)
                    // Wrap to the next row when the text would run into the max value label
                    if (centerX + 20f + width > headerRect.right - measureText(max.formatIndex())) {
                        centerX = headerRect.left
                        // Rows after the first fall one header height lower, below headerRect
                        // itself.
                        centerY += headerRect.height()
                    }
                }

                // The title uses the theme's tertiary content colour; each value label takes its
                // line's colour.
                color = if (i == 0) {
                    tintColor
                } else {
                    configs.getIndexColor(i - 1)
                }

                canvas.drawText(text, centerX, centerY, this)

                centerX += measureText(text) + 20f

            }
        }
    }


    /**
     * Example: layer top 0, bottom 200 and text height 30 give a header from 10 to 40 and a chart
     * from 40 to 190. The header is also inset horizontally by DEFAULT_PADDING_HORIZONTAL, while
     * the chart spans the full layer width.
     */
    override fun onLayerRectChange() {
        val h = this.textHeight
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + h + 10f,
        )
        chartRect.set(
            layerRect.left,
            headerRect.bottom,
            layerRect.right,
            layerRect.bottom - 10f
        )
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        rangeMax: Double,
        rangeMin: Double,
        helpLineCount: Int,
        decimalLen: Int,
        spacing: Float,
        textSpacing: Float,
        axisLineStartPadding: Float,
    ) {
        super.drawAxis(
            canvas,
            paint,
            rangeMax,
            rangeMin,
            helpLineCount,
            decimalLen,
            spacing,
            textSpacing,
            axisLineStartPadding
        )

        // Right-aligned so both labels end axisLineStartPadding inside the axis rect's right edge.
        paint.textAlign = Paint.Align.RIGHT

        canvas.drawText(
            rangeMin.formatIndex(),
            verticalAxisRect.right - axisLineStartPadding,
            chartRect.top,
            paint
        )
        // Moving the baseline down by the descent lets this label's lower edge rest near
        // chartRect.bottom.
        canvas.drawText(
            rangeMax.formatIndex(),
            verticalAxisRect.right - axisLineStartPadding,
            chartRect.bottom + paint.descent(),
            paint
        )

    }

    override fun drawHighlighting(
        canvas: Canvas,
        currentX: Float,
        currentY: Float,
        bean: LineDataBean?,
        barWidth: Float,
    ) {
        super.drawHighlighting(canvas, currentX, currentY, bean, barWidth)
        // The value readout shows only when the touch point is in the chart area, not in the
        // header.
        if (chartRect.contains(currentX, currentY)) {
            drawHighlightingCurrent(
                chartRect,
                canvas,
                currentX,
                currentY,
                configs.indexFormatter,
                lineView.lineConfigs.indexAccuracy
            )
        }


    }

}
