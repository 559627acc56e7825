/*
 * Routes fling and scroll gestures to DslTabLayout. It reads only the axis that matches the
 * layout's orientation and ignores motion below the layout's thresholds.
 */
package com.quavalor.vau.base.ui.widget.tablayout

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class GestureListener internal constructor(private val layout: DslTabLayout) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        if (layout.isHorizontal()) {
            // Only a velocity above _minFlingVelocity triggers onFlingChange; the fling is
            // reported as handled either way.
            if (abs(velocityX) > layout._minFlingVelocity) {
                layout.onFlingChange(velocityX)
                return true
            }
        } else {
            if (abs(velocityY) > layout._minFlingVelocity) {
                layout.onFlingChange(velocityY)
                return true
            }
        }
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        if (layout.isHorizontal()) {
            // Movement within _touchSlop returns false; otherwise the layout's onScrollChange
            // decides the result.
            if (abs(distanceX) > layout._touchSlop) {
                return layout.onScrollChange(distanceX)
            }
        } else {
            if (abs(distanceY) > layout._touchSlop) {
                return layout.onScrollChange(distanceY)
            }
        }
        return false
    }
}
