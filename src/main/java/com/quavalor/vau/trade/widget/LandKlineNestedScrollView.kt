/*
 * NestedScrollView whose scrolling can be switched off through isScrollEnabled. When it is false,
 * both interception and touch handling return false without calling super, so the view neither
 * takes nor consumes gestures and the event goes back to its parent.
 */
package com.quavalor.vau.trade.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LandKlineNestedScrollView : NestedScrollView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * 是否可以滚动
     */
    var isScrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuit keeps super from seeing the event at all while disabled, so no drag state
        // starts.
        return isScrollEnabled && super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScrollEnabled && super.onTouchEvent(ev)
    }

}
