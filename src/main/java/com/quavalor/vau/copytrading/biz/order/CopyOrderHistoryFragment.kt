/*
 * Shows a paged, pull-to-refresh list of history orders for the portfolio held in an
 * activity-shared StStrategyOrdersViewModel, while StStrategyOrderHistoryViewModel does the
 * loading. Data is fetched only after the shared isClickable LiveData reports this page as active;
 * initData refreshes on its own only if that flag is already true. Results flow back through
 * uiListLiveData into the adapter and the refresh layout, and every outcome hides the loading
 * skeleton shown in initView. While the portfolio's type is OPEN, both activation and onResume ask
 * LoopManager to start the ORDER_ASSET loop.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrderHistoryViewModel
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC10C15Binding
import com.quavalor.vau.copytrading.net.entities.StTradeHistoryOrdersBean
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import unnamed.CopyOrderHistoryAdapter
import unnamed.LoopManager
import unnamed.LoopType
import unnamed.Skeleton
import unnamed.SkeletonHelper
import unnamed.bindUiList
import unnamed.setOnItemSingleClickListener

/**
 * 跟单订单 - 历史列表 Fragment。
 *
 * 直接从 [StStrategyOrdersViewModel] 读取当前 portfolio 的 baseData。
 *
 * 懒加载策略：收到 isClickable 为 true 后才拉取数据。
 *
 */
class CopyOrderHistoryFragment :
    BaseMvvmFragment<FragmentCopySmartRecycleBaseBinding, StStrategyOrderHistoryViewModel>() {

    /**
     * 当前 Fragment 是否处于激活状态
     *
     * 用于懒加载，未激活时不请求数据
     */
    var isVisibleToUser: Boolean = false
        /**
         * Written only by the isClickable observer, so it always mirrors the last value that
         * LiveData delivered.
         */
        private set
    /**
     * activityViewModels shares one instance with the other fragments of the same activity, and
     * that instance supplies both baseData and the active flag.
     */
    private val ordersViewModel: StStrategyOrdersViewModel by activityViewModels()

    private val adapter: CopyOrderHistoryAdapter by lazy {
        CopyOrderHistoryAdapter()
    }

    private val skeleton: Skeleton by lazy {
        val skeletonBinding = SkeletonListC10C15Binding.inflate(layoutInflater)
        // Lazy because it reads mBinding, which exists only after the view is created; its first
        // use is showSkeleton in initView.
        SkeletonHelper(mBinding.mFrameLoading, skeletonBinding.mSkeletonView)
    }

    override fun createObserver() {
        super.createObserver()
        ordersViewModel.isClickable().observe(viewLifecycleOwner) { isActiveFragment ->
            isVisibleToUser = isActiveFragment
            // Each switch back to active triggers a fresh refresh, so returning to this page
            // reloads the first page.
            if (isVisibleToUser) {
                refreshHistoryData()
                if (ordersViewModel.baseData?.type == EnumStrategyFollowState.OPEN) {
                    LoopManager.getInstance().startLoop(LoopType.ORDER_ASSET)
                }
            }
        }

        // Hiding the skeleton in all four callbacks keeps a failed first load from leaving the
        // placeholder on screen.
        mViewModel.uiListLiveData.bindUiList(
            viewLifecycleOwner,
            adapter,
            mBinding.mSmartRefreshLayout,
            onRefreshSuccess = { skeleton.hideSkeleton() },
            onLoadMoreSuccess = { skeleton.hideSkeleton() },
            onRefreshError = { skeleton.hideSkeleton() },
            onLoadMoreError = { skeleton.hideSkeleton() }
        )
    }

    override fun initData() {
        super.initData()
        if (isVisibleToUser) {
            refreshHistoryData()
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemSingleClickListener { _, _, position ->
            val data = adapter.getItem(position) as StTradeHistoryOrdersBean.Data.PortfolioDealsData
            // Only items whose itemType is 12 open the stopped-order details; taps on any other
            // item do nothing.
            if (data.itemType == 12) {
                activity?.let { CopyOrderStoppedDetailsActivity.start(it, data) }
            }
        }
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            refreshHistoryData()
        }
        mBinding.mSmartRefreshLayout.setOnLoadMoreListener {
            // Passes portfolioId as read at this moment, which is null if baseData has not been
            // set.
            mViewModel.loadMoreHistoryListData(ordersViewModel.baseData?.portfolioId)
        }
    }

    override fun initView() {
        mBinding.mSmartRefreshLayout.setEnableRefresh(true)
        mBinding.mSmartRefreshLayout.setEnableLoadMore(true)
        skeleton.showSkeleton()
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        adapter.setEmptyView(
            EmptyStateHelper.createEmptyView(requireContext(), 110, 0) { refreshHistoryData() }
        )
        mBinding.mRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        if (ordersViewModel.baseData?.type == EnumStrategyFollowState.OPEN) {
            LoopManager.getInstance().startLoop(LoopType.ORDER_ASSET)
        }
    }

    private fun refreshHistoryData() {
        // First load, activation, pull-to-refresh and empty-view retry all go through here, each
        // reading the portfolio id at call time.
        mViewModel.refreshHistoryListData(ordersViewModel.baseData?.portfolioId, false)
    }
}
