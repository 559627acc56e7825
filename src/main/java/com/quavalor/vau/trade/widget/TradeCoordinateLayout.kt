/*
 * A CoordinatorLayout that handles nested-scroll start and pre-scroll itself. It asks every
 * visible child's behavior rather than deferring to the parent implementation. The start pass
 * records whether each child accepted the scroll, using a_2.b. The pre-scroll pass merges what the
 * behaviors consume and reports it back to the scrolling target.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.a_2
import kotlin.math.max
import kotlin.math.min

class TradeCoordinateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    /**
     * Each behavior writes into a shared scratch array that is zeroed first, so one behavior's
     * result never leaks into the next. Along each axis the result keeps the value furthest in the
     * scroll direction: with dy = 10 and behaviors consuming 4 and 7, consumedY is 7; with dy =
     * -10 and consumptions -3 and -8, it is -8.
     */
    override fun onNestedPreScroll(
        target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        var consumedX = 0
        var consumedY = 0
        var allUseAccel = false
        val tmpConsumed = consumedScratch

        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view.visibility == View.GONE) continue

            val lp = view.layoutParams as CoordinatorLayout.LayoutParams
            // Types 0 and 1 are ViewCompat's touch and non-touch scroll types; any other type
            // consumes nothing.
            if (type == 0 || type == 1) {
                val viewBehavior = lp.behavior
                if (viewBehavior != null) {
                    tmpConsumed[0] = 0
                    tmpConsumed[1] = 0
                    viewBehavior.onNestedPreScroll(this, view, target, dx, dy, tmpConsumed, type)
                    consumedX = if (dx > 0) max(consumedX, tmpConsumed[0]) else min(
                        consumedX, tmpConsumed[0]
                    )
                    consumedY = if (dy > 0) max(consumedY, tmpConsumed[1]) else min(
                        consumedY, tmpConsumed[1]
                    )
                    // This becomes true as soon as any single behavior is consulted, not only when
                    // all of them are.
                    allUseAccel = true
                }
            }
        }

        consumed[0] = consumedX
        consumed[1] = consumedY
        if (allUseAccel) {
            a_2.a(this, 1)
        }

    }

    /**
     * The result is true if at least one visible child's behavior accepts. Every visible child,
     * including one with no behavior, is passed to a_2.b with its own accepted flag.
     */
    override fun onStartNestedScroll(
        child: View, target: View, axes: Int, type: Int
    ): Boolean {
        var handled = false
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view.visibility != View.GONE) {
                val lp = view.layoutParams as CoordinatorLayout.LayoutParams
                val viewBehavior = lp.behavior
                var accepted = false
                if (viewBehavior != null) {
                    accepted =
                        viewBehavior.onStartNestedScroll(this, view, child, target, axes, type)
                    handled = handled or accepted
                }
                a_2.b(lp, type, accepted)
            }
        }
        return handled
    }

    companion object

    /**
     * One reusable buffer per layout, so pre-scroll passes do not allocate a new array.
     */
    private val consumedScratch = IntArray(2)
}
