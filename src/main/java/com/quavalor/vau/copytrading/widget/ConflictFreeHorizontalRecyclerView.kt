/*
 * A horizontal RecyclerView that decides, for each gesture, whether its parents may take over the
 * touch. On down it claims the gesture. On each move it keeps the claim only for clearly sideways
 * drags that can still scroll, and releases it for mostly vertical drags or drags past the first
 * or last item. Up and cancel always release the claim.
 */
package com.quavalor.vau.copytrading.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 水平 RecyclerView：横向滑动优先归自身处理，纵向滑动交给父级。
 * 左端向左、右端向右时不再占住触摸，把手势交回父链。
 */
class ConflictFreeHorizontalRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Set only on down and never on move, so dx and dy measure from the start of the gesture.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
                lastTouchY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = lastTouchX - e.x
                val dy = lastTouchY - e.y
                // A drag counts as sideways only when |dx| is more than twice |dy|; e.g. dx 30
                // with dy 10 stays here, while dx 30 with dy 20 goes to the parent.
                if (abs(dx) > abs(dy) * 2) {
                    // Without a LinearLayoutManager no edge check is possible, so the claim made
                    // on down stays.
                    val lm = layoutManager as? LinearLayoutManager ?: return super.onInterceptTouchEvent(e)
                    val first = lm.findFirstCompletelyVisibleItemPosition()
                    val last = lm.findLastCompletelyVisibleItemPosition()
                    val itemCount = lm.itemCount
                    val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // dx is positive when the finger moves left. In LTR, with item 0 fully shown,
                    // a rightward drag (dx < 0) has nothing left to scroll, so the parent gets it.
                    // RTL flips the sign because item 0 sits on the right.
                    val atLeftEdge = first == 0 && if (isRtl) dx > 0 else dx < 0
                    val atRightEdge = last == itemCount - 1 && if (isRtl) dx < 0 else dx > 0
                    val shouldParentHandle = atLeftEdge || atRightEdge
                    parent?.requestDisallowInterceptTouchEvent(!shouldParentHandle)
                } else {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(e)
    }

}
