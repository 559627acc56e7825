/*
 * Shows a bottom sheet of K-line display toggles in three groups: ask and bid lines,
 * position/take-profit/stop-loss lines, and a single pro-mode item. Each group is filled when the
 * content is created, from KLineSettingStore.settingData or, for pro mode, from AccountSwitcher
 * and SpManager. Every item click toggles the entry whose key matches, resubmits that group's list
 * and passes the whole updated list to applySettings. applySettings turns line items into
 * onItemSelectListener calls with indices 0 to 4 and writes the pro-mode choice to SpManager.
 * Callers set both listeners after the Builder creates the dialog; until then clicks still update
 * the lists but report nothing.
 */
package cn.com.torrovo.trade.kchart.pop

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.trade.databinding.DialogBottomKLineSettingsBinding
import cn.com.torrovo.trade.activity.KLineActivity
import cn.com.torrovo.widget.dialog.base.BottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.AccountSwitcher
import unnamed.AnalyticsTracker
import unnamed.DialogBuilder
import unnamed.DisplayItem
import unnamed.IDialog
import unnamed.KLineSettingStore
import unnamed.ToastUtil

/**
 * The constructor is private, so instances come only from Builder; the binding factory handed to
 * BottomDialog supplies the mContentBinding used throughout.
 */
class BottomKLineSettingsDialog private constructor(context: Context) :
    BottomDialog<DialogBottomKLineSettingsBinding>(context, DialogBottomKLineSettingsBinding::inflate) {

    /**
     * Run by onConfirmClick just before dismiss; when null, confirm only closes the dialog.
     */
    private var onConfirmListener: (() -> Unit)? = null
    /**
     * Receives (index, checked) from applySettings: 0 ask, 1 bid, 2 position, 3 take profit, 4
     * stop loss. When null, line toggles change only the on-screen lists.
     */
    private var onItemSelectListener: ((Int, Boolean) -> Unit)? = null

    override fun onCreateContent() {
        // The base content is created first because initDialog reads mContentBinding.
        super.onCreateContent()
        initDialog()
    }

    private fun initDialog() {
        with(mContentBinding) {

            tvConfirm.setOnClickListener { onConfirmClick(it) }

            chartDisplayGroup.submitList(getChartDisplayList())
            chartDisplayGroup.setOnItemClickListener { item -> onChartItemClick(item) }

            orderDisplayGroup.submitList(getOrderDisplayList())
            orderDisplayGroup.setOnItemClickListener { item -> onOrderItemClick(item) }

            chartModeGroup.submitList(getChartModeList())
            chartModeGroup.setOnItemClickListener { item -> onModeItemClick(item) }
        }
    }

    // Event Handlers

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss, then the click is reported to auto-tracking.
        onConfirmListener?.invoke()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onChartItemClick(item: DisplayItem) {
        val updatedList = updateChartList(item)
        // applySettings gets both chart items, so the listener hears index 0 and index 1 on every
        // click, not only the one clicked.
        applySettings(updatedList)
    }

    private fun onOrderItemClick(item: DisplayItem) {
        val updatedList = updateOrderList(item)
        applySettings(updatedList)
    }

    private fun onModeItemClick(item: DisplayItem) {
        // When AccountSwitcher.enabled is false the click only shows a toast; the pro-mode item is
        // not toggled and nothing is stored.
        if (!AccountSwitcher.enabled) {
            ToastUtil.show(activity.getString(R.string.the_current_system_please_system_version))
            return
        }
        val updatedList = updateModeList(item)
        applySettings(updatedList)
    }

    // Data Factories

    private fun getChartDisplayList(): List<DisplayItem> {
        val settingData = KLineSettingStore.settingData
        // With no stored settings, every line starts checked.
        val isAskChecked = settingData?.askLineDisplay ?: true
        val isBidChecked = settingData?.bidLineDisplay ?: true

        return listOf(
            DisplayItem.AskLine(
                name = context.getString(R.string.ask_price_line),
                isChecked = isAskChecked
            ),
            DisplayItem.BidLine(
                name = context.getString(R.string.bid_price_line),
                isChecked = isBidChecked
            )
        )
    }

    private fun getOrderDisplayList(): List<DisplayItem> {
        val settingData = KLineSettingStore.settingData
        val isPositionChecked = settingData?.positionLineDisplay ?: true
        val isTpChecked = settingData?.tpLineDisplay ?: true
        val isSlChecked = settingData?.slLineDisplay ?: true

        return listOf(
            DisplayItem.PositionLine(
                name = context.getString(R.string.open_position_line),
                isChecked = isPositionChecked
            ),
            DisplayItem.TakeProfit(
                name = context.getString(R.string.take_profit_line),
                isChecked = isTpChecked
            ),
            DisplayItem.StopLoss(
                name = context.getString(R.string.stop_loss_line),
                isChecked = isSlChecked
            )
        )
    }

    private fun getChartModeList(): List<DisplayItem> {
        // Pro mode starts checked only if AccountSwitcher.enabled is true and SpManager returns
        // true for this call; otherwise it starts unchecked.
        val isProMode =
            AccountSwitcher.enabled && SpManager.getSelectTradingViewMode(true)

        return arrayListOf(
            DisplayItem.ProMode(
                name = context.getString(R.string.pro_mode_landscape_only),
                isChecked = isProMode
            )
        )
    }

    // State Management

    fun updateChartList(clickedItem: DisplayItem): List<DisplayItem> {
        val currentList = mContentBinding.chartDisplayGroup.currentList
        // The clicked item itself is toggled, not the list's entry, and the result replaces every
        // entry with the same key().
        val toggledItem = clickedItem.toggled()
        val updatedList = currentList.map { item ->
            if (item.key() == clickedItem.key()) toggledItem else item
        }

        mContentBinding.chartDisplayGroup.submitList(updatedList)
        return updatedList
    }

    fun updateOrderList(clickedItem: DisplayItem): List<DisplayItem> {
        // Here the list's own entry is toggled. The rules below read clickedItem.isChecked, which
        // is the state before this toggle.
        var updatedList =
            mContentBinding.orderDisplayGroup.currentList
                .map { item ->
                    if (item.key() == clickedItem.key()) item.toggled() else item
                }

        // Business rules: TP/SL are linked to Position Line

        if (clickedItem is DisplayItem.PositionLine && clickedItem.isChecked) {
            // If position line is disabled, disable TP/SL
            updatedList =
                updatedList.map { item ->
                    when (item) {
                        is DisplayItem.TakeProfit -> item.copy(isChecked = false)
                        is DisplayItem.StopLoss -> item.copy(isChecked = false)
                        else -> item
                    }
                }

        } else if (
            (clickedItem is DisplayItem.TakeProfit || clickedItem is DisplayItem.StopLoss) &&
            !clickedItem.isChecked
        ) {
            // If TP/SL is enabled, ensure position line is enabled
            updatedList =
                updatedList.map { item ->
                    if (item is DisplayItem.PositionLine) {
                        item.copy(isChecked = true)
                    } else {
                        item
                    }
                }
        }

        // Example: position on, TP on, SL off; clicking position turns it off and forces TP and SL
        // off, giving false, false, false. Clicking SL while position is off gives position on, TP
        // unchanged, SL on.
        mContentBinding.orderDisplayGroup.submitList(updatedList)
        return updatedList
    }

    fun updateModeList(clickedItem: DisplayItem): List<DisplayItem> {
        val updatedList =
            mContentBinding.chartModeGroup.currentList.map { item ->
                if (item.key() == clickedItem.key()) item.toggled() else item
            }

        // This group holds only the ProMode item, so after a mode click applySettings sees one
        // item.
        mContentBinding.chartModeGroup.submitList(updatedList)
        return updatedList
    }

    /**
     * Walks every item passed in, not only the changed one, so each call re-sends the current
     * state of the whole group.
     */
    fun applySettings(list: List<DisplayItem>) {
        list.forEach { item ->
            when (item) {
                is DisplayItem.AskLine -> {
                    onItemSelectListener?.invoke(0, item.isChecked)
                }

                is DisplayItem.BidLine -> {
                    onItemSelectListener?.invoke(1, item.isChecked)
                }

                is DisplayItem.PositionLine -> {
                    onItemSelectListener?.invoke(2, item.isChecked)
                }

                is DisplayItem.TakeProfit -> {
                    onItemSelectListener?.invoke(3, item.isChecked)
                }

                is DisplayItem.StopLoss -> {
                    onItemSelectListener?.invoke(4, item.isChecked)
                }

                is DisplayItem.ProMode -> {
                    // The pro-mode choice is written to SpManager rather than sent to
                    // onItemSelectListener. The event is recorded on each toggle, on or off,
                    // always with Mode set to Pro.
                    SpManager.setSelectTradingViewMode(item.isChecked)
                    AnalyticsTracker.track(
                        "trade_kline_display_mode_button_click",
                        bundleOf(
                            "Account_type" to KLineActivity.accountType(),
                            "Mode" to "Pro"
                        )
                    )
                }
            }
        }
    }

    // Public API

    fun setOnConfirmListener(listener: () -> Unit) {
        this.onConfirmListener = listener
    }

    fun setOnItemSelectListener(listener: (Int, Boolean) -> Unit) {
        this.onItemSelectListener = listener
    }

    class Builder(activity: Activity) : DialogBuilder(activity) {
        override fun createDialog(context: Context): IDialog {
            // The context argument is not used; the dialog is built with the builder's activity.
            return BottomKLineSettingsDialog(activity)
        }

        /**
         * Casts what build() returns to this class, so it depends on build() returning the dialog
         * that createDialog made.
         */
        fun create() = build() as BottomKLineSettingsDialog
    }
}
