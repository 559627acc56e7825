/*
 * Draws a glass pill: a fill partly erased by a blurred, shifted copy of itself beneath the
 * children, then a halo and border over them. The halo fades from top-left to bottom-right.
 * Attributes are read once in init into private fields and the paints. onSizeChanged computes the
 * rectangle and corner radius that every draw uses and builds the glow's linear shader from them,
 * so drawing before the first size change has no shader or bounds.
 */
package com.torrovo.ui.component.effect

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torrovo.ui.R

/**
 *  ViewGroup Glass morphism với LinearGradient directional glow và bóng trong.
 */
@Deprecated("testing")
class GlassPillDirectionalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pill rectangle shared by the fill, the erase, the halo and the border; it is set in
     * onSizeChanged.
     */
    private val bounds = RectF()

    // Thuộc tính đầy đủ giống attrs
    private var cornerRadius = dpToPx(999f)
    /**
     * Read in init for the paint, the padding and the onSizeChanged inset.
     */
    private var borderWidth = dpToPx(1f)
    private var glowSize    = dpToPx(10f)
    private var fillColor   = 0xFFFFFF0A.toInt()
    private var borderColor = 0x66FFFFFF           // 40% trắng
    private var glowColor   = 0xB0FFFFFF.toInt()  // ~69% trắng

    // tham số inner shadow (bóng trong)
    private var innerShadowSize = dpToPx(8f)
    private var innerShadowDx   = dpToPx(3f)
    private var innerShadowDy   = dpToPx(3f)
    private var innerShadowColor = 0xAA000000.toInt()   // ~67% đen

    private val fillPaint        = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint      = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint        = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        // A software layer keeps the BlurMaskFilter on the glow and shadow paints in effect.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.GlassPillDirectionalView)
            cornerRadius    = ta.getDimension(R.styleable.GlassPillDirectionalView_gp_cornerRadius,    cornerRadius)
            borderWidth     = ta.getDimension(R.styleable.GlassPillDirectionalView_gp_borderWidth,     borderWidth)
            glowSize        = ta.getDimension(R.styleable.GlassPillDirectionalView_gp_glowSize,        glowSize)
            fillColor       = ta.getColor(R.styleable.GlassPillDirectionalView_gp_fillColor,           fillColor)
            borderColor     = ta.getColor(R.styleable.GlassPillDirectionalView_gp_borderColor,         borderColor)
            glowColor       = ta.getColor(R.styleable.GlassPillDirectionalView_gp_glowColor,           glowColor)
            innerShadowSize  = ta.getDimension(R.styleable.GlassPillDirectionalView_gp_innerShadowSize,  innerShadowSize)
            innerShadowDx    = ta.getDimension(R.styleable.GlassPillDirectionalView_gp_innerShadowDx,    innerShadowDx)
            innerShadowDy    = ta.getDimension(R.styleable.GlassPillDirectionalView_gp_innerShadowDy,    innerShadowDy)
            innerShadowColor = ta.getColor(R.styleable.GlassPillDirectionalView_gp_innerShadowColor, innerShadowColor)
            ta.recycle()
        }

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor

        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor

        glowPaint.style = Paint.Style.STROKE
        glowPaint.strokeWidth = borderWidth
        glowPaint.color = glowColor
        // OUTER draws only the blur outside the stroke's shape, so the halo surrounds the line
        // without covering it.
        glowPaint.maskFilter = BlurMaskFilter(glowSize, BlurMaskFilter.Blur.OUTER)

        innerShadowPaint.style = Paint.Style.FILL
        innerShadowPaint.color = innerShadowColor
        // Used with DST_OUT, so only its alpha decides how much fill is erased.
        innerShadowPaint.maskFilter = BlurMaskFilter(innerShadowSize, BlurMaskFilter.Blur.NORMAL)

        // Pads only left and right, truncated: at density 2, 2 + 20 gives 22 px; clipToPadding
        // false leaves children free to draw there.
        val inset = (borderWidth + glowSize).toInt()
        setPadding(inset, 0, inset, 0)
        clipToPadding = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outer half of the stroke plus the blur radius fits inside the view: 1 + 20 = 21 px
        // at density 2.
        val inset = borderWidth / 2f + glowSize
        bounds.set(inset, inset, w - inset, h - inset)
        // On the first size change a 900 px or larger radius becomes half the bounds height, e.g.
        // 60 px tall gives (60 − 42) / 2 = 9 px.
        if (cornerRadius >= 900f) cornerRadius = bounds.height() / 2f

        // glow nhạt dần từ góc trên-trái xuống góc dưới-phải.
        glowPaint.shader = LinearGradient(
            bounds.left,  bounds.top,
            bounds.right, bounds.bottom,
            intArrayOf(glowColor, glowColor and 0x00FFFFFF),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    // fill → inner shadow → viền/glow (theo đúng thứ tự đó)
    private fun drawInnerShadow(canvas: Canvas) {
        // The layer is clipped to bounds, so DST_OUT below removes only this fill and not the
        // canvas behind the view.
        val layer = canvas.saveLayer(bounds, null)
        // Bước 1: vẽ lấp đầy để xác định vùng trong của viên thuốc
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        // Bước 2: đục bớt phần lấp đầy bằng hình đã làm mờ và dịch lệch
        innerShadowPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        // The save and translate shift only the erasing shape up and left. Fill survives along the
        // bottom and right edges and thins where the blurred copy overlaps it.
        canvas.save()
        canvas.translate(-innerShadowDx, -innerShadowDy)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, innerShadowPaint)
        canvas.restore()
        // Clears DST_OUT so the paint's mode does not persist.
        innerShadowPaint.xfermode = null
        // Composites what is left of the fill onto the view's canvas.
        canvas.restoreToCount(layer)
    }

    private fun drawBorderAndGlow(canvas: Canvas) {
        // The halo is drawn first, then the border over it.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, glowPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Fill stays below the children, while halo and border are drawn on top of them.
        drawInnerShadow(canvas)
        super.dispatchDraw(canvas)
        drawBorderAndGlow(canvas)
    }

    private fun dpToPx(v: Float): Float = v * resources.displayMetrics.density
}
