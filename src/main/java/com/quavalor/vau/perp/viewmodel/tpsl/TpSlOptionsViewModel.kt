/*
 * Sends take-profit and stop-loss edits, placements and cancellations for perpetual orders and
 * positions to the trading API, and turns each outcome into UI events. dispatch routes each
 * TpSlEditResult variant to one request method, and each method goes through requestNetDefaults
 * with loading shown and error toasts turned off. On success the server message is toasted, a
 * PerpDelayTask is posted, and most methods also report the click and emit true. Edit and place
 * outcomes go to tpSlEditResultFlow, and single cancellations go to cancelTpSlOrderResultFlow only
 * when isEmit is set. Batch cancellation emits only the delay task.
 */
package com.quavalor.vau.perp.viewmodel.tpsl

import com.quavalor.logger.utils.getJson
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitTpSlEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderChangeStopRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderChangePlanPriceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTiggerTpSlEditRequest
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.perp.bean.TpSlEditResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AppContainer
import unnamed.DelayType
import unnamed.ItemCollector
import unnamed.Logger4
import unnamed.PerpDelayTask
import unnamed.ToastHelper
import unnamed.TpSlClickReporter
import unnamed.asFlow
import unnamed.createEventFlow
import unnamed.getViewModelCoroutineScope
import unnamed.launch
import unnamed.map
import unnamed.pairOf
import unnamed.perpetualTradeApi
import unnamed.post
import unnamed.requestNetDefaults

class TpSlOptionsViewModel : BaseViewModel() {

    companion object {
        const val TAG = "TpSlOptionsModel"
        /**
         * Extra buffer slots for delay-task events, so that several successful calls in a row can
         * queue their tasks.
         */
        private const val DELAY_TASK_EVENT_BUFFER = 8
    }

    init {
        // Runs on every construction of this view model, before any request method can report a
        // click.
        TpSlClickReporter.initialize()
    }

    /**
     * Fed only by postDelayTask, which every request method calls after a successful response with
     * its own DelayType. It is created with a replay of 0.
     */
    private val _delayTaskEvents =
        createEventFlow<PerpDelayTask>(replay = 0, extraBufferCapacity = DELAY_TASK_EVENT_BUFFER)
    val delayTaskEvents = _delayTaskEvents.asFlow()
    /**
     * Carries true or false for limit, plan and position edits and for placements; placements emit
     * only when their isEmit is true.
     */
    private val _tpSlEditResultFlow =
        createEventFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
    val tpSlEditResultFlow: ItemCollector<Boolean> = _tpSlEditResultFlow.asFlow()
    /**
     * Written only by privateStopOrderCancelApi, and only when isEmit is true, which dispatch sets
     * for CancelPosition.
     */
    private val _cancelTpSlOrderResultFlow =
        createEventFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
    val cancelTpSlOrderResultFlow: ItemCollector<Boolean> = _cancelTpSlOrderResultFlow.asFlow()

    fun dispatch(result: TpSlEditResult) {
        // The when statement has one branch per result variant. CancelPosition passes isEmit =
        // true so its outcome reaches cancelTpSlOrderResultFlow. PositionPartEdit forwards its own
        // emitted flag, while PositionAllEdit relies on the default of true.
        when (result) {
            is TpSlEditResult.LimitOrderEdit -> privateLimitOrderChangePriceApi(result.request)
            is TpSlEditResult.PlanOrderEdit -> privatePlanOrderChangeStopApi(result.request)
            is TpSlEditResult.CancelPosition -> privateStopOrderCancelApi(result.stopPlanOrderId, true)
            is TpSlEditResult.EditPositionEntire -> privateStopOrderChangePlanPriceApi(result.request)
            is TpSlEditResult.EditPositionPartial -> privateStopOrderChangePlanOrderApi(result.request)
            is TpSlEditResult.PositionPartEdit -> privateStopOrderPlaceApi(result.request, isEmit = result.emitted)
            is TpSlEditResult.PositionAllEdit -> privateStopOrderPlaceApi(result.request)
        }
    }

    /**
     * Toasts the server message only when it is non-blank after trimming. A message of "  " trims
     * to "" and shows nothing, and no fallback text is shown here.
     */
    private fun showServerMessageOrRequestFailed(response: ApiResponse<*>) {
        response.message().trim().takeIf { it.isNotEmpty() }?.let { ToastHelper.show(it) }
    }

    fun postDelayTask(task: PerpDelayTask) {
        // Emitting from a launched coroutine lets the non-suspending response callbacks below post
        // tasks.
        getViewModelCoroutineScope().launch { _delayTaskEvents.emit(task) }
    }

    fun privateLimitOrderChangePriceApi(request: PerpLimitTpSlEditRequest) {
        // A null orderId becomes "". The symbol is then looked up in the limit-order cache before
        // the request, so the report uses the value cached at call time. A missing order reports
        // an empty symbol.
        val orderId = request.orderId.orEmpty()
        val symbol = AppContainer.perpetualCache().limitOrderCache()
            .findLimitOrder(orderId)?.symbol.orEmpty()
        requestNetDefaults(
            requestBlock = { perpetualTradeApi().changeStopOrderPrice(request) },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privateStopOrderChangePriceApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    TpSlClickReporter.report(
                        "api/v1/private/stoporder/change_price",
                        symbol,
                        orderId,
                        "limit"
                    )
                    // The LIMIT_ORDER delay type is specific to this method; the position-level
                    // methods below use POSITION_AND_TP_SL.
                    postDelayTask(PerpDelayTask.create(DelayType.LIMIT_ORDER))
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(true)
                    }
                } else {
                    // A response that is not a success gets the server message and a false result,
                    // so the UI can react even though error toasts are off.
                    showServerMessageOrRequestFailed(response)
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(false)
                    }
                }
            },
            onError = {
                logInfo("privateLimitOrderChangePriceApi error: ${it.message}")
                getViewModelCoroutineScope().launch {
                    // On a request error only a log and a false result follow; no toast is shown
                    // from this branch.
                    _tpSlEditResultFlow.emit(false)
                }
            },
            showLoading = true,
            showErrorToast = false
        )
    }

    /**
     * 改变计划单止盈止损接口
     */
    fun privatePlanOrderChangeStopApi(request: PerpPlanOrderChangeStopRequest) {
        requestNetDefaults(
            requestBlock = { perpetualTradeApi().changePlanOrderStop(request) },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privatePlanOrderChangeStopApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    // Unlike the other edit methods, the symbol here comes from the request itself
                    // rather than from a cache. A null planOrderId is reported as "".
                    val symbol = request.symbol.orEmpty()
                    val planOrderId = request.planOrderId?.toString().orEmpty()
                    TpSlClickReporter.report(
                        "api/v1/private/planorder/change_stop",
                        symbol,
                        planOrderId,
                        "plan"
                    )
                    // The TRIGGER_ORDER delay type is used only by this method.
                    postDelayTask(PerpDelayTask.create(DelayType.TRIGGER_ORDER))
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(true)
                    }
                } else {
                    showServerMessageOrRequestFailed(response)
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(false)
                    }
                }
            },
            onError = {
                logInfo("privatePlanOrderChangeStopApi error: ${it.message}")
                getViewModelCoroutineScope().launch {
                    _tpSlEditResultFlow.emit(false)
                }
            },
            showLoading = true,
            showErrorToast = false
        )
    }

    /**
     * 批量取消止盈止损接口
     */
    fun privateStopOrderCancelAllApi(allOrders: List<PerpTPSLOrderData>) {
        // An empty list sends no request, shows no loading and posts no delay task.
        if (allOrders.isEmpty()) return
        // Each order becomes a one-key map holding its id under stopPlanOrderId, and the list is
        // serialized with getJson into an application/json body. Two orders therefore give a list
        // of two one-key maps.
        val request = getJson(allOrders.map { map(pairOf("stopPlanOrderId", it.id)) })
            .toRequestBody("application/json".toMediaType())

        requestNetDefaults(
            requestBlock = { perpetualTradeApi().cancelStopOrder(request) },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privateStopOrderCancelAllApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    // Batch cancellation posts the delay task but reports no click and emits on
                    // neither result flow.
                    postDelayTask(PerpDelayTask.create(DelayType.POSITION_AND_TP_SL))
                } else {
                    showServerMessageOrRequestFailed(response)
                }
            },
            onError = {
                logInfo("privateStopOrderCancelAllApi error: ${it.message}")
                hideLoading()
            },
            showLoading = true,
            showErrorToast = false
        )
    }

    /**
     * 条件仓位止盈止损取消接口
     */
    fun privateStopOrderCancelApi(stopPlanOrderId: Long, isEmit: Boolean = false) {
        requestNetDefaults(
            requestBlock = {
                val request = getJson(map(pairOf("stopPlanOrderId", stopPlanOrderId)))
                    .toRequestBody("application/json".toMediaType())
                perpetualTradeApi().cancelStopOrderSingle(request)
            },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privateStopOrderCancelApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    // The order is looked up only after a successful cancellation, by the id
                    // converted to a string. If the cache has no entry for that id, an empty
                    // symbol is reported.
                    val order = AppContainer.perpetualCache().tpSlOrderCache().findTpSlOrder(stopPlanOrderId.toString())
                    TpSlClickReporter.reportCancel(
                        "api/v1/private/stoporder/cancel_single",
                        order?.symbol.orEmpty(),
                        "tp_sl"
                    )
                    postDelayTask(PerpDelayTask.create(DelayType.POSITION_AND_TP_SL))
                    // The default isEmit of false leaves the cancel result flow silent for direct
                    // callers.
                    if (isEmit) {
                        getViewModelCoroutineScope().launch {
                            _cancelTpSlOrderResultFlow.emit(true)
                        }
                    }
                } else {
                    showServerMessageOrRequestFailed(response)
                    if (isEmit) {
                        getViewModelCoroutineScope().launch {
                            _cancelTpSlOrderResultFlow.emit(false)
                        }
                    }

                }
            },
            onError = {
                logInfo("privateStopOrderCancelApi error: ${it.message}")
                if (isEmit) {
                    getViewModelCoroutineScope().launch {
                        _cancelTpSlOrderResultFlow.emit(false)
                    }
                }
            },
            showLoading = true,
            showErrorToast = false
        )
    }

    /**
     * 修改条件仓位触发价接口
     */
    fun privateStopOrderChangePlanOrderApi(request: PerpTiggerTpSlEditRequest) {
        // The order id is used both to look up the symbol in the TP/SL cache and as the reported
        // id. A null id becomes "" in both places.
        val orderId = request.orderId.orEmpty()
        val symbol = AppContainer.perpetualCache().tpSlOrderCache()
            .findTpSlOrder(orderId)?.symbol.orEmpty()
        requestNetDefaults(
            requestBlock = { perpetualTradeApi().changeStopPlanOrder(request) },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privateStopOrderChangePlanOrderApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    TpSlClickReporter.report(
                        "api/v1/private/stoporder/change_plan_order",
                        symbol,
                        orderId,
                        "tp_sl"
                    )
                    // Position-level changes post POSITION_AND_TP_SL, the same delay type used by
                    // placement and cancellation.
                    postDelayTask(PerpDelayTask.create(DelayType.POSITION_AND_TP_SL))
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(true)
                    }
                } else {
                    showServerMessageOrRequestFailed(response)
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(false)
                    }
                }
            },
            onError = {
                logInfo("privateStopOrderChangePlanOrderApi error: ${it.message}")
                getViewModelCoroutineScope().launch {
                    _tpSlEditResultFlow.emit(false)
                }
            },
            showLoading = true,
            showErrorToast = false
        )
    }

    /**
     * 改变条件仓位止盈止损接口
     */
    fun privateStopOrderChangePlanPriceApi(request: PerpStopOrderChangePlanPriceRequest) {
        // stopPlanOrderId is converted to a string for the cache lookup and the report. If it is
        // null, both use "".
        val orderId = request.stopPlanOrderId?.toString().orEmpty()
        val symbol = AppContainer.perpetualCache().tpSlOrderCache()
            .findTpSlOrder(orderId)?.symbol.orEmpty()
        requestNetDefaults(
            requestBlock = { perpetualTradeApi().changePlanPrice(request) },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privateStopOrderChangePlanPriceApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    TpSlClickReporter.report(
                        "api/v1/private/stoporder/change_plan_price",
                        symbol,
                        orderId,
                        "tp_sl"
                    )
                    postDelayTask(PerpDelayTask.create(DelayType.POSITION_AND_TP_SL))
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(true)
                    }
                } else {
                    showServerMessageOrRequestFailed(response)
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(false)
                    }
                }
            },
            onError = {
                logInfo("privateStopOrderChangePlanPriceApi error: ${it.message}")
                getViewModelCoroutineScope().launch {
                    _tpSlEditResultFlow.emit(false)
                }
            },
            showLoading = true,
            showErrorToast = false
        )
    }

    /**
     * 设置条件仓位止盈止损接口
     */
    fun privateStopOrderPlaceApi(request: PerpStopOrderPlaceRequest, isEmit: Boolean = true) {
        // The symbol is found in the position cache by positionId before the request. If no
        // position matches, an empty symbol is reported.
        val symbol = AppContainer.perpetualCache().positionCache().findPosition(request.positionId)?.symbol.orEmpty()
        requestNetDefaults(
            requestBlock = { perpetualTradeApi().placeStopOrder(request) },
            successBlock = { response: ApiResponse<Any?> ->
                logInfo("privateStopOrderPlaceApi success: $response")
                if (response.isSuccess) {
                    ToastHelper.post(response.message())
                    TpSlClickReporter.report(
                        "api/v1/private/stoporder/place",
                        symbol,
                        request.positionId?.toString().orEmpty(),
                        "position"
                    )
                    postDelayTask(PerpDelayTask.create(DelayType.POSITION_AND_TP_SL))
                    // When isEmit is false, for example for a PositionPartEdit whose emitted flag
                    // is false, success still toasts, reports and posts the delay task but emits
                    // nothing.
                    if (isEmit) {
                        getViewModelCoroutineScope().launch {
                            _tpSlEditResultFlow.emit(true)
                        }
                    }
                } else {
                    showServerMessageOrRequestFailed(response)
                    // The same isEmit check applies on failure, so a non-emitting call gives no
                    // result event in any outcome.
                    if (isEmit) {
                        getViewModelCoroutineScope().launch {
                            _tpSlEditResultFlow.emit(false)
                        }
                    }
                }
            },
            onError = {
                logInfo("privateStopOrderPlaceApi error: ${it.message}")
                if (isEmit) {
                    // On a request error, only calls with isEmit set receive a false result; the
                    // rest are only logged.
                    getViewModelCoroutineScope().launch {
                        _tpSlEditResultFlow.emit(false)
                    }
                }

            },
            showLoading = true,
            showErrorToast = false
        )
    }

    private fun logInfo(message: String) {
        // Logs under TAG only when Logger4 allows it. The caller has already built the message
        // string either way.
        if (Logger4.isLoggable()) Logger4.logInfoWithTagAndFlag(TAG, message)
    }
}
