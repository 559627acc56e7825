/*
 * A LinearLayout that, on each touch-down it sees while intercepting, finds the nearest ViewPager2
 * ancestor and turns off that pager's user swiping before normal interception runs; nothing in
 * this class turns the pager's input back on.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2

@StabilityInferred(parameters = 0)
class DisallowLinearScrollableHost : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs before the default interception, so the pager is disabled on ACTION_DOWN even when a
     * child goes on to consume the gesture; the return value is left unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        disableViewPagerInput(ev)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Climbs parent links and returns the first ancestor that is a ViewPager2, or null when the
     * chain reaches a parent that is not a View, such as the view root.
     */
    private fun getParentViewPager(): ViewPager2? {
        var view: View? = parent as? View
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        return view as? ViewPager2
    }

    /**
     * hand pager pan event
     */
    fun disableViewPagerInput(event: MotionEvent) {
        // Only ACTION_DOWN triggers the lookup, so the ancestor walk happens once per gesture
        // rather than on every move event.
        event.takeIf { it.action == MotionEvent.ACTION_DOWN }?.apply {
            // 获取并禁用 ViewPager2 的滚动
            getParentViewPager()?.isUserInputEnabled = false
        }
    }
}
