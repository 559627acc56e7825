/*
 * A trend-chart widget for account equity history, with five period tabs, a loading animation and
 * a failure layout with a retry button. A tab tap goes through selectTab to a per-period method
 * that restyles the labels and may tell the checked-change listener which period was chosen.
 * Callers then push loading, success or error states into handelAccountEquityHistory, which
 * switches the visible layers and fills equityHistories and the chart. Touching the chart sets
 * selectedIndex, which drives getEquityValue, isTouchIng and the date row.
 */
package com.quavalor.vau.common.widget.trade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torbedex.config.R.raw
import com.quavalor.vau.business.trade.bean.AccountEquityHistory
import com.quavalor.vau.common.databinding.LayoutHomeTrendLineViewBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R.attr
import com.torrovo.ui.component.SmoothLineShadowView
import unnamed.ColorResolver
import unnamed.LottieAnimHelper
import unnamed.Logger4
import unnamed.ResourceState
import unnamed.ThemeUtils
import unnamed.extract
import unnamed.setDebouncedClickListener
import unnamed.textIfChanged
import unnamed.visibilityIfChanged

class HomeTrendLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent attaches the layout's views to this view during construction.
     */
    private val binding: LayoutHomeTrendLineViewBinding =
        LayoutHomeTrendLineViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The colours and the background are resolved lazily, on first use, from the view's context.
     */
    private val unSelectorColor by lazy { ColorResolver.resolve(context, attr.contentQuaternary) }
    private val selectorColor by lazy { ColorResolver.resolve(context, attr.contentPrimary) }
    private val selectorLightBg by lazy { ContextCompat.getDrawable(context, drawable.shape_bg_functional_grid_r9999) }
    private var selectedTab = TAB_7D
    /**
     * Every tab gets this same Drawable instance; reset clears the other labels first, so only one
     * label holds it at a time.
     */
    private val tabBg get() = selectorLightBg

    /**
     * Holds the last successful history; empty means a tab tap must reload even for the current
     * tab.
     */
    private val equityHistories: MutableList<AccountEquityHistory> = ArrayList()
    val tabIndex get() = selectedTab
    /**
     * Index into equityHistories of the chart point being touched, or INVALID_INDEX when none.
     */
    private var selectedIndex = INVALID_INDEX

    private var checkedChangeListener: TabIndexListener? = null
    private var retryListener: TabIndexListener? = null
    private var longPressListener: LongPressListener? = null
    private var dataChangeListener: DataChangeListener? = null

    init {
        // 初始化 Lottie 动画效果
        LottieAnimHelper.setAnimation(
            binding.loadingView,
            if (ThemeUtils.isDark()) raw.lottie_chart_line_loading else raw.lottie_chart_line_loading_d
        )

        // 初始化文本
        binding.tv7D.textIfChanged = context.getString(string.x_d, TAB_7D.toString())
        binding.tv30D.textIfChanged = context.getString(string.x_d, TAB_30D.toString())
        binding.tv90D.textIfChanged = context.getString(string.x_d, TAB_90D.toString())
        binding.tv180D.textIfChanged = context.getString(string.x_d, TAB_180D.toString())
        binding.tv360D.textIfChanged = context.getString(string.x_d, TAB_360D.toString())

        // 仅上报点击事件
        binding.failLayout.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        binding.trendDateMenu.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        binding.retryBtn.setDebouncedClickListener { reload() }
        // The long-press listener gets true for any index other than INVALID_INDEX, and false when
        // the touch ends with -1; the index is then stored before the date row is refreshed.
        binding.trendChartLine.setOnItemSelectedListener { index ->
            Logger4.logInfoWithTagAndFlag(TAG, "选中了索引: $index")
            longPressListener?.onLongPress(index != INVALID_INDEX)
            selectedIndex = index
            Logger4.logDebugWithTag(TAG, "选中了索引: $index, 值: ${equityHistories.getOrNull(index)}")
            updateDateRange()
        }
        binding.trendChartMask.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        // 周期标签点击
        binding.tv7D.setDebouncedClickListener {
            // With no data loaded, tapping the active tab selects it again and notifies the
            // listener, which makes a retry possible; with data loaded, repeated taps on the
            // active tab do nothing.
            if (isRefreshNeed() || selectedTab != TAB_7D) {
                selectTab(TAB_7D)
            }
        }
        binding.tv30D.setDebouncedClickListener {
            if (isRefreshNeed() || selectedTab != TAB_30D)
                selectTab(TAB_30D)
        }
        binding.tv90D.setDebouncedClickListener {
            if (isRefreshNeed() || selectedTab != TAB_90D)
                selectTab(TAB_90D)
        }
        binding.tv180D.setDebouncedClickListener {
            if (isRefreshNeed() || selectedTab != TAB_180D)
                selectTab(TAB_180D)
        }
        binding.tv360D.setDebouncedClickListener {
            if (isRefreshNeed() || selectedTab != TAB_360D)
                selectTab(TAB_360D)
        }

    }

    /**
     * Sets all five labels to the unselected look; each select method calls it before styling its
     * own label.
     */
    private fun reset() {
        binding.tv7D.background = null
        binding.tv30D.background = null
        binding.tv90D.background = null
        binding.tv180D.background = null
        binding.tv360D.background = null
        binding.tv7D.setTextColor(unSelectorColor)
        binding.tv30D.setTextColor(unSelectorColor)
        binding.tv90D.setTextColor(unSelectorColor)
        binding.tv180D.setTextColor(unSelectorColor)
        binding.tv360D.setTextColor(unSelectorColor)
    }


    /**
     * selectedTab is set before the listener call, so tabIndex already reports the new period.
     * With isCallNeed false, only the look changes and no listener is called.
     */
    fun select7DTab(isCallNeed: Boolean = true) {
        selectedTab = TAB_7D
        reset()
        binding.tv7D.setTextColor(selectorColor)
        binding.tv7D.background = tabBg
        if (isCallNeed)
            checkedChangeListener?.onTabSelected(selectedTab)
    }

    fun select30Tab(isCallNeed: Boolean = true) {
        selectedTab = TAB_30D
        reset()
        binding.tv30D.setTextColor(selectorColor)
        binding.tv30D.background = tabBg
        if (isCallNeed)
            checkedChangeListener?.onTabSelected(selectedTab)
    }

    fun select90Tab(isCallNeed: Boolean = true) {
        selectedTab = TAB_90D
        reset()
        binding.tv90D.setTextColor(selectorColor)
        binding.tv90D.background = tabBg
        if (isCallNeed)
            checkedChangeListener?.onTabSelected(selectedTab)
    }

    fun select180Tab(isCallNeed: Boolean = true) {
        selectedTab = TAB_180D
        reset()
        binding.tv180D.setTextColor(selectorColor)
        binding.tv180D.background = tabBg
        if (isCallNeed)
            checkedChangeListener?.onTabSelected(selectedTab)
    }

    fun select360Tab(isCallNeed: Boolean = true) {
        selectedTab = TAB_360D
        reset()
        binding.tv360D.setTextColor(selectorColor)
        binding.tv360D.background = tabBg
        if (isCallNeed)
            checkedChangeListener?.onTabSelected(selectedTab)
    }


    /**
     * Posting defers the selection to the UI thread's queue. The defaults select 7 days without
     * telling the listener.
     */
    fun firstSelect(tabIndex: Int = TAB_7D, isCallNeed: Boolean = false) {
        post { selectTab(tabIndex, isCallNeed) }
    }


    /**
     * Returns defValue when nothing is selected or the index is out of range, e.g. selectedIndex 3
     * with a two-entry list.
     */
    fun getEquityValue(defValue: String): String {
        return if (selectedIndex == INVALID_INDEX || equityHistories.getOrNull(selectedIndex) == null)
            defValue else
            equityHistories[selectedIndex].e.toString()
    }

    /**
     * Only codes 10001, 10002 and 10003 are handled; any other code leaves the view unchanged.
     */
    fun handelAccountEquityHistory(state: ResourceState) {
        when (state.code) {
            10001 -> {
                // 成功后，设置 chart-mask 隐藏 chart-line 显示，
                // 隐藏 loadingView 和 failLayout
                binding.trendChartMask.visibilityIfChanged = GONE
                binding.trendChartLine.visibilityIfChanged = VISIBLE
                binding.failLayout.visibilityIfChanged = GONE
                Logger4.logDebugWithTag(TAG, "handelAccountEquityHistory: success")
                // A null payload keeps the previous list, so the chart is redrawn with the old
                // data.
                val histories = state.extract<List<AccountEquityHistory>>()
                if (histories != null) {
                    equityHistories.clear()
                    equityHistories.addAll(histories)
                }
                // 隐藏 loadingView 并停止动画
                binding.loadingView.run {
                    visibilityIfChanged = GONE
                    cancelAnimation()
                }
                // 设置数据
                binding.trendChartLine.setLineData(equityHistories.map { SmoothLineShadowView.LineData(it.safeEquity, it.date) })

            }

            10002 -> {
                // 错误后，设置 trendChartMask 隐藏 trendChartLine 隐藏，
                // 显示 failLayout，隐藏 loadingView
                // 清空数据
                Logger4.logDebugWithTag(TAG, "handelAccountEquityHistory: error")
                // Clearing makes isRefreshNeed true, so the next tap on the current tab requests
                // data again; resetting the index also makes getEquityValue fall back to its
                // default.
                equityHistories.clear()
                selectedIndex = INVALID_INDEX
                binding.trendChartLine.visibilityIfChanged = INVISIBLE
                binding.trendChartMask.visibilityIfChanged = GONE
                binding.failLayout.visibilityIfChanged = VISIBLE
                binding.loadingView.run {
                    visibilityIfChanged = GONE
                    cancelAnimation()
                }

            }

            10003 -> {
                // 加载中：设置 chart-mask 显示，隐藏 chart-line，隐藏 failLayout，显示 loadingView
                Logger4.logDebugWithTag(TAG, "handelAccountEquityHistory: loading")
                binding.trendChartMask.visibilityIfChanged = VISIBLE
                binding.trendChartLine.visibilityIfChanged = INVISIBLE
                binding.failLayout.visibilityIfChanged = GONE
                binding.loadingView.run {
                    // Cancelling first restarts the animation from the beginning when loading is
                    // reported twice.
                    cancelAnimation()
                    visibilityIfChanged = VISIBLE
                    playAnimation()
                }

            }
        }
    }

    /**
     * Reports the current period to the retry listener, not to the checked-change listener.
     */
    fun reload() {
        retryListener?.onTabSelected(selectedTab)
    }

    fun isRefreshNeed(): Boolean {
        return equityHistories.isEmpty()
    }

    /**
     * A value other than the five tab constants is ignored.
     */
    fun selectTab(tabIndex: Int, isCallNeed: Boolean = true) {
        when (tabIndex) {
            TAB_7D -> select7DTab(isCallNeed)
            TAB_30D -> select30Tab(isCallNeed)
            TAB_90D -> select90Tab(isCallNeed)
            TAB_180D -> select180Tab(isCallNeed)
            TAB_360D -> select360Tab(isCallNeed)
        }
    }

    fun setOnCheckedChangeListener(listener: TabIndexListener) {
        checkedChangeListener = listener
    }

    fun setOnLongPressListener(listener: LongPressListener) {
        longPressListener = listener
    }

    fun setOnDataChangeListener(listener: DataChangeListener) {
        dataChangeListener = listener
    }

    /**
     * True for any non-negative index, even one past the end of the list.
     */
    fun isTouchIng(): Boolean {
        return selectedIndex >= 0
    }

    fun setOnRetryListener(listener: TabIndexListener) {
        retryListener = listener
    }

    /**
     * The date row shows only when the list is non-empty and selectedIndex is in range. With an
     * empty list, size - 1 is -1 and getOrNull returns null. E.g. with 30 entries and index 5, the
     * dates of entries 0 and 29 are shown.
     */
    fun updateDateRange() {
        val minDate = equityHistories.getOrNull(0)
        val maxDate = equityHistories.getOrNull(equityHistories.size - 1)
        val valueDate = equityHistories.getOrNull(selectedIndex)
        val isShow = minDate != null && maxDate != null && valueDate != null
        // INVISIBLE keeps the chart menu's space while the date row replaces it.
        binding.trendChartMenu.visibilityIfChanged = if (isShow) INVISIBLE else VISIBLE
        binding.trendDateMenu.visibilityIfChanged = if (isShow) VISIBLE else GONE
        binding.minDate.textIfChanged = if (isShow) minDate?.formatDayTime.orEmpty() else ""
        binding.maxDate.textIfChanged = if (isShow) maxDate?.formatDayTime.orEmpty() else ""
        // Called on every update, whether or not the row is shown.
        dataChangeListener?.onDataChanged()
    }

    /**
     * These three setters only pass their settings on to the chart view.
     */
    fun setHighLowEnabled(isEnabled: Boolean) {
        binding.trendChartLine.setHighLowEnabled(isEnabled)
    }

    fun setHighLowLabelFormatter(formatter: ((Float, Boolean) -> String)?) {
        binding.trendChartLine.setHighLowLabelFormatter(formatter)
    }

    fun setHighLowValueFormatter(formatter: ((Float) -> String)?) {
        binding.trendChartLine.setHighLowValueFormatter(formatter)
    }


    /**
     * 趋势图标签点击
     */
    interface TabIndexListener {
        /**
         * Receives the period's day count (7, 30, 90, 180 or 360), not a tab position.
         */
        fun onTabSelected(index: Int)
    }

    /**
     * 长按监听
     */
    interface LongPressListener {
        /**
         * True while a valid chart point is selected.
         */
        fun onLongPress(isTouching: Boolean)
    }

    interface DataChangeListener {
        /**
         * Fired at the end of every updateDateRange call.
         */
        fun onDataChanged()
    }

    companion object {
        /**
         * Compared with the index the chart reports, to mean no point is selected.
         */
        const val INVALID_INDEX = -1
        const val TAG = "HomeTrendLineView"
        /**
         * Each tab constant is both its label's day count and the value passed to the listeners.
         */
        const val TAB_7D = 7
        const val TAB_30D = 30
        const val TAB_90D = 90
        const val TAB_180D = 180
        const val TAB_360D = 360
    }
}
