/*
 * Runs the card payment password step. `initialize` first checks the device report result. On
 * failure it sets `verifyResult` after a 2-second delay. On success it starts two sibling
 * coroutines, a countdown and a verify-state poll, and whichever reaches a final result first
 * cancels the other. `orderSubmitApi` and `orderRejectApi` act on the order stored in `uiState`.
 * `onCleared` stops both coroutines and emits a completion event for that order.
 */
package com.quavalor.vau.wallet.card.auth

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AesCipher
import unnamed.ApiClient
import unnamed.CardPayCompleteEvent
import unnamed.CardPayPwdUiState
import unnamed.FlowCache
import unnamed.Logger
import unnamed.ToastHelper
import unnamed.requestNet

/**
 * 卡授权密码页VM
 * CardPayPwdViewModel.kt
 */
internal class CardPayPwdViewModel : BaseViewModel() {

    /**
     * Every change goes through `updateState`, so other fields are kept while the changed ones are
     * replaced.
     */
    private val _uiState = MutableStateFlow(CardPayPwdUiState())
    val uiState: StateFlow<CardPayPwdUiState> = _uiState.asStateFlow()

    /**
     * Seconds left in the countdown. It keeps its last value if the countdown is cancelled.
     */
    private val _countdownTime = MutableStateFlow(0)
    val countdownTime: StateFlow<Int> = _countdownTime

    /**
     * Set by `proceedWithAuthentication` and cleared by `cleanupJobs`. The countdown cancels the
     * poll when it runs out, and a final poll result or a successful submit cancels the countdown.
     */
    private var timeoutJob: Job? = null
    private var pollingJob: Job? = null
    /**
     * `MutableStateFlow.update` may call `block` more than once under contention, so `block`
     * should only build a copy.
     */
    private fun updateState(block: (CardPayPwdUiState) -> CardPayPwdUiState) {
        _uiState.update { block(it) }
    }

    /**
     * The order is saved in state before branching, because submit, reject and notify read the
     * order number from `uiState` rather than from `params`.
     */
    fun initialize(params: CardPayPwdParams) {
        val success = params.success
        val code = params.code
        val result = params.data
        val order = params.order

        updateState { it.copy(isLoading = true, order = order) }
        viewModelScope.launch {
            when {
                // A false `success` or a null `data` counts as an API failure. Past this branch,
                // `result` is known to be non-null.
                !success || result == null -> {
                    handleDeviceReportApiFailure(code)
                }

                result.status != "0" -> {
                    handleDeviceReportStatusFailure(result.status)
                }

                else -> {
                    proceedWithAuthentication(order)
                }
            }
        }
    }

    private suspend fun handleDeviceReportApiFailure(code: String?) {
        delay(2000)
        // For example, code "72003" gives 2, "72004" gives 4, and null or any other code gives 3.
        val result = when (code) {
            "72003" -> 2
            "72004" -> 4
            else -> 3
        }
        updateState { it.copy(isLoading = false, verifyResult = result) }
    }

    private suspend fun handleDeviceReportStatusFailure(status: String?) {
        delay(2000)
        // Only status "1" gives 2. Every other status, including null, gives 4.
        val result = when (status) {
            "1" -> 2
            else -> 4
        }
        updateState { it.copy(isLoading = false, verifyResult = result) }
    }

    private fun proceedWithAuthentication(order: CardPayOrderData) {
        // Cancels any countdown or poll from an earlier call, so a repeated `initialize` never
        // leaves two of them running.
        cleanupJobs()
        viewModelScope.launch {
            timeoutJob = launch { handleOrderTimeout(order) }
            pollingJob = launch { handleOrderVerification(order) }
        }
    }

    private suspend fun handleOrderTimeout(order: CardPayOrderData) {
        // The difference is used as milliseconds, for example `expireAt` 1000300000 and
        // `serverTime` 1000000000 give 300000. A missing field or a non-positive difference falls
        // back to 240000.
        val timeoutMs = order.expireAt?.let { expireAt ->
            order.serverTime?.let { serverTime ->
                (expireAt - serverTime).takeIf { it > 0 } ?: 240000L
            }
        } ?: 240000L

        executeTimeout(timeoutMs)
        // Reached only if the countdown finishes without being cancelled. Its result then
        // overrides the poll.
        pollingJob?.cancel()
        updateState { it.copy(isLoading = false, verifyResult = 4) }
    }

    private suspend fun executeTimeout(timeoutMs: Long) {
        // Integer division drops any remainder, so 240000 gives 240 ticks and 1500 gives 1.
        val countdownSeconds = (timeoutMs / 1000).toInt()
        _countdownTime.value = countdownSeconds
        for (i in countdownSeconds downTo 1) {
            delay(1000)
            _countdownTime.value = _countdownTime.value - 1
        }
    }

    private suspend fun handleOrderVerification(order: CardPayOrderData) {
        val result = looperOrderVerifyState(orderNo = order.orderNo)
        // Poll result -2 becomes 4 and 4 becomes 2. Any other method number gives null, which
        // clears `verifyResult` and leaves the countdown running.
        val newResult = when (result) {
            -2 -> 4
            4 -> 2
            else -> null
        }
        if (newResult != null) timeoutJob?.cancel()
        updateState { it.copy(isLoading = false, verifyResult = newResult) }
    }

    /**
     * Queries once, then again every second while `verifyMethod` is -1. A non-success response
     * returns -2 for code "72004" and 4 otherwise. Missing data and thrown exceptions also return
     * 4.
     */
    private suspend fun looperOrderVerifyState(orderNo: String?): Int {
        return try {
            var req = mapOf("orderNo" to orderNo)
            var data = ApiClient.cardService().queryVerifyState(GsonUtil.gson.toJsonTree(req).asJsonObject)
            while (true) {
                if (!data.isSuccess) return if (data.code() == "72004") -2 else 4

                val status = data.data?.verifyMethod ?: 4
                if (status != -1) return status

                delay(1000)
                req = mapOf("orderNo" to orderNo)
                data = ApiClient.cardService().queryVerifyState(GsonUtil.gson.toJsonTree(req).asJsonObject)
            }
            // The loop exits only through `return`, so this value is never produced.
            @Suppress("UNREACHABLE_CODE")
            4
        } catch (e: Exception) {
            Logger.logThrowable(e)
            4
        }
    }

    /**
     * Clears any earlier password error before sending. The password is AES-encrypted with
     * `AesCipher` before it goes into the request body.
     */
    fun orderSubmitApi(authPassword: String) {
        updateState { it.copy(isLoading = true, isSubmitting = true, isPasswordError = false) }

        requestNet(
            block = {
                val order = uiState.value.order
                val req = mapOf(
                    "orderNo" to order?.orderNo,
                    "verifyMethod" to 6,
                    "status" to 0,
                    // 加密密码
                    "authPassword" to AesCipher.encrypt(authPassword, "REPLACE_WITH_KEY"),
                    "authMethodCode" to 7
                )
                ApiClient.cardService().orderVerify(GsonUtil.gson.toJsonTree(req).asJsonObject)
            },
            onSuccess = { response ->
                if (response.isSuccess) {
                    // Only the countdown is stopped here. The poll keeps running and can still
                    // overwrite `verifyResult`.
                    timeoutJob?.cancel()
                    // A server result of 0 becomes 1, 1 becomes 2, and 2 becomes 4. Null or any
                    // other value becomes 3.
                    val result = when (response.data?.result) {
                        0 -> 1
                        1 -> 2
                        2 -> 4
                        else -> 3
                    }
                    updateState {
                        it.copy(isLoading = false, isSubmitting = false, verifyResult = result)
                    }
                } else {
                    // On a rejected password, `verifyResult` is left unchanged and the server
                    // message is both stored and shown.
                    val msg = response.message()
                    updateState {
                        it.copy(isLoading = false, isSubmitting = false, isPasswordError = true, passwordErrorMsg = msg)
                    }
                    // 显示错误 Toast 提示
                    ToastHelper.show(msg)
                }
            },
            onFailure = {
                updateState {
                    // A request failure only resets the busy flags and shows a generic retry
                    // message.
                    it.copy(isLoading = false, isSubmitting = false)
                }
                // 异常情况下显示错误提示
                ToastHelper.show(getString(R.string.please_try_again_later))
            }
        )
    }

    /**
     * Stops the countdown but not the poll. Every outcome sets `isRejecting`, and only a
     * non-success response shows the server message.
     */
    fun orderRejectApi() {
        timeoutJob?.cancel()
        requestNet(
            block = {
                val order = uiState.value.order
                val req = mapOf("orderNo" to order?.orderNo)
                ApiClient.cardService().orderReject(GsonUtil.gson.toJsonTree(req).asJsonObject)
            },
            onSuccess = { response ->
                // 成功和失败都会执行
                updateState { it.copy(isLoading = false, isRejecting = true) }
                if (!response.isSuccess) {
                    ToastHelper.show(response.message())
                }
            },
            onFailure = {
                // 异常情况：也更新 UI 状态
                updateState { it.copy(isLoading = false, isRejecting = true) }
            }
        )
    }

    fun notifyComplete() {
        val orderNo = uiState.value.order?.orderNo
        Logger.logDebugWithTag("CardPayPwdViewModel", "notifyComplete orderNo=$orderNo", true)
        // Emits nothing when there is no order. The return value of `tryEmit` is not checked.
        orderNo?.let { FlowCache.instance.tryEmit(CardPayCompleteEvent(it)) }
    }

    fun clearOrderData() {
        val orderNo = uiState.value.order?.orderNo
        Logger.logDebugWithTag("CardPayPwdViewModel", "clearOrderData orderNo=$orderNo", true)
        // After this, `notifyComplete`, including the call from `onCleared`, emits nothing, and
        // submit or reject send a null order number.
        updateState { it.copy(order = null) }
    }

    override fun onCleared() {
        super.onCleared()
        // 取消定时任务
        cleanupJobs()
        // Runs after the jobs are cancelled, so the completion event is sent when the ViewModel is
        // destroyed, unless the order was already cleared.
        notifyComplete()
    }

    private fun cleanupJobs() {
        timeoutJob?.cancel()
        pollingJob?.cancel()
        // Setting the fields to null makes later `?.cancel()` calls do nothing and drops
        // references to finished jobs.
        timeoutJob = null
        pollingJob = null
    }
}
