/*
 * Shows one status of copy-trading orders as a refreshable list, starting with the pending-close
 * status. initView installs the skeleton, the empty view and the adapter, and initData requests
 * the list through the activity-scoped view model. The result arrives through LiveData observed in
 * onInitDataFinished, which ends any pull-to-refresh, hides the skeleton and, on success, fills
 * the adapter. Subclasses change the status by overriding createStatus.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.data.EnumStrategyFollowState
import com.quavalor.vau.copytrading.biz.order.viewholder.StStrategyOrdersKmpViewModel
import com.quavalor.vau.copytrading.databinding.FragmentCopySmartRecycleBaseBinding
import com.quavalor.vau.copytrading.databinding.SkeletonListC15Binding
import com.quavalor.vau.copytrading.util.NoDataViewFactory
import com.torrovo.kmp.network.ktor.model.copy.StrategyOpenAndPendingData
import unnamed.AssetLoopManager
import unnamed.AssetLoopType
import unnamed.CopyOrderHistoryAdapter
import unnamed.LiveDataObserver
import unnamed.OrderStatus
import unnamed.RefreshEvent
import unnamed.SkeletonController
import unnamed.ViewSkeletonHolder

open class CopyOrderPendingCloseKmpFragment : BaseMvvmBindingFragment<FragmentCopySmartRecycleBaseBinding>() {
    // 数据相关
    val adapter by lazy { createAdapter() }
    /**
     * Lazy, so createStatus is resolved on first use and a subclass override is honoured; the
     * adapter is built from this same value.
     */
    val status by lazy { createStatus() }
    /**
     * Scoped to the activity, so sibling fragments share its requests and results.
     */
    val viewModel by activityViewModels<StStrategyOrdersKmpViewModel>()
    var skeletonHelper: SkeletonController? = null
        private set
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Bound to the view lifecycle, so these callbacks stop when the view is destroyed.
        LiveDataObserver.observe(viewModel.orderSpPreorderCloseKmpUi, viewLifecycleOwner, onSuccess = {data ->
            onPendingCloseLoaded(data)
        }, onFailed = {e ->
            onPendingCloseFailed(e)
        })
    }

    private fun createAdapter() = CopyOrderHistoryAdapter(status)

    // 待平仓
    open fun createStatus() = OrderStatus.PENDING_CLOSE
    // 逻辑相关
    fun loadOrderList() {
        // Every load, whether from initData, pull-to-refresh or the empty-view retry, goes through
        // here with this fragment's status.
        viewModel.getOrderSpPreorderListApi(status)
    }

    private fun onPendingCloseLoaded(data: StrategyOpenAndPendingData?) {
        if (getBinding().mSmartRefreshLayout.isRefreshing) {
            getBinding().mSmartRefreshLayout.finishRefresh()
        }
        skeletonHelper?.hideSkeleton()
        // Takes only the pendingClose part of the result; a null result hands null to setList.
        adapter.setList(data?.pendingClose)
    }

    /**
     * On failure the previous list stays as it was; only the loading indicators are cleared.
     */
    private fun onPendingCloseFailed(e: String?) {
        if (getBinding().mSmartRefreshLayout.isRefreshing) {
            getBinding().mSmartRefreshLayout.finishRefresh()
        }
        skeletonHelper?.hideSkeleton()
    }
    // 用户事件
    override fun onViewReady() {
        super.onViewReady()
        getBinding().mSmartRefreshLayout.setOnRefreshListener { onRefreshTriggered(it) }
    }
    private fun onRefreshTriggered(event: RefreshEvent) {
        loadOrderList()
    }
    // 基础Android相关
    override fun initData() {
        super.initData()
        loadOrderList()
    }
    override fun initView() {
        skeletonHelper = ViewSkeletonHolder(
            getBinding().mFrameLoading,
            SkeletonListC15Binding.inflate(layoutInflater).mSkeletonView
        )
        // refresh
        getBinding().mSmartRefreshLayout.setEnableRefresh(true)
        // Stays visible until the first success or failure callback hides it.
        skeletonHelper?.showSkeleton()
        // list
        getBinding().mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        adapter.setEmptyView(createView())
        // Only pull-to-refresh is offered; paging is not used.
        getBinding().mSmartRefreshLayout.setEnableLoadMore(false)
        getBinding().mRecyclerView.adapter = adapter
    }
    // 加载点击失败重试
    private fun createView(): View? {
        return NoDataViewFactory.createView(
            requireContext(), 110, 0
        ) {
            loadOrderList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view, so the null-safe skeleton calls elsewhere then do nothing.
        skeletonHelper = null
    }

    override fun onResume() {
        super.onResume()
        // The asset polling loop is started only when the shared view model's type is OPEN; other
        // types do not start it here.
        if (viewModel.type == EnumStrategyFollowState.OPEN) {
            AssetLoopManager.instance().startLoop(AssetLoopType.ORDER_ASSET)
        }
    }
}
