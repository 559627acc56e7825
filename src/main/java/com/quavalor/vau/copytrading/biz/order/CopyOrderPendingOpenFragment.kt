/*
 * Reuses the pending-close screen for pending-open orders. Overriding defaultStatus switches both
 * the adapter and the load request, and the replaced observers read pendingOpen instead. Tapping
 * an item opens a confirm dialog. Confirming asks the view model to cancel that order, and the
 * cancel LiveData then resets the list from the view model's stored pending-open data.
 */
package com.quavalor.vau.copytrading.biz.order

import android.view.View
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.business.init.bean.ShareOrderData
import com.quavalor.vau.copytrading.net.entities.StrategyOpenAndPendingData
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuButton
import unnamed.BaseListAdapter
import unnamed.PageStatus
import unnamed.setOnItemNoRepeatClickListener

class CopyOrderPendingOpenFragment : CopyOrderPendingCloseFragment() {

    override fun defaultStatus(): PageStatus = PageStatus.PENDING_OPEN

    /**
     * Takes the list from mResponsePendingOpenData in the view model, not from the emitted value.
     * Unlike the load handler, it neither ends a refresh nor hides the skeleton.
     */
    private fun refreshPendingOpenList(state: Long?) = listAdapter.setList(viewModel.mResponsePendingOpenData)

    private fun handlePendingOpenData(data: StrategyOpenAndPendingData?) {
        if (mBinding.mSmartRefreshLayout.isRefreshing) {
            mBinding.mSmartRefreshLayout.finishRefresh()
        }
        loadingHelper.hideSkeleton()
        data?.let { listAdapter.setList(it.pendingOpen) }
    }

    private fun onItemCancelClick(adapter: BaseListAdapter, view: View, position: Int) {
        // getOrNull yields null for a position outside the data, so a tap on a stale position
        // returns without opening the dialog.
        val data = listAdapter.data.getOrNull(position) as ShareOrderData? ?: return
        BottomActionDialog.Builder(requireActivity())
            .setTitle(getString(R.string.cancel_order))
            .setContent(getString(R.string.you_are_about_please_confirm))
            .setConfirmText(getString(R.string.yes_confirm))
            .setOnConfirmClick { confirmCancelOrder(data, it) }
            .build()
            .showDialog()
    }

    private fun confirmCancelOrder(data: ShareOrderData, button: AuButton) {
        // Only sends the request; the list updates when stTradePositionCancelLiveData emits.
        viewModel.stTradePositionCancel(data.orderId)
    }

    /**
     * Does not call super, so the parent's close-list observer is never registered and only
     * pending-open data reaches this adapter.
     */
    override fun createObserver() {
        viewModel.stTradePositionCancelLiveData.observe(viewLifecycleOwner) {
            refreshPendingOpenList(it)
        }
        viewModel.orderSpPreorderOpenListLiveData.observe(viewLifecycleOwner) { data ->
            handlePendingOpenData(data)
        }
    }

    override fun initListener() {
        // Calling super keeps the parent's pull-to-refresh listener, and the item click adds the
        // cancel flow on top.
        super.initListener()
        listAdapter.setOnItemNoRepeatClickListener { adapter, view, position ->
            onItemCancelClick(adapter, view, position)
        }
    }
}
