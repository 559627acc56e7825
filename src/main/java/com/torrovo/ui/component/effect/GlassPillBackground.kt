/*
 * Paints a rounded-rect pill of fill, a blurred glow stroke and a thin border, all beneath its
 * children, since dispatchDraw draws every layer before calling super. Attributes are read once in
 * init into private fields and then copied into the paints. onSizeChanged computes the rectangle
 * and the corner radius that all three draws share.
 */
package com.torrovo.ui.component.effect

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torrovo.ui.R

@Deprecated("testing")
class GlassPillBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Pill rectangle inset from the view edges; it is set only in onSizeChanged.
     */
    private val bounds = RectF()

    /**
     * Values of 900 px or more are replaced by half the pill height on a size change.
     */
    private var cornerRadius = dpToPx(999f)
    private var borderWidth = dpToPx(0.5f)
    private var glowSize = dpToPx(10f)

    private var fillColor = Color.parseColor("#0F0F0F15")
    private var borderColor = 0x66FFFFFF
    private var glowColor = 0xCCFFFFFF.toInt()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        /* Cho phép View tự vẽ lên canvas nằm dưới các view con */
        setWillNotDraw(false)

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.GlassPillBackground)
            cornerRadius = ta.getDimension(R.styleable.GlassPillBackground_gp_cornerRadius, cornerRadius)
            borderWidth = ta.getDimension(R.styleable.GlassPillBackground_gp_borderWidth, borderWidth)
            glowSize = ta.getDimension(R.styleable.GlassPillBackground_gp_glowSize, glowSize)
            fillColor = ta.getColor(R.styleable.GlassPillBackground_gp_fillColor, fillColor)
            borderColor = ta.getColor(R.styleable.GlassPillBackground_gp_borderColor, borderColor)
            glowColor = ta.getColor(R.styleable.GlassPillBackground_gp_glowColor, glowColor)
            ta.recycle()
        }

        /* quan trọng: tắt hardware layer để BlurMaskFilter hoạt động. */
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        fillPaint.style = Paint.Style.FILL
        fillPaint.color = fillColor

        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor

        glowPaint.style = Paint.Style.STROKE
        // The glow stroke has the same width as the border; its NORMAL blur of glowSize spreads it
        // both inward and outward.
        glowPaint.strokeWidth = borderWidth
        glowPaint.color = glowColor
        glowPaint.maskFilter = BlurMaskFilter(glowSize, BlurMaskFilter.Blur.NORMAL)

        /*
         * Padding mỗi bên = borderWidth + glowSize để con view không bị chạm vào viền / glow.
         */
        val p = (borderWidth + glowSize).toInt()
        // Only left and right are padded, and the sum is truncated: at density 2, 1 + 20 gives 21
        // px.
        setPadding(p, 0, p, 0)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the stroke plus the blur radius keeps the stroke's outer half and its blur inside
        // the view: 0.5 + 20 = 20.5 px at density 2.
        val inset = borderWidth / 2f + glowSize
        bounds.set(inset, inset, w - inset, h - inset)
        // For a 64 px tall view at density 2, the height is 64 − 41 = 23 px, giving an 11.5 px
        // radius and round ends.
        if (cornerRadius >= 900f) {
            cornerRadius = bounds.height() / 2f
        }
    }

    /** Vẽ nền, glow, viền trước khi con view được vẽ. */
    private fun drawLayers(canvas: Canvas) {
        // Fill goes first, then the blurred glow over it, then the border on top so the sharp line
        // sits over its own blur.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, glowPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        drawLayers(canvas)
        // Children draw after every layer, so they cover the pill.
        super.dispatchDraw(canvas)
    }

    private fun dpToPx(v: Float): Float = v * resources.displayMetrics.density
}
