/*
 * Sends a close request for one cached order and mirrors a successful close in the locally held
 * order list and account balance. There are two request paths: ST accounts go through the trade
 * API with a position id, and other accounts go through the JSON API with a converted lot volume.
 * Callers must set orderData and closePositionConfirmData before closing, and a null closeVolume
 * makes either close method return without sending anything. The UI learns the outcome from three
 * LiveData fields, while a bus event tells other screens to reload their order data.
 */
package cn.com.torrovo.trade.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.TradeAccountLoginBean

import com.google.gson.JsonObject

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.AnalyticsTracker
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.CollectionUtils
import unnamed.NumberUtils
import unnamed.OrderCmdUtils
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager
import unnamed.ifNull
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.MutableLiveData

class ClosePositionConfirmViewModel : BaseViewModel() {

    var isShowNotAgain = false
    var closePositionConfirmData: ClosePositionConfirmData? = null
    var orderData: ShareOrderData? = null

    /**
     * Success posts the current time in milliseconds, so each success is a new value that
     * observers see.
     */
    var closePositionSuccessLiveData = MutableLiveData<Any>()
    var tradeOrdersCloseHintLiveData = MutableLiveData<Any>()
    var tradeOrdersCloseCheckDelayLiveData = MutableLiveData<Any>()

    /**
     * Adds the order's profit to the cached balance. UserManager.isSt() picks the ST or the
     * regular account info, and a null profit adds 0.
     */
    private fun handleBalance() {
        when (UserManager.isSt()) {
            true -> {
                //ST账户
                TradeDataManager.getStAccountInfo().balance =
                    NumberUtils.add(TradeDataManager.getStAccountInfo().balance,
                        orderData?.profit ?: 0)
            }
            false -> {
                //非ST账户
                TradeDataManager.getAccountInfo().balance =
                    NumberUtils.add(TradeDataManager.getAccountInfo().balance,
                        orderData?.profit ?: 0)
            }
        }
    }

    private fun handleClosePosition() {
        // Both volumes are compared as strings, and null defaults to "0". For example, volume
        // "1.00" with closeVolume "0.50" is a partial close and leaves 0.50 on the cached order.
        if ((closePositionConfirmData?.closeVolume ?: "0") != (orderData?.volume ?: "0")) {
            // 部分平仓：更新剩余手数
            TradeDataManager.getOrders().find { it.order == orderData?.order }?.let {
                it.volume = NumberUtils.subtract(orderData?.volume,
                    closePositionConfirmData?.closeVolume)
            }
        } else {
            // 全部平仓：移除订单并更新余额
            CollectionUtils.removeIf(TradeDataManager.getOrders()) { it.order == orderData?.order }
            // The balance changes only on a full close, and it is credited with the order's whole
            // profit.
            handleBalance()
        }
        // This event is posted after both branches, so listeners refresh after partial and full
        // closes alike.
        EventBus.getDefault().post("refresh_order_data_share")
    }

    /**
     * Builds the analytics event for a close submit. is_profit and is_loss are 1 only when
     * takeProfit or stopLoss compares greater than "0".
     */
    private fun sensorsTrack() {
        val json = JSONObject().apply {
            put("trade_type", TradeTypeProvider.getTradeType())
            put("product_group", "")//交易品种分类
            put("product_symbol", orderData?.symbol.ifNull())
            //BUY为买单，SELL为卖单
            put("trade_direction",
                if (OrderCmdUtils.isBuy(orderData?.cmd)) "Buy" else "Sell")
            put("button_name", "Partially Close")
            put("order_id", orderData?.order.ifNull())
            //是否已设置止盈，已设置为1，未设置为0
            put("is_profit", if (NumberUtils.compare(orderData?.takeProfit, "0") == 1) 1 else 0)
            //是否已设置止损，已设置为1，未设置为0
            put("is_loss", if (NumberUtils.compare(orderData?.stopLoss, "0") == 1) 1 else 0)
            put("trade_mode", "")//下单方式
            put("account_currency",UserManager.getCurrency())//交易账户货币种类
        }
        AnalyticsTracker.track("TradeClose_Submit", json)
    }

    /**
     * Logs in to the trade account again and, on code "200", replaces the stored token with the
     * returned one.
     */
    private fun tradeAccountLogin() {
        val jsonObject = JsonObject()
        jsonObject.addProperty("login", UserManager.getLogin())
        jsonObject.addProperty("serverId", UserManager.getServerId())
        jsonObject.addProperty("password", UserManager.getPassword())
        jsonObject.addProperty("token", UserManager.getToken())
        // The account type sent is the stored value minus one, so a stored "2" sends 1. A
        // non-numeric value makes Integer.valueOf throw.
        jsonObject.addProperty("accountType", Integer.valueOf(UserManager.getAccountType()) - 1)

        val jsonObjectNew = JsonObject()
        // The server expects the real payload serialized as a string inside a "data" field.
        jsonObjectNew.addProperty("data", jsonObject.toString())

        val requestBody =
            jsonObjectNew.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.request(this, {
            ApiClient2.jsonApi().accountLogin(requestBody)
        }, {
            if (it.code() == "200") {
                val data = it.data as TradeAccountLoginBean.Data?
                UserManager.setToken(data?.token.ifNull())
            }
        })
    }

    fun getCurrentPrice(): String {
        // The price is shown with the order's digits, or with 2 digits when the order is null.
        return NumberUtils.formatPrice(orderData?.closePrice, orderData?.digits ?: 2)
    }

    /**
     * Scales the order's total profit to the given volume. For example, profit 30 on volume 1.5
     * with volume 0.5 gives 30×0.5/1.5 = 10, which is returned as "+10". Zero or negative results
     * get no sign added.
     */
    fun getProfit(orderData: ShareOrderData, volume: String): String {
        //(Profit/orderData.volume)*volume
        var profit = NumberUtils.divide(NumberUtils.multiply(("${orderData.profit}"), volume),
            orderData.volume, 8)
        profit = NumberUtils.formatNumber(profit)

        return if (NumberUtils.compare(profit, "0") == 1) {
            "+$profit"
        } else {
            profit
        }
    }

    /**
     * ST close path, which identifies the position by stOrder within the user's portfolio.
     */
    fun stTradePositionClose() {
        val volume = closePositionConfirmData?.closeVolume ?: return
        val jsonObject = JsonObject()
        val portfolioId = UserManager.getPortfolioId()
        jsonObject.addProperty("portfolioId", portfolioId)
        jsonObject.addProperty("positionId", orderData?.stOrder.orEmpty())
        jsonObject.addProperty("volume", volume)
        val request = jsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.request(this, {
            ApiClient2.tradeApi().positionClose(request)
        }, {
            // On failure it shows the server message and leaves the cached orders untouched.
            if (it?.code != "200") {
                ToastUtil.show(it?.msg)
                return@request
            }

            // Here the cache is updated before success is posted, which is the reverse of the
            // order used in tradeOrdersClose.
            handleClosePosition()
            closePositionSuccessLiveData.postValue(System.currentTimeMillis())
        }, isLiveData = true)

        // Tracking runs as soon as the request is launched, whatever the response turns out to be.
        sensorsTrack()
    }

    /**
     * Non-ST close path. checkDelay is sent as given and defaults to 1.
     */
    fun tradeOrdersClose(checkDelay: Int = 1) {
        val jsonObject = JsonObject()

        jsonObject.addProperty("token", UserManager.getTradeToken())
        jsonObject.addProperty("login", UserManager.getLogin())
        jsonObject.addProperty("order", orderData?.order)
        val volume = closePositionConfirmData?.closeVolume ?: return
        // Lots become server units by multiplying by 100, or by 10000 for cent accounts, and any
        // fraction is cut off. For example, 0.015 lots gives 1.5, which is sent as "1".
        val volumeStr = if (UserManager.isCent()) "10000" else "100"
        var newVolume = NumberUtils.multiply(volume, volumeStr)
        newVolume = if (newVolume.contains(".")) {
            newVolume.split(".")[0]
        } else {
            newVolume
        }
        jsonObject.addProperty("volume", newVolume)
        jsonObject.addProperty("maxOffset", 999999999)
        jsonObject.addProperty("symbol", orderData?.symbol)
        jsonObject.addProperty("cmd", orderData?.cmd)
        jsonObject.addProperty("serverId", UserManager.getServerId())
        jsonObject.addProperty("price", orderData?.closePrice)
        jsonObject.addProperty("lasttime", orderData?.lasttime ?: "")
        jsonObject.addProperty("st", TradeDataManager.getStFlag())
        jsonObject.addProperty("checkDelay", checkDelay)

        // The payload is wrapped as a string under "data", the same as in tradeAccountLogin.
        val jsonObjectNew = JsonObject()
        jsonObjectNew.addProperty("data", jsonObject.toString())

        // One start time is shared by every log call below, so each result logs the elapsed time
        // of this request.
        val startTime = System.currentTimeMillis()
        TradeLogger.logTime("close order:${orderData?.order}  volume:#$volume", startTime)
        
        val requestBody =
            jsonObjectNew.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.request(this, {
            ApiClient2.jsonApi().ordersClose(requestBody)
        }, {
            when (it?.code) {
                "10100051" -> {
                    TradeLogger.logWithCode("close order:#${orderData?.order}", it?.code.toString(), "close", startTime)
                    // This code triggers a token refresh and a toast, but the close is not sent
                    // again.
                    tradeAccountLogin()
                    ToastUtil.show(it?.info)
                }
                "10500181" -> {
                    TradeLogger.logWithCode("close order:#${orderData?.order}", it?.code.toString(), "close", startTime)
                    // The whole response is handed to the observer, and the cache stays unchanged
                    // until a later call succeeds.
                    tradeOrdersCloseCheckDelayLiveData.postValue(it)
                }
                "10500173" -> {
                    TradeLogger.logWithCode("close order:#${orderData?.order}", it?.code.toString(), "close", startTime)
                    tradeOrdersCloseHintLiveData.postValue(it)
                }
                "200" -> {
                    TradeLogger.logResult("close order:#${orderData?.order}", "close", startTime)
                    // Success is posted before the cached order and balance are updated.
                    closePositionSuccessLiveData.postValue(System.currentTimeMillis())
                    handleClosePosition()
                }
                else -> {
                    TradeLogger.logWithCode("close order:#${orderData?.order}", it?.code.toString(), "close", startTime)
                    // Any other code, including a null response, only logs and shows the response
                    // info.
                    ToastUtil.show(it?.info)
                }
            }
        }, isLiveData = true)
    }

    /**
     * Saves setting "us0003" with the given value. On success the local item setting becomes "1"
     * whatever value was sent.
     */
    fun usersetItemset(value: Int) {
        val hashMap = HashMap<String, Any>()
        hashMap["userToken"] = UserManager.getToken()
        hashMap["code"] = "us0003"
        hashMap["value"] = value
        ApiRequest.request(this, {
            ApiClient2.apiService().usersetItemset(hashMap)
        }, {
            if (it.isSuccess()) {
                UserManager.setItemset("1")
            }
        })
    }
}
