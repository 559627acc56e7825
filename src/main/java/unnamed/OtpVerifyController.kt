/*
 * Drives a multi-step OTP security check from one app-wide singleton that binds to whichever
 * AppCompatActivity is on top of the ActivityTracker stack, with its activity-scoped OTPViewModel.
 * A flow starts with runSecurityVerify, or with showOtpDialog when an error code is already known.
 * Server codes pass through handleVerifyCode, which may open a binding screen or show an error and
 * stop the flow. Otherwise showVerifyDialog stores an OTPSendRequestBean on the model and hands
 * the verify list to OtpVerifyHelper. sendOtpCode sends the code and then opens a Captcha, and its
 * result goes to verifyCode and back into OtpVerifyHelper. The activity and model are held through
 * weak references that clearAll clears when the bound activity is destroyed or replaced.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OTPVerifyResponseBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.kycLink.BindEmailKycActivity
import com.quavalor.vau.user.kycLink.BindPhoneKycActivity
import com.quavalor.vau.user.src.otp.OTPViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.Captcha.CloseType
import java.lang.ref.WeakReference
import com.quavalor.vau.home.ui.src.otp.OTPHelper.OTPBusinessCode as CardApplyAction

/**
 * OTP 验证总控单例
 * 管理 Captcha 生命周期和验证逻辑
 */
object OtpVerifyController : DefaultLifecycleObserver {

    // ========== 核心状态 ==========
    private var captcha: Captcha? = null
    /**
     * Held weakly, so get() returns null once the activity is collected or clearAll clears this
     * reference; every caller re-reads it and bails out on null.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null
    private var modelRef: WeakReference<OTPViewModel>? = null

    // ========== 弱引用管理 ==========
    private val pendingRefs =  ArrayList<WeakReference<out Any?>>()


    // ========== 生命周期回调 ==========
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Runs when the bound activity is destroyed: it hides the loading dialog, cancels the model's
     * pending request, detaches this observer, destroys the Captcha and drops all references.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // 在回调中隐藏对话框
        hideLoadDialogHelper(this);
        modelRef?.get()?.cancelRequest();

        activityRef?.get()?.apply {
            runOnUiThread {
                removeLifecycleObserver(owner)
            }
        }
        captcha?.destroy()
        clearAll()
    }

    /**
     * 移除生命周期观察者
     */
    private fun removeLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }

    /**
     * 绑定栈顶 Activity
     */
    fun ensureActivityBound() {
        bindTopActivity()
    }

    /**
     * Activity.runOnUiThread runs the block at once when called on the main thread, so the binding
     * is in place on return; from another thread the binding is only queued. Finishing or
     * destroyed activities, and any top activity that is not an AppCompatActivity, are never
     * bound.
     */
    fun bindTopActivity() {
        val topActivity = ActivityTracker.getInstance().activities.lastOrNull() as? AppCompatActivity ?: return
        if (topActivity.isFinishing || topActivity.isDestroyed) return

        topActivity.runOnUiThread {
            bindActivity(topActivity)
        }
    }

    private fun  bindActivity(activity: AppCompatActivity){
        // Rebinding the same activity does nothing; a different one first clears the old
        // references, then takes that activity's own OTPViewModel from ViewModelProvider and
        // observes its lifecycle so onDestroy can tear down.
        if (activityRef?.get() != activity) {
            clearAll() // Clear existing bindings
            setActivityRef(WeakReference(activity))
            setModelRef(WeakReference(ViewModelProvider(activity).get(OTPViewModel::class.java)))
            activity.lifecycle.addObserver(this) // Register as lifecycle observer
        }
    }

    /**
     * Removes lifecycle observer from the bound activity
     */
    private fun removeObserverFromActivity() {
        activityRef?.get()?.lifecycle?.removeObserver(this)
    }

    /** 显示OTP弹框
     */
    fun showOtpDialog(
        errorCode: String?,
        srcId: String?,
        verifyList: List<String>?,
        errorMsg: String?,
        businessId: String?,
        eventTag: String?,
        srcIdentity: UnloginSrcIdentity?,
    ) {
        bindTopActivity()
        val activity = activityRef?.get() ?: return
        // A true result from handleVerifyCode means the code was consumed (a screen was opened, an
        // error shown, or a toast); the caller is then told through EventBus with the srcId and
        // businessId instead of being shown a verify dialog.
        activity.runOnUiThread {
            if (handleVerifyCode(errorCode, errorMsg)) {
                hideLoadDialogHelper(this)
                EventBus.post(EventMessage(eventTag, OtpNoticeBean(srcId, businessId), false))
                return@runOnUiThread
            }
            showVerifyDialog(srcId, verifyList, businessId, eventTag, srcIdentity)
        }

    }

    /**
     * 开始验证逻辑
     */
    fun runSecurityVerify(act: CardApplyAction, businessId: String?, eventTag: String) {
        bindTopActivity()
        val activity = activityRef?.get() ?: return
        activity.runOnUiThread {
            showLoadDialogHelper(this)
            // On a response, a handled error code ends the flow with an ErrorEvent; otherwise the
            // response data is read as SecurityVerifyBean and its srcId, next verify list and
            // masked contacts drive the dialog. Network failures go to ErrorCallback, which hides
            // the dialog and emits the same ErrorEvent.
            modelRef?.get()?.applySecurityVerifyApi(
                act,
                businessId,
                { response ->
                    if (handleVerifyCode(response.code(), response.message())) {
                        hideLoadDialogHelper(this)
                        FlowCache.tryEmit(ErrorEvent)
                        return@applySecurityVerifyApi
                    }
                    val nextVerifyInfo = response.data() as SecurityVerifyBean?
                    showVerifyDialog(nextVerifyInfo?.srcId,
                        nextVerifyInfo?.nextVerifyList,
                        businessId,
                        eventTag,
                        UnloginSrcIdentity(maskedPhone = nextVerifyInfo?.maskedPhone, maskedEmail = nextVerifyInfo?.maskedEmail))
                },
                ErrorCallback,
            )
        }
    }

    /**
     * 处理验证相关错误码，并返回 true 表示是否应终止调用方流程。
     */
    fun handleVerifyCode(errorCode: String?, errorMsg: String?): Boolean {
        ensureActivityBound()

        // Returns true even when no activity is bound, so these codes stop the caller's flow
        // whether or not a screen could be opened.
        fun startActivity(start: (AppCompatActivity) -> Unit): Boolean {
            val activity = activityRef?.get()
            if (activity != null) {
                start(activity)
            }
            return true
        }

        // Each listed code opens a screen or shows the error dialog and returns true. Any other
        // code returns false only if isSuccessCode accepts it; for example "201" shows errorMsg as
        // a toast and returns true, while "200" returns false and lets the caller go on.
        return when (errorCode) {
            // 绑定手机
            "1001001108" -> {
                val bindPhoneKycRequestBean = SignUpRequestBean()
                bindPhoneKycRequestBean.verifySmsCodeType = VerifySmsCodeType.BIND_PHONE_KYC
                bindPhoneKycRequestBean.sendCodeType = SendCodeType.PHONE
                startActivity {
                    BindPhoneKycActivity.start(it, bindPhoneKycRequestBean)
                }
            }

            // 绑定邮箱
            "1001001109" -> {
                val bindEmailKycSignUpRequestBean = SignUpRequestBean()
                bindEmailKycSignUpRequestBean.sendCodeType = SendCodeType.EMAIL
                startActivity {
                    BindEmailKycActivity.start(it, bindEmailKycSignUpRequestBean)
                }
            }

            "1001001110" -> {
                startActivity {
                    TFABindingPromptActivity.start(it, "9")
                }
            }

            "1001001133" -> {
                showVerifyError(activityRef?.get(), errorMsg)
                true
            }

            else -> {
                if (isSuccessCode(errorCode).not()) {
                    ToastHelper.show(errorMsg)
                    true
                } else {
                    false
                }
            }

        }
    }

    fun isSuccessCode(code: String?): Boolean {
        // Only these seven exact strings count as success; null and any other spelling, such as
        // "0000", do not.
        return "200" == code || "V00000" == code || "V10000" == code || "00000001" == code || "00000000" == code || "H00000000" == code || "0" == code
    }

    /**
     * 展示验证失败原因弹框
     */
    fun showVerifyError(activity: AppCompatActivity?, errorMsg: String?) {
        // With no bound activity nothing is shown.
        activity ?: return
        CenterActionWithIconDialog.Builder(activity)
            .setIconRes(com.quavalor.vau.common.R.raw.lottie_dialog_error)
            .setTitle(activity.getString(R.string.verification_failed))
            .setContent(errorMsg.ifNull())
            .setSingleButton(true)
            .setSingleButtonText(activity.getString(R.string.confirm))
            .build()
            .showDialog()
    }

    /**
     * Shows OTP verification dialog
     */
    fun showVerifyDialog(
        mainSrcId: String?,
        codeList: List<String>?,
        businessId: String? = null,
        eventTag: String? = "",
        srcIdentity: UnloginSrcIdentity? = null,
        passThrough: Bundle? = null,
    ) {
        // The cache entry keyed by eventTag is removed before a new dialog starts.
        ExpiringCache.removeEntry(eventTag)
        bindTopActivity()
        val activity = activityRef?.get() ?: return
        activity.runOnUiThread {
            var isYdFirstVerify = false//是否是yd首次验证
            // Only the first list entry is checked: it is split on "$", and just its first part,
            // trimmed, is compared with OTPVerifyType.YDHM.value ignoring case. For an entry like
            // "A $ B" only "A" is compared; an empty or null list leaves the flag false.
            if (codeList?.firstOrNull()?.split("$")?.map { it.trim() }
                    ?.firstOrNull()?.equals(OTPVerifyType.YDHM.value, ignoreCase = true) == true
            ) {
                isYdFirstVerify = true
            }
            modelRef?.get()
                ?.apply {
                    // The bean replaces any earlier one on the model; the Captcha close handler
                    // and the verify callbacks read eventTag, srcId and the first-verify flag from
                    // it later.
                    otpSendRequestBean = OTPSendRequestBean(
                        isYdFirstVerify = isYdFirstVerify
                    ).apply {
                        srcId = mainSrcId
                        this.eventTag = eventTag
                        this.businessId = businessId
                        this.enUserId = srcIdentity?.encryptedUserId
                        this.maskedPhone = srcIdentity?.maskedPhone
                        this.maskedEmail = srcIdentity?.maskedEmail
                        this.srcToken = srcIdentity?.srcToken
                        this.passThrough = passThrough
                    }
                }

            hideLoadDialogHelper(this)
            // Re-read inside the queued block because the activity can be unbound between queueing
            // and running, for example by onDestroy.
            val act = activityRef?.get() ?: return@runOnUiThread
            val otpModel = modelRef?.get()
            OtpVerifyHelper.dispatchVerification(act, codeList, otpModel?.otpSendRequestBean)
        }
    }

    /**
     * 发送OTP验证码
     *
     * @param otpSendRequestBean OTP发送请求对象
     */
    fun sendOtpCode(otpSendRequestBean: OTPSendRequestBean?) {
        bindTopActivity()
        val activity = activityRef?.get() ?: return
        // The caller's bean becomes the model's bean before sendCode runs. Success hides the
        // loading dialog and opens the Captcha; failure only hides the dialog.
        activity.runOnUiThread {
            modelRef?.get()?.apply {
                this.otpSendRequestBean = otpSendRequestBean
            }
            showLoadDialogHelper(this)
            modelRef?.get()?.sendCode(action = SendCodeSuccessCallback, errorCallback = SendCodeFailCallback)
        }
    }

    fun postSecurityVerify(act: CardApplyAction, businessId: String?, eventTag: String) {
        // The call goes through ViewUtils.runThrottled, so that helper decides whether a repeated
        // call reaches runSecurityVerify.
        ViewUtils.runThrottled {
            runSecurityVerify(act, businessId, eventTag)
        }
    }

    private fun initCaptchaHelper(otpVerifyController: OtpVerifyController) {
        otpVerifyController.postInitCaptcha()
    }

    /**
     * Posts Captcha initialization on UI thread
     */
    private fun postInitCaptcha() {
        bindTopActivity()
        val activity = activityRef?.get() ?: return
        activity.runOnUiThread {
            // Re-read on the main thread so the Captcha is built against the activity bound when
            // the block runs. Its success goes to OnVerifySuccessListener and every close goes to
            // CaptchaCloseCallback.
            val activity = activityRef?.get() ?: return@runOnUiThread
            captcha = CaptchaHelper.initWithCallbacks(activity, { results -> OnVerifySuccessListener(activity, results) }, CaptchaCloseCallback)
            captcha?.validate()
        }

    }

    /**
     * Verification success listener implementation
     */
    /**
     * 验证成功监听器实现
     *
     * @param results 验证结果字符串
     */
    private fun OnVerifySuccessListener(context: Context, results: String?) {
        // The Captcha result string is stored on the current bean as validCodes and sent with
        // verifyCode. On error, feedback is given only when the bean's sendCodeType is YDHM: a
        // toast, and for code "1001001208" a fresh Captcha.
        val model = modelRef?.get() ?: return
        model.otpSendRequestBean?.apply {
            validCodes = results
        }
        showLoadDialogHelper(this)
        model.verifyCode(
            action = { successCb(context, it) }, errorCallback = { s1, s2 ->
                hideLoadDialogHelper(this)
                if (model.otpSendRequestBean?.sendCodeType == OTPVerifyType.YDHM) {
                    ToastHelper.show(s2)
                    if ("1001001208" == s1) {
                        initCaptchaHelper(this)
                    }
                }

            }
        )
    }

    private fun successCb(context: Context, otpVerifyResponseBean: OTPVerifyResponseBean?) {
        hideLoadDialogHelper(this)
        // The response's nextVerifyList decides the next step; the same bean stays on the model,
        // so later steps keep its srcId, eventTag and businessId.
        OtpVerifyHelper.dispatchVerification(context, otpVerifyResponseBean?.nextVerifyList, modelRef?.get()?.otpSendRequestBean)
    }

    /**
     * Sets the activity weak reference and registers it for cleanup
     *
     * @param ref The activity weak reference to set
     */
    fun setActivityRef(ref: WeakReference<AppCompatActivity>?) {
        activityRef = ref
        ref?.let { registerRef(it) }  // Auto-register for cleanup
    }

    /**
     * 设置 OTPViewModel 弱引用
     */
    fun setModelRef(ref: WeakReference<OTPViewModel>?) {
        modelRef = ref
        ref?.let { registerRef(it) }
    }

    /**
     * Registers a weak reference for automatic cleanup
     *
     * @param ref The weak reference to manage
     */
    fun registerRef(ref: WeakReference<out Any?>) {
        // WeakReference does not override equals, so contains matches only the same reference
        // object; a new WeakReference to the same activity is added again.
        if (pendingRefs.contains(ref).not()) {
            pendingRefs.add(ref)
        }
    }

    /**
     * Shows loading dialog on UI thread
     */
    private fun postShowLoadDialog() {
        // A hide is queued before the show, so both run on the main thread in that order and the
        // show comes last.
        postHideLoadDialog()

        val activity = activityRef?.get() ?: return
        activity.runOnUiThread {
            showLoadDialogOn(activity)
        }
    }

    /**
     * Shows loading dialog based on activity type
     */
    private fun showLoadDialogOn(activity: AppCompatActivity) {
        // Only these two activity base types get a loading dialog; any other AppCompatActivity
        // gets none, and hideLoadDialogOn skips it the same way.
        when (activity) {
            is BaseMvvmBindingActivity<*, *> -> activity.showLoadDialog()
            is BaseActivity -> activity.showNetDialog()
        }
    }

    private fun showLoadDialogHelper(otpVerifyController: OtpVerifyController) {
        otpVerifyController.postShowLoadDialog()
    }

    /**
     * Hides loading dialog on UI thread
     */
    private fun postHideLoadDialog() {
        val activity = activityRef?.get() ?: return
        activity.runOnUiThread {
            hideLoadDialogOn(activity)
        }
    }

    /**
     * Hides loading dialog based on activity type
     */
    private  fun hideLoadDialogOn(activity: AppCompatActivity) {
        when (activity) {
            is BaseMvvmBindingActivity<*, *> -> activity.hideLoadDialog()
            is BaseActivity -> activity.hideNetDialog()
        }
    }

    private fun hideLoadDialogHelper(otpVerifyController: OtpVerifyController) {
        otpVerifyController.postHideLoadDialog()
    }

    /**
     * After a code is sent, the loading dialog is hidden and a Captcha is opened so the user can
     * complete verification.
     */
    private object SendCodeSuccessCallback : (String) -> Unit{
        override fun invoke(p1: String) {
            hideLoadDialogHelper(OtpVerifyController)
            initCaptchaHelper(OtpVerifyController)

        }
    }

    private object SendCodeFailCallback : (String) -> Unit {
        override fun invoke(msg: String) {
            hideLoadDialogHelper(OtpVerifyController)

        }
    }

    /**
     * Network failure of the security-verify request; it ends the flow the same way as a handled
     * error code in runSecurityVerify.
     */
    private object ErrorCallback : (Throwable) -> Unit{
        override fun invoke(p1: Throwable) {
            hideLoadDialogHelper(OtpVerifyController)
            FlowCache.tryEmit(ErrorEvent)

        }
    }

    private object CaptchaCloseCallback : (CloseType) -> Unit {
        override fun invoke(p1: CloseType) {
            // A close after a passed Captcha is ignored here because OnVerifySuccessListener
            // carries the flow on. Any other close finishes the verification activities. The
            // cancel notice is posted only when a bean exists and isYdFirstVerify is false; with
            // no model or bean the apply block has nothing to act on.
            if (CloseType.VERIFY_SUCCESS_CLOSE != p1) {
                val model = modelRef?.get()
                if (model == null || model.otpSendRequestBean == null || model.otpSendRequestBean?.isYdFirstVerify?.not() == true) {
                    model?.otpSendRequestBean?.apply {
                        EventBus.post(EventMessage(this.eventTag, OtpNoticeBean(this.srcId, this.businessId, this.passThrough), false))
                    }
                }
                OtpVerifyHelper.finishVerificationActivities()
            }
        }


    }
    /**
     * Clears all references and cleans up resources
     */
    fun clearAll() {
        // Detaching the observer is queued on the main thread, while the references are cleared at
        // once below; after this, every get() on the registered references returns null, so later
        // calls return early until bindTopActivity binds again.
        activityRef?.get()?.apply {
            runOnUiThread {
                removeObserverFromActivity()
            }

        }
        pendingRefs.forEach { it.clear() }
        pendingRefs.clear()
    }

}
