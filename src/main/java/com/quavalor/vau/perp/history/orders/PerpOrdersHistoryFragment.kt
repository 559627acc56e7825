/*
 * Shows the paged history of perpetual-contract orders, driven by PerpOrdersHistoryViewModel.
 * initView shows a skeleton and wires up the list, the pull-to-refresh layout and the filter chip
 * bar. onRestoreState hands the initial symbol and filter type from the fragment arguments to the
 * view model. onInitDataFinished subscribes to rows, chip texts, the close-time-panel flag and
 * load effects, then requests the first page. Load effects go through EmptyViewController, whose
 * result decides how the refresh layout finishes. Both dialogs are built on first use, cached in
 * fields, and dismissed and cleared in onDestroyView.
 */
package com.quavalor.vau.perp.history.orders

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.PerpSheetFilterSelect
import com.quavalor.vau.perp.constant.PerpHistoryOrderType
import com.quavalor.vau.perp.dialog.PerpSymbolSearchBottomDialog
import com.quavalor.vau.perp.interfaces.PerpHistoryListLoadEffect
import com.quavalor.vau.perp.viewmodel.history.PerpOrdersHistoryViewModel
import com.quavalor.vau.trade.databinding.TradeFragmentPerpOrdersHistoryBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import unnamed.EmptyViewController
import unnamed.EmptyViewController.FinishResult
import unnamed.PageLoadTracker
import unnamed.PerpOrderHistoryRow
import unnamed.PerpOrdersHistoryAdapter
import unnamed.PerpSheetTimePickerState
import unnamed.RecyclerViewHelper
import unnamed.RouterLauncher
import unnamed.TradeTracker
import unnamed.onItemClickThrottled

class PerpOrdersHistoryFragment : BaseMvvmBindingFragment<TradeFragmentPerpOrdersHistoryBinding>() {

    val viewModel: PerpOrdersHistoryViewModel by viewModels()

    /**
     * One adapter instance serves the list, the click handlers and onLoadEffect, which reads its
     * data to tell whether the list is empty.
     */
    val adapter: PerpOrdersHistoryAdapter by lazy { PerpOrdersHistoryAdapter() }

    /**
     * Stays null until the search dialog is first requested; onDestroyView resets it so a
     * recreated view builds a new dialog.
     */
    private var symbolSearchDialog: PerpSymbolSearchBottomDialog? = null

    private var liqPriceDialog: BottomContentDialog? = null

    /**
     * Runs after a non-error first-page load. resetNoMoreData clears any earlier end-of-list mark
     * so paging can resume, load-more is turned back on after the refresh listener disabled it,
     * and the list returns to its top.
     */
    private fun resetRefreshAndListState() {
        binding.mSmartRefreshLayout.finishRefresh()
        binding.mSmartRefreshLayout.finishLoadMore()
        binding.mSmartRefreshLayout.resetNoMoreData()
        binding.mSmartRefreshLayout.setEnableLoadMore(true)
        RecyclerViewHelper.resetPosition(binding.recyclerView)
    }

    /**
     * Runs after a failed first-page load: load-more is marked failed and stays disabled, so the
     * user cannot page past a page that never loaded.
     */
    private fun finishRefreshWithoutMore() {
        binding.mSmartRefreshLayout.finishRefresh()
        binding.mSmartRefreshLayout.finishLoadMore(false)
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
    }

    /**
     * Both the rows observer and the effect handler call this, so the visibility check keeps
     * hideSkeleton from running again on a hidden skeleton.
     */
    private fun hideSkeletonIfVisible() {
        if (binding.skeletonView.visibility == View.VISIBLE) {
            binding.skeletonView.hideSkeleton()
        }
    }

    private fun observeFilterChipText(liveData: LiveData<String>, tabId: String) {
        liveData.observe(viewLifecycleOwner) { text ->
            binding.filterChipBar.syncChipDisplayText(tabId, text)
        }
    }

    private fun observeCloseTimeFilterPanel() {
        // The flag works as a one-shot event. Only true dismisses the dialogs, and consuming it
        // keeps a value re-delivered to a new observer from dismissing them again.
        viewModel.closeTimeFilterPanel.observe(viewLifecycleOwner) { close ->
            if (close == true) {
                binding.filterChipBar.dismissTimeFilterDialogs()
                viewModel.consumeCloseTimeFilterPanelFlag()
            }
        }
    }
    
    /**
     * These tab ids are the same string keys matched in onFilterChipSelection,
     * onSymbolSearchTabClicked and mapFilterKeyToTabName.
     */
    private fun observeFilterChipTexts() {
        observeFilterChipText(
            viewModel.symbolFilterChipText,
            "perp_trade_filter_symbol",
        )
        observeFilterChipText(viewModel.timeFilterChipText, "perp_trade_filter_time")
        observeFilterChipText(viewModel.orderKindChipText, "perp_trade_filter_order_type")
        observeFilterChipText(viewModel.statusFilterChipText, "perp_trade_filter_status")
    }
    
    private fun observeEffects() {
        // Collection pauses while the view lifecycle is below STARTED, so views are not touched in
        // the background.
        viewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::onLoadEffect)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
    
    private fun observeRows() {
        // Each emission replaces the adapter's whole contents, and the empty view is shown only
        // when the new list is empty.
        viewModel.rows.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
            hideSkeletonIfVisible()
            EmptyViewController.updateVisibility(binding.mEmptyView, items.isEmpty())
        }
    }
    
    private fun onFilterChipSelection(tabId: String, value: PerpSheetFilterSelect) {
        when (tabId) {
            "perp_trade_filter_order_type" -> {
                // A selection whose data is not a PerpHistoryOrderType is ignored. After a valid
                // kind is applied, the tabs are rebuilt from the view model.
                val kind = value.data as? PerpHistoryOrderType ?: return
                viewModel.onOrderKindFilterSelected(kind)
                refreshTimeFilterChip()
            }

            "perp_trade_filter_status" -> viewModel.onStatusFilterSelected(value)
        }
    }
    
    /**
     * EmptyViewController chooses the finish action from the effect and whether the adapter is
     * empty. Its retry action records a new page-load start before reloading the first page.
     */
    private fun onLoadEffect(state: PerpHistoryListLoadEffect) {
        when (
            val result = EmptyViewController.handleLoadState(
                view = binding.mEmptyView,
                context = requireContext(),
                state = state,
                isListEmpty = adapter.data.isEmpty(),
                onRetry = {
                    trackPageLoad()
                    viewModel.refreshFirstPage()
                },
            )
        ) {
            FinishResult.FinishNone -> Unit
            FinishResult.FinishRefresh -> {
                hideSkeletonIfVisible()
                // An error finishes the refresh and leaves paging disabled. Any other state
                // re-enables paging and scrolls the list to the top.
                if (state is PerpHistoryListLoadEffect.Error) finishRefreshWithoutMore() else resetRefreshAndListState()
            }

            is FinishResult.FinishLoadMore -> updateLoadMoreState(result.noMore, result.failed)
        }
    }
    
    private fun onSymbolSearchTabClicked(tabId: String) {
        when (tabId) {
            "perp_trade_filter_symbol" -> getSymbolSearchDialog().showDialog()
        }
    }
    
    fun openOrderDetail(item: Any?) {
        // The click is tracked before the type check, so it is recorded even when the item is null
        // or not a row.
        trackButtonClick(itemName = "Details")
        val row = item as? PerpOrderHistoryRow ?: return
        val bundle =
            Bundle().apply {
                // putSerializable accepts the row, so PerpOrderHistoryRow is Serializable.
                putSerializable("param_perp_order_history_detail", row)
            }
        RouterLauncher.postOpenWithBundle("/trade/perpOrderHistoryDetail", bundle)
    }
    
    // Rebuilds the filter tabs, then restores the time chip's text.
    fun refreshTimeFilterChip() {
        setupFilterChipBar()
        binding.filterChipBar.syncChipDisplayText(
            "perp_trade_filter_time",
            viewModel.timeFilterChipDisplayText,
        )
    }
    
    private fun trackPageLoad() {
        PageLoadTracker.start("android_perp_orders_history")
    }
    
    fun trackButtonClick(itemName: String) {
        TradeTracker.trackMyTradesOrdersHistoryClick(
            JSONObject().apply {
                put("button_name", itemName)
            },
        )
    }
    
    fun trackPageShow() {
        TradeTracker.trackMyTradesOrdersHistoryView(
            JSONObject().apply {
                put("page_name", "OrdersHistory")
            },
        )
    }
    
    /**
     * Translates chip keys into analytics names. An unknown or null key gives null, and that chip
     * click is not tracked.
     */
    private fun mapFilterKeyToTabName(key: String?): String? =
        when (key) {
            "perp_trade_filter_order_type" -> "Filter"
            "perp_trade_filter_time" -> "SelectDate"
            "perp_trade_filter_status" -> "Status"
            "perp_trade_filter_symbol" -> "Symbols"
            else -> null
        }
    
    companion object {
        /**
         * Both arguments may be null. onRestoreState reads them back under the same keys.
         */
        fun newInstance(
            initialSymbolContract: String?,
            openFilterType: String?,
        ) = PerpOrdersHistoryFragment().apply {
            arguments = Bundle().apply {
                putString("perp_orders_history_arg_initial_symbol", initialSymbolContract)
                putString("perp_orders_history_arg_initial_type", openFilterType)
            }
        }
    }
    
    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // getOrNull returns null for a position outside the data, and openOrderDetail then stops
        // after tracking.
        adapter.setOnItemClickListener { _, _, position ->
            openOrderDetail(adapter.data.getOrNull(position))
        }
        // Child clicks are throttled, and only the liquidation-price label opens its dialog.
        adapter.onItemClickThrottled() { _, view, _ ->
            if (view.id == com.quavalor.vau.trade.R.id.tvLiqPriceLabel) {
                getLiqPriceDialog().showDialog()
            }
        }
    }

    private fun setupRefreshLayout() {
        // Paging stays off until a first page succeeds and resetRefreshAndListState turns it on.
        // Each pull-to-refresh turns it off again.
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
        binding.mSmartRefreshLayout.setOnRefreshListener {
            binding.mSmartRefreshLayout.setEnableLoadMore(false)
            viewModel.refreshFirstPage()
        }
        binding.mSmartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore() }
    }

    private fun setupFilterChipBar() {
        // Called from initView and again from refreshTimeFilterChip, so tabs and the chip click
        // listener are set anew each time.
        binding.filterChipBar.setTabs(
            activity = requireActivity(),
            tabs = viewModel.buildFilterTabSpecs(),
            onSelectionCommitted = ::onFilterChipSelection,
            sheetStateProvider = createFilterTabProvider(),
            onSearchTabClicked = ::onSymbolSearchTabClicked,
        )
        binding.filterChipBar.setOnChipClickListener { spec ->
            val name = mapFilterKeyToTabName(spec.key) ?: return@setOnChipClickListener
            trackButtonClick(itemName = name)
        }
    }
    
    /**
     * A new provider is built on every setup call. It reads the current selection and time offsets
     * straight from the view model.
     */
    private fun createFilterTabProvider(): PerpSheetTimePickerState =
        PerpSheetTimePickerState(
            selectionProvider = viewModel,
            offsetProvider = viewModel::timeFilterSelectionForDialog,
        )
    
    private fun getSymbolSearchDialog(): PerpSymbolSearchBottomDialog {
        var dialog = symbolSearchDialog
        if (dialog == null) {
            dialog = PerpSymbolSearchBottomDialog
                .Builder(
                    activity = requireActivity(),
                    currentSymbolProvider = viewModel::currentFilterSymbolContract,
                    onSymbolSelected = viewModel::applySymbolPickFromSearch,
                )
                .build()
            symbolSearchDialog = dialog
        }
        return dialog
    }
    
    /**
     * A failure takes precedence over the end of data. For example, failed=true with noMore=true
     * finishes load-more as failed, not as no-more-data.
     */
    private fun updateLoadMoreState(noMore: Boolean, failed: Boolean) {
        when {
            failed -> binding.mSmartRefreshLayout.finishLoadMore(false)
            noMore -> binding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            else -> binding.mSmartRefreshLayout.finishLoadMore()
        }
    }
    
    /**
     * Observers are registered before the first request so its results and effects reach the UI.
     */
    override fun onInitDataFinished() {
        observeRows()
        observeFilterChipTexts()
        observeCloseTimeFilterPanel()
        observeEffects()
        viewModel.refreshFirstPage()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // The arguments are applied after the base restore step, and either value may be null when
        // newInstance was given null.
        viewModel.applyInitialFilters(
            initialSymbolContract = arguments?.getString("perp_orders_history_arg_initial_symbol"),
            openFilterType = arguments?.getString("perp_orders_history_arg_initial_type"),
        )
    }
    
    override fun initView() {
        // The skeleton stays until rows arrive or a refresh finishes.
        binding.skeletonView.showSkeleton()
        setupRecyclerView()
        setupRefreshLayout()
        setupFilterChipBar()
    }
    
    override fun onDestroyView() {
        // Dialogs and the empty-view state are cleaned up before super.onDestroyView, while the
        // binding is still usable.
        binding.filterChipBar.dismissAllFilterSheetsAndTimeDialogs()
        symbolSearchDialog?.dismissDialog()
        symbolSearchDialog = null
        liqPriceDialog?.dismissDialog()
        liqPriceDialog = null
        EmptyViewController.clearState(binding.mEmptyView)
        super.onDestroyView()
    }
    
    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, including a return from the detail screen.
        trackPageShow()
    }

    /**
     * Built from string resources on first call and cached in liqPriceDialog until onDestroyView
     * clears it.
     */
    fun getLiqPriceDialog(): BottomContentDialog {
        var dialog = liqPriceDialog
        if (dialog == null) {
            dialog = BottomContentDialog.Builder(requireActivity())
                .setTitleText(getString(R.string.liq_price))
                .setContent6(getString(R.string.this_is_the_when_liquidated))
                .create()
            liqPriceDialog = dialog
        }
        return dialog
    }
}
