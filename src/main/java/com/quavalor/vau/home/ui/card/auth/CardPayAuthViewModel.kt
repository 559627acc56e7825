/*
 * Drives the authorization screen for one card payment order and reports every outcome to the UI
 * as a CardPayAuthState on a single StateFlow. init stores the order and branches on the incoming
 * status; on status "0" it starts an expiry timer and polls the server until a verify method is
 * known, then publishes UpdateVerifyState. submitAuth then either signs with the polled token or
 * goes through biometric or OTP checks, and every path ends in submit, reject or block requests.
 * OTP results arrive asynchronously as EventBus events handled in onMsgEvent. The order,
 * verifyMethod, switchBarAuthToken and the two jobs are shared by all of these steps, so init must
 * run before anything else.
 */
package com.quavalor.vau.home.ui.card.auth

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardPayOrderData
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SrcOTPSendVerifyFailedNoticeBean
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.log.CardLogger
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiClient
import unnamed.BiometricChecker
import unnamed.DeviceInfo
import unnamed.LogUtils
import unnamed.RandomStringGenerator
import unnamed.RequestLauncher
import unnamed.SignUtil
import unnamed.ToastUtil
import unnamed.UserInfoHolder
import unnamed.stringValue

class CardPayAuthViewModel : BaseViewModel() {

    /**
     * StateFlow keeps only the latest value and skips a value equal to the current one, so
     * back-to-back assignments such as HideLoading then AuthFailed can reach a slow collector as
     * the last state only.
     */
    private val _uiState = MutableStateFlow<CardPayAuthState>(CardPayAuthState.Initial)
    val uiState = _uiState.asStateFlow()

    /**
     * Written only by init and resetData; every request reads the order number from here at call
     * time.
     */
    var order: CardPayOrderData? = null
        private set

    /**
     * Holds the server's verify method from polling, or the local codes -2 (order expired) and 4
     * (query failed) produced by looperOrderVerifyStateApi; 2 selects token signing in submitAuth,
     * and the value is sent as-is in the submit request.
     */
    private var verifyMethod: Int? = null
    /**
     * Auth token from the poll result; submitAuth uses it both inside the signed string and as the
     * signing key.
     */
    private var switchBarAuthToken: String? = null

    /**
     * Loop condition for the poll; set true just before polling starts and cleared once a result
     * or failure is returned, or when the user is logged out.
     */
    private var isNeedLoopOrderVerifyState: Boolean = false

    private var timeoutJob: Job? = null
    private var orderVerifyJob: Job? = null

    /**
     * Counts "notice_card_failed" events for the current order; it is reset only by resetData.
     */
    private var otpTryCount = 0

    /**
     * Registration here is paired with unregister in onCleared; without that pairing the bus would
     * keep delivering to a cleared ViewModel.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Reports an OOB block code to the server; result 0 yields SrcVerifyFailed with the redirect
     * URL, any other result AuthFailed, an unsuccessful response AuthError, and a thrown error
     * AuthFailed. The timeout is cancelled first so a late AuthTimeout cannot replace the outcome.
     */
    private fun authBlocked(code: String?, message: String?) {
        LogUtils.d(TAG, "authBlocked")
        timeoutJob?.cancel()
        _uiState.value = CardPayAuthState.ShowLoading
        RequestLauncher.request(
            this,
            action = {
                val params = mapOf(
                    "orderNo" to order?.orderNo,
                    "blockCode" to code,
                    "blockMessage" to message,
                )
                val api = ApiClient.getService()
                val jsonObj = GsonUtil.gson.toJsonTree(params).asJsonObject
                api.cardAuthBlocked(jsonObj)
            },
            onSuccess = { response ->
                _uiState.value = CardPayAuthState.HideLoading
                val data = response.data()
                if (response.isSuccess && data != null) {
                    if (data.result == 0) {
                        CardLogger.recordOobToOtp(order?.orderNo ?: "", data.redirectUrl, code, message)
                        _uiState.value = CardPayAuthState.SrcVerifyFailed(response.data?.redirectUrl)
                    } else {
                        _uiState.value = CardPayAuthState.AuthFailed
                    }
                } else {
                    _uiState.value = CardPayAuthState.AuthError
                }
            },
            onError = {
                _uiState.value = CardPayAuthState.HideLoading
                _uiState.value = CardPayAuthState.AuthFailed
            }
        )
    }

    /**
     * Routes the initial parameters. Examples: success with status "0" starts timer and polling;
     * status "1" shows AuthError after 2 s; another status with code "2" shows AuthTimeout, else
     * Finish; failure code "72003" becomes AuthFailed and "72004" AuthTimeout after 2 s; any other
     * failure code finishes at once.
     */
    private fun handleAuth(params: CardPayAuthParams) {
        if (params.isSuccess) {
            _uiState.value = CardPayAuthState.ShowPayDialog
            val status = params.status
            if (status != "0") {
                viewModelScope.launch {
                    // Keeps ShowPayDialog on screen for two seconds before the final state
                    // replaces it.
                    delay(2_000)
                    when (status) {
                        "1" -> _uiState.value = CardPayAuthState.AuthError
                        else -> {
                            if (params.code == "2") {
                                _uiState.value = CardPayAuthState.AuthTimeout
                            } else {
                                _uiState.value = CardPayAuthState.Finish
                            }
                        }
                    }
                }
            } else {
                // Caps the timer at 240 s. Example: expireAt 1,000,300,000 and serverTime
                // 1,000,000,000 give remain 300,000, so 240,000 is used; remain 90,000 is used as
                // is. With no expireAt no timer starts; with no serverTime the device clock is
                // used.
                order?.run { expireAt }?.let {
                    val serverTime = order?.serverTime ?: System.currentTimeMillis()
                    val remain = it - serverTime
                    if (remain > 240_000) {
                        startTimeoutTask(240_000)
                    } else {
                        startTimeoutTask(remain)
                    }
                }
                // 查询订单状态
                isNeedLoopOrderVerifyState = true
                startOrderVerifyLoop(order?.orderNo)
            }
        } else {
            val code = params.code
            when (code) {
                "72003", "72004" -> {
                    _uiState.value = CardPayAuthState.ShowPayDialog
                    viewModelScope.launch {
                        delay(2_000)
                        if (code == "72003") {
                            _uiState.value = CardPayAuthState.AuthFailed
                        } else {
                            _uiState.value = CardPayAuthState.AuthTimeout
                        }
                    }
                }
                else -> {
                    _uiState.value = CardPayAuthState.Finish
                }
            }
        }
    }

    /**
     * Returns (method, token) once the server reports a method other than -1, (-2, null) for code
     * "72004", (4, null) for any other failed response, (-1, null) if the loop ends while still
     * logged in, and null when there is no order or the user is logged out. Other exceptions are
     * logged and retried after one second.
     */
    private suspend fun looperOrderVerifyStateApi(orderNo: String?): Pair<Int?, String?>? {
        if (order == null) return null
        val osOrderNo = orderNo ?: ""
        // Poll every second while the server still reports verify method -1
        while (isNeedLoopOrderVerifyState && UserInfoHolder.isLogin()) {
            try {
                CardLogger.recordQueryVerifyStart(osOrderNo)
                val params = mapOf(
                    "orderNo" to orderNo,
                )
                val api = ApiClient.getService()
                val jsonObj = GsonUtil.gson.toJsonTree(params).asJsonObject
                val response = api.queryOrderVerifyState(jsonObj)
                if (response.isSuccess) {
                    if (response.data?.verifyMethod == -1) {
                        delay(1000L)
                        continue
                    }
                    isNeedLoopOrderVerifyState = false
                    CardLogger.recordQueryVerifySuccess(osOrderNo, response.data?.verifyMethod, null)
                    return response.data?.verifyMethod to response.data?.authToken
                } else {
                    isNeedLoopOrderVerifyState = false
                    val code = response.code()
                    CardLogger.recordQueryVerifyFail(osOrderNo, code, response.message())
                    return when (code) {
                        "72004" -> -2 to null
                        else -> 4 to null
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets orderVerifyJob.cancel() stop the loop; the generic catch below
                // would otherwise swallow cancellation and keep polling.
                throw e
            } catch (e: Exception) {
                LogUtils.logError(e)
                delay(1000)
            }
        }
        // A logout ends polling without a result, so startOrderVerifyLoop returns without touching
        // the UI state.
        if (!UserInfoHolder.isLogin()) {
            isNeedLoopOrderVerifyState = false
        } else {
            return -1 to null
        }
        return null
    }

    /**
     * Moves to targetState after the reject call whether it succeeds, fails or throws; a failed
     * response also shows the server message as a toast.
     */
    private fun orderRejectApi(targetState: CardPayAuthState) {
        LogUtils.log(TAG, "orderRejectApi", true)
        val osOrderNo = order?.orderNo ?: ""
        timeoutJob?.cancel()
        RequestLauncher.request(
            this,
            action = {
                val params = mapOf(
                    "orderNo" to order?.orderNo,
                )
                LogUtils.d(TAG, "webApiCardThreeDsAppAuthRejectApi $params")
                val api = ApiClient.getService()
                val jsonObj = GsonUtil.gson.toJsonTree(params).asJsonObject
                api.webApiCardThreeDsAppAuthRejectApi(jsonObj)
            },
            onSuccess = { response ->
                CardLogger.recordRejectOrder(osOrderNo, if (response.isSuccess) "" else response.code() ?: "", (if (response.isSuccess) null else response.message()) ?: "")
                _uiState.value = targetState
                if (!response.isSuccess) {
                    ToastUtil.show(response.message())
                }
            },
            onError = { error ->
                CardLogger.recordRejectOrder(osOrderNo, error.javaClass.simpleName, error.message ?: "")
                _uiState.value = targetState
            }
        )
    }

    /**
     * Submits the verification outcome using the current verifyMethod field. authMethodCode is 3
     * for biometric and 1 for token signing, and is left out for OTP. Any successful response
     * leads to AuthSuccess whatever data.result holds; a failed response leads to AuthError and a
     * thrown error to AuthFailed.
     */
    private fun orderSubmitApi(
        status: Int,
        srcId: String? = null,
        sign: String? = null,
        authMethodCode: Int? = null
    ) {
        val osOrderNo = order?.orderNo ?: ""
        CardLogger.recordSubmitResultStart(osOrderNo, verifyMethod, status, srcId, sign)
        timeoutJob?.cancel()
        _uiState.value = CardPayAuthState.ShowLoading
        RequestLauncher.request(
            this,
            action = {
                var params = mutableMapOf(
                    "orderNo" to order?.orderNo,
                    "verifyMethod" to verifyMethod,
                    "status" to status,
                    "srcId" to srcId,
                    "sign" to sign
                )
                if (authMethodCode != null) {
                    // Added only when given, so OTP submits carry no authMethodCode key at all.
                    params["authMethodCode"] = authMethodCode
                }
                val api = ApiClient.getService()
                val jsonObj = GsonUtil.gson.toJsonTree(params).asJsonObject
                api.submitOrderVerifyResult(jsonObj)
            },
            onSuccess = { response ->
                _uiState.value = CardPayAuthState.HideLoading
                if (response.isSuccess) {
                    val result = response.data()
                    CardLogger.recordSubmitResultSuccess(osOrderNo, result?.result)
                    _uiState.value = CardPayAuthState.AuthSuccess
                } else {
                    CardLogger.recordSubmitResultFail(osOrderNo, response.code(), response.message())
                    _uiState.value = CardPayAuthState.AuthError
                }
            },
            onError = { error ->
                CardLogger.recordSubmitResultFail(osOrderNo, error.javaClass.simpleName, error.message ?: "")
                _uiState.value = CardPayAuthState.HideLoading
                _uiState.value = CardPayAuthState.AuthFailed
            }
        )
    }

    /**
     * Starts OTP through OTPHelper with the same "notice_card_payment" tag that onMsgEvent listens
     * for.
     */
    private fun orderSubmitWithOtp() {
        OTPHelper.applySecurityVerify(
            OTPHelper.OTPBusinessCode.PAYMENT_AUTH_CARD,
            order?.orderNo.stringValue(),
            "notice_card_payment"
        )
    }

    /**
     * Decides between biometric and OTP: touchIdBind true tries biometric, while false, missing
     * data or a failed response falls back to OTP. A thrown error only hides loading, and no
     * verification starts.
     */
    private fun queryBindingInfo() {
        _uiState.value = CardPayAuthState.ShowLoading
        RequestLauncher.request(
            this,
            action = {
                val params = mapOf(
                    "userId" to UserInfoHolder.getUserId(),
                    "deviceId" to DeviceInfo.getDeviceId(),
                )
                LogUtils.d(TAG, "queryBindingInfo bsnUserLiveInformationBindingSelectByUserIdAndDeviceIdApi")
                val api = ApiClient.getService()
                val jsonObj = GsonUtil.gson.toJsonTree(params).asJsonObject
                api.bsnUserLiveInformationBindingSelectByUserIdAndDeviceIdApi(jsonObj)
            },
            onSuccess = { response ->
                LogUtils.d(TAG, "bsnUserLiveInformationBindingSelectByUserIdAndDeviceIdApi onSuccess:$response")
                _uiState.value = CardPayAuthState.HideLoading
                if (response.isSuccess) {
                    if (response.data()?.touchIdBind == true) {
                        tryApplyBiometricVerify()
                    } else {
                        srcApplySecurityVerify()
                    }
                } else {
                    srcApplySecurityVerify()
                }
            },
            onError = {
                _uiState.value = CardPayAuthState.HideLoading
            },
            false,
            isShowLoading = true
        )
    }

    private fun resetVerifyMethod() {
        verifyMethod = null
        switchBarAuthToken = null
    }

    /**
     * Requests an OTP srcId for this order; the OTP result later returns through the
     * "notice_card_payment" event.
     */
    private fun srcApplySecurityVerify() {
        CardLogger.recordBiometricSwitchToOtp(order?.orderNo ?: "")
        _uiState.value = CardPayAuthState.ShowLoading
        val businessCode = OTPHelper.OTPBusinessCode.PAYMENT_AUTH_CARD
        val orderNoValue = order?.orderNo.stringValue()
        // An empty order number is replaced by a random 32-character id so the request still
        // carries a business id.
        val businessId = orderNoValue.ifEmpty { RandomStringGenerator.generate(32) }
        val params = mapOf(
            "userId" to UserInfoHolder.getUserId(),
            "businessCode" to businessCode.value,
            "businessType" to "android",
            "businessId" to businessId,
        )
        RequestLauncher.request(
            this,
            action = {
                val api = ApiClient.getService()
                val jsonObj = GsonUtil.gson.toJsonTree(params).asJsonObject
                api.applySecurityVerify(jsonObj)
            },
            onSuccess = { response ->
                _uiState.value = CardPayAuthState.HideLoading
                if (OTPHelper.handleGetSrcIdFailed(response.code(), response.message())) {
                    val bean = response.data()
                    OTPHelper.handleGetSrcIdSuccess(bean?.srcId, bean?.nextVerifyList, orderNoValue, "notice_card_payment")
                }
            },
            onError = {
                _uiState.value = CardPayAuthState.HideLoading
            },
            false,
            isShowLoading = true
        )
    }

    /**
     * Replaces any running poll and maps its result to UI state; a null result (no order or logged
     * out) changes nothing.
     */
    private fun startOrderVerifyLoop(orderNo: String?) {
        orderVerifyJob?.cancel()
        orderVerifyJob = viewModelScope.launch {
            val result = looperOrderVerifyStateApi(orderNo) ?: return@launch
            verifyMethod = result.first
            switchBarAuthToken = result.second
            when (verifyMethod) {
                // order expired on the server side
                -2 -> {
                    orderRejectApi(CardPayAuthState.AuthTimeout)
                }
                // query failed
                4 -> {
                    // Cancelled so the expiry timer cannot later override AuthError with
                    // AuthTimeout.
                    timeoutJob?.cancel()
                    _uiState.value = CardPayAuthState.AuthError
                }
                else -> {
                    // A null method (server data without verifyMethod) falls through silently; any
                    // other value, including -1 from an ended loop, is published.
                    verifyMethod?.run {
                        _uiState.value = CardPayAuthState.HideLoading
                        _uiState.value = CardPayAuthState.UpdateVerifyState(this)
                    }
                }
            }
        }
    }

    /**
     * Only one timer runs at a time; submit, reject, block and onCleared cancel it, and once it
     * fires the UI shows AuthTimeout. A negative amount makes delay return immediately.
     */
    private fun startTimeoutTask(amountTime: Long) {
        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(amountTime)
            _uiState.value = CardPayAuthState.AuthTimeout
        }
    }

    /**
     * Biometric is shown only when the binding exists on the server and BiometricChecker reports
     * it enabled for this user; otherwise OTP is used.
     */
    private fun tryApplyBiometricVerify() {
        if (BiometricChecker.isEnabled(UserInfoHolder.getUserId())) {
            _uiState.value = CardPayAuthState.ShowBiometricVerify(order?.orderNo.stringValue())
        } else {
            srcApplySecurityVerify()
        }
    }

    /**
     * The order is stored before handleAuth because its timer and polling read the order field.
     */
    fun init(params: CardPayAuthParams) {
        order = params.order
        handleAuth(params)
    }

    /**
     * A biometric failure falls back to OTP instead of failing the order.
     */
    fun onBiometricError() {
        srcApplySecurityVerify()
    }

    /**
     * Submits with authMethodCode 3 and the biometric sign; verifyMethod is taken from the field
     * as set by polling.
     */
    fun onBiometricSuccess(sign: String?) {
        CardLogger.recordBiometricSuccess(order?.orderNo ?: "", sign)
        orderSubmitApi(status = 0, authMethodCode = 3, sign = sign)
    }

    /**
     * Cancelling both jobs stops the poll loop and keeps the timer from firing after the screen is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        timeoutJob?.cancel()
        orderVerifyJob?.cancel()
    }

    /**
     * Runs on the main thread. OTP success submits with the srcId. A failed-OTP notice leads to
     * authBlocked only for code SRC_FAILED on channel "Thredd_REAP"; other failures are only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: DataEvent) {
        LogUtils.d(TAG, "onMsgEvent:$event, $order")
        when (event.tag) {
            "notice_card_payment" -> {
                val bean = event.data as OtpNoticeBean
                CardLogger.recordSrcOtpResult(order?.orderNo ?: "", 0, "", "", bean.srcId)
                orderSubmitApi(0, bean.srcId, null, null)
            }
            "notice_src_otp_send_verify_failed" -> {
                val bean = event.data as? SrcOTPSendVerifyFailedNoticeBean
                if (bean != null) {
                    CardLogger.recordSrcOtpResult(order?.orderNo ?: "", 1, bean.code, bean.message, bean.srcId)
                    if (bean.code == SRC_FAILED && order?.channelCode == "Thredd_REAP") {
                        // oob验证失败
                        authBlocked(bean.code, bean.message)
                        return
                    }
                }
            }
            "notice_card_failed" -> {
                // Only failures whose data equals this order number count. The third such event
                // rejects with AuthFailed, and because the counter is not reset here each later
                // event rejects again.
                if (order != null && event.data == order?.orderNo) {
                    otpTryCount++
                    if (otpTryCount >= 3) {
                        orderRejectApi(CardPayAuthState.AuthFailed)
                    }
                }
            }
        }
    }

    /**
     * User-initiated cancel; the UI moves to Finish after the reject call whatever its result.
     */
    fun rejectOrder() {
        orderRejectApi(CardPayAuthState.Finish)
    }

    /**
     * Clears the order, verify method, token and OTP failure count.
     */
    fun resetData() {
        order = null
        resetVerifyMethod()
        otpTryCount = 0
    }

    /**
     * Does nothing without an order. Method 2 signs locally. Example: orderNo "A1", token "tk" and
     * device id "dev" give authData "A1tkdev", signed with "tk" as key. If the order number is
     * null while a token exists, the empty string is signed. Every other method goes through the
     * binding query.
     */
    fun submitAuth() {
        val order = order ?: return
        CardLogger.recordVerifyClick(order.orderNo ?: "", verifyMethod)
        when (verifyMethod) {
            2 -> {
                var authData = ""
                if (order.orderNo != null && switchBarAuthToken != null) {
                    authData = "${order.orderNo}$switchBarAuthToken${DeviceInfo.getDeviceId()}"
                }
                val token = switchBarAuthToken
                val sign = if (token != null) SignUtil.sign(authData.trim(), token) else null
                orderSubmitApi(status = 0, authMethodCode = 1, sign = sign)
            }
            else -> {
                queryBindingInfo()
            }
        }
    }

    /**
     * SRC_FAILED is compared against the code in failed-OTP notices in onMsgEvent.
     */
    companion object {
        private const val SRC_FAILED = "1001001001"
        private const val TAG = "CardPayAuthViewModel"
    }
}
