/*
 * Claims a touch gesture from its parent on the down event, then releases it whenever a move step
 * is more vertical than horizontal, keeping the previous touch point between events.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InterceptScrollEventRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    var lastX: Float = 0.0f
    var lastY: Float = 0.0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY

                // Each step is compared on its own: a move of dx 3, dy 5 lets the parent
                // intercept, while dx 5, dy 3 keeps it blocked.
                if (abs(deltaY) > abs(deltaX)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Saved after every action, so the next move is measured from the latest point.
        lastX = x
        lastY = y
        return super.dispatchTouchEvent(ev)

    }
}
