/*
 * Handles closing and editing of open trade positions: each public action builds a JSON body from
 * the order data and values read from UserManager, posts it through TradeApi, and reports the
 * outcome through the LiveData fields, toasts or an EventBus string. ST-account methods call
 * stTradingService and send plain JSON with a portfolio id and position ids. The other methods
 * call tradingService, serialize their parameters, and nest that string under a "data" key along
 * with the trade token. A successful single close adds the order's profit to the cached account
 * balance. A close that returns code 10100051 calls tradeAccountLogin, which fetches a new trade
 * token and stores it.
 */
package cn.com.torrovo.trade.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData
import com.quavalor.vau.common.util.GsonUtil

import com.google.gson.JsonObject

import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.AnalyticsTracker
import unnamed.OrderCmdUtils
import unnamed.ToastUtil
import unnamed.TradeApi
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager
import unnamed.ifNull
import org.greenrobot.eventbus.EventBus
import unnamed.mathAdd
import unnamed.mathCompare
import unnamed.mathMul
import androidx.lifecycle.MutableLiveData
import unnamed.request

class OpenTradesViewModel : BaseViewModel() {

    var currentPosition = 0
    var currentOrderId = "0"

    /**
     * Gets a fresh timestamp on each successful single close, ST or regular, so every success
     * posts a value that differs from the one before.
     */
    var closePositionSuccessLiveData = MutableLiveData<Any>()            // 关闭平仓成功
    var tokenErrorLiveData = MutableLiveData<Any>()                      // token过期通知
    /**
     * Gets the whole response object when a regular close or a regular modify returns code
     * 10500173.
     */
    var tradeOrdersCloseHintLiveData = MutableLiveData<Any?>()           // 平仓错误提示
    /**
     * Gets the order that was being closed when a regular close returns code 10500181, so the
     * observer knows which position it applies to.
     */
    var tradeOrdersCloseCheckDelayLiveData = MutableLiveData<Any>()      // 平仓报价延迟
    /**
     * Shared by tradeOrdersBatchCloseV2 and tradePositionBatchClose; it gets the server message
     * after a successful batch close.
     */
    var batchCloseSuccessLiveData = MutableLiveData<Any>()               // 批量关闭

    /**
     * 批量关闭交易参数订单列表
     */
    private fun getParamOrders(orderList: CopyOnWriteArrayList<ShareOrderData>): ArrayList<Map<String, String?>> {
        // Each entry holds the symbol, the close price under the key "price", and the order id.
        // Any of these may be null. Iterating a CopyOnWriteArrayList reads a snapshot, so changes
        // made during the loop do not throw.
        val orders = ArrayList<Map<String, String?>>()
        orderList.forEach {
            val m = mapOf(
                "symbol" to it.symbol,
                "price" to it.closePrice,
                "order" to it.order
            )
            orders.add(m)
        }
        return orders
    }

    /**
     * 计算实时余额
     */
    private fun handleBalance(data: ShareOrderData?) {
        // Picks the ST or the regular cached account, then adds the order profit to its balance. A
        // null order or null profit adds 0. Example: balance 1000 with profit -25.5 becomes 974.5.
        if (UserManager.isStAccount()) {
            TradeDataManager.getStAccountInfo().balance =
                TradeDataManager.getStAccountInfo().balance.mathAdd(data?.profit ?: 0)
        } else {
            TradeDataManager.getAccountInfo().balance =
                TradeDataManager.getAccountInfo().balance.mathAdd(data?.profit ?: 0)
        }
    }

    /**
     * Both callers run this right after starting the request, so the analytics event is sent
     * whether or not the close succeeds.
     */
    private fun sensorsTrack(orderBean: ShareOrderData) {
        val isBuyCmd = OrderCmdUtils.isBuyOrder(orderBean.cmd)
        val params = JSONObject()
        params.put("trade_type", TradeTypeProvider.getTradeType())
        params.put("product_group", "")
        params.put("product_symbol", orderBean.symbol.ifNull())
        params.put("trade_direction", if (isBuyCmd) "Buy" else "Sell")
        params.put("button_name", "Close")
        params.put("order_id", orderBean.order.ifNull())
        // Is 1 only when mathCompare reports that takeProfit is greater than "0". A zero
        // take-profit gives 0. is_loss applies the same rule to stopLoss.
        params.put("is_profit", if (orderBean.takeProfit.mathCompare("0") == 1) 1 else 0)
        params.put("is_loss", if (orderBean.stopLoss.mathCompare("0") == 1) 1 else 0)
        params.put("trade_mode", "")
        params.put("account_currency", UserManager.getCurrency())
        AnalyticsTracker.track("TradeClose_Submit", params)
    }

    /**
     * ST 账户关仓
     */
    fun stTradePositionClose(orderBean: ShareOrderData) {
        val params = JsonObject().apply {
            addProperty("portfolioId", UserManager.getPortfolioId())
            // The ST position id comes from stOrder, not from order. Volume is sent unscaled,
            // unlike in tradeOrdersClose.
            addProperty("positionId", orderBean.stOrder.ifNull())
            addProperty("volume", orderBean.volume.ifNull())
        }

        val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.stTradingService().stTradePositionClose(requestBody) }, {
            // Any code other than "200" shows the message and returns early, so the balance and
            // the success LiveData stay unchanged.
            if ("200" != it?.code) {
                ToastUtil.show(it?.msg)
                return@request
            }
            handleBalance(orderBean)
            closePositionSuccessLiveData.postValue(System.currentTimeMillis())
        }, showLoading = true)

        sensorsTrack(orderBean)
    }

    /**
     * ST 持仓 清空止盈止损
     */
    fun stTradePositionUpdate(orderBean: ShareOrderData?) {
        val params = JsonObject().apply {
            addProperty("portfolioId", UserManager.getPortfolioId())
            // Stop loss and take profit are cleared by sending empty strings. A null order sends
            // an empty position id instead of returning early.
            addProperty("positionId", orderBean?.stOrder ?: "")
            addProperty("stopLoss", "")
            addProperty("takeProfit", "")
        }

        val requestBody = params.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.stTradingService().stTradePositionUpdate(requestBody) }, {
            if ("200" != it.code) {
                ToastUtil.show(it.msg)
                return@request
            }
            ToastUtil.show(it.msg)
            // Listeners must match this exact string. tradeOrdersUpdate posts the same one.
            EventBus.getDefault().post("change_of_open_order")
        }, showLoading = true)
    }

    /**
     * 埋点
     */
    fun traceDepositClick() {
        AnalyticsTracker.trackEvent("PositionPage_Deposit_Click")
    }

    fun traceEditButClick(butName: String) {
        val params = JSONObject()
        params.put("button_name", butName)
        AnalyticsTracker.track("PositionCard_EditBtn_Click", params)
    }

    fun traceKlineClick() {
        AnalyticsTracker.trackEvent("PositionCard_CandlestBtn_Click")
    }

    fun traceNewOrderClick() {
        AnalyticsTracker.trackEvent("PositionPage_NewOrder_Click")
    }

    /**
     * 交易账户登录，刷新交易 token
     */
    fun tradeAccountLogin() {
        // The login credentials and login token are serialized, then nested as a string under
        // "data", as the regular trade endpoints expect.
        val params = JsonObject().apply {
            addProperty("login", UserManager.getLogin())
            addProperty("serverId", UserManager.getServerId())
            addProperty("password", UserManager.getPassword())
            addProperty("token", UserManager.getLoginToken())
        }

        val jsonObject = JsonObject().apply {
            addProperty("data", params.toString())
        }

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.tradingService().tradeAccountLogin(requestBody) }, {
            // When the code is not "200", nothing is shown and the stored trade token keeps its
            // old value.
            if ("200" != it.code()) return@request
            val data = it.data
            // A response with no token stores an empty string.
            UserManager.setTradeToken(data?.token ?: "")
        }, showLoading = true)
    }

    /**
     * 批量关闭
     */
    fun tradeOrdersBatchCloseV2(orderList: CopyOnWriteArrayList<ShareOrderData>) {
        // The whole map, including the order list from getParamOrders, is serialized by GsonUtil.
        // The result is then placed as a string under "data".
        val params = mapOf(
            "token" to UserManager.getTradeToken(),
            "login" to UserManager.getLogin(),
            "serverId" to UserManager.getServerId(),
            "orders" to getParamOrders(orderList)
        )

        val jsonObject = JsonObject().apply {
            addProperty("data", GsonUtil.toJson(params))
        }

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.tradingService().tradeOrdersBatchCloseV2(requestBody) }, {
            if ("200" != it.code()) {
                ToastUtil.show(it.message())
                return@request
            }
            batchCloseSuccessLiveData.postValue(it.message())
        }, showLoading = true)
    }

    /**
     * 关仓
     */
    fun tradeOrdersClose(orderBean: ShareOrderData, checkDelay: Int) {
        val params = JsonObject().apply {
            addProperty("login", UserManager.getLogin())
            addProperty("order", orderBean.order)
            // Scales lots to an integer count: 10000 per lot for MT5 accounts, 100 otherwise.
            // Anything after the decimal point is dropped, not rounded. Example: 0.015 lots on a
            // non-MT5 account gives 1.5, which is sent as "1". On MT5, 0.01 gives "100".
            addProperty("volume",
                orderBean.volume.mathMul(if (UserManager.isMt5Account()) "10000" else "100")
                    .run { if (contains(".")) split(".")[0] else this })
            addProperty("price", orderBean.closePrice ?: "")
            addProperty("checkDelay", checkDelay)
            addProperty("lasttime", orderBean.lasttime)
            addProperty("token", UserManager.getTradeToken())
            addProperty("maxOffset", "999999999")
            addProperty("symbol", orderBean.symbol)
            addProperty("cmd", orderBean.cmd)
            addProperty("serverId", UserManager.getServerId())
            // A null ST parameter is sent as an empty string.
            addProperty("st", TradeDataManager.getStParam() ?: "")
        }

        // The same start time is passed to the start log and to every result log, so the logger
        // can pair each result with its request.
        val currentTime = System.currentTimeMillis()
        TradeLogger.logCloseStart("close order:#${orderBean.order}  volume:${orderBean.volume}", currentTime)

        val jsonObject = JsonObject().apply {
            addProperty("data", params.toString())
        }

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.tradingService().tradeOrdersClose(requestBody) }, {
            // Code 10100051 only starts a new trade login and shows the info text. It does not
            // retry the close, so the user has to submit it again.
            when (it?.code) {
                "10100051" -> {
                    TradeLogger.logFailure("close order:#${orderBean.order}",
                        "${it?.code}", "close", currentTime)
                    tradeAccountLogin()
                    ToastUtil.show(it?.info)
                }
                "10500181" -> {
                    TradeLogger.logFailure("close order:#${orderBean.order}",
                        "${it?.code}", "close", currentTime)
                    tradeOrdersCloseCheckDelayLiveData.postValue(orderBean)
                }
                "10500173" -> {
                    TradeLogger.logFailure("close order:#${orderBean.order}",
                        "${it?.code}", "close", currentTime)
                    tradeOrdersCloseHintLiveData.postValue(it)
                }
                "200" -> {
                    TradeLogger.logSuccess("close order:#${orderBean.order}", "close", currentTime)
                    // The success timestamp is posted before the balance is updated. Both run on
                    // success only.
                    closePositionSuccessLiveData.postValue(System.currentTimeMillis())
                    handleBalance(orderBean)
                }
                else -> {
                    TradeLogger.logFailure("close order:#${orderBean.order}",
                        "${it?.code}", "close", currentTime)
                    ToastUtil.show(it?.info)
                }
            }
        }, showLoading = true)

        sensorsTrack(orderBean)
    }

    /**
     * 修改订单（清空止盈止损）
     */
    fun tradeOrdersUpdate(orderData: ShareOrderData?) {
        // If the order or its id is null, the method returns before logging or sending anything.
        if (orderData?.order == null) return

        val params = JsonObject().apply {
            addProperty("login", UserManager.getLogin())
            addProperty("price", orderData.openPrice)
            // Regular orders clear stop loss and take profit with "0", while the ST path uses
            // empty strings.
            addProperty("sl", "0")
            addProperty("tp", "0")
            addProperty("order", orderData.order)
            addProperty("token", UserManager.getTradeToken())
            addProperty("cmd", orderData.cmd)
            addProperty("symbol", orderData.symbol)
            // Uses the same lot scaling and truncation as tradeOrdersClose.
            addProperty("volume",
                orderData.volume.mathMul(if (UserManager.isMt5Account()) "10000" else "100")
                    .run { if (contains(".")) split(".")[0] else this })
            addProperty("serverId", UserManager.getServerId())
        }

        val currentTime = System.currentTimeMillis()
        TradeLogger.logStart(
            "modify order:#${orderData.order}  take profit:0" +
                    "stop loss:0}", "modify", currentTime
        )

        val jsonObject = JsonObject().apply {
            addProperty("data", params.toString())
        }

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.tradingService().tradeOrdersUpdate(requestBody) }, {
            // Unlike tradeOrdersClose, code 10100051 here does not log in again. It only posts a
            // timestamp to tokenErrorLiveData and leaves the reaction to the observer.
            when (it.code) {
                "10100051" -> {
                    TradeLogger.logFailure("modify order:#${orderData.order}", it.code.toString(),
                        "modify", currentTime)
                    tokenErrorLiveData.postValue(System.currentTimeMillis())
                }
                "10500173" -> {
                    TradeLogger.logFailure("modify order:#${orderData.order}", it.code.toString(),
                        "modify", currentTime)
                    tradeOrdersCloseHintLiveData.postValue(it)
                }
                "200" -> {
                    TradeLogger.logSuccess("modify order:#${orderData.order}", "modify", currentTime)
                    ToastUtil.show(it.info)
                    // On success the info text is shown and the same EventBus string as in
                    // stTradePositionUpdate is posted.
                    EventBus.getDefault().post("change_of_open_order")
                }
                else -> {
                    TradeLogger.logFailure("modify order:#${orderData.order}",
                        it.code.toString(), "modify", currentTime)
                    ToastUtil.show(it.info)
                }
            }
        }, showLoading = true)
    }

    /**
     * ST 批量平仓
     */
    fun tradePositionBatchClose(orderList: CopyOnWriteArrayList<ShareOrderData>) {
        val params = mapOf(
            "portfolioId" to UserManager.getPortfolioId(),
            "positionIds" to orderList.map { it.stOrder }
        )

        // The ST batch body is the serialized map itself, with no "data" wrapper and no trade
        // token.
        val requestBody = GsonUtil.toJson(params).toRequestBody("application/json".toMediaTypeOrNull())

        request({ TradeApi.stTradingService().stTradePositionBatchClose(requestBody) }, {
            if ("200" != it.code()) {
                ToastUtil.show(it.message())
                return@request
            }
            // Posts to the same LiveData as the regular batch close, so one observer handles both
            // account types.
            batchCloseSuccessLiveData.postValue(it.message())
        }, showLoading = true)
    }

}
