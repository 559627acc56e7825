/*
 * Draws a circular progress ring with a centered "completed/total" label such as "2/5".
 * setProgress clamps its inputs and setColors replaces the theme colors; both call invalidate so
 * onDraw repaints. onDraw draws the full track first, then a progress arc starting at 90 degrees,
 * which is the bottom of the ring because Android angles run clockwise from three o'clock. The
 * label is drawn only when total is positive. Sizes are given in dp or sp and converted to pixels
 * once, at construction.
 */
package com.quavalor.vau.user.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import unnamed.ThemeColors

class KycProgressRingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both counts stay at 0 or above; progress is capped at total only when total is positive.
     */
    private var progress = 0
    private var total = 0

    // -- 样式配置 --
    // 线条宽度 (dp)
    private val strokeWidth = 5f.dpToPx()
    // 文字之间的间距 (dp)
    private val textGap = 2f.dpToPx()

    // 颜色
    private var trackColor = ThemeColors.borderPrimaryColor()
    /**
     * The colors are kept alongside the paints that copy them at construction; setColors updates
     * both together.
     */
    private var progressColor = ThemeColors.defaultContentColor()
    private var numeratorColor = ThemeColors.defaultContentColor()
    private var denominatorColor =  ThemeColors.contentTertiaryColor()

    // 画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The this@ qualifier is needed because inside apply the bare name means the Paint's own
        // property; the view's value must be declared above, since properties initialize in
        // declaration order.
        strokeWidth = this@KycProgressRingView.strokeWidth
        // Round caps make both ends of the progress arc rounded.
        strokeCap = Paint.Cap.ROUND
        color = trackColor
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@KycProgressRingView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = progressColor
    }

    // 数字画笔 (粗体，大字号)
    private val numeratorPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = numeratorColor
        textSize = 30f.spToPx()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // Left alignment lets drawProgressText place each piece at a computed x.
        textAlign = Paint.Align.LEFT // 左对齐，组合宽度手动计算
    }

    // 斜杠和分母画笔 (粗体，小字号)
    private val denominatorPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = denominatorColor
        textSize = 16f.spToPx()
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        textAlign = Paint.Align.LEFT
    }

    /**
     * Reused on every draw so onDraw allocates nothing for the arc bounds.
     */
    private val arcRect = RectF()

    /**
     * 更新进度和总数
     */
    fun setProgress(completed: Int, total: Int) {
        // Examples: (7, 5) becomes 5/5, (-2, 3) becomes 0/3, and (3, 0) keeps progress 3 but draws
        // neither arc nor label because total is 0.
        this.progress = completed.coerceAtLeast(0)
        this.total = total.coerceAtLeast(0)

        if (this.total > 0 && this.progress > this.total) {
            this.progress = this.total
        }
        invalidate()
    }

    /**
     * 设置颜色
     */
    fun setColors(
        @ColorInt track: Int? = null,
        @ColorInt progress: Int? = null,
        @ColorInt numerator: Int? = null,
        @ColorInt denominator: Int? = null
    ) {
        track?.let {
            this.trackColor = it
            this.trackPaint.color = it
        }
        progress?.let {
            this.progressColor = it
            this.progressPaint.color = it
        }
        numerator?.let {
            this.numeratorColor = it
            this.numeratorPaint.color = it
        }
        denominator?.let {
            this.denominatorColor = it
            this.denominatorPaint.color = it
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()

        // A view with zero width or height is not laid out yet, so there is nothing to draw.
        if (width <= 0 || height <= 0) return

        // 1. 绘制进度环 (确保圆形居中)
        val padding = strokeWidth / 2f
        // Inset by half the stroke so the stroke stays inside the view. At density 3 the stroke is
        // 15 px and the inset 7.5, so a 100×100 view gets 7.5..92.5; a view that is not square
        // draws an oval.
        arcRect.set(padding, padding, width - padding, height - padding)

        // 绘制背景轨道
        canvas.drawArc(arcRect, 0f, 360f, false, trackPaint)

        // 绘制进度
        if (total > 0 && progress > 0) {
            // Example: 2 of 5 gives 144 degrees, swept clockwise from the bottom.
            val sweepAngle = progress * 360f / total
            canvas.drawArc(arcRect, 90f, sweepAngle, false, progressPaint)
        }

        // 2. 绘制数字 (组合绘制)
        if (total > 0) {
            drawProgressText(canvas, width, height)
        }
    }

    /**
     * 绘制 "数字 / 总数"
     * 核心：手动计算组合宽度，实现整体居中
     */
    private fun drawProgressText(canvas: Canvas, viewWidth: Float, viewHeight: Float) {
        // For progress 2 and total 5 this gives "2" and "/5", drawn at different sizes.
        val numText = progress.toString()
        val denText = "/$total"

        // 1. 测量各部分宽度
        val numWidth = numeratorPaint.measureText(numText)
        val denWidth = denominatorPaint.measureText(denText)
        // The combined width includes the gap, so the whole label, not just the numerator, is
        // centered.
        val totalTextWidth = textGap + numWidth + denWidth

        // 2. 测量高度 (使用大字号画笔，确保不同字号基线对齐)
        val fontMetrics = numeratorPaint.fontMetrics
        // 基线位置：垂直居中
        val baseLineY = viewHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f

        // 3. 计算起始 X 坐标，使组合文字水平居中
        val startX = (viewWidth - totalTextWidth) / 2f

        // 4. 依次绘制
        // 绘制分子
        canvas.drawText(numText, startX, baseLineY, numeratorPaint)

        // 绘制分母 (注意：这里使用 denominatorPaint，但基线用大画笔的，保持视觉水平)
        canvas.drawText(denText, startX + numWidth + textGap, baseLineY, denominatorPaint)
    }

    private fun Float.dpToPx(): Float {
        // At density 3, the 5 dp stroke becomes 15 px.
        return this * resources.displayMetrics.density
    }

    private fun Float.spToPx(): Float {
        // scaledDensity also includes the user's font scale, so the label grows with the system
        // font size.
        return this * resources.displayMetrics.scaledDensity
    }
}
