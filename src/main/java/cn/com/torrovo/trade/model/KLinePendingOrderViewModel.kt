/*
 * Keeps the pending orders of one product and sends list, cancel and modify requests to one of two
 * trading services, chosen per call by UserManager.isStAccount(). A list fetch replaces orderList
 * with only the orders whose symbol equals productName. It then posts a timestamp to
 * pendingOrderListLiveData so observers re-read orderList, and error and failure paths post one
 * too. Cancel looks up its order in orderList by position. A successful cancel or modify also
 * posts the string event "change_of_pending_order" on the default EventBus.
 */
package cn.com.torrovo.trade.model

import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.data.init.ShareOrderData

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.concurrent.CopyOnWriteArrayList

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiClient2
import org.greenrobot.eventbus.EventBus
import unnamed.StateLiveData
import unnamed.StringUtils2
import unnamed.ToastUtil
import unnamed.TradeLogger
import unnamed.UserManager
import unnamed.tryRequest

class KLinePendingOrderViewModel : BaseViewModel() {
    /**
     * Filled by the list fetches and read by position in both cancel paths, so a position is only
     * meaningful against the list as last fetched.
     */
    var orderList = CopyOnWriteArrayList<ShareOrderData>()
    /**
     * Carries System.currentTimeMillis() instead of data, so each completion posts a fresh value
     * even when orderList is unchanged.
     */
    val pendingOrderListLiveData = StateLiveData<Any>()
    var orderData: ShareOrderData? = null
    /**
     * Receives "200" on success, or the server's info on code 10100051 in the non-St cancel path,
     * so observers must compare against "200".
     */
    val pendingOrderCancelLiveData = StateLiveData<Any>()
    /**
     * Receives bean.info after a successful modify from either modify path.
     */
    val updatePendingOrderSuccessLiveData by lazy { StateLiveData<Any>() }
    /**
     * Receives bean.info when the non-St modify returns code 10500173.
     */
    val hintDataDialogLiveData by lazy { StateLiveData<Any>() }
    /**
     * Receives bean.info when the non-St modify returns code 10100051.
     */
    val tokenErrorLiveData by lazy { StateLiveData<Any>() }
    /**
     * Set at the start of either fetch and cleared in both its success and failure callbacks;
     * while it is true, further fetch calls return without a request.
     */
    var isDataLoading: Boolean = false
    /**
     * Must be set before fetching, because both fetches keep only orders whose symbol equals this
     * value.
     */
    var productName = ""

    /**
     * Sends the caller's JSON unchanged as the body; on code "200" posts the info and the EventBus
     * event, otherwise only shows bean.msg.
     */
    private fun tradeOrderUpdate(jsonObject: JsonObject) {
        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        tryRequest({ ApiClient2.stTradingService().stTradeOrderUpdate(requestBody) }, onSuccess = { bean ->

            if ("200" != bean.code) {
                ToastUtil.show(bean.msg)
                return@tryRequest
            }

            updatePendingOrderSuccessLiveData.postValue(bean.info)
            EventBus.getDefault().post("change_of_pending_order")

        }, showLoadingDialog = true)
    }

    private fun tradeOrderPendingList() {
        if (isDataLoading) {
            return
        }
        isDataLoading = true

        val startTime = System.currentTimeMillis()

        TradeLogger.logRequestStart("check pending order", startTime)

        // The map is serialized to a JSON string and stored as the string value of "data", giving
        // a body like {"data":"{\"type\":\"0\",...}"}.
        val hashMap = HashMap<String, Any>()

        hashMap["serverId"] = UserManager.getServerId()
        hashMap["type"] = "0"
        hashMap["login"] = UserManager.getLogin()
        hashMap["token"] = UserManager.getToken()

        val jsonObject = JsonObject()
        val gson = Gson()
        val json = gson.toJson(hashMap)
        jsonObject.addProperty("data", json)

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        tryRequest({ ApiClient2.tradingService().tradeOrderPendingList(requestBody) }, onSuccess = {
            isDataLoading = false
            if ("10100027" == (it?.code)) {
                // Code 10100027 ends the fetch without a toast, and orderList keeps its previous
                // contents.
                TradeLogger.logRequestError(it?.code.toString(), "check pending order", startTime)
                pendingOrderListLiveData.postValue(System.currentTimeMillis())
                return@tryRequest
            }

            if ("200" != (it?.code)) {
                // Any other non-200 code, or a null response logged as "-1", shows info and also
                // leaves orderList unchanged.
                TradeLogger.logRequestError(it?.code ?: "-1", "check pending order", startTime)

                ToastUtil.show(StringUtils2.ifNull(it?.info))
                pendingOrderListLiveData.postValue(System.currentTimeMillis())
                return@tryRequest
            }

            orderList.clear()
            orderList.addAll((it?.obj ?: ArrayList()).filter { it.symbol == productName })
            pendingOrderListLiveData.postValue(System.currentTimeMillis())

            val sb = StringBuilder()
            orderList.forEach(){
                // Orders 101 and 102 build "#101,#102,", and the trailing comma is cut before
                // logging "order:#101,#102"; an empty list logs "order:".
                sb.append("#${it.order},")
            }

            val orderStr = sb.toString()

            TradeLogger.logRequestSuccess("order:${if (orderStr.isNotEmpty()) orderStr.substring(0, orderStr.length - 1) else orderStr}", "check pending order", startTime)

        }, onFailure = {
            TradeLogger.logRequestError("-1", "check pending order", startTime)
            isDataLoading = false
            pendingOrderListLiveData.postValue(System.currentTimeMillis())
        })
    }

    private fun tradeOrdersCancel(position: Int) {
        val jsonData = Gson()
        // An out-of-range position returns here without sending a request.
        val orderData = orderList.getOrNull(position) ?: return
        val hashMap = HashMap<String, Any>()
        hashMap["login"] = UserManager.getLogin()
        // A null order or symbol is sent as an empty string, while cmd is passed as it is.
        hashMap["order"] = orderData.order ?: ""
        hashMap["token"] = UserManager.getToken()
        hashMap["symbol"] = orderData.symbol ?: ""
        hashMap["cmd"] = orderData.cmd
        hashMap["serverId"] = UserManager.getServerId()

        val jsonObject = JsonObject()
        val json = jsonData.toJson(hashMap)
        jsonObject.addProperty("data", json)

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        tryRequest({ ApiClient2.tradingService().tradeOrdersCancel(requestBody) }, onSuccess = {
            if ("10100051" == (it?.code)) {
                // This code posts the server's info instead of "200" and skips the EventBus event.
                pendingOrderCancelLiveData.postValue(it?.info)
                return@tryRequest
            }

            if ("200" != (it?.code)) {
                ToastUtil.show(StringUtils2.ifNull(it?.info))
                return@tryRequest
            }
            pendingOrderCancelLiveData.postValue("200")

            EventBus.getDefault().post("change_of_pending_order")
        }, showLoadingDialog = true)
    }

    /**
     * Every log line reads the top-level "order" property as a JsonElement, so a string value
     * prints with quotes and a missing one prints as null.
     */
    private fun tradeOrdersUpdate(jsonObject: JsonObject) {
        val requestBody =
            jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        val startTime = System.currentTimeMillis()

        tryRequest({ ApiClient2.tradingService().tradeOrdersUpdate(requestBody) }, onSuccess = { bean ->

            if ("10100051" == bean.code) {
                TradeLogger.logRequestFailure("modify order:#${jsonObject.get("order")}", bean.code.toString(), "modify", startTime)
                // Each special code routes info to its own LiveData instead of a toast.
                tokenErrorLiveData.postValue(bean.info)
                return@tryRequest
            }

            if ("10500173" == bean.code) {
                TradeLogger.logRequestFailure("modify order:#${jsonObject.get("order")}", bean.code.toString(), "modify", startTime)
                hintDataDialogLiveData.postValue(bean.info)
                return@tryRequest
            }

            if ("200" != bean.code) {
                TradeLogger.logRequestFailure("modify order:#${jsonObject.get("order")}", bean.code.toString(), "modify", startTime)

                // A request failure below only logs and posts nothing, so observers get no signal.
                ToastUtil.show(bean.info)
                return@tryRequest
            }

            TradeLogger.logRequestSuccess("modify order:#${jsonObject.get("order")}", "modify", startTime)

            updatePendingOrderSuccessLiveData.postValue(bean.info)

            EventBus.getDefault().post("change_of_pending_order")

        }, onFailure = {
            TradeLogger.logRequestFailure("modify order:#${jsonObject.get("order")}", "-1", "modify", startTime)
        }, showLoadingDialog = true)
    }

    /**
     * Interface for orders
     */
    fun getPendingOrderList() {
        // Both paths share isDataLoading, so a fetch in progress on either path blocks the other.
        if (UserManager.isStAccount()) stTradeListOrderV2() else tradeOrderPendingList()

    }

    /**
     * Interface for cancel order
     */
    fun pendingOrderCancel(position: Int) {
        if (UserManager.isStAccount()) stTradePositionCancel(position) else tradeOrdersCancel(position)

    }

    /**
     * Modifies a pending order through the API matching the account type
     */
    fun tradeModifyOrder(jsonObject: JsonObject) {
        if (UserManager.isStAccount()) tradeOrderUpdate(jsonObject) else tradeOrdersUpdate(
            jsonObject
        )

    }

    private fun stTradeListOrderV2() {
        if(isDataLoading){
            return
        }
        isDataLoading = true

        val startTime = System.currentTimeMillis()

        TradeLogger.logRequestStart("pending order", startTime)

        tryRequest({
            // Asks for "LIMIT" orders of the current portfolio; orders come back under
            // data.positionList and are keyed by stOrder instead of order.
            ApiClient2.stTradingService().stTradeListOrder("LIMIT", UserManager.getPortfolioId())
        }, onSuccess = {
            isDataLoading = false

            if ("200" != it?.code) {
                TradeLogger.logRequestError(it?.code ?: "-1", "pending order", startTime)

                ToastUtil.show(StringUtils2.ifNull(it?.msg))
                pendingOrderListLiveData.postValue(System.currentTimeMillis())
                return@tryRequest
            }

            orderList.clear()
            orderList.addAll(it.data?.positionList?.filter { it.symbol == productName } ?: ArrayList())
            pendingOrderListLiveData.postValue(System.currentTimeMillis())

            val sb = StringBuilder()
            orderList.forEach(){
                sb.append("#${it.stOrder},")
            }

            val orderStr = sb.toString()

            TradeLogger.logRequestSuccess("order:${if (orderStr.isNotEmpty()) orderStr.substring(0, orderStr.length - 1) else orderStr}", "pending order", startTime)

        }, onFailure = {
            TradeLogger.logRequestError("-1", "pending order", startTime)
            isDataLoading = false
            pendingOrderListLiveData.postValue(System.currentTimeMillis())
        })
    }

    private fun stTradePositionCancel(position: Int) {
        val jsonObject = JsonObject()
        jsonObject.addProperty("portfolioId",UserManager.getPortfolioId())
        // The order is identified by its stOrder, read from orderList at the given position.
        jsonObject.addProperty("orderId",(orderList.getOrNull(position)?.stOrder) ?: "")

        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        tryRequest({
            ApiClient2.stTradingService().stTradePositionCancel(requestBody)
        }, onSuccess = {
            if ("200" != it?.code) {
                // A non-200 code only shows msg and posts nothing to pendingOrderCancelLiveData.
                ToastUtil.show(it?.msg)
                return@tryRequest
            }

            pendingOrderCancelLiveData.postValue("200")
            EventBus.getDefault().post("change_of_pending_order")

        }, showLoadingDialog = true)
    }


}
