/*
 * Closes a position against an opposite one, sending the main order and the chosen offset order to
 * one of two endpoints. The caller first fills mainOrderData, closeByOrderList and closeByOrderId.
 * It then calls tradePositionMutualOffsetClosePosition. That method clears isReceiptNotification,
 * picks the request by UserManager.isStMode() and records an analytics event. A "200" reply
 * publishes the current time to tradePositionMutualOffsetClosePositionLiveData. Any other code, or
 * a failed request, sets isReceiptNotification back to true, and only a non-"200" code also shows
 * a toast.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import com.quavalor.vau.common.util.GsonUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.ApiClient2
import unnamed.ApiRequest
import androidx.lifecycle.MutableLiveData
import unnamed.StringUtils
import unnamed.ToastUtil
import unnamed.UserManager

class CloseByOrderViewModel  : BaseViewModel() {
    var closeByOrderList: List<ShareOrderData>? = null
     var mainOrderData: ShareOrderData? = null
     var mainOrderId: String? = null
     /**
      * Matched against the order field of closeByOrderList entries to pick the offset order.
      */
     var closeByOrderId: String = ""
     /**
      * Becomes false when a close request starts. It returns to true only on an error code or a
      * failure and stays false after a success.
      */
     var isReceiptNotification : Boolean = true

    /**
     * A timestamp is emitted, so each success is a new value even when two closes happen back to
     * back.
     */
    val tradePositionMutualOffsetClosePositionLiveData = MutableLiveData<Long>()

    fun stTradePositionMutualOffsetClosePosition() {
        // The offset order is the first list entry whose order equals closeByOrderId. If none
        // matches, or the list is null, the lookup yields null before going through ifNull.
        val jsonObject = hashMapOf(
            "originalOrderId" to StringUtils.ifNull(mainOrderData?.stOrder),
            "offsetOrderId" to StringUtils.ifNull(closeByOrderList?.find { it.order == closeByOrderId }?.stOrder)
        )

        val requestBody = GsonUtil.toJson(jsonObject).toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.requestNet(
            viewModel = this@CloseByOrderViewModel,
            request = { ApiClient2.tradeApi().mutualOffsetClosePosition(requestBody) },
            showToast = true,
            onSuccess = {
                if ("200" != it.code) {
                    isReceiptNotification = true
                    ToastUtil.show(it.msg)
                } else {
                    tradePositionMutualOffsetClosePositionLiveData.value = System.currentTimeMillis()
                }
            },
            onFailed = { isReceiptNotification = true }
        )
    }

    /**
     *平仓对冲 2.0
     */
    fun tradeOrdersHedgeCloseV2() {
        val sub = closeByOrderList?.find { it.order == closeByOrderId }
        // Identifiers here are the plain order fields, while the st path sends stOrder. A missing
        // match leaves offsetOrderId null.
        val hashMap = hashMapOf(
            "login" to UserManager.login(),
            "originalOrderId" to mainOrderData?.order,
            "offsetOrderId" to sub?.order,
            "serverId" to UserManager.serverId(),
            "token" to UserManager.token(),
            "symbol" to mainOrderData?.symbol,
        )

        // The map is serialised to a string and placed under "data", so the body carries escaped
        // JSON text.
        val param = JsonObject().apply {
            addProperty("data", GsonUtil.toJson(hashMap))
        }

        val body = param.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.requestNet(
            viewModel = this@CloseByOrderViewModel,
            request = { ApiClient2.jsonApi().hedgeCloseV2(body) },
            showToast = true,
            onSuccess = {
                if ("200" != it.code) {
                    isReceiptNotification = true
                    ToastUtil.show(it.msg)
                } else {
                    tradePositionMutualOffsetClosePositionLiveData.value = System.currentTimeMillis()
                }
            },
            onFailed = { isReceiptNotification = true }
        )
    }

    fun tradePositionMutualOffsetClosePosition() {
        // Cleared before either request is dispatched, so the request callbacks' resets to true
        // apply after it.
        isReceiptNotification = false
        if (UserManager.isStMode()) {
            stTradePositionMutualOffsetClosePosition()
        } else {
            tradeOrdersHedgeCloseV2()
        }
        // The click is tracked on every call, whatever the request's outcome.
        val jsonObject = JSONObject()
        jsonObject.put("symbol_name", StringUtils.ifNull(mainOrderData?.symbol))
        AnalyticsTracker.track("CloseByPage_CloseBtn_Click", jsonObject)
    }

}
