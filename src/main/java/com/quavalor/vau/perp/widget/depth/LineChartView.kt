/*
 * Draws a single-series line chart with a gradient fill, five horizontal grid lines, y-axis value
 * labels and evenly spread x labels, and lets the user drag a finger to highlight one point with a
 * dashed marker, a dot and a two-line tooltip. setData copies the lists and derives a rounded
 * value range and the left axis width. onDraw then lays out grid, curve and highlight in a fixed
 * 353×158 dp coordinate space that is scaled onto the real view size. Touch input maps the
 * finger's x back into that space, picks an index and goes through setHighlight, which rebuilds
 * the tooltip text and redraws.
 */
package com.quavalor.vau.perp.widget.depth

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

import unnamed.DeviceInfo
import unnamed.ThemeColors3
import unnamed.formatDecimal

/**
 * 折线图
 */
class LineChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 数值保留的小数位数 */
    private var digits = 2

    /**
     * Set from display metrics in initPaints; until then dp() returns its input unscaled.
     */
    private var density = 1f

    private fun dp(value: Float): Float = value * density

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val xLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val yLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tooltipBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tooltipTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused across draws and rewound at the start of each drawChart, so no path is allocated per
     * frame.
     */
    private val linePath = Path()
    private val fillPath = Path()
    private val tooltipRect = RectF()

    /**
     * Left edge of the plot area in logical dp, at least 40dp and always wide enough for the
     * widest y label plus a 4dp gap; it is recomputed by updateAxisWidth whenever the range or
     * digits change.
     */
    private var plotLeft = 0f

    private val xLabels = mutableListOf<String>()
    private val values = mutableListOf<Double>()
    private val pointTimeLabels = mutableListOf<String>()
    private var minValue = 0.0
    private var maxValue = 1.0
    /**
     * -1 means nothing is highlighted; drawHighlight also ignores any index outside values, so an
     * index left over from earlier data is harmless.
     */
    private var highlightIndex = -1
    /**
     * Raw highlight text; tooltipLine1/2 below hold the display form built by updateTooltipText.
     */
    private var highlightLine1 = ""
    private var highlightLine2 = ""
    private var tooltipLine1 = ""
    private var tooltipLine2 = ""

    /** 曲线插值开关（cubic bezier 平滑） */
    var isCubicBezierEnabled: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    /** 曲线插值强度，范围 [0.05, 1.0]；越大控制点位移越明显，曲线越圆润（越"鼓"），越小越接近直线折线 */
    var cubicIntensity: Float = 0.2f
        set(value) {
            // Out-of-range values are clamped, for example 3f becomes 1.0f and 0f becomes 0.05f.
            field = value.coerceIn(0.05f, 1.0f)
            invalidate()
        }

    /** Tooltip 第2行的币种文本 */
    var quoteCurrency: String = ""
        set(value) {
            field = value
            // Only the tooltip text is rebuilt here; nothing is redrawn until the next invalidate.
            updateTooltipText()
        }

    init {
        initPaints()
    }

    fun setData(xLabels: List<String>?, values: List<Double>?) {
        // Uses two decimals and no per-point labels, so the tooltip falls back to xLabels.
        setData(2, xLabels, values, null)
    }

    fun setData(
        digits: Int?,
        xLabels: List<String>?,
        values: List<Double>?,
        pointTimeLabels: List<String>?
    ) {
        // Null lists are treated as empty, and the highlight index is kept as it was.
        this.digits = digits ?: 2
        this.xLabels.clear()
        if (xLabels != null) this.xLabels.addAll(xLabels)
        this.values.clear()
        if (values != null) this.values.addAll(values)
        this.pointTimeLabels.clear()
        if (pointTimeLabels != null) this.pointTimeLabels.addAll(pointTimeLabels)
        // Must run after digits and values are stored, because the tick step is derived from
        // digits.
        computeRange()
        invalidate()
    }

    /**
     * The index is not range-checked here; drawHighlight skips indices that fall outside values.
     */
    fun setHighlight(index: Int, line1: String?, line2: String?) {
        highlightIndex = index
        highlightLine1 = line1 ?: ""
        highlightLine2 = line2 ?: ""
        updateTooltipText()
        invalidate()
    }

    fun clearHighlight() {
        // The highlight text is kept but nothing is drawn, since drawHighlight returns early for
        // -1.
        highlightIndex = -1
        invalidate()
    }

    private fun initPaints() {
        // Must come first, because every dp() call below depends on density.
        density = resources.displayMetrics.density
        val themeColors = ThemeColors3
        linePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = getLineColor()
        }
        fillPaint.style = Paint.Style.FILL
        gridPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(0.5f)
            color = themeColors.borderPrimaryColor()
        }
        highlightPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = dp(1f)
            color = themeColors.borderPrimaryColor()
            pathEffect = DashPathEffect(floatArrayOf(dp(3f), dp(3f)), 0f)
        }
        xLabelPaint.apply {
            color = themeColors.contentTertiaryColor()
            textSize = sp(10f)
            textAlign = Paint.Align.CENTER
        }
        yLabelPaint.apply {
            color = themeColors.contentTertiaryColor()
            textSize = sp(10f)
            textAlign = Paint.Align.LEFT
        }
        // Runs only after yLabelPaint has its text size, since it measures label widths with that
        // paint.
        updateAxisWidth()
        dotPaint.apply {
            style = Paint.Style.FILL
            color = getLineColor()
        }
        tooltipBackgroundPaint.apply {
            style = Paint.Style.FILL
            color = themeColors.bgSecondaryColor()
        }
        tooltipTextPaint.apply {
            color = themeColors.contentPrimaryColor()
            textSize = sp(10f)
            textAlign = Paint.Align.LEFT
        }
        setBackgroundColor(themeColors.baseBgColor())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content gets the 353×158 dp design size; exact or at-most specs are honoured
        // through resolveSize.
        val width = View.resolveSize(dp(353f).toInt(), widthMeasureSpec)
        val height = View.resolveSize(dp(158f).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        // All drawing uses the fixed 353×158 dp design space, so the canvas is stretched
        // separately on each axis to fill the real view, and text is stretched along with it.
        val scaleX = width / dp(353f)
        val scaleY = height / dp(158f)
        val save = canvas.save()
        canvas.scale(scaleX, scaleY, 0f, 0f)
        try {
            drawGrid(canvas)
            drawChart(canvas)
            drawHighlight(canvas)
        } finally {
            // Restoring in finally keeps the scale from leaking into later drawing if a draw step
            // throws.
            canvas.restoreToCount(save)
        }
    }

    /**
     * Builds an axis of four equal steps whose tick values are multiples of 10^-digits and that
     * covers every value; empty data falls back to 0..1.
     */
    private fun computeRange() {
        if (values.isEmpty()) {
            minValue = 0.0
            maxValue = 1.0
            updateAxisWidth()
            return
        }
        var minV = Double.POSITIVE_INFINITY
        var maxV = Double.NEGATIVE_INFINITY
        for (v in values) {
            if (v < minV) minV = v
            if (v > maxV) maxV = v
        }
        // A flat series would otherwise give a zero span and divide by zero in normalize.
        if (minV == maxV) maxV = minV + 1.0

        val step = 1.0 / 10.0.pow(digits.toDouble())
        val segments = 4.0
        val rawStep = (maxV - minV) / segments
        // Example with digits 2 and values 1.234..1.567: step 0.01, rawStep 0.08325, stepSize
        // 0.09, so maxValue 1.57 and minValue 1.21.
        val stepSize = ceil(rawStep / step) * step

        maxValue = ceil(maxV / step) * step
        minValue = maxValue - stepSize * segments
        // If rounding the maximum up pushed the bottom above the smallest value, the axis is
        // instead anchored at the floored minimum and built upward.
        if (minValue > minV) {
            minValue = floor(minV / step) * step
            maxValue = minValue + stepSize * segments
        }
        updateAxisWidth()
    }

    private fun drawGrid(canvas: Canvas) {
        val startX = plotLeft
        val endX = dp(353f)
        val top = dp(6f)
        val bottom = dp(134f)
        val rows = 4
        val rowGap = (bottom - top) / rows
        val fm = yLabelPaint.fontMetrics
        val height = -fm.ascent
        // Offset that vertically centres the label text on its grid line.
        val baseline = -(fm.ascent + fm.descent) / 2f
        val labelRight = startX - dp(4f)

        // rows + 1 iterations give five lines, from maxValue at the top to minValue at the bottom.
        for (i in 0..rows) {
            val y = top + rowGap * i
            canvas.drawLine(startX, y, endX, y, gridPaint)
            val value = maxValue + (minValue - maxValue) * (i.toFloat() / rows)
            val label = formatValue(value)
            val labelWidth = yLabelPaint.measureText(label)
            // yLabelPaint is left-aligned, so subtracting the measured width right-aligns the
            // label 4dp to the left of plotLeft.
            canvas.drawText(label, labelRight - labelWidth, y + baseline, yLabelPaint)
        }
        if (xLabels.isEmpty()) return

        val labelBottom = dp(144f)
        // Despite its name, this is the y baseline for the x labels, one ascent below 144dp.
        val labelX = labelBottom + height
        val align = xLabelPaint.textAlign
        // Switched to LEFT temporarily because positions are computed from measured widths; the
        // finally block restores it, including on the single-label early return.
        xLabelPaint.textAlign = Paint.Align.LEFT
        try {
            val count = xLabels.size
            val widths = FloatArray(count)
            for (i in 0 until count) {
                widths[i] = xLabelPaint.measureText(xLabels[i])
            }
            if (count == 1) {
                val centerX = (startX + endX) / 2f
                canvas.drawText(xLabels[0], centerX - widths[0] / 2f, labelX, xLabelPaint)
                return
            }

            // The first label's left edge sits on plotLeft and the last label's right edge on the
            // right edge, with the centres of the rest spaced evenly between them.
            val firstCenter = startX + widths[0] / 2f
            val lastCenter = endX - widths[count - 1] / 2f
            val step = (lastCenter - firstCenter) / (count - 1)
            for (i in 0 until count) {
                val tickCenter = firstCenter + step * i
                canvas.drawText(xLabels[i], tickCenter - widths[i] / 2f, labelX, xLabelPaint)
            }
        } finally {
            xLabelPaint.textAlign = align
        }
    }

    private fun drawChart(canvas: Canvas) {
        // At least two points are needed, because both path builders divide by count - 1.
        if (values.size < 2) return
        val left = plotLeft
        val right = dp(353f)
        val top = dp(6f)
        val bottom = dp(134f)
        val width = right - left
        val height = bottom - top

        linePath.rewind()
        fillPath.rewind()
        val count = values.size
        // Curves are used only with four or more points; shorter series are always drawn as
        // straight segments.
        if (isCubicBezierEnabled && count >= 4) {
            buildCubicPath(left, right, top, bottom, width, height, count)
        } else {
            buildLinearPath(left, right, top, bottom, width, height, count)
        }

        // A new vertical gradient is built on each draw, fading the line colour from partial alpha
        // at the top to fully transparent at the bottom.
        fillPaint.shader = LinearGradient(0f, top, 0f, bottom, 0x4D00A108, 0x0000A108, Shader.TileMode.CLAMP)
        canvas.drawPath(fillPath, fillPaint)
        canvas.drawPath(linePath, linePaint)
    }

    private fun buildCubicPath(
        left: Float,
        right: Float,
        top: Float,
        bottom: Float,
        width: Float,
        height: Float,
        count: Int
    ) {
        // Larger k moves control points further along the neighbouring chord, which makes the
        // curve rounder.
        val k = cubicIntensity
        val xs = FloatArray(count) { i -> left + width * i / (count - 1) }
        val ys = FloatArray(count) { i -> top + height * (1f - normalize(values[i])) }
        linePath.moveTo(xs[0], ys[0])
        fillPath.moveTo(xs[0], bottom)
        fillPath.lineTo(xs[0], ys[0])

        // Catmull-Rom spline: 控制点由前后点连线方向决定，
        // dx 用 K 缩放，dy 也用 K 缩放且端点进行 y 轴 pin，
        // 既平滑相邻点间的折角又防止端点以外出现过冲/延伸
        for (i in 1 until count) {
            val x0 = xs[i - 1]
            val y0 = ys[i - 1]
            val x1 = xs[i]
            val y1 = ys[i]

            // The first segment has no earlier point and the last has no later one, so those
            // control offsets are zero and the curve leaves or meets the end point flat.
            val dyPrev = if (i >= 2) k * (y1 - ys[i - 2]) else 0f
            // Example with k 0.2 and points 50dp apart: for i ≥ 2 the chord xs[i] - xs[i-2] is
            // 100dp, so the first control point sits 20dp right of x0.
            val dxPrev = if (i >= 2) k * (x1 - xs[i - 2]) else 0f
            val dyNext = if (i <= count - 2) k * (ys[i + 1] - y0) else 0f
            val dxNext = if (i <= count - 2) k * (xs[i + 1] - x0) else 0f

            val minY = min(y0, y1)
            val maxY = max(y0, y1)
            var c1y = y0 + dyPrev
            var c2y = y1 - dyNext
            // Both control y values are clamped between the segment's end points, so the curve
            // never rises above or dips below the two points it joins.
            if (c1y < minY) c1y = minY
            if (c1y > maxY) c1y = maxY
            if (c2y < minY) c2y = minY
            if (c2y > maxY) c2y = maxY
            val c1x = x0 + dxPrev
            val c2x = x1 - dxNext
            linePath.cubicTo(c1x, c1y, c2x, c2y, x1, y1)
            fillPath.cubicTo(c1x, c1y, c2x, c2y, x1, y1)
        }
        // The fill drops to the bottom under the last point and closes back to its start under the
        // first point, enclosing the area under the curve.
        fillPath.lineTo(xs[count - 1], bottom)
        fillPath.close()
    }

    private fun buildLinearPath(
        left: Float,
        right: Float,
        top: Float,
        bottom: Float,
        width: Float,
        height: Float,
        count: Int
    ) {
        // x spacing is plotLeft plus width·i/(count-1), so the first point lands on plotLeft and
        // the last on the right edge.
        for (i in 0 until count) {
            val x = left + width * i / (count - 1)
            val y = top + height * (1f - normalize(values[i]))
            if (i == 0) {
                linePath.moveTo(x, y)
                fillPath.moveTo(x, bottom)
                fillPath.lineTo(x, y)
            } else if (i == count - 1) {
                linePath.lineTo(x, y)
                fillPath.lineTo(x, y)
                fillPath.lineTo(x, bottom)
                fillPath.close()
            } else {
                linePath.lineTo(x, y)
                fillPath.lineTo(x, y)
            }
        }
    }

    private fun drawHighlight(canvas: Canvas) {
        if (highlightIndex < 0 || highlightIndex >= values.size) return
        val left = plotLeft
        val right = dp(353f)
        val top = dp(6f)
        val bottom = dp(134f)
        // Uses the same x and y formulas as the path builders, so the dot sits on the drawn point.
        val x = if (values.size <= 1) {
            (left + right) / 2f
        } else {
            left + (right - left) * highlightIndex / (values.size - 1)
        }
        val y = top + (bottom - top) * (1f - normalize(values[highlightIndex]))

        canvas.drawLine(x, top, x, bottom, highlightPaint)
        canvas.drawCircle(x, y, dp(2.5f), dotPaint)
        drawTooltip(canvas, x, y)
    }

    private fun drawTooltip(canvas: Canvas, anchorX: Float, anchorY: Float) {
        // Checks the raw highlight lines but draws the formatted tooltip lines.
        if (highlightLine1.isEmpty() && highlightLine2.isEmpty()) return
        val paddingX = dp(8f)
        val paddingY = dp(4f)
        val gap = dp(4f)
        val lineHeight = -tooltipTextPaint.fontMetrics.ascent + tooltipTextPaint.fontMetrics.descent
        val text1 = tooltipLine1
        val text2 = tooltipLine2
        val textW = max(tooltipTextPaint.measureText(text1), tooltipTextPaint.measureText(text2))
        val tipW = textW + paddingX * 2
        // Two text lines, the gap between them, and vertical padding above and below.
        val tipH = paddingY * 2 + lineHeight * 2 + gap
        var left = plotLeft
        val right = dp(353f)
        val x = anchorX + dp(8f)
        // Placed 8dp right of the point; if that overflows the right edge it flips to 8dp left of
        // the point, and it is then clamped so it never starts left of plotLeft.
        val posX = if (x + tipW > right) {
            anchorX - dp(8f) - tipW
        } else {
            x
        }
        val tooltipX = if (posX < left) left else posX
        var tooltipY = anchorY - tipH / 2f
        // Centred vertically on the point, then clamped into the 6..134 dp plot band.
        if (tooltipY < dp(6f)) tooltipY = dp(6f)
        if (tooltipY + tipH > dp(134f)) tooltipY = dp(134f) - tipH

        tooltipRect.set(tooltipX, tooltipY, tooltipX + tipW, tooltipY + tipH)
        canvas.drawRoundRect(tooltipRect, dp(4f), dp(4f), tooltipBackgroundPaint)
        val adjustX = tooltipX + paddingX
        val baseline1 = tooltipY + paddingY - tooltipTextPaint.fontMetrics.ascent
        canvas.drawText(text1, adjustX, baseline1, tooltipTextPaint)
        // Only the second line is bold; the flag is reset so the next draw starts with regular
        // text.
        tooltipTextPaint.isFakeBoldText = true
        canvas.drawText(text2, adjustX, baseline1 + lineHeight + gap, tooltipTextPaint)
        tooltipTextPaint.isFakeBoldText = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no data the view does not consume touches, so the parent keeps its normal
        // behaviour.
        if (values.isEmpty()) return super.onTouchEvent(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over a horizontal drag across the chart.
                parent?.requestDisallowInterceptTouchEvent(true)
                highlightAt(event.x)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                highlightAt(event.x)
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // The highlight stays visible after the finger lifts; nothing here clears it.
                performClick()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun highlightAt(x: Float) {
        // Converts the touch position from view pixels into the logical 353dp space used for
        // drawing.
        val scaledX = x / (width / dp(353f))
        val left = plotLeft
        val right = dp(353f)
        val index = when {
            scaledX <= left -> 0
            scaledX >= right -> values.size - 1
            else -> {
                // Truncation picks the point at or to the left of the finger, not the nearest one;
                // example with plotLeft 40, right 353, five values and scaledX 200 gives 2.04, so
                // index 2.
                val rawIndex = ((scaledX - left) / (right - left) * (values.size - 1)).toInt()
                rawIndex.coerceIn(0, values.size - 1)
            }
        }
        // Repeated move events over the same point trigger no redraw.
        if (index != highlightIndex) {
            highlightIndex = index
            // A per-point label is preferred, then the x label at that index, then empty text.
            val rawLabel = pointTimeLabels.getOrNull(index) ?: xLabels.getOrNull(index) ?: ""
            val rawValue = values.getOrNull(index)
            setHighlight(
                index,
                rawLabel,
                rawValue?.let { formatValue(it) } ?: ""
            )
        }
    }

    /**
     * computeRange keeps maxValue above minValue, so the divisor is never zero; results run from 0
     * at minValue to 1 at maxValue.
     */
    private fun normalize(value: Double): Float = ((value - minValue) / (maxValue - minValue)).toFloat()

    /**
     * Uses scaledDensity so text follows the user's font-size setting, unlike dp().
     */
    private fun sp(value: Float): Float = value * resources.displayMetrics.scaledDensity

    private fun formatValue(value: Double): String =
        value.toString().formatDecimal(digits)

    /**
     * Measures the same five tick values drawGrid prints and rounds the widest width up to a whole
     * unit.
     */
    private fun updateAxisWidth() {
        var maxLabelWidth = 0f
        for (i in 0..4) {
            val value = maxValue + (minValue - maxValue) * (i.toFloat() / 4)
            maxLabelWidth = max(maxLabelWidth, yLabelPaint.measureText(formatValue(value)))
        }
        val labelWidth = ceil(maxLabelWidth.toDouble()).toFloat()
        plotLeft = max(dp(40f), labelWidth + dp(4f))
    }

    private fun updateTooltipText() {
        val reversed = DeviceInfo.isReversed
        val line1 = if (reversed && highlightLine1.contains(" ")) highlightLine1.split(" ").reversed().joinToString(" ") else highlightLine1
        val line2 = if (highlightLine2.isNotEmpty()) {
            if (reversed) {
                "$quoteCurrency $highlightLine2"
            } else {
                "$highlightLine2 $quoteCurrency"
            }
        } else {
            // With no value text the currency is left out, so no lone currency is shown.
            highlightLine2
        }
        tooltipLine1 = line1
        tooltipLine2 = line2
    }

    companion object {
        @JvmStatic
        fun getLineColor(): Int = 0xFF00A108.toInt()
    }
}
