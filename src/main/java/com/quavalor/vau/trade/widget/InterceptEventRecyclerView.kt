/*
 * Asks its parent to stop intercepting on every touch event it receives, so ancestors cannot take
 * over a gesture that starts in this list.
 */
package com.quavalor.vau.trade.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class InterceptEventRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    var interceptEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs for every event, not just the down event, so the request is renewed for the whole
        // gesture.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

}
