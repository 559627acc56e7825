/*
 * Shows the partial take-profit/stop-loss orders of one position and lets the user add one, modify
 * one, cancel one or cancel all. The activity-scoped position model supplies the position, its
 * product and the order list through LiveData. The fragment hands these to the adapter and
 * resubmits chart-data subscriptions for the listed symbols. User actions open dialogs through the
 * dialog presenter, and each dialog result is passed to the fragment-scoped options model. A
 * successful edit result from that model closes the open dialogs, and a shared loading dialog
 * reflects both models' loading states.
 */
package com.quavalor.vau.perp.fragment.tpsl

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.position.PositionTpSlEditViewModel
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlOptionsViewModel
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.FragmentPerpPositionPartialTpslListBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.DialogSize
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.KlineSubscriptionManager
import unnamed.PageType
import unnamed.PerpDialogPresenter
import unnamed.PerpOrderSync
import unnamed.PerpTpslOrderAdapter2
import unnamed.PerpetualManager
import unnamed.PerpetualSymbolRequest
import unnamed.RecommendCallback
import unnamed.ToastHelper2
import unnamed.TradeTracker
import unnamed.setOnDebouncedClickListener
import unnamed.setOnDebouncedItemChildClickListener

class PosPartialTpSlListFragment : PerpBaseFragment<FragmentPerpPositionPartialTpslListBinding>() {

    /**
     * Scoped to the activity, so position and order data are shared with anything else using the
     * same activity scope; the options model below belongs to this fragment only.
     */
    private val positionViewModel: PositionTpSlEditViewModel by activityViewModels()
    private val optionsViewModel: TpSlOptionsViewModel by viewModels()

    /**
     * Lazy because viewLifecycleOwner is only readable once the view exists; touching it earlier
     * throws.
     */
    private val delayTaskHandler: PerpOrderSync by lazy { createDelayTaskHandler() }
    private val dialogHelper: PerpDialogPresenter by lazy { createDialogHelper() }
    private val adapter: PerpTpslOrderAdapter2 by lazy { createAdapter() }

    private fun createDelayTaskHandler(): PerpOrderSync {
        return PerpOrderSync(viewLifecycleOwner)
    }

    private fun createDialogHelper(): PerpDialogPresenter {
        return PerpDialogPresenter(this)
    }

    private fun createAdapter(): PerpTpslOrderAdapter2 {
        return PerpTpslOrderAdapter2()
    }

    /**
     * Null until initRecyclerView creates it, so the orders observer reaches it through safe
     * calls.
     */
    private var refreshHelper: ExposureTracker? = null

    /**
     * Reset in onDestroyView so a rebuilt view does not start with a stale flag.
     */
    private var positionLoading = false
    private var optionsLoading = false

    private fun observeDelayTaskEvents() {
        // Collection is tied to the view lifecycle scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                optionsViewModel.delayTaskEvents.collect { event ->
                    delayTaskHandler.update(event)
                }
            }
        }
    }

    private fun observeLoading() {
        positionViewModel.loadingChange.loadingState().observe(viewLifecycleOwner) { isLoading ->
            positionLoading = isLoading
            updateLoadingDialog()
        }

        optionsViewModel.loadingChange.loadingState().observe(viewLifecycleOwner) { isLoading ->
            optionsLoading = isLoading
            updateLoadingDialog()
        }
    }

    private fun observePartialData() {
        // Destructures three components and ignores the third.
        positionViewModel.partialCombinedData.observe(viewLifecycleOwner) { (posData, prodData, _) ->
            adapter.updatePosition(posData, prodData)
        }

        positionViewModel.partialTpSlOrders.observe(viewLifecycleOwner) { orders ->
            refreshHelper?.detach()
            // A null list is treated as empty, which clears the adapter.
            submitOrders(orders ?: emptyList())
            refreshHelper?.attach()
            // Symbols are read back from the adapter after the submit, so the subscription follows
            // whatever the list now holds and is resubmitted on every emission.
            val symbols = adapter.data.map { it.symbol }.e0()
            KlineSubscriptionManager.submit(viewLifecycleOwner, PageType.PerPartialTPSLList, PerpetualSymbolRequest.factory.fromSymbols(symbols))
        }
    }

    private fun observeScrollEvent() {
        viewLifecycleOwner.lifecycleScope.launch {
            positionViewModel.scrollEvent.collect {
                scrollToTop()
            }
        }
    }

    private fun observeTpSlEditResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Only a true result dismisses both dialogs; a false result leaves any open dialog in
            // place.
            optionsViewModel.tpSlEditResultFlow.collect { isSuccess ->
                if (isSuccess) {
                    dialogHelper.dismissPartialTpSlDialog()
                    dialogHelper.dismissTpSlOrderDialog()
                }
            }
        }
    }

    private fun dispatchEditResult(result: TpSlEditResult) {
        optionsViewModel.dispatch(result)
    }

    private fun cancelAllOrders() {
        val allOrders = positionViewModel.getAllOrders()
        // With no orders, the user sees a toast and no cancel request is sent.
        if (allOrders.isEmpty()) {
            ToastHelper2.showToast(getString(R.string.you_have_no_order))
            return
        }
        optionsViewModel.privateStopOrderCancelAllApi(allOrders)
    }

    private fun cancelPartialOrder(data: PerpTPSLOrderData) {
        // An id that is not a valid long, for example "abc", gives null, and the click does
        // nothing.
        val orderId = data.id.toLongOrNull()
        if (orderId != null) {
            optionsViewModel.privateStopOrderCancelApi(orderId)
        }
    }

    private fun modifyPartialOrder(data: PerpTPSLOrderData) {
        // A null symbol is looked up as an empty string; if no product is found, no dialog opens.
        val prodData = PerpetualManager.OrderCacheHolder.getInstance().productCache().fetchProduct(data.symbol ?: "")
        if (prodData != null) {
            // Without position data the method returns before any dialog is shown.
            val posData = positionViewModel.getPositionData() ?: return
            dialogHelper.showTpSlOrderEdit(data, posData, prodData, DialogSize.ofRatio(0.8f)) { result ->
                dispatchModifyResult(result)
            }
        }
    }

    private fun dispatchModifyResult(result: TpSlEditResult) {
        optionsViewModel.dispatch(result)
    }

    private fun submitOrders(list: List<PerpTPSLOrderData>) {
        adapter.submitList(list)
    }

    private fun initClick() {
        binding.btnCancelAllPartialTpSl.setOnDebouncedClickListener {
            cancelAllPartialTpSl()
        }

        binding.btnAddPartialTpSl.setOnDebouncedClickListener {
            addPartialTpSl()
        }
    }

    private fun initAdapterClick() {
        adapter.setOnDebouncedItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnDebouncedItemChildClickListener
            when (view.id) {
                TradeR.id.tvDelete -> {
                    cancelPartialOrder(item)
                }

                TradeR.id.tvModify -> {
                    modifyPartialOrder(item)
                }
            }
        }
    }

    private fun initRecyclerView() {
        binding.let { ctBinding ->
            val recyclerView = ctBinding.mRecyclerView
            recyclerView.layoutManager = WrapContentLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Keeps up to 20 recycled item views of view type 0.
            recyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
            recyclerView.adapter = adapter

            refreshHelper = ExposureTrackers.Companion.create(
                ExposureTrackers.PERP_TPSL_ORDRES,
                viewLifecycleOwner,
                binding.mRecyclerView,
                adapter,
                PageType.PerPartialTPSLList,
                object : RecommendCallback {
                    // Maps an adapter position to that order's id as the tracking key; a position
                    // out of range yields null.
                    override fun getItemKey(childAdapterPosition: Int): String? {
                        return adapter.data.getOrNull(childAdapterPosition)?.id
                    }
                }
            )
        }
    }

    override fun scrollToTop() {
        binding.let { ctBinding ->
            ctBinding.mRecyclerView.stopScroll()
            ctBinding.mRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so each one stops when the view is
     * destroyed.
     */
    override fun onInitDataFinished() {
        observePartialData()
        observeDelayTaskEvents()
        observeScrollEvent()
        observeLoading()
        observeTpSlEditResult()
    }

    override fun initView() {
        initClick()
        initRecyclerView()
        initAdapterClick()
    }

    // Keeps the loading dialog visible while either view model is still loading.
    private fun updateLoadingDialog() {
        // Both flags must be false before the dialog is hidden; for example, position false with
        // options true keeps it shown.
        if (!positionLoading && !optionsLoading) {
            hideLoadDialog()
        } else {
            showLoadDialog()
        }
    }

    private fun addPartialTpSl() {
        // The click is tracked before the position check, so it is recorded even when no dialog
        // opens.
        TradeTracker.trackViewPartialTPSLClick(JSONObject().apply {
            put("button_name", "Add")
        })
        val posData = positionViewModel.getPositionData() ?: return
        val prodData = PerpetualManager.OrderCacheHolder.getInstance().productCache().fetchProduct(posData.symbol ?: "")
        if (prodData != null) {
            dialogHelper.showPartialTpSlCreate(posData, prodData) { result ->
                dispatchEditResult(result)
            }
        }
    }

    private fun cancelAllPartialTpSl() {
        TradeTracker.trackViewPartialTPSLClick(JSONObject().apply {
            put("button_name", "CancelAll")
        })
        // The cancel-all request runs only from inside the presenter's callback, not directly on
        // the click.
        dialogHelper.cancelTpSlOrders {
            cancelAllOrders()
        }
    }

    override fun onDestroyView() {
        // The loading observers stop with the view and can no longer clear the dialog, so it is
        // hidden and both flags are cleared here.
        hideLoadDialog()
        positionLoading = false
        optionsLoading = false
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the view models.
         */
        fun newInstance(): Fragment {
            val f = PosPartialTpSlListFragment()
            return f
        }
    }
}
