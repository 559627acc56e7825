/*
 * Draws a two-colour split bar whose left share is animated by animateRatio; setRatio turns the
 * share into ratioWidth using the current width and invalidates, so onDraw repaints.
 */
package com.quavalor.vau.trade.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.torrovo.ui.R
import unnamed.dp
import unnamed.resolve

class RatioLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var ratio: Float = 0.5f

    private val downPaint = Paint()
    private val upPaint = Paint()
    private val gap = dp(2)

    /**
     * Starts at 0 rather than width times ratio, so until the first setRatio the down segment
     * spans the whole bar.
     */
    private var ratioWidth: Float = 0f

    init {
        downPaint.color = context.resolve(R.attr.updownDownFillPrimary)
        upPaint.color = context.resolve(R.attr.updownUpFillPrimary)
    }

    fun animateRatio(left: Float, duration: Long = 400) {
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = duration
        anim.addUpdateListener { animator ->
            val fraction = animator.animatedValue as Float
            // Each frame blends from the value the previous frame stored, so the bar nears the
            // target faster than linearly and lands on left at fraction 1; from 0.5 toward 0.8,
            // fraction 0.1 sets 0.53.
            setRatio((1 - fraction) * this.ratio + fraction * left)
        }
        anim.start()
    }

    private fun setRatio(ratio: Float) {
        this.ratio = ratio
        ratioWidth = width * ratio
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(
            0.0f, 0.0f, ratioWidth, height.toFloat(), 3f, 3f, upPaint
        )
        canvas.drawRoundRect(
            if (ratioWidth == 0f) 0.0f else gap + ratioWidth,
            0.0f,
            width.toFloat(),
            height.toFloat(),
            3f,
            3f,
            downPaint
        )
    }


}
