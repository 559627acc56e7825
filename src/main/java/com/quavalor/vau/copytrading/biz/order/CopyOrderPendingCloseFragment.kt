/*
 * Shows a pull-to-refresh list of a strategy's orders for one page status, which is pending close
 * unless a subclass overrides defaultStatus. initView shows a skeleton and attaches the adapter.
 * initData, each pull-to-refresh and each empty-view retry ask the activity-scoped view model to
 * load. The view model's close-list LiveData feeds handlePendingCloseData, which ends the refresh,
 * hides the skeleton and fills the adapter. Order asset polling starts on resume when the followed
 * strategy is open.
 */
package com.quavalor.vau.copytrading.biz.order

import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.copytrading.net.entities.StrategyOpenAndPendingData
import com.quavalor.vau.trade.copytrading.util.EmptyStateHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.FrameSkeletonHelper
import unnamed.OrderListAdapter
import unnamed.PageStatus
import unnamed.PollType
import unnamed.PollingManager
import unnamed.SkeletonHelper

open class CopyOrderPendingCloseFragment : BaseMvvmBindingFragment<FragmentCopySmartRecycleBaseBinding>() {

    /**
     * Lazy, so the first access calls the overridable defaultStatus, letting a subclass choose the
     * status that both the adapter and the load request use.
     */
    val pageStatus by lazy { resolvePageStatus() }

    val listAdapter by lazy { createListAdapter() }

    /**
     * Scoped to the activity, so every fragment of that activity using this class shares one view
     * model and its LiveData.
     */
    val viewModel by activityViewModels<StStrategyOrdersViewModel>()

    /**
     * Reads mBinding when first touched, so the first access must come after the binding exists;
     * here initView is the first caller.
     */
    val loadingHelper: SkeletonHelper by lazy { createLoadingHelper() }

    open fun defaultStatus(): PageStatus = PageStatus.PENDING_CLOSE

    private fun createListAdapter() = OrderListAdapter(pageStatus)

    private fun resolvePageStatus(): PageStatus = defaultStatus()

    private fun createLoadingHelper() = FrameSkeletonHelper(
        mBinding.mFrameLoading,
        SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView
    )

    /**
     * Returns nothing useful; the result arrives later through the view model's LiveData.
     */
    private fun loadData() = viewModel.getOrderSpPreorderListApi(pageStatus)

    /**
     * A null result still stops the refresh and hides the skeleton, but leaves the current list as
     * it was.
     */
    private fun handlePendingCloseData(data: StrategyOpenAndPendingData?) {
        if (mBinding.mSmartRefreshLayout.isRefreshing) {
            mBinding.mSmartRefreshLayout.finishRefresh()
        }
        loadingHelper.hideSkeleton()
        data?.let { listAdapter.setList(it.pendingClose) }
    }

    private fun onRefreshRequested(refreshLayout: RefreshLayout) = loadData()

    private fun onEmptyRetry() = loadData()

    override fun createObserver() {
        super.createObserver()
        viewModel.orderSpPreorderCloseListLiveData.observe(viewLifecycleOwner) { data ->
            handlePendingCloseData(data)
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    override fun initListener() {
        super.initListener()
        mBinding.mSmartRefreshLayout.setOnRefreshListener { onRefreshRequested(it) }
    }

    override fun initView() {
        mBinding.mSmartRefreshLayout.setEnableRefresh(true)
        loadingHelper.showSkeleton()
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter shows this view when the list is empty, and its retry runs the same load as
        // a pull-to-refresh.
        listAdapter.setEmptyView(
            EmptyStateHelper.createEmptyView(
                requireContext(),
                110,
                0,
                onRetry = { onEmptyRetry() }
            )
        )
        // Only pull-to-refresh is offered, and each result is passed to setList as a whole list.
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mRecyclerView.adapter = listAdapter
    }

    override fun onResume() {
        super.onResume()
        // Order asset polling only runs while the followed strategy is open
        val isStartQuery = viewModel.baseData?.type == EnumStrategyFollowState.OPEN
        // Polling is not started when baseData is null or its type is anything other than OPEN.
        if (isStartQuery) {
            PollingManager.getInstance().startLoop(PollType.ORDER_ASSET)
        }
    }
}
