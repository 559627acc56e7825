/*
 * Draws the Stoch RSI panel of a trading chart: a header row of labels, a plot area with K and D
 * lines, axis extremes and a highlight readout. Each frame runs in a fixed order.
 * beforeErgodicData takes two paths from the PathWrapper pool, onErgodicData adds a point to each
 * for every bean passed in, and afterErgodicData strokes them and returns them to the pool.
 * onLayerRectChange splits layerRect into headerRect and bottomRect, which every drawing method
 * relies on. The value range is fixed at 0 to 100 by the companion functions.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.StochRsiLayerConfigs
import com.torrovo.kline.config.ViewLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class StochRsiLayer(
    configs: StochRsiLayerConfigs,
    private val view: TradingChartView
) : AbstractIndexLayer() {

    private var stochConfigs: StochRsiLayerConfigs = configs

    /**
     * Non-null only between beforeErgodicData and afterErgodicData; outside that window the safe
     * calls in onErgodicData add nothing.
     */
    private var kPath: PathWrapper? = null
    private var dPath: PathWrapper? = null
    private val bottomRect = RectF()
    private val headerRect = RectF()

    override fun getConfigs(): ViewLayerConfigs {
        return stochConfigs
    }

    override fun getLineView(): ITradingChartView {
        return view
    }

    /**
     * The range ignores the bean and is always 0 to 100, so the vertical scale stays fixed
     * whatever values are shown.
     */
    override val rangeMaxBy: (LineDataBean) -> Double = ::maxRangeValue
    override val rangeMinBy: (LineDataBean) -> Double = ::minRangeValue


    override fun afterErgodicData(canvas: Canvas) {
        kPath?.path?.apply {
            canvas.drawPath(this, getLinePaint(stochConfigs.getIndexColor(0), stochConfigs.indexLineWidth))
        }
        dPath?.path?.apply {
            canvas.drawPath(this, getLinePaint(stochConfigs.getIndexColor(1), stochConfigs.indexLineWidth))
        }
        // Paths go back to the pool after stroking and are nulled so this layer never touches them
        // after recycling.
        PathWrapper.pool.recycle(kPath)
        PathWrapper.pool.recycle(dPath)
        kPath = null
        dPath = null
    }

    override fun beforeErgodicData(canvas: Canvas) {
        kPath = PathWrapper.pool.obtain()
        dPath = PathWrapper.pool.obtain()
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        leftMin: Double,
        leftMax: Double,
        scaleNum: Int,
        scaleNumFix: Int,
        textHeight: Float,
        reduceXValue: Float,
        reduceYValue: Float
    ) {
        super.drawAxis(canvas, paint, leftMin, leftMax, scaleNum, scaleNumFix, textHeight, reduceXValue, reduceYValue)
        paint.textAlign = Paint.Align.RIGHT
        // Both labels are right-aligned at the axis edge minus reduceYValue. Max uses the plot top
        // as its baseline; min uses the plot bottom pushed down by the font descent.
        canvas.drawText(leftMax.formatIndex(), verticalAxisRect.right - reduceYValue, bottomRect.top, paint)
        canvas.drawText(leftMin.formatIndex(), verticalAxisRect.right - reduceYValue, bottomRect.bottom + paint.descent(), paint)
    }

    override fun drawHeader(canvas: Canvas, anchor: LineDataBean?) {
        anchor?.apply {
            val paint = getTextPaint(view.lineConfigs.textColor)
                .also {
                    it.textAlign = Paint.Align.LEFT
                    it.getFontMetrics(fontMetricsBuffer)
                }
            var startX = headerRect.left
            var startY = paint.textBaseline(headerRect.centerY())
            // The title uses the theme's tertiary content colour; the K and D labels take index
            // colours 0 and 1, the same as their lines.
            val originColor = AttrResourceUtil.getColor(view.context, R.attr.contentTertiary)

            for (i in (0..2)) {
                val text = when (i) {
                    0 -> "Stoch RSI(${stochConfigs.indexConfig.stochDay},${stochConfigs.indexConfig.rsiDay},${stochConfigs.indexConfig.k},${stochConfigs.indexConfig.d})"
                    1 -> "K: ${stochRsiData.kValue().formatIndex()}"
                    2 -> "D: ${stochRsiData.dValue().formatIndex()}"
                    else -> ""
                }
                val textLength = paint.measureText(text)
                // Wraps to a new row when the 20px gap plus this label would reach into the space
                // kept free at the right for max's formatted text. E.g. header 0..400, reserved
                // width 40, startX 250, text 100: 250+20+100=370 > 360, so the label moves to the
                // left edge one header height lower.
                if (startX + 20 + textLength > headerRect.right - paint.measureText(max.formatIndex())) {
                    startX = headerRect.left
                    startY += headerRect.height()
                }
                if (i == 0) {
                    paint.color = originColor
                } else {
                    paint.color = stochConfigs.getIndexColor(i - 1)
                }
                canvas.drawText(text, startX, startY, paint)
                // Moves past the label plus a 20px gap for the next one.
                startX += textLength + 20
            }
        }
    }

    override fun drawHighlighting(canvas: Canvas, currentPointX: Float, currentPointY: Float, anchor: LineDataBean?, reduceXValue: Float) {
        super.drawHighlighting(canvas, currentPointX, currentPointY, anchor, reduceXValue)
        // The current-value readout appears only when the touch point lies inside the plot area,
        // not the header.
        if (bottomRect.contains(currentPointX, currentPointY)) {
            drawHighlightingCurrent(bottomRect, canvas, currentPointX, currentPointY, stochConfigs.indexFormatter, view.lineConfigs.indexAccuracy)
        }
    }

    override fun onErgodicData(canvas: Canvas, anchor: LineDataBean, currentPointX: Float, minX: Float, minY: Float) {
        // A null K or D skips the point on that line only, so the two lines can begin at different
        // x positions.
        val k = anchor.stochRsiData.kLine?.toDouble()
        val d = anchor.stochRsiData.dLine?.toDouble()
        k?.let { kPath?.addPoint(currentPointX + minY / 2, yToPointY(k, bottomRect)) }
        d?.let { dPath?.addPoint(currentPointX + minY / 2, yToPointY(d, bottomRect)) }
    }

    override fun onLayerRectChange() {
        val height = getTextHeight()
        // Header band: inset by DEFAULT_PADDING_HORIZONTAL on both sides, starting 10px below the
        // layer top and one text height tall.
        headerRect[layerRect.left + DEFAULT_PADDING_HORIZONTAL, layerRect.top + 10, layerRect.right - DEFAULT_PADDING_HORIZONTAL] =
            layerRect.top + height + 10

        // The plot area spans the full width, from the header bottom to 10px above the layer
        // bottom. E.g. layer 0..200 with text height 30 gives a header of 10..40 and a plot of
        // 40..190.
        bottomRect[layerRect.left, headerRect.bottom, layerRect.right] = layerRect.bottom - 10
    }

    companion object {
        fun maxRangeValue(bean: LineDataBean): Double {
            return 100.0
        }

        fun minRangeValue(bean: LineDataBean): Double {
            return 0.0
        }
    }
}
