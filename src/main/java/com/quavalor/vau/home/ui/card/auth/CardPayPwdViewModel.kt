/*
 * Drives a card payment authorization screen through one UiState flow and a seconds countdown
 * flow. initialize takes the result of an earlier device-report step: a failure becomes a
 * resultCode after a two-second wait, while a clean status starts two sibling coroutines, one
 * counting down to the order's expiry and one polling the server's verify state. When the
 * countdown runs out it cancels the poller, and a decisive polling result cancels the countdown;
 * submit and reject also cancel the countdown. The held order supplies the orderNo for each
 * request and for the completion event.
 */
package com.quavalor.vau.home.ui.card.auth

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
import unnamed.ApiClient
import unnamed.CryptoUtil
import unnamed.EventBus
import unnamed.LogUtils
import unnamed.OrderCompleteEvent
import unnamed.RequestLauncher
import unnamed.ToastUtil

class CardPayPwdViewModel : BaseViewModel() {

    private val _uiState = MutableStateFlow<CardPayPwdUiState>(CardPayPwdUiState())
    val uiState: StateFlow<CardPayPwdUiState> = _uiState.asStateFlow()

    /**
     * Remaining seconds until expiry; only executeTimeout writes it, so it stays 0 until
     * authentication starts.
     */
    private val _countdownTime = MutableStateFlow(0)
    val countdownTime: StateFlow<Int> = _countdownTime

    /**
     * Handles for the two coroutines from proceedWithAuthentication, kept so cleanupJobs can
     * cancel both and submit or reject can cancel the countdown.
     */
    private var timeoutJob: Job? = null
    private var pollingJob: Job? = null

    /**
     * Jobs are cancelled before the event is posted; if clearOrderData ran earlier, order is null
     * and nothing is posted.
     */
    override fun onCleared() {
        super.onCleared()
        cleanupJobs()
        notifyComplete()
    }

    /**
     * Success with status "0" starts authentication, and a non-"0" status ends with a resultCode.
     * A null status counts as an API failure even when success is true.
     */
    fun initialize(params: CardPayPwdParams) {
        val (success, code, status, order) = params
        updateState { it.copy(order = order, isLoading = true) }

        viewModelScope.launch {
            if (success && status != null) {
                if (status.status != "0") {
                    handleDeviceReportStatusFailure(status.status)
                } else {
                    proceedWithAuthentication(order)
                }
            } else {
                handleDeviceReportApiFailure(code)
            }
        }
    }

    /**
     * After a fixed 2 s wait, "72004" gives 4, and a null or unknown code gives 3.
     */
    private suspend fun handleDeviceReportApiFailure(code: String?) {
        delay(2000)
        val result = when (code) {
            "72003" -> 2
            "72004" -> 4
            else -> 3
        }
        updateState { it.copy(isLoading = false, resultCode = result) }
    }

    /**
     * Only "1" gives 2; any other status, including null, gives 4.
     */
    private suspend fun handleDeviceReportStatusFailure(status: String?) {
        delay(2000)
        val result = when (status) {
            "1" -> 2
            else -> 4
        }
        updateState { it.copy(isLoading = false, resultCode = result) }
    }


    private fun proceedWithAuthentication(order: CardPayOrderData) {
        // Cancels jobs from an earlier call so two countdowns or pollers never run at once.
        cleanupJobs()
        viewModelScope.launch {
            timeoutJob = launch {
                val expireAt = order.expireAt
                val serverTime = order.serverTime
                // Milliseconds left by server clocks, capped at 240000. For example, expireAt
                // 1090500 and serverTime 1000000 give 90500. A gap under 1000 ms, zero or
                // negative, yields result 4 at once.
                val timeRem = if (expireAt != null && serverTime != null) {
                    (expireAt - serverTime)
                } else 240000L

                executeTimeout(timeRem.coerceAtMost(240000L))
                pollingJob?.cancel()
                updateState { it.copy(isLoading = false, resultCode = 4) }
            }

            pollingJob = launch {
                val loopState = looperOrderVerifyState(order.orderNo)
                // -2 (code 72004) becomes 4, and 4 (any other failure) becomes 2. Any other verify
                // method leaves result null and the countdown running.
                val result = when (loopState) {
                    -2 -> 4
                    4 -> 2
                    else -> null
                }
                if (result != null) timeoutJob?.cancel()
                // Runs even when result is null, so loading is cleared and any earlier resultCode
                // is overwritten with null.
                updateState { it.copy(isLoading = false, resultCode = result) }
            }
        }
    }

    // Polls once a second while verifyMethod is -1; returns -2 for code 72004 and 4 for other failures.
    private suspend fun looperOrderVerifyState(orderNo: String?): Int {
        try {
            val params = mapOf("orderNo" to orderNo)
            val json = GsonUtil.gson.toJsonTree(params).asJsonObject
            var response = ApiClient.paymentApi().queryVerifyState(json)
            while (true) {
                // An unsuccessful response ends polling at once, with no retry.
                if (!response.isSuccess()) {
                    return if (response.code() == "72004") -2 else 4
                }
                val state = response.data?.verifyMethod
                if (state == -1) {
                    delay(1000)
                    response = ApiClient.paymentApi().queryVerifyState(json)
                } else {
                    // Null data or a null verifyMethod also ends polling with 4.
                    return state ?: 4
                }
            }
        } catch (e: Exception) {
            // Exceptions from the calls are logged and reported as 4.
            LogUtils.logError(e)
            return 4
        }
    }

    private suspend fun executeTimeout(timeRem: Long) {
        // Integer division drops the sub-second part, so 90500 ms gives 90 one-second ticks,
        // ending with the flow at 0.
        val seconds = (timeRem / 1000).toInt()
        _countdownTime.value = seconds
        for (i in seconds downTo 1) {
            delay(1000)
            _countdownTime.value -= 1
        }
    }

    private fun cleanupJobs() {
        timeoutJob?.cancel()
        pollingJob?.cancel()
        // Nulling after cancelling makes later ?.cancel() calls do nothing.
        timeoutJob = null
        pollingJob = null
    }

    private fun updateState(update: (CardPayPwdUiState) -> CardPayPwdUiState) =
        _uiState.update { update(it) }

    fun clearOrderData() {
        LogUtils.log("CardPayPwdViewModel", "clearOrderData orderNo=${_uiState.value.order?.orderNo}", true)
        // Once the order is dropped, notifyComplete posts nothing, and later requests send a null
        // orderNo.
        _uiState.update { it.copy(order = null) }
    }

    fun notifyComplete() {
        LogUtils.log("CardPayPwdViewModel", "notifyComplete orderNo=${_uiState.value.order?.orderNo}", true)
        // Each call with an orderNo held posts a new event, and onCleared calls it too.
        _uiState.value.order?.orderNo?.let { EventBus.post(OrderCompleteEvent(it)) }
    }

    fun orderRejectApi() {
        // Only the countdown stops and the poller keeps running. isRejected becomes true whatever
        // the server answers, with a toast for a non-success reply.
        timeoutJob?.cancel()
        RequestLauncher.launch(
            scope = this,
            api = {
                val params = mapOf("orderNo" to _uiState.value.order?.orderNo)
                val json = GsonUtil.gson.toJsonTree(params).asJsonObject
                ApiClient.paymentApi().rejectOrder(json)
            },
            onSuccess = { r ->
                updateState { it.copy(isLoading = false, isRejected = true) }
                if (!r.isSuccess()) ToastUtil.show(r.message())
            },
            onFailure = { updateState { it.copy(isLoading = false, isRejected = true) } }
        )
    }

    fun orderSubmitApi(authPassword: String) {
        // isError is reset so a flag from an earlier failed attempt does not persist during the
        // new request.
        updateState { it.copy(isLoading = true, isSubmitting = true, isError = false) }
        // The password is encrypted with CryptoUtil before it enters the body, and orderNo is read
        // from state when the request runs.
        RequestLauncher.launch(
            scope = this,
            api = {
                val params = mapOf(
                    "orderNo" to _uiState.value.order?.orderNo,
                    "verifyMethod" to 6,
                    "status" to 0,
                    "authPassword" to CryptoUtil.encrypt(authPassword, "YOUR_16_BYTE_KEY"),
                    "authMethodCode" to 7
                )
                val json = GsonUtil.gson.toJsonTree(params).asJsonObject
                ApiClient.paymentApi().submitOrder(json)
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    // Only the countdown is cancelled, so the poller may still publish its own
                    // result afterwards.
                    timeoutJob?.cancel()
                    val res = response.data?.result
                    // 0 maps to 1, 1 to 2 and 2 to 4, and anything else, including a missing
                    // result, maps to 3.
                    val resultCode = when (res) {
                        0 -> 1
                        1 -> 2
                        2 -> 4
                        else -> 3
                    }
                    updateState { it.copy(isLoading = false, isSubmitting = false, resultCode = resultCode) }
                } else {
                    val msg = response.message()
                    // The server message is stored and shown as a toast, and resultCode is left as
                    // it was.
                    updateState { it.copy(isLoading = false, isSubmitting = false, isError = true, errorMessage = msg) }
                    ToastUtil.show(msg)
                }
            },
            onFailure = {
                updateState { it.copy(isLoading = false, isSubmitting = false) }
                ToastUtil.show(getString(R.string.please_try_again_later))
            }
        )
    }
}
