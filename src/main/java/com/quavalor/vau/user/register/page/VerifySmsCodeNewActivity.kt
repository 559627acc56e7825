/*
 * Runs the one-time-code screen shared by several flows: KYC phone binding or verification, ASIC
 * registration, login on a changed device and login with phone binding. A SignUpRequestBean read
 * from the intent is assigned to this screen's view model and to the send-code and login view
 * models, so changes to smsCode or sendCodeType are seen by all of them. The code is sent or a
 * resend countdown is started when the screen opens. Typing six digits submits the code through
 * the call that matches verifySmsCodeType. Results come back through LiveData observers, which
 * navigate, show captchas or show dialogs, and a captcha result re-enters sendCode or the device
 * login with its token. initParam or onNewIntent must fill the bean before initView and initData
 * run, because both read it.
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
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.OTPSensorsButtonName
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityVerifySmsCodeNewBinding
import com.quavalor.vau.user.kycLink.BindPhoneKycActivity
import com.quavalor.vau.user.login.page.LoginBindPhoneActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.register.dialog.BottomSendSmsNotReceiveOTPDialog
import com.quavalor.vau.user.register.dialog.BottomSendSmsSwitchMethodDialog
import com.quavalor.vau.user.register.page.asic.SignUpAsicPwdActivity
import com.quavalor.vau.user.register.viewmodel.LoginViewModel
import com.quavalor.vau.user.register.viewmodel.PowViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.register.viewmodel.VerifySmsCodeViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CaptchaHelper
import unnamed.CountdownHelper
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.AppNavigator
import unnamed.PowChallengeType
import unnamed.PowScene
import unnamed.AutoLoginHelper
import unnamed.AccountAutoLoginHelper
import unnamed.ActivityTracker
import unnamed.setDebouncedClickListener
import unnamed.formatMobile
import unnamed.SpanHighlighter
import unnamed.objectOrDefault
import unnamed.ThemeColors3
import unnamed.Logger4

/**
 * Drives the verification screen. The bean's verifySmsCodeType picks the send, submit and
 * follow-up calls at each step.
 */
@SuppressLint("SetTextI18n")
class VerifySmsCodeNewActivity : BaseMvvmActivity<ActivityVerifySmsCodeNewBinding, VerifySmsCodeViewModel>() {

    /**
     * Separate view models handle sending codes, logging in and the proof-of-work challenge;
     * initParam gives each of them the same request bean.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    private val loginViewModel by viewModels<LoginViewModel>()
    private val powViewModel by viewModels<PowViewModel>()

    /**
     * Colours the seconds inside the resend countdown text with the quaternary content colour.
     */
    private val textHelper by lazy { SpanHighlighter(ThemeColors3.contentQuaternaryColor()) }
    /**
     * Built once and reused. updateVerifyHint sets a new item callback and a new channel list each
     * time channels arrive.
     */
    private val switchMethodDialog by lazy { BottomSendSmsSwitchMethodDialog.Builder(this).setTitle(getString(R.string.switch_verification)).build() }
    /**
     * The dialog's listener opens the help center.
     */
    val notReceiveDialog by lazy {
        BottomSendSmsNotReceiveOTPDialog.Builder(this)
            .setTitle(getString(R.string.did_not_receive_the_otp))
            .setListener { HelpCenterActivity.start(this) }
            .build()
    }

    /**
     * Holds the captcha instance from the latest showSendCodeCaptcha or showLoginCaptcha call; it
     * is destroyed on a fold change and in onDestroy.
     */
    private var captcha: Captcha? = null
    /**
     * Reset to false in initView and set to true when the user picks a different channel in the
     * switch dialog.
     */
    private var sendCodeTypeChanged = false

    override fun enableFoldMonitor(): Boolean = true

    /**
     * Because enableFoldMonitor returns true, a fold change reaches this method, which destroys
     * any open captcha.
     */
    override fun onFoldChanged(isOpen: Boolean) {
        captcha?.destroy()
    }

    private val passwordListener = object : PasswordView.PasswordListener {

        override fun onInputChanged(text: String) {
        }

        override fun onInputStateChanged(text: String, value: Boolean) {
        }

        // Only a code of exactly six characters is submitted. It is written into the shared bean
        // first, because the view model calls read smsCode from there.
        override fun onInputComplete() {
            val code = mBinding.layoutVerify.passwordView.getPassword()
            if (code.length == 6) {
                mViewModel.signUpRequestBean?.smsCode = code
                submitVerifyCode()
                mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
                mViewModel.sensorsTrackOtpFlow(OTPSensorsButtonName.SUBMIT.value)
            }
        }
    }

    /**
     * While the countdown ticks, resend is disabled and switch-method is hidden. onFinish
     * re-enables resend and shows the switch option again.
     */
    private val sendCodeCallback = object : CountdownHelper.TickListener {
        override fun onFinish() {
            mBinding.layoutVerify.tvReSend.setTextColor(ThemeColors3.functionInfoFillPrimaryColor())
            mBinding.layoutVerify.tvReSend.text = getString(R.string.resend)
            mBinding.layoutVerify.tvReSend.isEnabled = true
            mBinding.layoutVerify.tvSwitchMethod.visibility = View.VISIBLE
        }

        override fun onTick(seconds: Int) {
            val time = seconds.toString()
            mBinding.layoutVerify.tvReSend.setTextColor(ThemeColors3.contentQuaternaryColor())
            val countdown = getString(R.string.resend_in_x_s, time)
            // With seconds = 45, the string "45" is inserted into the resend_in_x_s text and that
            // same substring is highlighted.
            mBinding.layoutVerify.tvReSend.text = textHelper.highlight(countdown, time)
            mBinding.layoutVerify.tvReSend.isEnabled = false
            mBinding.layoutVerify.tvSwitchMethod.visibility = View.GONE
        }
    }

    /**
     * Connects view-model results to navigation, captchas and dialogs. Most observers react to the
     * event and ignore the emitted value.
     */
    override fun createObserver() {
        addLoadingObserve(powViewModel)
        // A captcha request during sending opens a captcha whose token is passed back into
        // sendCode.
        sendCodeViewModel.showCaptchaLiveData.observe(this) { type ->
            showSendCodeCaptcha()
        }
        // Each successful send starts the resend countdown again.
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) { type ->
            sendCodeViewModel.startSendCodeUtil()
        }
        // A successful code validation navigates only for REGISTER_ASIC; openSignUpAsicPwd ignores
        // every other type.
        sendCodeViewModel.validateSmsCodeSuccessLiveData.observe(this) { success ->
            openSignUpAsicPwd()
        }
        // After the phone update succeeds, a confirmation dialog closes the phone screens.
        mViewModel.updateUserPhoneSuccessLiveData.observe(this) { success ->
            showPhoneVerifiedDialog()
        }
        // A channel list from getSmsChannelsApi opens the switch-method dialog.
        sendCodeViewModel.getSmsChannelsLiveData.observe(this) {
            updateVerifyHint()
        }
        loginViewModel.loginShowCaptchaLiveData.observe(this) {
            showLoginCaptcha()
        }
        sendCodeViewModel.guideLoginLiveData.observe(this) {
            AppNavigator.guideLogin(this)
        }
        loginViewModel.guideLoginLiveData.observe(this) {
            AppNavigator.guideLogin(this)
        }
        loginViewModel.guideVmfLoginLiveData.observe(this) {
            AppNavigator.guideVmfLogin(this)
        }
        // When true, the login continues through an auto-login helper chosen by
        // SpManager.isSupervised, with needLoginUrl passed along. When false, the 2FA binding
        // prompt opens and this screen finishes. In both cases the earlier 2FA, password and
        // bind-phone login screens are closed.
        loginViewModel.isBind2FaLiveData.observe(this) { isOpen ->
            if (isOpen) {
                if (SpManager.isSupervised()) {
                    AutoLoginHelper().launch(this, bundleOf("param_need_login_url" to mViewModel.needLoginUrl))
                } else {
                    AccountAutoLoginHelper().launch(this, bundleOf("param_need_login_url" to mViewModel.needLoginUrl))
                }
            } else {
                TFABindingPromptActivity.start(this, "2", mViewModel.needLoginUrl.objectOrDefault())
                finish()
            }
            ActivityTracker.instance.finishActivitiesOf(TFAVerifyActivity::class.java)
            ActivityTracker.instance.finishActivitiesOf(SignInPwdActivity::class.java)
            ActivityTracker.instance.finishActivitiesOf(LoginBindPhoneActivity::class.java)
        }

        // Same branching for a first login: true opens account management, false opens the binding
        // prompt without its last flag and finishes. The earlier login screens are then closed.
        loginViewModel.bind2FaFirstLoginLiveData.observe(this) { isOpen ->
            if (isOpen) {
                AccountManagerActivity.start(this, mViewModel.needLoginUrl)
            } else {
                TFABindingPromptActivity.start(this, "2", mViewModel.needLoginUrl.objectOrDefault(), false)
                finish()
            }
            ActivityTracker.instance.finishActivitiesOf(TFAVerifyActivity::class.java)
            ActivityTracker.instance.finishActivitiesOf(SignInPwdActivity::class.java)
            ActivityTracker.instance.finishActivitiesOf(LoginBindPhoneActivity::class.java)
        }

        // POW challenge completed
        powViewModel.powState.observe(this) { state ->
            hideLoadDialog()
            // The loading dialog shown in sendCode is hidden for every state. Only Success
            // forwards the captcha, token and solutions to the ASIC registration SMS request.
            when (state) {
                is PowState.Success -> {
                    Logger4.d("wj", "破解成功 ----- ${state.solutions}")
                    sendCodeViewModel.asicGetTelRegisterSmsApi(
                        state.captcha,
                        state.token,
                        state.solutions
                    )
                }

                else -> {}
            }
        }

        // POW challenge failed
        powViewModel.errorGoOnLiveData.observe(this) { captcha ->
            sendCodeViewModel.asicGetTelRegisterSmsApi(captcha)
        }
    }

    /**
     * If the bean extra is missing, an empty SignUpRequestBean is used, so later code sees a bean
     * with no verifySmsCodeType. The same bean is assigned to all three view models, and
     * needLoginUrl stays null when the extra was not supplied.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        mViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")
    }

    /**
     * VERIFY_PHONE_KYC opened from the bind-phone page, and every other type, only start the
     * countdown. VERIFY_PHONE_KYC from any other page sends a new code at once.
     */
    override fun initData() {
        if (mViewModel.signUpRequestBean?.verifySmsCodeType == VerifySmsCodeType.VERIFY_PHONE_KYC) {
            if (mViewModel.signUpRequestBean?.fromPage == "from_page_bind_phone") {
                sendCodeViewModel.startSendCodeUtil()
            } else {
                sendCode()
            }
        } else {
            sendCodeViewModel.startSendCodeUtil()
        }
    }

    /**
     * Wires the header help icon, code entry, countdown callback, change-number link, resend, help
     * dialog and channel switch.
     */
    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this@VerifySmsCodeNewActivity)
        }

        mBinding.layoutVerify.passwordView.setPasswordListener(passwordListener)

        // The countdown is given its tick callback here, and initData or a send success starts it
        // later.
        sendCodeViewModel.initSendCodeUtil(sendCodeCallback)

        // Only KYC flows show this link. It returns to the phone binding page with the current
        // bean.
        mBinding.layoutVerify.tvChange.setDebouncedClickListener {
            BindPhoneKycActivity.start(this, mViewModel.signUpRequestBean)
            mViewModel.sensorsTrackOtpFlow(OTPSensorsButtonName.PHONE_CHANGE.value)
        }

        // Clicks within 1000 ms are debounced. The tracking name follows the channel currently
        // stored in the shared bean.
        mBinding.layoutVerify.tvReSend.setDebouncedClickListener(1000L) {
            sendCode()
            val name = when (sendCodeViewModel.signUpRequestBean?.sendCodeType) {
                SendCodeType.WHATSAPP -> OTPSensorsButtonName.RESEND_WHATSAPP.value
                SendCodeType.ZALO -> OTPSensorsButtonName.RESEND_ZALO.value
                SendCodeType.VOICE -> OTPSensorsButtonName.RESEND_VOICE_CALL.value
                else -> OTPSensorsButtonName.RESEND_SMS.value
            }
            mViewModel.sensorsTrackOtpFlow(name)
        }

        mBinding.layoutVerify.tvNotReceiveCodeTips.setDebouncedClickListener {
            notReceiveDialog.showDialog()
        }

        // Hides the keyboard and fetches the channel list. The list reaches updateVerifyHint
        // through the getSmsChannelsLiveData observer.
        mBinding.layoutVerify.tvSwitchMethod.setDebouncedClickListener {
            mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
            sendCodeViewModel.getSmsChannelsApi()
            mViewModel.sensorsTrackOtpFlow(OTPSensorsButtonName.DID_NOT_RECEIVE_THE_OTP.value)
        }
    }

    /**
     * Also runs again from onNewIntent, so it first stops any running countdown and clears the
     * channel-changed flag before refreshing the title and hint.
     */
    override fun initView() {
        addLoadingObserve(sendCodeViewModel, loginViewModel)
        sendCodeViewModel.stopSendCodeUtil()
        sendCodeTypeChanged = false
        showChannelTitle(getLoginTypeName())
        updateVerifyHintText()
        // The change-number link is visible only for the two KYC types.
        if (mViewModel.signUpRequestBean?.verifySmsCodeType == VerifySmsCodeType.BIND_PHONE_KYC ||
            mViewModel.signUpRequestBean?.verifySmsCodeType == VerifySmsCodeType.VERIFY_PHONE_KYC
        ) {
            mBinding.layoutVerify.tvChange.visibility = View.VISIBLE
        } else {
            mBinding.layoutVerify.tvChange.visibility = View.GONE
        }
        // Each time the screen reaches RESUMED, the keyboard opens after 500 ms. repeatOnLifecycle
        // cancels the wait if the screen leaves that state first.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500)
                mBinding.layoutVerify.passwordView.showSoftInput()
            }
        }
        mViewModel.sensorsTrackOtpView()
    }

    /**
     * Picks the hint text from the current channel; any type other than WhatsApp, Zalo or voice
     * gets the phone text. The target is shown as "+" and country number, then the formatted
     * mobile.
     */
    fun updateVerifyHintText() {
        val name = when (sendCodeViewModel.signUpRequestBean?.sendCodeType) {
            SendCodeType.WHATSAPP -> getString(R.string.the_verification_code_your_whatsapp)
            SendCodeType.ZALO -> getString(R.string.the_verification_code_your_zalo)
            SendCodeType.VOICE -> getString(R.string.the_verification_code_voice_call)
            else -> getString(R.string.the_verification_code_your_phone)
        }
        mBinding.layoutVerify.tvLoginType.text = name
        mBinding.layoutVerify.tvAccount.text =
            "+${mViewModel.signUpRequestBean?.countryNum} ${mViewModel.signUpRequestBean?.mobile.formatMobile()}"
    }

    /**
     * Continues to password creation only for ASIC registration.
     */
    private fun openSignUpAsicPwd() {
        if (mViewModel.signUpRequestBean?.verifySmsCodeType == VerifySmsCodeType.REGISTER_ASIC) {
            SignUpAsicPwdActivity.start(this, mViewModel.signUpRequestBean)
        }
    }

    /**
     * Submits the entered code. KYC types call updateUserPhoneApi with the same code value that
     * sendCode uses for that type. Types not listed do nothing.
     */
    private fun submitVerifyCode() {
        when (mViewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.BIND_PHONE_KYC -> mViewModel.updateUserPhoneApi("26")
            VerifySmsCodeType.VERIFY_PHONE_KYC -> mViewModel.updateUserPhoneApi("25")
            VerifySmsCodeType.REGISTER_ASIC -> sendCodeViewModel.asicSmsValidateSmsRegisterCodeApi()
            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> loginChangeDeviceContinueLogin()
            VerifySmsCodeType.LOGIN_BIND_PHONE -> loginViewModel.loginBindPhoneSignIn()
            else -> {}
        }
    }

    // Continues the login on a new device, with the captcha result if there is one
    private fun loginChangeDeviceContinueLogin(captcha: String? = null) {
        // Telegram third-party logins call thirdLoginApi with "10" whatever fromPage is. Email
        // logins call loginEmailApi, and anything else calls loginPhoneApi, each with "10" and the
        // optional captcha.
        if (mViewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            if (mViewModel.signUpRequestBean?.fromPage == "from_page_2fa") {
                loginViewModel.thirdLoginApi("10", captcha)
                return
            }
            loginViewModel.thirdLoginApi("10", captcha)
            return
        }
        if (mViewModel.signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
            loginViewModel.loginEmailApi("10", captcha)
            return
        }
        loginViewModel.loginPhoneApi("10", captcha)
    }

    /**
     * Uses the fetched channels, or a single "SMS" entry when the list is null or empty. The
     * callback is set again on each call, so it always reads the current bean.
     */
    private fun updateVerifyHint() {
        val channels = sendCodeViewModel.getSmsChannelsLiveData.value
        val items = if (channels.isNullOrEmpty()) {
            arrayListOf("SMS")
        } else {
            channels.map { it.channel.objectOrDefault() }
        }
        // Choosing the channel already in use only closes the dialog. Any other choice stores the
        // new type in the bean, updates the title and hint, sends a new code, logs the action and
        // closes the dialog.
        switchMethodDialog.onItemClickCallback { bean ->
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == bean.sendCodeType) {
                switchMethodDialog.dismissDialog()
                return@onItemClickCallback
            }
            sendCodeTypeChanged = true
            sendCodeViewModel.signUpRequestBean?.sendCodeType = bean.sendCodeType
            showChannelTitle(bean.channelName)
            updateVerifyHintText()
            sendCode()
            val name = when (sendCodeViewModel.signUpRequestBean?.sendCodeType) {
                SendCodeType.WHATSAPP -> OTPSensorsButtonName.SEND_WHATSAPP.value
                SendCodeType.ZALO -> OTPSensorsButtonName.SEND_ZALO.value
                SendCodeType.VOICE -> OTPSensorsButtonName.SEND_VOICE_CALL.value
                else -> OTPSensorsButtonName.SEND_SMS.value
            }
            mViewModel.sensorsTrackOtpFlow(name)
            switchMethodDialog.dismissDialog()
        }
        switchMethodDialog.setData(items)
        switchMethodDialog.showDialog()
    }

    /**
     * Title format is the channel name followed by the localized verification word.
     */
    private fun showChannelTitle(name: String) {
        mBinding.layoutVerify.tvTopTitle.text = "$name ${getString(R.string.verification)}"
    }

    /**
     * Clears any typed code, then sends through the request that matches verifySmsCodeType. A
     * captcha token from a previous challenge is passed along when present. Types not listed send
     * nothing.
     */
    private fun sendCode(captcha: String? = null) {
        mBinding.layoutVerify.passwordView.clearInput()
        when (mViewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.BIND_PHONE_KYC -> sendCodeViewModel.sendPhoneCodeApi("26", captcha)
            VerifySmsCodeType.VERIFY_PHONE_KYC -> sendCodeViewModel.sendPhoneCodeApi("25", captcha)
            // ASIC registration does not send directly. It runs a proof-of-work challenge under a
            // loading dialog, and the powState or errorGoOnLiveData observers then make the SMS
            // request.
            VerifySmsCodeType.REGISTER_ASIC -> {
                showLoadDialog()
                powViewModel.srcCenterPowChallenge(
                    sendCodeViewModel.signUpRequestBean?.businessCode?.value.objectOrDefault(),
                    sendCodeViewModel.signUpRequestBean?.businessId.objectOrDefault(),
                    PowScene.REGISTER,
                    "01",
                    PowChallengeType.OTP_SEND_SMS,
                    sendCodeViewModel.signUpRequestBean,
                    captcha
                )
            }

            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> sendCodeViewModel.sendPhoneCodeApi("10", captcha)
            VerifySmsCodeType.LOGIN_BIND_PHONE -> sendCodeViewModel.getLoginBindPhoneSmsApi(captcha)
            else -> {}
        }
    }

    /**
     * The captcha result is passed into sendCode as its captcha argument.
     */
    private fun showSendCodeCaptcha() {
        captcha = CaptchaHelper.initWithCallback(this) {
            sendCode(it)
        }
        captcha?.validate()
    }

    /**
     * The login captcha result is used only in the changed-device flow, where it retries the login
     * with the token.
     */
    private fun showLoginCaptcha() {
        captcha = CaptchaHelper.initWithCallback(this) {
            if (mViewModel.signUpRequestBean?.verifySmsCodeType == VerifySmsCodeType.LOGIN_CHANGE_DEVICE) {
                loginChangeDeviceContinueLogin(it)
            }
        }
        captcha?.validate()
    }

    /**
     * Channel labels for the title are fixed English names, not string resources. Any unlisted
     * type or a null bean gives "SMS".
     */
    private fun getLoginTypeName(): String = when (sendCodeViewModel.signUpRequestBean?.sendCodeType) {
        SendCodeType.WHATSAPP -> "WhatsApp"
        SendCodeType.ZALO -> "Zalo"
        SendCodeType.VOICE -> "Voice Call"
        SendCodeType.EMAIL -> "Email"
        else -> "SMS"
    }

    /**
     * The OK button emits a funds-password refresh event and closes the bind-phone page along with
     * both verification screens.
     */
    private fun showPhoneVerifiedDialog() {
        CenterActionWithIconDialog.Builder(this)
            .setIcon(CommonR.raw.lottie_dialog_ok)
            .setMessage(getString(R.string.phone_number_successfully_verified))
            .setDescription(getString(R.string.your_phone_number_this_important_updates))
            .setCancelable(true)
            .setButtonText(getString(R.string.ok))
            .setCanceledOnTouchOutside(false)
            .setEndClick {
                FlowCache.asFlow(FundsPwdRefreshEvent)
                ActivityTracker.instance.finishBySimpleName("BindPhoneKycActivity")
                ActivityTracker.instance.finishActivity(VerifySmsCodeActivity::class.java)
                ActivityTracker.instance.finishActivity(VerifySmsCodeNewActivity::class.java)
            }
            .build()
            .showDialog()
    }

    /**
     * A reused instance takes the new extras the same way initParam does. It then clears the code
     * and reruns initView and initData, which restarts the countdown or sends a new code for the
     * new bean.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        mViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")
        mBinding.layoutVerify.passwordView.clearInput()
        initView()
        initData()
    }

    /**
     * Stops the countdown and releases the captcha so neither outlives the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendCodeViewModel.stopSendCodeUtil()
        captcha?.destroy()
    }

    companion object {
        /**
         * The URL extra is added only when it is non-empty, so null and "" both leave needLoginUrl
         * null on the new screen.
         */
        fun start(context: Context, bean: SignUpRequestBean, url: String? = null) {
            val intent = Intent(context, VerifySmsCodeNewActivity::class.java)
            val bundle = bundleOf().apply {
                putParcelable("signUpRequestBean", bean)
                if (!url.isNullOrEmpty()) {
                    putString("param_need_login_url", url)
                }
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
