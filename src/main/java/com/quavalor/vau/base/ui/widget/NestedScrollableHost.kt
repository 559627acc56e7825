/*
 * Lets a scrollable child inside a ViewPager2 keep drags along the pager's axis while it can still
 * scroll. It hands those drags to the pager once the child reaches its edge, or at once when the
 * drag crosses the pager's axis. Each intercepted event goes to handleTouchEvent, which stores the
 * down point and on move toggles requestDisallowInterceptTouchEvent on the direct parent.
 * Interception itself keeps the FrameLayout default.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * 重写ViewPager2嵌套可滑动子View的滑动控制
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * Only the first child is tested for scrolling.
     */
    private fun getChild(): View? {
        return if (this.childCount != 0) {
            this.getChildAt(0)
        } else {
            null
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = this.parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * Flips the delta's sign to get a direction: delta -1f asks about direction +1. Unknown
     * orientations and a missing child both yield false here rather than throwing.
     */
    fun canScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction)  ?: false
            else -> false
        }
    }

    fun handleTouchEvent(ev: MotionEvent) {
        // Without an enclosing ViewPager2, events pass through untouched.
        val parentViewPager = getParentViewPager() ?: return
        val orientation = parentViewPager.orientation

        // Nothing to do if the child cannot scroll in the parent's direction
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
            touchDownY = ev.y
            // Keep the parent from intercepting until the gesture direction is known
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // Totals from the down point, so a slow drag eventually crosses the slop.
            val dx = ev.x - touchDownX
            val dy = ev.y - touchDownY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

            // Example for a vertical pager with touchSlop 8: dx = 5 and dy = -20 give scaledDx 5
            // and scaledDy 10. The slop is passed and the gesture counts as parallel, so canScroll
            // gets dy = -20, which is direction +1.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular to the parent, let the parent intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel to the parent
                    if (canScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can still scroll this way, keep the parent from intercepting
                        parent.requestDisallowInterceptTouchEvent(true)
                        return
                    }
                    // At the edge the flag is released so the pager can intercept the rest of the
                    // gesture. No up or cancel handling is needed because the next ACTION_DOWN
                    // sets it again.
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
