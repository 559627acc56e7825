/*
 * Renders a horizontal row of filter chips and opens the picker that matches each chip's option
 * type when it is tapped. setTabs stores the listeners and the activity, rebuilds every chip, and
 * seeds a per-tab selected index. A tap goes through handleChipClick to a list dialog, a time
 * dialog or the clear callback. A list selection is written back to the shared index map before
 * the select listener runs. Dialogs are only shown while the host activity is neither finishing
 * nor destroyed, and detaching from the window closes them and drops the strong activity
 * reference.
 */
package com.quavalor.vau.perp.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.BottomTimeDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.trade.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuButton
import java.lang.ref.WeakReference
import unnamed.ChipOption
import unnamed.DateUtils
import unnamed.ListOptionItem
import unnamed.ListPickerAdapter
import unnamed.Logger4
import unnamed.PerpSheetFilterTab
import unnamed.PerpSheetTimePickerState

/**
 * 永续交易列表上方通用筛选 Chip 栏（水平滚动）。
 *
 * 行为约定：
 * 1. 至多展示 [MAX_VISIBLE_TABS] 个 tab，tabId 不可重复；tabs 为空时隐藏本栏。
 * 2. 每个 tab 展示 [PerpSheetFilterTab.label]，可通过 [syncChipDisplayText] 更新展示文案。
 * 3. tab 上点击：由 [PerpSheetFilterTab.option] 决定行为：
 *    [ChipOption.ListPickerOption] → 在 [hostActivity] 弹出单选 [BottomListDialog]；
 *    [ChipOption.TimeDialogOption] → 弹出 [BottomTimeDialog]；
 *    [ChipOption.SymbolSearchOption] → 走 [onClearListener]。
 * 4. 弹窗前仅经 [getUsableActivity] 校验 [hostActivity]；[onAttachedToWindow] 时若 [hostActivity] 为空，则从 [hostActivityRef] 恢复。
 * 5. [setTabs] 每次全量重绘 Chip。
 */
class PerpSheetFilterChipBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_VISIBLE_TABS = 6
        const val TAB_MODE = "perp_trade_filter_mode"
        const val TAB_STATUS = "perp_trade_filter_status"
        const val TAB_TYPE = "perp_trade_filter_type"
        const val TAB_TIME = "perp_trade_filter_time"
        const val TAB_ORDER_TYPE = "perp_trade_filter_order_type"
        const val TAB_SYMBOL = "perp_trade_filter_symbol"
    }

    /**
     * Single horizontal child of the scroll view that holds every chip, so scrolling covers the
     * whole row.
     */
    private val chipContainer = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Keyed by tabId in insertion order. syncChipDisplayText uses it to find a chip again after
     * setTabs.
     */
    private val chipViewsById = linkedMapOf<String, AuButton>()
    /**
     * Remembers the last picked option index per tab, so reopening a list dialog marks the same
     * row as selected.
     */
    private val selectedIndexById = linkedMapOf<String, Int>()
    private var tabSelectListener: ((String, ListOptionItem) -> Unit)? = null
    private var timeFilterConfig: PerpSheetTimePickerState? = null
    private var onClearListener: ((String) -> Unit)? = null
    private var chipClickListener: ((PerpSheetFilterTab) -> Unit)? = null
    private var listDialog: BottomListDialog? = null
    private var timeDialog: BottomTimeDialog? = null
    private var hostActivity: Activity? = null
    /**
     * Weak fallback that outlives the detach-time clearing of hostActivity. onAttachedToWindow
     * uses it to recover the activity.
     */
    private var hostActivityRef: WeakReference<Activity>? = null

    init {
        isHorizontalScrollBarEnabled = false
        // Turning off padding clipping lets the chips scroll into the padded edges instead of
        // being cut off at them.
        clipToPadding = false
        setPadding(
            resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_xl),
            resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_lg),
            resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_sm),
            0
        )
        addView(
            chipContainer,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    fun setOnChipClickListener(listener: ((PerpSheetFilterTab) -> Unit)?) {
        chipClickListener = listener
    }

    /**
     * 每次全量覆盖筛选 tab，并传入当前 [activity] 供弹窗使用。
     * tab 数超过 [MAX_VISIBLE_TABS] 或 tabId 重复时抛出 [IllegalArgumentException]。
     */
    fun setTabs(
        activity: Activity,
        tabs: List<PerpSheetFilterTab>,
        tabSelectListener: ((String, ListOptionItem) -> Unit)?,
        timeFilterConfig: PerpSheetTimePickerState? = null,
        onClearListener: ((String) -> Unit)? = null
    ) {
        require(tabs.size <= MAX_VISIBLE_TABS) {
            "at most $MAX_VISIBLE_TABS tabs, got ${tabs.size}"
        }
        // Compares the count of distinct ids with the list size. For example, ids a, a, b give 2
        // against 3, so the call throws.
        require(tabs.map { it.tabId }.toSet().size == tabs.size) {
            "tabId must be unique"
        }
        // Open dialogs are closed before the activity and listeners are replaced, so no dialog
        // stays bound to the old host. The time dialog is also discarded because it was built with
        // the old activity and API.
        dismissListDialog()
        resetTimeDialog()
        hostActivity = activity
        hostActivityRef = WeakReference(activity)
        this.tabSelectListener = tabSelectListener
        this.timeFilterConfig = timeFilterConfig
        this.onClearListener = onClearListener
        chipViewsById.clear()
        selectedIndexById.clear()
        chipContainer.removeAllViews()
        // An empty list still clears the old chips and stores the new listeners, then hides the
        // bar.
        if (tabs.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val inflater = LayoutInflater.from(context)
        tabs.forEach { tab ->
            val option = tab.option
            // Only list pickers carry a meaningful starting index. Other option types just get 0
            // as a placeholder.
            val defaultIndex = if (option is ChipOption.ListPickerOption) {
                option.defaultSelectedIndex
            } else {
                0
            }
            selectedIndexById[tab.tabId] = defaultIndex
            val chipView = inflater.inflate(
                R.layout.trade_item_perp_sheet_filter_chip,
                chipContainer,
                false
            ) as AuButton
            chipView.setButtonText(tab.label)
            // The tab captured here is the instance passed to this setTabs call, so later clicks
            // use that tab's option and title.
            chipView.setOnClickListener {
                handleChipClick(tab)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            chipViewsById[tab.tabId] = chipView
            chipContainer.addView(chipView)
        }
    }

    /**
     * 更新已渲染 Chip 的展示文案。
     */
    fun syncChipDisplayText(tabId: String, text: CharSequence) {
        // Unknown tabIds are ignored silently.
        chipViewsById[tabId]?.setButtonText(text)
    }

    /**
     * 关闭本栏当前打开的列表筛选底单 [BottomListDialog]。
     */
    fun dismissActiveSheet() {
        dismissListDialog()
    }

    /**
     * 关闭 BottomListDialog 与 BottomTimeDialog，并丢弃缓存的时间弹窗。
     */
    fun dismissAllFilterSheetsAndTimeDialogs() {
        dismissListDialog()
        resetTimeDialog()
    }

    /**
     * 仅关闭时间筛选 [BottomTimeDialog]，保留默认列表 [BottomListDialog]。
     */
    fun dismissTimeFilterDialogs() {
        dismissTimeDialog()
    }

    private fun showListDialog(tab: PerpSheetFilterTab, option: ChipOption.ListPickerOption) {
        // The dialog is not opened at all when no usable host is available, and the stored index
        // is left unchanged.
        val host = getUsableActivity() ?: return
        dismissListDialog()
        val selectedIndexRaw = selectedIndexById[tab.tabId]
        // A stored index outside the current options is clamped. For example, 7 with five options
        // becomes 4. The default index is used only when the tab has no stored entry.
        val selectedIndex = selectedIndexRaw?.coerceIn(0, option.options.lastIndex)
            ?: option.defaultSelectedIndex
        // Each item is copied with only the remembered index flagged as selected, so the caller's
        // option list is not marked.
        val items = option.options.mapIndexed { index, item ->
            item.copy(selected = index == selectedIndex)
        }
        val adapter = ListPickerAdapter().apply {
            setData2(items)
            setOnItemClickListener { _, _, position ->
                onOptionClicked(tab, option, position)
            }
        }
        try {
            listDialog = BottomListDialog.Builder(host)
                .setTitle3(tab.title)
                .setAdapter2(adapter)
                .setLayoutManager(WrapContentLinearLayoutManager(context))
                .setVerticalMargin(20)
                .setHorizontalMargin(20)
                .create()
                .also { it.showDialog() }
        } catch (e: Throwable) {
            Logger4.logThrowable(e)
            // If building or showing the dialog throws, the reference is dropped so a later
            // dismiss does not touch a half-built dialog.
            listDialog = null
        }
    }

    private fun handleChipClick(tab: PerpSheetFilterTab) {
        // The external click listener is notified for every chip type before the type-specific
        // action runs.
        chipClickListener?.invoke(tab)
        when (val option = tab.option) {
            is ChipOption.ListPickerOption -> showListDialog(tab, option)
            is ChipOption.TimeDialogOption -> showTimeDialog(tab)
            is ChipOption.SymbolSearchOption -> onClearListener?.invoke(tab.tabId)
        }
    }

    private fun onOptionClicked(
        tab: PerpSheetFilterTab,
        option: ChipOption.ListPickerOption,
        index: Int
    ) {
        // Positions outside the option list are ignored, and the remembered index stays as it was.
        val selected = option.options.getOrNull(index) ?: return
        selectedIndexById[tab.tabId] = index
        // A failing listener is logged rather than thrown, so the dialog below is still dismissed.
        try {
            tabSelectListener?.invoke(tab.tabId, selected.copy(selected = true))
        } catch (e: Throwable) {
            Logger4.logThrowable(e)
        }
        dismissListDialog()
    }

    private fun showTimeDialog(tab: PerpSheetFilterTab) {
        // The time dialog opens only for the tab that the current time config names. Taps on any
        // other time tab do nothing.
        val config = timeFilterConfig?.takeIf { it.tabId == tab.tabId } ?: return
        val host = getUsableActivity() ?: return
        // The selection is read fresh on every open, so a reused dialog shows the caller's latest
        // range.
        val (startTime, endTime, timeQuantum) = config.currentSelection.invoke()
        try {
            // The dialog is built once and cached. It is rebuilt only after resetTimeDialog or
            // after a failure clears it.
            val dialog = timeDialog ?: BottomTimeDialog.BottomTimeDialogBuilder(host, config.timeFilterApi)
                .withCustomLookbackDays(89)
                .create()
                .also { timeDialog = it }
            dialog.setSelectedTime(
                formatDateText(startTime),
                formatDateText(endTime),
                timeQuantum
            )
            dialog.showDialog()
        } catch (e: Throwable) {
            Logger4.logThrowable(e)
            timeDialog = null
        }
    }

    private fun formatDateText(date: String): String {
        // Reduces a date-time string to its date part. If conversion returns null, the input is
        // passed through unchanged.
        return DateUtils.convertDate(date, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") ?: date
    }

    private fun dismissListDialog() {
        runCatching { listDialog?.dismissDialog() }
            .onFailure(Logger4::logThrowable)
        // Always cleared, even when dismissing threw, because list dialogs are rebuilt on each
        // open.
        listDialog = null
    }

    private fun resetTimeDialog() {
        dismissTimeDialog()
        timeDialog = null
    }

    private fun dismissTimeDialog() {
        // The reference is kept here, unlike in resetTimeDialog, so the same time dialog can be
        // shown again.
        runCatching { timeDialog?.dismissDialog() }
            .onFailure(Logger4::logThrowable)
    }

    /**
     * 返回仍可用的 [hostActivity]，否则返回 null。
     */
    private fun getUsableActivity(): Activity? {
        val main = hostActivity
        if (main != null && isActivityUsable(main)) {
            return main
        }
        return null
    }

    private fun isActivityUsable(activity: Activity): Boolean {
        return !activity.isFinishing && !activity.isDestroyed
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hostActivity == null) {
            // The activity is restored only when the weak reference is still alive and the
            // activity is usable. Otherwise hostActivity stays null and chip taps open nothing.
            hostActivity = hostActivityRef?.get()?.takeIf(::isActivityUsable)
        }
    }

    override fun onDetachedFromWindow() {
        // Dialogs are closed before the host is cleared. Only hostActivityRef remains, so a later
        // re-attach can restore the host.
        dismissAllFilterSheetsAndTimeDialogs()
        hostActivity = null
        super.onDetachedFromWindow()
    }
}
