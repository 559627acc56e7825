/*
 * Shows a paged, filterable list of perpetual position history rows, backed by
 * PerpPositionHistoryViewModel. initView prepares the skeleton, list, pull-to-refresh and filter
 * chip bar. onRestoreState passes the symbol argument to the view model, and onInitDataFinished
 * attaches the observers and requests the first page. Row lists arrive through LiveData and
 * replace the adapter contents, while load effects from a flow drive the refresh and load-more
 * indicators and the empty view. The symbol search dialog is built on first use, cached, and
 * dismissed together with the filter sheets in onDestroyView.
 */
package com.quavalor.vau.perp.history.position

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.perp.bean.PerpSheetFilterSelect
import com.quavalor.vau.perp.dialog.PerpPositionHistoryRealizedPnlDialog
import com.quavalor.vau.perp.dialog.PerpSymbolSearchBottomDialog
import com.quavalor.vau.perp.interfaces.PerpHistoryListLoadEffect
import com.quavalor.vau.perp.viewmodel.history.PerpPositionHistoryViewModel
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeFragmentPerpPositionHistoryBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import unnamed.EmptyViewController
import unnamed.PageLogger
import unnamed.PerpPositionHistoryAdapter
import unnamed.PositionShareHelper
import unnamed.TradeTracker
import unnamed.ViewUtils
import unnamed.setOnSafeItemChildClickListener

class PerpPositionHistoryFragment : BaseMvvmBindingFragment<TradeFragmentPerpPositionHistoryBinding>() {

    val viewModel by viewModels<PerpPositionHistoryViewModel>()
    val adapter by lazy { PerpPositionHistoryAdapter() }
    /**
     * Filled by getSymbolSearchDialog so repeated taps on the symbol tab reuse one dialog; reset
     * to null in onDestroyView so a recreated view builds a fresh one.
     */
    private var symbolSearchDialog: PerpSymbolSearchBottomDialog? = null

    override fun initView() {
        binding.skeletonView.showSkeleton()
        setupRecyclerView()
        setupRefreshLayout()
        setupFilterChipBar()
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // Set by newInstance; null when no symbol was given, and passed to the view model as is.
        val symbol = arguments?.getString(ARG_INITIAL_SYMBOL)
        viewModel.applyInitialFilters(symbol)
    }

    override fun onInitDataFinished() {
        observeRows()
        observeFilterChips()
        collectEffects()
        // Observers and effect collection are registered before the request, so the rows and the
        // load effect it produces have a receiver in this view.
        viewModel.refreshFirstPage()
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
    }

    override fun onDestroyView() {
        // Sheets and dialogs are dismissed before the binding is released, so none stays open for
        // a view that no longer exists.
        binding.filterChipBar.dismissAllFilterSheetsAndTimeDialogs()
        symbolSearchDialog?.dismissDialog()
        symbolSearchDialog = null
        EmptyViewController.clearState(binding.mEmptyView)
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnSafeItemChildClickListener { _, view, position ->
            onRowClick(view.id, adapter.getItem(position))
        }
    }

    private fun setupRefreshLayout() {
        // Load more stays off until a first page succeeds (finishRefreshWithData turns it on), and
        // each pull-to-refresh turns it off again so paging cannot run alongside a reload.
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
        binding.mSmartRefreshLayout.setOnRefreshListener {
            binding.mSmartRefreshLayout.setEnableLoadMore(false)
            viewModel.refreshFirstPage()
        }
        binding.mSmartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMore()
        }
    }

    private fun setupFilterChipBar() {
        binding.filterChipBar.setTabs(
            requireActivity(),
            viewModel.buildFilterTabSpecs(),
            { tabName, selection -> onFilterChipSelection(tabName, selection) },
            null,
            { tabName -> onSymbolSearchTabClicked(tabName) }
        )
        // Chip clicks are only tracked here; a key that filterTabName does not know yields null
        // and sends no event.
        binding.filterChipBar.setOnChipClickListener { tab ->
            filterTabName(tab.key)?.let { trackButtonClick(it) }
        }
    }

    private fun onFilterChipSelection(tabName: String, selection: PerpSheetFilterSelect) {
        // Only the margin-mode tab reacts to a sheet selection; other tab names are ignored.
        when (tabName) {
            FILTER_NAME_MARGIN_MODE -> viewModel.onMarginModeFilterSelected(selection)
        }
    }

    private fun onSymbolSearchTabClicked(tabName: String) {
        when (tabName) {
            // The symbol tab opens the search dialog instead of a selection sheet.
            FILTER_NAME_SYMBOL -> getSymbolSearchDialog().showDialog()
        }
    }

    private fun getSymbolSearchDialog(): PerpSymbolSearchBottomDialog {
        val existing = symbolSearchDialog
        if (existing != null) {
            return existing
        }
        // The lambdas read the current symbol filter whenever the dialog asks and push the picked
        // symbol back, so the cached dialog follows later filter changes.
        return PerpSymbolSearchBottomDialog.Builder(
            requireActivity(),
            { viewModel.currentSymbolFilterContract() },
            { symbol -> viewModel.applySymbolPickFromSearch(symbol) }
        ).build().also { symbolSearchDialog = it }
    }

    private fun filterTabName(tabId: String): String? {
        // Maps chip keys to the button names sent to analytics.
        return when (tabId) {
            FILTER_NAME_SYMBOL -> "Symbols"
            FILTER_NAME_MARGIN_MODE -> "Mode"
            else -> null
        }
    }

    private fun observeFilterChips() {
        observeChipText(viewModel.symbolFilterChipText, FILTER_NAME_SYMBOL)
        observeChipText(viewModel.modeFilterChipText, FILTER_NAME_MARGIN_MODE)
    }

    private fun observeChipText(data: LiveData<String>, tabName: String) {
        data.observe(viewLifecycleOwner) { chipText ->
            binding.filterChipBar.syncChipDisplayText(tabName, chipText)
        }
    }

    private fun observeRows() {
        // Each emission replaces the whole list; the first one also hides the skeleton, and an
        // empty list shows the empty view.
        viewModel.rows.observe(viewLifecycleOwner) { rows ->
            adapter.setList(rows)
            hideSkeletonView()
            EmptyViewController.updateVisibility(binding.mEmptyView, rows.isEmpty())
        }
    }

    private fun collectEffects() {
        viewModel.effects
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { effect -> onLoadEffect(effect) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onLoadEffect(state: PerpHistoryListLoadEffect) {
        // The controller gets whether the list is empty and a retry action that logs the page and
        // reloads the first page; its result chooses which indicator to finish.
        when (val finish = EmptyViewController.handleLoadState(
            binding.mEmptyView,
            requireContext(),
            state,
            adapter.data.isEmpty(),
            {
                logPageView()
                viewModel.refreshFirstPage()
            }
        )) {
            is EmptyViewController.FinishResult.FinishNone -> Unit
            is EmptyViewController.FinishResult.FinishRefresh -> {
                hideSkeletonView()
                // A failed first page ends the refresh with load more disabled, so the user cannot
                // page past a list that never loaded.
                if (state is PerpHistoryListLoadEffect.Error) {
                    finishRefreshWithoutMore()
                } else {
                    finishRefreshWithData()
                }
            }
            is EmptyViewController.FinishResult.FinishLoadMore ->
                finishLoadMoreState(finish.isNoMore, finish.isFailed)
        }
    }

    private fun finishRefreshWithData() {
        binding.mSmartRefreshLayout.finishRefresh()
        binding.mSmartRefreshLayout.finishLoadMore()
        // Clears a no-more-data footer left by an earlier list, so the freshly loaded one can page
        // again.
        binding.mSmartRefreshLayout.resetNoMoreData()
        binding.mSmartRefreshLayout.setEnableLoadMore(true)
        // The list was just replaced, so it is shown from its first row.
        ViewUtils.scrollToTop(binding.recyclerView)
    }

    private fun finishRefreshWithoutMore() {
        binding.mSmartRefreshLayout.finishRefresh()
        binding.mSmartRefreshLayout.finishLoadMore(false)
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
    }

    private fun finishLoadMoreState(isNoMore: Boolean, isFailed: Boolean) {
        when {
            // Failure is checked before isNoMore, so a failed load shows the failed state even
            // when both flags are true.
            isFailed -> binding.mSmartRefreshLayout.finishLoadMore(false)
            isNoMore -> binding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            else -> binding.mSmartRefreshLayout.finishLoadMore()
        }
    }

    private fun hideSkeletonView() {
        // Guards against hiding it again on every later row emission or refresh.
        if (binding.skeletonView.visibility == View.VISIBLE) {
            binding.skeletonView.hideSkeleton()
        }
    }

    fun onRowClick(id: Int, data: PerpOpenPositionData?) {
        // A null item, for example a position outside the list, ends the click with no tracking.
        val position = data ?: return
        buttonNameForId(id)?.let { trackButtonClick(it) }
        // Sharing needs an AppCompatActivity host; any other host type makes the tap do nothing
        // beyond tracking.
        if (id == R.id.ivPositionShare) {
            (requireActivity() as? AppCompatActivity)
                ?.let { PositionShareHelper.share(it, position) }
        } else if (id == R.id.groupRealizedPnlHint) {
            PerpPositionHistoryRealizedPnlDialog.Builder(requireActivity())
                .setPosition(position)
                .build()
                .showDialog()
        }
    }

    fun buttonNameForId(id: Int): String? {
        return when (id) {
            R.id.ivPositionShare -> "Sharing"
            R.id.groupRealizedPnlHint -> "RealizedPnL"
            else -> null
        }
    }

    private fun logPageView() {
        PageLogger.log("android_perp_position_history")
    }

    fun trackPageView() {
        TradeTracker.trackMyTradesPositionHistoryView(JSONObject().apply {
            put("page_name", "PositionHistory")
        })
    }

    fun trackButtonClick(buttonName: String) {
        TradeTracker.trackMyTradesPositionHistoryClick(JSONObject().apply {
            put("button_name", buttonName)
        })
    }

    companion object {
        /**
         * Bundle key written by newInstance and read in onRestoreState.
         */
        private const val ARG_INITIAL_SYMBOL = "perp_position_history_arg_initial_symbol"

        // Keys of the filter chip bar tabs
        private const val FILTER_NAME_SYMBOL = "perp_trade_filter_symbol"
        private const val FILTER_NAME_MARGIN_MODE = "perp_trade_filter_mode"

        /**
         * A null symbol is stored as is, and the view model receives null as its initial filter.
         */
        fun newInstance(symbol: String?): PerpPositionHistoryFragment {
            return PerpPositionHistoryFragment().apply {
                arguments = bundleOf(ARG_INITIAL_SYMBOL to symbol)
            }
        }
    }
}
