/*
 * Sends cancel and modify requests for pending orders and reports each outcome through LiveData,
 * success or failure messages, analytics, and a refresh event. Each method first records a start
 * time and an event id and logs a start event. It then hands requestNetDefaults a request lambda,
 * a result handler and a throwable handler. The result handler branches on the response code, and
 * "400503" always goes to tokenErrorLiveData. Subclasses only choose isKLine, which sets the
 * starting value of isHideOthers.
 */
package com.quavalor.vau.trade.viewmodel.pending

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AnalyticsLogger
import unnamed.ApiClient5
import unnamed.MessageLiveData
import unnamed.OrderItem
import unnamed.ProductType
import unnamed.ThemeUtils
import unnamed.TradeEventLogger
import unnamed.UserSession
import unnamed.requestNetDefaults

abstract class PendingCommonViewModel(val isKLine: Boolean) : BaseViewModel() {
    /**
     * This starts equal to isKLine but is mutable, so it can change later while isKLine stays
     * fixed.
     */
    var isHideOthers = isKLine
    var productName = ""
    var orderData: OrderItem? = null
    /**
     * modify failed livedata
     */
    val hintDataDialogLiveData by lazy {
        MessageLiveData()
    }

    val tokenErrorLiveData by lazy {
        MessageLiveData()
    }

    /**
     * the update event of the modify order
     */
    val updatePendingOrderSuccessLiveData by lazy {
        MessageLiveData()
    }

    fun pendingOrderCancel(orderItem: OrderItem, productType: ProductType) {
        // These are captured before the request so that every later event reports its duration and
        // shares one id with the start event.
        val startTime = System.currentTimeMillis()
        val eventId = ThemeUtils.generateEventId()
        TradeEventLogger.trackPendingCancelStart(eventId, productType, orderItem.orderId ?: "")
        val paramMap = HashMap<String, Any?>()
        // This concatenates the account with a separate millisecond reading, so account 8001 at
        // millis 42 gives 800142.
        paramMap["referenceId"] = "${UserSession.account()}${System.currentTimeMillis()}"
        paramMap["account"] = UserSession.account()
        paramMap["orderId"] = orderItem.orderId
        paramMap["source"] = 101
        requestNetDefaults(
            {
                // The body is built inside the request lambda, from paramMap as it stands at that
                // moment.
                val requestBody = GsonUtil.toJson(paramMap).toRequestBody("application/json".toMediaTypeOrNull())
                ApiClient5.tradeApi().cancelOrder(UserSession.sessionId(), requestBody)
            },
            {
                // This code is checked before isSuccess, so it only posts tokenErrorLiveData and
                // tracks a failure, with no message shown.
                if ("400503" == it.code()) {
                    tokenErrorLiveData.value = it.message()
                    TradeEventLogger.trackPendingCancelFailed(eventId, productType, orderItem.orderId ?: "", startTime, "400503", it.message())
                } else if (it.isSuccess()) {
                    showSuccessMessage(it.message())
                    TradeEventLogger.trackPendingCancelSuccess(eventId, productType, orderItem.orderId ?: "", startTime)
                    // Only the success path sends the refresh event.
                    sendEvent("delay_refresh_pending")
                } else {
                    showFailedMessage(it.message())
                    TradeEventLogger.trackPendingCancelFailed(eventId, productType, orderItem.orderId ?: "", startTime, it.code(), it.message())
                }
            },
            { t ->
                TradeEventLogger.trackPendingCancelFailed(eventId, productType, orderItem.orderId ?: "", startTime, "-1", t.message)
            },
            true
        )
    }

    /**
     * Adds source to the caller's orderJson in place, so the body and every tracked string include
     * it.
     */
    fun tradeModifyOrder(orderJson: JsonObject, index: Int,productType: ProductType) {
        orderJson.addProperty("source", 101)
        // The body is serialised once, before the request lambda runs.
        val requestBody: RequestBody = orderJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val startTime = System.currentTimeMillis()
        val eventId = ThemeUtils.generateEventId()

        TradeEventLogger.trackPendingModifyStart(eventId, productType, orderJson.toString())

        requestNetDefaults(
            {
                // eventId is also sent with the request, while cancel sends the session id
                // instead.
                ApiClient5.tradeApi().updateOrder(requestBody, eventId)
            },
            {
                if ("400503" == it.code()) {
                    AnalyticsLogger.logFailure("modify order:#${orderJson["order"]} eventid=$eventId", it.code(), "modify", startTime)
                    tokenErrorLiveData.value = it.message()
                    TradeEventLogger.trackPendingModifyFailed(eventId, productType, orderJson.toString(), startTime, "400503", it.message())
                } else if ("400001" == it.code()) {
                    AnalyticsLogger.logFailure("modify order:#${orderJson["order"]} eventid=$eventId", it.code(), "modify", startTime)
                    TradeEventLogger.trackPendingModifyFailed(eventId, productType, orderJson.toString(), startTime, "400001", it.message())
                    hintDataDialogLiveData.value = it.message()
                } else if (it.isSuccess()) {
                    AnalyticsLogger.logSuccess("modify order:#${orderJson["order"]} eventid=$eventId", "modify", startTime)
                    TradeEventLogger.trackPendingModifySuccess(eventId, productType, orderJson.toString(), startTime)
                    showSuccessMessage(it.message())
                    // Only index 0 posts this LiveData; other indices still show success and send
                    // the refresh event.
                    if (index == 0) {
                        updatePendingOrderSuccessLiveData.value = it.message()
                    }
                    sendEvent("delay_refresh_pending")
                } else {
                    AnalyticsLogger.logFailure("modify order:#${orderJson["order"]} eventid=$eventId", it.code(), "modify", startTime)
                    TradeEventLogger.trackPendingModifyFailed(eventId, productType, orderJson.toString(), startTime, it.code(), it.message())
                    showFailedMessage(it.message())
                }
            },
            { t ->
                AnalyticsLogger.logFailure("modify order:#${orderJson["order"]} eventid=$eventId", "-1", "modify", startTime)
                // The throwable path reports "-1" to both loggers and shows no message.
                TradeEventLogger.trackPendingModifyFailed(eventId, productType, orderJson.toString(), startTime, "-1", t.message)
            },
            true
        )
    }
}
