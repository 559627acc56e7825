/*
 * Drives a card payment authorization screen by turning server results and app events into
 * AuthEvent values on a single StateFlow. init(params) stores the order and reacts to its status.
 * A pending order arms a timeout and polls the server until it names a verify method. submitAuth
 * then either signs with the polled auth token or picks biometric or SRC security verification.
 * Replies from SRC, OTP and block events arrive through EventBus collectors and end in submit,
 * reject or block-report requests. The shared fields order, verifyMethod, switchBarAuthToken,
 * otpTryCount and the two jobs are read across these paths, so init must run before submitAuth.
 */
package com.quavalor.vau.wallet.card.auth

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsSink
import unnamed.ApiClient
import unnamed.BlockedEvent
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HashUtils
import unnamed.KeyStoreUtil
import unnamed.OtpEvent
import cn.com.torrovo.util.RandomUtil
import unnamed.ServiceLocator
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.UnloginSrcIdentity
import unnamed.UserSession
import unnamed.logDebug
import unnamed.logInfo
import unnamed.logThrowable
import unnamed.requestNet
import unnamed.stringOrDefault

class CardPayAuthViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "CardPayAuthViewModel"

        /**
         * Matched against BlockedEvent.code to pick out SRC verification failures.
         */
        private const val SRC_FAILED = "1001001001"
    }

    /**
     * Starts at Reset; every outcome of the flow is published here, and StateFlow keeps only the
     * latest value.
     */
    private val _uiState = MutableStateFlow<AuthEvent>(AuthEvent.Reset)
    val uiState: StateFlow<AuthEvent> = _uiState.asStateFlow()

    /**
     * Set by init and cleared by resetData; requests read order?.orderNo, so with no order they
     * send a null orderNo.
     */
    var order: CardPayOrderData? = null
        private set

    /**
     * Holds the one pending timeout; starting a new timeout, submitting, rejecting or reporting a
     * block cancels it.
     */
    private var timeoutJob: Job? = null
    /**
     * Counts OtpEvents for the current order and is reset only by resetData.
     */
    private var otpTryCount = 0

    /**
     * Filled from the poll result together with verifyMethod and cleared by resetVerifyMethod;
     * used as both input and key when signing in submitAuth.
     */
    private var switchBarAuthToken: String? = null
    private var verifyMethod: Int? = null

    /**
     * Keeps the polling loop alive; the loop clears it whenever it returns a server answer or an
     * error result.
     */
    private var isNeedLoopOrderVerifyState: Boolean = false
    private var orderVerifyJob: Job? = null

    /**
     * Subscribes at construction so EventBus events are collected even before init(params) is
     * called.
     */
    init {
        observeAppEventBus()
    }

    /**
     *
     * 认证结果通知
     */
    private fun handleAuth(params: CardPayAuthParams) {
        if (params.isSuccess) {
            _uiState.value = AuthEvent.Refresh
            // Status "0" is the pending case that waits for a verify method; "1" and any other
            // status only schedule a state change after 2 s.
            when (val status = params.status) {
                "0" -> {
                    val expiredTime = order?.expireAt
                    val serverTime = order?.serverTime

                    // The delay is expireAt minus serverTime, passed to delay as milliseconds;
                    // e.g. 1_000_300_000 − 1_000_000_000 = 300000 ms, while a zero or negative gap
                    // or a missing field falls back to 240000 ms (4 minutes).
                    val delayTime = if (expiredTime != null && serverTime != null) {
                        (expiredTime - serverTime)
                            .takeIf { it > 0 } ?: (4 * 60 * 1000L)
                    } else {
                        4 * 60 * 1000L
                    }

                    startTimeoutTask(delayTime)
                    isNeedLoopOrderVerifyState = true
                    // Polling starts after the timeout is armed, because a poll result of 4
                    // cancels that timeout.
                    startOrderVerifyLoop(order?.orderNo)
                }

                "1" -> {
                    viewModelScope.launch {
                        delay(2000)
                        _uiState.value = AuthEvent.Start
                    }
                }

                else -> {
                    viewModelScope.launch {
                        delay(2000)
                        // Code "2" leads to Retry after 2 s; any other code leads to Dismiss.
                        if (params.code == "2") {
                            _uiState.value = AuthEvent.Retry
                        } else {
                            _uiState.value = AuthEvent.Dismiss
                        }
                    }
                }
            }
        } else {
            // Failure code 72003 shows Refresh and then Cancel after 2 s, 72004 shows Refresh and
            // then Retry, and any other code dismisses at once.
            if (params.code == "72003" || params.code == "72004") {
                _uiState.value = AuthEvent.Refresh
                viewModelScope.launch {
                    delay(2000)
                    if (params.code == "72003") {
                        _uiState.value = AuthEvent.Cancel
                    } else {
                        _uiState.value = AuthEvent.Retry
                    }
                }
            } else {
                _uiState.value = AuthEvent.Dismiss
            }
        }
    }

    /**
     * Returns (verifyMethod, authToken) from the server. On an error response it returns (-2,
     * null) for code 72004 and (4, null) otherwise. It returns (-1, null) when the flag stops the
     * loop while the user is still logged in, and null when there is no order or the user is
     * logged out.
     */
    private suspend fun looperOrderVerifyStateApi(orderNo: String?): Pair<Int?, String?>? {
        if (order == null) return null

        while (true) {
            // Checked at the top of each pass, so clearing the flag or logging out ends polling at
            // the next pass.
            if (!isNeedLoopOrderVerifyState || !UserSession.isLoggedIn()) {
                break
            }

            try {
                val jsonBody = mapOf(
                    "orderNo" to orderNo
                )
                val response = ApiClient.appApiService.getCardAuthStatus(
                    GsonUtil.gson.toJsonTree(jsonBody).asJsonObject
                )
                if (response.isSuccess) {
                    val data = response.data

                    // -1 means the verify method is not decided yet, so poll again
                    if (data != null && data.verifyMethod == -1) {
                        delay(1000)
                        continue
                    } else {
                        isNeedLoopOrderVerifyState = false
                        // A null data object yields (null, null), which startOrderVerifyLoop
                        // stores without emitting any state.
                        return Pair(data?.verifyMethod, data?.authToken)
                    }
                } else {
                    isNeedLoopOrderVerifyState = false

                    return if (response.code() == "72004") {
                        Pair(-2, null)
                    } else {
                        Pair(4, null)
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that cancelling orderVerifyJob really stops the
                // loop; any other exception is logged and the request is retried after 1 s.
                if (e is CancellationException) throw e
                e.logThrowable()
                delay(1000)
            }
        }

        // Reached only through the break above.
        if (!UserSession.isLoggedIn()) {
            isNeedLoopOrderVerifyState = false
            return null
        }

        return Pair(-1, null)
    }

    private fun getAccountSrcProvider(): AnalyticsSink? {
        return ServiceLocator.get(AnalyticsSink::class.java)
    }

    /**
     * Reports an SRC block for the order. A server result of 0 leads to SrcVerifyFailed with the
     * redirect URL, another result to Cancel, an unsuccessful response to Start and a failed
     * request to Cancel.
     */
    private fun authBlocked(code: String, msg: String) {
        logDebug(TAG, "authBlocked")
        timeoutJob?.cancel()
        _uiState.value = AuthEvent.Back

        requestNet(requestBlock = {

            val params = mapOf(
                "orderNo" to order?.orderNo,
                "blockCode" to code,
                "blockMessage" to msg
            )

            ApiClient.appApiService.reportAuthBlocked(GsonUtil.gson.toJsonTree(params).asJsonObject)

        }, onSuccess = { response ->
            _uiState.value = AuthEvent.Submit

            val data = response.data()

            if (response.isSuccess && data != null) {

                if (data.result == 0) {
                    _uiState.value =
                        AuthEvent.SrcVerifyFailed(response.data?.redirectUrl)
                } else {
                    _uiState.value = AuthEvent.Cancel
                }

            } else {
                _uiState.value = AuthEvent.Start
            }

        }, onFailed = { code ->

            _uiState.value = AuthEvent.Submit
            _uiState.value = AuthEvent.Cancel

        })
    }

    /**
     * Starts three collectors that live as long as viewModelScope.
     */
    private fun observeAppEventBus() {
        viewModelScope.launch {
            EventBus.receive(EventMessage::class).collect { event ->
                if (event.source == "notice_card_payment") {
                    if (event.isConfirmed) {
                        // A confirmed notice tagged "notice_card_payment" (the tag that
                        // orderSubmitWithOtp and srcApplySecurityVerify pass) submits the order
                        // with status 0 and the SRC id.
                        orderSubmitApi(status = 0, srcId = event.payload.srcId)
                    }
                }
            }
        }

        viewModelScope.launch {
            EventBus.receive(OtpEvent::class).collect { event ->

                if (order != null && event.orderNo == order?.orderNo) {
                    // OtpEvents for other orders are ignored; from the third matching event on,
                    // each one calls orderRejectApi with Cancel until resetData resets the count.
                    otpTryCount++
                    if (otpTryCount >= 3) {
                        orderRejectApi(AuthEvent.Cancel)
                    }
                }
            }
        }

        // EventBus 监听 SRC 认证失败事件
        viewModelScope.launch {
            EventBus.receive(BlockedEvent::class).collect { event ->
                if (event.code == SRC_FAILED) {
                    // Only orders on the "Thredd_REAP" channel report SRC failures as blocks.
                    if (order?.channelCode == "Thredd_REAP") {
                        authBlocked(event.code, event.message)
                    }
                }
            }
        }
    }

    /**
     * Publishes the given event whether the reject request succeeds, returns an error or fails;
     * only an unsuccessful response also shows a toast.
     */
    private fun orderRejectApi(event: AuthEvent) {
        logInfo(TAG, "orderRejectApi", true)

        timeoutJob?.cancel()

        requestNet(requestBlock = {
            val jsonBody = mapOf(
                "orderNo" to order?.orderNo
            )
            logDebug(TAG, "webApiCardThreeDsAppAuthRejectApi $jsonBody")
            ApiClient.appApiService.rejectCardAuth(GsonUtil.gson.toJsonTree(jsonBody).asJsonObject)
        }, onSuccess = { response ->
            _uiState.value = event
            if (!response.isSuccess) {
                ToastHelper.show(response.message())
            }
        }, onFailed = { code ->
            _uiState.value = event
        })
    }

    /**
     * Every call here passes status 0. authMethodCode is added only when given (1 for the token
     * signature, 3 for biometrics), and the SRC path omits it. The outcome is Confirm on success,
     * Start on an unsuccessful response and Cancel on failure, each preceded by Submit.
     */
    private fun orderSubmitApi(
        status: Int,
        srcId: String? = null,
        sign: String? = null,
        authMethodCode: Int? = null
    ) {
        timeoutJob?.cancel()
        _uiState.value = AuthEvent.Back

        requestNet(requestBlock = {
            val jsonBody = mutableMapOf<String, Any?>(
                "orderNo" to order?.orderNo,
                "verifyMethod" to verifyMethod,
                "status" to status,
                "srcId" to srcId,
                "sign" to sign
            )

            authMethodCode?.let {
                jsonBody["authMethodCode"] = authMethodCode
            }

            ApiClient.appApiService.verifyCardAuth(GsonUtil.gson.toJsonTree(jsonBody).asJsonObject)
        }, onSuccess = { response ->
            _uiState.value = AuthEvent.Submit
            if (response.isSuccess) {
                _uiState.value = AuthEvent.Confirm
            } else {
                _uiState.value = AuthEvent.Start
            }
        }, onFailed = { code ->
            _uiState.value = AuthEvent.Submit
            _uiState.value = AuthEvent.Cancel
        })
    }

    /**
     * Sends a payment notice tagged "notice_card_payment", so a confirmed reply comes back through
     * the EventMessage collector into orderSubmitApi.
     */
    private fun orderSubmitWithOtp() {
        getAccountSrcProvider()?.sendNotice(
            CardApplyAction.PAYMENT_AUTH_CARD,
            order?.orderNo.stringOrDefault(),
            "notice_card_payment"
        )
    }

    /**
     * Chooses between biometric and SRC verification from the binding for this user and device.
     */
    private fun queryBindingInfo() {
        _uiState.value = AuthEvent.Back

        requestNet(requestBlock = {

            val jsonBody = mapOf(
                "userId" to UserSession.getUserId(),
                "deviceId" to ThemeUtils.getDeviceId()
            )

            logDebug(TAG, "queryBindingInfo bsnUserLiveInformationBindingSelectByUserIdAndDeviceIdApi")
            ApiClient.appApiService.selectLiveInfoBinding(GsonUtil.gson.toJsonTree(jsonBody).asJsonObject)

        }, onSuccess = { response ->
            logDebug(TAG, "bsnUserLiveInformationBindingSelectByUserIdAndDeviceIdApi onSuccess:$response")

            _uiState.value = AuthEvent.Submit

            if (response.isSuccess) {
                val data = response.data()
                // Biometrics are tried only when touchIdBind is true; a false or missing flag, or
                // an unsuccessful response, goes to SRC, and a failed request just ends with
                // Submit.
                if (data?.touchIdBind == true) {
                    tryApplyBiometricVerify()
                } else {
                    srcApplySecurityVerify()
                }
            } else {
                srcApplySecurityVerify()
            }
        }, onFailed = {
            _uiState.value = AuthEvent.Submit
        }, showLoading = false, showToast = true)
    }

    private fun resetVerifyMethod() {
        verifyMethod = null
        switchBarAuthToken = null
    }

    private fun srcApplySecurityVerify() {
        _uiState.value = AuthEvent.Back

        val actionCode = CardApplyAction.PAYMENT_AUTH_CARD
        val orderNo = order?.orderNo.stringOrDefault()
        // An empty order number is replaced by a random 32-character business id.
        val businessId = orderNo.ifEmpty { RandomUtil.randomString(32) }

        val requestBody = mapOf(
            "userId" to UserSession.getUserId(),
            "businessCode" to actionCode.value,
            "businessType" to "android",
            "businessId" to businessId
        )

        requestNet(requestBlock = {
            ApiClient.appApiService.applyCardSecurityVerify(GsonUtil.gson.toJsonTree(requestBody).asJsonObject)

        }, onSuccess = { response ->
            _uiState.value = AuthEvent.Submit

            val stop = getAccountSrcProvider()?.handleSrcError(response.code(), response.message())
                ?: true
            if (stop) {
                return@requestNet
            }

            val data = response.data()
            getAccountSrcProvider()?.startSrcVerify(
                data?.srcId,
                data?.nextVerifyList,
                orderNo,
                "notice_card_payment",
                UnloginSrcIdentity(maskedPhone = data?.maskedPhone, maskedEmail = data?.maskedEmail)
            )
        }, onFailed = { code ->

            _uiState.value = AuthEvent.Submit
        }, showLoading = false, showToast = true)
    }

    /**
     * Cancels any earlier loop so only one poll runs at a time.
     */
    private fun startOrderVerifyLoop(orderNo: String?) {
        orderVerifyJob?.cancel()
        orderVerifyJob = viewModelScope.launch {

            val pair = looperOrderVerifyStateApi(orderNo)
            if (pair == null) {
                return@launch
            }

            // Stored before dispatch because submitAuth later branches on these values.
            verifyMethod = pair.first
            switchBarAuthToken = pair.second


            // -2 (code 72004) rejects with Retry, and 4 (other error) cancels the timeout and
            // restarts. Any other non-null method, including -1 from a stopped loop, emits
            // UpdateVerifyState after Submit.
            if (verifyMethod == -2) {
                orderRejectApi(AuthEvent.Retry)
            } else if (verifyMethod == 4) {
                timeoutJob?.cancel()
                _uiState.value = AuthEvent.Start
            } else {
                verifyMethod?.let { method ->
                    _uiState.value = AuthEvent.Submit
                    _uiState.value = AuthEvent.UpdateVerifyState(method)
                }
            }
        }

    }

    /**
     * Emits Retry after millis unless it is cancelled first; starting a new timeout replaces the
     * old one.
     */
    private fun startTimeoutTask(millis: Long) {
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(millis)
            _uiState.value = AuthEvent.Retry
        }
    }

    private fun tryApplyBiometricVerify() {
        // Biometric verification is offered only if the keystore holds a key for the user id;
        // otherwise SRC verification runs.
        if (KeyStoreUtil.hasKey(UserSession.getUserId())) {
            _uiState.value = AuthEvent.ShowBiometricVerify(order?.orderNo.stringOrDefault())
        } else {
            srcApplySecurityVerify()
        }
    }

    fun init(params: CardPayAuthParams) {
        this.order = params.order
        handleAuth(params)
    }

    fun onBiometricError() {
        srcApplySecurityVerify()
    }

    /**
     * Submits the biometric signature with authMethodCode 3.
     */
    fun onBiometricSuccess(sign: String?) {
        orderSubmitApi(status = 0, sign = sign, authMethodCode = 3)
    }

    override fun onCleared() {
        super.onCleared()
        timeoutJob?.cancel()
        orderVerifyJob?.cancel()
    }

    /**
     * Public reject that ends in Dismiss regardless of the request's outcome.
     */
    fun rejectOrder() {
        orderRejectApi(AuthEvent.Dismiss)
    }

    /**
     * Clears the order, the verify method, the token and the OTP count so a new init starts fresh.
     */
    fun resetData() {
        this.order = null
        resetVerifyMethod()
        otpTryCount = 0
    }

    /**
     *
     * 提交验证
     */
    fun submitAuth() {
        if (order == null) return

        // Method 2 signs orderNo + authToken + deviceId, trimmed, with the token as key; e.g.
        // "A1", "T", "D" give the input "A1TD". A null token gives a null sign.
        if (verifyMethod == 2) {
            val authToken = switchBarAuthToken
            val orderNo = order?.orderNo

            val signInput = if (orderNo != null && authToken != null) {
                orderNo + authToken + ThemeUtils.getDeviceId()
            } else {
                ""
            }

            val sign = authToken?.let { HashUtils.sign(signInput.trim(), authToken) }

            orderSubmitApi(status = 0, authMethodCode = 1, sign = sign)
        } else {
            // Any other verify method, including null, goes through the binding check to
            // biometrics or SRC.
            queryBindingInfo()
        }
    }
}
