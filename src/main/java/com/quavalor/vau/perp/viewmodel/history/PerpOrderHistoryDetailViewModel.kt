/*
 * Holds the state for a perpetual order history detail screen. initDetailOrder attaches product
 * info to the given order and publishes it through detailOrder. For limit orders it then fetches
 * deal rows off the main thread into dealRows; any other order gets an empty list at once. Blank
 * ids, thrown calls and unsuccessful responses all end as an empty list, never an error state.
 */
package com.quavalor.vau.perp.viewmodel.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderDealDetailData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiClient
import unnamed.AppContainer
import unnamed.Logger4
import unnamed.OrderIdUtils
import unnamed.OrderSymbolUtils
import unnamed.PerpOrder
import unnamed.ViewModelScopes

class PerpOrderHistoryDetailViewModel : BaseViewModel() {

    private val _detailOrder = MutableLiveData<PerpOrder?>()
    val detailOrder: LiveData<PerpOrder?> = _detailOrder

    private val _dealRows = MutableLiveData<List<PerpOrderDealDetailData>>()
    val dealRows: LiveData<List<PerpOrderDealDetailData>> = _dealRows

    /**
     * A null order stays null, and an order whose trimmed symbol is empty is returned unchanged,
     * so the product lookup only runs with a real symbol.
     */
    private fun bindProductInfoForHistoryDetail(order: PerpOrder?): PerpOrder? {
        if (order == null) return null
        val sym = OrderSymbolUtils.symbolOf(order)?.trim().orEmpty()
        if (sym.isEmpty()) return order
        val info = AppContainer.getInstance().getProductRepository().getProductInfo(sym)
        return OrderSymbolUtils.withProductInfo(order, info)
    }

    private suspend fun fetchDealRows(orderId: String?): List<PerpOrderDealDetailData> {
        // Null or blank ids return before any network call.
        if (orderId.isNullOrBlank()) return emptyList()
        // Failures are logged and treated as an empty result
        val response: ApiResponse<List<PerpOrderDealDetailData>> = withContext(Dispatchers.IO) {
            runCatching {
                ApiClient.getPerpetualTradeApi().getDealDetails(orderId)
            }.getOrElse {
                Logger4.logThrowable(it)
                null
            }
        } ?: return emptyList()
        // A successful response with null data also yields an empty list.
        return if (response.isSuccess) {
            response.data() ?: emptyList()
        } else {
            emptyList()
        }
    }

    private fun loadDealRows(orderId: String) {
        ViewModelScopes.getViewModelCoroutineScope(this).launch {
            // LiveData's value setter must run on the main thread, so this scope has to resume
            // there after the IO fetch.
            _dealRows.value = fetchDealRows(orderId)
        }
    }

    fun initDetailOrder(order: PerpOrder?) {
        val boundOrder = bindProductInfoForHistoryDetail(order)
        _detailOrder.value = boundOrder
        // The type check runs on the bound order, and every other order clears dealRows right
        // away.
        if (boundOrder is PerpLimitOrderData) {
            loadDealRows(OrderIdUtils.getOrderId(boundOrder))
        } else {
            _dealRows.value = emptyList()
        }
    }
}
