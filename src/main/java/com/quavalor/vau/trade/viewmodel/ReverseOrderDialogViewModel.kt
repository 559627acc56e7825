/*
 * Drives the reverse-open dialog for one held position: it checks that the position still exists
 * and sends a reverse-open request for it. checkPositionExist looks the id up in the local order
 * cache and emits on notExistFlow only when the order is missing. tradePositionReverseOpenPosition
 * builds a JSON body from mainOrderData, so that field must be set before calling it. Each
 * response branch shows messages, dismisses the dialog or posts the successful response, and logs
 * start, failure or success under one event id.
 */
package com.quavalor.vau.trade.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.trade.bean.ReverseOpenPositionData
import com.quavalor.vau.common.net.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.AppInfo
import unnamed.AuthenticationInfo
import unnamed.CustomBigDecimal
import unnamed.EventLiveData
import unnamed.TradeEventLogger as OrderTracker
import unnamed.PerpetualManager
import unnamed.ProductType
import unnamed.ViewModelScopes
import unnamed.intOrDefault
import unnamed.orNull
import unnamed.requestNet
import unnamed.stringOrDefault

/**
 * 反向开仓弹窗 ViewModel
 */
class ReverseOrderDialogViewModel : BaseViewModel() {

    /**
     * Holds the latest existence check so that a new call can cancel the previous one before
     * starting another.
     */
    private var checkExistJob: Job? = null

    var mainOrderData: PositionOrderData? = null                // 主订单数据

    /**
     * Starts as an empty string, which findOrder treats as missing, so checkPositionExist emits
     * true until a real id is assigned.
     */
    var mainOrderId: String? = ""      // 主订单id

    /** 是否已经收到通知*/
    var isReceiptNotification = true

    val tradePositionReverseOpenPositionLiveData =
        EventLiveData<ApiResponse<ReverseOpenPositionData?>?>()  // 反向开仓

    /**
     * Each post carries the current time in milliseconds as its payload.
     */
    val dismissDialogLiveData = EventLiveData<Long>()

    /** 订单不存在事件 */
    private val _notExistFlow = MutableSharedFlow<Boolean>()
    val notExistFlow: SharedFlow<Boolean> = _notExistFlow.asSharedFlow()

    /**
     * 按订单id查找持仓订单
     * @return 订单id为空或未找到时返回null
     */
    private fun findOrder(orderId: String?): PositionOrderData? {
        // Null and empty ids are both answered with null without reaching the cache.
        if (orderId.isNullOrEmpty()) return null
        return PerpetualManager.orderCache().ordersStore().getOrderById(orderId)
    }

    fun checkPositionExist() {
        // Cancelling first means only the most recent call can emit, even if calls come faster
        // than the lookups finish.
        checkExistJob?.cancel()
        checkExistJob = ViewModelScopes.getViewModelCoroutineScope(this).launch(Dispatchers.IO) {
            // The flow is only ever given true; when the order is found, nothing is emitted.
            val isNotExist = findOrder(mainOrderId) == null
            if (isNotExist) {
                // With no replay and no buffer, this emit is dropped if no collector is subscribed
                // at that moment.
                _notExistFlow.emit(true)
            }
        }
    }

    /**
     * 反向开仓
     */
    fun tradePositionReverseOpenPosition(productType: ProductType) {
        tradeOrdersReversePositionV2(productType)
        // This is logged once the request has been handed to tradeOrdersReversePositionV2, so it
        // is not tied to any of the outcome branches there.
        Analytics.logReverseClick()
    }

    /**
     * 反向开仓
     */
    private fun tradeOrdersReversePositionV2(pathType: ProductType) {
        // The same event id and start time go to the start, failure and success tracker calls, so
        // those events for one attempt can be matched up.
        val eventid = AppInfo.generateEventId()
        val startMs = System.currentTimeMillis()
        // Order type "0" takes its value from ask and any other type from bid; the request price
        // below makes the same choice.
        val tPrice = if ("0" == mainOrderData?.orderType) {
            // The value kept is the comparison result itself, not the price, and only when that
            // result is positive; otherwise it is null and falls to the default.
            mainOrderData?.ask?.let { it1 ->
                CustomBigDecimal.compare(it1, "0").takeIf { it2 -> (it2 > 0) }
            }
        } else {
            mainOrderData?.bid?.let { it1 ->
                CustomBigDecimal.compare(it1, "0").takeIf { it2 -> (it2 > 0) }
            }
        }.intOrDefault(0).toString()

        requestNet(
            {
                OrderTracker.trackReverseStart(
                    eventid,
                    pathType,
                    mainOrderData?.symbol ?: "",
                    mainOrderData?.orderId ?: "",
                    tPrice,
                )
                val jsonObject = JsonObject()
                // The account id and the current millisecond time are joined as strings, so the
                // reference changes with each request.
                jsonObject.addProperty(
                    "referenceId",
                    AuthenticationInfo.getAccountId() + System.currentTimeMillis()
                )
                jsonObject.addProperty("account", AuthenticationInfo.getAccountId())
                jsonObject.addProperty("positionId", mainOrderData?.orderId)
                jsonObject.addProperty(
                    "price",
                    if ("0" == mainOrderData?.orderType) {
                        mainOrderData?.ask.stringOrDefault("0")
                    } else {
                        mainOrderData?.bid?.stringOrDefault("0")
                    }
                )
                jsonObject.addProperty("checkDelay", "0")
                jsonObject.addProperty("lastTime", mainOrderData?.lasttime)
                jsonObject.addProperty("source", 101)
                ApiClient.tradeService().reverseOpenPosition(
                    jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
                )
            },
            { response: ApiResponse<ReverseOpenPositionData?> ->
                if ("201004" == response.code()) {
                    showFailedMessage(response.message())
                    ViewModelScopes.getViewModelCoroutineScope(this@ReverseOrderDialogViewModel).launch {
                        // The message is shown first and the dialog closes two seconds later,
                        // unlike the generic failure, which closes it at once.
                        delay(2000)
                        dismissDialogLiveData.setValue(System.currentTimeMillis())
                    }
                    OrderTracker.trackReverseFailed(
                        eventid,
                        pathType,
                        mainOrderData?.symbol ?: "",
                        mainOrderData?.orderId ?: "",
                        tPrice,
                        startMs,
                        "201004",
                        response.message()
                    )
                } else if (!response.isSuccess) {
                    showFailedMessage(response.message())
                    dismissDialogLiveData.value = System.currentTimeMillis()
                    OrderTracker.trackReverseFailed(
                        eventid,
                        pathType,
                        mainOrderData?.symbol ?: "",
                        mainOrderData?.orderId ?: "",
                        tPrice,
                        startMs,
                        null,
                        response.message()
                    )
                } else if (response.data?.closeOrderStatus == false) {
                    // The call succeeded, but the position was not closed, so a message is shown
                    // and the dialog is left open without posting the response.
                    showFailedMessage(response.message().orNull())
                    OrderTracker.trackReverseFailed(
                        eventid,
                        pathType,
                        mainOrderData?.symbol ?: "",
                        mainOrderData?.orderId ?: "",
                        tPrice,
                        startMs,
                        null,
                        "closeOrderStatus is false"
                    )
                } else {
                    OrderTracker.trackReverseSuccess(
                        eventid,
                        pathType,
                        mainOrderData?.symbol ?: "",
                        mainOrderData?.orderId ?: "",
                        tPrice,
                        startMs
                    )
                    // Only this branch posts the response to observers.
                    tradePositionReverseOpenPositionLiveData.setValue(response)
                }
            },
            {
                // The error callback restores the flag and logs the throwable's message, but it
                // neither shows a message nor dismisses the dialog.
                isReceiptNotification = true
                OrderTracker.trackReverseFailed(
                    eventid,
                    pathType,
                    mainOrderData?.symbol ?: "",
                    mainOrderData?.orderId ?: "",
                    tPrice,
                    startMs,
                    null,
                    it.message
                )
            },
            true
        )
    }
}
