/*
 * Draws a half-circle gauge: a flat-coloured background arc across the top half and a
 * gradient-shaded arc whose length follows progress over maxProgress. onSizeChanged fixes the arc
 * bounds and the centre; it and setProgress both rebuild the sweep shader, which depends on that
 * centre, before the next onDraw.
 */
package com.quavalor.vau.wallet.card.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.quavalor.vau.common.R
import kotlin.jvm.JvmOverloads
import unnamed.DensityUtils2

class GradientArcProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private fun resolveStartColor(context: Context): Int =
            context.getColor(R.color.c33ffdda6)

        private fun resolveGradientColors(context: Context): IntArray =
            intArrayOf(
                context.getColor(R.color.cFF8112),
                context.getColor(R.color.cfcfffcf9)
            )
    }

    private val strokeWidth = DensityUtils2.dpToPx(15f)
    /**
     * Colours are resolved lazily from the context; backgroundPaint reads startColor while it is
     * being built, so that one is resolved at construction.
     */
    private val startColor = lazy { resolveStartColor(context) }
    private val gradientColors = lazy { resolveGradientColors(context) }

    private val colorArray: IntArray
        get() = gradientColors.value

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = startColor.value
        strokeWidth = this@GradientArcProgressView.strokeWidth
        strokeCap = Paint.Cap.BUTT
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientArcProgressView.strokeWidth
        strokeCap = Paint.Cap.BUTT
    }

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private val arcBounds = RectF()
    /**
     * Until setProgress is called, the gauge shows 70 of 100.
     */
    private var progress = 70f
    private var maxProgress = 100f

    fun setProgress(progress: Float, max: Float) {
        this.progress = progress.coerceIn(0f, progress)
        this.maxProgress = max
        updateShader()
        invalidate()
    }

    /**
     * SweepGradient starts at 3 o'clock; rotating it 180 degrees about the centre moves its start
     * to 9 o'clock, where both arcs begin.
     */
    private fun updateShader() {
        progressPaint.shader = SweepGradient(
            centerX,
            centerY,
            colorArray,
            floatArrayOf(0f, progress / 2)
        ).apply {
            val matrix = Matrix()
            matrix.postRotate(180f, centerX, centerY)
            setLocalMatrix(matrix)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcBounds, 180f, 180f, false, backgroundPaint)
        // A start angle of 180 with a 180-degree sweep covers the top half; for 70 of 100 the
        // progress arc sweeps 126 degrees.
        val sweepAngle = 180f * (progress / maxProgress)
        canvas.drawArc(arcBounds, 180f, sweepAngle, false, progressPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The oval is twice the view height, so its centre sits on the bottom edge, and the
        // padding keeps the stroke inside the view. For w=300, h=150 and a 30 px stroke: padding
        // 35, bounds (35, 35, 265, 265), centre (150, 150).
        val padding = 20 + strokeWidth / 2
        arcBounds.set(padding, padding, w - padding, (h * 2) - padding)
        centerX = w / 2f
        centerY = h.toFloat()
        updateShader()
    }
}
