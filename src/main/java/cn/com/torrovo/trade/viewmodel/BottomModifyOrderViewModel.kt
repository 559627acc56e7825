/*
 * Backs an editing sheet for an existing order's open price, limit price, take profit and stop
 * loss. The caller sets orderBean and productBean first, builds a body with tradeOrderUpdate or
 * tradeOrdersUpdate, and then sends it with the matching request method. Results come back through
 * three LiveData fields, and keyboard and price-text events go to the UI through shared flows.
 * Both send paths post "change_of_pending_order" on the event bus after a "200" response.
 */
package cn.com.torrovo.trade.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.network.ApiClient2
import cn.com.torrovo.common.network.ApiRequest
import cn.com.torrovo.common.manager.UserManager
import cn.com.torrovo.common.utils.EventBus3
import cn.com.torrovo.common.utils.ToastUtil
import unnamed.divide
import cn.com.torrovo.common.utils.formatNumber
import cn.com.torrovo.common.log.TradeLogger
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.trade.manager.TradeDataManager
import cn.com.torrovo.trade.utils.OrderCmdUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class BottomModifyOrderViewModel : BaseViewModel() {
    var orderBean: ShareOrderData? = null
    var productBean: ShareProductData? = null
    val updatePendingOrderSuccessLiveData by lazy {
        MutableLiveData<Any>()
    }
    val hintDataDialogLiveData by lazy {
        MutableLiveData<Any>()
    }
    val tokenErrorLiveData by lazy {
        MutableLiveData<Any>()
    }

    private val _hideSoftInput = MutableSharedFlow<Boolean>()
    val hideSoftInput = _hideSoftInput.asSharedFlow()

    private val _atPriceFlow = MutableSharedFlow<String>()
    val atPriceFlow = _atPriceFlow.asSharedFlow()
    private val _limitPriceFlow = MutableSharedFlow<String>()
    val limitPriceFlow = _limitPriceFlow.asSharedFlow()

    var minProfit: String = "0.0"
    /**
     * Computed once, on first access, so orderBean must be assigned before this is read; later
     * changes to orderBean are not reflected.
     */
    val isBuy by lazy {
        OrderCmdUtils.isBuy(orderBean?.cmd)
    }
    var digits = 0

    /**
     * free margin
     */
    fun getFreeMargin():String{
        // Demo users read the demo account's free margin and everyone else reads the live
        // account's; both are formatted the same way.
        return if (UserManager.isDemo()) {
            TradeDataManager.getDemoAccount().freeMargin.formatNumber()
        } else {
            TradeDataManager.getAccount().freeMargin.formatNumber()
        }
    }

    fun hideSoftInput() {
        // These flows have no replay or buffer, so emit waits for current collectors, and the
        // value is lost if no collector is active.
        viewModelScope.launch {
            _hideSoftInput.emit(true)
        }
    }

    fun notifyAtPriceTextChange(price: String) {
        viewModelScope.launch {
            _atPriceFlow.emit(price)
        }
    }

    fun notifyLimitPriceTextChange(price: String) {
        viewModelScope.launch {
            _limitPriceFlow.emit(price)
        }
    }

    /**
     * A code other than "200" shows result.msg as a toast. On success, result.info goes to the
     * success LiveData and the pending-order event is posted.
     */
    fun stTradeOrdersUpdateRequest(jsonObject: JsonObject) {
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())

        ApiRequest.request(this, {
            ApiClient2.getTradeApi().updateStTradeOrders(body)
        }, { result ->
            if (result.code != "200") {
                ToastUtil.show(result.msg)
            } else {
                updatePendingOrderSuccessLiveData.value = result.info
                EventBus3.getDefault().post("change_of_pending_order")
            }
        }, showLoading = true)
    }

    fun tradeOrderUpdate(atPrice: String, takeProfitPrice: String, stopLossPrice: String): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("portfolioId", UserManager.getPortfolioId())
        // A null stOrder is sent as an empty orderId rather than leaving the key out.
        jsonObject.addProperty("orderId", orderBean?.stOrder ?: "")
        jsonObject.addProperty("priceOrder", atPrice)
        jsonObject.addProperty("stopLoss", stopLossPrice)
        jsonObject.addProperty("takeProfit", takeProfitPrice)
        jsonObject.addProperty("volume", orderBean?.volume)
        // Reads cmd at call time instead of using the cached isBuy.
        jsonObject.addProperty("tradeAction", if (OrderCmdUtils.isBuy(orderBean?.cmd)) "BUY" else "SELL")
        return jsonObject
    }

    fun tradeOrdersUpdate(
        atPrice: String,
        limitPrice: String,
        takeProfitPrice: String,
        stopLossPrice: String
    ): JsonObject {
        // The early return has no "data" wrapper, unlike the normal result below.
        if (orderBean == null || productBean == null) return JsonObject()
        val json = JsonObject()
        json.addProperty("login", UserManager.getLogin())
        json.addProperty("order", orderBean?.order)
        json.addProperty("price", atPrice)
        // Empty take-profit or stop-loss text is sent as "0".
        json.addProperty("tp", if (TextUtils.isEmpty(takeProfitPrice)) "0" else takeProfitPrice)
        json.addProperty("sl", if (TextUtils.isEmpty(stopLossPrice)) "0" else stopLossPrice)
        json.addProperty("st", TradeDataManager.getStType())
        json.addProperty("token", UserManager.getToken())
        json.addProperty("cmd", orderBean?.cmd)
        json.addProperty("symbol", orderBean?.symbol)
        json.addProperty("slPrice", limitPrice)
        val volume =
            orderBean?.volume.divide(if (UserManager.isCent()) "10000" else "100")
        // Keeps only the integer part: "12.7" becomes "12", while "5" stays "5".
        json.addProperty("volume", if (volume.contains(".")) volume.split(".")[0] else volume)
        json.addProperty("serverId", UserManager.getServerId())
        val jsonUpdate = JsonObject()
        // The inner object is serialized and nested as a string under "data", so the server
        // receives JSON text inside JSON.
        jsonUpdate.addProperty("data", json.toString())
        return jsonUpdate
    }

    fun tradeOrdersUpdateRequest(
        atPrice: String,
        limitPrice: String,
        takeProfitPrice: String,
        stopLossPrice: String,
        jsonObject: JsonObject
    ) {
        // One start timestamp is shared by the request, success and failure logs, so each logged
        // duration starts here.
        val currentTs = System.currentTimeMillis()
        TradeLogger.logRequest(
            "modify order:#${orderBean?.order}" +
                    "  at price:$atPrice" +
                    "  take profit:${if (TextUtils.isEmpty(takeProfitPrice)) "0" else takeProfitPrice}" +
                    "  stop loss:${if (!TextUtils.isEmpty(stopLossPrice)) stopLossPrice else "0"}",
            type = "modify",
            startMillis = currentTs
        )
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())

        ApiRequest.request(this, {
            ApiClient2.getJsonApiService().tradeOrdersUpdate(body)
        }, { result ->
            val flag = result.code == "10100051"
            if (flag) {
                TradeLogger.logFailure("modify order:#${orderBean?.order}", "${result.code}", "modify", currentTs)
                tokenErrorLiveData.value = result.info
            } else if (result.code == "10500173") {
                TradeLogger.logFailure("modify order:#${orderBean?.order}", "${result.code}", "modify", currentTs)
                hintDataDialogLiveData.value = result.info
            } else {
                if (result.code != "200") {
                    TradeLogger.logFailure("modify order:#${orderBean?.order}", "${result.code}", "modify", currentTs)
                    ToastUtil.show(result.info)
                } else {
                    TradeLogger.logSuccess("modify order:#${orderBean?.order}", type = "modify", startMillis = currentTs)
                    updatePendingOrderSuccessLiveData.value = result.info
                    EventBus3.getDefault().post("change_of_pending_order")
                }
            }
        }, {
            // This extra callback only logs a failure with code "-1" and updates no LiveData.
            TradeLogger.logFailure("modify order:#${orderBean?.order}", "-1", "modify", currentTs)
        }, showLoading = true)
    }
}
