/*
 * Wraps a child ViewPager2 that sits inside another ViewPager2 and decides, from each intercepted
 * touch event, whether the nearest enclosing pager may take the gesture. onInterceptTouchEvent
 * hands every event to handleTouchEvent. That method records the down point, then on move scales
 * the deltas against the touch slop and toggles requestDisallowInterceptTouchEvent on the direct
 * parent. When a further ViewPager2 lies below the child and no host of this type encloses this
 * one, it also switches off the outer pager's user input on down. It switches that input back on
 * when the child reaches its edge, or on up or cancel.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class MultiNestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Distance in pixels that one of the scaled deltas must exceed before a direction is chosen.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownX = 0f
    private var touchDownY = 0f
    /**
     * Set by findChildViewPager and never reset here, so once found it stays non-null for later
     * gestures.
     */
    private var childViewPager: ViewPager2? = null

    /**
     * Child 0 is cast unconditionally, so the first child must be a ViewPager2 or this throws
     * ClassCastException.
     */
    private fun getChild(): ViewPager2? {
        return if (this.childCount != 0) {
            this.getChildAt(0) as ViewPager2
        } else {
           null
        }
    }

    /**
     * A null result means no host of this type encloses this one, which makes this the outermost
     * host and the only one that toggles the outer pager's input.
     */
    private fun getParentHost(): MultiNestedScrollableHost? {
        var v: View? = this.parent as? View
        while (v != null && v !is MultiNestedScrollableHost) {
            v = v.parent as? View
        }
        return v as? MultiNestedScrollableHost
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = this.parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    /**
     * A finger delta maps to the opposite scroll direction: dx = +30 asks
     * canScrollHorizontally(-1). Orientation 0 is horizontal and 1 is vertical. A missing child
     * counts as unable to scroll.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> (getChild()?.canScrollHorizontally(direction) ?: false)
            1 -> (getChild()?.canScrollVertically(direction)  ?: false)
            else -> throw IllegalArgumentException()
        }
    }


    /**
     * Depth-first search. The break only ends the current loop, so a later sibling that is a
     * ViewPager2 overwrites a result found deeper in an earlier sibling.
     */
    private fun findChildViewPager(view: View?) {
        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                if (child is ViewPager2) {
                    childViewPager = child
                    break
                } else {
                    findChildViewPager(child)
                }
            }
        }
    }

    private fun handleTouchEvent(ev: MotionEvent) {
        // Without an enclosing ViewPager2 there is nothing to coordinate, so events pass through
        // untouched.
        val parentRecyclerView = getParentViewPager() ?: return
        val orientation = parentRecyclerView.orientation

        // Nothing to do if the child cannot scroll in the parent's direction
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchDownX = ev.x
            touchDownY = ev.y

            // Disable swiping of the outer ViewPager2 while a nested ViewPager2 is touched
            findChildViewPager(getChild())
            // The search started at child 0, itself a ViewPager2, so this only succeeds when a
            // pager is nested inside its pages.
            if (childViewPager != null && getParentHost() == null && getParentViewPager() != null) {
                getParentViewPager()?.isUserInputEnabled = false
            }

            // Keep the parent from intercepting until the gesture direction is known
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            // Deltas are totals since ACTION_DOWN, not since the previous move.
            val dx = ev.x - touchDownX
            val dy = ev.y - touchDownY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // assuming ViewPager2 touch-slop is 2x touch-slop of child
            val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
            val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

            // Example for a horizontal pager with touchSlop 8: dx = 20 and dy = 6 give scaledDx 10
            // and scaledDy 6. Since 10 > 8 a direction is chosen. Below the slop nothing changes
            // and the flag set on down stays.
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // On a tie, a horizontal pager takes the parallel branch and a vertical pager the
                // perpendicular one.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // Gesture is perpendicular to the parent, let the parent intercept
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Gesture is parallel to the parent
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        // Child can still scroll this way, keep the parent from intercepting
                        parent.requestDisallowInterceptTouchEvent(true)
                        // Returning keeps the outer pager's input off for as long as the child
                        // keeps scrolling.
                        return
                    }

                    parent.requestDisallowInterceptTouchEvent(false)
                    if (childViewPager != null && getParentHost() == null && getParentViewPager() != null) {
                        getParentViewPager()?.isUserInputEnabled = true
                    }
                }
            }
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            // Restores the outer pager's input whether or not a nested pager was found.
            if (getParentHost() == null && getParentViewPager() != null) {
                getParentViewPager()?.isUserInputEnabled = true
            }
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        // The FrameLayout default result is returned, so this host only steers its ancestors and
        // does not claim the gesture itself.
        return super.onInterceptTouchEvent(ev)
    }

}
