/*
 * Shows a bottom sheet with a perpetual position's unrealized PnL on either a last-price or a
 * mark-price basis, along with realized PnL, closing PnL, funding fee and trading fee, each
 * followed by the product's unit. On creation it restores the saved tab, builds the two tabs,
 * subscribes to updates for this position id, and renders the initial position. Every update
 * re-renders all rows, and a null update closes the dialog. A tab change made through the tab
 * layout saves the tab, calls the optional listener and sends a tracking event. The Builder must
 * be given a product and a FragmentActivity context before the dialog can be created.
 */
package com.quavalor.vau.perp.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.DialogPerpUnrealizedPnlBinding
import unnamed.AppContainer
import unnamed.BaseDialogBuilder
import unnamed.ColorFormatter
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.EventReporter
import unnamed.KeyboardAwareHost
import unnamed.PageKey
import unnamed.PageType
import unnamed.SignSwapper
import unnamed.TabStyle
import unnamed.TradeTracker
import unnamed.bindTabLayout
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged
import unnamed.toDisplayString

@SuppressLint("ViewConstructor")
class UnrealizedPnlDialog private constructor(
    activity: FragmentActivity,
    private val positionState: PerpOpenPositionData,
    val product: PerpetualProductData,
    private val defaultTab: Int = TAB_LAST_PRICE,
    private val onTabChangeListener: ((Int) -> Unit)?,
) : BottomDialog<DialogPerpUnrealizedPnlBinding>(
    activity, UnrealizedPnlBindingInflater, activity.getString(R.string.unrealized_pnl)
), KeyboardAwareHost {
    companion object {
        /**
         * These values double as tab indices, so they must match the order of the labels built in
         * setupTabs.
         */
        const val TAB_LAST_PRICE = 0
        const val TAB_MARK_PRICE = 1
    }

    override fun onCreate() {
        super.onCreate()
        // The clamped default tab is the fallback when no tab has been saved
        val initialTab = defaultTab.coerceIn(TAB_LAST_PRICE, TAB_MARK_PRICE)
        // selectedTab must be set before bindPosition below, because bindPosition reads it to
        // choose which PnL to show.
        selectedTab = SpManager.getPerpUnrealizedPnlTab(initialTab)
        setupTabs()
        observeProductState()

        // Renders the position passed at construction, so the sheet has content before the first
        // observed update arrives.
        bindPosition(positionState)
    }

    private fun observeProductState() {
        // Logs the first view of this page, tagged with the position's symbol.
        EventReporter.logFirst(
            this,
            PageType.PerpUnrealizedPnlDialog,
            positionState.symbol
        )
        val dataHub = AppContainer.get().dataHub()
        // Updates are keyed by the page key and this position's id, and the dialog itself is
        // passed as the third argument.
        dataHub.positionStore().observe(PageKey.PerpUnrealizedPnlDialog, positionState.positionId, this) { position ->
            onPositionUpdated(position)
        }

    }

    private fun onPositionUpdated(p: PerpOpenPositionData?) {
        // A null position is not rendered; the dialog closes instead.
        if (p == null) {
            dismissDialog()
            return
        }
        bindPosition(p)
    }

    override fun updateProductPrice(data: PerpetualProductData) {
        super.updateProductPrice(data)
    }


    fun refreshProductData(product: PerpetualProductData) {
    }

    /**
     * Holds the unclamped defaultTab until onCreate replaces it with the saved value or the
     * clamped default.
     */
    private var selectedTab = defaultTab

    /**
     * Screen height minus status bar height; for example, 2400 - 80 = 2320 px.
     */
    override val maxHeight: Int
        get() = DensityUtils2.getScreenHeight() - DensityUtils2.getStatusBarHeight(context)

    /**
     * Initialize tabs using SDK AuTabLayout.
     */
    private fun setupTabs() {
        // Label order must follow the tab constants: index 0 is last price and index 1 is mark
        // price.
        val tabs = listOf(
            context.getString(R.string.last_price), context.getString(R.string.mark_price)
        ); mContentBinding.flUnrealizedPnlTabs.bindTabLayout(tabs, TabStyle.SEGMENT_TEXT)

        // Only moves the tab layout when its current index differs from the restored tab.
        if (mContentBinding.flUnrealizedPnlTabs.currentItemIndex != selectedTab) {
            mContentBinding.flUnrealizedPnlTabs.setCurrentItem(selectedTab, true, false)
        }
        // Only a real change to an index other than the current tab reaches selectTab with save
        // set to true, which is the only call that persists the tab, notifies the listener and
        // reports the event.
        mContentBinding.flUnrealizedPnlTabs.observeIndexChange { oldIndex, newIndex, isFromUser, isChanged ->
            if (!isChanged) return@observeIndexChange
            if (newIndex == selectedTab) return@observeIndexChange
            selectTab(newIndex, true)
        }
    }

    /**
     * Select tab and update global tab state.
     */
    private fun selectTab(tab: Int, save: Boolean) {
        // Out-of-range indices are clamped, so 5 becomes TAB_MARK_PRICE (1) and -1 becomes
        // TAB_LAST_PRICE (0).
        selectedTab = tab.coerceIn(TAB_LAST_PRICE, TAB_MARK_PRICE)
        // Redraws right away so the headline value and description switch to the new tab.
        bindPosition(positionState)
        if (save) {
            SpManager.savePerpUnrealizedPnlTab(selectedTab)
            onTabChangeListener?.invoke(selectedTab)
            reportTabSelected(selectedTab)
        }
    }

    /**
     * Any value other than TAB_LAST_PRICE is reported as "MARK", including values outside the tab
     * range.
     */
    fun reportTabSelected(selectedTab: Int) {
        TradeTracker.trackUnrealizedPnlPriceType(
            when (selectedTab) {
                TAB_LAST_PRICE -> {
                    "LAST"
                }

                else -> "MARK"
            }
        )
    }


    /**
     * Process value and unit display in one function:
     * - If value == "--" or unitText is empty, hide unit TextView
     * - Otherwise set text " unitText" (with leading space) and color, and show it
     * Used for the unrealized PnL, realized PnL, closing PnL, funding fee and trading fee units
     */
    fun bindValueWithUnit(
        unitView: TextView, valueText: String, unitText: String, color: Int
    ) {
        // The check runs on the formatted text, so callers must pass the same string they show in
        // the value view.
        if (valueText == "--" || unitText.isEmpty()) {
            unitView.setVisibilityIfChanged(View.GONE)
            return
        }
        unitView.setTextIfChanged(" $unitText")
        unitView.setTextColor(color)
        unitView.setVisibilityIfChanged(View.VISIBLE)
    }

    /**
     * Bind position data to UI and update from state flow.
     * Extract only needed data: position.uiData.lastPricePnl for last_price tab, markPricePnl for mark_price tab.
     */
    fun bindPosition(position: PerpOpenPositionData) {
        // Bind from extracted data
        val isLastPriceTab = selectedTab == TAB_LAST_PRICE
        // This single unit is used for all five value rows.
        val quoteAsset = product.qc.toDisplayString()

        // Only the headline value and the description depend on the tab; the other rows are the
        // same on both tabs.
        if (isLastPriceTab) {
            val lastPnlText = position.uiData.lastPricePnlText
            // Color comes from the numeric field, not the formatted text. The trading fee below is
            // the exception.
            val lastPnlColor = ColorFormatter.colorOf(position.uiData.lastPricePnl)
            mContentBinding.tvUnrealizedPnlValue.setTextIfChanged(lastPnlText)
            mContentBinding.tvUnrealizedPnlValue.setTextColor(lastPnlColor)
            bindValueWithUnit(
                mContentBinding.tvUnrealizedPnlUnit, lastPnlText, quoteAsset, lastPnlColor
            )
        } else {
            val markPnlText = position.uiData.markPricePnlText
            val markPnlColor = ColorFormatter.colorOf(position.uiData.markPricePnl)
            mContentBinding.tvUnrealizedPnlValue.setTextIfChanged(markPnlText)
            mContentBinding.tvUnrealizedPnlValue.setTextColor(markPnlColor)
            bindValueWithUnit(
                mContentBinding.tvUnrealizedPnlUnit, markPnlText, quoteAsset, markPnlColor
            )
        }

        // The description text switches along with the tab.
        mContentBinding.tvDescription.setText(if (isLastPriceTab) R.string.last_price_is_it_as_mark_price else R.string.mark_price_is_it_as_mark_price)
        // The realized, closing and funding rows all follow the same pattern: display text, a
        // color from the numeric value, then the unit.
        val realizedPnlText = (position.uiData.realizedPnlText).toDisplayString()
        val realizedPnlColor = ColorFormatter.colorOf(position.uiData.realizedPnl)
        mContentBinding.tvRealizedPnlValue.setTextIfChanged(realizedPnlText)
        mContentBinding.tvRealizedPnlValue.setTextColor(realizedPnlColor)
        bindValueWithUnit(
            mContentBinding.tvRealizedPnlUnit, realizedPnlText, quoteAsset, realizedPnlColor
        )
        val closingPnlText = (position.uiData.closingPnlText).toDisplayString()
        val closingPnlColor = ColorFormatter.colorOf(position.uiData.closingPnl)
        mContentBinding.tvClosingPnlValue.setTextIfChanged(closingPnlText)
        mContentBinding.tvClosingPnlValue.setTextColor(closingPnlColor)
        bindValueWithUnit(
            mContentBinding.tvClosingPnlUnit, closingPnlText, quoteAsset, closingPnlColor
        )
        val fundingFeeText = (position.uiData.fundingFeeText).toDisplayString()
        val fundingFeeColor = ColorFormatter.colorOf(position.uiData.fundingFee)
        mContentBinding.tvFundingFeeValue.setTextIfChanged(fundingFeeText)
        mContentBinding.tvFundingFeeValue.setTextColor(fundingFeeColor)
        bindValueWithUnit(
            mContentBinding.tvFundingFeeUnit, fundingFeeText, quoteAsset, fundingFeeColor
        )
        // Trading fee is shown with its sign swapped; its color follows the displayed text
        val tradingFeeText = SignSwapper.swapSign(
            position.uiData.tradingFeeText.toDisplayString()
        )
        val tradingFeeColor = ColorFormatter.colorOfText(tradingFeeText)
        mContentBinding.tvTradingFeeValue.setTextIfChanged(tradingFeeText)
        mContentBinding.tvTradingFeeValue.setTextColor(tradingFeeColor)
        bindValueWithUnit(
            mContentBinding.tvTradingFeeUnit, tradingFeeText, quoteAsset, tradingFeeColor
        )
    }

    class Builder(
        activity: Activity, private val positionState: PerpOpenPositionData
    ) : BaseDialogBuilder(activity) {

        /**
         * Defaults to 0, which is TAB_LAST_PRICE. Invalid values are not checked here; onCreate
         * clamps them.
         */
        private var tabIndex: Int = 0
        private var onTabChangeListener: ((Int) -> Unit)? = null
        /**
         * Must be set before creation, or createDialog throws.
         */
        private var product: PerpetualProductData? = null

        fun setTabIndex(tabIndex: Int) = apply { this.tabIndex = tabIndex }

        fun setOnTabChangeListener(listener: (Int) -> Unit) = apply {
            this.onTabChangeListener = listener
        }

        fun setProduct(product: PerpetualProductData) = apply {
            this.product = product
        }

        /**
         * The context is cast to FragmentActivity, and any other Activity type throws
         * ClassCastException. A missing product throws IllegalStateException.
         */
        override fun createDialog(context: Context): DialogContract {
            return UnrealizedPnlDialog(
                context as FragmentActivity,
                positionState,
                product ?: throw IllegalStateException("Product is required"),
                tabIndex,
                onTabChangeListener
            )
        }

        /**
         * Forces the dialog to be cancelable and casts the result of create() back to this dialog
         * type.
         */
        fun build(): UnrealizedPnlDialog {
            setCancelable(true)
            return create() as UnrealizedPnlDialog
        }
    }
}
