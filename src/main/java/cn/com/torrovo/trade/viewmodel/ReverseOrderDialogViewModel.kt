/*
 * Backs the reverse-position dialog by sending a close-and-reverse request for the order held in
 * mainOrderData. tradePositionReverseOpenPosition checks UserSession to pick either the ST
 * endpoint or the V2 trading endpoint, then logs an analytics click. Both paths handle the
 * response the same way. They show a toast, then either post the result to
 * tradePositionReverseOpenPositionLiveData or ask the dialog to close through
 * dismissDialogLiveData. Callers must set mainOrderData and, for the non-ST path, mainOrderId
 * before triggering.
 */
package cn.com.torrovo.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.trade.ReverseOpenPositionBean
import com.quavalor.vau.common.util.GsonUtil

import com.google.gson.JsonObject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.AnalyticsTracker2
import unnamed.ApiClient2
import unnamed.DecimalMath
import unnamed.NetRequest
import unnamed.StringUtils2
import unnamed.ToastHelper
import unnamed.UserSession

class ReverseOrderDialogViewModel : BaseViewModel() {
    /**
     * Receives the response data on success, unless the server reports closeOrderStatus as false.
     * The posted value can be null when the response carries no data.
     */
    val tradePositionReverseOpenPositionLiveData: MutableLiveData<ReverseOpenPositionBean.Data> = MutableLiveData<ReverseOpenPositionBean.Data>()
    /**
     * Each dismiss request posts the current time in milliseconds, so consecutive requests carry
     * different values.
     */
    val dismissDialogLiveData: MutableLiveData<Long> = MutableLiveData<Long>()
    /**
     * Sent only by the non-ST path, as the "order" field.
     */
    var mainOrderId: String? = null
    /**
     * Supplies symbol, cmd, ask/bid, volume and stOrder for the requests. Missing fields go
     * through StringUtils2.ifNull or are sent as null.
     */
    var mainOrderData: ShareOrderData? = null

    /**
     * Starts true and is set back to true by the third callback given to NetRequest.launchRequest.
     */
    var isReceiptNotification = true

    // 反向开仓
    private fun tradeOrdersReversePositionV2() {
        val orderTypeV3 = UserSession.isOrderTypeV3()
        var volume = mainOrderData?.volume
        // Scales volume by 10000 when the V3 order type is active and by 100 otherwise, before it
        // is truncated.
        volume = DecimalMath.multiply(volume, if (orderTypeV3) "10000" else "100")
        // 只保留整数部分
        if (volume?.contains(".") == true) {
            val volumes = volume?.split(".")
            volume = volumes?.getOrNull(0) ?: ""
        }
        val map = hashMapOf<String?, Any?>(
            "login" to UserSession.loginAccount(),
            "serverId" to UserSession.serverId(),
            "token" to UserSession.token(),
            "symbol" to StringUtils2.ifNull(mainOrderData?.symbol),
            "cmd" to StringUtils2.ifNull(mainOrderData?.cmd),
            "order" to mainOrderId,
            "price" to if ("0" == mainOrderData?.cmd) mainOrderData?.ask else mainOrderData?.bid,
            "volume" to volume,
        )
        // Nests the whole map as a JSON string under "data", giving {"data":"{...}"}. The ST path
        // instead sends the map's JSON directly.
        val jsonMap = JsonObject().apply {
            addProperty("data", GsonUtil.toJson(map))
        }
        val requestBody = jsonMap.toString().toRequestBody("application/json".toMediaTypeOrNull())

        NetRequest.launchRequest(
            this@ReverseOrderDialogViewModel,
            { ApiClient2.tradingService().tradeOrdersReversePositionV2(requestBody) },
            {
                // This code shows the message and closes the dialog after a 2000 ms delay. Other
                // failures close it immediately.
                if (it.code() == "10500074") {
                    ToastHelper.show(it.message())
                    // viewModelScope is cancelled when the ViewModel is cleared, so the delayed
                    // dismiss is dropped if that happens first.
                    viewModelScope
                        .launch {
                            delay(2000)
                            dismissDialogLiveData.postValue(System.currentTimeMillis())
                        }
                } else if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                    dismissDialogLiveData.postValue(System.currentTimeMillis())
                } else {
                    // Only an explicit false blocks the post. Null data, or a true or null status,
                    // still posts it.
                    if (it.data?.closeOrderStatus == false) {
                        ToastHelper.show(StringUtils2.ifNull(it.message()))
                    } else {
                        tradePositionReverseOpenPositionLiveData.postValue(it.data)
                    }
                }
            },
            { isReceiptNotification = true },
            isShowToastMsg = true
        )
    }

    fun stTradePositionReverseOpenPosition() {
        val map = hashMapOf<String?, Any?>(
            "orderId" to StringUtils2.ifNull(mainOrderData?.stOrder),
            "accountId" to UserSession.stAccountId(),
        )
        val requestBody = GsonUtil.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())

        NetRequest.launchRequest(
            this@ReverseOrderDialogViewModel,
            { ApiClient2.stTradingService().stTradePositionReverseOpenPosition(requestBody) },
            {
                // Plays the same role as "10500074" on the V2 path: the message is shown and the
                // dialog closes after 2000 ms.
                if (it.code() == "10527") {
                    ToastHelper.show(it.message())
                    viewModelScope
                        .launch {
                            delay(2000)
                            dismissDialogLiveData.postValue(System.currentTimeMillis())
                        }
                } else if (!it.isSuccess()) {
                    ToastHelper.show(it.message())
                    dismissDialogLiveData.postValue(System.currentTimeMillis())
                } else {
                    if (it.data?.closeOrderStatus == false) {
                        ToastHelper.show(StringUtils2.ifNull(it.message()))
                    } else {
                        tradePositionReverseOpenPositionLiveData.postValue(it.data)
                    }
                }
            },
            { isReceiptNotification = true },
            isShowToastMsg = true
        )
    }

    fun tradePositionReverseOpenPosition() {
        // Decides the path from the account type alone, not from the order data.
        if (UserSession.isStAccount()) { // 是否是ST订单
            stTradePositionReverseOpenPosition()
        } else {
            tradeOrdersReversePositionV2()
        }

        val jsonObject = JSONObject().apply {
            put("symbol_name", StringUtils2.ifNull(mainOrderData?.symbol))
        }
        // The event is sent right after the request is launched, whatever the request's result.
        AnalyticsTracker2.trackEvent("ReversePage_CloseAndReverseBtn_Click", jsonObject)
    }

    /**
     * Only delegates to the base class, and clearing cancels viewModelScope work such as a pending
     * delayed dismiss.
     */
    public override fun onCleared() {
        super.onCleared()
    }

}
