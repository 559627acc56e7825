package com.torrovo.ui.component.effect

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * viên thuốc có hiệu ứng lồi.
 */
class ShadowPillLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val fillTopColor = Color.parseColor("#1AEFF1F5")
    private val fillBottomColor = Color.parseColor("#1AFFFFFF")
    private val borderTopColor = Color.parseColor("#FFFFFF")
    private val borderBottomColor = Color.parseColor("#D1D5DB")
    private val shadowColor = Color.parseColor("#1A000000")

    /**
     * Raw pixels, not scaled by display density.
     */
    private val borderWidth = 3f
    private val shadowRadius = 30f
    private val shadowOffsetY = 15f

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val bounds = RectF()
    private val outlinePath = Path()

    init {
        // Cho phép ViewGroup tự vẽ lên background của chính nó
        setWillNotDraw(false)
        // A shadow layer on non-text shapes is drawn only in software rendering on older API
        // levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setupPaints()
    }

    private fun setupPaints() {
        fillPaint.style = Paint.Style.FILL

        // The shadow follows this paint's alpha, so the low-alpha fill color keeps the cast shadow
        // faint.
        shadowPaint.color = fillBottomColor
        shadowPaint.style = Paint.Style.FILL
        // Thêm shadow tự nhiên cho dáng lồi nhẹ
        shadowPaint.setShadowLayer(shadowRadius, 0f, shadowOffsetY, shadowColor)

        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Thu nhỏ bounds bao gồm cả phần padding của container
        bounds.set(
            paddingLeft + borderWidth,
            paddingTop + borderWidth,
            w - paddingRight - borderWidth,
            h - paddingBottom - borderWidth - (shadowOffsetY / 2)
        )

        // Gradient nền: Từ trắng xám nhạt sang trắng
        val fillGradient = LinearGradient(
            0f, bounds.top, 0f, bounds.bottom,
            fillTopColor, fillBottomColor,
            Shader.TileMode.CLAMP
        )
        fillPaint.shader = fillGradient

        // Gradient viền: Từ trắng tinh xuống xám bạc
        val borderGradient = LinearGradient(
            0f, bounds.top, 0f, bounds.bottom,
            borderTopColor, borderBottomColor,
            Shader.TileMode.CLAMP
        )
        borderPaint.shader = borderGradient
    }

    // Vẽ trực tiếp lên nền của ViewGroup, dưới các view con
    override fun onDraw(canvas: Canvas) {
        // Recomputed on every draw, so the ends stay fully round at any height.
        val cornerRadius = bounds.height() / 2f

        outlinePath.reset()
        outlinePath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)

        // 1. Vẽ Bóng đổ (Shadow)
        canvas.drawPath(outlinePath, shadowPaint)

        // 2. Vẽ Nền chìm (Fill)
        canvas.drawPath(outlinePath, fillPaint)

        // 3. Vẽ Viền cong
        canvas.drawPath(outlinePath, borderPaint)
    }
}
