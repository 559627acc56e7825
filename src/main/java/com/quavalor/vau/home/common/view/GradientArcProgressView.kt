/*
 * Draws a half-circle gauge whose circle center lies on the view's bottom edge. A flat-ended track
 * arc spans 180 degrees, and over it a sweep-gradient arc starts from the left end with a length
 * that follows progress over max. onSizeChanged fixes the arc bounds and center and rebuilds the
 * shader; setProgress rebuilds the shader and redraws.
 */
package com.quavalor.vau.home.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.quavalor.vau.common.R

import unnamed.DensityUtils

/**
 * 渐变扇形
 */
class GradientArcProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Colors resolve lazily, but backgroundPaint reads trackColor while the view is being
     * constructed.
     */
    private val trackColorLazy = lazy { context.getColor(R.color.c33ffdda6) }
    private val gradientColorsLazy = lazy {
        intArrayOf(
            context.getColor(R.color.cFF8112),
            context.getColor(R.color.cfcfffcf9)
        )
    }

    private val trackColor: Int by trackColorLazy
    private val gradientColors: IntArray by gradientColorsLazy

    private val strokeWidth = DensityUtils.dp2px(15f)

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = trackColor
        this.strokeWidth = this@GradientArcProgressView.strokeWidth
        // Butt caps make each arc end exactly at its angle, with no rounded overhang.
        strokeCap = Paint.Cap.BUTT
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        this.strokeWidth = this@GradientArcProgressView.strokeWidth
        strokeCap = Paint.Cap.BUTT
    }

    private val arcRect = RectF()

    private var maxProgress = 100f

    private var progress = 70f

    private var centerX = 0f
    private var centerY = 0f

    /**
     * 更新着色器
     */
    private fun updateShader() {
        val shader = SweepGradient(
            centerX, centerY, gradientColors,
            floatArrayOf(0f, progress / 2)
        ).also {
            val matrix = Matrix()
            // A sweep gradient starts at the 3 o'clock direction. Turning it 180 degrees about the
            // center moves its start to 9 o'clock, where both arcs begin.
            matrix.postRotate(180f, centerX, centerY)
            it.setLocalMatrix(matrix)
        }

        progressPaint.shader = shader
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制背景半圆弧（半圆）
        canvas.drawArc(arcRect, 180f, 180f, false, backgroundPaint)

        // 绘制渐变进度半圆弧
        val sweepAngle = 180f * (progress / maxProgress)
        canvas.drawArc(arcRect, 180f, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Half the stroke plus 20 px keeps the stroke, which is centered on the rectangle's edge,
        // inside the view.
        val padding = strokeWidth / 2 + 20
        // 矩形高度取视图高度的两倍，使上半圆弧铺满视图
        arcRect.set(padding, padding, w - padding, h * 2 - padding)

        // The rectangle spans y from padding to 2h minus padding, so its center is (w/2, h); this
        // center and the shader use the same point.
        centerX = w / 2f
        centerY = h.toFloat() // 圆心在View的底部

        // 更新着色器
        updateShader()
    }

    /**
     *  设置进度（可选）
     * @param progress 当前值
     * @param max 最大值
     */
    fun setProgress(progress: Float, max: Float) {
        // Negative progress is clamped to 0, while max is stored as given.
        this.progress = progress.coerceAtLeast(0f)
        this.maxProgress = max
        updateShader() // 进度改变时更新着色器
        invalidate()
    }
}
