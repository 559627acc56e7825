/*
 * Holds the state for modifying a pending order and builds the update request body. Text changes
 * and keyboard-hide requests go through shared flows launched in viewModelScope, while results and
 * dialogs are signalled through event live data. orderBean and productBean must be set before
 * isBuy is read or tradeOrdersUpdate is called.
 */
package com.quavalor.vau.trade.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.ShareProductData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.EventLiveData
import unnamed.MarginCalculator
import unnamed.OrderItem
import unnamed.OrderTypeUtil
import unnamed.UserSession
import unnamed.isiColumn

class BottomModifyOrderViewModel : BaseViewModel() {

    @Volatile
    var orderBean: OrderItem? = null
    var productBean: ShareProductData? = null

    var digits = 0

    val updatePendingOrderSuccessLiveData by lazy { EventLiveData<Any>() }

    val hintDataDialogLiveData by lazy { EventLiveData<Any>() }
    val tokenErrorLiveData by lazy { EventLiveData<Any>() }

    /**
     * With no replay, a value emitted while nothing is collecting is lost.
     */
    private val _hideSoftInput = MutableSharedFlow<Boolean>()
    val hideSoftInput: SharedFlow<Boolean> = _hideSoftInput.asSharedFlow()

    private val _atPriceFlow = MutableSharedFlow<String>()
    val atPriceFlow: SharedFlow<String> = _atPriceFlow.asSharedFlow()

    private val _limitPriceFlow = MutableSharedFlow<String>()
    val limitPriceFlow: SharedFlow<String> = _limitPriceFlow.asSharedFlow()

    fun hideSoftInput() {
        viewModelScope.launch {
            _hideSoftInput.emit(true)
        }
    }

    fun notifyAtPriceTextChange(atPrice: String) {
        viewModelScope.launch {
            _atPriceFlow.emit(atPrice)
        }
    }

    fun notifyLimitPriceTextChange(limitPrice: String) {
        viewModelScope.launch {
            _limitPriceFlow.emit(limitPrice)
        }
    }

    val freeMargin: String
        get() = MarginCalculator.freeMargin()

    var minProfit: String = "0.0"

    private fun isEmpty(value: String): Boolean = TextUtils.isEmpty(value)

    fun is724Product() = productBean.isiColumn()

    /**
     * Computed once, on first read, so a later change to orderBean does not update it, and reading
     * it while orderBean is null fixes the result.
     */
    val isBuy: Boolean by lazy {
        val result = OrderTypeUtil.isBuyOrderType(orderBean?.orderType)
        result
    }

    private val _updateTpSlEvent = EventLiveData<Pair<JsonObject, Int>>()
    val updateTpSlEvent: LiveData<Pair<JsonObject, Int>> = _updateTpSlEvent

    fun updateTpSl(event: JsonObject, type: Int) {
        _updateTpSlEvent.value = event to type
    }

    fun tradeOrdersUpdate(
        atPrice: String,
        limitPrice: String,
        takeProfitPrice: String,
        stopLossPrice: String
    ): JsonObject {
        if (orderBean != null && productBean != null) {
            val jsonObject = JsonObject().apply {
                // The account id and current millis are joined as text, so account "12345" at 1000
                // ms gives "123451000".
                addProperty("referenceId", UserSession.accountId() + System.currentTimeMillis())
                addProperty("account", UserSession.accountId())
                addProperty("orderId", orderBean?.orderId)
                // Stop-limit orders send atPrice as triggerPrice and limitPrice as orderPrice,
                // while other types send atPrice as orderPrice and drop limitPrice.
                if (OrderTypeUtil.isStopLimitType(orderBean?.orderType)) {
                    addProperty("triggerPrice", atPrice)
                    addProperty("orderPrice", limitPrice)
                } else {
                    addProperty("orderPrice", atPrice)
                }
                // An empty take-profit or stop-loss is sent as "0".
                addProperty("tp", if (isEmpty(takeProfitPrice)) "0" else takeProfitPrice)
                addProperty("sl", if (isEmpty(stopLossPrice)) "0" else stopLossPrice)
            }
            return jsonObject
        }
        // If either bean is null, the caller gets a body with no fields.
        return JsonObject()
    }
}
