/*
 * Draws a pulsing dot at a point set through update: a solid inner circle inside a radial-gradient
 * halo whose radius follows an endlessly repeating animator. The animator starts when the view is
 * attached or becomes visible, and it is cancelled with its listener removed on detach or when
 * hidden. Hiding also resets the point to -1, so nothing is drawn until update is called again.
 * Each animation frame stores the animated value and posts a redraw.
 */
package com.torrovo.kline.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.torrovo.kline.config.DEFAULT_UP_COLOR
import com.torrovo.kline.config.DEFAULT_UP_COLOR_WITH_ALPHA
import unnamed.PulseInterpolator

class BreathePointView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes),
    ValueAnimator.AnimatorUpdateListener {
    
    /**
     * -1 means no point: onDraw draws nothing while x is negative or y is zero or below.
     */
    private var pointX: Float = -1f
    private var pointY: Float = -1f
    var radius = 6f
    var startColor: Int = DEFAULT_UP_COLOR
    var endColor: Int = DEFAULT_UP_COLOR_WITH_ALPHA
    
    /**
     * The setter keeps paint.color in step, so the solid inner dot is drawn in this color.
     */
    var dotColor = DEFAULT_UP_COLOR
        set(value) {
            field = value
            paint.color = value
        }
    
    private val paint: Paint = Paint().apply {
        color = dotColor
    }
    private var animatedFraction = 0f
    
    /**
     * The value runs from 0 to 3, so the halo radius in onDraw ranges from radius to four times
     * radius; with radius 6 it grows to 24 over each 2000 ms cycle.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 3f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        interpolator = PulseInterpolator()
    }
    
    override fun onAnimationUpdate(animation: ValueAnimator) {
        animatedFraction = animation.animatedValue as Float
        postInvalidate()
    }
    
    override fun onAttachedToWindow() {
        // The listener is added only when the animator is not running, so a second start from
        // onVisibilityAggregated does not register it twice.
        if (!animator.isRunning) {
            animator.addUpdateListener(this)
            animator.start()
        }
        super.onAttachedToWindow()
    }
    
    override fun onDetachedFromWindow() {
        animator.removeUpdateListener(this)
        animator.cancel()
        super.onDetachedFromWindow()
    }
    
    override fun onDraw(canvas: Canvas) {
        if (!(pointX < 0) && !(pointY <= 0)) {
            val startX = pointX
            val startY = pointY
            // The gradient goes from startColor at the centre to endColor at endRadius, and CLAMP
            // holds endColor past that radius.
            val endRadius = radius * (1f + animatedFraction)
            val radialGradient = RadialGradient(
                startX,
                startY,
                endRadius,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
            )
            paint.shader = radialGradient
            canvas.drawCircle(
                pointX,
                pointY,
                radius * (1f + animatedFraction),
                paint
            )
            // The shader is cleared so the inner circle is drawn in the plain paint color rather
            // than the gradient.
            paint.shader = null
            canvas.drawCircle(pointX, pointY, radius, paint)
        }
    }
    
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            // 可见状态时开始动画
            if (!animator.isRunning()) {
                animator.addUpdateListener(this)
                animator.start()
            }
        } else {
            // 不可见状态时隐藏点和取消动画
            pointX = -1f
            pointY = -1f
            animator.removeUpdateListener(this)
            animator.cancel()
        }
    }
    
    /**
     * invalidate must be called on the UI thread, unlike the postInvalidate used for animation
     * frames.
     */
    fun update(pointX: Float, pointY: Float) {
        this.pointX = pointX
        this.pointY = pointY
        invalidate()
    }
}
