/*
 * Draws the OBV indicator and its moving average as two lines in one chart layer, along with a
 * header of current values and min/max axis labels. onLayerRectChange splits the layer into a
 * header strip and a chart area below it. Each pass takes two path wrappers from a pool in
 * beforeErgodicData. onErgodicData then adds one point per data bean to each wrapper. Finally,
 * afterErgodicData strokes the paths and returns the wrappers to the pool. If beforeErgodicData
 * has not run, the paths are null and the safe calls add and draw nothing.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.ObvLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs

internal class ObvLayer(
    private var obvConfigs: ObvLayerConfigs,
    lineView: TradingChartView
) :
    AbstractIndexLayer() {

    override val lineView: TradingChartView = lineView

    // 图表区域
    private val chartRect = RectF()

    // 标题区域
    private val headerRect = RectF()

    // obv 路径
    private var firstLine: PathWrapper? = null

    // maobv 路径
    private var secondLine: PathWrapper? = null

    // 取值范围上限
    override val rangeMaxBy: (LineDataBean) -> Double = {
        maxOf(it.obvData.obv, it.obvData.maObv) ?: 0.0
    }

    // 取值范围下限
    override val rangeMinBy: (LineDataBean) -> Double = {
        minOf(it.obvData.obv, it.obvData.maObv) ?: 0.0
    }

    /**
     * Each ID serves both as a header loop index and as the color index passed to getIndexColor.
     */
    companion object {
        private const val ID_OBV = 0
        private const val ID_MAOBV = 1
    }

    override val configs: ViewLayerConfigs
        get() = obvConfigs

    override fun afterErgodicData(canvas: Canvas) {

        firstLine?.path?.let {
            canvas.drawPath(
                it,
                linePaint(obvConfigs.getIndexColor(ID_OBV), obvConfigs.indexLineWidth)
            )
        }
        secondLine?.path?.let {
            canvas.drawPath(
                it,
                linePaint(obvConfigs.getIndexColor(ID_MAOBV), obvConfigs.indexLineWidth)
            )
        }

        // The wrappers are recycled only after both paths are drawn. The fields are then cleared,
        // so no reference to a pooled wrapper is kept past this pass.
        PathWrapper.pool.recycle(firstLine)
        PathWrapper.pool.recycle(secondLine)

        firstLine = null
        secondLine = null
    }

    override fun beforeErgodicData(canvas: Canvas) {
        // Fresh wrappers are taken for each pass, so points from an earlier pass are not carried
        // over through these fields.
        firstLine = PathWrapper.pool.obtain()
        secondLine = PathWrapper.pool.obtain()
    }

    override fun drawAxis(
        canvas: Canvas,
        textPaint: Paint,
        min: Double,
        max: Double,
        position: Int,
        total: Int,
        space: Float,
        yPadding: Float,
        xPadding: Float
    ) {
        super.drawAxis(canvas, textPaint, min, max, position, total, space, yPadding, xPadding)

        textPaint.setTextAlign(Paint.Align.RIGHT)
        // The max label is right-aligned against the axis, with its baseline on the chart top. The
        // min label's baseline sits one descent below the chart bottom.
        canvas.drawText(
            formatCount(max),
            verticalAxisRect.right - xPadding,
            chartRect.top,
            textPaint
        )

        canvas.drawText(
            formatCount(min),
            verticalAxisRect.right - xPadding,
            chartRect.bottom + textPaint.descent(),
            textPaint
        )
    }

    override fun drawHeader(canvas: Canvas, bean: LineDataBean?) {
        if (bean == null) return
        val paint = getTextPaint(lineView.lineConfigs.textColor)
        paint.setTextAlign(Paint.Align.LEFT)
        paint.getFontMetrics(fontMetricsBuffer)
        var currentBaseY =
            DimenUtils.textBaseline(paint, headerRect.centerY())
        var currentX = headerRect.left

        // repeat(2) yields indexes 0 and 1, which equal ID_OBV and ID_MAOBV, so the else branch is
        // never reached.
        repeat(2) { index ->


            val details =
                when (index) {
                    ID_OBV -> {
                        "OBV(${obvConfigs.indexConfig.maIndexConfig.day}): ${
                            formatCount(bean.obvData.obvValue())
                        }"
                    }
                    ID_MAOBV -> {
                        "MAOBV(${obvConfigs.indexConfig.maIndexConfig.day}): ${
                            formatCount(bean.obvData.maObvValue())
                        }"
                    }
                    else -> ""
                }

            val width = paint.measureText(details)
            // A label wraps when it would run into the space reserved for the formatted max value.
            // With header left 20, right 500 and a max text 60 wide, the limit is 440. A first
            // label 200 wide fits (20+20+200=240) and advances currentX to 240. A second label 220
            // wide gives 240+20+220=480, so it wraps to the left edge.
            if (currentX + 20 + width > headerRect.right - paint.measureText(
                    formatCount(
                        getMax()
                    )
                )
            ) {
                currentX = headerRect.left
                // A wrapped label moves down by exactly one header height.
                currentBaseY += headerRect.height()
            }

            paint.setColor(obvConfigs.getIndexColor(index))
            canvas.drawText(
                details,
                currentX,
                currentBaseY,
                paint
            )

            // The gap of 20 added here matches the 20 used in the wrap test above.
            currentX += width + 20
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        startX: Float,
        pointerX: Float,
        lastData: LineDataBean,
        space: Float
    ) {
        super.drawHighlighting(canvas, startX, pointerX, lastData, space)
        // The current-value highlight is drawn only when chartRect contains the point (startX,
        // pointerX).
        if (chartRect.contains(startX, pointerX)) {

            drawHighlightingCurrent(
                chartRect,
                canvas,
                startX,
                pointerX,
                obvConfigs.indexFormatter,
                lineView.lineConfigs.countAccuracy
            )
        }
    }

    override fun onErgodicData(
        canvas: Canvas,
        d: LineDataBean,
        x: Float,
        y: Float,
        space: Float
    ) {
        // 画线
        val obv = d.obvData.obv?.toDouble()
        val maobv = d.obvData.maObv?.toDouble()


        // Each non-null value adds a point centered in its slot at x + space / 2, with y mapped
        // from the value into chartRect. A null value adds no point for that bean.
        obv?.let { itObv ->
            firstLine?.addPoint(
                space / 2 + x,
                yToPointY(itObv, chartRect)
            )
        }
        maobv?.let { itMaobv ->
            secondLine?.addPoint(
                space / 2 + x,
                yToPointY(itMaobv, chartRect)
            )
        }
    }

    override fun onLayerRectChange() {
        // The header starts 10 below the layer top, is one text height tall and is inset
        // horizontally. The chart fills the full width from the header bottom to 10 above the
        // layer bottom. For example, with a layer from 100 to 400 and a text height of 30, the
        // header spans 110 to 140 and the chart 140 to 390.
        val mtop = getTextHeight()
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + mtop + 10
        )

        chartRect.set(
            layerRect.left,
            headerRect.bottom,
            layerRect.right,
            layerRect.bottom - 10
        )
    }
}
