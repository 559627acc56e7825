/*
 * Makes a nested scroll view scroll itself toward its end before a nested scrolling child gets the
 * rest of a drag, so the content above that child is pushed off first. An optional interceptor can
 * take over touch interception and pause scroll computation. One scroll-changed listener stays
 * registered while the view is attached. processingTouchEvent is true from a touch down until up
 * or cancel.
 */
package com.quavalor.vau.base.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver.OnScrollChangedListener
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import java.util.concurrent.atomic.AtomicBoolean

class StickyHeaderNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * 滚动事件拦截器
     */
    var scrollEventInterceptor: ScrollEventInterceptor? = null
    /**
     * Only one listener is held. It is added to the view tree while attached, removed on detach,
     * and replaced by addOnScrollChangedListener.
     */
    private var scrollChangedListener: OnScrollChangedListener? = null
    var onTouchCallBack: ((motionEvent: MotionEvent) -> Unit)? = null
    val processingTouchEvent = AtomicBoolean(false)

    private var verticalScrollAccepted = false

    /**
     * 刷新滚动状态监听器
     */
    fun refreshScrollListener() {
        // Removing before adding stops the same listener from being registered twice when this
        // runs again while attached.
        if (isAttachedToWindow) {
            val listener = scrollChangedListener
            if (listener != null) {
                viewTreeObserver.removeOnScrollChangedListener(listener)
                viewTreeObserver.addOnScrollChangedListener(listener)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshScrollListener()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollChangedListener?.let(viewTreeObserver::removeOnScrollChangedListener)
    }


    /**
     * This is the child height minus this view's own height, for example 2000 - 800 = 1200. It is
     * negative when the child is shorter, which keeps canConsumeScroll false.
     */
    val configMaxScrollY: Int get() = if (childCount == 0) 0 else getChildAt(0).height - height

    override fun computeScroll() {
        // While the interceptor claims the scroll, skipping super keeps the scroller from
        // advancing this view's position.
        if (scrollEventInterceptor?.consumesScroll() == true) {
            return
        }
        super.computeScroll()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouchCallBack?.invoke(ev)
                processingTouchEvent.set(true)

            }
            MotionEvent.ACTION_CANCEL -> {
                processingTouchEvent.set(false)

            }
            MotionEvent.ACTION_UP -> {
                processingTouchEvent.set(false)

            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        scrollEventInterceptor?.also { interceptor ->
            val (intercept, data) = interceptor.interceptTouch(ev)
            if (intercept) {
                return data
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        super.onNestedScrollAccepted(child, target, axes, type)
        // SCROLL_AXIS_NONE is 0, the same value as the touch input type, so only touch-driven
        // nested scrolls mark vertical acceptance.
        if (type == View.SCROLL_AXIS_NONE) {
            verticalScrollAccepted = verticalScrollAccepted || axes and View.SCROLL_AXIS_VERTICAL != 0
        }
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        if (type == View.SCROLL_AXIS_NONE) {
            verticalScrollAccepted = false
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Starting its own nested scroll lets super pass the pre-scroll on to an outer parent
        // first.
        if (verticalScrollAccepted && !hasNestedScrollingParent()) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // Whatever the outer parent leaves over goes to this view before the child, moving it
        // toward configMaxScrollY.
        val unConsumedDy = dy - consumed[1]
        if (canConsumeScroll(unConsumedDy)) {
            val availableDy = clampScrollDelta(unConsumedDy)
            if (availableDy != 0) {
                consumed[1] += availableDy
                scrollBy(0, availableDy)
            }
        }
    }

    private fun clampScrollDelta(delta: Int): Int {
        val availableDy = configMaxScrollY - scrollY
        // For example, with max 1200, scrollY 1000 and delta 30, the room is 200, so all 30 is
        // used.
        return if (availableDy >= delta) delta else delta - availableDy
    }

    /**
     * Only positive deltas, which move toward the end of the content, count, and only while room
     * is left.
     */
    private fun canConsumeScroll(delta: Int) = delta > 0 && scrollY < configMaxScrollY

    /**
     * 添加侦听器
     */
    fun addOnScrollChangedListener(listener: OnScrollChangedListener) {
        scrollChangedListener?.also(viewTreeObserver::removeOnScrollChangedListener)
        this.scrollChangedListener = listener
        refreshScrollListener()
    }

    override fun requestLayout() {
        super.requestLayout()
    }

    interface ScrollEventInterceptor {
        fun consumesScroll(): Boolean
        fun interceptTouch(ev: MotionEvent?): Pair<Boolean, Boolean>
    }

    companion object
}
