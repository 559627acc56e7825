/*
 * Draws the ROC indicator pane of a trading chart. It draws a ROC line and its moving-average
 * signal line, a header with the parameters and current values, right-aligned max/min labels and a
 * touch readout. Drawing relies on the call order beforeErgodicData, then onErgodicData for each
 * item, then afterErgodicData: the first takes two paths from PathPool, the second adds points,
 * the third strokes and returns them. onLayerRectChange must lay out headerRect and plotRect
 * first, since points and labels are placed inside them.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.RocLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class RocIndexLayer(
    private var rocConfigs: RocLayerConfigs,
    private val chartView: TradingChartView
) : AbstractIndexLayer() {

    private var rocLine: PathWrapper? = null
    private var signalLine: PathWrapper? = null
    private val plotRect = RectF()
    private val headerRect = RectF()


    /**
     * The larger of roc and rocMa sets the top of the range, with 0.0 when that yields null;
     * minSelector does the same for the bottom.
     */
    private val maxSelector: (LineDataBean) -> Double = { item ->
        maxOf(item.rocData.roc, item.rocData.rocMa) ?: 0.0
    }
    private val minSelector: (LineDataBean) -> Double = { item ->
        minOf(item.rocData.roc, item.rocData.rocMa) ?: 0.0
    }

    override val configs: ViewLayerConfigs
        get() = rocConfigs

    override val lineView: ITradingChartView
        get() = chartView

    override val rangeMaxBy: (LineDataBean) -> Double
        get() = maxSelector

    override val rangeMinBy: (LineDataBean) -> Double
        get() = minSelector

    override fun onLayerRectChange() {

        val textHeight = this.textHeight
        // The header is one text line inset horizontally and 10 units below the top; the plot
        // fills the rest down to 10 units above the bottom, so lines never overlap the header.
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + textHeight + 10f
        )


        plotRect.set(
            layerRect.left,
            headerRect.bottom,
            layerRect.right,
            layerRect.bottom - 10f
        )
    }

    override fun beforeErgodicData(canvas: Canvas) {

        rocLine = PathPool.obtain()
        signalLine = PathPool.obtain()
    }

    override fun onErgodicData(
        canvas: Canvas,
        item: LineDataBean,
        startX: Float,
        spaceX: Float,
        pointInterval: Float
    ) {
        // Each point sits in the middle of its slot
        item.rocData.roc?.let { roc ->
            rocLine?.addPoint(
                startX + pointInterval / 2,
                yToPointY(roc, plotRect)
            )
        }
        // A null value adds no point for this item on that line.
        item.rocData.rocMa?.let { roc ->
            signalLine?.addPoint(
                startX + pointInterval / 2,
                yToPointY(roc, plotRect)
            )
        }
    }


    /**
     * ROC is stroked with index colour 0 and the signal with index colour 1; the header values
     * below use the same colours.
     */
    override fun afterErgodicData(canvas: Canvas) {
        rocLine?.path?.let {

            canvas.drawPath(it, getLinePaint(this, rocConfigs.getIndexColor(0), rocConfigs.indexLineWidth))
        }
        signalLine?.path?.let {
            canvas.drawPath(it, getLinePaint(this, rocConfigs.getIndexColor(1), rocConfigs.indexLineWidth))
        }
        // Recycling and nulling the paths limits them to one pass; until beforeErgodicData runs
        // again, onErgodicData adds nothing.
        PathPool.recycle(rocLine)
        PathPool.recycle(signalLine)
        rocLine = null
        signalLine = null
    }

    override fun drawAxis(
        canvas: Canvas,
        axisPaint: Paint,
        minValue: Double,
        maxValue: Double,
        xAxisTextStartY: Int,
        xAxisTextEndY: Int,
        xAxisTextLength: Float,
        minX: Float,
        maxX: Float
    ) {
        super.drawAxis(
            canvas,
            axisPaint,
            minValue,
            maxValue,
            xAxisTextStartY,
            xAxisTextEndY,
            xAxisTextLength,
            minX,
            maxX
        )
        // The max label sits with its baseline on the plot top, and the min label is shifted down
        // by the descent to sit at the plot bottom. Both are right-aligned maxX left of the axis
        // rect's right edge.
        axisPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(
            maxValue.formatIndex(),
            verticalAxisRect.right - maxX,
            plotRect.top,
            axisPaint
        )
        canvas.drawText(
            minValue.formatIndex(),
            verticalAxisRect.right - maxX,
            plotRect.bottom + axisPaint.descent(),
            axisPaint
        )
    }

    override fun drawHeader(
        canvas: Canvas,
        currentItem: LineDataBean?
    ) {
        // Without a selected item nothing is drawn, not even the parameter label.
        if (currentItem == null) {
            return
        }
        val headerPaint =
            getTextPaint(chartView.lineConfigs.textColor)
        headerPaint.textAlign = Paint.Align.LEFT
        headerPaint.getFontMetrics(fontMetricsBuffer)
        var baseLineY = headerPaint.baselineForCenter(headerRect.centerY())
        val gap = 20f
        var startX = headerRect.left
        val primaryColor = AttrResourceUtil.getColor(chartView.context, R.attr.contentTertiary)
        val totalText = 3
        for (i in 0 until totalText) {
            val text = when (i) {
                0 -> "ROC(${rocConfigs.indexConfig.day},${rocConfigs.indexConfig.maIndexConfig.day})"

                1 -> {
                    val value = currentItem.rocData.currentRoc()

                    "ROC: ${value.formatIndex()}"
                }

                2 -> {
                    val value = currentItem.rocData.currentRocMa()
                    "ROCMA: ${value.formatIndex()}"
                }

                else -> ""
            }
            val textWidth = headerPaint.measureText(text)
            // Wraps when the text plus gap would reach the space reserved on the right for the
            // formatted max. For example, with a right edge of 300, a reserve of 40, startX 200
            // and text width 70, 200 + 20 + 70 = 290 > 260, so the text moves down one header
            // height.
            if (startX + gap + textWidth > headerRect.right
                - headerPaint.measureText(
                    max.formatIndex()
                )
            ) {
                // 换行
                startX = headerRect.left
                baseLineY += headerRect.height()
            }
            if (i == 0) {
                //第一个固定颜色
                headerPaint.color = primaryColor
            } else {
                // Label 1 (ROC) maps to index colour 0 and label 2 (ROCMA) to index colour 1.
                val index = i - 1
                headerPaint.color = rocConfigs.getIndexColor(index)
            }
            canvas.drawText(
                text, startX, baseLineY.toFloat(), headerPaint
            )

            startX += textWidth + gap
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        touchX: Float,
        touchY: Float,
        currentItem: LineDataBean?,
        pointWidth: Float
    ) {
        super.drawHighlighting(canvas, touchX, touchY, currentItem, pointWidth)
        // The value readout is drawn only when the touch lies inside the plot area, not the
        // header.
        if (plotRect.contains(touchX, touchY)) {

            drawHighlightingCurrent(
                plotRect, canvas, touchX, touchY,
                rocConfigs.indexFormatter, chartView.lineConfigs.indexAccuracy
            )
        }
    }
}
