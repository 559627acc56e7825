/*
 * Draws the DMA indicator pane of the trading chart: two polylines, a header of labels, and the
 * top and bottom axis values. onLayerRectChange splits the layer into a header strip and a body
 * below it, and all plotting and highlighting map into the body. In each drawing pass,
 * beforeErgodicData takes two paths from PathPool and onErgodicData adds points once per bar.
 * afterErgodicData then strokes both paths and returns them to the pool, so the path fields are
 * non-null only during a pass.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.DmaLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

/**
 * DMA指标层
 */
class DmaLayer(
    private var configs: DmaLayerConfigs,
    private val lineView: TradingChartView
) : AbstractIndexLayer() {

    private var upperLine: PathWrapper? = null

    private var lowerLine: PathWrapper? = null

    /**
     * 指标显示区域
     */
    private val bodyRect: RectF = RectF()

    /**
     * header区域，用户显示指标名称和信息
     */
    private val headerRect: RectF = RectF()

    /**
     * Each bar contributes the larger and the smaller of its AMA and DMA values to the vertical
     * range, or 0.0 when that comparison gives null.
     */
    private val rangeMaxBy: (LineDataBean) -> Double = {
        maxOf(it.dmaData.amaValue, it.dmaData.dmaValue) ?: 0.0
    }
    private val rangeMinBy: (LineDataBean) -> Double = {
        minOf(it.dmaData.amaValue, it.dmaData.dmaValue) ?: 0.0
    }

    override fun getRangeMaxBy(): ((LineDataBean) -> Double?)? = rangeMaxBy

    override fun getRangeMinBy(): ((LineDataBean) -> Double?)? = rangeMinBy

    override fun beforeErgodicData(canvas: Canvas) {
        upperLine = PathPool.acquire()
        lowerLine = PathPool.acquire()
    }

    override fun onErgodicData(canvas: Canvas, bean: LineDataBean, start: Float, width: Float, step: Float) {
        // Each point sits at the horizontal centre of its bar slot, and a bar with a null value
        // adds no point to that line.
        bean.dmaData.dmaValue?.let {
            upperLine?.addPoint(
                start + step / 2,
                yToPointY(
                    it.toDouble(),
                    bodyRect
                )
            )
        }
        bean.dmaData.amaValue?.let {
            lowerLine?.addPoint(
                start + step / 2,
                yToPointY(
                    it.toDouble(),
                    bodyRect
                )
            )
        }
    }

    /**
     * The DMA path is stroked in index colour 0 and the AMA path in colour 1, the same colours the
     * header uses for their values.
     */
    override fun afterErgodicData(canvas: Canvas) {
        upperLine?.path?.let {
            canvas.drawPath(
                it,
                createLinePaint(
                    this,
                    configs.getIndexColor(0),
                    configs.indexLineWidth
                )
            )
        }
        lowerLine?.path?.let {
            canvas.drawPath(
                it,
                createLinePaint(
                    this,
                    configs.getIndexColor(1),
                    configs.indexLineWidth
                )
            )
        }
        // Releasing and clearing the fields ends the pass; until beforeErgodicData runs again, the
        // safe calls in onErgodicData add nothing.
        PathPool.release(upperLine)
        PathPool.release(lowerLine)
        upperLine = null
        lowerLine = null
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        bottomValue: Double,
        topValue:Double,
        startIndex: Int,
        endIndex: Int,
        startX: Float,
        ySplitUnit: Float,
        defaultLineWidth: Float
    ) {
        super.drawAxis(canvas, paint, bottomValue, topValue,startIndex, endIndex, startX, ySplitUnit, defaultLineWidth)
        // Both labels are right-aligned inside the vertical axis rect. The top value's baseline
        // lies on the body's top edge, and the bottom value is lowered by the descent from the
        // body's bottom.
        paint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            formatIndex(topValue),
            verticalAxisRect.right - defaultLineWidth,
            bodyRect.top,
            paint
        )
        canvas.drawText(
            formatIndex(bottomValue),
            verticalAxisRect.right - defaultLineWidth,
            bodyRect.bottom + paint.descent(),
            paint
        )
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        val bean = bean ?: return
        val paint = getTextPaint(lineView.getLineConfigs().textColor)
        paint.textAlign = Paint.Align.LEFT
        paint.getFontMetrics(fontMetricsBuffer)
        var y = baselineOffset(paint, headerRect.centerY())
        val m1Color = AttrResourceUtil.getColor(lineView.context, R.attr.contentTertiary)
        var x = headerRect.left
        // The width of the formatted maximum is kept free at the header's right edge when deciding
        // where labels wrap.
        val maxLabelLength = paint.measureText(formatIndex(getMax()))
        for (index in 0..2) {
            val label = when (index) {
                0 -> "DMA(${configs.getIndexConfig().m1},${configs.getIndexConfig().m2},${configs.getIndexConfig().m3})"
                1 -> "DMA: ${formatIndex(bean.dmaData.dma())}"
                2 -> "AMA: ${formatIndex(bean.dmaData.ama())}"
                else -> ""
            }
            val labelWidth = paint.measureText(label)
            // Labels are spaced 20f apart; one that would cross the reserved right margin starts a
            // new line at the left edge, one header height lower.
            if ((x + 20f) + labelWidth > headerRect.right - maxLabelLength) {
                x = headerRect.left
                y += headerRect.height()
            }
            // The title uses the contentTertiary colour, while the DMA and AMA values use index
            // colours 0 and 1 to match their lines.
            if (index == 0){
                paint.color = m1Color
            }else{
                paint.color = configs.getIndexColor(index - 1)
            }
            canvas.drawText(label, x, y, paint)
            x += 20f + labelWidth
        }

    }

    override fun getLineView(): ITradingChartView {
        return lineView
    }

    override fun getConfigs(): ViewLayerConfigs {
        return configs
    }

    override fun onLayerRectChange() {
        val height = this.getTextHeight()
        // The header is one text height tall, starts 10f below the layer top and is inset by the
        // horizontal padding. The body spans the full width from the header's bottom to 10f above
        // the layer bottom.
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + height + 10f
        )
        bodyRect.set(
            layerRect.left,
            headerRect.bottom,
            layerRect.right,
            layerRect.bottom - 10f
        )
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        bean: LineDataBean?,
        labelWidth: Float
    ) {
        super.drawHighlighting(canvas, x, y, bean, labelWidth)
        // The current value readout is drawn only when the touch point falls inside the body.
        if (bodyRect.contains(x, y)) {
            drawHighlightingCurrent(
                bodyRect,
                canvas,
                x,
                y,
                configs.indexFormatter,
                lineView.getLineConfigs().indexAccuracy
            )
        }
    }
}
