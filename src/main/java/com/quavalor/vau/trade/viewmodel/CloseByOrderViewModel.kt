/*
 * Sends a close-by request that offsets the main position against one chosen opposite position.
 * tradePositionMutualOffsetClosePosition clears isReceiptNotification, starts the request and logs
 * a click event. tradeOrdersHedgeCloseV2 finds the chosen order, builds a JSON body and posts it.
 * On failure it resets the flag and shows the message; on success it publishes the server message.
 * Callers set mainOrderData, closeByOrderList and closeByOrderId first.
 */
package com.quavalor.vau.trade.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.SensorsTracker
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet
import unnamed.stringOrDefault

class CloseByOrderViewModel : BaseViewModel() {
    var mainOrderId: String? = null
    /**
     * Cleared when a close starts and set back to true on failure or in the third requestNet
     * callback; success alone leaves it false.
     */
    var isReceiptNotification: Boolean = true
    /**
     * Matched against orderId in closeByOrderList to pick the offsetting position.
     */
    var closeByOrderId: String = ""
    var mainOrderData: PositionOrderData? = null
    var closeByOrderList: MutableList<PositionOrderData>? = null
    val tradePositionMutualOffsetClosePositionLiveData by lazy { MutableLiveData() }

    /**
     *  持仓-订单-平多空订单-平仓 【v2】
     */
    fun tradeOrdersHedgeCloseV2() {
        requestNet({
            // If no order matches, hedgePositionId and lastTime go out as JSON null.
            val orderData = closeByOrderList?.firstOrNull { order -> order.orderId == closeByOrderId }
            val requestBodyJsonObject = JsonObject()
            requestBodyJsonObject.addProperty(
                "referenceId",
                "${UserSession.account()}${System.currentTimeMillis()}"
            )
            requestBodyJsonObject.addProperty("account", UserSession.account())
            requestBodyJsonObject.addProperty("positionId", mainOrderData?.orderId)
            requestBodyJsonObject.addProperty("hedgePositionId", orderData?.orderId)
            requestBodyJsonObject.addProperty("checkDelay", "0")
            requestBodyJsonObject.addProperty("lastTime", orderData?.lasttime)
            requestBodyJsonObject.addProperty("source", 101)

            val rm = requestBodyJsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

            ApiClient.tradeApi().hedgeClosePosition(rm)
        }, {
            if (!it.isSuccess()) {
                isReceiptNotification = true
                showFailedMessage(it.message())
            } else {
                // Only the message is published; observers react to a successful close through
                // this value.
                tradePositionMutualOffsetClosePositionLiveData.value = it.message()
            }
        }, {
            isReceiptNotification = true
        }, true)
    }

    /**
     * 逐笔对冲平仓
     */
    fun tradePositionMutualOffsetClosePosition() {
        // Cleared before the request is sent, so it stays false for the whole time the close is in
        // flight.
        isReceiptNotification = false
        tradeOrdersHedgeCloseV2()
        val jsonObject = JSONObject()
        jsonObject.put("symbol_name", mainOrderData?.symbol.stringOrDefault())
        SensorsTracker.trackWithProperties(
            "CloseByPage_CloseBtn_Click", jsonObject
        )
    }

}
