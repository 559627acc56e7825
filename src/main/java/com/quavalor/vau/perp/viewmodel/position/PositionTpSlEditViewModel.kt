/*
 * Holds the state for editing take-profit and stop-loss orders on one open position. setUp stores
 * the position and product. tryRefreshUi then takes that position's orders from the app-wide order
 * cache and splits them into one entire order and a list of partial orders. Two MediatorLiveData
 * combine the position and product with the entire order or with the partial orders for observers.
 * One-shot UI signals travel through SharedFlows and LiveData. Call setUp before tryRefreshUi,
 * because the cache filter compares against the stored position id.
 */
package com.quavalor.vau.perp.viewmodel.position

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.TpSlEditResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.PrecisionUtil

class PositionTpSlEditViewModel : BaseViewModel() {

    /**
     * There is no replay, so an emission made while nothing collects is dropped. The one-slot
     * buffer lets tryEmit succeed when a collector is slow.
     */
    private val _dismissEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dismissEvent: SharedFlow<Unit> = _dismissEvent.asSharedFlow()

    private val _submitResultEvent = MutableSharedFlow<TpSlEditResult>(extraBufferCapacity = 1)
    val submitResultEvent: SharedFlow<TpSlEditResult> = _submitResultEvent.asSharedFlow()

    /**
     * replay = 1 gives a collector that subscribes late the last reported height.
     */
    private val _keyboardHeightFlow = MutableSharedFlow<Int>(replay = 1, extraBufferCapacity = 1)
    val keyboardHeightFlow: SharedFlow<Int> = _keyboardHeightFlow.asSharedFlow()

    private val _clearAllFocusFlow = MutableLiveData<Unit>()
    val clearAllFocusFlow: LiveData<Unit> = _clearAllFocusFlow

    private val _hiddenKeyBoardFlow = MutableLiveData<Unit>()
    val hiddenKeyBoardFlow: LiveData<Unit> = _hiddenKeyBoardFlow

    private val _wsProductLiveData =
        MutableLiveData<PerpetualProductData>()

    private val _positionLiveData = MutableLiveData<PerpOpenPositionData>()
    private val _productLiveData = MutableLiveData<PerpetualProductData>()

    private val _entireTpSlOrder = androidx.lifecycle.MutableLiveData<PerpTPSLOrderData?>()
    private val _partialTpSlOrders = androidx.lifecycle.MutableLiveData<List<PerpTPSLOrderData>>()

    /**
     * Emits only once both position and product are set; the entire order may be null. If setUp
     * runs first, this emits Triple(pos, prod, null) before tryRefreshUi has loaded any orders.
     */
    val entireCombinedData: LiveData<Triple<PerpOpenPositionData, PerpetualProductData, PerpTPSLOrderData?>> = androidx.lifecycle.MediatorLiveData<Triple<PerpOpenPositionData, PerpetualProductData, PerpTPSLOrderData?>>().apply {
        fun tryEmit() {
            val pos = _positionLiveData.value ?: return
            val prod = _productLiveData.value ?: return
            val entire = _entireTpSlOrder.value
            value = Triple(pos, prod, entire)
        }
        addSource(_positionLiveData) { tryEmit() }
        addSource(_productLiveData) { tryEmit() }
        addSource(_entireTpSlOrder) { tryEmit() }
    }

    val partialCombinedData: LiveData<Triple<PerpOpenPositionData, PerpetualProductData, List<PerpTPSLOrderData>>> = androidx.lifecycle.MediatorLiveData<Triple<PerpOpenPositionData, PerpetualProductData, List<PerpTPSLOrderData>>>().apply {
        fun tryEmit() {
            val pos = _positionLiveData.value ?: return
            val prod = _productLiveData.value ?: return
            // A null list, for example after onCleared, becomes empty so observers never see null.
            val partial = _partialTpSlOrders.value ?: emptyList()
            value = Triple(pos, prod, partial)
        }
        addSource(_positionLiveData) { tryEmit() }
        addSource(_productLiveData) { tryEmit() }
        addSource(_partialTpSlOrders) { tryEmit() }
    }

    private val _scrollEvent = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val scrollEvent: SharedFlow<Unit> = _scrollEvent.asSharedFlow()

    fun dismissDialog() {
        _dismissEvent.tryEmit(Unit)
    }

    /**
     * Returns only the partial orders, never the entire order, and an empty list before
     * tryRefreshUi has run.
     */
    fun getAllOrders(): List<PerpTPSLOrderData> {
        return _partialTpSlOrders.value ?: emptyList()
    }

    fun getEntireTpSlOrder(): LiveData<PerpTPSLOrderData?> = _entireTpSlOrder

    fun getPartialTpSlOrders(): LiveData<List<PerpTPSLOrderData>> = _partialTpSlOrders

    fun getPositionData(): PerpOpenPositionData? {
        return _positionLiveData.value
    }

    fun getPositionLiveData(): LiveData<PerpOpenPositionData> = _positionLiveData

    fun getProduct(): PerpetualProductData? {
        return _productLiveData.value
    }

    fun getProductLiveData(): LiveData<PerpetualProductData> = _productLiveData

    fun getWsProductLiveData(): LiveData<PerpetualProductData> = _wsProductLiveData

    fun notifyClearALLFocus() {
        _clearAllFocusFlow.value = Unit
    }

    fun notifyHiddenKeyBoard() {
        _hiddenKeyBoardFlow.value = Unit
    }

    fun notifyKeyboardHeightChange(height: Int) {
        _keyboardHeightFlow.tryEmit(height)
    }

    /**
     * Both order LiveData are nulled before the base cleanup runs.
     */
    override fun onCleared() {
        _entireTpSlOrder.value = null
        _partialTpSlOrders.value = null
        super.onCleared()
    }

    /**
     * Updates only the separate product LiveData; the combined data keep the product given to
     * setUp.
     */
    fun push(product: PerpetualProductData) {
        _wsProductLiveData.value = product
    }

    /**
     * Unlike the tryEmit calls, emit suspends inside the coroutine when the buffer is full instead
     * of dropping the event.
     */
    fun scrollToTop() {
        viewModelScope.launch {
            _scrollEvent.emit(Unit)
        }
    }

    /**
     * The position is set before the product, so each combined LiveData sees both values when the
     * product arrives.
     */
    fun setUp(data: PerpOpenPositionData, product: PerpetualProductData) {
        _positionLiveData.value = data
        _productLiveData.value = product
    }

    fun submitResult(result: TpSlEditResult) {
        _submitResultEvent.tryEmit(result)
    }

    fun tryRefreshUi() {
        // 获取当前仓位的 TP/SL 订单
        val tpSlOrders = AppContainer.get().orderCacheHolder().tpSlOrders().mapNotNull { orderData ->
            val orderPositionId = orderData.positionId
            // The current id is read again for each cached order.
            val currentPositionId = _positionLiveData.value?.positionId
            if (orderPositionId == currentPositionId) {
                orderData
            } else {
                null
            }
        }

        // With no matching orders, both outputs are reset so stale orders from an earlier refresh
        // disappear.
        if (tpSlOrders.isEmpty()) {
            _entireTpSlOrder.value = null
            _partialTpSlOrders.value = emptyList()
            return
        }

        // 找出全仓止盈止损和部分止盈止损
        val entireOrder = tpSlOrders.find { PrecisionUtil.isEntire(it) }
        _entireTpSlOrder.value = entireOrder

        // 部分止盈止损按更新时间降序排列
        val partialOrders = tpSlOrders
            .filter { !PrecisionUtil.isEntire(it) }
            .sortedByDescending { it.updateTime }
        _partialTpSlOrders.value = partialOrders
    }

    companion object {
        const val TAG = "PositionTpSlEditViewModel"
    }
}
