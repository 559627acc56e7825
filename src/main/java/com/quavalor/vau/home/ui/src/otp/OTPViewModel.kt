package com.quavalor.vau.home.ui.src.otp

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.card.bean.SrcOTPSendVerifyFailedNoticeBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.Job
import unnamed.ApiClient
import unnamed.RandomStringGenerator
import unnamed.SingleLiveEvent
import unnamed.StringUtils
import unnamed.UserInfoHolder
import unnamed.launchRequest
import org.greenrobot.eventbus.EventBus

class OTPViewModel : BaseViewModel() {

    var otpSendRequestBean: OTPSendRequestBean? = OTPSendRequestBean()

    companion object {
        // 60s倒计时
        private const val OTP_COUNTDOWN_TIME = 60 * 1000
    }

    private val jobMap = mutableMapOf<String, Job?>()

    var currentType: OTPVerifyType? = null // 添加一个变量来存储当前类型

    private val _showCaptchaLiveData = SingleLiveEvent<Unit>()
    val showCaptchaLiveData: LiveData<Unit> = _showCaptchaLiveData

    private val _sendCodeResultLiveData = SingleLiveEvent<Boolean>()
    val sendCodeResultLiveData: LiveData<Boolean> = _sendCodeResultLiveData

    private val _verifyCodeSuccessLiveData = SingleLiveEvent<OTPVerifyResponseBean>()
    val verifyCodeSuccessLiveData: LiveData<OTPVerifyResponseBean> = _verifyCodeSuccessLiveData

    private val _showCustomToastDialogLiveData = SingleLiveEvent<Pair<Boolean, String>>()
    val showCustomToastDialogLiveData: LiveData<Pair<Boolean, String>> = _showCustomToastDialogLiveData

    private val _showBubbleLiveData = SingleLiveEvent<Boolean>()
    val showBubbleLiveData: LiveData<Boolean> = _showBubbleLiveData

    private var hasShownView = false
    private val handler = Handler(Looper.getMainLooper())
    private var showViewRunnable: Runnable? = null

    private val _countdownLiveData = SingleLiveEvent<Int>()
    val countdownLiveData: LiveData<Int> = _countdownLiveData

    /**
     * Keys are nullable, so a null type keeps its own timer and remaining time.
     */
    private val timers = mutableMapOf<OTPVerifyType?, CountDownTimer>()
    // 存储每个类型的倒计时剩余时间
    private val countdownStates = mutableMapOf<OTPVerifyType?, Int>()

    /**
     * 取消所有请求
     */
    fun cancelRequest() {
        jobMap.values.forEach {
            it?.cancel()
        }
        jobMap.clear()
    }

    fun handleCountdown() {
        // If this type is already shown, its countdown restarts from the start; otherwise it only
        // switches and shows the stored time.
        val targetType = otpSendRequestBean?.sendCodeType
        if (currentType == targetType) {
            countdownStates[targetType] = OTP_COUNTDOWN_TIME // 初始值
            startCountdown(targetType)
        } else {
            switchType(targetType) // 这里会调用 updateDisplayText
        }
    }

    /**
     * 页面销毁时的清理逻辑
     */
    override fun onCleared() {
        // Timers and the pending bubble callback are stopped so they cannot post to LiveData after
        // the ViewModel is cleared.
        super.onCleared()
        cancelRequest()
        timers.values.forEach { it.cancel() }
        timers.clear()
        cancelShowViewTimer()
    }

    fun applySecurityVerifyApi(
        businessCode: OTPHelper.OTPBusinessCode,
        businessId: String = "",
        onResult: (ApiResponse<SecurityVerifyBean>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // An empty businessId is replaced with a random 32-character id.
        val generatedBusinessId = if (businessId.isEmpty()) RandomStringGenerator.generate(32) else businessId
        val params = mapOf(
            "userId" to UserInfoHolder.getUserId(),
            "businessCode" to businessCode.value,
            "businessType" to "android",
            "businessId" to generatedBusinessId
        )

        // A newer call replaces this entry, so cancelRequest only reaches the latest job of each
        // kind.
        jobMap["securityVerifyJob"] = launchRequest(
            request = {
                ApiClient.getApiV2().applySecurityVerifyV2(
                    GsonUtil.getInstance().toJsonTree(params).asJsonObject
                )
            },
            onResult = {
                onResult(it)
            },
            onError = {
                onError(it)
            }
        )
    }

    /**
     * "phone" 在可用验证方式中，且当前发送类型为 VOICE
     */
    fun isHasPhone(): Boolean {
        return containsIgnoreCase(otpSendRequestBean?.verifyList, "phone")
                && otpSendRequestBean?.sendCodeType == OTPVerifyType.VOICE
    }

    /**
     * "voice" 在可用验证方式中，且当前发送类型为 PHONE
     */
    fun isHasVoice(): Boolean {
        return containsIgnoreCase(otpSendRequestBean?.verifyList, "voice")
                && otpSendRequestBean?.sendCodeType == OTPVerifyType.PHONE
    }

    private fun containsIgnoreCase(list: List<String>?, element: String): Boolean {  // 辅助函数用于不分大小写的包含判断
        return list?.any { it.equals(element, ignoreCase = true) } ?: false
    }

    /**
     * 发送验证码
     */
    fun sendCode(
        validate: String? = null,
        onResult: ((String?) -> Unit)? = null,
        onError: ((String?) -> Unit)? = null
    ) {
        val sendCodeType = otpSendRequestBean?.sendCodeType
        // YDHM skips the resend countdown and always sends.
        if(sendCodeType !=  OTPVerifyType.YDHM){
            val timeLeft = countdownStates[sendCodeType]
            // Sends only when this type has no countdown or it has run out; otherwise it refreshes
            // the countdown and returns without a request.
            if (timeLeft == null || timeLeft <= 0) {
                switchType(sendCodeType)
            }else{
                handleCountdown()
                return
            }
        }

        val params = mapOf(
            "srcId" to otpSendRequestBean?.srcId,
            "sendType" to otpSendRequestBean?.sendCodeType?.value,
            "captcha" to StringUtils.orDefaultString(validate)
        )
        jobMap["sendOTPJob"] = launchRequest(
            showLoading = true,
            request = {
                ApiClient.getApiV2().sendOTPRequest(
                    GsonUtil.getInstance().toJsonTree(params).asJsonObject
                )
            },
            onResult = {
                if(it.code() == "1001001207" || it.code() == "1001001208"){
                    // 需要进行图形验证码验证
                    _showCaptchaLiveData.value = Unit
                }else if(it.isSuccess()){
                    // A YDHM success shows no toast and posts no send result; only the callback
                    // runs.
                    if(sendCodeType !=  OTPVerifyType.YDHM){
                        _showCustomToastDialogLiveData.value = Pair(true, it.message())
                        _sendCodeResultLiveData.value = true  // 发送成功
                    }
                    onResult?.invoke(it.message())
                }else{
                    _showCustomToastDialogLiveData.value = Pair(false, it.message())
                    _sendCodeResultLiveData.value = false  // 发送失败
                    onError?.invoke(it.message())

                    // 发送失败，发出通知事件
                    EventBus.getDefault().post(
                        DataEvent(
                            "notice_src_otp_send_verify_failed",
                            SrcOTPSendVerifyFailedNoticeBean(it.code(), it.message(), otpSendRequestBean?.srcId)
                        )
                    )
                }
            },
            onError = {
                onError?.invoke(null)
            }
        )
    }

    /**
     * 校验验证码
     */
    fun verifyCode(
        onSuccess: ((OTPVerifyResponseBean) -> Unit)? = null,
        onError: ((String?, String?) -> Unit)? = null
    ) {
        val params = mapOf(
            "srcId" to otpSendRequestBean?.srcId,
            "validCodes" to otpSendRequestBean?.sendCodeType?.value +"_"+otpSendRequestBean?.validCodes,

            )
        jobMap["verifyOTPJob"] = launchRequest(
            request = {
                ApiClient.getApiV2().verifyOTP(
                    GsonUtil.getInstance().toJsonTree(params).asJsonObject
                )
            },
            onResult = {
                if (it.isSuccess()) {
                    if(otpSendRequestBean?.sendCodeType !=  OTPVerifyType.YDHM){

                        _verifyCodeSuccessLiveData.value = it.data()
                    }
                    onSuccess?.invoke(it.data())
                } else {
                    hideLoading()
                    _showCustomToastDialogLiveData.value = Pair(false, it.message())
                    onError?.invoke(it.code(), it.message())
                    // A failed check posts a card-failed event carrying businessId, or the default
                    // string when it is null, and then the shared failure notice.
                    val cardToken =
                        StringUtils.orDefaultString(otpSendRequestBean?.businessId)
                    EventBus.getDefault().post(DataEvent("notice_card_failed", cardToken))
                    // otp验证失败，发出通知事件
                    EventBus.getDefault().post(
                        DataEvent(
                            "notice_src_otp_send_verify_failed",
                            SrcOTPSendVerifyFailedNoticeBean(it.code(), it.message(), otpSendRequestBean?.srcId)
                        )
                    )

                }
            },
            onError = {
                onError?.invoke(null, null)
            }
        )
    }

    /**
     * 启动显示 View 的计时器
     */
    fun startShowViewTimer() {
        // After the bubble has been shown once, later calls do nothing.
        if (!hasShownView) {
            val runnable = Runnable {
                showBubbleView()
            }
            showViewRunnable = runnable
            handler.postDelayed(runnable, 12000) // 12秒后显示 View
        }
    }

    /**
     * 取消显示 View 的计时器
     */
    private fun cancelShowViewTimer() {
        showViewRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * 显示气泡视图并标记为已显示
     */
    private fun showBubbleView() {
        // Guards against showing the bubble a second time if a delayed callback still fires.
        if (!hasShownView) {
            hasShownView = true
            _showBubbleLiveData.value = true
        }
    }

    /**
     * 隐藏气泡视图
     */
    private fun hideBubbleView() {
        // Nothing is posted unless the bubble was shown.
        if (hasShownView) {
            _showBubbleLiveData.value = false
        }
    }

    /**
     * 重置显示 View 的计时器
     */
    fun resetShowViewTimer() {
        cancelShowViewTimer()
        hideBubbleView()
    }

    fun switchType(type: OTPVerifyType?) {
        currentType = type
        updateDisplayText(type)
    }

    /**
     * 按优先级返回codesMethods中排最前的方式，依次是google、email、whatsapp、zalo、phone、voice
     */
    fun sortVerificationMethods(codesMethods: String?): String? {
        // Null or blank input yields null.
        if (codesMethods.isNullOrBlank()) return null

        // 定义优先级顺序
        val priorityOrder = listOf("google", "email", "whatsapp", "zalo", "phone", "voice")

        // Entries are split on "$" and empty pieces are dropped; unknown names rank after all
        // known ones. For "voice$email$abc" the result is "email", and on a tie the first entry
        // wins.
        return codesMethods.split("$")
            .filter { it.isNotEmpty() }
            .minByOrNull {
                priorityOrder.indexOf(it).let { index ->
                    if (index == -1) Int.MAX_VALUE else index
                }
            }
    }

    private fun startCountdown(type: OTPVerifyType?) {
        // Cancelling first keeps two timers of one type from both writing to countdownStates.
        timers[type]?.cancel() // 取消同类型的旧定时器

        // Counts down 60000 ms with one tick per second; each tick stores whole seconds left, not
        // milliseconds.
        val countDownTimer = object : CountDownTimer(OTP_COUNTDOWN_TIME.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59400 ms left is stored as 59.
                countdownStates[type] = (millisUntilFinished / 1000).toInt()
                // 如果当前类型是该 countdownType，则更新 LiveData
                if (currentType == type) {
                    updateDisplayText(type)
                }
            }

            override fun onFinish() {
                countdownStates[type] = 0
                if (currentType == type) {
                    updateDisplayText(type)
                }
                // Dropping the finished timer leaves countdownStates at 0, so the next sendCode
                // for this type sends again.
                timers.remove(type)
            }
        }
        timers[type] = countDownTimer
        countDownTimer.start()
    }

    private fun updateDisplayText(type: OTPVerifyType?) {
        val remainingTime = countdownStates[type]
        // A type that was never counted down shows 0.
        if (remainingTime == null) {
            _countdownLiveData.value = 0
        } else {
            val remainingSeconds = StringUtils.orDefaultInt(remainingTime, 0)
            _countdownLiveData.value = remainingSeconds
        }
    }

}
