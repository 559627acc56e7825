/*
 * Backs a position detail screen: it checks whether an order is still in the shared position list,
 * removes orders from that list, and sends close-position requests for either an st login or a
 * regular trade account. Results reach the UI only as events on shared flows, emitted on the Main
 * dispatcher. A successful close adds the order's profit to the cached account balance before the
 * success event goes out. A regular close that returns the session code starts a trade-account
 * login that refreshes the stored trade token.
 */
package cn.com.torrovo.trade.viewmodel

import androidx.lifecycle.viewModelScope
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData

import com.google.gson.JsonObject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.AnalyticsTracker2
import unnamed.ApiClient2
import unnamed.ApiRequest
import unnamed.CollectionUtils
import unnamed.NumberUtils2
import unnamed.OrderCmdUtils
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager

class TradesPositionDetailViewModel : BaseViewModel() {

    var orderBean: ShareOrderData? = null
    /**
     * Read by checkPositionExist, so it must be set before that call.
     */
    var orderId: String? = null

    /**
     * Holds the latest existence check so a new call can cancel one still running; only the newest
     * result is emitted.
     */
    private var checkExistJob: Job? = null

    /**
     * These flows have no replay or buffer, so an event emitted while nothing is collecting is
     * dropped.
     */
    private val _stopLoadingFlow = MutableSharedFlow<Boolean>()
    val stopLoadingFlow = _stopLoadingFlow.asSharedFlow()
    private val _closeSuccessFlow = MutableSharedFlow<ShareOrderData>()
    val closeSuccessFlow = _closeSuccessFlow.asSharedFlow()
    private val _closeDelayFlow = MutableSharedFlow<ShareOrderData>()
    val closeDelayFlow = _closeDelayFlow.asSharedFlow()
    private val _closeHintFlow = MutableSharedFlow<String>()
    val closeHintFlow = _closeHintFlow.asSharedFlow()
    private val _removeCallbackFlow = MutableSharedFlow<Boolean>()
    val removeCallbackFlow = _removeCallbackFlow.asSharedFlow()
    private val _notExistFlow = MutableSharedFlow<Boolean>()
    val notExistFlow = _notExistFlow.asSharedFlow()

    /**
     * 检查当前 orderId 对应的订单是否已不在持仓列表中, 结果发送到 notExistFlow
     */
    fun checkPositionExist() {
        // Without this cancel, an older lookup could emit after a newer one and leave a stale
        // result on screen.
        checkExistJob?.cancel()
        checkExistJob = viewModelScope.launch {
            val isNotExist = withContext(Dispatchers.IO) {
                // True when orderId is null or empty, or when no list entry has a matching order
                // field.
                findOrder(orderId) == null
            }
            withContext(Dispatchers.Main) {
                _notExistFlow.emit(isNotExist)
            }
        }
    }

    /**
     * Removes every matching entry, not just the first, and the field compared depends on the
     * login kind.
     */
    fun deletePastOrder(orderBean: ShareOrderData) {
        // 从持仓列表删除
        CollectionUtils.removeAll(TradeDataManager.getShareOrderList()) {
            if (UserManager.isStLogin()) {
                it?.stOrder == orderBean.stOrder
            } else {
                it?.order == orderBean.order
            }
        }
    }

    fun findOrder(orderId: String?): ShareOrderData? {
        if (orderId.isNullOrEmpty()) return null
        // Matches on the order field only, not stOrder, and returns the first hit.
        return TradeDataManager.getShareOrderList().find { it.order == orderId }
    }

    fun removeCallback() {
        // Only signals the UI; the shown code does not remove anything itself.
        viewModelScope.launch(Dispatchers.Main) { _removeCallbackFlow.emit(true) }
    }

    /**
     * st 账户平仓
     */
    fun stTradePositionClose(orderBean: ShareOrderData) {
        val jsonObject = JsonObject().apply {
            addProperty("portfolioId", UserManager.getPortfolioId())
            // Missing position id or volume is sent as an empty string, not omitted.
            addProperty("positionId", orderBean.stOrder ?: "")
            addProperty("volume", orderBean.volume ?: "")
        }

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.requestNet(this,
            request = { ApiClient2.getStTradingService().closeStPosition(requestBody) },
            success = { data ->
                stopCloseLoading() // 结束loading
                if (data?.code != "200") {
                    // Any code other than "200" only shows the server message; the balance is left
                    // unchanged and no success event is sent.
                    ToastUtil.show(data?.msg)
                } else {
                    // The balance is updated first so that success collectors read the new value.
                    handleBalance(orderBean)
                    viewModelScope.launch(Dispatchers.Main) { _closeSuccessFlow.emit(orderBean) }
                }
            },
            error = { stopCloseLoading() }
        )
        // Runs after requestNet is called, whatever the response turns out to be.
        sensorsTrack(orderBean)
    }

    /**
     * 平仓
     */
    fun tradeOrdersClose(orderBean: ShareOrderData, checkDelay: Int) {
        val requestJsonObject = JsonObject().apply {
            addProperty("token", UserManager.getTradeToken())
            addProperty("login", UserManager.getLogin())
            addProperty("order", orderBean.order)
            // Volume goes out in integer units: multiplied by 10000 under a high volume scale,
            // else by 100. For example, 0.015 × 100 gives 1.5.
            val tempValue = NumberUtils2.mul(
                orderBean.volume, if (UserManager.isHighVolumeScale()) "10000" else "100")
            // The fractional part is cut off at the dot, not rounded, so 1.5 is sent as 1.
            val finalValue = if (tempValue.contains(".")) tempValue.split(".")[0] else tempValue
            addProperty("volume", finalValue)
            addProperty("maxOffset", "999999999")
            addProperty("symbol", orderBean.symbol)
            addProperty("cmd", orderBean.cmd)
            addProperty("lasttime", orderBean.lasttime)
            addProperty("serverId", UserManager.getServerId())
            addProperty("price", orderBean.closePrice ?: "")
            addProperty("st", TradeDataManager.getStFlag())
            addProperty("checkDelay", checkDelay)
        }

        // The same timestamp is given to the start entry and to the later success or failure
        // entry, so they can be paired.
        val timeStamp = System.currentTimeMillis()
        TradeLogger.logStart("close order:#${orderBean.order}  volume:${orderBean.volume}", timeStamp)
        // The close fields are sent as a JSON string nested under "data", not as a JSON object.
        val resultJsonObject = JsonObject().apply {
            addProperty("data", requestJsonObject.toString())
        }
        val createBody = resultJsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        ApiRequest.requestNet(this,
            request = { ApiClient2.getTradingService().closeOrder(createBody) },
            success = { data ->
                stopCloseLoading()
                if (data?.code == "10100051") {
                    // This check is separate from the else-if chain below, so for this code the
                    // chain's last branch also runs.
                    TradeLogger.logFailure("close order:#${orderBean.order}", "${data?.code}", "close", timeStamp)
                    // 自动login, 获取请求的token
                    tradeAccountLogin()
                    ToastUtil.show(data?.info)
                }
                if (data?.code == "10500181") { //延遲成交
                    TradeLogger.logFailure("close order:#${orderBean.order}", "${data?.code}", "close", timeStamp)
                    // A delayed fill sends the order to the UI without changing the balance.
                    viewModelScope.launch(Dispatchers.Main) { _closeDelayFlow.emit(orderBean) }
                } else if (data?.code == "10500173") {
                    TradeLogger.logFailure("close order:#${orderBean.order}", "${data?.code}", "close", timeStamp)
                    // The server info text is passed to the UI as a hint; null is sent as an empty
                    // string.
                    viewModelScope.launch(Dispatchers.Main) { _closeHintFlow.emit(data?.info ?: "") }
                } else if (data?.code != "200") {
                    TradeLogger.logFailure("close order:#${orderBean.order}", "${data?.code}", "close", timeStamp)
                    ToastUtil.show(data?.info)
                } else {
                    // Only code "200" reaches this branch, which logs success, applies the profit
                    // and emits success.
                    TradeLogger.logSuccess("close order:#${orderBean.order}", "close", timeStamp)
                    handleBalance(orderBean)
                    viewModelScope.launch(Dispatchers.Main) { _closeSuccessFlow.emit(orderBean) }
                }
            },
            error = { stopCloseLoading() }
        )

        sensorsTrack(orderBean)
    }

    /**
     * Adds the order's profit to the balance of the st account or the regular account, chosen by
     * login kind. A null profit adds 0, and a balance of 1000 with a profit of -25 becomes 975.
     */
    private fun handleBalance(data: ShareOrderData?) {
        // 先更新 balance
        if (UserManager.isStLogin()) {
            TradeDataManager.getStAccount().balance =
                NumberUtils2.add(TradeDataManager.getStAccount().balance, data?.profit ?: 0)
        } else {
            TradeDataManager.getAccount().balance =
                NumberUtils2.add(TradeDataManager.getAccount().balance, data?.profit ?: 0)
        }
    }

    private fun sensorsTrack(orderBean: ShareOrderData) {
        // The trade direction comes from cmd; is_profit and is_loss are 1 only when take-profit or
        // stop-loss compares greater than 0.
        val isBuy = OrderCmdUtils.isBuyOrder(orderBean.cmd)
        AnalyticsTracker2.track("TradeClose_Submit", JSONObject().apply {
            put("trade_type", TradeTypeProvider.getTradeType())
            put("product_group", "")
            put("product_symbol", StringUtils2.ifNull(orderBean.symbol))
            put("trade_direction", if (isBuy) "Buy" else "Sell")
            put("button_name", "Close")
            put("order_id", StringUtils2.ifNull(orderBean.order))
            put("is_profit", if (NumberUtils2.compare(orderBean.takeProfit, "0") == 1) 1 else 0)
            put("is_loss", if (NumberUtils2.compare(orderBean.stopLoss, "0") == 1) 1 else 0)
            put("trade_mode", "")
            put("account_currency", UserManager.getAccountCurrency())
        })
    }

    /**
     * Called first in every success and error callback of both close paths, so loading ends
     * whatever the outcome.
     */
    fun stopCloseLoading() {
        viewModelScope.launch(Dispatchers.Main) { _stopLoadingFlow.emit(true) }
    }

    private fun tradeAccountLogin() {
        val requestJsonObject = JsonObject().apply {
            addProperty("login", UserManager.getLogin())
            addProperty("serverId", UserManager.getServerId())
            addProperty("password", UserManager.getPassword())
            addProperty("token", UserManager.getLoginToken())
            // The stored account type is sent minus one, so "2" becomes 1; toInt throws on a
            // non-numeric value.
            addProperty("accountType", UserManager.getAccountType().toInt() - 1)
        }

        val resultJsonObject = JsonObject().apply {
            addProperty("data", requestJsonObject.toString())
        }
        val requestBody = resultJsonObject.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())
        // No error callback is given, and a response code other than "200" leaves the old trade
        // token in place.
        ApiRequest.requestNet(this,
            request = { ApiClient2.getTradingService().loginTradeAccount(requestBody) },
            success = { response ->
                if ("200" == response.code()) {
                    // A null token is stored through ifNull rather than being skipped.
                    UserManager.setTradeToken(StringUtils2.ifNull(response.data?.token))
                }
            }
        )
    }
}
