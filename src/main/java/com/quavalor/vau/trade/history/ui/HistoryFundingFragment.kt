/*
 * Shows a paged funding history list under a single statistics row, both driven by
 * FundingHistoryViewModel. initView sets up pull-to-refresh, load-more, the filter clicks and the
 * error stub. initData asks the view model for the first page, and onInitDataFinished subscribes
 * to its LiveData and flows. Status updates drive the refresh layout, skeleton, empty and error
 * views. Data updates replace the list, then jump to the top or keep the scroll position,
 * depending on the isLoadingMore flag that onLoadMore sets and the posted scroll step clears.
 */
package com.quavalor.vau.trade.history.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomTimeDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.FundingUIData
import com.quavalor.vau.business.trade.bean.HistoryFundStatisticsBean
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.language.R.string
import com.quavalor.vau.trade.databinding.FragmentFundingHistoryBinding
import com.quavalor.vau.trade.history.data.uiStatus.HistoryStatus
import com.quavalor.vau.trade.history.viewmodel.FundingHistoryViewModel
import com.torrovo.ui.component.AuXmlEmptyView
import kotlinx.coroutines.launch
import unnamed.HistoryAdapter
import unnamed.RefreshEvent
import unnamed.StatisticsAdapter
import unnamed.resolveThemeAttr
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class HistoryFundingFragment: BaseMvvmBindingFragment<FragmentFundingHistoryBinding>(){

    companion object {
        /**
         * Stores the copy-trading flag in the fragment arguments under a fixed string key, so it
         * survives the fragment being recreated.
         */
        fun newInstance(isFromCopyTradingAccount: Boolean): HistoryFundingFragment {
            val fragment = HistoryFundingFragment()
            val args = Bundle()
            args.putBoolean("param_is_from_copy_trading_account", isFromCopyTradingAccount)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: FundingHistoryViewModel by viewModels()

    private val statisticsAdapter by lazy { createStatisticsAdapter() }
    private val historyAdapter by lazy { createHistoryAdapter() }

    // Set while loading more so the list keeps its scroll position after the update
    private var isLoadingMore: Boolean = false

    /**
     * Built lazily on first use because it needs requireContext() cast to Activity, which only
     * works once the fragment is attached to an Activity.
     */
    private val fundingTypeDialog by lazy {
        BottomFundingTypeDialog.FundingTypeDialogFactory(requireContext() as Activity, viewModel).build()
    }

    private val timeDialog by lazy {
        BottomTimeDialog.BottomTimeDialogBuilder(requireContext() as Activity, viewModel).build()
    }

    private fun createStatisticsAdapter(): StatisticsAdapter = StatisticsAdapter()

    private fun createHistoryAdapter(): HistoryAdapter = HistoryAdapter()

    private fun handleHistoryStatus(status: HistoryStatus) {
        // Any status other than Initial ends the skeleton, and the visibility check skips
        // hideSkeleton when it is already hidden.
        if (status != HistoryStatus.Initial && binding.skeletonView.visibility == View.VISIBLE) {
            binding.skeletonView.hideSkeleton()
        }
        when (status) {
            is HistoryStatus.Initial -> {
                binding.mErrorView.visibility = View.GONE
                binding.mEmptyView.visibility = View.VISIBLE
            }
            is HistoryStatus.Refreshing -> {
                // Plays the refresh animation without calling onRefresh again, and clears any
                // earlier no-more-data state so paging works after the reload.
                binding.mSmartRefreshLayout.autoRefreshAnimationOnly()
                binding.mSmartRefreshLayout.resetNoMoreData()
            }
            is HistoryStatus.Empty -> {
                binding.mSmartRefreshLayout.finishRefresh()
                // An empty result has no further page, so load-more is turned off until a
                // RefreshingEnd turns it back on.
                binding.mSmartRefreshLayout.setEnableLoadMore(false)
                binding.mErrorView.visibility = View.GONE
                binding.mEmptyView.visibility = View.VISIBLE
            }
            is HistoryStatus.RefreshingEnd -> {
                binding.mSmartRefreshLayout.finishRefresh()
                binding.mErrorView.visibility = View.GONE
                binding.mEmptyView.visibility = View.GONE
                binding.mSmartRefreshLayout.setEnableLoadMore(true)
            }

            is HistoryStatus.RefreshingFailed -> {
                binding.mSmartRefreshLayout.finishRefresh(false)
                binding.mEmptyView.visibility = View.GONE
                // The error view appears only when no rows are loaded, so after a failed refresh
                // the old items stay on screen instead.
                if (historyAdapter.itemCount <= 0) {
                    binding.mErrorView.visibility = View.VISIBLE
                }
            }
            is HistoryStatus.LoadingMore -> {}
            is HistoryStatus.LoadingMoreEnd -> {
                binding.mSmartRefreshLayout.finishLoadMore()
            }

            is HistoryStatus.LoadingMoreFailed -> {
                binding.mSmartRefreshLayout.finishLoadMore(false)
            }
            is HistoryStatus.NoMore -> {
                // The footer stays in no-more-data mode until resetNoMoreData runs on the next
                // Refreshing status.
                binding.mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }

            is HistoryStatus.CloseSymbolFilter -> {
                fundingTypeDialog.dismissDialog()
            }

            is HistoryStatus.CloseTimeFilter -> {
                timeDialog.dismissDialog()
            }
        }
    }

    private fun handleHistoryData(list: List<FundingUIData>) {
        val lm = binding.mRecyclerView.layoutManager as? WrapContentLinearLayoutManager
        // Records the first visible position before the list changes, falling back to 0 when the
        // layout manager is not the wrap-content type.
        val pendingPos = lm?.findFirstVisibleItemPosition()?: 0
        historyAdapter.submitList(list)
        // The scroll is deferred with post so it runs after the new list has been handed to the
        // adapter.
        binding.mRecyclerView.post {
            if (!isLoadingMore) {
                binding.mRecyclerView.scrollToPosition(0)
            } else {
                // Keeps the old position but never past the last item: a pending position of 12
                // with 10 items scrolls to 9, and an empty list gives -1, so nothing scrolls.
                val target = pendingPos.coerceAtMost(list.size - 1)
                if (target >= 0 && lm != null) {
                    binding.mRecyclerView.scrollToPosition(target)
                }
            }
            // Clearing the flag here means the next data update, such as a refresh, scrolls back
            // to the top.
            isLoadingMore = false
        }
    }

    private fun updateTypeText(text: String) {
        // When the "all" option is selected, the label shows the generic type title instead.
        binding.tvTypes.text = if (text == getString(string.old_all)) getString(string.type) else text
    }

    private fun updateTimePeriodText(text: String) {
        binding.tvTimePeriod.text = text
    }

    private fun onRefresh(layout: RefreshEvent) {
        viewModel.refreshHistoryData()
    }

    private fun onLoadMore(layout: RefreshEvent) {
        isLoadingMore = true
        viewModel.loadMoreHistoryData()
    }

    private fun onTypeClick(view: View) {
        fundingTypeDialog.showDialog()
    }

    private fun onTimePeriodClick(view: View) {
        // Seeds the dialog with the view model's current date range and filter, falling back to
        // "7D" through stringOrDefault.
        timeDialog.setSelectedTime(viewModel.startDataStr, viewModel.endDataStr, viewModel.timeFilter.value.stringOrDefault("7D"))
        timeDialog.showDialog()
    }

    /**
     * The error view is a ViewStub, so its icon, message and reload button are set up once, when
     * it first inflates.
     */
    private fun onErrorViewInflated(vs: ViewStub, inflated: View) {
        val errorBinding = LayoutNoDataViewBaseBinding.bind(inflated)
        errorBinding.auEmptyView.apply {
            setIcon(binding.root.context.resolveThemeAttr(attr.imgNoNetworkBase))
            setMessage(getString(string.old_unable_to_load_content))
            setSecondaryButton(getString(string.old_reload)) { retryRefresh() }
        }
    }

    private fun retryRefresh() {
        viewModel.refreshHistoryData()
    }

    override fun initData() {
        super.initData()
        viewModel.initHistoryData()
    }

    override fun initView() {
        binding.skeletonView.showSkeleton()
        binding.mSmartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.mSmartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        binding.mRecyclerView.adapter = ConcatAdapter(statisticsAdapter, historyAdapter)

        // An all-null placeholder row keeps the statistics header on screen before real statistics
        // arrive.
        statisticsAdapter.submitList(listOf( HistoryFundStatisticsBean(null, null, null)))

        // Turns off item animations so whole-list replacements and the scroll adjustment apply
        // without animated moves.
        binding.mRecyclerView.itemAnimator = null

        binding.tvTypes.setDebouncedClickListener { onTypeClick(it) }
        binding.tvTimePeriod.setDebouncedClickListener { onTimePeriodClick(it) }

        binding.mErrorView.setOnInflateListener { vs, inflated -> onErrorViewInflated(vs, inflated) }
    }

    override fun onInitDataFinished() {
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again with a new view.
        viewModel.historyStatus.observe(viewLifecycleOwner, ::handleHistoryStatus)

        viewModel.historyData.observe(viewLifecycleOwner, ::handleHistoryData)

        viewModel.selectedType.observe(viewLifecycleOwner, ::updateTypeText)

        viewModel.timeFilter.observe(viewLifecycleOwner, ::updateTimePeriodText)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, and starts collecting again each
            // time it returns to that state.
            viewModel.statisticsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, state = Lifecycle.State.STARTED).collect { stat ->
                statisticsAdapter.submitList(listOf(stat))
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.statisticsErrorFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, state = Lifecycle.State.STARTED).collect {
                // Any statistics error resets the header to the same all-null placeholder used at
                // startup.
                statisticsAdapter.submitList(listOf(HistoryFundStatisticsBean(null, null, null)))
            }
        }
    }
}
