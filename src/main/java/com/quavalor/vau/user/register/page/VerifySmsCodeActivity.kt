/*
 * Runs the screen where the user types a verification code. It reads a SignUpRequestBean and an
 * optional login route from the launch intent, shows where the code went, and checks the code once
 * six digits are entered. The check goes through the request picked by the bean's
 * verifySmsCodeType. Four view models split the work: sendCodeViewModel sends and validates codes
 * and drives the resend countdown, loginViewModel continues a device-change login, mViewModel
 * makes the follow-up update calls, and powViewModel runs a proof-of-work challenge before a
 * forgot-password code is sent. The LiveData observers registered in createObserver turn each
 * result into navigation, a captcha prompt or a dialog.
 */
package com.quavalor.vau.user.register.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.business.profile.bean.PowState
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityVerifySmsCodeBinding
import com.quavalor.vau.user.dialog.BottomInfoWithIconListDialog
import com.quavalor.vau.user.forget.PwdResetActivity
import com.quavalor.vau.user.fundspwd.ChangeFundsPwdActivity
import com.quavalor.vau.user.fundspwd.SetFundsPwdAsicActivity
import com.quavalor.vau.user.fundspwd.SetFundsPwdKycActivity
import com.quavalor.vau.user.kycLink.ChangeLoginPwdKycActivity
import com.quavalor.vau.user.kycLink.UpdatePhoneKycActivity
import com.quavalor.vau.user.register.dialog.BottomSendSmsSwitchMethodDialog
import com.quavalor.vau.user.register.viewmodel.LoginViewModel
import com.quavalor.vau.user.register.viewmodel.PowViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.register.viewmodel.VerifySmsCodeViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.netease.nis.captcha.Captcha
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountAutoLoginHelper
import unnamed.ActivityTracker
import unnamed.AppNavigator
import unnamed.AutoLoginHelper
import unnamed.CaptchaHelper
import unnamed.CountdownHelper
import unnamed.DialogBuilder
import unnamed.ColorResolver
import unnamed.FlowCache
import unnamed.FundsPwdEvent
import unnamed.FundsPwdRefreshEvent
import unnamed.PowChallengeType
import unnamed.PowScene
import unnamed.SpanHighlighter
import unnamed.ThemeColors
import unnamed.formatMobile
import unnamed.logDebugWithTag
import unnamed.orDefault
import unnamed.singleClick
import java.util.ArrayList

/**
 * Lint's SetTextI18n warning is suppressed because the title and account labels are built by
 * string concatenation rather than from formatted resources.
 */
@SuppressLint("SetTextI18n")
class VerifySmsCodeActivity :
    BaseMvvmActivity<ActivityVerifySmsCodeBinding, VerifySmsCodeViewModel>() {

    companion object {
        /**
         * @param loginUrl 登录路由
         */
        fun launch(context: Context, signUpRequestBean: SignUpRequestBean, loginUrl: String? = null) {
            // The login route is put in the bundle only when it is non-empty, so an empty string
            // reaches initParam as a null needLoginUrl.
            val intent = Intent(context, VerifySmsCodeActivity::class.java)
            val bundle = bundleOf()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            if (!loginUrl.isNullOrEmpty()) {
                bundle.putString("param_need_login_url", loginUrl)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val sendCodeViewModel: SendCodeViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Built lazily on the first countdown tick; it highlights the seconds value inside the "resend
     * in x s" text.
     */
    private val textFormatter by lazy {
        SpanHighlighter(ThemeColors.contentQuaternaryColor())
    }
    /**
     * The dialog is created once and reused; showSwitchMethodDialog sets its callback and data
     * again each time it is shown.
     */
    val switchMethodDialog by lazy { createSwitchMethodDialog() }
    val powViewModel: PowViewModel by viewModels()
    /**
     * Holds the captcha created most recently, by either the send-code path or the login path, so
     * onDestroy and onFoldChanged can destroy it.
     */
    private var captcha: Captcha? = null

    /**
     * Several observers ignore their payload and only use the event as a trigger, for example the
     * captcha and register-guide events.
     */
    override fun createObserver() {
        // Loading state for powViewModel is observed here, and sendCodeViewModel and
        // loginViewModel are added in initView; FORGET_PWD also shows a loading dialog by hand in
        // sendCode.
        addLoadingObserve(powViewModel)

        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            //要显示验证码弹框
            onShowCaptcha(it)
        }
        sendCodeViewModel.guideRegisterLiveData.observe(this) {
            onGuideRegister()
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            onSendCodeSuccess(it)
        }
        sendCodeViewModel.validateSmsCodeSuccessLiveData.observe(this) {
            onValidateSmsCodeSuccess(it)
        }
        loginViewModel.loginShowCaptchaLiveData.observe(this) {
            //要显示验证码弹框
            onLoginShowCaptcha(it)
        }
        sendCodeViewModel.guideLoginLiveData.observe(this) {
            onGuideLogin()
        }
        loginViewModel.guideLoginLiveData.observe(this) {
            onLoginGuideLogin()
        }
        loginViewModel.guideVmfLoginLiveData.observe(this) {
            onGuideVmfLogin()
        }
        loginViewModel.isBind2FaLiveData.observe(this) {
            onBind2FaChanged(it)
        }
        mViewModel.updateUserPhoneSuccessLiveData.observe(this) {
            onUpdateUserPhoneSuccess(it)
        }
        mViewModel.asicSetFundsPwdSuccessLiveData.observe(this) {
            onAsicSetFundsPwdSuccess(it)
        }
        mViewModel.asicRefreshFundsPwdSuccessLiveData.observe(this) {
            onAsicRefreshFundsPwdSuccess(it)
        }
        powViewModel.powState.observe(this) {
            onPowState(it)
        }
        powViewModel.errorGoOnLiveData.observe(this) {
            onPowError(it)
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    override fun initData() {
        // Starts the resend countdown as soon as the screen opens, so Resend is disabled and the
        // switch-method link is hidden until the countdown finishes.
        sendCodeViewModel.startSendCodeUtil()
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            openHelpCenter()
        }
        mBinding.layoutVerify.passwordView.setPasswordListener(passwordListener)
        // Registers the tick listener that the countdown reports to; without it, startSendCodeUtil
        // would not change the resend label.
        sendCodeViewModel.initSendCodeUtil(sendCodeCallback)
        mBinding.layoutVerify.tvReSend.singleClick {
            onResendClick(it)
        }
        // This link uses a plain click listener instead of singleClick, so the analytics click is
        // reported by hand.
        mBinding.layoutVerify.tvNotReceiveCodeTips.setOnClickListener {
            onNotReceiveTipsClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.layoutVerify.tvSwitchMethod.singleClick {
            onSwitchMethodClick(it)
        }
    }

    /**
     * If no bean is in the intent, an empty SignUpRequestBean is used; its null verifySmsCodeType
     * then sends every when block in this class to its empty else branch.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        with(mViewModel) {
            signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
                ?: SignUpRequestBean()
            needLoginUrl = intent.getStringExtra("param_need_login_url")
        }
        // Each helper view model receives the bean from mViewModel, because their send, validate
        // and login requests read the number, channel and code from their own signUpRequestBean.
        with(sendCodeViewModel) {
            signUpRequestBean = mViewModel.signUpRequestBean
        }
        with(loginViewModel) {
            signUpRequestBean = mViewModel.signUpRequestBean
            needLoginUrl = intent.getStringExtra("param_need_login_url")
        }
        // Stops any countdown that is still running so that the later startSendCodeUtil call
        // begins from a full period.
        sendCodeViewModel.stopSendCodeUtil()
    }

    override fun initView() {
        addLoadingObserve(sendCodeViewModel, loginViewModel)

        setTopTitle(getSendCodeName())

        mBinding.layoutVerify.tvLoginType.text = getString(R.string.the_verification_code_sent_to)+":"
        // Shows a plus sign, the country number, a space and the formatted mobile; for example,
        // country number 61 gives "+61 " followed by the formatted number.
        mBinding.layoutVerify.tvAccount.text =
            "+${mViewModel.signUpRequestBean?.countryNum} ${
                mViewModel.signUpRequestBean?.mobile.formatMobile()
            }"

        // repeatOnLifecycle restarts this block every time the activity reaches RESUMED, so the
        // keyboard reopens after the user returns to the screen. If the activity pauses within the
        // 500 ms delay, the block is cancelled and the keyboard is not shown.
        lifecycleScope.launch {
            //在resume状态下弹出输入框
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500)
                mBinding.layoutVerify.passwordView.showSoftInput()
            }
        }
    }

    /**
     * Stopping the countdown here keeps ticks from updating the views after the activity is
     * destroyed, and destroying the captcha releases its dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendCodeViewModel.stopSendCodeUtil()
        captcha?.destroy()
    }

    /**
     * The captcha is dropped when the fold state changes; the next captcha request builds a new
     * one through CaptchaHelper.
     */
    override fun onFoldChanged(isOpen: Boolean) {
        //折叠屏变化重置下验证码
        captcha?.destroy()
    }

    /**
     * When a new launch intent reaches this existing instance, the parameters are reloaded from
     * the new intent (the parameter shadows the activity's intent property), the typed digits are
     * cleared and the countdown is stopped. Then initView and initData run again so the title,
     * account and countdown reflect the new bean.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        with(mViewModel) {
            signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
                ?: SignUpRequestBean()
            needLoginUrl = intent.getStringExtra("param_need_login_url")
        }
        with(sendCodeViewModel) {
            signUpRequestBean = mViewModel.signUpRequestBean
        }
        with(loginViewModel) {
            signUpRequestBean = mViewModel.signUpRequestBean
            needLoginUrl = intent.getStringExtra("param_need_login_url")
        }
        mBinding.layoutVerify.passwordView.clearInput()
        sendCodeViewModel.stopSendCodeUtil()
        initView()
        initData()
    }

    /**
     * Maps the channel to a label for the title; PHONE, null and any other unlisted type fall back
     * to "SMS", while VOICE gives "Voice Call".
     */
    fun getSendCodeName(): String {
        return when (mViewModel.signUpRequestBean?.sendCodeType) {
            SendCodeType.EMAIL -> "Email"
            SendCodeType.WHATSAPP -> "WhatsApp"
            SendCodeType.ZALO -> "Zalo"
            SendCodeType.VOICE -> "Voice Call"
            else -> "SMS"
        }
    }

    fun setTopTitle(title: String?) {
        // The title is the channel name, a space and the localized "verification" word, for
        // example "Email" followed by that word.
        mBinding.layoutVerify.tvTopTitle.text = title + " " + getString(R.string.verification)
    }

    private fun openHelpCenter() {
        HelpCenterActivity.start(this)
    }

    //-------------------------------------点击事件-------------------------------------
    private fun onResendClick(view: View) {
        // Resending sends no captcha token; if the server asks for a captcha, showCaptchaLiveData
        // reruns sendCode with the token.
        sendCode()
    }

    private fun onNotReceiveTipsClick(view: View) {
        showNotReceiveCodeTips()
    }

    private fun onSwitchMethodClick(view: View) {
        // Hides the keyboard before the bottom dialog opens so the keyboard does not cover the
        // dialog.
        mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
        showSwitchMethodDialog()
    }

    //-------------------------------------点击事件-------------------------------------

    //--------------------------------------事件监听-----------------------------------------

    /**
     * 密码改变监听
     */
    private val passwordListener = object : PasswordView.PasswordListener {
        override fun onTextChanged(text: String?) {
        }

        // Acts only at exactly six characters. The code is stored on the bean first because the
        // validate calls that follow take no code argument.
        override fun onComplete() {
            val verificationCode: String = mBinding.layoutVerify.passwordView.getPassword()
            //满6位自动校验验证码
            if (verificationCode.length == 6) {
                mViewModel.signUpRequestBean?.smsCode = verificationCode
                validateSmsCode()
                mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
            }
        }

        override fun onInput(input: String?, isDelete: Boolean) {
        }
    }

    /**
     * 发送验证码回调。监听倒计时
     */
    private val sendCodeCallback = object : CountdownHelper.TickListener {
        // On each tick the remaining seconds are shown and highlighted, Resend is disabled, and
        // the switch-method link is hidden, so neither can be used during the countdown.
        override fun onTick(timeUnitLft: Int) {
            val sendCodeFormat = getString(R.string.resend_in_x_s, timeUnitLft.toString())
            mBinding.layoutVerify.tvReSend.setTextColor(ThemeColors.contentQuaternaryColor())
            mBinding.layoutVerify.tvReSend.text =
                textFormatter.formatWithPlus(sendCodeFormat, timeUnitLft.toString())
            mBinding.layoutVerify.tvReSend.isEnabled = false
            mBinding.layoutVerify.tvSwitchMethod.visibility = View.GONE
        }

        // When the countdown ends, Resend is enabled again in its pressed color and the
        // switch-method link becomes visible.
        override fun onFinished() {
            mBinding.layoutVerify.tvReSend.setTextColor(ThemeColors.contentQuaternaryPressedColor())
            mBinding.layoutVerify.tvReSend.text = getString(R.string.resend)
            mBinding.layoutVerify.tvReSend.isEnabled = true
            mBinding.layoutVerify.tvSwitchMethod.visibility = View.VISIBLE
        }
    }
    //--------------------------------------事件监听-----------------------------------------

    private fun onShowCaptcha(sendCodeType: String?) {
        showSendCodeCaptcha()
    }

    //去注册
    private fun onGuideRegister() {
        AppNavigator.toRegister(this)
    }

    /**
     * Every successful send restarts the countdown, which disables Resend again for a full period.
     */
    private fun onSendCodeSuccess(countDownSenceType: String?) {
        sendCodeViewModel.startSendCodeUtil()
    }

    /**
     * The new-user flag is not used; the next step depends only on verifySmsCodeType.
     */
    private fun onValidateSmsCodeSuccess(isNewUser: Boolean?) {
        navigateAfterVerify()
    }

    private fun onLoginShowCaptcha(needPhoneCode: Boolean?) {
        validateCaptchaForLogin()
    }

    private fun onGuideLogin() {
        AppNavigator.toLogin(this)
    }

    private fun onLoginGuideLogin() {
        AppNavigator.toLogin(this)
    }

    private fun onGuideVmfLogin() {
        AppNavigator.toVmfLogin(this)
    }

    /**
     * When 2FA is already bound, the user is logged in automatically. AccountAutoLoginHelper is
     * used for supervised accounts and AutoLoginHelper otherwise, and both receive the saved login
     * route. Otherwise the 2FA binding prompt opens with "2" and the route, and only that branch
     * finishes this screen. In both cases any open TFAVerifyActivity is closed.
     */
    private fun onBind2FaChanged(isBind2Fa: Boolean) {
        if (isBind2Fa) {
            if (SpManager.isSupervised()) {
                AccountAutoLoginHelper().doLogin(
                    this,
                    bundleOf("param_need_login_url" to mViewModel.needLoginUrl)
                )
            } else {
                AutoLoginHelper().doLogin(
                    this,
                    bundleOf("param_need_login_url" to mViewModel.needLoginUrl)
                )
            }
        } else {
            TFABindingPromptActivity.start(
                this,
                "2",
                mViewModel.needLoginUrl
            )
            this@VerifySmsCodeActivity.finish()
        }
        ActivityTracker.getInstance().finishActivity(TFAVerifyActivity::class.java)
    }

    private fun onUpdateUserPhoneSuccess(isNewUser: Boolean?) {
        showSuccessDialog()
    }

    /**
     * Sends a general refresh event and an event carrying the new funds password from the bean,
     * then closes the ASIC set-password screen and this screen.
     */
    private fun onAsicSetFundsPwdSuccess(funds: String) {
        //广播更新资金密码
        FlowCache.tryEmit(FundsPwdRefreshEvent)
        FlowCache.tryEmit(FundsPwdEvent(mViewModel.signUpRequestBean?.fundsPwd))
        ActivityTracker.getInstance().finishActivity(SetFundsPwdAsicActivity::class.java)
        finish()
    }

    /**
     * Sends only the refresh event, with no password, then closes both the change and the ASIC set
     * screens before finishing.
     */
    private fun onAsicRefreshFundsPwdSuccess(isNewUser: Boolean?) {
        //广播更新资金密码
        FlowCache.tryEmit(FundsPwdRefreshEvent)
        ActivityTracker.getInstance().finishActivity(ChangeFundsPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SetFundsPwdAsicActivity::class.java)
        finish()
    }

    /**
     * 验证码处理
     */
    private fun showSendCodeCaptcha() {
        // The token returned by the captcha callback is passed to sendCode as validate, so the
        // retry carries it.
        captcha = CaptchaHelper.initWithCallback(this) {
            onSendCodeCaptchaValidated(it)
        }
        captcha?.validate()
    }

    private fun onSendCodeCaptchaValidated(validate: String?) {
        sendCode(validate)
    }

    /**
     * Clears any typed digits first so that an old partial code cannot be submitted against the
     * new code. Each type passes its own code string, and some types share one: both
     * UPDATE_PHONE_NEW_KYC and UPDATE_PHONE_ASIC send "4". Types with no branch send nothing.
     */
    private fun sendCode(validate: String? = null) {
        mBinding.layoutVerify.passwordView.clearInput()
        when (mViewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("1", validate)
            }

            VerifySmsCodeType.UPDATE_PHONE_OLD_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("3", validate)
            }

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("4", validate)
            }

            VerifySmsCodeType.UPDATE_PHONE_ASIC -> {
                sendCodeViewModel.sendPhoneCodeApi("4", validate)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_ASIC -> {
                sendCodeViewModel.sendPhoneCodeApi("5", validate)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("5", validate)
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC -> {
                sendCodeViewModel.sendPhoneCodeApi("6", validate)
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("6", validate)
            }

            VerifySmsCodeType.FORGET_PWD -> {
                // FORGET_PWD does not send directly. It starts a proof-of-work challenge, and
                // onPowState or onPowError then requests the code. The loading dialog shown here
                // is hidden in onPowState.
                showLoadDialog()
                // Null business code values and ids are replaced through orDefault, so the
                // challenge request always gets non-null arguments.
                powViewModel.srcCenterPowChallenge(
                    sendCodeViewModel.signUpRequestBean?.businessCode?.value.orDefault(), // 业务
                    sendCodeViewModel.signUpRequestBean?.businessId.orDefault(), // 业务下子业务类型
                    PowScene.FORGET_PWD,      // 场景
                    "01", // 业务编码
                    PowChallengeType.OTP_SEND_SMS, // 消息类型
                    sendCodeViewModel.signUpRequestBean,
                    validate
                )
            }

            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> {
                sendCodeViewModel.sendPhoneCodeApi("10", validate)
            }

            VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC -> {
                sendCodeViewModel.modifyPwdVerificationCodeApi(validate)
            }

            else -> {}
        }
    }

    /**
     * The loading dialog is hidden for every state, but a code is requested only on Success, using
     * the captcha, token and solutions from the solved challenge.
     */
    private fun onPowState(powState: PowState?) {
        hideLoadDialog()
        if (powState is PowState.Success) {
            logDebugWithTag("xy", "破解成功 ----- ${powState.solutions}")
            // 仍然需调用验证码业务接口
            sendCodeViewModel.forgetPwdMobileGetVerifyCodeApi(
                sendCodeViewModel.signUpRequestBean?.mobile.orDefault(),
                powState.captcha,
                powState.token,
                powState.solutions
            )
        }
    }

    /**
     * If the challenge fails, the forgot-password code is still requested, with the error message
     * passed as the second argument in place of the challenge results.
     */
    private fun onPowError(msg: String) {
        sendCodeViewModel.forgetPwdMobileGetVerifyCodeApi(
            sendCodeViewModel.signUpRequestBean?.mobile.orDefault(), msg
        )
    }

    /**
     * Validation follows the same type mapping as sendCode. Both new-phone types pass false as an
     * extra argument, and the two password-change types use a separate call whose first flag is
     * true only for CHANGE_LOGIN_PWD_ASIC. LOGIN_CHANGE_DEVICE sends no validate request; it logs
     * in directly with the stored code.
     */
    private fun validateSmsCode() {
        when (mViewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("1")
            }

            VerifySmsCodeType.UPDATE_PHONE_OLD_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("3")
            }

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("4", false)
            }

            VerifySmsCodeType.UPDATE_PHONE_ASIC -> {
                sendCodeViewModel.validateSmsCodeApi("4", false)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("5")
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_ASIC -> {
                sendCodeViewModel.validateSmsCodeApi("5")
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("6")
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC -> {
                sendCodeViewModel.validateSmsCodeApi("6")
            }

            VerifySmsCodeType.FORGET_PWD -> {
                sendCodeViewModel.smsValidateSmsChangePwdCodeApi(false, false)
            }

            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> {
                loginChangeDeviceContinueLogin()
            }

            VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC -> {
                sendCodeViewModel.smsValidateSmsChangePwdCodeApi(true, false)
            }

            else -> {

            }
        }
    }

    /**
     * Runs after validateSmsCodeSuccessLiveData fires. KYC and forgot-password types open the next
     * screen with the bean. The ASIC types and the new KYC phone call an mViewModel request
     * instead, whose results come back through the observers in createObserver.
     * LOGIN_CHANGE_DEVICE has no branch because its success is handled by loginViewModel.
     */
    private fun navigateAfterVerify() {
        when (mViewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC -> {
                ChangeLoginPwdKycActivity.start(this, mViewModel.signUpRequestBean)
            }

            VerifySmsCodeType.UPDATE_PHONE_OLD_KYC -> {
                UpdatePhoneKycActivity.start(this, mViewModel.signUpRequestBean)
            }

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC -> {
                mViewModel.updateUserPhoneApi("4")
            }

            VerifySmsCodeType.UPDATE_PHONE_ASIC -> {
                mViewModel.asicUpdatePhoneApi()
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_KYC -> {
                SetFundsPwdKycActivity.start(this, mViewModel.signUpRequestBean)
            }

            VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC -> {
                mViewModel.resetPassword()
            }

            VerifySmsCodeType.FORGET_PWD -> {
                PwdResetActivity.start(this, mViewModel.signUpRequestBean)
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC -> {
                SetFundsPwdKycActivity.start(this, mViewModel.signUpRequestBean)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_ASIC -> {
                mViewModel.asicSetFundsPwdApi()
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC -> {
                mViewModel.asicForgetFundsPwdApi()
            }

            else -> {}
        }
    }

    /**
     * Builds three hints, each with a title, a description and an icon resolved from the current
     * theme attribute. The dialog's link opens the help center.
     */
    private fun showNotReceiveCodeTips() {
        mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
        val dataList: MutableList<HintLocalData> = ArrayList()
        dataList.add(
            HintLocalData(
                getString(R.string.double_check_your_phone_number),
                getString(R.string.ensure_youve_entered_it_correctly),
                ColorResolver.resolveAttr(this, CommonR.attr.imgNotReceiveCodeTips1)
            )
        )
        dataList.add(
            HintLocalData(
                getString(R.string.wait_a_few_minutes),
                getString(R.string.delays_can_happen_occasionally),
                ColorResolver.resolveAttr(this, CommonR.attr.imgNotReceiveCodeTips2)
            )
        )
        dataList.add(
            HintLocalData(
                getString(
                    R.string.try_another_verification_method,
                ),
                getString(R.string.switch_verification_methods_your_otp),
                ColorResolver.resolveAttr(this, CommonR.attr.imgNotReceiveCodeTips3)
            )
        )

        val builder = BottomInfoWithIconListDialog.InfoListBuilder(this)
            .setTitle(getString(R.string.didnt_receive_the_verification_code))
            .setDataList(dataList)
            .setLinkText(getString(R.string.contact_support_for_help))
            .setLinkListener {
                HelpCenterActivity.start(this)
            }
        val tipsDialog = builder.build()
        tipsDialog.showDialog()
    }

    /**
     * Telegram third-party sign-ins continue with thirdLoginApi and all others with loginPhoneApi,
     * both with "10", the value sendCode uses for this type. The first attempt has no captcha
     * token, and onLoginCaptchaValidated retries with one.
     */
    private fun loginChangeDeviceContinueLogin(validate: String? = null) {
        if (mViewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            loginViewModel.thirdLoginApi("10", validate)
            return
        }
        loginViewModel.loginPhoneApi("10", validate)
    }

    private fun validateCaptchaForLogin() {
        // Same captcha setup as the send-code path, but the token goes to the login retry; this
        // replaces any captcha stored earlier.
        captcha = CaptchaHelper.initWithCallback(this) {
            onLoginCaptchaValidated(it)
        }
        captcha?.validate()
    }

    private fun onLoginCaptchaValidated(validate: String?) {
        // Only LOGIN_CHANGE_DEVICE retries the login with the token; for any other type the token
        // is dropped.
        when (mViewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> {
                loginChangeDeviceContinueLogin(validate)
            }

            else -> {

            }
        }
    }

    private fun createSwitchMethodDialog(): BottomSendSmsSwitchMethodDialog {
        return BottomSendSmsSwitchMethodDialog.Builder(this)
            .setTitle(getString(R.string.switch_verification))
            .build()
    }

    /**
     * Offers exactly one alternative: WHATSAPP when the current channel is PHONE, and SMS for
     * every other channel, including null.
     */
    fun showSwitchMethodDialog() {
        val methods: MutableList<String> = ArrayList()
        if (mViewModel.signUpRequestBean?.sendCodeType == SendCodeType.PHONE) {
            methods.add("WHATSAPP")
        } else {
            methods.add("SMS")
        }
        // On a pick, the new channel is written to the bean before sendCode runs, so the resend
        // uses it, and the title switches to the item's channel name.
        switchMethodDialog.onItemClickCallback { item ->
            mViewModel.signUpRequestBean?.sendCodeType = item.sendCodeType
            setTopTitle(item.channelName)
            sendCode()
            switchMethodDialog.dismissDialog()
        }
        switchMethodDialog.setData(methods)
        switchMethodDialog.showDialog()
    }

    fun showSuccessDialog() {
        // Nothing is shown for UPDATE_PHONE_NEW_KYC; every other type gets a dialog that cannot be
        // cancelled, so OK is the only way to close it.
        if (mViewModel.signUpRequestBean?.verifySmsCodeType != VerifySmsCodeType.UPDATE_PHONE_NEW_KYC) {
            val builder: DialogBuilder = CenterActionWithIconDialog.Builder(this)
                .setLottieRes(CommonR.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.phone_number_successfully_verified))
                .setContent(getString(R.string.your_phone_number_this_important_updates))
                .setSingleButton(true)
                .setConfirmText(getString(R.string.ok))
                .setCancelable(false)
            // On confirm, funds-password listeners are told to refresh, the bind-phone screen is
            // closed by name, and every instance of both verify-code activities is closed,
            // including this one.
            builder.setConfirmListener {
                FlowCache.tryEmit(FundsPwdRefreshEvent)

                ActivityTracker.getInstance().finishActivity("BindPhoneKycActivity")
                ActivityTracker.getInstance().finishActivitiesOf(VerifySmsCodeActivity::class.java)
                ActivityTracker.getInstance().finishActivitiesOf(VerifySmsCodeNewActivity::class.java)
            }.build().showDialog()
        }
    }
}
