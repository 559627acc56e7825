/*
 * Runs the OTP security check for whatever page is on top of ActivityStack, with weak references
 * to that activity and its OTPViewModel, a captcha instance and a list of weak references as
 * shared state. applySecurityVerify, or a caller with its own result via handleGetSrcIdResult,
 * obtains a srcId. handleGetSrcIdFailed routes error codes to binding screens or a toast, and
 * handleGetSrcIdSuccess stores an OTPSendRequestBean in the view model and hands off to
 * SrcHelper.nextVerify. sendCode then opens the captcha, whose result feeds verifyCode and the
 * next step. When the bound activity is destroyed, onDestroy tears everything down so the next
 * call binds to the new top page.
 */
package com.quavalor.vau.home.ui.src.otp

import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.card.bean.OTPSendRequestBean
import com.quavalor.vau.business.card.bean.OtpNoticeBean
import com.quavalor.vau.business.card.bean.SecurityVerifyBean
import com.quavalor.vau.business.data.OTPVerifyType
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.home.ui.src.SrcHelper
import com.quavalor.vau.user.kycLink.BindEmailKycActivity
import com.quavalor.vau.user.kycLink.BindPhoneKycActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.netease.nis.captcha.Captcha
import java.lang.ref.WeakReference
import unnamed.ActivityStack
import unnamed.CaptchaHelper
import unnamed.LifecycleObserverCompat
import unnamed.LifecycleOwnerHolder
import unnamed.NoticeBus
import unnamed.NoticeEvent
import unnamed.ToastUtil
import unnamed.ViewClickUtils
import org.greenrobot.eventbus.EventBus

/**
 * OTP验证帮助类
 * 负责 OTP验证相关逻辑,如发送验证码、发送成功回调
 */
object OTPHelper : LifecycleObserverCompat {
    // 弱引用保存当前页面和 viewmodel
    private var activityRef : WeakReference<AppCompatActivity>? = null
        set(value){
            // Each assignment also registers the new reference in weakReferenceList, so
            // clearReferences can empty it; assigning null only resets the field.
            field = value
            // 添加到弱引用列表
            if (value != null) {
                addWeakReference(value)
            }
        }
    /**
     * The view model's otpSendRequestBean carries srcId, eventTag and businessId between
     * handleGetSrcIdSuccess, sendCode, showCaptcha and the captcha close handler.
     */
    private var viewModelRef : WeakReference<OTPViewModel>? = null
        set(value){
            field = value
            // 添加到弱引用列表
            if (value != null) {
                addWeakReference(value)
            }
        }
    /**
     * Overwritten by every showCaptcha call and destroyed in onDestroy.
     */
    private var captcha : Captcha? = null
    /**
     * Collects every reference assigned to activityRef or viewModelRef so one clearReferences call
     * can empty them all.
     */
    private val weakReferenceList = mutableListOf<WeakReference<*>>()

    /**
     * OTP业务代码枚举
     */
    enum class OTPBusinessCode(val value: String) {
        //查看卡片敏感信息
        VIEW_CARD_SENSITIVE_INFO("AUUFA102001WAC000000001"),
        //冻结卡片
        APPLY_FREEZE_CARD("AUUFA102003WAC000000001"),
        //解冻卡片
        APPLY_UNFREEZE_CARD("AUUFA102002WAC000000001"),
        //申请卡片
        APPLY_CARD("AUUFA013002WAC000000001"),
        //申请卡绑定邮箱
        APPLY_CARD_BIND_EMAIL("AUUFA013003WAC000000001"),
        //免密设置
        CARD_OPEN_PASSWORD_EXEMPT("AUUFA102004WAC000000001"),
        //支付授权卡
        PAYMENT_AUTH_CARD("AUUFA103001WAC000000001"),
        //src验证测试
        SRC_TEST("AUUFA013006SRC000000001"),
        //src验证测试2
        SRC_TEST2("AUUFA013007SRC000000001")
    }

    /**
     * 申请获取SrcId
     * @param businessCode OTP业务代码
     * @param businessId 某个业务的标识符
     * @param eventType 结果通知的Event　标签
     */
    fun applySecurityVerify(
        businessCode: OTPBusinessCode,
        businessId: String = "",
        eventType: String = ""
    ) {
        ViewClickUtils.runDelayed {
            // Refreshes the references from the top of ActivityStack first; if the top page is not
            // a live AppCompatActivity, the old references stay and nothing runs while activityRef
            // is empty.
            createActivityAndViewModel()
            activityRef?.get()?.runOnUiThread {
                showLoading()
                viewModelRef?.get()?.applySecurityVerifyApi(businessCode,businessId,
                    onSuccessCallback = { result ->
                        val isContinue = handleGetSrcIdFailed(result.code(),result.message())
                        if(isContinue){
                            val bean = result.data()
                            // Loading stays visible here; handleGetSrcIdSuccess hides it after
                            // calling SrcHelper.nextVerify.
                            handleGetSrcIdSuccess(bean?.srcId,bean?.nextVerifyList,businessId,eventType)
                        }else{
                            hideLoading()
                            // API failure and a non-success code post the same DataEvent on
                            // EventBus, so subscribers cannot tell them apart.
                            EventBus.getDefault().post(DataEvent("notice_get_src_id_failed_or_error"))
                        }
                    }, onFailedCallback = { response ->
                        hideLoading()
                        EventBus.getDefault().post(DataEvent("notice_get_src_id_failed_or_error"))
                    }
                )
            }
        }
    }

    /**
     * 确保已获取当前页面和 viewmodel，并在主线程执行 action
     */
    private fun ensureInitializedOnMainThread(action: () -> Unit){
        createActivityAndViewModel()
        // The action is dropped when no activity reference is held.
        activityRef?.get()?.runOnUiThread {
            action()
        }
    }

    /**
     * Only refreshes the references; nothing is posted to the main thread here.
     */
    private fun ensureInitializedOnMainThread() {
        createActivityAndViewModel()
    }

    /**
     * 预处理申请获取SrcId失败的结果。界面要处理对应业务
     * @param result 申请获取SrcId的结果
     */
    @Deprecated("废弃，请使用 handleGetSrcIdResult() 方法")
    fun dealSecurityVerifyFailedResult(result: ApiResponse<SecurityVerifyBean>): Boolean{
        ensureInitializedOnMainThread()
        val resCode = result.code()

        // Delegates to handleGetSrcIdFailed, so the same code routing and return value apply.
        return handleGetSrcIdFailed(resCode,result.message())
    }
    /**
     * 预处理申请获取SrcId成功的结果
     * @param bean 申请获取SrcId成功的结果
     * @param businessId 某个业务的标识符
     * @param eventType 结果通知的Event　标签
     */
    @Deprecated("废弃，请使用 handleGetSrcIdSuccess() 方法")
    fun dealSecurityVerifySuccessResult( bean:SecurityVerifyBean?, businessId:String, eventType:String){
        ensureInitializedOnMainThread()
        // A null bean passes null srcId and a null list.
        handleGetSrcIdSuccess(bean?.srcId,bean?.nextVerifyList,businessId,eventType)
    }

    /**
     * 预处理申请获取SrcId失败的结果。界面要处理对应业务
     * @param code 错误码
     * @param message 错误信息
     */
    fun handleGetSrcIdFailed(code: String?,message:String?): Boolean{
        ensureInitializedOnMainThread()
        // Codes are checked in order: 1001001108 opens the phone-binding KYC page, 1001001109 the
        // email-binding page, 1001001110 the two-factor binding prompt, and any other code outside
        // isSuccess shows the message as a toast. All of these return false. For example, "200"
        // returns true, while "500" shows a toast and returns false.
        if ("1001001108" == code) {
            //未绑定手机号
            val requestBean = SignUpRequestBean()
            requestBean.verifySmsCodeType = VerifySmsCodeType.BIND_PHONE_KYC//跳转去kyc绑定手机号码页面
            requestBean.sendCodeType = SendCodeType.PHONE
            // With no activity held, no page opens but false is still returned.
            activityRef?.get()?.let { activity ->
                BindPhoneKycActivity.start(activity, requestBean)
            }
            return false
        } else if ("1001001109" == code) {
            //未绑定邮箱
            val requestBean = SignUpRequestBean()
            requestBean.sendCodeType = SendCodeType.EMAIL
            activityRef?.get()?.let { activity ->
                BindEmailKycActivity.start(activity, requestBean)
            }
            return false
        } else if ("1001001110" == code) {
            activityRef?.get()?.let { activity ->
                //跳转去绑定TFA
                TFABindingPromptActivity.start(activity, "9")
            }
            return false
        } else if (!isSuccess(code)) {

            ToastUtil.show(message)
            return false
        }
        return true
    }

    private fun isSuccess(resCode: String?): Boolean {
        // Only these seven literal codes count as success; a null code matches none and is treated
        // as a failure.
        return "200" == resCode || "V00000" == resCode || "V10000" == resCode
                || "00000001" == resCode || "00000000" == resCode
                || "H00000000" == resCode || "0" == resCode
    }

    /**
     * 处理申请获取SrcId的结果。
     * @param code 错误码
     * @param srcId 申请获取SrcId成功的Id
     * @param nextVerifyList 申请获取SrcId成功的下一个验证列表
     * @param message 错误信息
     * @param businessId 某个业务的标识符
     * @param eventType 结果通知的Event　标签
     */
    @MainThread
    fun handleGetSrcIdResult(code:String?,srcId:String?,nextVerifyList:List<String>?,
        message:String?, businessId:String? = null,eventType:String = "") {
        createActivityAndViewModel()
        activityRef?.get()?.runOnUiThread {
            // Unlike applySecurityVerify, a failure here posts a NoticeEvent through NoticeBus
            // under eventType with the success flag false, carrying srcId and businessId so the
            // listening page can match it.
            if(handleGetSrcIdFailed(code,message)){
                handleGetSrcIdSuccess(srcId,nextVerifyList,businessId,eventType)
            }else{
                hideLoading()
                val bean = OtpNoticeBean(srcId, businessId)
                NoticeBus.post(NoticeEvent(eventType, bean, false))
            }
        }
    }

    /**
     * 处理申请获取SrcId成功的结果。
     * @param srcId 申请获取SrcId成功的Id
     * @param nextVerifyList 申请获取SrcId成功的下一个验证列表
     * @param businessId 某个业务的标识符
     * @param eventType 结果通知的Event　标签
     */
    fun handleGetSrcIdSuccess(srcId:String?,nextVerifyList:List<String>?,businessId:String? = null,eventType:String = "") {
        createActivityAndViewModel()
        activityRef?.get()?.runOnUiThread {
            // Only the first entry of nextVerifyList decides the flag: it is split on "$", and the
            // trimmed first part is compared with OTPVerifyType.YDHM.value, ignoring case. A null
            // or empty list gives false, because equals with a null argument returns false.
            val verify = nextVerifyList?.firstOrNull()?.split("\$")
            var isYdFirstVerify = OTPVerifyType.YDHM.value.equals(verify?.map {it.trim() }?.firstOrNull(), ignoreCase = true)
            // A new bean replaces any previous one, so values from an earlier flow are not carried
            // over; the captcha close handler later reads isYdFirstVerify from it.
            viewModelRef?.get()?.otpSendRequestBean = OTPSendRequestBean(isYdFirstVerify = isYdFirstVerify).apply {
                this.srcId = srcId
                this.eventTag = eventType
                this.businessId = businessId
            }
            activityRef?.get()?.let {
                SrcHelper.nextVerify(it,nextVerifyList,viewModelRef?.get()?.otpSendRequestBean)
            }
            hideLoading()
        }
    }


    /**
     * The lifecycle callbacks other than onDestroy only defer to the interface; the observer is
     * added in createActivityAndViewModel.
     */
    override fun onCreate(owner: LifecycleOwnerHolder) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwnerHolder) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwnerHolder) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwnerHolder) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwnerHolder) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwnerHolder) {
        //页面销毁时，OTP验证的相关内容应该被销毁，避免内存泄漏。
        hideLoading()
        // Teardown order: hide the dialog while the activity is still reachable, cancel the view
        // model's pending request, remove the observer on the UI thread, destroy the captcha, then
        // drop both references.
        viewModelRef?.get()?.cancelRequest()

        activityRef?.get()?.runOnUiThread {
            owner.lifecycle.removeObserver(this)
        }

        captcha?.destroy()
        clearReferences()
    }
    /**
     * 发送验证码
     * @param bean OTP发送请求模型
     */
    fun sendCode(bean: OTPSendRequestBean? = null){
        createActivityAndViewModel()
        activityRef?.get()?.runOnUiThread {
            // Called without an argument, this sets the bean to null, so a srcId stored earlier by
            // handleGetSrcIdSuccess survives only if the caller passes it back in.
            viewModelRef?.get()?.otpSendRequestBean = bean
            showLoading()
            // Success opens the captcha; failure only hides the dialog and posts no notice.
            viewModelRef?.get()?.sendCode(
                onSuccessCallback = { result ->
                    hideLoading()
                    showCaptcha()
                }, onFailedCallback = { response ->
                    hideLoading()
                }
            )
        }
    }

    //获取栈顶页面 以及创建 viewmodel
    private fun createActivityAndViewModel(){
            // The last entry of ActivityStack is taken as the current page. Finishing, destroyed
            // or non-AppCompatActivity pages leave the references unchanged.
            ActivityStack.getInstance().activities.lastOrNull()
                ?.let { activity ->
                    if (activity is AppCompatActivity && !activity.isFinishing && !activity.isDestroyed ) {
                        activity.runOnUiThread {
                            // 检查是否需要更新引用
                            if(activityRef?.get() != activity) {
                                clearReferences()
                                //只在页面有变化时才清空弱引用
                                activityRef = WeakReference(activity)
                                // ViewModelProvider scoped to the activity returns that activity's
                                // existing OTPViewModel if one was already created.
                                val viewModel = ViewModelProvider(activity).get(OTPViewModel::class.java)
                                viewModelRef = WeakReference(viewModel)
                                activity.lifecycle.addObserver(this)
                            }
                        }
                    }
                }
    }

    /**
     * 隐藏加载框
     */
    internal fun hideLoading() {
        activityRef?.get()?.let { activity ->
            activity.runOnUiThread {
                // BaseMvvmBindingActivity is checked before BaseActivity; any other
                // AppCompatActivity has no dialog to hide.
                if (activity is BaseMvvmBindingActivity<*>) {
                    activity.hideLoadDialog()
                } else if (activity is BaseActivity) {
                    activity.hideNetDialog()
                }
            }
        }
    }
    /**
     * 显示加载框
     */
    internal fun showLoading()  {
        // Hiding first keeps a second dialog from stacking on one already shown.
        hideLoading()
        activityRef?.get()?.let { activity ->
            activity.runOnUiThread {
                if (activity is BaseMvvmBindingActivity<*>) {
                    activity.showLoadDialog()
                } else if (activity is BaseActivity) {
                    activity.showNetDialog()
                }
            }
        }
    }

    /**
     * 显示人机验证
     */
    internal fun showCaptcha() {
        createActivityAndViewModel()
        activityRef?.get()?.runOnUiThread {
            activityRef?.get()?.let {
                // CaptchaHelper.create gets a result callback with the captcha string and a close
                // callback with the close type.
                captcha = CaptchaHelper.create(it, { captchaString ->
                    viewModelRef?.get()?.let { vm ->
                        vm.otpSendRequestBean?.validCodes = captchaString
                        showLoading()
                        vm.verifyCode(
                            onSuccessCallback = { nextBean ->
                                hideLoading()
                                SrcHelper.nextVerify(it, nextBean?.nextVerifyList, viewModelRef?.get()?.otpSendRequestBean)
                            },
                            onFailedCallback = { code, msg ->
                                hideLoading()
                                if (vm.otpSendRequestBean?.sendCodeType == OTPVerifyType.YDHM) {
                                    // Errors are shown only when the send type is YDHM, and for
                                    // that type code 1001001208 reopens the captcha. Other send
                                    // types just hide the dialog.
                                    ToastUtil.show(msg)
                                    if ("1001001208" == code) {
                                        showCaptcha()
                                    }
                                }
                            })
                    }
                }, { closeType ->
                    if (Captcha.CloseType.VERIFY_SUCCESS_CLOSE != closeType) {
                        viewModelRef?.get()?.let { vm ->
                            if (vm.otpSendRequestBean == null || vm.otpSendRequestBean?.isYdFirstVerify == false){
                                vm.otpSendRequestBean?.let { bean ->
                                    //这个bean 是在发送验证码，并且获取到srcId之后被赋值的
                                    val noticeBean = OtpNoticeBean(bean.srcId, bean.businessId)
                                    NoticeBus.post(NoticeEvent(bean.eventTag, noticeBean, false))
                                }
                            }
                        }
                        SrcHelper.nextVerifyFinishAllActivity()
                    }
                })
                // Starts the captcha created above.
                captcha?.validate()
            }
        }
    }

    //添加到弱引用列表
    private fun addWeakReference(weakRef: WeakReference<*>) {
        // WeakReference does not override equals, so contains compares identity; each setter call
        // passes a new reference, so the list grows until it is cleared.
        if (!weakReferenceList.contains(weakRef)) {
            weakReferenceList.add(weakRef)
        }
    }
    //移除生命周期观察者并清理所有弱引用
    fun clearReferences() {
        activityRef?.get()?.runOnUiThread {
            // Observer removal is routed through the activity's UI thread because Lifecycle
            // observers are managed on the main thread.
            activityRef?.get()?.lifecycle?.removeObserver(this)
        }
        // This also empties activityRef and viewModelRef, which are in the list. The fields keep
        // those empty references, so get() returns null until createActivityAndViewModel assigns
        // new ones.
        weakReferenceList.forEach { it.clear() }
        weakReferenceList.clear()
    }

}
