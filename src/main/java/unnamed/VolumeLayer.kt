/*
 * Draws the volume sub-chart. onLayerRectChange splits the layer into a header strip and a plot
 * area. Each frame, beforeErgodicData takes pooled paths, and onErgodicData adds one bar per
 * candle to the rise or down path plus one point per moving-average line. afterErgodicData then
 * draws those paths and returns them to the pool. The header lists the VOL value and the MA
 * values, wrapping as needed. The axis prints the max and min. The value range runs from zero to
 * the largest volume or MA value.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.torrovo.kline.ITradingChartView
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.TradingChartView
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL
import com.torrovo.kline.config.VolLayerConfigs
import com.torrovo.kline.utils.AttrResourceUtil
import com.torrovo.ui.R

class VolumeLayer(override val configs: VolLayerConfigs, private val view: TradingChartView) : AbstractIndexLayer() {

    private val plotRect = RectF()
    private val headerRect = RectF()

    // 路径
    private var riseBarHolder: PathWrapper? = null
    private var downBarHolder: PathWrapper? = null


    // MA画笔路径荷载列表
    private val maBarHolders = mutableListOf<PathWrapper>()

    /**
     * This must run after beforeErgodicData and the per-candle calls. The holders are recycled and
     * then nulled or cleared, so the safe calls in onErgodicData add nothing between frames.
     */
    override fun afterErgodicData(canvas: Canvas) {
        riseBarHolder?.path?.let {
            val paint = getRectPaint(riseColor)
            // The subPlotIndexAlpha setting applies to the volume bars only. The MA lines keep
            // their full paint alpha.
            paint.alpha = lineView.lineConfigs.subPlotIndexAlpha
            canvas.drawPath(it, paint)
        }
        downBarHolder?.path?.let {
            val paint = getRectPaint(downColor)
            paint.alpha = lineView.lineConfigs.subPlotIndexAlpha
            canvas.drawPath(it, paint)
        }
        maBarHolders.forEachIndexed { i, holder ->
            canvas.drawPath(holder.path, getIndexPaint(configs.getIndexColor(i), configs.indexLineWidth))
        }

        val poolWrapper = PathWrapper.pool
        poolWrapper.recycle(riseBarHolder)
        poolWrapper.recycle(downBarHolder)
        poolWrapper.recycleAll(maBarHolders)
        maBarHolders.clear()
        riseBarHolder = null
        downBarHolder = null
    }

    override fun beforeErgodicData(canvas: Canvas) {
        val poolWrapper = PathWrapper.pool
        riseBarHolder = poolWrapper.obtain()
        downBarHolder = poolWrapper.obtain()
        maBarHolders.clear()
        // One path is made per configured MA, so index i lines up with getIndexColor(i) and with
        // maValues[i] in onErgodicData.
        maBarHolders.addAll(configs.indexConfig.maIndexConfigs.map {
            PathWrapper.pool.obtain()
        })
    }

    override fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        minValue: Double,
        maxValue: Double,
        startIndex: Int,
        endIndex: Int,
        width: Float,
        height: Float,
        margin: Float
    ) {
        // The max label sits at the top of the plot. The min label sits at its bottom, shifted by
        // the descent so it is not clipped.
        super.drawAxis(canvas, paint, minValue, maxValue, startIndex, endIndex, width, height, margin)
        paint.textAlign = Paint.Align.RIGHT
        // 最大
        canvas.drawText(formatCount(maxValue), verticalAxisRect.right - margin, plotRect.top, paint)
        // 最小
        canvas.drawText(formatCount(minValue), verticalAxisRect.right - margin, plotRect.bottom + paint.descent(), paint)
    }

    override fun drawHeader(canvas: Canvas, data: LineDataBean?) {
        data ?: return
        val paint = getTextPaint(view.lineConfigs.textColor)
        paint.textAlign = Paint.Align.LEFT
        paint.getFontMetrics(fontMetricsBuffer)
        var baseline = fontBaselineOffset(paint, headerRect.centerY())
        val tertiary = AttrResourceUtil.getColor(view.context, R.attr.contentTertiary)
        val firstX = headerRect.left
        var xOffset = firstX
        // VOL: 32,636.6
        // MA(5): 35,414.5
        // MA(10): 36,038.1
        // MA(20): 36,075.9
        // 第 0 项为 VOL，其后每项为一条 MA
        val lastIndex = if (configs.indexConfig.maIndexConfigs.isEmpty()) 0 else data.volMaData.values.size
        (0..lastIndex).forEach {
            val text = if (it == 0) {
                "VOL: ${formatCount(data.vol)}"
            } else {
                val idx = it - 1
                "MA(${configs.indexConfig.maIndexConfigs.getOrNull(idx)?.day}): ${
                    formatCount(
                        data.volMaData.values.getOrNull(idx)
                    )
                }"
            }
            val width = paint.measureText(text)
            // The wrap limit is the header's right edge minus the width of the formatted max. For
            // example, right 400 and a label width of 50 give a limit of 350. An item at xOffset
            // 300 with width 40 needs 300+20+40=360, so it wraps.
            val needBreak = formatCount(max).let {
                headerRect.right - paint.measureText(it)
            }
            if (xOffset + 20f + width > needBreak) {
                xOffset = firstX
                // A wrapped item moves down one header height and restarts at the left edge.
                baseline += headerRect.height()
            }
            if (it == 0) {
                paint.color = tertiary
            } else {
                paint.color = configs.getIndexColor(it - 1)
            }
            canvas.drawText(text, xOffset, baseline, paint)
            // A fixed gap of 20 px separates header items.
            xOffset += width + 20f
        }
    }

    override fun drawHighlighting(
        canvas: Canvas,
        x: Float,
        y: Float,
        data: LineDataBean,
        pointSize: Float
    ) {
        super.drawHighlighting(canvas, x, y, data, pointSize)
        // 绘制内部横向坐标轴
        if (plotRect.contains(x, y)) {
            drawHighlightingCurrent(
                plotRect,
                canvas,
                x, y,
                configs.countFormatter,
                view.lineConfigs.countAccuracy
            )
        }
    }

    override fun onErgodicData(canvas: Canvas, data: LineDataBean, pointX: Float, pointY: Float, pointSize: Float) {
        val pointEndY = yToPointY(data.vol, plotRect)
        val nearlyZeroVol = pointEndY - yToPointY(data.vol, plotRect)

        // When the difference is below 1 px, the bar top moves up 1 px so the bar keeps a visible
        // height.
        val adjustedPointY = if (nearlyZeroVol < 1f) pointEndY - 1f else pointEndY

        // Each candle's bar goes into one of two shared paths, so each colour is drawn in a single
        // drawPath call.
        if (data.isRiseData.value) {
            riseBarHolder?.path?.addRect(
                pointX,
                adjustedPointY,
                pointX + pointSize,
                plotRect.bottom,
                Path.Direction.CW
            )
        } else {
            downBarHolder?.path?.addRect(
                pointX,
                adjustedPointY,
                pointX + pointSize,
                plotRect.bottom,
                Path.Direction.CW
            )
        }
        // 均线
        maBarHolders.forEachIndexed { i, holder ->
            val maData = data.volMaData.maValues.getOrNull(i)
            maData?.let {
                // Each MA point sits at the bar's horizontal centre. A missing MA value skips that
                // candle for that line.
                holder.addPoint(pointX + pointSize / 2, yToPointY(it, plotRect))
            }
        }
    }

    override val lineView: ITradingChartView
        get() = view

    override fun formatValue(value: Double?, format: ((Double, Int) -> String)?): String {
        // Null, NaN or infinite values give "--". The formatter is chosen in order: the argument,
        // then the layer's countFormatter, then the global one.
        value?.takeIf { it.isFinite() && !it.isNaN() }?.let {
            val resFormat = format ?: configs.countFormatter ?: view.lineConfigs.globalCountFormatter
            return resFormat.invoke(it, view.lineConfigs.countAccuracy)
        }
        return "--"
    }

    override fun onLayerRectChange() {
        val textHeight = textHeight
        // The header starts 10 px below the layer top and is one text height tall, inset by the
        // horizontal padding. The plot spans the full width, from the header bottom to 10 px above
        // the layer bottom.
        headerRect.set(
            layerRect.left + DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + 10f,
            layerRect.right - DEFAULT_PADDING_HORIZONTAL,
            layerRect.top + textHeight + 10f
        )
        plotRect.set(layerRect.left, headerRect.bottom, layerRect.right, layerRect.bottom - 10f)
    }

    /**
     * The range max is the larger of the volume and all of that candle's MA values, so the lines
     * stay inside the plot.
     */
    override val rangeMaxBy: LineDataBean.() -> Double = {
        if (volMaData.maValues.isEmpty()) vol
        else
            maxOf(vol, maxOf(*volMaData.maValues)) ?: 0.0
    }
    /**
     * The minimum is fixed at 0, so bar heights stay proportional to volume.
     */
    override val rangeMinBy: LineDataBean.() -> Double = { 0.0 }

}
