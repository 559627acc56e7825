/*
 * Wraps one ViewPager2 child and decides, while intercepting touches, whether the nearest ancestor
 * ViewPager2 may take over a drag. A down event records the start point and blocks ancestor
 * interception. If this is the outermost host and the child holds another ViewPager2, the ancestor
 * pager's input is also switched off. Move events release the gesture when it runs across the
 * pager axis or the child is at its edge, and up or cancel switch that input back on.
 */
package cn.com.torrovo.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/*
Horizontal viewpager in (parent) viewpager -> solve by consuming touch event
 */
class MultiNestedScrollableHost : FrameLayout {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var initialX = 0f
    private var initialY = 0f

    private var innerViewPager: ViewPager2? = null

    /**
     * The first child must be a ViewPager2 or the cast throws; with no children it is null and
     * every scroll check answers false.
     */
    private val child: ViewPager2? get() = if (childCount > 0) getChildAt(0) as ViewPager2 else null

    private val parentHost: MultiNestedScrollableHost?
        get() {
            var mParent = parent as? View
            while (mParent != null && mParent !is MultiNestedScrollableHost) {
                mParent = mParent.parent as? View
            }
            return mParent as? MultiNestedScrollableHost
        }

    private fun getParentViewPager(): ViewPager2? {
        var mParent = parent as? View
        while (mParent != null && mParent !is ViewPager2) {
            mParent = mParent.parent as? View
        }
        return mParent as? ViewPager2
    }



    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * delta is finger movement, so its sign is flipped into a scroll direction: delta 30 gives -1,
     * asking whether the child can scroll back toward its start. Orientation 0 is horizontal, 1
     * vertical, and anything else throws.
     */
    fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Depth-first search that stops at the first ViewPager2 without looking inside it;
     * innerViewPager keeps its earlier value when none is found.
     */
    fun findInnerViewPager(view: View?) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child is ViewPager2) {
                    innerViewPager = child
                    return
                }
                findInnerViewPager(child)
            }
        }
    }

    fun handleTouchEvent(ev: MotionEvent) {
        val mParent = getParentViewPager() ?: return
        val orientation = mParent.orientation

        // A child that cannot scroll either way leaves ancestor interception untouched.
        if (!canScrollInOrientation(orientation, -1f) && !canScrollInOrientation(orientation, 1f)) {
            return
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            initialX = ev.x
            initialY = ev.y
            findInnerViewPager(child)
            if (this.innerViewPager != null && parentHost == null && getParentViewPager() != null) {
                getParentViewPager()?.isUserInputEnabled = false
            }
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - initialX
            val dy = ev.y - initialY
            val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // Movement along the pager axis is halved. Example with a horizontal parent, dx 40 and
            // dy 30: 20 against 30, so the drag counts as across the axis.
            val scaledDx = dx.absoluteValue * if (isHorizontal) 0.5f else 1f
            val scaledDy = dy.absoluteValue * if (isHorizontal) 1f else 0.5f
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else if (canScrollInOrientation(orientation, if (isHorizontal) dx else dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // The child is at its edge in the drag direction, so the ancestor may take the
                    // gesture and gets its input back.
                    parent.requestDisallowInterceptTouchEvent(false)
                    if (this.innerViewPager != null && parentHost == null && getParentViewPager() != null) {
                        getParentViewPager()?.isUserInputEnabled = true
                    }
                }
            }
        } else if (ev.action == MotionEvent.ACTION_CANCEL || ev.action == MotionEvent.ACTION_UP) {
            if (parentHost == null && getParentViewPager() != null) {
                getParentViewPager()?.isUserInputEnabled = true
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The host only steers ancestor interception; whether it intercepts itself stays with
        // FrameLayout's default.
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
