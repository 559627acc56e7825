/*
 * Draws a filled rounded rectangle whose stroke covers only the top edge and the upper half of
 * each top corner. That stroke fades to transparent toward its left and right ends. onBoundsChange
 * rebuilds the cached stroke path and the horizontal gradient shader for the new size, and draw
 * fills the cached rect and strokes the cached path. Alpha and color filter are set on both paints
 * together.
 */
package unnamed

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.math.min

class ShadowRoundRectDrawable(
    fillColor: Int,
    private var strokeColor: Int,
    private val cornerRadius: Float,
    private val strokeWidth: Float,
    private val shadowRadius: Float = cornerRadius,
) : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@ShadowRoundRectDrawable.strokeWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = strokeColor
    }
    // 内容区使用的几何缓存
    private val bounds = RectF()
    private val strokeContourPath = Path()

    // 快速哨兵，避免每帧重复分配
    private val arcRectLeftSentinel = RectF()
    private val arcRectRightSentinel = RectF()

    /**
     * Setting a color also sets the fill alpha to that color's own alpha, which replaces any value
     * from setAlpha. The drawable is invalidated only when the color changes.
     */
    fun setFillColor(@ColorInt fillColor: Int) {
        if (fillPaint.color != fillColor) {
            fillPaint.color = fillColor
            invalidateSelf()
        }
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getAlpha(): Int = fillPaint.alpha

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updatePath(bounds)
        updateShadow(bounds)
    }

    /**
     * Path coordinates are inset by half the stroke width so the stroke stays inside the bounds,
     * and the radius is first capped at half the shorter side. For 200x40 bounds, cornerRadius 30
     * and strokeWidth 4, maxR is 20 and r is 18.
     */
    private fun updatePath(bounds: Rect) {
        // 边界
        this.bounds.set(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat())

        val s = strokeWidth
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()
        val maxR = min(w, h) / 2f
        val r = (cornerRadius.coerceAtMost(maxR) - (s / 2)).coerceAtLeast(0f)

        val startX = bounds.left.toFloat() + (s / 2)
        val startY = bounds.top.toFloat() + (s / 2)
        val centerX = bounds.right.toFloat() - (s / 2)

        strokeContourPath.reset()
        // With no room for a corner, the stroke becomes a straight line across the top.
        if (r <= 0f) {
            strokeContourPath.moveTo(startX, startY)
            strokeContourPath.lineTo(centerX, startY)
            return
        }
        val arc90 = 90f

        arcRectLeftSentinel.set(startX, startY, startX + 2 * r, startY + 2 * r)
        arcRectRightSentinel.set(centerX - 2 * r, startY, centerX, startY + 2 * r)
        // The top line runs between the arc tangent points. The right arc goes from 270 degrees
        // (top) 90 degrees clockwise down to the right side. The left arc goes from 180 degrees
        // (left side) up to the top, so only the upper corners are traced.
        strokeContourPath.moveTo(startX + r, startY)
        strokeContourPath.lineTo(centerX - r, startY)
        strokeContourPath.addArc(arcRectRightSentinel, 270f, arc90)
        strokeContourPath.moveTo(startX + r, startY)
        strokeContourPath.addArc(arcRectLeftSentinel, 180f, arc90)
    }

    @SuppressLint("UseKtx") // 避免工具链噪音
    private fun updateShadow(bounds: Rect) {
        // 防止除零
        val contentW = bounds.width().toFloat()
        // Without width or radius, the stroke is drawn in its plain color.
        if (contentW <= 0f || shadowRadius <= 0f) {
            strokePaint.shader = null
            return
        }

        // 固定渐变长度为 radius，center 只吃掉剩余区域
        // 原理：当 radius <= contentW/2 时，左右边的渐变带不重叠，中心纯色占据中间区域
        val r = shadowRadius.coerceAtMost(contentW / 2f)
        // Example: for contentW 200 and shadowRadius 30, fadeLen is 0.15 and the stops are 0,
        // 0.15, 0.85 and 1. A shadowRadius of 150 is capped to 100, giving stops 0, 0.5, 0.5 and
        // 1.
        val fadeLen = (r / contentW).coerceIn(0f, 0.5f)  // 归一化并限制在 [0,0.5] 之间
        val opaque = strokeColor          // 纯色（含 alpha）
        val transparent = opaque and 0x00FFFFFF // 同色 alpha=0，避免发灰

        // 水平渐变：左透明 -> opaque -> opaque -> 右透明
        strokePaint.shader = LinearGradient(
            bounds.left.toFloat(), bounds.top.toFloat(),
            bounds.right.toFloat(), bounds.top.toFloat(), // 仅水平方向
            intArrayOf(transparent, opaque, opaque, transparent),
            floatArrayOf(0f, fadeLen, 1f - fadeLen, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        val b = getBounds()
        if (b.isEmpty || b.width() <= 0 || b.height() <= 0) {
            return // 跳过无效边界的绘制
        }

        // 检查 RectF bounds 是否有效（排除可能导致异常的值）
        val validBounds = bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0

        // 如果边界无效，重新计算边界和路径
        if (!validBounds) {
            // Only the rect and path are rebuilt here; the stroke shader stays as onBoundsChange
            // last set it.
            updatePath(b)
        }

        // 绘制圆角矩形（填充）
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)

        // 绘制边框（只画顶部）- 仅在线宽>0时绘制
        if (strokeWidth > 0f) {
            canvas.drawPath(strokeContourPath, strokePaint)
        }
    }
}
