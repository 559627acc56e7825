/*
 * A CoordinatorLayout that refuses nested scrolls offered on the horizontal axis alone and treats
 * all others as its parent does.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

/**
 * 垂直方向滑动的CoordinatorLayout
 */
class VerticalCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {


    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Uses exact equality, so axes that combine horizontal and vertical flags still reach
        // super.
        return if (axes == ViewCompat.SCROLL_AXIS_HORIZONTAL) {
            //不响应仅水平方向的嵌套滚动
            false
        } else {
            super.onStartNestedScroll(child, target, axes, type)
        }
    }
}
