/*
 * Keeps an in-memory list of pending orders for the logged-in account, loaded from the trade
 * service and then edited locally. loadPendingOrderList runs a coroutine that checks login,
 * suspends on tradeOrderPendingList until a request callback yields a Pair of response code and
 * optional list, and then hands the list to handleRequestResult. handleRequestResult replaces the
 * contents of originOrderList and posts it to both LiveData. The delete, modify and insert methods
 * edit that same list in place and post only the count LiveData. Each load fills one loggerData
 * map with timing, status and error fields and sends it to TraceLogger.
 */
package com.quavalor.vau.business.trade.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.business.init.bean.ShareOrderData
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.DeviceInfo
import unnamed.EventLiveData
import unnamed.LogUtils
import unnamed.RequestLauncher
import unnamed.TimeCostLog
import unnamed.TraceLogger
import unnamed.UserInfoHolder
import androidx.lifecycle.MutableLiveData

class GlobalPendingOrderViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "GlobalPendingOrderViewModel"
    }

    /**
     * 全局挂单列表
     */
    private var originOrderList: CopyOnWriteArrayList<ShareOrderData> = CopyOnWriteArrayList()

    /**
     * Posted only by handleRequestResult and cleanPendingList, so its observers see full reloads
     * and clears, not single-order edits.
     */
    private val _pendingListLiveData = MutableLiveData<CopyOnWriteArrayList<ShareOrderData>>()

    /**
     * "挂单" 总数
     */
    private val _pendingCountLiveData =
        MutableLiveData<CopyOnWriteArrayList<ShareOrderData>>(CopyOnWriteArrayList())

    /**
     * Posted on every change to originOrderList, including insert, modify and delete; the value is
     * the same list object each time, not a copy.
     */
    val pendingCountLiveData: LiveData<CopyOnWriteArrayList<ShareOrderData>> =
        _pendingCountLiveData

    val pendingListLiveData: LiveData<CopyOnWriteArrayList<ShareOrderData>> = _pendingListLiveData

    /**
     * Set to true in both the success and the error callback of the request, before the
     * cancellation check, so it is posted even when the waiting coroutine was cancelled.
     */
    private val _loadFinish = EventLiveData<Boolean>()

    val loadFinish: LiveData<Boolean>
        get() = _loadFinish

    /**
     * Logs a start event and then loads asynchronously in viewModelScope; the result arrives only
     * through the LiveData fields, not as a return value.
     */
    fun loadPendingOrderList() {

        LogUtils.log(TAG, "开始加载挂单列表...")
        val eventid = DeviceInfo.createEventId()
        val startTimestamp = System.currentTimeMillis()
        val loggerData = mutableMapOf<String, Any>(
            "eventid" to eventid,
            "event" to "trade_pending_list",
            "business_path" to "android_trade_cfds",
            "api_url" to "api/trade/order/getList",
            "api_status" to "start"
        )

        TraceLogger.logInfo(loggerData.toString(), TAG)

        viewModelScope.launch {
            // With no login or an empty account, no request is sent and handleRequestResult(null)
            // clears the list, so observers receive an empty list.
            if (!UserInfoHolder.isLogin() ||
                TextUtils.isEmpty(UserInfoHolder.getAccount())
            ) {
                handleRequestResult(null)
                val cost = System.currentTimeMillis() - startTimestamp
                loggerData["api_time"] = cost
                loggerData["api_status"] = "failed"
                loggerData["error_msg"] = "no login"
                TraceLogger.logError(loggerData.toString(), TAG)
                return@launch
            }
            loggerData["account"] = UserInfoHolder.getAccount()
            //debug log
            TimeCostLog.start("eventid:$eventid", "pending order", startTimestamp)
            // Suspends until a request callback resumes it; the code is "-1" when the request
            // itself failed with an error.
            val response = tradeOrderPendingList(eventid, startTimestamp, loggerData)
            val code = response.first
            val orderList = response.second

            LogUtils.log(TAG, "处理数据 first: $code, size:${orderList?.size}, second:${orderList}")

            // A null list means failure; handleRequestResult(null) still runs, so a failed load
            // empties the current list instead of keeping the old orders.
            if (orderList == null) {
                TimeCostLog.fail("eventid:$eventid", code, "check pending order", startTimestamp)
                loggerData["api_time"] = System.currentTimeMillis() - startTimestamp
                loggerData["api_status"] = "failed"
                loggerData["error_msg"] = "orderList is null"
                TraceLogger.logError(loggerData.toString(), TAG)
                handleRequestResult(orderList)
                return@launch
            }

            // Orders "A" and "B" give "#A,#B,", which is trimmed below to "#A,#B"; an empty list
            // gives "" and skips the substring call.
            val orderString = buildString {
                orderList.forEach {
                    append("#" + it.orderId)
                    append(",")
                }
            }
            val order = if (orderString.isNotEmpty()) {
                orderString.substring(0, orderString.length - 1)
            } else
                ""
            //debug log
            TimeCostLog.success("eventid:$eventid order:$order", "check pending order", startTimestamp)
            loggerData["api_time"] = System.currentTimeMillis() - startTimestamp
            loggerData["api_status"] = "success"
            loggerData["order"] = order
            TraceLogger.logInfo(loggerData.toString(), TAG)
            handleRequestResult(orderList)
        }
    }

    /**
     * Turns the callback-style RequestLauncher call into a suspending call; a successful response
     * with null data resumes with an empty list, and every failure resumes with a null list.
     */
    private suspend fun tradeOrderPendingList(
        eventid: String,
        startTimestamp: Long,
        loggerData: MutableMap<String, Any>
    ) = suspendCancellableCoroutine<Pair<String, List<ShareOrderData>?>> { requestTask ->
        val requestBody = JsonObject().apply {
            // The request body is JSON holding the current account and token, read at call time.
            addProperty("account", UserInfoHolder.getAccount())
            addProperty("token", UserInfoHolder.getToken())
        }.toString()
            .toRequestBody("application/json".toMediaType())

        // The view model itself is passed as the first argument; block performs the network call,
        // and exactly one of onSuccess and onError handles its outcome.
        RequestLauncher.launchRequest(
            this,
            block = {
                ApiClient.getTradeService()
                    .fetchPendingOrderList(UserInfoHolder.getRequestHeader(), eventid, requestBody)
            },
            onSuccess = { response ->
                _loadFinish.postValue(true)
                if (requestTask.isCancelled) {
                    // Once the caller is cancelled, the continuation is not resumed and nothing
                    // else in onSuccess runs.
                    return@launchRequest run {}
                }

                if ("205001" == response.code()) {
                    //debug log
                    val cost = System.currentTimeMillis() - startTimestamp
                    // Code "205001" is checked before isSuccess and logged with error_code
                    // "205001", while other unsuccessful responses log error_code "-1"; both
                    // resume with a null list.
                    loggerData["api_time"] = cost
                    loggerData["api_status"] = "failed"
                    loggerData["error_code"] = "205001"
                    loggerData["error_msg"] = response.message()
                    TraceLogger.logError(loggerData.toString(), TAG)
                    requestTask.resume(
                        Pair(response.code(), null)
                    )
                    LogUtils.log(
                        TAG,
                        "非跟单-挂单列表...失败  code:${response.code()}"
                    )
                    return@launchRequest run {}
                }

                if (!response.isSuccess) {
                    // Any other unsuccessful response resumes with its own code and a null list.
                    LogUtils.log(
                        TAG,
                        "非跟单-挂单列表...失败  code:${response.code()}"
                    )
                    //debug log
                    val cost = System.currentTimeMillis() - startTimestamp
                    loggerData["api_time"] = cost
                    loggerData["api_status"] = "failed"
                    loggerData["error_code"] = "-1"
                    loggerData["error_msg"] = response.message()
                    TraceLogger.logError(loggerData.toString(), TAG)
                    requestTask.resume(
                        Pair(response.code(), null)
                    )
                    return@launchRequest run {}
                }
                LogUtils.log(
                    TAG,
                    "非跟单-挂单列表...成功"
                )
                requestTask.resume(
                    Pair(response.code(), response.data ?: arrayListOf())
                )
            },
            onError = {
                _loadFinish.postValue(true)
                //debug log
                val cost = System.currentTimeMillis() - startTimestamp
                loggerData["api_time"] = cost
                loggerData["api_status"] = "failed"
                loggerData["error_msg"] = "$it"
                TraceLogger.logError(loggerData.toString(), TAG)
                if (requestTask.isCancelled) {
                    // The error is written to TraceLogger before this check, so it is logged even
                    // when the result is dropped.
                    return@launchRequest run {}
                }
                LogUtils.log(
                    TAG,
                    "非跟单-挂单列表...error"
                )
                requestTask.resume(
                    Pair("-1", null)
                )
            }
        )
    }

    /**
     * Matches the first order with the same orderId; returns false without posting when none
     * exists.
     */
    fun deletePendingOrder(orderId: String): Boolean {

        var removeIndex = originOrderList.indexOfFirst {
            it.orderId == orderId
        }

        if (removeIndex < 0) {
            return false
        }
        originOrderList.removeAt(removeIndex)
        _pendingCountLiveData.postValue(originOrderList)
        return true
    }

    fun modifyPendingOrder(orderData: ShareOrderData): Boolean {

        val index = originOrderList.indexOfFirst {
            it.orderId == orderData.orderId
        }
        if (index == -1) {
            return false
        }

        // Replacing at the same index keeps the order's position, so an edited order stays where
        // it was shown.
        originOrderList.removeAt(index)
        originOrderList.add(index, orderData)
        _pendingCountLiveData.postValue(originOrderList)
        return true
    }

    /**
     * Rejects an order whose orderId is already present and returns false; new orders go to the
     * front, so index 0 is the newest.
     */
    fun insertPendingOrder(orderData: ShareOrderData): Boolean {

        val index = originOrderList.indexOfFirst {
            it.orderId == orderData.orderId
        }
        LogUtils.log(TAG, "insertPendingOrder orderId:${orderData.orderId}, index:$index")
        if (index >= 0) {
            return false
        }
        originOrderList.add(0, orderData)
        _pendingCountLiveData.postValue(originOrderList)
        return true
    }

    /**
     * Null and empty input both leave originOrderList empty; clearing first drops anything
     * inserted locally since the last load.
     */
    private fun handleRequestResult(orderList: List<ShareOrderData>?) {

        originOrderList.clear()

        if (!orderList.isNullOrEmpty()) {
            originOrderList.addAll(orderList)
        }

        _pendingListLiveData.postValue(originOrderList)
        _pendingCountLiveData.postValue(originOrderList)
    }

    /**
     * Empties the list and notifies both LiveData, as a failed load does.
     */
    public fun cleanPendingList() {

        originOrderList.clear()

        _pendingListLiveData.postValue(originOrderList)
        _pendingCountLiveData.postValue(originOrderList)
    }

    /**
     * Returns the live list itself, so changes made by the caller alter the stored orders without
     * posting to either LiveData.
     */
    public fun getPendingOrderList(): MutableList<ShareOrderData> {

        return originOrderList
    }
}
