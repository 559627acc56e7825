/*
 * A horizontal RecyclerView that turns off user input on the nearest ancestor ViewPager2 while a
 * finger is down, then restores the earlier setting. The pager is looked up on attach and dropped
 * on detach, and any active lock is undone at detach. Every touch event goes to onRailTouch before
 * normal dispatch. Layout-direction changes reach onRailRtlResolved through a posted runnable.
 */
package com.quavalor.vau.copytrading.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 推荐区横向 RecyclerView：在 [dispatchTouchEvent] 内禁用祖先 [ViewPager2] 输入，
 * 在手指接触整段期间锁住 ViewPager 输入。
 */
internal class CopyDiscoverRailRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    internal var onRailTouch: ((MotionEvent) -> Unit)? = null

    internal var onRailRtlResolved: (() -> Unit)? = null

    /**
     * A single instance lets removeCallbacks cancel a pending post, so a burst of direction
     * changes runs the callback once.
     */
    private val rtlResolveRunnable = Runnable { onRailRtlResolved?.invoke() }

    private var viewPager: ViewPager2? = null
    /**
     * Guards the saved value, so disable records the pager's setting only once per gesture and
     * restore writes back only what was saved. A pager that other code had already disabled stays
     * disabled.
     */
    private var userInputLocked = false
    private var previousUserInputEnabled = true

    /**
     * Walks up the parent chain and returns the first ViewPager2 it finds, or null if there is
     * none.
     */
    private fun findViewPager(): ViewPager2? {
        var p: ViewParent? = parent
        while (p != null) {
            if (p is ViewPager2) return p
            p = p.parent
        }
        return null
    }

    private fun disableViewPagerInput() {
        val vp = viewPager ?: return
        if (userInputLocked) return
        previousUserInputEnabled = vp.isUserInputEnabled
        vp.isUserInputEnabled = false
        userInputLocked = true
    }

    private fun restoreViewPagerInput() {
        if (!userInputLocked) return
        viewPager?.isUserInputEnabled = previousUserInputEnabled
        userInputLocked = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewPager = findViewPager()
    }

    override fun onDetachedFromWindow() {
        // Undoes the lock before the reference is cleared; otherwise a detach in the middle of a
        // gesture would leave the pager disabled.
        restoreViewPagerInput()
        removeCallbacks(rtlResolveRunnable)
        viewPager = null
        super.onDetachedFromWindow()
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        removeCallbacks(rtlResolveRunnable)
        post(rtlResolveRunnable)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Down starts the lock, and up or cancel ends it, whatever the child views do with the
        // event.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> disableViewPagerInput()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> restoreViewPagerInput()
        }
        onRailTouch?.invoke(event)
        return super.dispatchTouchEvent(event)
    }

}
