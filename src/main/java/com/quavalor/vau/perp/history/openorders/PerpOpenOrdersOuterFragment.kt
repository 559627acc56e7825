/*
 * Hosts the perpetual open-orders screen: a filter chip bar, a pull-to-refresh layout, a
 * cancel-all button and a child container that shows one of three order lists (limit, TP/SL,
 * trigger). The selected inner page and the filter choices live in the fragment-scoped
 * PerpOpenOrdersOuterViewModel. selectInnerPage reads that page, swaps the child fragment when
 * needed, rebuilds the chips and pushes the chosen symbol contract into the three activity-scoped
 * order view models. Tab counts from a shared view model drive the order-type chip text. When the
 * view is destroyed, the symbol filter is cleared from the shared models, because they outlive
 * this fragment.
 */
package com.quavalor.vau.perp.history.openorders

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpSheetFilterSelect
import com.quavalor.vau.perp.dialog.PerpSymbolSearchBottomDialog
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.fragment.order.limit.LimitOrderFragment
import com.quavalor.vau.perp.fragment.order.tpsl.TpSlOrderFragment
import com.quavalor.vau.perp.fragment.order.trigger.TriggerOrderFragment
import com.quavalor.vau.perp.viewmodel.PerpRefreshViewModel
import com.quavalor.vau.perp.viewmodel.PerpScrollToTopViewModel
import com.quavalor.vau.perp.viewmodel.PerpTabCountViewModel
import com.quavalor.vau.perp.viewmodel.history.PerpOpenOrdersOuterViewModel
import com.quavalor.vau.perp.viewmodel.order.LimitOrderViewModel
import com.quavalor.vau.perp.viewmodel.order.TpSlOrderViewModel
import com.quavalor.vau.perp.viewmodel.order.TriggerOrderViewModel
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.TradeFragmentPerpOpenOrdersOuterBinding
import com.quavalor.vau.trade.history.data.ItemSymbolData
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.PerpDialogPresenter
import unnamed.ResourceState
import unnamed.ToastHelper2
import unnamed.TradeTracker
import unnamed.PerpSheetFilterTab
import unnamed.PerpOpenOrdersTabCount
import unnamed.RefreshableOrderFragment
import unnamed.OrderPageFactory
import unnamed.InnerPage

class PerpOpenOrdersOuterFragment :
    PerpBaseFragment<TradeFragmentPerpOpenOrdersOuterBinding>(){

    companion object {
        /**
         * Either value may be null. Both are stored under argument keys that onRestoreState reads
         * back and hands to applyInitialFilters.
         */
        fun newInstance(initialSymbolContract: String?, initialOrderTypeKey: String?): PerpOpenOrdersOuterFragment =
            PerpOpenOrdersOuterFragment().apply {
                arguments = Bundle().apply {
                    putString("perp_open_orders_arg_initial_symbol", initialSymbolContract)
                    putString("perp_open_orders_arg_initial_type", initialOrderTypeKey)
                }
            }
    }

    /**
     * Groups three callbacks per order type so that cancelAllOrders can treat every page alike.
     * uiState gates the action on loading or error, emptyCheck picks a toast or a dialog, and
     * cancelAction runs after the user confirms.
     */
    class CancelAllBinding(
        val uiState: () -> ResourceState<*>?,
        val emptyCheck: () -> Boolean,
        val cancelAction: () -> Unit
    )

    /**
     * Fragment-scoped. It holds the current inner page and filter state, which selectInnerPage
     * reads back when a new view is built.
     */
    private val historyViewModel: PerpOpenOrdersOuterViewModel by viewModels()

    private val refreshViewModel: PerpRefreshViewModel by activityViewModels()

    private val scrollToTopViewModel: PerpScrollToTopViewModel by activityViewModels()

    private val tabCountViewModel: PerpTabCountViewModel by activityViewModels()

    /**
     * These three are activity-scoped, so they outlive this view. That is why onDestroyView resets
     * their symbol filter to null.
     */
    private val limitOrderViewModel: LimitOrderViewModel by activityViewModels()
    private val tpSlOrderViewModel: TpSlOrderViewModel by activityViewModels()
    private val triggerOrderViewModel: TriggerOrderViewModel by activityViewModels()

    /**
     * Lazy, so the presenter is created only on the first cancel-all that reaches the confirmation
     * step.
     */
    private val cancelDispatcher: PerpDialogPresenter by lazy {
        PerpDialogPresenter(this)
    }

    /**
     * Built once by symbolSearchDialog() and reused. It is dismissed and nulled in onDestroyView,
     * so the next view builds a fresh one against the new activity.
     */
    private var symbolSearchDialog: PerpSymbolSearchBottomDialog? = null

    override fun initView() {
        observeTabCounts()
        observeSymbolFilterChip()
        bindCancelAllButton()
        setupRefreshLayout()
        // Reopens whichever page the view model last held, so a recreated view shows the same
        // order type.
        selectInnerPage(historyViewModel.innerPageValue())
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    override fun onDestroyView() {
        binding.filterChipBar.dismissAllFilterSheetsAndTimeDialogs()
        symbolSearchDialog?.dismissDialog()
        symbolSearchDialog = null
        // The filter is cleared before super so that the shared order view models stop filtering
        // by this screen's symbol once its view is gone.
        limitOrderViewModel.applySymbolFilter(null)
        tpSlOrderViewModel.applySymbolFilter(null)
        triggerOrderViewModel.applySymbolFilter(null)
        super.onDestroyView()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        historyViewModel.applyInitialFilters(
            arguments?.getString("perp_open_orders_arg_initial_symbol"),
            arguments?.getString("perp_open_orders_arg_initial_type")
        )
    }

    private fun observeTabCounts() {
        tabCountViewModel.tabCountState.observe(viewLifecycleOwner) { updateOrderTypeChip(it) }
    }
    private fun observeSymbolFilterChip() {
        historyViewModel.symbolFilterChipText.observe(viewLifecycleOwner) {
            binding.filterChipBar.syncChipDisplayText("perp_trade_filter_symbol", it)
        }
    }
    private fun bindCancelAllButton() {
        binding.tvCancelAll.setOnClickListener {
            cancelAllOrders()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
    private fun setupRefreshLayout() {
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
        binding.mSmartRefreshLayout.setOnRefreshListener { _ ->
            loadAllTabs()
            // The tabs load on their own; the header is only held briefly before closing.
            viewLifecycleOwner.lifecycleScope.launch {
                // The 500 ms hold runs in the view lifecycle scope. If the view is destroyed
                // first, the coroutine is cancelled and finishRefresh is never called on a dead
                // binding.
                delay(500)
                binding.mSmartRefreshLayout.finishRefresh()
            }
        }
    }
    private fun selectInnerPage(innerPage: InnerPage) {
        val containerId = TradeR.id.containerOrderTypes
        // Checked against the container's current child before anything else. Example: choosing
        // TP_SL_ORDER while a LimitOrderFragment is shown gives true and replaces it. Choosing
        // LIMIT_ORDER again gives false, keeping the existing list and its state.
        val shouldReplaceInnerFragment = isInnerFragmentMissing(containerId, innerPage)
        historyViewModel.applyInnerPage(innerPage)
        if (shouldReplaceInnerFragment) {
            replaceInnerFragment(containerId, innerPage)
        }
        refreshViewModel.updateTabPath(InnerPage.ORDER_CONTAINER, innerPage)
        setupFilterChips()
        // Before any count has been posted, an empty PerpOpenOrdersTabCount is used so the chip
        // still gets text.
        updateOrderTypeChip(tabCountViewModel.tabCountState.value ?: PerpOpenOrdersTabCount())
        // Runs last, after the page is applied, so the scroll or refresh it schedules targets the
        // newly selected page.
        refreshSymbolFilter()
    }

    private fun isInnerFragmentMissing(containerId: Int, innerPage: InnerPage): Boolean {
        val current = childFragmentManager.findFragmentById(containerId)
        return when (innerPage) {
            InnerPage.LIMIT_ORDER -> current !is LimitOrderFragment
            InnerPage.TP_SL_ORDER -> current !is TpSlOrderFragment
            InnerPage.TRIGGER_ORDER -> current !is TriggerOrderFragment
            else -> true
        }
    }

    private fun replaceInnerFragment(containerId: Int, innerPage: InnerPage) {
        // Every page is created with isOpenOrders = true and the same tag, so only one inner list
        // exists at a time.
        childFragmentManager.beginTransaction()
            .replace(containerId, OrderPageFactory.create(innerPage, isOpenOrders = true), "trade_tag_perp_open_orders_inner")
            .commit()
    }
    private fun setupFilterChips() {
        binding.filterChipBar.setTabs(
            activity = requireActivity(),
            tabs = historyViewModel.buildFilterTabSpecs(),
            onSelect = ::onFilterChipSelection,
            onCustomTabClicked = ::onSymbolSearchTabClicked
        )
        // Chips whose key has no title in filterKeyToTitle are not tracked; the labelled return
        // leaves only this lambda.
        binding.filterChipBar.setOnChipClickListener { tab: PerpSheetFilterTab -> trackButtonClick(filterKeyToTitle(tab.key) ?: return@setOnChipClickListener) }
    }
    private fun updateOrderTypeChip(counts: PerpOpenOrdersTabCount) {
        binding.filterChipBar.syncChipDisplayText(
            "perp_trade_filter_order_type",
            historyViewModel.buildOrderTypeChipText(counts)
        )
    }

    private fun refreshSymbolFilter() {
        val c = historyViewModel.currentFilterSymbolContract()
        // All three lists receive the same contract, including null, so switching pages keeps the
        // filter consistent.
        limitOrderViewModel.applySymbolFilter(c); tpSlOrderViewModel.applySymbolFilter(c); triggerOrderViewModel.applySymbolFilter(c)
        scheduleScrollToTop()
    }

    private fun loadAllTabs() {
        limitOrderViewModel.load(); tpSlOrderViewModel.load(); triggerOrderViewModel.load()
    }

    private fun cancelAllOrders() {
        trackButtonClick("CancelAll")
        val action = createCancelHandlers(historyViewModel.innerPageValue())?.takeIf { !isNonListState(it.uiState()) } ?: return
        // An empty list shows a toast. Otherwise the presenter confirms first, and the page's
        // cancel API runs only from its callback.
        if (action.emptyCheck()) ToastHelper2.showText(getString(R.string.you_have_no_order)) else cancelDispatcher.cancelAllOrders { action.cancelAction() }
    }

    /**
     * The post runs after the current message. This lets a commit() just issued by
     * replaceInnerFragment execute first, so findFragmentById sees the new child.
     */
    private fun scheduleScrollToTop() = binding.containerOrderTypes.post { scrollCurrentTabToTop() }

    private fun scrollCurrentTabToTop() {
        val current = childFragmentManager.findFragmentById(TradeR.id.containerOrderTypes)
        // A child that implements RefreshableOrderFragment and is added reloads itself. Otherwise,
        // a scroll request for the current page goes through the shared view model.
        if (current is RefreshableOrderFragment && current.isAdded) {
            current.refreshOrders()
            return
        }
        scrollToTopViewModel.scrollTarget(historyViewModel.innerPageValue())
    }
    /**
     * Returns null for pages outside the three order types, which makes cancelAllOrders return
     * without effect.
     */
    private fun createCancelHandlers(innerPage: InnerPage): CancelAllBinding? = when (innerPage) {
        InnerPage.LIMIT_ORDER -> CancelAllBinding({ limitOrderViewModel.uiState.value }, limitOrderViewModel::isOrderEmpty, limitOrderViewModel::privateOrderCancelAllApi)
        InnerPage.TP_SL_ORDER -> CancelAllBinding({ tpSlOrderViewModel.uiState.value }, tpSlOrderViewModel::isOrderEmpty, tpSlOrderViewModel::privateStopOrderCancelAllApi)
        InnerPage.TRIGGER_ORDER -> CancelAllBinding({ triggerOrderViewModel.uiState.value }, triggerOrderViewModel::isOrderEmpty, triggerOrderViewModel::privatePlanOrderCancelAllApi)
        else -> null
    }

    /**
     * A null state counts as non-list, so cancel-all is ignored until the page has produced a
     * result.
     */
    private fun isNonListState(state: ResourceState<*>?) =
        state == null || state is ResourceState.Loading || state is ResourceState.Error
    private fun onFilterChipSelection(persistKey: String, sel: PerpSheetFilterSelect) {
        // Only the order-type chip is handled here, and its item must be an InnerPage; other
        // selections are ignored.
        if (persistKey == "perp_trade_filter_order_type") (sel.item as? InnerPage)?.let { selectInnerPage(it) }
    }
    private fun onSymbolSearchTabClicked(persistKey: String) {
        if (persistKey != "perp_trade_filter_symbol") return
        symbolSearchDialog().showDialog()
    }
    private fun filterKeyToTitle(persistKey: String): String? = when (persistKey) {
        "perp_trade_filter_symbol" -> "Symbols"
        "perp_trade_filter_order_type" -> "Filter"
        else -> null
    }
    /**
     * Supplies the order_type value for analytics events; pages outside the three types give an
     * empty string.
     */
    private fun getOrderTypeLabel(): String = when (historyViewModel.innerPageValue()) {
        InnerPage.LIMIT_ORDER -> "Limit"
        InnerPage.TP_SL_ORDER -> "TPSL"
        InnerPage.TRIGGER_ORDER -> "Trigger"
        else -> ""
    }
    private fun symbolSearchDialog(): PerpSymbolSearchBottomDialog {
        if (symbolSearchDialog == null) {
            // The dialog reads the current contract through a function reference, so it always
            // sees the latest filter. A pick is saved in the view model and then pushed to all
            // three lists.
            symbolSearchDialog = PerpSymbolSearchBottomDialog.Builder(
                requireActivity(),
                historyViewModel::currentFilterSymbolContract,
                { symbol: ItemSymbolData ->
                    historyViewModel.applySymbolPickFromSearch(symbol)
                    refreshSymbolFilter()
                }
            ).build()
        }
        return symbolSearchDialog!!
    }

    private fun trackButtonClick(buttonName: String) {
        // Each click event carries the label of the current order type along with the button name.
        TradeTracker.trackMyTradesOpenOrdersClick(JSONObject().apply {
            put("order_type", getOrderTypeLabel()); put("button_name", buttonName)
        })
    }
    private fun trackPageView() = TradeTracker.trackMyTradesOpenOrdersView(JSONObject().apply { put("page_name", "OpenOrders") })
}
