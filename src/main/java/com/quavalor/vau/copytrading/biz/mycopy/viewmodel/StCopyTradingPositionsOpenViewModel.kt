/*
 * Manages the open copy-trading positions screen: stopping a copied strategy, resuming a paused
 * one, and saving single user settings. The stop and resume methods follow the same sequence. They
 * build a shared event id, log a start event, and send the Ktor request through requestKmp. On
 * success they emit to a shared flow. On failure they show a toast. Both paths log their outcome
 * and duration to the same analytics loggers. A flow emits only on success, and without replay, so
 * a collector must already be subscribed to see the result.
 */
package com.quavalor.vau.copytrading.biz.mycopy.viewmodel

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.torrovo.kmp.network.ktor.model.copy.FollowDetailsData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AnalyticsLogger
import unnamed.ApiClient5
import unnamed.CopyEventLogger
import unnamed.DecimalMath
import unnamed.ReviewUtil
import unnamed.SensorsTracker
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UserData
import unnamed.UserSession
import androidx.lifecycle.MutableLiveData
import unnamed.getHttpService
import unnamed.ifNull
import unnamed.requestKmp
import unnamed.requestNet

class StCopyTradingPositionsOpenViewModel : BaseViewModel() {
    /**
     * Written only by stAccountRemoveFollowerKmp on success. It carries true when the stopped
     * strategy had no positions and false otherwise.
     */
    private val _stAccountRemoveFollowerFlow = MutableSharedFlow<Boolean>()
    val stAccountRemoveFollowerFlow = _stAccountRemoveFollowerFlow.asSharedFlow()


    private val _responsePauseOrResumeStrategyFlow =
        MutableSharedFlow<Boolean>()
    /**
     * Only stAccountResumeFollowingKmp emits here, and it always emits false after a successful
     * resume.
     */
    val responsePauseOrResumeStrategyFlow = _responsePauseOrResumeStrategyFlow.asSharedFlow()

    var ongoingTotalSize = MutableLiveData<Any>()

    /**
     * Maps isSuccess to the "success" or "failure" label, so the stop-copy outcome reaches
     * SensorsTracker as a string property with the target name and strategy id.
     */
    private fun sensorsCopyTradingStopCopyResult(targetName: String, strategyId: String, isSuccess: Boolean) {
        val properties = JSONObject().apply {
            put("submit_result", if (isSuccess) "success" else "failure")
            put("target_name", targetName)
            put("strategy_id", strategyId)
        }
        SensorsTracker.trackWithProperties("CopyTradingStopCopy_Result", properties)
    }
// region Kmp

    /**
     * 使用 Ktor/KMP 实现 停止跟单（移除跟单）接口 account/remove/follower/v2
     * - 成功回调时更新 _stAccountRemoveFollowerFlow（positions 为空 -> true，否则 false）
     */
    fun stAccountRemoveFollowerKmp(info: FollowDetailsData?) {
        // One event id goes into both the request and flowMark, so the server call and the
        // analytics entries can be matched to each other.
        val eventId = ThemeUtils.generateEventId()
        // 记录网络操作流程, 事件开始执行
        val flowMark =
            "copy trader:${ info?.strategyName ?: ""} eventid:$eventId"
        // Wall-clock time is used only for AnalyticsLogger. Durations for CopyEventLogger use
        // elapsedRealtime, which is monotonic and unaffected by clock changes.
        val start = System.currentTimeMillis()
        AnalyticsLogger.logStart(flowMark, "stop copy", start)

        // 性能埋点开始
        val netPerfStart = SystemClock.elapsedRealtime()
        // The start event is logged before the request, so a call that never returns still leaves
        // a record.
        CopyEventLogger.logMycopyStopResult(
            pageType = "account/remove/follower/v2",
            resultStatus = "start"
        )

        requestKmp(
            apiCall = {
                getHttpService().removeFollowerV2(
                    portfolioId = info?.portfolioId ?: "",
                    eventId = eventId
                )
            },
            onSuccess = { _, _ ->
                // 主线程：更新 Flow，errorType 取决于 positions 是否为空
                viewModelScope.launch {
                    // Missing info or missing positions count as size 0. For example, null or
                    // empty positions give errorType 0 and emit true, while 3 positions give 1 and
                    // emit false.
                    val errorType = if ((info?.positions?.size ?: 0) == 0) 0 else 1
                    _stAccountRemoveFollowerFlow.emit(errorType == 0)
                }

                if (DecimalMath.compare(info?.pnl, "0") == 1) {
                    // The review check runs only when comparing pnl with "0" returns 1, that is,
                    // only on a positive pnl.
                    ReviewUtil.checkStopLossReview()
                }
                sensorsCopyTradingStopCopyResult(info?.strategyName.ifNull(), info?.strategyId.ifNull(), true)
                // 记录网络操作流程, 事件执行完毕
                AnalyticsLogger.logSuccess(flowMark, "stop copy", start)
                CopyEventLogger.logMycopyStopResult(
                    pageType = "account/remove/follower/v2",
                    resultStatus = "success",
                    durationMs = SystemClock.elapsedRealtime() - netPerfStart
                )
            },
            onError = { errorCode, errorType, errorBody, throwable ->
                // 错误提示
                ToastHelper.show(errorCode)
                // 记录网络操作流程, 事件执行不成功
                AnalyticsLogger.logFailure(flowMark, errorType, "stop copy", start)
                sensorsCopyTradingStopCopyResult(info?.strategyName.ifNull(), info?.strategyId.ifNull(), false)
                CopyEventLogger.logMycopyStopResult(
                    pageType = "account/remove/follower/v2",
                    resultStatus = "failed_${errorType.ifBlank { "unknown" }}",
                    durationMs = SystemClock.elapsedRealtime() - netPerfStart,
                    errorMessage = errorCode
                )
            },
            isCanceledOnPause = true,
        )
    }

    fun stAccountResumeFollowingKmp(
        info: FollowDetailsData?,
    ) {
        // 组装请求体
        val paramObj = JsonObject().apply {
            // If info is null, the request is still sent, with an empty portfolioId next to the
            // copy account's id.
            addProperty("accountId", UserData.getInstance().getCopyAccount().getAccountId())
            addProperty("portfolioId", info?.portfolioId ?: "")
        }
        // The body is serialized once, before the request, so the lambda sends a fixed string and
        // is not affected by later changes to info.
        val bodyJson = paramObj.toString()
        val eventId = ThemeUtils.generateEventId()
        val flowMark = "copy trader:${info?.strategyName ?: ""} eventid:$eventId"
        val start = System.currentTimeMillis()
        AnalyticsLogger.logStart(flowMark, "resume copy", start)

        val netPerfStart = SystemClock.elapsedRealtime()
        CopyEventLogger.logMycopyResumeResult(
            pageType = "account/resume/following",
            resultStatus = "start"
        )

        // A blank errorType in the failure log falls back to "failed_unknown". The same rule
        // applies to the stop call.
        requestKmp(
            apiCall = {
                getHttpService().resumeFollowing(bodyJson, eventId)// 这里不需要查看返回结果
            },
            onSuccess = { _, _ ->
                viewModelScope.launch {
                    _responsePauseOrResumeStrategyFlow.emit(false)
                }
                AnalyticsLogger.logSuccess(
                    flowMark,
                    "resume copy",
                    start
                )
                CopyEventLogger.logMycopyResumeResult(
                    pageType = "account/resume/following",
                    resultStatus = "success",
                    durationMs = SystemClock.elapsedRealtime() - netPerfStart
                )
            },
            onError = { errorCode, errorType, errorBody, throwable ->
                ToastHelper.show(errorCode)
                AnalyticsLogger.logFailure(
                    flowMark,
                    errorType,
                    "resume copy",
                    start
                )
                CopyEventLogger.logMycopyResumeResult(
                    pageType = "account/resume/following",
                    resultStatus = "failed_${errorType.ifBlank { "unknown" }}",
                    durationMs = SystemClock.elapsedRealtime() - netPerfStart,
                    errorMessage = errorCode
                )
            },
            isCanceledOnPause = true
        )
    }

    /**
     * 保存用户配置项
     * - code：需要更新的用户配置项，如 us0018
     * - value：对应配置的取值
     */
    fun userSetItemsetApi(value: Int, code: String) {
        // The value is sent as an Int under "code" and "value" keys, built fresh for each call.
        val paramsMap = hashMapOf<String, Any>()
        paramsMap["code"] = code
        paramsMap["value"] = value
        requestNet(
            apiCall = {
                ApiClient5.getApiService().saveUserSetItem(paramsMap)
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    // Only us0003 and us0018 update the local session, and both are set to "1"
                    // whatever value was sent. Any other code is saved on the server alone. A
                    // failed response changes nothing locally, because no error handler is given.
                    if (code == "us0003") {
                        UserSession.setUs0003Value("1")
                    } else if (code == "us0018") {
                        UserSession.setUs0018Value("1")
                    }
                }
            }
        )

    }

    // endregion Kmp

}
