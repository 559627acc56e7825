/*
 * Shows a paged list of a portfolio's past deals. The portfolio id, follow state and clickable
 * flag come from an activity-scoped orders view model; loading goes through this fragment's own
 * history view model. initView installs a skeleton placeholder, the list and an empty view.
 * onInitDataFinished wires the clickable observer and the list flow, and every load outcome hides
 * the skeleton. onViewReady adds item clicks, pull-to-refresh and load-more. Because the orders
 * view model is shared at activity scope, it keeps its state across this fragment's view
 * recreations.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrderHistoryKmpViewModel
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC10C15Binding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.torrovo.kmp.network.ktor.model.copy.PortfolioDealsData
import unnamed.BundleConverter
import unnamed.CopyOrderHistoryAdapter2
import unnamed.LoopType
import unnamed.PollingScheduler
import unnamed.RouterLauncher
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder
import unnamed.launchLoad
import unnamed.setDebouncedItemClickListener

class CopyOrderHistoryKmpFragment :
    BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StStrategyOrderHistoryKmpViewModel>() {

    private val ordersViewModel by activityViewModels<StStrategyOrdersKmpViewModel>()
    private val adapter by lazy { CopyOrderHistoryAdapter2() }
    /**
     * Holds the last isClickable value, so that a later initData call knows whether to refresh.
     */
    private var shouldRefresh = false
    private var skeletonController: SkeletonController? = null

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // A true value refreshes the list and, for an OPEN strategy, starts ORDER_ASSET polling; a
        // false value only records the flag.
        ordersViewModel.isClickable.observe(viewLifecycleOwner, HistoryFunctionObserver {
            shouldRefresh = it
            if (it) {
                refreshHistory()
                if (ordersViewModel.type == EnumStrategyFollowState.OPEN) {
                    PollingScheduler.getInstance().startLoop(LoopType.ORDER_ASSET)
                }
            }
        })
        // Each listed outcome, cancellation included, hides the skeleton, so the placeholder does
        // not stay over the list whatever the load result.
        mViewModel.uiListKmpFlow.launchLoad(viewLifecycleOwner,
            adapter, mBinding.mSmartRefreshLayout, onLoaded = {
                skeletonController?.hideSkeleton()
            }, onEmpty = {
                skeletonController?.hideSkeleton()
            }, onError = {
                skeletonController?.hideSkeleton()
            }, onRetry = {
                skeletonController?.hideSkeleton()
            }, onLoadingCancelled = {
                skeletonController?.hideSkeleton()
            })
    }

    override fun onViewReady() {
        super.onViewReady()

        adapter.setDebouncedItemClickListener { _, view, i ->
            val item = adapter.getItem(i) as PortfolioDealsData
            val type = adapter.getItemViewType(i)
            // only items of view type 12 open the position page
            when (type) {
                12 -> {
                    // The clicked deal is converted to a Bundle and sent to the position history
                    // route.
                    RouterLauncher.postOpenWithBundle(
                        "/copytrade/strategy_order_history_position",
                        BundleConverter.toBundle(item)
                    )
                }
            }
        }

        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            refreshHistory()
        }
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener {
            // Asks the history view model for more rows for the current portfolio id.
            mViewModel.loadMoreHistoryListData(ordersViewModel.portfolioId)
        }
    }

    override fun initData() {
        super.initData()
        // While the clickable flag is still false, this skips the refresh and leaves the first
        // load to the observer.
        if (shouldRefresh) {
            refreshHistory()
        }
    }

    override fun initView() {
        skeletonController = ViewSkeletonHolder(
            mBinding.mFrameLoading,
            SkeletonListC10C15Binding.inflate(layoutInflater).mSkeletonView
        )
        mBinding.mSmartRefreshLayout.setEnableRefresh(true)
        mBinding.mSmartRefreshLayout.setEnableLoadMore(true)
        // The skeleton is shown before any load starts, and the launchLoad callbacks remove it.
        skeletonController?.showSkeleton()
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // Tapping the empty view retries by refreshing the history.
        adapter.emptyView = NoDataViewFactory.createView(
            requireContext(),
            110,
            0
        ) {
            refreshHistory()
        }
        mBinding.mRecyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the controller frees its view references; the null-safe calls in the load
        // callbacks then do nothing.
        skeletonController = null
    }

    private fun refreshHistory() {
        // Every refresh path reads the portfolio id at call time.
        mViewModel.refreshHistoryListData(ordersViewModel.portfolioId, false)
    }

    override fun onResume() {
        super.onResume()
        // Resuming restarts ORDER_ASSET polling for OPEN strategies even when no new clickable
        // value arrives.
        if (ordersViewModel.type == EnumStrategyFollowState.OPEN) {
            PollingScheduler.getInstance().startLoop(LoopType.ORDER_ASSET)
        }
    }
}
