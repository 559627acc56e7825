/*
 * Drives an OTP verification screen: it sends codes, checks a typed code or a passkey assertion,
 * and asks for a security-verify ticket, each through requestNet with the job kept in jobMap under
 * a fixed key. Countdowns are kept per type in timers, countdownStates (seconds left) and
 * countdownDeadlines (elapsedRealtime deadlines), and only the type equal to currentType pushes
 * its seconds to countdownLiveData. savePageState writes the chosen type and deadlines into a
 * Bundle, and initPageState reads them back once per instance, restarting timers for the time
 * still left. Results reach the UI as one-shot EventLiveData events and optional callbacks, with
 * FlowCache events on failures, while a delayed main-thread runnable reveals a bubble at most
 * once.
 */
package com.quavalor.vau.user.src.otp

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.account.bean.SrcPasskeyAuthChallengeBean
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient5
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction
import unnamed.EventLiveData
import unnamed.FlowCache
import kotlinx.coroutines.Job
import unnamed.OtpBusinessIdEvent
import unnamed.OtpErrorEvent
import unnamed.RandomStrings
import unnamed.UserSession
import unnamed.intOrDefault
import unnamed.requestNet
import unnamed.stringOrDefault

class OTPViewModel : BaseViewModel() {

    /**
     * Payload for the toast dialog; the send paths pass showIcon false, while the verify failure
     * keeps the default true.
     */
    data class CustomToastDialogUiModel(
        val isSuccess: Boolean,
        val message: String,
        val showIcon: Boolean = true,
    )

    /**
     * Set only by showBubbleView and never reset, so the bubble appears at most once per instance
     * and startShowViewTimer posts nothing afterwards.
     */
    private var hasShownView = false

    companion object {

        /**
         * 60,000 ms, the full countdown passed to startCountdown by default.
         */
        private const val OTP_COUNTDOWN_TIME: Int = 1 * 60 * 1000

        /**
         * initPageState looks the saved state up under this key, so the caller must store the
         * result of savePageState under it.
         */
        const val KEY_PAGE_STATE = "otpPageState"
        private const val KEY_SEND_CODE_TYPE = "sendCodeType"
        private const val KEY_COUNTDOWN_DEADLINES = "countdownDeadlines"
    }

    //请求队列
    private val jobMap: MutableMap<String, Job?> = mutableMapOf()

    /**
     * initPageState replaces this with the intent bean, which may be null; every request then
     * reads null fields from it.
     */
    var otpSendRequestBean: OTPSendRequestBean? = OTPSendRequestBean()

    /**
     * The type whose countdown is shown; sendCode declares a local of the same name, so inside
     * sendCode the name means that local.
     */
    var currentType: OTPVerifyType? = null

    /**
     * Makes initPageState run once per ViewModel instance; later calls return false and change
     * nothing.
     */
    private var isPageStateInitialized: Boolean = false

    private val _showCaptchaLiveData = EventLiveData<Unit>()
    val showCaptchaLiveData: LiveData<Unit> = _showCaptchaLiveData

    private val _sendCodeResultLiveData = EventLiveData<Boolean>()
    val sendCodeResultLiveData: LiveData<Boolean> = _sendCodeResultLiveData

    private val _verifyCodeSuccessLiveData = EventLiveData<OTPVerifyResponseBean?>()
    val verifyCodeSuccessLiveData: LiveData<OTPVerifyResponseBean?> = _verifyCodeSuccessLiveData

    private val _showCustomToastDialogLiveData = EventLiveData<CustomToastDialogUiModel>()
    val showCustomToastDialogLiveData: LiveData<CustomToastDialogUiModel> =
        _showCustomToastDialogLiveData

    private val _showBubbleLiveData = EventLiveData<Boolean>()
    val showBubbleLiveData: LiveData<Boolean> = _showBubbleLiveData

    // 倒计时剩余秒数
    private val _countdownLiveData = EventLiveData<Int>()
    val countdownLiveData: LiveData<Int> = _countdownLiveData

    private var showViewRunnable: Runnable? = null

    /**
     * Main-looper handler, so the bubble runnable sets LiveData values on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // 使用Map来管理每个OTP类型的倒计时状态
    private val timers = mutableMapOf<OTPVerifyType?, CountDownTimer>()
    /**
     * Seconds left per type, written on each tick and set to 0 on finish; a missing key makes
     * updateDisplayText show 0 as well.
     */
    private val countdownStates = mutableMapOf<OTPVerifyType?, Int>()
    /**
     * Absolute deadlines on the elapsedRealtime clock, only for non-null types; these are what
     * savePageState persists, and they stay comparable after a process restart because that clock
     * counts from boot.
     */
    private val countdownDeadlines = mutableMapOf<OTPVerifyType, Long>()

    private fun cancelShowViewTimer() {
        showViewRunnable?.let { handler.removeCallbacks(it) }
    }

    /**
     * Case-insensitive substring match on each entry, so "Phone_SMS" matches "phone"; a null list
     * gives false.
     */
    private fun containsIgnoreCase(list: List<String>?, value: String): Boolean {
        return list?.any { it.contains(value, ignoreCase = true) } ?: false
    }

    private fun hideBubbleView() {
        if (hasShownView) {
            _showBubbleLiveData.value = (false)
        }
    }

    private fun showBubbleView() {
        if (!hasShownView) {
            hasShownView = true
            _showBubbleLiveData.value = (true)
        }
    }

    /**
     * Cancels any running timer for the type first, so each type has at most one timer, then
     * records the deadline and ticks once per second.
     */
    private fun startCountdown(type: OTPVerifyType?, durationMs: Long = OTP_COUNTDOWN_TIME.toLong()) {

        timers[type]?.cancel()
        if (type != null) {
            countdownDeadlines[type] = SystemClock.elapsedRealtime() + durationMs
        }
        val timer = object : CountDownTimer(durationMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,999 ms shows as 59.
                val seconds = (millisUntilFinished / 1000).toInt()
                countdownStates[type] = seconds
                // 只有在当前类型匹配时才更新显示文本
                if (currentType == type) {
                    updateDisplayText(type)
                }
            }
            // Stores 0 instead of removing the entry, then drops the timer and deadline so
            // savePageState no longer persists this type.
            override fun onFinish() {
                countdownStates[type] = 0
                if (currentType == type) {
                    updateDisplayText(type)
                }
                timers.remove(type)
                if (type != null) {
                    countdownDeadlines.remove(type)
                }
            }
        }

        timers[type] = timer
        timer.start()
    }

    /**
     * Cancels every stored job and empties the map; a key reused by a new request replaces the
     * earlier job reference without cancelling it.
     */
    fun cancelRequest() {
        jobMap.forEach {
            it.value?.cancel()
        }
        jobMap.clear()
    }

    /**
     * 如果类型未变，重新开始倒计时
     * 否则切换到新类型
     */
    fun handleCountdown() {

        val newType = otpSendRequestBean?.sendCodeType


        // Restarts the full countdown only when the shown type equals the bean's type; otherwise
        // it just shows the new type's existing state.
        if (currentType == newType) {
            countdownStates[newType] = OTP_COUNTDOWN_TIME
            startCountdown(newType)
        } else {
            switchType(newType)
        }
    }

    /**
     * Returns true only on the first call with no saved state; a restore or any repeat call
     * returns false.
     */
    fun initPageState(intentBean: OTPSendRequestBean?, savedInstanceState: Bundle?): Boolean {
        if (isPageStateInitialized) {
            return false
        }
        isPageStateInitialized = true

        this.otpSendRequestBean = intentBean
        if (savedInstanceState == null) {
            currentType = intentBean?.sendCodeType
            return true
        }

        // A null bundle here leaves the intent's type in place and restarts no timers.
        val bundle = savedInstanceState.getBundle(KEY_PAGE_STATE)
        // The saved type wins over the intent's only when its name parses and the bean is
        // non-null.
        bundle?.getString(KEY_SEND_CODE_TYPE)?.let { savedType ->
            toOtpVerifyType(savedType)?.let { type ->
                this.otpSendRequestBean?.sendCodeType = type
            }
        }
        currentType = this.otpSendRequestBean?.sendCodeType

        val now = SystemClock.elapsedRealtime()
        val deadlineBundle = bundle?.getBundle(KEY_COUNTDOWN_DEADLINES)
        deadlineBundle?.keySet()?.forEach { key ->
            val type = toOtpVerifyType(key) ?: return@forEach
            // Example: deadline 100,000 and now 70,000 give 30,000 ms left, so the state is 30 and
            // a 30,000 ms timer starts; expired deadlines are skipped and read as 0.
            val remaining = deadlineBundle.getLong(key) - now
            if (remaining > 0) {
                countdownStates[type] = (remaining / 1000).toInt()
                startCountdown(type, remaining)
            }
        }

        return false
    }


    /**
     * True when verifyList has an entry containing "phone" while the type is VOICE; isHasVoice
     * mirrors this with "voice" and PHONE.
     */
    fun isHasPhone(): Boolean {
        return containsIgnoreCase(otpSendRequestBean?.verifyList, "phone") && otpSendRequestBean?.sendCodeType == OTPVerifyType.VOICE
    }


    fun isHasVoice(): Boolean {
        return containsIgnoreCase(otpSendRequestBean?.verifyList, "voice") && otpSendRequestBean?.sendCodeType == OTPVerifyType.PHONE
    }


    /**
     * The anonymous timers and the posted runnable refer back to this ViewModel, so all of them
     * are cancelled along with the jobs.
     */
    override fun onCleared() {
        super.onCleared()
        cancelRequest()
        timers.values.forEach { it.cancel() }
        timers.clear()
        cancelShowViewTimer()
    }

    /**
     * Removes the pending runnable and hides the bubble if it was shown; it does not post a new
     * runnable.
     */
    fun resetShowViewTimer() {
        cancelShowViewTimer()
        hideBubbleView()
    }


    /**
     * 保存页面状态
     */
    fun savePageState(): Bundle {
        // Deadlines are keyed by enum name, which toOtpVerifyType parses back; a null type is
        // stored as a null string, so a restore keeps the intent's type.
        val deadlineBundle = Bundle()
        countdownDeadlines.forEach { (type, deadline) ->
            deadlineBundle.putLong(type.name, deadline)
        }
        return bundleOf(
            KEY_SEND_CODE_TYPE to otpSendRequestBean?.sendCodeType?.name,
            KEY_COUNTDOWN_DEADLINES to deadlineBundle
        )
    }

    /**
     * runCatching turns an unknown name into null, so unparsable saved keys are skipped.
     */
    private fun toOtpVerifyType(value: String): OTPVerifyType? {
        return runCatching { OTPVerifyType.valueOf(value) }.getOrNull()
    }

    /**
     * 发送验证码
     */
    fun sendCode(validate: String? = null, callback: ((String?) -> Unit)? = null, errorCallback: ((String?) -> Unit)? = null) {

        //当前的类型
        val currentType = otpSendRequestBean?.sendCodeType

        //YDHM 不做判断
        //如果该类型正在倒计时，处理倒计时后直接返回，不发送
        if (currentType != OTPVerifyType.YDHM) {
            // A missing state counts as 0; while seconds remain, handleCountdown runs and no
            // request is sent, and YDHM skips this check entirely.
            val remainingTime = countdownStates[currentType] ?: 0
            if (remainingTime > 0) {
                handleCountdown()
                return
            } else {
                //不在倒计时，需要切换类型
                switchType(currentType)
            }
        }

        // When not logged in, enUserId and srcToken are added and the unlogin endpoint is called.
        val isUnlogin = otpSendRequestBean?.isUnlogin == true

        val paramsMap = mapOf(
            "srcId" to otpSendRequestBean?.srcId,
            "sendType" to otpSendRequestBean?.sendCodeType?.value,
            "captcha" to validate.stringOrDefault()
        ).let {
            if (isUnlogin) {
                it + mapOf(
                    "enUserId" to otpSendRequestBean?.enUserId,
                    "srcToken" to otpSendRequestBean?.srcToken
                )
            } else {
                it
            }
        }

        // The fixed key means a second send replaces the stored job reference without cancelling
        // the first.
        jobMap["sendOTPJob"] = requestNet({
            val jsonObject = GsonUtil.instance.createGson()
                .toJsonTree(paramsMap).asJsonObject
            if (isUnlogin) {
                ApiClient5.appApiService().sendUnloginSrcMessage(jsonObject)
            } else {
                ApiClient5.appApiService().sendSrcMessage(jsonObject)
            }
        }, { response ->

            // 这两个返回码需要先进行人机验证
            if (response.code() == "1001001207" || response.code() == "1001001208") {
                // For these codes only the captcha event fires, with no toast or callback, so the
                // UI has to call sendCode again with validate.
                _showCaptchaLiveData.value = Unit
            } else if (!response.isSuccess()) {
                // Failure order: icon-less toast, false result, errorCallback with the server
                // message, then an OtpErrorEvent.
                _showCustomToastDialogLiveData.value = CustomToastDialogUiModel(false, response.message(), false)
                _sendCodeResultLiveData.value = false
                errorCallback?.invoke( response.message())
                FlowCache.instance.tryEmit(
                    OtpErrorEvent(
                        code = response.code(),
                        errMessage = response.message(),
                        srcId = otpSendRequestBean?.srcId
                    )
                )
            } else {
                // A successful YDHM send only invokes callback, with no toast and no result event.
                if (currentType != OTPVerifyType.YDHM) {
                    _showCustomToastDialogLiveData.value = CustomToastDialogUiModel(true, response.message(), false)
                    _sendCodeResultLiveData.value = true
                }
                callback?.invoke( response.message())
            }
        }, {
            // errorCallback gets null here, unlike the server message passed for an unsuccessful
            // response.
            errorCallback?.invoke( null)
        }, isShowLoadingDialog = true)
    }

    /**
     * Uses the srcId of the passed bean, not otpSendRequestBean, and reports only through the
     * callbacks.
     */
    fun srcPasskeyAuthChallenge(
        bean: OTPSendRequestBean?,
        callback: (SrcPasskeyAuthChallengeBean?) -> Unit,
        errorCallback: (String?) -> Unit
    ) {
        val paramsMap = mapOf(
            "srcId" to bean?.srcId,
        )
        jobMap["passkeyAuthChallengeJob"] = requestNet({
            val jsonObject = GsonUtil.instance.createGson().toJsonTree(paramsMap).asJsonObject
            ApiClient5.appApiService().requestPasskeyAuthChallenge(jsonObject)
        }, { response: ApiResponse<SrcPasskeyAuthChallengeBean> ->
            if (response.isSuccess()) {
                callback(response.data())
            } else {
                errorCallback(response.message())
            }
        }, {

            errorCallback(null)
        })
    }

    fun verifyPasskey(
        bean: OTPSendRequestBean?,
        authRequestId: String?,
        assertionJson: String,
        callback: (OTPVerifyResponseBean?) -> Unit,
        errorCallback: (String?, String?) -> Unit
    ) {
        val isUnlogin = bean?.isUnlogin == true
        // validCodes is the PASSKEY_OTHERS value, an underscore and the assertion JSON, sent to
        // the same endpoints as verifyCode.
        val paramsMap = mapOf(
            "srcId" to bean?.srcId,
            "validCodes" to OTPVerifyType.PASSKEY_OTHERS.value + "_" + assertionJson,
            "authRequestId" to authRequestId,
        ).let {
            if (isUnlogin) {
                it + mapOf(
                    "enUserId" to bean?.enUserId,
                    "srcToken" to bean?.srcToken
                )
            } else {
                it
            }
        }

        jobMap["verifyPasskeyJob"] = requestNet({
            val jsonObject = GsonUtil.instance.createGson()
                .toJsonTree(paramsMap).asJsonObject
            if (isUnlogin) {
                ApiClient5.appApiService().verifyUnloginStandardOtp(jsonObject)
            } else {
                ApiClient5.appApiService().verifyStandardOtp(jsonObject)
            }
        }, {
            // Failure emits the business-id event before the error event, after errorCallback has
            // run.
            if (!it.isSuccess()) {
                errorCallback(it.code(), it.message())
                FlowCache.instance.tryEmit(
                    OtpBusinessIdEvent(
                        businessId = bean?.businessId.stringOrDefault()
                    )
                )
                FlowCache.instance.tryEmit(
                    OtpErrorEvent(
                        code = it.code(),
                        errMessage = it.message(),
                        srcId = bean?.srcId
                    )
                )
            } else {
                callback(it.data())
            }
        }, {
            errorCallback(null, null)
        })
    }

    /**
     * 切换类型
     */
    fun switchType(newType: OTPVerifyType?) {
        // Updates only the shown type and its display; no timer is started or cancelled.
        currentType = newType
        updateDisplayText(newType)
    }

    // 更新显示文本
    internal fun updateDisplayText(type: OTPVerifyType?) {
        // 没有倒计时，显示默认文本
        if (countdownStates[type] == null) {
            // No countdown has ever started for this type, which the UI sees as the same 0 a
            // finished timer gives.
            _countdownLiveData.value = 0
            return
        } else {
            val remainingTime = countdownStates[type].intOrDefault(0)
            _countdownLiveData.value = remainingTime
        }

    }


    /**
     * Posts a 12,000 ms delayed runnable only while the bubble has never been shown.
     */
    fun startShowViewTimer() {
        if (!hasShownView) {
            showViewRunnable = Runnable {
                showBubbleView()
            }
            handler.postDelayed(showViewRunnable!!, 12 * 1000)
        }
    }

    /**
     * 验证一般验证码
     */
    fun verifyCode(isShowDialog: Boolean = false, callback: ((OTPVerifyResponseBean?) -> Unit)? = null, errorCallback: ((String?, String?) -> Unit)? = null) {

        val isUnlogin = otpSendRequestBean?.isUnlogin == true
        // validCodes joins the send type's value and the typed code with an underscore, the same
        // format verifyPasskey uses.
        val paramsMap = mapOf(
            "srcId" to otpSendRequestBean?.srcId,
            "validCodes" to otpSendRequestBean?.sendCodeType?.value + "_" + otpSendRequestBean?.validCodes,
        ).let {
            if (isUnlogin) {
                it + mapOf(
                    "enUserId" to otpSendRequestBean?.enUserId,
                    "srcToken" to otpSendRequestBean?.srcToken
                )
            } else {
                it
            }
        }

        jobMap["verifyOTPJob"] = requestNet({
            val jsonObject = GsonUtil.instance.createGson()
                .toJsonTree(paramsMap).asJsonObject
            if (isUnlogin) {
                ApiClient5.appApiService().verifyUnloginStandardOtp(jsonObject)
            } else {
                ApiClient5.appApiService().verifyStandardOtp(jsonObject)
            }
        }, {
            if (!it.isSuccess()) {
                // Loading is hidden explicitly on failure; on success it is left to requestNet.
                hideLoading()
                _showCustomToastDialogLiveData.value = CustomToastDialogUiModel(false, it.message())
                errorCallback?.invoke( it.code(), it.message())
                FlowCache.instance.tryEmit(
                    OtpBusinessIdEvent(
                        businessId = otpSendRequestBean?.businessId.stringOrDefault()
                    )
                )
                FlowCache.instance.tryEmit(
                    OtpErrorEvent(
                        code = it.code(),
                        errMessage = it.message(),
                        srcId = otpSendRequestBean?.srcId
                    )
                )
            } else {
                // A successful YDHM verify skips the LiveData event and only invokes callback.
                if (otpSendRequestBean?.sendCodeType != OTPVerifyType.YDHM) {
                    _verifyCodeSuccessLiveData.value = it.data()
                }
                callback?.invoke( it.data())
            }
        }, {
            errorCallback?.invoke( null, null)
        }, isShowLoadingDialog = isShowDialog)
    }

    fun applySecurityVerifyApi(
        cardAction: CardApplyAction,
        businessId: String = "",
        success: (response: ApiResponse<SecurityVerifyBean>) -> Unit,
        error: (t: Throwable) -> Unit
    ) {
        // An empty businessId is replaced with a fresh 32-character random string, so each such
        // call gets a different id.
        val actualBusinessId = if (businessId.isEmpty()) RandomStrings.instance.generate(32) else businessId
        val params = mapOf(
            "userId" to UserSession.instance.getUserId(),
            "businessCode" to cardAction.value,
            "businessType" to "android",
            "businessId" to actualBusinessId
        )
        // The whole response goes to success without an isSuccess check, so the caller must
        // inspect it; failures reach error as the Throwable.
        jobMap["securityVerifyJob"] = requestNet({
            val jsonObject = GsonUtil.instance.createGson().toJsonTree(params).asJsonObject
            ApiClient5.appApiService().applySecurityVerify(jsonObject)
        }, {
            success.invoke(it)
        }, {
            error.invoke(it)
        })
    }


}
