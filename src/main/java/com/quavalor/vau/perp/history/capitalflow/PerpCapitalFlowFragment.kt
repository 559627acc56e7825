/*
 * Shows a paged list of perpetual capital flow rows, with filter chips for symbol, type and time,
 * all driven by PerpCapitalFlowViewModel. Initial filters are read from the arguments in
 * onRestoreState, the views are built in initView, and the observers plus the first-page request
 * start in onInitDataFinished. Rows arrive through LiveData and replace the adapter contents. Load
 * outcomes arrive as a flow of effects, which EmptyViewController turns into finish-refresh or
 * finish-load-more actions. Load more starts disabled, is enabled after a successful first-page
 * refresh, and is disabled again on each pull-to-refresh or first-page error.
 */
package com.quavalor.vau.perp.history.capitalflow

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.perp.bean.PerpSheetFilterSelect
import com.quavalor.vau.perp.dialog.PerpSymbolSearchBottomDialog
import com.quavalor.vau.perp.interfaces.PerpHistoryListLoadEffect
import com.quavalor.vau.perp.viewmodel.history.PerpCapitalFlowViewModel
import com.quavalor.vau.trade.databinding.TradeFragmentPerpCapitalFlowBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import unnamed.EmptyViewController
import unnamed.FilterChipInfo
import unnamed.PerpCapitalFlowAdapter
import unnamed.PerpSheetTimePickerState
import unnamed.RefreshEvent
import unnamed.ListStateHelper
import unnamed.ScreenTracker
import unnamed.TradeTracker

/**
 * 永续资金流列表页。
 * 数据与分页由 [PerpCapitalFlowViewModel] 负责。
 */
class PerpCapitalFlowFragment : BaseMvvmBindingFragment<TradeFragmentPerpCapitalFlowBinding>() {

    private val viewModel: PerpCapitalFlowViewModel by viewModels()
    private val adapter by lazy { PerpCapitalFlowAdapter() }

    /**
     * Built on the first symbol tab click and reused after that; it is dismissed and cleared in
     * onDestroyView so it does not outlive the view.
     */
    private var symbolPickerDialog: PerpSymbolSearchBottomDialog? = null

    private fun hideSkeletonIfVisible() {
        // Both a rows emission and a finish-refresh effect can hide the skeleton, so this check
        // makes the hide happen once, whichever arrives first.
        if (mBinding.skeletonView.isVisible) {
            mBinding.skeletonView.hideSkeleton()
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // If there are no arguments or no such key, null is passed for that filter.
        viewModel.applyInitialFilters(
            arguments?.getString(ARG_INITIAL_SYMBOL),
            arguments?.getString(ARG_INITIAL_TYPE),
        )
    }

    override fun initView() {
        // The skeleton stays visible until the first rows arrive or a finish-refresh effect is
        // handled.
        mBinding.skeletonView.showSkeleton()
        setupRecyclerView()
        setupRefreshLayout()
        setupFilterChipBar()
    }

    override fun onInitDataFinished() {
        observeRows()
        observeFilterChips()
        observeCloseTimeFilterPanel()
        observeLoadEffects()
        // Runs after all observers are attached, so the first page's rows and load effects have
        // receivers.
        viewModel.refreshFirstPage()
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    override fun onDestroyView() {
        // Open filter sheets, time dialogs and the symbol picker are closed before the view is
        // torn down.
        mBinding.filterChipBar.dismissAllFilterSheetsAndTimeDialogs()
        symbolPickerDialog?.dismissDialog()
        symbolPickerDialog = null
        EmptyViewController.clearState(mBinding.mEmptyView)
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
    }

    private fun setupRefreshLayout() {
        // Kept off until resetListState enables it after a successful first page.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    private fun setupFilterChipBar() {
        mBinding.filterChipBar.setTabs(
            requireActivity(),
            viewModel.buildFilterTabSpecs(),
            { chipKey, filter -> onFilterChipSelection(chipKey, filter) },
            createFilterChipConfig(),
            { chipKey -> onSymbolSearchTabClicked(chipKey) },
        )
        // 点击筛选 chip 时上报埋点
        mBinding.filterChipBar.setOnChipClickListener { chipInfo ->
            onFilterChipClicked(chipInfo)
        }
    }

    private fun observeRows() {
        // Each emission replaces the whole adapter list; an empty list switches the empty view on.
        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            adapter.setData(rows)
            hideSkeletonIfVisible()
            EmptyViewController.updateVisibility(mBinding.mEmptyView, rows.isEmpty())
        }
    }

    // 将筛选结果同步到 chip 的展示文案。
    private fun observeFilterChips() {
        viewModel.symbolFilterChipText.observe(viewLifecycleOwner) {
            syncFilterChipText(TRADE_FILTER_SYMBOL_CHIP_KEY, it)
        }
        viewModel.typeChipText.observe(viewLifecycleOwner) {
            syncFilterChipText(TRADE_FILTER_TYPE_CHIP_KEY, it)
        }
        viewModel.timeRangeChip.observe(viewLifecycleOwner) {
            syncFilterChipText(TRADE_FILTER_TIME_CHIP_KEY, it)
        }
    }

    private fun syncFilterChipText(chipKey: String, label: String) {
        mBinding.filterChipBar.syncChipDisplayText(chipKey, label)
    }

    // 收到关闭标记时关闭时间筛选弹窗，并消费该标记。
    private fun observeCloseTimeFilterPanel() {
        viewModel.closeTimeFilterPanel.observe(viewLifecycleOwner) { shouldClose ->
            if (shouldClose == true) {
                mBinding.filterChipBar.dismissTimeFilterDialogs()
                viewModel.consumeCloseTimeFilterPanelFlag()
            }
        }
    }

    private fun observeLoadEffects() {
        viewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { onLoadEffect(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onLoadEffect(effect: PerpHistoryListLoadEffect) {
        // The handler gets the current emptiness of the adapter and reloadFirstPage as the retry
        // action, and returns which finishing step the refresh layout needs.
        when (
            val action = EmptyViewController.handleLoadState(
                mBinding.mEmptyView,
                requireContext(),
                effect,
                adapter.data.isEmpty(),
                ::reloadFirstPage,
            )
        ) {
            EmptyViewController.FinishResult.FinishRefresh -> {
                hideSkeletonIfVisible()
                // A first-page error stops the spinner and keeps load more off, so the user cannot
                // page past a failed first page.
                if (effect is PerpHistoryListLoadEffect.Error) {
                    finishRefreshAndDisableLoadMore()
                } else {
                    // A successful first page clears any no-more footer and enables paging.
                    resetListState()
                }
            }

            is EmptyViewController.FinishResult.FinishLoadMore -> {
                // Failure wins over no-more: isFailed=true and isNoMore=true gives
                // finishLoadMore(false), not the no-more footer.
                updateLoadMoreState(action.isNoMore, action.isFailed)
            }

            EmptyViewController.FinishResult.FinishNone -> Unit
        }
    }

    private fun reloadFirstPage() {
        // Retry path from the empty view: it reports the screen, then reloads page one.
        trackScreen()
        viewModel.refreshFirstPage()
    }

    private fun resetListState() {
        mBinding.mSmartRefreshLayout.finishRefresh()
        mBinding.mSmartRefreshLayout.finishLoadMore()
        // Clears a no-more-data state left from earlier paging, so the fresh first page can load
        // further pages.
        mBinding.mSmartRefreshLayout.resetNoMoreData()
        mBinding.mSmartRefreshLayout.setEnableLoadMore(true)
        ListStateHelper.reset(mBinding.recyclerView)
    }

    private fun updateLoadMoreState(isNoMore: Boolean, isFailed: Boolean) {
        when {
            isFailed -> mBinding.mSmartRefreshLayout.finishLoadMore(false)
            isNoMore -> mBinding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            else -> mBinding.mSmartRefreshLayout.finishLoadMore()
        }
    }

    private fun onRefresh(refreshEvent: RefreshEvent) {
        // Paging is switched off while page one reloads, so a load-more cannot run alongside the
        // refresh. It is re-enabled only by resetListState.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        viewModel.refreshFirstPage()
    }

    private fun onLoadMore(loadMoreEvent: RefreshEvent) {
        // The result comes back as an effect handled in onLoadEffect.
        viewModel.loadMore()
    }

    private fun finishRefreshAndDisableLoadMore() {
        mBinding.mSmartRefreshLayout.finishRefresh()
        mBinding.mSmartRefreshLayout.finishLoadMore(false)
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
    }

    private fun onFilterChipSelection(
        chipKey: String,
        filter: PerpSheetFilterSelect,
    ) {
        // 筛选面板的选择结果回调到这里。
        applyFilterSelection(chipKey, filter)
    }

    private fun applyFilterSelection(chipKey: String, filter: PerpSheetFilterSelect) {
        // 只处理类型筛选的选择结果。
        if (chipKey != TRADE_FILTER_TYPE_CHIP_KEY) return
        // Only type selections arrive here. Symbol goes through the search dialog, and time goes
        // through the time picker state built in createFilterChipConfig.
        viewModel.applyTypeFilterSelection(filter)
    }

    private fun onSymbolSearchTabClicked(chipKey: String) {
        // 仅 symbol tab 弹出交易对搜索弹窗。
        if (chipKey != TRADE_FILTER_SYMBOL_CHIP_KEY) return
        // Repeated clicks reuse one dialog instance.
        setupSymbolPickerDialogIfNeeded()
        symbolPickerDialog?.showDialog()
    }

    private fun onFilterChipClicked(chipInfo: FilterChipInfo) {
        // Keys without a title return null, and no click is tracked.
        val buttonName = filterKeyToTabTitle(chipInfo.key) ?: return
        trackButtonClick(buttonName)
    }

    private fun filterKeyToTabTitle(chipKey: String): String? = when (chipKey) {
        TRADE_FILTER_SYMBOL_CHIP_KEY -> "Symbols"
        TRADE_FILTER_TYPE_CHIP_KEY -> "Type"
        TRADE_FILTER_TIME_CHIP_KEY -> "SelectDate"
        else -> null
    }

    private fun trackButtonClick(buttonName: String) {
        TradeTracker.trackMyTradesCapitalFlowClick(JSONObject().apply {
            put("button_name", buttonName)
        })
    }

    private fun trackPageView() {
        TradeTracker.trackMyTradesCapitalFlowView(JSONObject().apply {
            put("page_name", "CapitalFlow")
        })
    }

    private fun trackScreen() {
        ScreenTracker.reportScreen("android_perp_capital_flow")
    }

    private fun createFilterChipConfig(): PerpSheetTimePickerState =
        PerpSheetTimePickerState(
            timeFilterApi = viewModel,
            currentSelection = { viewModel.timeFilterSelectionForDialog() },
        )

    private fun setupSymbolPickerDialogIfNeeded() {
        if (symbolPickerDialog != null) return
        symbolPickerDialog = PerpSymbolSearchBottomDialog.Builder(
            requireActivity(),
            { viewModel.currentSymbolFilterContract() },
            { symbolData -> viewModel.applySymbolPickFromSearch(symbolData) },
        ).build()
    }

    companion object {
        /**
         * Public so callers can read the same keys that newInstance writes and onRestoreState
         * reads.
         */
        const val ARG_INITIAL_SYMBOL = "perp_capital_flow_arg_initial_symbol"
        const val ARG_INITIAL_TYPE = "perp_capital_flow_arg_initial_type"
        private const val TRADE_FILTER_SYMBOL_CHIP_KEY = "perp_trade_filter_symbol"
        private const val TRADE_FILTER_TYPE_CHIP_KEY = "perp_trade_filter_type"
        private const val TRADE_FILTER_TIME_CHIP_KEY = "perp_trade_filter_time"

        fun newInstance(
            initialSymbol: String?,
            initialType: String?,
        ): PerpCapitalFlowFragment {
            // Null values are stored as null and read back as null, which means no initial filter
            // for that field.
            return PerpCapitalFlowFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_INITIAL_SYMBOL, initialSymbol)
                    putString(ARG_INITIAL_TYPE, initialType)
                }
            }
        }
    }
}
