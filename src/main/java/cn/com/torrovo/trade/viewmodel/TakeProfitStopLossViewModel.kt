/*
 * Sends take-profit and stop-loss changes for one open position to the server. The caller must set
 * orderBean, slParam and tpParam before calling either request method. stTradePositionUpdate
 * identifies the position by portfolio id and stOrder, while tradeOrdersUpdate sends login, token,
 * order, symbol and a scaled volume. Both send the stored strings as JSON bodies. Their results
 * reach the screen through EventLiveData fields, and every success also posts
 * "change_of_open_order" on EventBus so other listeners can refresh.
 */
package cn.com.torrovo.trade.viewmodel

import android.text.TextUtils
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient2
import unnamed.ApiRequest
import org.greenrobot.eventbus.EventBus
import unnamed.EventLiveData
import unnamed.NumberUtils2
import unnamed.OrderCmdUtils
import unnamed.ToastUtil
import unnamed.TradeLogger
import unnamed.UserManager

class TakeProfitStopLossViewModel : BaseViewModel() {

    var orderBean: ShareOrderData? = null
    var productData: ShareProductData? = null

    var digits: Int = 0
    var minProfit: String = "0.0"
    /**
     * Lazy, so it is computed once from whatever orderBean holds at the first read; set orderBean
     * before anything reads isBuy.
     */
    val isBuy: Boolean by lazy { OrderCmdUtils.isBuyOrder(orderBean?.cmd) }
    var slParam = ""
    var tpParam = ""

    val stDealSuccessLiveData = EventLiveData<Any>()
    val tokenErrorLiveData = EventLiveData<Any>()
    val hintDataLiveData = EventLiveData<Any>()
    val dealSuccessLiveData = EventLiveData<Any>()
    
    fun stTradePositionUpdate(){
        val jsonObject = JsonObject()
        jsonObject.addProperty("portfolioId", UserManager.getPortfolioId())
        jsonObject.addProperty("positionId", orderBean?.stOrder?:"")
        // slParam and tpParam are sent as they are, even when empty, unlike tradeOrdersUpdate,
        // which sends "0" in place of an empty value.
        jsonObject.addProperty("stopLoss", slParam)
        jsonObject.addProperty("takeProfit", tpParam)

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.requestNet(this, {
            ApiClient2.stTradingService().stTradePositionUpdate(requestBody)
        }, {
            if (it.code == "200"){
                stDealSuccessLiveData.postValue(true)
                EventBus.getDefault().post("change_of_open_order")
            }else {
                // This endpoint's error text is read from msg, while tradeOrdersUpdate reads info.
                ToastUtil.showToast(it.msg)
            }
        }, {

        }, true)
    }

    fun tradeOrdersUpdate() {
        // Returns without posting to any LiveData, so the screen gets no result when there is no
        // order.
        if (orderBean == null || orderBean!!.order == null) {
            return
        }

        // Scales the volume by 10000 in lot mode and by 100 otherwise, so 0.015 becomes 150 or
        // 1.5.
        var volume = NumberUtils2.multiply(orderBean?.volume, if (UserManager.isShowLot()) "10000" else "100")
        // keep the integer part only
        if (volume.contains(".")) {
            // Drops the fraction without rounding, so 1.5 is sent as "1".
            volume = volume.split(".")[0]
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("login", UserManager.getLogin())
        jsonObject.addProperty("price", orderBean?.openPrice)
        jsonObject.addProperty("sl", if (TextUtils.isEmpty(slParam)) "0" else slParam)
        jsonObject.addProperty("tp", if (TextUtils.isEmpty(tpParam)) "0" else tpParam)
        jsonObject.addProperty("order", orderBean?.order)
        jsonObject.addProperty("token", UserManager.getToken())
        jsonObject.addProperty("cmd", orderBean?.cmd)
        jsonObject.addProperty("symbol", orderBean?.symbol)
        jsonObject.addProperty("volume", volume)
        jsonObject.addProperty("serverId", UserManager.getServerId())
        // The same start time goes to the request log and to every success or failure log of this
        // call.
        val startTime = System.currentTimeMillis()
        TradeLogger.logRequest("modify order:#" + orderBean?.order + "  take profit:" + (if (TextUtils.isEmpty(tpParam)) "0" else tpParam) +
                "  stop loss:" + (if (TextUtils.isEmpty(slParam)) "0" else slParam), "modify", startTime)
        val jsonParam = JsonObject()
        // The order fields are serialized to a string and nested under "data", so the body is JSON
        // text inside JSON.
        jsonParam.addProperty("data", jsonObject.toString())


        val requestBody = jsonParam.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.requestNet(this, {
            ApiClient2.tradingService().tradeOrdersUpdate(requestBody)
        }, {
            when (it.code) {
                "200" -> {
                    TradeLogger.logSuccess("modify order:#" + orderBean?.order, "modify", startTime)
                    dealSuccessLiveData.postValue(true)
                    EventBus.getDefault().post("change_of_open_order")
                }
                "10100051" -> {
                    TradeLogger.logFailure("modify order:#" + orderBean?.order, it.code.toString(), "modify", startTime)
                    //token过期
                    tokenErrorLiveData.postValue(it.info)
                }

                "10500173" -> {
                    TradeLogger.logFailure("modify order:#" + orderBean?.order, it.code.toString(), "modify", startTime)

                    // Posts an empty string when the response has no info, so observers never get
                    // null here.
                    hintDataLiveData.postValue(it.info?:"")
                }

                else -> {
                    TradeLogger.logFailure("modify order:#" + orderBean?.order, it.code.toString(), "modify", startTime)
                    ToastUtil.showToast(it.info)
                }
            }
        }, {
            // Failures of the request itself are only logged, with code "-1"; no LiveData is
            // posted and no toast is shown.
            TradeLogger.logFailure("modify order:#" + orderBean?.order, "-1", "modify", startTime)
        }, true)
    }
}
