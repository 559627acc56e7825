/*
 * Draws a translucent pill behind its children and then strokes a border and a blurred glow over
 * them. The glow's shader lights the stroke only around the bottom-right and top-left corner
 * directions. The fill is drawn in an offscreen layer and partly erased by a blurred copy of the
 * pill shifted up and left, so it stays strongest along the bottom and right edges. Attributes are
 * read once in init and copied into the paints there. onSizeChanged derives the pill rectangle,
 * resolves the corner radius and rebuilds the sweep shader, and dispatchDraw layers fill, children
 * and strokes in that order.
 */
package com.torrovo.ui.component.effect

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torrovo.ui.R
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.max

/**
 * ViewGroup hình viên thuốc trong mờ: bóng trong, viền và glow sáng tại hai góc chéo.
 */
class DirectionalGlassPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pill rectangle in view pixels, inset so the strokes and their blur stay inside the view; set
     * in onSizeChanged and shared by every draw step and by the sweep shader's centre and corner
     * angles.
     */
    private val bounds = RectF()

    /**
     * A value of 900 px or more means fully round: onSizeChanged replaces it with half the pill
     * height.
     */
    var cornerRadius = dpToPx(999f)
    /**
     * The paints copy these values only during init, while onSizeChanged rereads borderWidth and
     * glowSize for the inset.
     */
    var borderWidth = dpToPx(0.75f)
    var glowSize = dpToPx(8f)
    var fillColor = 0x33000000
    var borderColor = 0x33FFFFFF
    var highlightColor = 0xCCFFFFFF.toInt()
    var innerShadowSize = dpToPx(6f)
    var innerShadowDx = dpToPx(3f)
    var innerShadowDy = dpToPx(3f)
    var innerShadowColor = 0x77000000

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        // Drawing in software keeps the BlurMaskFilter on the glow and shadow paints in effect.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DirectionalGlassPillView)
            cornerRadius = ta.getDimension(R.styleable.DirectionalGlassPillView_gp_cornerRadius, cornerRadius)
            borderWidth = ta.getDimension(R.styleable.DirectionalGlassPillView_gp_borderWidth, borderWidth)
            glowSize = ta.getDimension(R.styleable.DirectionalGlassPillView_gp_glowSize, glowSize)
            fillColor = ta.getColor(R.styleable.DirectionalGlassPillView_gp_fillColor, fillColor)
            borderColor = ta.getColor(R.styleable.DirectionalGlassPillView_gp_borderColor, borderColor)
            highlightColor = ta.getColor(R.styleable.DirectionalGlassPillView_gp_highlightColor, highlightColor)
            innerShadowSize = ta.getDimension(R.styleable.DirectionalGlassPillView_gp_innerShadowSize, innerShadowSize)
            innerShadowDx = ta.getDimension(R.styleable.DirectionalGlassPillView_gp_innerShadowDx, innerShadowDx)
            innerShadowDy = ta.getDimension(R.styleable.DirectionalGlassPillView_gp_innerShadowDy, innerShadowDy)
            innerShadowColor = ta.getColor(R.styleable.DirectionalGlassPillView_gp_innerShadowColor, innerShadowColor)
            ta.recycle()
        }

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor

        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor

        glowPaint.style = Paint.Style.STROKE
        // The glow line is 2.2 times the border, e.g. a 1.5 px border at density 2 gives 3.3 px
        // before blur; its colour comes from the sweep shader.
        glowPaint.strokeWidth = borderWidth * 2.2f
        glowPaint.maskFilter = BlurMaskFilter(glowSize, BlurMaskFilter.Blur.NORMAL)

        innerShadowPaint.style = Paint.Style.FILL
        innerShadowPaint.color = innerShadowColor
        // Drawn with DST_OUT, this paint erases by its alpha alone, so only innerShadowColor's
        // alpha changes the result.
        innerShadowPaint.maskFilter = BlurMaskFilter(innerShadowSize, BlurMaskFilter.Blur.NORMAL)

        // Insets children horizontally only, truncated to whole pixels: at density 2, 16 + 1.5
        // gives 17 px.
        val inset = (glowSize + borderWidth).toInt()
        setPadding(inset, 0, inset, 0)
        clipToPadding = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half of the wider stroke lies outside the path, so it is added to the blur radius: 16 +
        // 3.3 / 2 = 17.65 px at density 2.
        val inset = glowSize + max(borderWidth, glowPaint.strokeWidth) / 2f
        bounds.set(inset, inset, w - inset, h - inset)
        // For a 56 px tall view at density 2, the bounds are 56 − 35.3 = 20.7 px high, giving a
        // 10.35 px radius and semicircular ends.
        if (cornerRadius >= 900f) cornerRadius = bounds.height() / 2f
        updateSweepGradient()
    }

    private fun drawInnerShadow(canvas: Canvas) {
        // The offscreen layer is clipped to bounds, so DST_OUT erases only the fill drawn here and
        // not what is already on the canvas beneath the view.
        val checkpoint = canvas.saveLayer(bounds, null)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        // The shifted blurred pill removes fill in proportion to its alpha. The fill survives
        // fully only where the shift uncovers it, along the bottom and right edges, and fades
        // across the blur.
        innerShadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.save()
        canvas.translate(-innerShadowDx, -innerShadowDy)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, innerShadowPaint)
        canvas.restore()
        // Clears the mode so the paint is not left in DST_OUT.
        innerShadowPaint.xfermode = null
        // Composites the remaining fill onto the view's canvas.
        canvas.restoreToCount(checkpoint)
    }

    private fun updateSweepGradient() {
        val centerX = bounds.centerX()
        val centerY = bounds.centerY()
        // If the view is smaller than twice the inset, the bounds are empty or inverted and the
        // previous shader is kept.
        if (bounds.width() <= 0f || bounds.height() <= 0f) return

        // Keeps the same RGB with zero alpha, so the fades lower opacity without blending toward
        // black.
        val transparent = highlightColor and 0x00FFFFFF
        // Width on each side of a corner direction, measured as a fraction of a full turn, over
        // which the highlight fades.
        val thresholdWidth = 0.027777778f
        // With y pointing down, atan2 grows clockwise from the +x axis, the same start and
        // direction as SweepGradient, so a corner angle maps straight onto a sweep position.
        val bottomRightAngle = atan2(bounds.bottom - centerY, bounds.right - centerX)
        val topLeftAngle = atan2(bounds.top - centerY, bounds.left - centerX)
        // For 200 × 50 bounds, the bottom-right corner is atan2(25, 100) = 0.245 rad, or 0.039;
        // the top-left is −2.897 rad, or 0.539.
        val brStart = normalizeAngle(bottomRightAngle)
        val tlStart = normalizeAngle(topLeftAngle)
        val bottomRightEnd = clamp01(brStart - thresholdWidth)
        val bottomRightStart = clamp01(brStart)
        val bottomRightTransition = clamp01(brStart + thresholdWidth)
        val topLeftEnd = clamp01(tlStart - thresholdWidth)
        val topLeftStart = clamp01(tlStart)
        val topLeftTransition = clamp01(tlStart + thresholdWidth)

        // With the example, the stops are 0, 0.011, 0.039, 0.067, 0.289, 0.511, 0.539, 0.567 and
        // 1. They must increase, and the midpoint stop holds transparency between the two peaks.
        val positions = floatArrayOf(
            0f, bottomRightEnd, bottomRightStart, bottomRightTransition,
            clamp01((bottomRightTransition + topLeftEnd) / 2f),
            topLeftEnd, topLeftStart, topLeftTransition, 1f
        )

        val colors = intArrayOf(
            transparent,
            transparent,
            highlightColor,
            transparent,
            transparent,
            transparent,
            highlightColor,
            transparent,
            transparent
        )

        // The shader's colours replace any colour set on the glow paint.
        glowPaint.shader = SweepGradient(centerX, centerY, colors, positions)
    }

    private fun drawBorders(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
        // The glow is drawn after the border, so its blur lies over the crisp line.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, glowPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Fill and erase go under the children, and both strokes go over them.
        drawInnerShadow(canvas)
        super.dispatchDraw(canvas)
        drawBorders(canvas)
    }

    private fun dpToPx(v: Float): Float = v * resources.displayMetrics.density

    /**
     * Wraps radians into [0, 2π) and divides by 2π, e.g. −2.897 + 6.283 = 3.386, which gives
     * 0.539.
     */
    private fun normalizeAngle(radians: Float): Float {
        var angle = radians
        while (angle < 0f) angle += (2.0 * PI).toFloat()
        while (angle >= (2.0 * PI).toFloat()) angle -= (2.0 * PI).toFloat()
        return angle / (2.0 * PI).toFloat()
    }

    /**
     * Keeps the highlight stops inside 0..1 when a corner angle lies within the threshold of 0 or
     * of a full turn.
     */
    private fun clamp01(value: Float): Float {
        return when {
            value < 0f -> 0f
            value > 1f -> 1f
            else -> value
        }
    }
}
