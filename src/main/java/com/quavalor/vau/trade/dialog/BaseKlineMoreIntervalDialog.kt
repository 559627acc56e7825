/*
 * Popup that lists chart time intervals across the screen's full width in a four-column grid and
 * reports the one the user taps. Subclasses supply the grid and a mask view. The base class wires
 * up the adapter, spacing and touch handling in initView and then calls onInitExtraView. The
 * selected interval must be set before the popup is displayed, because initView highlights it and
 * showDialog highlights it again while fading in the mask. Tapping an item updates the highlight,
 * notifies the listener and dismisses the popup; touching outside the grid also dismisses it.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.common.widget.dialog.base.AttachPopupWindow
import com.torrovo.ui.R
import unnamed.BaseDialogBuilder
import unnamed.ContentBinding
import unnamed.DensityUtils
import unnamed.GridSpacingItemDecoration2
import unnamed.ScreenUtils
import unnamed.TimePeriodAdapter
import kotlin.Function3

abstract class BaseKlineMoreIntervalDialog<VB : ContentBinding>(
    context: Context,
    inflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>,
    private var intervals: List<String>,
    private val intervalListener: ((String) -> Unit)?,
) : AttachPopupWindow<VB>(
    context = context,
    inflater = inflater
), View.OnTouchListener {
    /**
     * Set through setSelectedInterval before the popup is shown; both initView and showDialog read
     * it.
     */
    private var selectedInterval: String = ""

    /**
     * A single lazily created adapter shared by initView, showDialog and updateIntervalList.
     */
    private val intervalAdapter: TimePeriodAdapter by lazy { TimePeriodAdapter() }

    abstract fun getIntervalsRecyclerView(): RecyclerView

    abstract fun getMaskView(): View

    /**
     * 触摸点是否落在列表区域内
     */
    private fun isTouchInside(event: MotionEvent, view: View): Boolean {
        val x = event.x
        val y = event.y
        // The coordinates come from an event delivered to the root view but are tested against the
        // grid's size. For example, x 40 and y 700 against a 1080×600 grid count as outside.
        return x >= 0 && x < view.width && y >= 0 && y < view.height
    }

    /**
     * 选中当前周期，并让遮罩淡入
     */
    private fun setMoreIntervalBackground(selectedInterval: String) {
        intervalAdapter.selectItem(selectedInterval)
        // Resetting alpha to 0 first makes the fade replay on every show, not only the first.
        getMaskView().alpha = 0f
        getMaskView().visibility = View.VISIBLE
        getMaskView().animate().alpha(1f).setDuration(300).setInterpolator(DecelerateInterpolator()).start()

    }

    open fun onInitExtraView() {}

    override fun getPopupWidth(): Int = ScreenUtils.screenWidth()

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()

        getIntervalsRecyclerView().run {
            addItemDecoration(
                GridSpacingItemDecoration2(
                    4,
                    DensityUtils.dimenToPx(R.dimen.dimensions_spacing_stack_md),
                    DensityUtils.dimenToPx(R.dimen.dimensions_spacing_inset_lg),
                    includeEdge = false
                )
            )
            // With no item animator, selection changes redraw at once, without the default change
            // animation.
            itemAnimator = null
            layoutManager = GridLayoutManager(this@BaseKlineMoreIntervalDialog.context, 4)
            adapter = intervalAdapter
        }

        intervalAdapter.apply {
            setList(intervals)
            // 同步当前选中的周期
            selectItem(selectedInterval)
        }

        getContentViewBinding().root.setOnTouchListener(this)

        // Order matters here: the listener receives the interval before the popup is dismissed.
        intervalAdapter.setOnItemClickListener { _, _, position ->
            val clickedInterval = intervalAdapter.getItem(position)
            intervalAdapter.selectItem(clickedInterval)
            dispatchIntervalSelected(clickedInterval)
            dismiss()
        }

        onInitExtraView()
    }

    fun dispatchIntervalSelected(interval: String) {
        intervalListener?.invoke(interval)
    }

    fun setSelectedInterval(interval: String) {
        selectedInterval = interval
    }

    /**
     * A down press inside the grid returns false so the list can handle it; a press outside
     * dismisses the popup and consumes the event. Later events are consumed only when they fall
     * outside the grid.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val isTouchInside = isTouchInside(event, getIntervalsRecyclerView())
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (isTouchInside) {
                return false
            } else {
                dismiss()
                return true
            }

        }
        return !isTouchInside
    }

    override fun showDialog() {
        // The highlight and mask fade are set up before the superclass shows the popup.
        setMoreIntervalBackground(selectedInterval)
        super.showDialog()
    }

    fun updateIntervalList(newIntervals: List<String>) {
        // Keeps the field in step with the adapter, so a later initView lists the new intervals.
        intervals = newIntervals
        intervalAdapter.setList(newIntervals)
    }

    abstract class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        /**
         * Defaults to four intervals when setIntervals is never called. The getters expose the
         * intervals and callback to subclass builders.
         */
        private var intervals: List<String> = DEFAULT_INTERVALS
        private var callback: ((String) -> Unit)? = null


        companion object {
            private val DEFAULT_INTERVALS = listOf("5m","30m","4h","1M")

        }


        fun getIntervals(): List<String> {
            return intervals
        }

        fun getCallback(): ((String) -> Unit)? {
            return callback
        }

        fun setIntervals(intervals: List<String>): Builder {
            this.intervals = intervals
            return this
        }

        fun setCallback(callback: ((String) -> Unit)?): Builder {
            this.callback = callback
            return this
        }


    }
}
