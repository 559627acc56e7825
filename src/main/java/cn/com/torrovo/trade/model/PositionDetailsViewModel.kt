/*
 * Holds the data for one position or pending order and sends its close, cancel and favourite-list
 * requests to the backend. Callers must set orderData before using the public actions, since the
 * request bodies read order, symbol, volume and cmd from it. Each request goes through
 * ApiRequest.launchRequest with this view model as scope. Results reach the screen through the
 * LiveData fields, and other listeners through EventBus strings. Calls named with st send flat
 * JSON to stTradingService, while the others wrap a JSON string in a "data" field for
 * tradingService; updateCollectState uses isStLogin to choose between the two.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.ShareProductData
import cn.com.torrovo.data.init.StShareStrategyData
import cn.com.torrovo.trade.bean.OrderHistoryData
import cn.com.torrovo.data.trade.StTradeHistoryOrdersBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.AnalyticsTracker2
import unnamed.CollectionUtils
import org.greenrobot.eventbus.EventBus
import unnamed.NumberUtils2
import unnamed.OrderCmdUtils
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager
import androidx.lifecycle.MutableLiveData
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class PositionDetailsViewModel : BaseViewModel() {
    /**
     * Favourite state, flipped by updateCollectState. A null value counts as favourited, because
     * false == null is false, so the next toggle posts false and removes the symbol.
     */
    var collectLiveData = MutableLiveData<Boolean>()
    /**
     * Receives the current time after a successful cancel, from either stTradePositionCancel or
     * tradeOrdersCancel.
     */
    var pendingDeleteSucceedLiveData = MutableLiveData<Long>()
    /**
     * Receives the whole response on success and on codes 10500181 and 10500173, so the observer
     * must check bean.code itself.
     */
    var tradeOrdersCloseLiveData = MutableLiveData<BaseBean>()
    /**
     * Receives the current time only when stTradePositionClose gets code "200".
     */
    var stTradePositionCloseLiveData = MutableLiveData<Long>()

    var historyData: OrderHistoryData? = null
    /**
     * Every request field comes from here. Null fields become "" where a fallback is written;
     * otherwise Gson's addProperty stores them as JSON null.
     */
    var orderData: ShareOrderData? = null
    var stHistoryData: StTradeHistoryOrdersBean.Data.PortfolioDealsData? = null
    var isFromKLine = false
    var stStrategyFollow: StShareStrategyData? = null

    /**
     * Sends the joined favourites string as a form map. Only a successful response broadcasts
     * "optional_product_list_update"; a failure is dropped silently.
     */
    private fun prodUpd(symbols: String) {
        val map = HashMap<String, Any>()
        map["login"] = UserManager.accountLogin()
        map["token"] = UserManager.userToken()
        map["symbols"] = symbols
        ApiRequest.launchRequest(this, { ApiClient2.baseService().prodUpd(map) }, { response ->
            if (response.isSuccess) {
                EventBus.getDefault().post("optional_product_list_update")
            }
        })
    }

    /**
     * Builds the close-event analytics payload from orderData. is_profit and is_loss are 1 only
     * when NumberUtils2.compare returns exactly 1 against "0", and 0 in every other case.
     */
    private fun sensorsTrack() {
        val k = OrderCmdUtils.isBuy(orderData?.cmd)

        val params = JSONObject().apply {
            put("trade_type", TradeTypeProvider.tradeType())
            put("product_group", "")
            put(
                "product_symbol",
                StringUtils2.ifNull(orderData?.symbol)
            )
            put(
                "trade_direction",
                if (k) "Buy" else "Sell"
            )
            put("button_name", "Close")
            put(
                "order_id",
                StringUtils2.ifNull(orderData?.order)
            )
            put(
                "is_profit",
                if (NumberUtils2.compare(orderData?.takeProfit, "0") == 1) 1 else 0
            )
            put(
                "is_loss",
                if (NumberUtils2.compare(orderData?.stopLoss, "0") == 1) 1 else 0
            )
            put(
                "trade_mode",
                ""
            )
            put(
                "account_currency",
                UserManager.currencyType()
            )
        }

        AnalyticsTracker2.track(
            "TradeClose_Submit",
            params
        )
    }

    /**
     * Does the same job as prodUpd for st logins, but keys the list by accountId in a JSON body.
     */
    private fun stAccountProductMyUpd(symbols: String) {
        val json = JsonObject().apply {
            addProperty("accountId", UserManager.accountId())
            addProperty("symbols", symbols)
        }
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.launchRequest(
            this,
            { ApiClient2.stTradingService().stAccountProductMyUpd(body) },
            { response ->
                if (response.isSuccess) {
                    EventBus.getDefault().post("optional_product_list_update")
                }
            }
        )
    }

    /**
     * Sends stOrder as orderId. Only code "200" counts as success, so a null response shows a
     * toast with a null message.
     */
    fun stTradePositionCancel() {
        val json = JsonObject().apply {
            addProperty("portfolioId", UserManager.portfolioId())
            addProperty("orderId", orderData?.stOrder ?: "")
        }
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.launchRequest(
            this,
            { ApiClient2.stTradingService().stTradePositionCancel(body) },
            { bean ->
                if (bean?.code != "200") {
                    ToastUtil.show(bean?.msg)
                } else {
                    pendingDeleteSucceedLiveData.postValue(System.currentTimeMillis())
                    EventBus.getDefault().post("change_of_pending_order")
                }
            },
            isShowLoading = true
        )
    }

    /**
     * portfolioId comes from the caller, while cancel reads it from UserManager. The full
     * orderData volume is sent as given, with no capping.
     */
    fun stTradePositionClose(portfolioId: String) {
        val json = JsonObject().apply {
            addProperty("portfolioId", portfolioId)
            addProperty("positionId", orderData?.stOrder ?: "")
            addProperty("volume", orderData?.volume ?: "")
        }
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.launchRequest(
            this,
            { ApiClient2.stTradingService().stTradePositionClose(body) },
            { bean ->
                if (bean?.code != "200") {
                    ToastUtil.show(bean?.msg)
                } else {
                    stTradePositionCloseLiveData.postValue(System.currentTimeMillis())
                }
            },
            isShowLoading = true
        )

        // This runs right after the request is launched, not in its callback, so the event is
        // recorded whatever the response.
        sensorsTrack()
    }


    /**
     * 登录
     */
    private fun tradeAccountLogin() {
        // The credentials are serialised to a string and placed under "data", making the body JSON
        // inside JSON. On success the new token is stored. The only caller is the 10100051 branch
        // of tradeOrdersClose.
        val json = JsonObject().apply {
            addProperty("login", UserManager.accountLogin())
            addProperty("serverId", UserManager.serverId())
            addProperty("password", UserManager.password())
            addProperty("token", UserManager.userToken())
        }
        val data = JsonObject().apply {
            addProperty("data", json.toString())
        }
        val body = data.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.launchRequest(
            this,
            { ApiClient2.tradingService().tradeAccountLogin(body) },
            { response ->
                if (response.isSuccess) {
                    UserManager.saveToken(StringUtils2.ifNull(response.data?.token))
                }
            }
        )
    }

    /**
     * Unlike the st calls, this uses UserManager.token(), and on failure it shows bean.info
     * instead of msg.
     */
    fun tradeOrdersCancel() {
        val gson = Gson()
        val map = HashMap<String, Any>()
        map["login"] = UserManager.accountLogin()
        map["order"] = orderData?.order ?: ""
        map["token"] = UserManager.token()
        map["symbol"] = orderData?.symbol ?: ""
        map["cmd"] = StringUtils2.ifNull(orderData?.cmd)
        map["serverId"] = UserManager.serverId()

        val data = JsonObject().apply {
            addProperty("data", gson.toJson(map))
        }
        val body = data.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.launchRequest(
            this,
            { ApiClient2.tradingService().tradeOrdersCancel(body) },
            { bean ->
                if ("200" != bean?.code) {
                    ToastUtil.show(StringUtils2.ifNull(bean?.info))
                } else {
                    pendingDeleteSucceedLiveData.postValue(System.currentTimeMillis())
                    EventBus.getDefault().post("change_of_pending_order")
                }
            },
            isShowLoading = true
        )
    }

    fun tradeOrdersClose(checkDelay: Int) {
        showLoading()

        val json = JsonObject()
        json.addProperty("token", UserManager.token())
        json.addProperty("login", UserManager.accountLogin())
        json.addProperty("order", orderData?.order)

        // 手数处理 (Volume)
        val maxVolume = if (UserManager.isTestAccount()) "10000" else "100"
        // The volume is capped against 10000 for test accounts and 100 otherwise, through
        // NumberUtils2.minVolume.
        var volume = NumberUtils2.minVolume(orderData?.volume, maxVolume)
        // Only the whole-number part is kept. For example "5.00" becomes "5" and "0.5" becomes
        // "0".
        if (volume.contains(".")) {
            volume = volume.split(".")[0]
        }
        json.addProperty("volume", volume)

        json.addProperty("maxOffset", "999999999")
        json.addProperty("symbol", orderData?.symbol)
        json.addProperty("cmd", orderData?.cmd)
        json.addProperty("lasttime", orderData?.lasttime)
        json.addProperty("serverId", UserManager.serverId())

        // Price 处理
        val priceStr = orderData?.closePrice ?: ""
        // A missing close price is sent as "".
        json.addProperty("price", priceStr)

        json.addProperty("st", TradeDataManager.stValue())
        json.addProperty("checkDelay", checkDelay)

        // One start time is shared by logTiming and the later logFailure or logSuccess, so every
        // duration is measured from the same point.
        val startTime = System.currentTimeMillis()

        TradeLogger.logTiming(
            "close order:#" + orderData?.order + "  volume:" + orderData?.volume,
            startTime
        )

        val bodyWrapper = JsonObject()
        bodyWrapper.addProperty("data", json.toString())
        val requestBody =
            bodyWrapper.toString().toRequestBody("application/json".toMediaTypeOrNull())

        ApiRequest.launchRequest(
            this,
            { ApiClient2.tradingService().tradeOrdersClose(requestBody) },
            { bean ->
                // no early return here: the checks below still run for this code
                if (bean?.code == "10100051") {
                    TradeLogger.logFailure("close order:#" + orderData?.order, bean?.code.toString(), "close", startTime)
                    // The re-login runs as its own request, and the close is not retried here. The
                    // when below then also matches the generic non-200 branch, so this code is
                    // logged twice and a toast is shown twice.
                    tradeAccountLogin()
                    ToastUtil.show(bean?.info)
                }
                when {
                    // These two codes skip the toast and pass the response to
                    // tradeOrdersCloseLiveData, the same path as success.
                    bean?.code == "10500181" -> {
                        TradeLogger.logFailure("close order:#" + orderData?.order, bean?.code.toString(), "close", startTime)
                        tradeOrdersCloseLiveData.postValue(bean)
                    }

                    bean?.code == "10500173" -> {
                        TradeLogger.logFailure("close order:#" + orderData?.order, bean?.code.toString(), "close", startTime)
                        // 处理 10500173 错误
                        tradeOrdersCloseLiveData.postValue(bean)
                    }

                    "200" != bean?.code -> {
                        // A null response also lands here, because "200" != null is true.
                        TradeLogger.logFailure("close order:#" + orderData?.order, bean?.code.toString(), "close", startTime)
                        // 通用失败提示
                        ToastUtil.show(bean?.info)
                    }

                    else -> {
                        // This is reached only for code exactly "200".
                        TradeLogger.logSuccess("close order:#" + orderData?.order, "close", startTime)
                        // 成功最后处理
                        tradeOrdersCloseLiveData.postValue(bean)
                    }
                }
            },
            isShowLoading = true
        )

        // As in stTradePositionClose, tracking runs without waiting for the result.
        sensorsTrack()
    }

    /**
     * 更新/取消品种收藏
     */
    fun updateCollectState(symbol: String) {
        // New state is the inverse of the current one. For example, false becomes true, which adds
        // the symbol; true or null becomes false, which removes it.
        val e1 = false == collectLiveData.value
        collectLiveData.postValue(e1)
        // The list returned by collectedProducts() is changed in place before it is joined.
        val list: CopyOnWriteArrayList<ShareProductData?> =
            TradeDataManager.collectedProducts()

        if (e1) {
            // Only the first product with this symbol is added. If none matches, nothing is added,
            // but the update is still sent.
            TradeDataManager.allProducts().find { it?.symbol == symbol }?.let { product ->
                list.add(product)
            }
        } else {
            // Removes every entry whose symbol matches.
            CollectionUtils.removeWhere(list) { symbolData: ShareProductData? -> symbolData?.symbol == symbol }
        }

        // 拼接 symbols 字符串
        val symbolBuilder = StringBuilder()
        // Joins the symbols with commas, so [EURUSD, GBPUSD] gives "EURUSD,GBPUSD". An empty list
        // sends "".
        list.forEachIndexed { index, item ->
            symbolBuilder.append(if (index == 0) "" else ",").append(item?.symbol)
        }
        val finalSymbols = symbolBuilder.toString()

        // 处理更新
        if (isStLogin) {
            stAccountProductMyUpd(finalSymbols)
        } else {
            prodUpd(finalSymbols)
        }
    }


    /**
     * Read once on first access and then cached for the life of this view model.
     */
    val isStLogin: Boolean by lazy {
        UserManager.isLoggedIn()
    }

    /**
     * Cached on first read, in the same way as isStLogin.
     */
    val currencyType: String by lazy {
        UserManager.currencyType()
    }

    /**
     * Sends the fixed code "us0003" with the given value. On success the local item setting is
     * saved as "1", whatever value was passed.
     */
    fun usersetItemset(value: Int) {
        val map = HashMap<String, Any>()
        map["userToken"] = UserManager.userToken()
        map["code"] = "us0003"
        map["value"] = value
        ApiRequest.launchRequest(
            this,
            { ApiClient2.baseService().usersetItemset(map) },
            { response ->
                if (response.isSuccess) {
                    UserManager.setItemset("1")
                }
            }
        )
    }


}
