/*
 * Drives a close-position screen: it holds the order being closed and the chosen volume, steps
 * that volume within min/max bounds, and sends the close to one of two backends. tradeOrdersClose
 * posts a wrapped JSON body to the JSON API and routes its response codes to LiveData, toasts or a
 * re-login, while stTradePositionClose posts a plain body to the trade API. On success both patch
 * the shared order list in TradeDataManager through handleClosePosition, which also broadcasts a
 * refresh event. Callers must set `data`, `closeVolume` and the volume bounds before calling these
 * methods.
 */
package cn.com.torrovo.trade.viewmodel

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.init.ShareOrderData

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.AnalyticsTracker
import unnamed.ApiClient
import org.greenrobot.eventbus.EventBus
import unnamed.OrderCmdUtils
import unnamed.StateLiveData
import unnamed.ToastUtil
import unnamed.TradeDataManager
import unnamed.TradeLogger
import unnamed.TradeTypeProvider
import unnamed.UserManager
import unnamed.add
import unnamed.compareUseBigDecimal
import unnamed.divide
import unnamed.formatPrice
import unnamed.formatVolume
import unnamed.ifNull
import unnamed.isEqual
import unnamed.multiply
import unnamed.request
import unnamed.substringOrDefault
import unnamed.subtract
import unnamed.toDoubleCatching
import unnamed.trimZeros

class ClosePositionViewModel : BaseViewModel() {

    /**
     * Carries the success time in milliseconds, so each success is a new value even when closes
     * repeat.
     */
    var closePositionSuccessLiveData = StateLiveData<Long>()
    var tradeOrdersCloseHintLiveData = StateLiveData<BaseBean?>()
    var tradeOrdersCloseCheckDelayLiveData = StateLiveData<BaseBean?>()
    var isInputVolumeFromKeyBoard: Boolean = false
    /**
     * The order being closed; every request, the analytics event and the local order-list update
     * read from it.
     */
    var data: ShareOrderData? = null

    /**
     * Volume sent in both close requests; handleClosePosition compares it with data.volume to
     * choose between a partial and a full close.
     */
    var closeVolume: String = "0"
    /**
     * The bounds and step are decimal strings, compared and combined through the BigDecimal-style
     * string helpers.
     */
    var minVolume = "0.01"
    var maxVolume = "0.0"
    var stepVolume = "0.0"

    /**
     * Take-profit and stop-loss are reported as 1 only when they compare above zero; the event is
     * sent once the close request has been started, whatever its outcome.
     */
    private fun sensorsTrack() {
        val properties = JSONObject().apply {
            put("trade_type", TradeTypeProvider.getTradeType())
            put("product_group", "")
            put("product_symbol", data?.symbol.ifNull())
            put("trade_direction", if (OrderCmdUtils.isBuy(data?.cmd)) "Buy" else "Sell")
            put("button_name", "Partially Close")
            put("order_id", data?.order.ifNull())
            put("is_profit", if (data?.takeProfit.compareUseBigDecimal("0") == 1) 1 else 0)
            put("is_loss", if (data?.stopLoss.compareUseBigDecimal("0") == 1) 1 else 0)
            put("trade_mode", "")
            put("account_currency", UserManager.getAccountCurrency())
        }
        AnalyticsTracker.track("TradeClose_Submit", properties)
    }

    /**
     * Stores a new token only when the response code is "200"; any other outcome leaves the stored
     * token unchanged.
     */
    private fun tradeAccountLogin() {

        val requestData = JsonObject().apply {
            addProperty("login", UserManager.getLoginId())
            addProperty("serverId", UserManager.getServerId())
            addProperty("password", UserManager.getPassword())
            addProperty("token", UserManager.getUserToken())
            // The account type is sent as one less than the stored value.
            addProperty("accountType", UserManager.getAccountType() - 1)
        }

        // 外层包装结构
        val wrapper = JsonObject().apply {
            // The inner object travels as a JSON string under "data", not as a nested object.
            addProperty("data", requestData.toString()) // 转为JSON字符串
        }

        val body = wrapper.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request(
            request = { ApiClient.getJsonApi().accountLogin(body) },
            onSuccess = { response ->
                if ("200" == response.code()) {
                    UserManager.setToken(response.data?.token.ifNull())
                }
            }
        )
    }

    /**
     * Picks a volume from a typed value: the order's own volume if that is below the minimum, the
     * minimum if the value is below it, otherwise the value itself or the next whole step above
     * it.
     */
    fun calculateVolume(value: String): String {
        if (data?.volume != null && data?.volume.compareUseBigDecimal(minVolume) == -1) {
            return data?.volume ?: "0"
        }

        if (value.compareUseBigDecimal(minVolume) == -1) {
            return minVolume.toString()
        }
        // A value equal to one step is kept as is, formatted to two decimals.
        if (value.toDoubleCatching().isEqual(stepVolume.toDoubleCatching())) {
            return value.formatPrice(2)
        }
        // round down to a whole number of steps, then add one step
        val division = value.divide(stepVolume, 2)
        // Example with step "0.1": "0.37" / "0.1" = "3.70", the integer part "3" times "0.1" =
        // "0.3", plus one step gives "0.40"; an exact multiple such as "0.3" also becomes "0.40".
        val preClickVolume = division.substringOrDefault(
            0,
            division.indexOf("."),
            division
        ).multiply(stepVolume)
        return preClickVolume.add(stepVolume).formatPrice(2)
    }

    /**
     * Runs only on a full close, adding the order's whole profit to the balance of the account
     * type in use.
     */
    private fun handleBalance() {
        if (UserManager.isStAccount()) {
            TradeDataManager.getStAccountInfo().balance =
                TradeDataManager.getStAccountInfo().balance.add(data?.profit ?: 0)
        } else {
            TradeDataManager.getAccountInfo().balance =
                TradeDataManager.getAccountInfo().balance.add(data?.profit ?: 0)
        }
    }
    private fun handleClosePosition(){
        // Elvis binds tighter than `!=`, so closeVolume is compared as a string with data.volume,
        // or with "0" when there is no order.
        if (closeVolume != data?.volume ?: "0"){
            for (order in TradeDataManager.getOrders()) {
                if (order.order == data?.order){
                    // Partial close: the first order with a matching id keeps the remaining
                    // volume.
                    order.volume = data?.volume.subtract(closeVolume)
                    break
                }
            }
        }else{
            TradeDataManager.getOrders().removeAll { it.order == data?.order }
            handleBalance()
        }
        // Posted on both partial and full closes so listeners reload order data.
        EventBus.getDefault().post("refresh_order_data_share")
    }

    fun stTradePositionClose() {
        val requestData = JsonObject().apply {
            addProperty("portfolioId", UserManager.getPortfolioId())
            addProperty("positionId", data?.stOrder?:"")
            addProperty("volume", closeVolume)
        }
        val body = requestData.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request(
            showDialog = true,
            request = {
                ApiClient.getTradeApi().positionClose(body)
            },
            onSuccess = { response ->
                if ("200" != response?.code) {
                    ToastUtil.show(response?.msg)
                } else {
                    handleClosePosition()
                    closePositionSuccessLiveData.value = System.currentTimeMillis()
                }
            }
        )
        sensorsTrack()
    }

    /**
     * 请求关闭订单 或者 部分平仓
     *
     * 根据响应码处理：
     * - 10100051：显示 Toast 提示信息，并调用 tradeAccountLogin() 重新登录
     * - 10500181：通知 tradeOrdersCloseCheckDelayLiveData
     * - 10500173：通知 tradeOrdersCloseHintLiveData
     * - 200：发送关闭成功通知，并刷新订单数据
     * - 其他：显示 Toast 提示信息
     */
    fun tradeOrdersClose(checkDelay: Int = 1) {
        val requestData = JsonObject().apply {
            addProperty("token", UserManager.getTradeToken())
            addProperty("login", UserManager.getLoginId())
            addProperty("order", data?.order)
            // Volume goes out as an integer count of hundredths, or ten-thousandths in high
            // precision: "0.37" times "100" is "37.00", and everything after the point is dropped,
            // giving "37".
            addProperty(
                "volume",
                (closeVolume.multiply(if (UserManager.isHighPrecision()) "10000" else "100").toString().let { if (it.contains(".")) it.split(".")[0] else it }).toString()
            )
            addProperty("maxOffset", 999999999)
            addProperty("symbol", data?.symbol)
            addProperty("cmd", data?.cmd)
            addProperty("serverId", UserManager.getServerId())
            addProperty("price", data?.closePrice)
            addProperty("lasttime", data?.lasttime.orEmpty())
            addProperty("st", TradeDataManager.getStFlag())
            addProperty("checkDelay", checkDelay)
        }

        // 外层包装结构
        val wrapper = JsonObject().apply {
            // Same wrapper shape as tradeAccountLogin: the request JSON is a string under "data".
            addProperty("data", requestData.toString()) // 转为JSON字符串
        }

        // Shared by every log call below so each one reports time elapsed since this moment.
        val requestTimestamp = System.currentTimeMillis() // 请求开始时间
        TradeLogger.logRequest("close order:${data?.order}  volume:#${closeVolume}", requestTimestamp)

        val body = wrapper.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request(
            showDialog = true,
            request = { ApiClient.getJsonApi().orderClose(body) },
            onSuccess = { response ->
                if ("10100051" == response?.code) {
                    TradeLogger.log("close order:#${data?.order}", response?.code.toString(), "close", requestTimestamp)
                    tradeAccountLogin()
                    ToastUtil.show(response.info)
                }else if ("10500181" == response?.code) {
                    TradeLogger.log("close order:#${data?.order}", response?.code.toString(), "close", requestTimestamp)
                    tradeOrdersCloseCheckDelayLiveData.value = response
                }  else if ("10500173" == response?.code) {
                    TradeLogger.log("close order:#${data?.order}", response?.code.toString(), "close", requestTimestamp)
                    tradeOrdersCloseHintLiveData.value = response
                } else if ("200" != response?.code) {
                    TradeLogger.log("close order:#${data?.order}", response?.code.toString(), "close", requestTimestamp)
                    ToastUtil.show(response?.info)
                } else {
                    TradeLogger.logSuccess("close order:#${data?.order}", "close", requestTimestamp)
                    // Here the success value is emitted before the local order list is updated,
                    // the reverse of the order in stTradePositionClose.
                    closePositionSuccessLiveData.value = System.currentTimeMillis()
                    handleClosePosition()
                }
            }
        )
    }

    /**
     * Adds one step unless the current value is already at or above maxVolume, or the sum would
     * reach 1000; in those cases the input comes back unchanged.
     */
    fun volumeAdd(currentCount: String): String {
        val volumeCount = currentCount
        var addVolume = volumeCount.add(stepVolume)
        if (volumeCount.compareUseBigDecimal(maxVolume) != -1){
            return volumeCount
        }
        if (addVolume.compareUseBigDecimal(1000.toString()) != -1){
            return volumeCount
        }else{
            return addVolume.formatVolume(2, false)
        }
    }

    fun volumeSub(currentCount: String): String {
        val volumeCount = currentCount
        var subVolume = volumeCount.subtract(stepVolume)
        // Subtracts one step only when the current value is above minVolume, and the result is not
        // clamped to it: "0.05" with step "0.1" yields about "-0.05".
        if (volumeCount.compareUseBigDecimal(minVolume) == 1){}else{
            return volumeCount
        }
        if (subVolume.compareUseBigDecimal(1000.toString()) != -1){
            return volumeCount
        }else{
            return subVolume.formatVolume(2, false)
        }
    }

    /**
     * Formats the close price with the order's digit count, or with 2 digits when there is no
     * order.
     */
    fun getCurrentPrice(): String {
        return data?.closePrice.formatPrice(data?.digits ?: 2)
    }

    /**
     * Scales the order's profit to the chosen volume: profit 12.5, order volume "1.0" and volume
     * "0.4" give 5, which trims to "+5"; zero and losses carry no plus sign.
     */
    fun getProfit(orderData: ShareOrderData, volume: String): String {
        val profitOrLoss = orderData.profit.toString()
        return profitOrLoss.multiply(volume)
            .divide(orderData.volume, 8)
            .trimZeros()
            .let { if (it.compareUseBigDecimal("0") == 1) "+$it" else it }
    }
}
