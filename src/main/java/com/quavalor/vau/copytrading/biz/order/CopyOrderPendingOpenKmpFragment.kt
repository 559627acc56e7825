/*
 * Shows pending-open copy orders by reusing the parent's list, refresh and skeleton setup with
 * status PENDING_OPEN, and adds order cancellation. Tapping a row opens a confirmation dialog, and
 * confirming asks the view model to cancel that order. The cancel event flow then reloads the
 * adapter from the view model's cached pending-open data and posts a notifier event, while load
 * results arrive through a separate pending-open LiveData.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.language.R
import com.torrovo.kmp.network.ktor.model.copy.ShareOrderData
import com.torrovo.kmp.network.ktor.model.copy.StrategyOpenAndPendingData
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import unnamed.BaseItemAdapter
import unnamed.LiveDataObserver
import unnamed.OrderEventNotifier
import unnamed.OrderStatus
import unnamed.ViewUtils

class CopyOrderPendingOpenKmpFragment : CopyOrderPendingCloseKmpFragment() {
    // 逻辑相关
    private fun onPendingOpenLoaded(data: StrategyOpenAndPendingData?) {
        if (getBinding().mSmartRefreshLayout.isRefreshing) {
            getBinding().mSmartRefreshLayout.finishRefresh()
        }
        skeletonHelper?.hideSkeleton()
        // Takes only the pendingOpen part of the same result type the parent reads.
        adapter.setList(data?.pendingOpen)
    }

    private fun onPendingOpenFailed(e: String?) {
        if (getBinding().mSmartRefreshLayout.isRefreshing) {
            getBinding().mSmartRefreshLayout.finishRefresh()
        }
        skeletonHelper?.hideSkeleton()
    }
    // 子类
    override fun createStatus() = OrderStatus.PENDING_OPEN
    // 用户事件
    override fun onViewReady() {
        // Keeps the parent's refresh listener before adding the row click handler.
        super.onViewReady()
        ViewUtils.setOnItemSingleClickListener(
            adapter
        ) { itemAdapter, view, position ->
            onCancelItemClicked(itemAdapter, view, position)
        }
    }

    private fun onCancelItemClicked(adapter: BaseItemAdapter, v: View, position: Int) {
        // A position outside the current data returns without showing a dialog.
        var item = this.adapter.data.getOrNull(position) as ShareOrderData? ?: return
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(R.string.cancel_order))
            .setContent3(getString(R.string.you_are_about_please_please_confirm))
            .setEndText2(getString(R.string.yes_confirm))
            .setEndListener2 {
                cancelOrder(item, it)
            }
            .build().showDialog()
    }
    private fun cancelOrder(data: ShareOrderData, button: AuButton) {
        // Only sends the request; the list is updated when the cancel event is collected in
        // onInitDataFinished.
        viewModel.stTradePositionCancel(data.orderId)
    }
    /**
     * Does not call super, so the parent's pending-close LiveData is not observed in this
     * fragment.
     */
    override fun onInitDataFinished() {
        val cancelFlow = viewModel.stTradePositionCancelKmpEvent
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // it is destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                cancelFlow.collect {
                    val list = viewModel.mResponsePendingOpenData
                    adapter.setList(list)
                    OrderEventNotifier.post(7)
                }
            }
        }
        LiveDataObserver.observe(viewModel.orderSpPreorderOpenKmpUi, viewLifecycleOwner, onSuccess = {data ->
            onPendingOpenLoaded(data)
        }, onFailed = {e ->
            onPendingOpenFailed(e)
        })
    }
}
