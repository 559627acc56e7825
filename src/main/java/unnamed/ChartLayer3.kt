/*
 * Provides the shared base for chart layers: it keeps the layer's rectangle, its value range
 * (min/max and their targets) and the extreme beans, and maps values to pixel rows and back with
 * yToPointY and pointYtoY. Drawing runs through drawBackground, then drawBack, which sizes the
 * right-side axis strip, then drawFore, which draws extra info, the header and either the
 * highlight cross or nothing. Every paint getter recolours and returns one of three shared Paint
 * objects, so a returned paint is valid only until the next getter touching the same object. The
 * formatter helpers turn null, infinite and NaN values into "--" before any configured formatter
 * runs.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.RectF
import androidx.annotation.ColorInt
import com.torrovo.kline.LineDataBean
import com.torrovo.kline.chart.main.MainLayer
import com.torrovo.kline.chart.main.order.LineExtraInfoEntity
import com.torrovo.kline.config.DEFAULT_PADDING_HORIZONTAL_RIGHT

abstract class ChartLayer3 : ChartLayer {

    /**
     * Shared by getLinePaint and getPointPaint, so its style, width and path effect reflect
     * whichever getter ran last.
     */
    protected val linePaint: Paint =
        Paint().apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            isAntiAlias = true
        }

    protected val textPaint: Paint =
        Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }

    protected val rectPaint: Paint =
        Paint().apply {
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    /**
     * Starting values for range scans: any finite value beats them, so the first real sample
     * replaces each one.
     */
    protected val defaultRangeMax = -Double.MAX_VALUE
    protected val defaultRangeMin = Double.MAX_VALUE
    /**
     * Scratch objects reused across draws so drawing allocates nothing; their contents are only
     * meaningful inside the call that filled them.
     */
    protected val rectBuffer = RectF()
    protected val pathBuffer = Path()
    protected val fontMetricsBuffer = Paint.FontMetrics()
    override var layerRect = RectF()
    override var min = 0.0
    override var max = 0.0
    override var targetMin = 0.0
    override var targetMax = 0.0
    /**
     * Filled by drawAxis on each drawBack with the right-hand strip wide enough for the longest
     * axis label.
     */
    open var verticalAxisRect = RectF()
    override var lowBean: LineDataBean? = null
    override var highBean: LineDataBean? = null
    /**
     * Passes transY as the row of the horizontal highlight; the defaults take the index formatter
     * and index accuracy, so price or count layers must pass their own.
     */
    protected fun drawHighlightingCurrent(
        rect: RectF,
        canvas: Canvas,
        transX: Float,
        transY: Float,
        axisLabelFormat: ((Double, Int) -> String)? = configs.indexFormatter,
        valueAccuracy: Int = lineView.lineConfigs.indexAccuracy,
        invertScale: Boolean = true,
    ) {
        drawHighlightingLabel(rect, canvas, transY, axisLabelFormat, valueAccuracy, invertScale)
    }

    /**
     * Defaults to the configured text size and is the default size used by getTextPaint.
     */
    protected open val textHeight: Float
        get() = lineView.lineConfigs.textSize

    protected fun formatCount(number: Double?) = formatCountValue(number, null)
    protected fun formatIndex(number: Double?) = formatIndexValue(number, null)
    /**
     * Measures the wider of the max and min labels, formatted as price for MainLayer, as count for
     * VolumeLayer and as index otherwise, and reserves that width at the right edge of layerRect.
     */
    protected open fun drawAxis(
        canvas: Canvas,
        paint: Paint,
        minValue: Double,
        maxValue: Double,
        width: Int,
        height: Int,
        transX: Float,
        transY: Float,
        rightPadding: Float
    ) {
        val maxFormatted = if (this is MainLayer) {
            (this as MainLayer).formatPrice(maxValue)
        } else if (this is VolumeLayer) {
            (this as VolumeLayer).formatCount(maxValue)
        } else {
            formatIndex(maxValue)
        }
        val minFormatted = if (this is MainLayer) {
            (this as MainLayer).formatPrice(minValue)
        } else if (this is VolumeLayer) {
            (this as VolumeLayer).formatCount(minValue)
        } else {
            formatIndex(minValue)
        }
        // The label with more characters is chosen and then measured, so with equal lengths the
        // min label is the one measured.
        val longest = if (maxFormatted.length > minFormatted.length) maxFormatted else minFormatted
        // Padding is added on both sides, so a 60px label with 10px padding gives an 80px strip
        // from layerRect.right - 80 to layerRect.right.
        val textWidth = paint.measureText(longest) + rightPadding * 2
        verticalAxisRect.set(
            layerRect.right - textWidth, layerRect.top,
            layerRect.right, layerRect.bottom
        )
    }

    protected open fun clearHighlighting(canvas: Canvas, transX: Float) {

    }

    /**
     * Converts the pixel row rectTop back to a value, formats it, draws a dashed guide from the
     * left edge to just before the label, then a rounded tag and the right-aligned text over it.
     */
    protected open fun drawHighlightingLabel(
        rect: RectF,
        canvas: Canvas,
        rectTop: Float,
        axisLabelFormat: ((Double, Int) -> String)?,
        valueAccuracy: Int,
        invertScale: Boolean
    ) {
        // The same invertScale must be used here as when the row was produced by yToPointY, or the
        // label shows the mirrored value.
        val source = pointYtoY(rectTop, rect, invertScale)
        val format = axisLabelFormat ?: lineView.lineConfigs.globalIndexFormatter
        val tagText = format(source, valueAccuracy)

        val bgPaint = getTextPaint(
            lineView.lineConfigs.highlightingTextColor
        )
        val linePaint = getLinePaint(
            lineView.lineConfigs.highlightingLineColor,
            2f,
            lineView.lineConfigs.highlightingPathEffect
        )
        bgPaint.getFontMetrics(fontMetricsBuffer)
        val textWidth = bgPaint.measureText(tagText)
        val padding = DimenUtils.dpToPx(3)
        val lineWidth = rect.width()

        // textAlign is not reset by getTextPaint, so later users of the shared text paint keep the
        // right alignment set here.
        bgPaint.setTextAlign(Paint.Align.RIGHT)

        // The guide line stops where the label text begins, so it does not run under the tag.
        val cross = rect.right - textWidth - DEFAULT_PADDING_HORIZONTAL_RIGHT
        canvas.drawLine(rect.left, rectTop, cross, rectTop + 1, linePaint)

        // The tag is centred on rectTop, half a text size plus padding above and below, with
        // corner radius textSize / 6; it uses rectPaint, not the line paint fetched above.
        canvas.drawRoundRect(
            rect.right - textWidth - DEFAULT_PADDING_HORIZONTAL_RIGHT - padding,
            rectTop - bgPaint.textSize / 2 - padding,
            rect.right - DEFAULT_PADDING_HORIZONTAL_RIGHT + padding,
            rectTop + bgPaint.textSize / 2 + padding,
            bgPaint.textSize / 6,
            bgPaint.textSize / 6,
            getRectPaint(lineView.lineConfigs.highlightingLineColor)
        )
        canvas.drawText(
            tagText,
            rect.right - DEFAULT_PADDING_HORIZONTAL_RIGHT, DimenUtils.centerBaseline(bgPaint, rectTop), bgPaint
        )

    }

    /**
     * Uses the caller's formatter when given, otherwise the global count formatter, both with
     * countAccuracy.
     */
    open fun formatCountValue(
        number: Double?,
        axisLabelFormat: ((Double, Int) -> String)? = null,
    ): String {
        return if (number == null || number.isInfinite() || number.isNaN()) {
            "--"
        } else {
            return axisLabelFormat?.invoke(
                number,
                lineView.lineConfigs.countAccuracy
            ) ?: lineView.lineConfigs.globalCountFormatter.invoke(
                number,
                lineView.lineConfigs.countAccuracy
            )
        }
    }

    /**
     * Falls back in three steps: the caller's formatter, then the layer's configs.indexFormatter,
     * then the global index formatter, all with indexAccuracy.
     */
    fun formatIndexValue(
        number: Double?,
        axisLabelFormat: ((Double, Int) -> String)? = null,
    ): String {
        return if (number == null || number.isInfinite() || number.isNaN()) {
            "--"
        } else {
            return axisLabelFormat?.invoke(
                number,
                lineView.lineConfigs.indexAccuracy
            ) ?: configs.indexFormatter?.invoke(
                number,
                lineView.lineConfigs.indexAccuracy
            ) ?: lineView.lineConfigs.globalIndexFormatter.invoke(
                number,
                lineView.lineConfigs.indexAccuracy
            )
        }
    }

    open fun formatPriceValue(
        number: Double?,
        axisLabelFormat: ((Double, Int) -> String)? = null,
    ): String {
        return if (number == null || number.isInfinite() || number.isNaN()) {
            "--"
        } else {
            return axisLabelFormat?.invoke(
                number,
                lineView.lineConfigs.priceAccuracy
            ) ?: lineView.lineConfigs.globalPriceFormatter.invoke(
                number,
                lineView.lineConfigs.priceAccuracy
            )
        }
    }

    /**
     * Percentages always use two decimals, whichever formatter is picked.
     */
    fun formatPercent(
        number: Double?,
        axisLabelFormat: ((Double, Int) -> String)? = null
    ): String {
        return if (number == null || number.isInfinite() || number.isNaN()) {
            "--"
        } else {
            return axisLabelFormat?.invoke(number, 2)
                ?: lineView.lineConfigs.globalPercentFormatter.invoke(number, 2)
        }
    }

    /**
     * Draws a vertical line through the middle of the highlighted candle, from transX +
     * candleWidth / 2, spanning the full height of the layer.
     */
    protected open fun drawHighlighting(
        canvas: Canvas,
        transX: Float,
        transY: Float,
        data: LineDataBean,
        candleWidth: Float
    ) {
        canvas.drawLine(
            transX + candleWidth / 2,
            layerRect.top,
            transX + candleWidth / 2,
            layerRect.bottom,
            getLinePaint(
                lineView.lineConfigs.highlightingLineColor,
                2f,
                lineView.lineConfigs.highlightingPathEffect
            )
        )
    }

    /**
     * reverseCandleColor swaps the two configured colours, so rising data is drawn with downColor
     * when it is set.
     */
    protected val riseColor: Int
        get() = if (lineView.lineConfigs.reverseCandleColor) {
            lineView.lineConfigs.downColor
        } else {
            lineView.lineConfigs.riseColor
        }

    protected val downColor: Int
        get() = if (lineView.lineConfigs.reverseCandleColor) {
            lineView.lineConfigs.riseColor
        } else {
            lineView.lineConfigs.downColor
        }

    /**
     * Draws the optional top and bottom dividers, then four vertical grid lines that split the
     * layer into five columns.
     */
    override fun drawBackground(canvas: Canvas, width: Float, height: Float, upEnable: Boolean, downEnable: Boolean) {
        val firstPaint =
            getLinePaint(lineView.lineConfigs.dividerColor, 1.0f, null)
        if (upEnable) {
            // firstPaint is the shared linePaint with width 1, so the divider sits 1px inside the
            // layer edge.
            canvas.drawLine(
                layerRect.left,
                layerRect.top + linePaint.strokeWidth,
                layerRect.right,
                layerRect.top + linePaint.strokeWidth,
                firstPaint
            )
        }

        if (downEnable) {
            canvas.drawLine(
                layerRect.left,
                layerRect.bottom - linePaint.strokeWidth,
                layerRect.right,
                layerRect.bottom - linePaint.strokeWidth,
                firstPaint
            )
        }
        val backgroundPaint =
            getLinePaint(lineView.lineConfigs.backgroundLineColor, 1.0f, null)
        var left = layerRect.left
        // The loop visits six positions but skips the two edges: with left 0 and width 500 the
        // lines fall at 100, 200, 300 and 400.
        val gap = layerRect.width() / 5
        for (i in 0 until 6) {
            if (i != 0 && i != 5) {
                canvas.drawLine(left, layerRect.top, left, layerRect.bottom, backgroundPaint)
            }
            left += gap
        }
    }

    /**
     * Resets colour, size, shader, typeface, bold and tabular-digit ("tnum") settings on the
     * shared text paint; equal-width digits keep changing numbers from shifting sideways.
     */
    protected open fun getTextPaint(color: Int, textHeight: Float = this.textHeight): Paint {
        textPaint.apply {
            setColor(color)
            textSize = textHeight
            shader = null
            typeface = lineView.lineConfigs.textTypeface
            isFakeBoldText = false
            fontFeatureSettings = "tnum"
        }
        return textPaint
    }

    /**
     * Always restores STROKE style and clears the shader, undoing what getPointPaint changed on
     * the same paint.
     */
    protected open fun getLinePaint(@ColorInt color: Int, width: Float, pathEffect: PathEffect? = null): Paint {
        linePaint.apply {
            setColor(color)
            strokeWidth = width
            this.pathEffect = pathEffect
            style = Paint.Style.STROKE
            shader = null
        }
        return linePaint
    }

    /**
     * Changes only colour, style and shader, so stroke width and path effect carry over from the
     * last getLinePaint call.
     */
    protected open fun getPointPaint(@ColorInt color: Int): Paint {
        linePaint.apply {
            setColor(color)
            style = Paint.Style.FILL
            shader = null
        }
        return linePaint
    }

    /**
     * With fill false it draws a 3px outline; with fill true the stroke width is left as it was.
     */
    protected open fun getCandlePaint(@ColorInt color: Int, fill: Boolean = true): Paint {
        rectPaint.apply {
            setColor(color)
            shader = null
            if (fill) {
                style = Paint.Style.FILL
            } else {
                style = Paint.Style.STROKE
                strokeWidth = 3f
            }

        }
        return rectPaint
    }

    protected open fun getRectPaint(@ColorInt color: Int): Paint {
        rectPaint.apply {
            setColor(color)
            style = Paint.Style.FILL
            shader = null
        }
        return rectPaint
    }

    /**
     * Skips null, infinite and NaN inputs and returns null when none is left; an input equal to
     * -Double.MAX_VALUE also counts as none, and minOf mirrors this with Double.MAX_VALUE.
     */
    fun maxOf(vararg values: Double?): Double? {
        var result = -Double.MAX_VALUE
        for (value in values) {
            if (value != null && !value.isInfinite() && !value.isNaN()) {
                result = Math.max(result, value)
            }
        }
        return if (result == -Double.MAX_VALUE) null else result
    }

    fun minOf(vararg values: Double?): Double? {
        var result = Double.MAX_VALUE
        for (value in values) {
            if (value != null && !value.isInfinite() && !value.isNaN()) {
                result = Math.min(result, value)
            }
        }
        return if (result == Double.MAX_VALUE) null else result
    }

    /**
     * With invertScale, max maps to rect.top: max 100, min 0, top 0, height 200 puts value 75 at
     * 50; without it the same value lands at 150, measured up from rect.bottom.
     */
    protected open fun yToPointY(value: Double, rect: RectF, invertScale: Boolean = true): Float {
        val pointY = if (invertScale) {
            ((max - value) / (max - min) * rect.height() + rect.top).toFloat()
        } else {
            (rect.bottom - (max - value) / (max - min) * rect.height()).toFloat()
        }
        // When max equals min the division yields NaN or infinity, and the point is pinned to
        // rect.bottom.
        return if (pointY.isInfinite() || pointY.isNaN()) rect.bottom else pointY
    }

    /**
     * Exact inverse of yToPointY for the same flag: with max 100, min 0, top 0 and height 200, row
     * 50 inverted gives 75, and row 150 non-inverted gives 75.
     */
    protected open fun pointYtoY(pointY: Float, rect: RectF, invertScale: Boolean = true): Double {
        return if (!invertScale) {
            ((pointY - rect.top) * (max - min) / rect.height()) + min
        } else {
            (max - (pointY - rect.top) * (max - min) / rect.height())
        }
    }

    /**
     * Only the axis strip is computed here, using the current min and max and the secondary text
     * colour.
     */
    override fun drawBack(
        canvas: Canvas,
        allData: List<LineDataBean?>,
        width: Int,
        height: Int,
        transX: Float,
        transY: Float
    ) {
        val paint = getTextPaint(lineView.lineConfigs.textSecondaryColor)
        drawAxis(
            canvas,
            paint,
            min,
            max,
            width,
            height,
            transX,
            transY,
            DEFAULT_PADDING_HORIZONTAL_RIGHT
        )
    }

    open fun drawExtraInfo(
        canvas: Canvas,
        entity: LineExtraInfoEntity?,
    ) {

    }

    /**
     * Extra info is drawn first; when a highlighted bean carries data, the header shows that data,
     * otherwise the header gets an item from allData and the highlight is cleared.
     */
    override fun drawFore(
        canvas: Canvas,
        allData: List<LineDataBean?>,
        width: Int,
        height: Int,
        transX: Float,
        transY: Float
    ) {
        drawExtraInfo(canvas, lineView.extraDataOnLine)

        val bean = lineView.highlightingData
        val data = bean?.data
        if(bean != null && data != null) {
            drawHeader(canvas, data)
            drawHighlighting(canvas, bean.x, bean.y, data, transY)
        }else{
            // getOrNull returns null when height is outside the list, so drawHeader must accept a
            // null item.
            drawHeader(canvas, allData.getOrNull(height))
            clearHighlighting(canvas, transY)
        }

    }

    abstract fun drawHeader(canvas: Canvas, item: LineDataBean?)
    /**
     * Drops the index arguments and forwards only the x positions to the shorter hook, which
     * subclasses override.
     */
    override fun onErgodicData(
        canvas: Canvas?,
        bean: LineDataBean,
        dataIndex: Int,
        drawIndex: Int,
        drawIndexStart: Int,
        startX: Float,
        endX: Float,
        middleX: Float
    ) {
        onErgodicData(canvas, bean, startX, endX, middleX)
    }

    protected open fun onErgodicData(
        canvas: Canvas?,
        bean: LineDataBean,
        startX: Float,
        endX: Float,
        middleX: Float
    ) {
    }

    override fun release() {

    }
    /**
     * Clears only the range values and extreme beans; layerRect and verticalAxisRect keep their
     * last sizes.
     */
    override fun reset() {
        min = 0.0
        max = 0.0
        targetMin = 0.0
        targetMax = 0.0
        lowBean = null
        highBean = null
    }
}
