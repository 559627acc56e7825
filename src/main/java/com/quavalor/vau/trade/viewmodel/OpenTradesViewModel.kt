/*
 * Sends a batch close for a caller-supplied list of positions and records analytics for
 * position-page actions. tradeOrdersBatchCloseV2 builds the request inside the requestNetDefaults
 * block and logs the start, success or failure through TradeEventLogger. On success it shows the
 * server message and sends the delay_refresh_position event, and closeAllSensorsTrack fires
 * alongside the request. The remaining methods each send one fixed-name event to SensorsTracker.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.RateFormatHelper
import unnamed.SensorsTracker
import unnamed.ThemeUtils
import unnamed.TradeEventLogger
import unnamed.TradingModeHelper
import unnamed.UserSession
import unnamed.requestNetDefaults

abstract class OpenTradesViewModel(val isKLine: Boolean) : BaseViewModel() {

    var currentOrderId = "0"

    /**
     * One map per order, in list order, with the safeRate-formatted close price and the order id
     * as positionId; an empty list gives an empty payload.
     */
    private fun getParamOrders2(orderList: List<PositionOrderData>): ArrayList<Map<String, String>> {
        val paramOrders = arrayListOf<Map<String,String>>()
        for (order in orderList) {
            paramOrders.add(
                mapOf(
                    "price" to RateFormatHelper.safeRate(order.closePrice),
                    "positionId" to order.orderId
                )
            )
        }
        return paramOrders
    }

    /**
     * Closes exactly the orders passed in, independent of any shared selection; the event id and
     * start time are taken once so every log for this attempt shares them.
     */
    fun tradeOrdersBatchCloseV2(orderList: List<PositionOrderData>) {
        val sessionEventId = ThemeUtils.currentEventId()
        val startTime = System.currentTimeMillis()
        // Declared as var because the block replaces it; the callbacks capture the variable, so
        // they log the payload actually built, and if the block fails before assigning it, onError
        // logs an empty list.
        var paramOrders = arrayListOf<Map<String, String>>()
        requestNetDefaults(
            block = {
                paramOrders = getParamOrders2(orderList)
                val params: Map<String, Any?> = mapOf(
                    "referenceId" to "${UserSession.accountId()}${System.currentTimeMillis()}",
                    "account" to UserSession.accountId(),
                    "positionIdList" to paramOrders,
                    "source" to 101
                )
                TradeEventLogger.trackCloseAllStart(
                    eventId = sessionEventId,
                    params = paramOrders.toString()
                )
                ApiClient.service().batchClosePosition(
                    GsonUtil.toJson(params).toRequestBody("application/json".toMediaType())
                )
            },
            onSuccess = {
                if (!it.isSuccess()) {
                    TradeEventLogger.trackCloseAllFailed(
                        eventId = sessionEventId,
                        params = paramOrders.toString(),
                        startTime = startTime,
                        throwable = null,
                        errorMessage = it.message()
                    )
                    showFailedMessage(it.message())
                } else {
                    showSuccessMessage(it.message())
                    // Sent only when the close succeeds, so observers refresh positions only after
                    // a completed close.
                    sendEvent("delay_refresh_position")
                    TradeEventLogger.trackCloseAllSuccess(
                        eventId = sessionEventId,
                        params = paramOrders.toString(),
                        startTime = startTime,
                    )
                }
            },
            onError = {
                TradeEventLogger.trackCloseAllFailed(
                    eventId = sessionEventId,
                    params = paramOrders.toString(),
                    startTime = startTime,
                    throwable = null,
                    errorMessage = it.message
                )
            },
            enableLoading = true
        )
        // Runs outside the callbacks, so the Close All submit is tracked whatever the outcome.
        closeAllSensorsTrack()
    }

    /**
     * Fields with no single value for a close-all are sent as empty strings; only the environment
     * name and account currency vary.
     */
    fun closeAllSensorsTrack() {
        SensorsTracker.run {
            JSONObject().apply {
                put("trade_type", TradingModeHelper.getEnvironmentName())
                put("product_group", "")
                put("product_symbol", "")
                put("trade_direction", "")
                put("button_name", "Close All")
                put("order_id", "")
                put("is_profit", "")
                put("is_loss", "")
                put("trade_mode", "")
                put("account_currency", UserSession.accountCurrency())
            }.let {
                trackWithProperties("TradeClose_Submit", it)
            }
        }

    }

    /**
     * Declares JSONException for Java callers, since JSONObject.put is declared to throw it.
     */
    @Throws(JSONException::class)
    fun tradeCloseButtonClickSensorsTrack(buttonName: String) {
        JSONObject().apply {
            put("button_name", buttonName)
        }.let {
            SensorsTracker.trackWithProperties("TradeCloseButton_Click", it)
        }
    }

    /**
     * isConfirm is sent as given; switch_status is Open when isShowNotAgain is true, otherwise
     * Close.
     */
    fun tradeCloseConfirmSensorsTrack(buttonName: String, isShowNotAgain: Boolean, isConfirm: Int) {
        JSONObject().apply {
            put("button_name", buttonName)
            put("is_confirmed", isConfirm)
            put("switch_status", if (isShowNotAgain) "Open" else "Close")
        }.let {
            SensorsTracker.trackWithProperties("TradeClose_Confirm", it)
        }
    }

    /**
     * Each trace method sends one fixed event name through trackDefault.
     */
    fun traceKlineClick() {
        SensorsTracker.trackDefault("PositionCard_CandlestBtn_Click")
    }

    fun traceNewOrderClick() {
        SensorsTracker.trackDefault("PositionPage_NewOrder_Click")
    }

    fun traceDepositClick() {
        SensorsTracker.trackDefault("PositionPage_Deposit_Click")
    }
}
