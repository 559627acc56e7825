/*
 * Shows the details of one perpetual order history entry: the order is read from the launching
 * intent and handed to the view model. The view model then publishes the order and its deal rows.
 * A change to either one redraws both parts of a single list: a header section from the header
 * adapter, followed by the deal rows, which are filled only for limit orders.
 */
package com.quavalor.vau.perp.history

import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderDealDetailData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.viewmodel.history.PerpOrderHistoryDetailViewModel
import com.quavalor.vau.trade.databinding.TradeActivityPerpOrderHistoryDetailBinding
import org.json.JSONObject
import unnamed.ContractValueCalculator
import unnamed.OrderCacheHolder
import unnamed.OrderHistoryDetailAdapter
import unnamed.PerpHistoryOrder
import unnamed.PerpHistoryOrderSymbol
import unnamed.PerpOrderDealDetailAdapter
import unnamed.PerpTradeNavigator
import unnamed.TextHelper
import unnamed.TradeTracker

class PerpOrderHistoryDetailActivity :
    BaseMvvmBindingActivity<TradeActivityPerpOrderHistoryDetailBinding>() {
    private val viewModel: PerpOrderHistoryDetailViewModel by viewModels()
    private val detailAdapter = PerpOrderDealDetailAdapter()
    /**
     * Read once, on first access, from the stored amount unit option. The same value is given to
     * both adapters.
     */
    private val decimalPlaces: Int by lazy { readDecimalPlaces() }
    private val order: PerpHistoryOrder? by lazy { readOrderFromIntent() }
    /**
     * Created lazily when initView first touches it. The trade symbol is captured here from the
     * intent order, not from later view model updates.
     */
    private val headerAdapter: OrderHistoryDetailAdapter by lazy { createHeaderAdapter() }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClick() }
        mBinding.rvOrderHistoryDetail.layoutManager = WrapContentLinearLayoutManager(this)
        // Disables item animations, so rows do not animate each time the list is rebound.
        mBinding.rvOrderHistoryDetail.itemAnimator = null
        mBinding.rvOrderHistoryDetail.adapter = ConcatAdapter(headerAdapter, detailAdapter)

        // The order is passed to the view model before observing. Observers then receive whatever
        // value is current when they attach.
        viewModel.initDetailOrder(order)
        viewModel.detailOrder.observe(this) { onOrderChanged() }
        viewModel.dealRows.observe(this) { onDealRowsChanged() }
    }


    private fun onOrderChanged() {
        refreshDetail()
    }

    private fun onDealRowsChanged() {
        refreshDetail()
    }

    private fun refreshDetail() {
        val currentOrder = viewModel.detailOrder.value
        val dealRows = viewModel.dealRows.value
        // The polygon shows only for a limit order whose deal rows have loaded (non-null). Null
        // rows give false/false; an empty list gives true/true; a non-empty list gives true/false.
        val showPolygon = currentOrder is PerpLimitOrderData && dealRows != null
        val showEmpty = showPolygon && dealRows?.isEmpty() == true
        headerAdapter.setOrder(currentOrder, showPolygon, showEmpty)
        // Rows that have not loaded yet are bound as an empty list.
        bindOrderDetail(currentOrder, dealRows ?: emptyList())
    }

    private fun bindOrderDetail(currentOrder: PerpHistoryOrder?, items: List<PerpOrderDealDetailData>) {
        // Deal rows are only listed for limit orders
        if (currentOrder !is PerpLimitOrderData) {
            // Clearing the rows keeps stale deals from an earlier order out of the list.
            detailAdapter.setItems(emptyList())
            return
        }

        val symbol = PerpHistoryOrderSymbol.getSymbol(currentOrder).orEmpty()
        val product = OrderCacheHolder.getInstance().getProductRepository().getProduct(symbol)
        val decimalPlaces = decimalPlaces
        detailAdapter.setDealParams(
            decimalPlaces,
            ContractValueCalculator.contractValueOf(product),
            product,
            OrderHistoryDetailAdapter.fromSide(currentOrder.side)
        )
        detailAdapter.setItems(items)
    }

    private fun createHeaderAdapter(): OrderHistoryDetailAdapter {
        // A missing intent order yields an empty symbol for the trade action.
        val symbol = order?.let { PerpHistoryOrderSymbol.getSymbol(it) }.orEmpty()
        return OrderHistoryDetailAdapter(
            decimalPlaces,
            { onTradeClick(symbol) },
            { onCopyClick(it) }
        )
    }

    private fun onTradeClick(symbol: String) {
        TradeTracker.trackMyTradesOrderDetailsClick(JSONObject().put("button_name", "Trade"))
        PerpTradeNavigator.openTrade(symbol)
    }

    private fun onCopyClick(orderId: String) {
        TradeTracker.trackMyTradesOrderDetailsClick(JSONObject().put("button_name", "Copy"))
        TextHelper.copyText(orderId, this@PerpOrderHistoryDetailActivity.getString(R.string.number_copied))
    }

    private fun onBackClick() {
        finish()
    }

    private fun readOrderFromIntent(): PerpHistoryOrder? {
        // Null when the extras are absent or the value is not a PerpHistoryOrder; the safe cast
        // does not throw.
        return intent.extras?.getSerializable("param_perp_order_history_detail") as? PerpHistoryOrder
    }

    private fun readDecimalPlaces(): Int {
        return SpManager.getPerpOrderPanelAmountUnitOption()
    }

}
