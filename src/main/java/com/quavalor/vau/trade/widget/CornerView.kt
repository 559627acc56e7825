/*
 * A View with two drawing modes. In corner style it paints the top half black and the bottom half
 * white, then covers the whole view with the theme's mainLayoutBg color using 32dp rounded top
 * corners. The black and white therefore show only in the corner cut-outs. Any other style fills
 * the view with solidColor, and setStyle switches the mode and redraws.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.ColorResolver
import unnamed.DensityUtils2

class CornerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Every value other than STYLE_CORNER takes the drawSolid path, including
         * STYLE_TRANSPARENT.
         */
        const val STYLE_CORNER = 0
        const val STYLE_TRANSPARENT = 1
    }

    /**
     * The paint, rect and path are shared by both draw methods and reused on every frame. The
     * color is set before each fill.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val rect = RectF()
    private val path = Path()
    private var style = STYLE_CORNER
    /**
     * Converted to pixels once at construction.
     */
    private val cornerRadius = DensityUtils2.dpToPx(32)

    /**
     * 0 is Color.TRANSPARENT, so drawSolid paints nothing visible with this value.
     */
    private var solidColor = 0
    /**
     * Resolved from the theme once at construction.
     */
    private var cornerColor = ColorResolver.getAttrColor(context, com.quavalor.vau.common.R.attr.mainLayoutBg)

    private fun drawCorner(canvas: Canvas) {
        // cornerRadius is already in pixels
        val radius = cornerRadius

        // 1. 下半部分填充白色 (FFFFFF)
        paint.color = Color.WHITE
        // Example: with height 200px and a 96px radius, the corner cut-outs span y 0 to 96, inside
        // the black half 0 to 100, so no white shows. A radius larger than half the height would
        // expose white in the lower part of each cut-out.
        rect.set(0f, height / 2f, width.toFloat(), height.toFloat())
        canvas.drawRect(rect, paint)

        // 2. 上半部分填充黑色 (#000000)
        paint.color = Color.BLACK
        rect.set(0f, 0f, width.toFloat(), height / 2f)
        canvas.drawRect(rect, paint)

        // 3. 根据 mainLayoutBg 填充颜色
        paint.color = cornerColor

        // 绘制上方圆角矩形路径
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())

        // 仅设置上方的两个角为圆角，下方为直角
        val radii = floatArrayOf(
            radius, radius, // top left
            radius, radius, // top right
            0f, 0f,        // bottom right
            0f, 0f         // bottom left
        )

        // Radii are x,y pairs, clockwise from top-left, so only the top two corners are rounded.
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    private fun drawSolid(canvas: Canvas) {
        // 1. 根据 solidColor 填充颜色
        paint.color = solidColor
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRect(rect, paint)
    }

    override fun onDraw(canvas: Canvas) {
        if (style == STYLE_CORNER) {
            drawCorner(canvas)
        } else {
            drawSolid(canvas)
        }
    }

    fun setStyle(style: Int) {
        this.style = style
        // invalidate schedules onDraw so the new style is painted.
        invalidate()
    }
}
