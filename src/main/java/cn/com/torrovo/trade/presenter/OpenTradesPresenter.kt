/*
 * Builds and sends the open-position trade requests through mModel: closing one or many orders,
 * resetting stop loss and take profit, re-logging into the trade account, and a user setting. Each
 * request has an anonymous ApiObserver that adds its subscription to mRxManager and branches on
 * the server's code. The tradeOrders* calls and tradeAccountLogin nest a JSON object as text under
 * a "data" key, while the st calls send their JSON object directly. Account ids and tokens are
 * read from UserManager on every call. A successful single close adds the order's profit to the
 * locally held balance, and close actions also send an analytics event.
 */
package cn.com.torrovo.trade.presenter

import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.ShareOrderData
import cn.com.torrovo.data.init.TradeAccountLoginBean
import cn.com.torrovo.data.trade.StTradePositionUpdateBean
import com.quavalor.vau.common.util.GsonUtil
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker2
import unnamed.NumberUtils
import unnamed.OpenTradesContract
import unnamed.OrderCmdUtils
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager
import java.util.concurrent.CopyOnWriteArrayList

class OpenTradesPresenter : OpenTradesContract.Presenter() {

    var currentOrderId: String = "0"
    var currentPosition: Int = 0

    /**
     * 批量平仓（V2）
     */
    override fun tradeOrdersBatchCloseV2(orderList: CopyOnWriteArrayList<ShareOrderData>) {

        // Each order becomes a map of symbol, closePrice and order, in list order.
        val paramOrders = getParamOrders(orderList)

        val paramsMap = mutableMapOf<String, Any?>()
        paramsMap["token"] = UserManager.getTradeToken()
        paramsMap["login"] = UserManager.getLoginAccount()
        paramsMap["serverId"] = UserManager.getServerId()
        paramsMap["orders"] = paramOrders

        // Gson turns the whole params map into one string, so the body has the shape
        // {"data":"{\"token\":...,\"orders\":[...]}"}, with JSON nested as text.
        val data = JsonObject().apply { addProperty("data", GsonUtil.toJson(paramsMap)) }
        val requestBody = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.tradeOrdersBatchCloseV2(requestBody, object : ApiObserver<BaseBean?>() {
            override fun onSuccess(result: BaseBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: BaseBean?) {
                // A "200" result needs no action here, while any other code, including a null
                // result, shows the msg field (not info).
                when (result?.code) {
                    "200" -> {
                    }
                    else -> {
                        ToastUtil.showToast(result?.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }


    /**
     * 把ShareOrderData转成参数列表
     */
    private fun getParamOrders(orderList: CopyOnWriteArrayList<ShareOrderData>): ArrayList<Map<String, String?>> {
        val arrayList = ArrayList<Map<String, String?>>()
        orderList.forEach {
            val orderMap = mapOf("symbol" to it.symbol, "price" to it.closePrice, "order" to it.order)
            arrayList.add(orderMap)
        }
        return arrayList
    }


    override fun tradeOrdersClose(orderBean: ShareOrderData, checkDelay: Int) {

        val paramsMap = JsonObject().apply {
            addProperty("login", UserManager.getLoginAccount())
            addProperty("order", orderBean.order)
            // Volume is scaled by 10000 or 100 depending on the account setting, and anything
            // after the decimal point is cut off, not rounded. For example, volume "0.015" × 100
            // gives "1.5", which is sent as "1".
            addProperty("volume", NumberUtils.multiply(orderBean.volume, if(UserManager.useTenThousandVolumeScale()) "10000" else "100")
                .let {  if (it.contains(".")) it.split(".")[0] else it })
            // A null close price is sent as an empty string, and a null st param is likewise sent
            // as an empty string below.
            addProperty("price", orderBean.closePrice ?: "")
            addProperty("checkDelay", checkDelay)
            addProperty("lasttime", orderBean.lasttime)
            addProperty("token", UserManager.getTradeToken())
            addProperty("maxOffset", "999999999")
            addProperty("symbol", orderBean.symbol)
            addProperty("cmd", orderBean.cmd)
            addProperty("serverId", UserManager.getServerId())
            addProperty("st", TradeDataManager.getStParam() ?: "")
        }

        // The same nesting as the batch close: the inner JsonObject's text becomes the string
        // value of "data".
        val data = JsonObject().apply { addProperty("data", paramsMap.toString()) }
        // The same start time is passed to every log call for this request, both the request log
        // and the outcome log.
        val startTime = System.currentTimeMillis()
        TradeLogger.logRequest("close order:#" + orderBean.order + "  volume:" + orderBean.volume, startTime)
        val requestBody = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.tradeOrdersClose(requestBody, object : ApiObserver<BaseBean?>() {
            override fun onSuccess(result: BaseBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: BaseBean?) {
                // "10100051" triggers a re-login and a toast, "10500181" and "10500173" are only
                // logged, and "200" logs success and updates the balance. Everything else,
                // including a null result, is logged with its code and its info is shown.
                when (result?.code) {
                    "10100051" -> {
                        TradeLogger.logFailure("close order:#" + orderBean.order, "" + result.code, "close", startTime)
                        // Only refreshes the trade token. The close itself is not retried here.
                        tradeAccountLogin()
                        ToastUtil.showToast(result.info)
                    }
                    "10500181" -> {
                        TradeLogger.logFailure("close order:#" + orderBean.order, "" + result.code, "close", startTime)
                    }
                    "10500173" -> {
                        TradeLogger.logFailure("close order:#" + orderBean.order, "" + result.code, "close", startTime)
                    }
                    "200" -> {
                        TradeLogger.logSuccess("close order:#" + orderBean.order, "close", startTime)
                        handleBalance(orderBean)

                    }
                    else -> {
                        TradeLogger.logFailure("close order:#" + orderBean.order, "" + result?.code, "close", startTime)
                        ToastUtil.showToast(result?.info)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                TradeLogger.logFailure("close order:#" + orderBean.order, "-1", "close", startTime)
            }
        })

        // Called right after the request is handed to mModel rather than from a result handler, so
        // the event is sent whatever the close outcome.
        sensorsTrack(orderBean)
    }

    /**
     * 处理账户与余额信息
     */
    private fun handleBalance(orderBean: ShareOrderData?) {
        // Adds the order's profit to the st account balance or to the regular account balance. For
        // example, a balance of "1000" with a profit of "-25.5" becomes "974.5". A null order or
        // profit adds 0.
        if(UserManager.isStAccount()){
            TradeDataManager.getStAccountInfo().balance = NumberUtils.add(TradeDataManager.getStAccountInfo().balance, orderBean?.profit ?: 0)
        }else{
            TradeDataManager.getAccountInfo().balance = NumberUtils.add(TradeDataManager.getAccountInfo().balance, orderBean?.profit ?: 0)
        }
    }

    override fun tradeOrdersUpdate(orderData: ShareOrderData?) {
        // Without an order number no request is sent and nothing is logged.
        if (orderData == null || orderData.order == null) {
            return
        }
        // Same scaling and truncation as tradeOrdersClose, e.g. "0.01" with the 10000 scale
        // becomes "100".
        val volume = NumberUtils.multiply(orderData.volume, if(UserManager.useTenThousandVolumeScale()) "10000" else "100")
            .let {  if (it.contains(".")) it.split(".")[0] else it }

        val data = JsonObject().apply {
            addProperty("login", UserManager.getLoginAccount())
            addProperty("price", orderData.openPrice)
            // Stop loss and take profit are both sent as "0", matching the log text below, and the
            // price sent is the order's open price.
            addProperty("sl", "0")
            addProperty("tp", "0")
            addProperty("order", orderData.order)
            addProperty("token", UserManager.getTradeToken())
            addProperty("cmd", orderData.cmd)
            addProperty("symbol", orderData.symbol)
            addProperty("volume", volume)
            addProperty("serverId", UserManager.getServerId())
        }

        val paramsMap = JsonObject().apply { addProperty("data", data.toString()) }
        val startTime = System.currentTimeMillis()
        TradeLogger.logRequestWithType("modify order:#" + orderData.order + "  take profit:" + "0" +
                "stop loss:" + "0" + "}", "modify", startTime)
        val requestBody = paramsMap.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // ModifyOrderCallback receives this presenter so it can use mRxManager, and it handles the
        // response logging, toast and refresh event.
        mModel.tradeOrdersUpdate(requestBody, ModifyOrderCallback(orderData, startTime, this))
    }

    override fun userSetItemset(value: Int) {
        // Sends setting code "us0003" with the given value, authenticated by the login token.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["userToken"] = UserManager.getLoginToken()
        paramsMap["code"] = "us0003"
        paramsMap["value"] = value
        mModel?.userSetItemset(paramsMap, object : ApiObserver<BaseBean?>() {
            override fun onSuccess(result: BaseBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: BaseBean?) {
                // Success is judged by resultCode "00000000" rather than code "200". On any other
                // result, or on an error, the itemset state stays unchanged.
                if ("00000000" == result?.resultCode) {
                    UserManager.setItemsetState("1")
                }
            }
        })
    }

    /**
     * Signs in with the login token plus the stored password, and a "200" reply replaces the trade
     * token that later trade requests send.
     */
    override fun tradeAccountLogin() {

        val paramsMap = JsonObject().apply {
            addProperty("login", UserManager.getLoginAccount())
            addProperty("serverId", UserManager.getServerId())
            addProperty("password", UserManager.getPassword())
            addProperty("token", UserManager.getLoginToken())
        }

        val data = JsonObject().apply { addProperty("data", paramsMap.toString()) }
        val requestBody = data.toString().toRequestBody("application/json".toMediaTypeOrNull())

        mModel?.tradeAccountLogin(requestBody, object : ApiObserver<TradeAccountLoginBean?>() {
            override fun onSuccess(result: TradeAccountLoginBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: TradeAccountLoginBean?) {
                when (result?.code) {
                   "200" -> {
                        // If data or its token is absent, an empty trade token is stored.
                        val token = result.data?.token ?: ""
                        UserManager.setTradeToken(token)
                    }
                }
            }
        })
    }

    private fun sensorsTrack(orderBean: ShareOrderData) {
        val cmd = OrderCmdUtils.isBuy(orderBean.cmd)
        val trackParam = JSONObject().apply {
            put("trade_type", TradeTypeProvider.getTradeType())
            put("product_group", "")
            put("product_symbol", StringUtils2.ifNull(orderBean.symbol))
            put("trade_direction", if (cmd) "Buy" else "Sell")
            put("button_name", "Close")
            put("order_id", StringUtils2.ifNull(orderBean.order))
            // Each flag is 1 only when the value compares greater than "0". For example, a take
            // profit of "1.2345" gives is_profit 1, while "0" gives 0.
            put("is_profit", if (NumberUtils.compare(orderBean.takeProfit, "0")==1) 1 else 0)
            put("is_loss", if (NumberUtils.compare(orderBean.stopLoss, "0")==1) 1 else 0)
            put("trade_mode", "")
            put("account_currency", UserManager.getAccountCurrency())
        }
        AnalyticsTracker2.track("TradeClose_Submit", trackParam)
    }


    /**
     * This method and the other trace methods below each send one fixed event name; only
     * traceEditButClick adds a parameter.
     */
    fun traceDepositClick() {
        AnalyticsTracker2.track("PositionPage_Deposit_Click")
    }

    fun traceNewOrderClick() {
        AnalyticsTracker2.track("PositionPage_NewOrder_Click")
    }

    /**
     * The button name is passed through unchanged as the event's button_name.
     */
    fun traceEditButClick(butName: String) {
        val trackParam = JSONObject().apply {
            put("button_name", butName)
        }
        AnalyticsTracker2.track("PositionCard_EditBtn_Click", trackParam)
    }

    fun traceKlineClick() {
        AnalyticsTracker2.track("PositionCard_CandlestBtn_Click")

    }

    fun traceOrderIdCopyClick() {
        AnalyticsTracker2.track("PositionCard_OrderIDCopytBtn_Click")
    }


    /**st订单更新止损止盈*/
    override fun stTradePositionUpdate(orderBean: ShareOrderData?) {

        // Unlike tradeOrdersUpdate, this body is sent without a "data" wrapper, and stop loss and
        // take profit are empty strings. A null order yields an empty positionId.
        val data = JsonObject().apply {
            addProperty("portfolioId", UserManager.getPortfolioId())
            addProperty("positionId", orderBean?.stOrder.orEmpty())
            addProperty("stopLoss", "")
            addProperty("takeProfit", "")
        }

        val requestBody = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.stTradePositionUpdate(requestBody, object : ApiObserver<StTradePositionUpdateBean?>() {
            override fun onSuccess(result: StTradePositionUpdateBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: StTradePositionUpdateBean?) {
                // "200" shows msg and posts the same "change_of_open_order" event as
                // ModifyOrderCallback, so both update paths notify the same listeners.
                when (result?.code) {
                    "200" -> {
                        ToastUtil.showToast(result.msg)
                        EventBus.getDefault().post("change_of_open_order")
                    }
                    else -> {
                        ToastUtil.showToast(result?.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    /**st订单平仓*/
    override fun stTradePositionClose(orderBean: ShareOrderData) {
        val data = JsonObject().apply {
            addProperty("portfolioId", UserManager.getPortfolioId())
            addProperty("positionId", StringUtils2.ifNull(orderBean.stOrder))
            // The volume is sent as held, without the 100 or 10000 scaling that tradeOrdersClose
            // applies.
            addProperty("volume", StringUtils2.ifNull(orderBean.volume))
        }

        val requestBody = data.toString().toRequestBody("application/json".toMediaTypeOrNull())
        mModel?.stTradePositionClose(requestBody, object : ApiObserver<BaseBean?>() {
            override fun onSuccess(result: BaseBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: BaseBean?) {
                when (result?.code) {
                    "200" -> {
                        // Unlike tradeOrdersClose, a success here only updates the balance and
                        // logs nothing.
                        handleBalance(orderBean)
                    }
                    else -> {
                        ToastUtil.showToast(result?.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

        // Sent whatever the close outcome, as in tradeOrdersClose.
        sensorsTrack(orderBean)

    }

    /**
     * 批量平仓
     */
    override fun tradePositionBatchClose(orderList: CopyOnWriteArrayList<ShareOrderData>) {

        // Position ids are taken from stOrder in list order, so a null stOrder becomes a null
        // entry. The map is serialized directly, with no "data" wrapper.
        val paramsMap = hashMapOf("portfolioId" to UserManager.getPortfolioId(),
            "positionIds" to orderList.map { it.stOrder })

        val requestBody = GsonUtil.toJson(paramsMap)
            .toRequestBody("application/json".toMediaTypeOrNull())
        mModel.tradePositionBatchClose(requestBody, object : ApiObserver<BaseBean?>() {
            override fun onSuccess(result: BaseBean?) {
                handleResult(result)
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            private fun handleResult(result: BaseBean?) {
                // A "200" result needs no action. Any other code, or a null result, shows msg.
                when (result?.code) {
                    "200" -> {
                    }
                    else -> {
                        ToastUtil.showToast(result?.msg)
                    }
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }


}
