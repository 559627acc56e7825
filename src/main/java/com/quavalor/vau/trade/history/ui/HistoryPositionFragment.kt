/*
 * Shows the position history in one RecyclerView that stacks a statistics header row above the
 * history list, and drives that view from HistoryPositionViewModel. initView sets up the list, the
 * pull-to-refresh and load-more gestures, the symbol and time filter buttons and the error view.
 * onInitDataFinished then observes the view model: dialog flags open the explanation dialogs,
 * historyStatus moves the refresh layout, skeleton, empty and error views between states, and
 * historyData replaces the list. The scrollToFirstPending flag is set by the load-more listener
 * and read by the historyData observer, which uses it to decide whether the list jumps to the top
 * or keeps its place.
 */
package com.quavalor.vau.trade.history.ui

import android.app.Activity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.BottomTimeDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.HistoryOrderStatisticsBean
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentPositionHistoryBinding
import com.quavalor.vau.trade.history.data.uiStatus.HistoryStatus
import com.quavalor.vau.trade.history.data.uiStatus.PositionDialogStatus
import com.quavalor.vau.trade.history.viewmodel.HistoryPositionViewModel
import kotlinx.coroutines.launch
import unnamed.ColorResolver
import unnamed.HintInfoAdapter
import unnamed.PositionHistoryAdapter
import unnamed.HistoryStatsAdapter
import unnamed.expandTouchArea
import unnamed.observeMapped
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault
import com.quavalor.vau.common.R as CommonR

class HistoryPositionFragment : BaseMvvmBindingFragment<FragmentPositionHistoryBinding>() {
    private val viewModel: HistoryPositionViewModel by viewModels()

    /**
     * Feeds the header row of the ConcatAdapter; it is always given a one-element list, either
     * real statistics or a bean of two nulls.
     */
    private val statisticsAdapter by lazy {
        HistoryStatsAdapter()
    }

    private val historyAdapter by lazy {
        PositionHistoryAdapter(viewModel)
    }

    /**
     * Built on first use and then reused, so the same instance is dismissed when the status
     * becomes CloseTimeFilter.
     */
    private val timeDialog by lazy {
        BottomTimeDialog.BottomTimeDialogBuilder(requireContext() as Activity, viewModel)
            .build()
    }

    private val oldPnlDialog by lazy {
        BottomContentDialog.Builder(requireContext() as Activity)
            .setTitleText(getString(R.string.old_closing_pnl))
            .setContent(getString(R.string.the_current_profit_excluding_other_charges))
            .create()
    }

    private val netPnlDialog by lazy {
        BottomContentDialog.Builder(requireContext() as Activity)
            .setTitleText(getString(R.string.net_pnl))
            .setContent(getString(R.string.the_profit_and_including_other_charges))
            .create()
    }

    /**
     * Lazily builds a list dialog with two title and text entries, one for total charges and one
     * for swap.
     */
    private val chargesDialog by lazy {
        val list = mutableListOf<HintLocalData>(
            HintLocalData(getString(R.string.total_charges), getString(R.string.the_commissions_and_all_the_account)),
            HintLocalData(getString(R.string.swap), getString(R.string.the_rollover_interest_either_trading_hours))
        )
        val xl = HintInfoAdapter(requireContext(), list)
        BottomListDialog.Builder(requireActivity())
            .setTitle(getString(R.string.charges_and_swap))
            .setAdapter(xl)
            .create()
    }

    /**
     * Rebuilt on every tap and kept here only so the CloseSymbolFilter status can dismiss the one
     * showing; it stays null until the first tap, in which case that status does nothing.
     */
    private var symbolsDialog: BottomSymbolsDialog? = null
    /**
     * True only between a load-more gesture and the next historyData update, where it means keep
     * the scroll position instead of returning to the top.
     */
    private var scrollToFirstPending: Boolean = false

    override fun onInitDataFinished() {
        val dialogStatus = viewModel.dialogStatus
        // Each flag opens its dialog only when it becomes true; a false value leaves an already
        // open dialog alone.
        dialogStatus.observeMapped(viewLifecycleOwner, PositionDialogStatus::pnlDialogShow) { show ->
            if (show) oldPnlDialog.showDialog()
        }

        dialogStatus.observeMapped(viewLifecycleOwner, PositionDialogStatus::netPnlDialogShow) { show ->
            if (show) netPnlDialog.showDialog()
        }

        dialogStatus.observeMapped(viewLifecycleOwner, PositionDialogStatus::chargesDialogShow) { show ->
            if (show) chargesDialog.showDialog()
        }

        viewModel.selectedSymbol.observe(viewLifecycleOwner) {
            // The "ALL" selection shows the generic label; any other symbol shows its base symbol.
            binding.tvSymbols.text = if (it.symbol == "ALL") getString(R.string.symbols) else it.baseSymbol
        }

        viewModel.timeFilter.observe(viewLifecycleOwner) {
            binding.tvData.text = it
        }

        viewModel.historyStatus.observe(viewLifecycleOwner) {
            // The skeleton stays up only until the first status other than Initial arrives, then
            // it is hidden once.
            if (it != HistoryStatus.Initial && binding.skeletonView.isVisible) {
                binding.skeletonView.hideSkeleton()
            }
            when (it) {
                is HistoryStatus.Initial -> {
                    binding.errorView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
                is HistoryStatus.Refreshing -> {
                    binding.mSmartRefreshLayout.autoRefreshAnimationOnly()
                    // Clears an earlier no-more-data state so load-more works again after a fresh
                    // refresh.
                    binding.mSmartRefreshLayout.resetNoMoreData()
                }
                is HistoryStatus.Empty -> {
                    binding.mSmartRefreshLayout.finishRefresh()
                    // With no rows there is nothing to page, so load-more stays off until a
                    // refresh ends with data.
                    binding.mSmartRefreshLayout.setEnableLoadMore(false)
                    binding.errorView.visibility = View.GONE
                    binding.emptyView.visibility = View.VISIBLE
                }
                is HistoryStatus.RefreshingEnd -> {
                    binding.mSmartRefreshLayout.finishRefresh()
                    binding.errorView.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    // Load-more is off from initView until this state, so paging is only offered
                    // after a refresh returns data.
                    binding.mSmartRefreshLayout.setEnableLoadMore(true)
                }
                is HistoryStatus.RefreshingFailed -> {
                    binding.mSmartRefreshLayout.finishRefresh(false)
                    // Shows the error view only when there are no rows; a failed refresh over
                    // existing data keeps the old rows on screen.
                    if (historyAdapter.itemCount <= 0) {
                        binding.errorView.visibility = View.VISIBLE
                    }
                    binding.emptyView.visibility = View.GONE
                }
                is HistoryStatus.LoadingMore -> {
                }
                is HistoryStatus.LoadingMoreEnd -> {
                    binding.mSmartRefreshLayout.finishLoadMore()
                }
                is HistoryStatus.LoadingMoreFailed -> {
                    binding.mSmartRefreshLayout.finishLoadMore(false)
                }
                is HistoryStatus.NoMore -> {
                    binding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
                is HistoryStatus.CloseSymbolFilter -> {
                    symbolsDialog?.dismissDialog()
                }
                is HistoryStatus.CloseTimeFilter -> {
                    timeDialog.dismissDialog()
                }
            }
        }

        viewModel.historyData.observe(viewLifecycleOwner) { result ->
            val recyclerManager = binding.mRecyclerView.layoutManager as? WrapContentLinearLayoutManager
            // Read before submitList so it reflects what was on screen before the new list; a
            // missing layout manager gives 0.
            val previousFirstPosition = recyclerManager?.findFirstVisibleItemPosition() ?: 0
            historyAdapter.submitList(result)
            // After loading more, keep the previous position; otherwise jump back to the top.
            binding.mRecyclerView.post {
                if (!scrollToFirstPending) {
                    binding.mRecyclerView.scrollToPosition(0)
                } else {
                    // Keeps the old position within the new data; with 12 rows and a previous
                    // first position of 30 it becomes 11, and an empty result gives -1, which the
                    // next check skips, as does the -1 that findFirstVisibleItemPosition returns
                    // when no item is visible.
                    val targetPosition = previousFirstPosition.coerceAtMost(result.size - 1)
                    if (targetPosition >= 0) {
                        recyclerManager?.let {
                            binding.mRecyclerView.scrollToPosition(targetPosition)
                        }
                    }
                    // Resets the flag so the next refresh or filter change scrolls back to the
                    // top.
                    scrollToFirstPending = false
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and restarts
            // when it is STARTED again.
            viewModel.statisticsFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { bean ->
                    statisticsAdapter.submitList(listOf(bean))
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statisticsErrorFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // On a statistics error the header goes back to the same empty bean that
                    // initView shows first.
                    statisticsAdapter.submitList(listOf(HistoryOrderStatisticsBean(null, null)))
                }
        }
    }

    override fun initView() {
        // Stays visible until the first non-Initial historyStatus arrives.
        binding.skeletonView.showSkeleton()
        binding.tvSymbols.setOnClickListener {
            showSymbolsDialog()
        }
        
        binding.tvData?.run {
            expandTouchArea()
            setDebouncedClickListener {
                // Seeds the dialog with the view model's current range and filter, passing "7D" to
                // stringOrDefault as the default filter value.
                timeDialog.setSelectedTime(viewModel.startDataStr, viewModel.endDataStr,
                    viewModel.timeFilter.value.stringOrDefault("7D"))
                timeDialog.showDialog()
            }
        }

         binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
         // The statistics adapter comes first, so the header is always the top row of the list.
         binding.mRecyclerView.adapter = ConcatAdapter(statisticsAdapter, historyAdapter)
         // Puts an empty header row in place so the header shows before any statistics arrive.
         statisticsAdapter.submitList(listOf(HistoryOrderStatisticsBean(null, null)))
         // Without an item animator, submitted lists redraw at once instead of animating the
         // changed rows.
         binding.mRecyclerView.itemAnimator = null
         binding.mSmartRefreshLayout.setEnableLoadMore(false)
         binding.mSmartRefreshLayout.setOnRefreshListener {
             viewModel.refreshHistoryData()
         }
         binding.mSmartRefreshLayout.setOnLoadMoreListener {
             // Set before the request so the historyData observer that handles the next page keeps
             // the reader's position.
             scrollToFirstPending = true
             viewModel.loadMoreHistoryData()
         }
         // errorView is a ViewStub, so its icon, message and reload button are set up only when it
         // is first inflated, which happens when RefreshingFailed makes it visible with an empty
         // list.
         binding.errorView.setOnInflateListener { _, inflated ->
             val errorBinding = LayoutNoDataViewBaseBinding.bind(inflated)
             errorBinding.auEmptyView.apply {
                 setIcon(ColorResolver.resolveDrawable(binding.root.context, CommonR.attr.imgNoNetworkBase))
                 setMessage(getString(R.string.old_unable_to_load_content))
                 setSecondaryButton(getString(R.string.old_reload)) {
                     viewModel.refreshHistoryData()
                 }
             }
         }
    }

    fun showSymbolsDialog() {
        // Creates a new dialog on each call and replaces the stored one, so only the latest
        // instance can be dismissed by the status observer.
        symbolsDialog = BottomSymbolsDialog.SymbolsDialogFactory(
            requireContext() as Activity, viewModel
        )
            .build()
        symbolsDialog?.showDialog()
    }
}
