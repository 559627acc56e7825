/*
 * Sits around a ViewPager2 nested inside another ViewPager2 and decides, on each intercepted
 * event, whether enclosing views may take the gesture. onInterceptTouchEvent feeds every event to
 * handleTouchEvent. On ACTION_DOWN that method records the start point and searches again for the
 * inner pager. On MOVE it compares the drag against touchSlop with off-axis distance weighted.
 * Drags across the pager axis, or along it while the inner pager still has a page to move to, keep
 * ancestors from intercepting; otherwise handleParentScroll hands control outward. inputLocked
 * lets UP, CANCEL, hiding or detaching re-enable the outer pager.
 */
package com.quavalor.vau.trade.widget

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

/**
 * 核心控件类，用于管理父 ViewPager2 和子 ViewPager2 之间的嵌套滚动冲突
 */
class MarketsScrollableHost : FrameLayout {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop // 触摸滑动阈值（区分横向/纵向滚动）
    /**
     * Start point of the current gesture, set on ACTION_DOWN; every MOVE measures its offset from
     * here.
     */
    private var downX = 0f
    private var downY = 0f
    var childViewPager: ViewPager2? = null
    /**
     * True only while this host has disabled the nearest outer pager's user input, so UP or CANCEL
     * re-enables only input this host turned off.
     */
    private var inputLocked = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 最外部 ViewPager2
    private fun getOutermostViewPager(): ViewPager2? {
        // Starts at this view itself and overwrites the result on every match, so the last
        // ViewPager2 met, the one nearest the root, is returned.
        var currentView: View? = this // 从当前控件（MarketsScrollableHost）开始向上查找
        var logicalVp: ViewPager2? = null
        // 持续向上遍历父类，直到没有父类（View=null）
        while (currentView != null) {
            if (currentView is ViewPager2) {
                logicalVp = currentView
            }
            // 向上找父类 View（parent 可能是 View 或 ViewGroup，只关注 View 类型）
            currentView = currentView.parent as? View
        }
        return logicalVp
    }

    private fun getParentHost(): MarketsScrollableHost? {
        // Starts at the parent so this host never finds itself.
        var currentView: View? = parent as? View  // 从当前控件的父类开始向上查找
        // 持续向上遍历，直到找到目标类型/没有父类
        while (currentView != null && currentView !is MarketsScrollableHost) {
            currentView = currentView.parent as? View  // 向上找下一个父类
        }
        return currentView as? MarketsScrollableHost  // 安全转换为目标类型
    }


    private fun getParentViewPager(): ViewPager2? {
        // Returns the nearest enclosing ViewPager2, unlike getOutermostViewPager, which returns
        // the farthest.
        var view = parent as? View   // 从父类开始往上找，而非当前View
        // 向上遍历父布局，直到找到ViewPager2或到顶部
        while (view != null && view !is ViewPager2) {
            view = view.parent as? View
        }
        // 安全类型转换，避免类型不匹配崩溃
        return view as? ViewPager2
    }


    private fun handleTouchEvent(event: MotionEvent) {

        // 没有父 ViewPager2 时不处理
        var viewPager = getParentViewPager()
        // Without an enclosing pager there is nothing to settle, so the event passes through
        // untouched.
        if (viewPager == null) {
            return
        }
        val orientation = viewPager.orientation

        if (event.action == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            // ⚠️ 清除旧的缓存并重新查找
            childViewPager = null
            // Searched again on every DOWN so a pager swapped in by new content is picked up.
            findChildViewPager(this) // 重新遍历并找到最新的子 ViewPager2
        }

        // 只要子ViewPager2 可以在任一方向继续滑动，就认为有效
        val canScrollLeft = canScrollInOrientation(orientation, -1f)
        // Probes both directions; a negative delta asks for the next page and a positive one for
        // the previous page.
        val canScrollRight = canScrollInOrientation(orientation, 1f)
        // With no page to move to either way, e.g. a one-page inner pager, handleNestedTouch runs
        // instead and the outer pager is never locked on DOWN.
        if (!canScrollLeft && !canScrollRight) {
            // 子 ViewPager2 两个方向都不能滑动时，按嵌套规则处理
            handleNestedTouch(event, orientation)
            return
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 没有外层 Host 时锁定父 ViewPager2 的输入
                if (getViewPager() != null) {
                    val parentHost = getParentHost()
                    val parentViewPager = getParentViewPager()
                    // The outer pager is disabled only when no MarketsScrollableHost encloses this
                    // one.
                    if (parentHost == null && parentViewPager != null) {
                        parentViewPager.isUserInputEnabled = false
                        inputLocked = true
                    }
                }
                // Ancestors are told not to intercept from the start, so the inner pager gets the
                // gesture; MOVE may revoke this through handleParentScroll.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY

                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // 垂直于 ViewPager2 方向的手势优先级高
                val scaledDx = abs(dx) * (if (isVpHorizontal) 0.5f else 1f)
                val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else 0.5f)

                // Along-axis drags need twice the distance. For a horizontal pager, dx = 30 and dy
                // = 20 give scaledDx 15 and scaledDy 20, so the move counts as vertical.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the weighted motion runs across the pager axis; equal weighted
                    // values count as horizontal motion for either orientation.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 手势与 ViewPager2 方向垂直，禁止父布局拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Signed offset along the pager axis; its sign picks the page direction.
                        val deltaMainAxis = if (isVpHorizontal) dx else dy

                        // 子 ViewPager2 还能沿该方向翻页时，禁止父布局拦截
                        if (canScrollInOrientation(orientation, deltaMainAxis)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // The inner pager is at its edge in this direction, so control goes
                            // outward.
                            handleParentScroll(deltaMainAxis)
                        }
                    }
                }
            }

            // Restores outer input only if a DOWN in this gesture disabled it.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                releaseInputLockIfSet()
            }
        }
    }

    /**
     * Runs when the inner pager cannot move either way. Cross-axis drags stay with this view, and
     * along-axis drags go straight to handleParentScroll, using the same weighting as
     * handleTouchEvent.
     */
    private fun handleNestedTouch(event: MotionEvent, orientation: Int) {

        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - downX
                val dy = event.y - downY

                val scaledDx = abs(dx) * (if (isVpHorizontal) 0.5f else 1f)
                val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else 0.5f)

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // 手势与 ViewPager2 方向垂直，禁止父布局拦截
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        handleParentScroll(if (isVpHorizontal) dx else dy)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                releaseInputLockIfSet()
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Ancestor visibility changes also arrive here with a different changedView, and they are
        // ignored.
        if (changedView == this && visibility != VISIBLE) {
            // 自身隐藏时释放父 ViewPager2 的输入锁
            releaseParentInput()
        }
    }

    /**
     * Uses releaseParentInput, which is unconditional, so the outer pager is enabled even when
     * this host did not lock it.
     */
    override fun onDetachedFromWindow() {
        // 从视图树移除时恢复父 ViewPager2 的输入并重置锁定标志
        releaseParentInput()
        super.onDetachedFromWindow()
    }

    /**
     * Only observes events; interception is left to FrameLayout, so children still receive the
     * stream.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private fun handleParentScroll(delta: Float) {
        // Revokes the earlier disallow request so ancestors may intercept the rest of this drag.
        parent.requestDisallowInterceptTouchEvent(false)

        val parentViewPager = getParentViewPager() ?: return
        val outermostViewPager = getOutermostViewPager()

        // If the nearest outer pager has no page this way, the root pager is enabled instead. For
        // example, when the inner and middle pagers both sit on their last page, a further left
        // swipe goes to the root.
        if (canScrollPage(parentViewPager, delta)) {
            // 情况 A：父 ViewPager2 还能翻页，解锁父 ViewPager2
            parentViewPager.isUserInputEnabled = true
        } else {
            // 情况 B：解锁最外层 ViewPager2
            if (outermostViewPager != null && outermostViewPager != parentViewPager) {
                outermostViewPager.isUserInputEnabled = true
            } else {
                // 如果已经是根单层或者没有更外层，确保当前边界状态正确
                parentViewPager.isUserInputEnabled = true
            }
        }
    }

    /**
     * Enables the nearest outer pager and clears the flag whether or not this host disabled it.
     */
    private fun releaseParentInput() {
        val parentViewPager = getParentViewPager()
        parentViewPager?.isUserInputEnabled = true
        inputLocked = false
    }

    private fun releaseInputLockIfSet() {
        if (inputLocked) {
            releaseParentInput()
        }
    }

    private fun getViewPager(): ViewPager2? {
        // Prefers the searched pager, else the first child if it is a ViewPager2; a pager that is
        // not VISIBLE counts as absent, so no direction can scroll.
        val vp = childViewPager ?: if (childCount != 0) getChildAt(0) as? ViewPager2 else null
        return if (vp?.visibility == VISIBLE) vp else null
    }

    private fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        val viewPager = getViewPager() ?: return false

        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> canScrollPage(viewPager, delta)
            // Sign is flipped: a drag up, with delta -5, asks canScrollVertically(1), i.e. whether
            // content lies below.
            ViewPager2.ORIENTATION_VERTICAL -> viewPager.canScrollVertically(-sign(delta).toInt())
            else -> false
        }
    }

    private fun canScrollPage(viewPager: ViewPager2, delta: Float): Boolean {
        // Zero delta has no direction, so it never counts as scrollable.
        if (delta == 0f) {
            return false
        }
        // No adapter, or at most one item, means there is no page to move to.
        val itemCount = viewPager.adapter?.itemCount ?: return false
        if (itemCount <= 1) {
            return false
        }

        val currentItem = viewPager.currentItem
        // Negative delta targets the next page. With 5 items, currentItem 4 gives false and 3
        // gives true.
        return if (delta < 0f) {
            // 向右滑（内容左移），只要不是最后一页就能滑到下一页
            currentItem < itemCount - 1
        } else {
            // 向左滑（内容右移），只要不是第一页就能滑到上一页
            currentItem > 0
        }
    }


    /**
     * 查找子 ViewPager2
     * 用于处理中间有 LinearLayout 等容器的情况
     */
    private fun findChildViewPager(view: View) {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // A match is stored without searching inside it. The return leaves only this level
                // of recursion, so the caller's loop continues and a later match overwrites
                // childViewPager.
                if (child is ViewPager2) {
                    childViewPager = child
                    return
                }
                findChildViewPager(child)
            }
        }
    }

}
