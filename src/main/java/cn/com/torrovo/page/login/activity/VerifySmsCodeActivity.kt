/*
 * Runs a six-digit phone-code check that many account flows share, including login on a new
 * device, login and funds password changes, binding, verifying and updating a phone, registration
 * and TOTP change. The SignUpRequestBean from the intent is stored on this screen's view model,
 * and the same instance is given to the send-code and login view models, so fields set here
 * (smsCode, sendCodeType, fromPage) are what those models see. The bean's verifySmsCodeType drives
 * three parallel when blocks: which request sends a code, which request checks a completed code,
 * and what happens once the check succeeds. A captcha asked for by either model is shown, and its
 * result is fed back into the same send or login call. A countdown keeps resend and the channel
 * buttons disabled until it finishes.
 */
package cn.com.torrovo.page.login.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.PasswordView
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.login.viewmodel.LoginViewModel
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.login.viewmodel.activity.VerifySmsCodeViewModel
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.profile.activity.fundspwd.ChangeFundsPwdActivity
import cn.com.torrovo.profile.activity.fundspwd.SetFundsPwdKycActivity
import cn.com.torrovo.profile.activity.fundspwd.SetFundsPwdAsicActivity
import cn.com.torrovo.profile.activity.kycLink.BindPhoneKycActivity
import cn.com.torrovo.profile.activity.kycLink.ChangeLoginPwdKycActivity
import cn.com.torrovo.profile.activity.kycLink.UpdatePhoneKycActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAChangeActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAVerifyActivity
import cn.com.torrovo.widget.dialog.BottomInfoWithIconListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog

import com.netease.nis.captcha.Captcha

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ActivityStack
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.ClickDebouncer
import unnamed.CollectionUtils2
import unnamed.CountdownTimer
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.ResendFormatter
import unnamed.ThemeColorResolver
import unnamed.VerifySmsCodeBinding

/**
 * Screen for entering the code; it reads and writes only the shared bean and reacts to LiveData
 * results from its three view models.
 */
@SuppressLint("SetTextI18n")
class VerifySmsCodeActivity : BaseMvvmActivity<VerifySmsCodeBinding, VerifySmsCodeViewModel>() {

    companion object {
        /**
         * Stores the bean under the "signUpRequestBean" key that initSavedState and onNewIntent
         * read back; a null bean there becomes a fresh SignUpRequestBean.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, VerifySmsCodeActivity::class.java)
            intent.putExtras(BundleFactory.create().apply {
                putParcelable("signUpRequestBean", signUpRequestBean)
            })
            context.startActivity(intent)
        }
    }

    /**
     * Both models are scoped to this activity and get the screen's bean in initSavedState, so the
     * three models always act on one shared object.
     */
    private val sendCodeViewModel: SendCodeViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Holds the most recent captcha so onDestroy can release it; each new captcha request replaces
     * the reference.
     */
    private var captcha: Captcha? = null


    /**
     * Wires input completion, the countdown callbacks and the click handlers; the resend, channel
     * and change-phone clicks go through ClickDebouncer so rapid taps do not send twice.
     */
    override fun initFinished() {
        binding.titleBar.setEndIconClickListener {
            startActivity(HelpCenterActivity::class.java)
        }

        binding.passwordView.setPasswordListener(object : PasswordView.PasswordListener {

            override fun onPasswordComplete() {
                // Only a full six-character entry is submitted. dispatchSubmit passes no code
                // itself, so the code is copied onto the shared bean first.
                if (binding.passwordView.getPassword().length == 6) {
                    viewModel.signUpRequestBean?.smsCode = binding.passwordView.getPassword()

                    dispatchSubmit()

                    binding.passwordView.hideKeyboard()
                }
            }

            override fun onPasswordInput(msg: String?) {

            }
            
            override fun onPasswordStateChanged(msg: String?, flag: Boolean) {

            }

        })

        // The countdown is created here but only started by startSendCodeUtil, either in
        // initListeners or after a successful send.
        sendCodeViewModel.initSendCodeUtil(object : CountdownTimer.Listener {
            override fun onTick(seconds: Int) {
                val seconds = seconds.toString()
                val content = getString(R.string.resend_code_in_x_seconds, seconds)
                binding.tvResend.setTextColor(textColorDisable)
                // For seconds = 42, content is the "resend in 42 seconds" string, and the
                // formatter is given "42" so it can style that part of the text.
                binding.tvResend.text = indicator.format(content, seconds)
                binding.tvResend.isEnabled = false
                // Visibility is recomputed before the enable flags are set, so the disable below
                // hits the button that matches the current sendCodeType.
                updateActionViewsVisibility()
                // Only the visible channel button is touched; the hidden one keeps the disabled
                // state set in initData.
                if (binding.btnSms.visibility == View.VISIBLE) {
                    binding.btnSms.isEnabled = false
                }
                if (binding.btnWhatsApp.visibility == View.VISIBLE) {
                    binding.btnWhatsApp.isEnabled = false
                    binding.btnWhatsApp.setBackgroundResource(R.drawable.shape_c3325d366_r100)
                }
            }

            // Restores resend and the visible channel button. Visibility is not recomputed here
            // and relies on the last onTick.
            override fun onFinish() {
                binding.tvResend.setTextColor(textColorEnabled)
                binding.tvResend.text = getString(R.string.resend)
                binding.tvResend.isEnabled = true
                if (binding.btnSms.visibility == View.VISIBLE) {
                    binding.btnSms.isEnabled = true
                }
                if (binding.btnWhatsApp.visibility == View.VISIBLE) {
                    binding.btnWhatsApp.isEnabled = true
                    binding.btnWhatsApp.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
                }
            }

        })

        ClickDebouncer.setOnDebouncedClick(binding.tvChangePhone) {
            openBindPhoneKyc(it)
        }

        ClickDebouncer.setOnDebouncedClick(binding.tvResend) {
            sendCodeByType()
        }

        binding.tvNotReceived.setOnClickListener {
            showNoCodeDialog()
        }

        // Switching channel writes sendCodeType onto the bean before sending, so the send request
        // and the next onTick both see the new channel.
        ClickDebouncer.setOnDebouncedClick(binding.btnSms) {
            viewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE

            sendCodeByType()
        }

        ClickDebouncer.setOnDebouncedClick(binding.btnWhatsApp) {
            viewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP

            sendCodeByType()
        }
    }

    /**
     * Falls back to an empty bean so later code never starts from a missing extra. The countdown
     * is stopped so nothing is left running before initListeners decides whether to start it.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        viewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = viewModel.signUpRequestBean

        sendCodeViewModel.stopSendCodeUtil()
    }

    override fun initObservers() {
        // The captcha callback's result is passed as validate, which repeats the same send with
        // the captcha answer attached.
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            captcha = CaptchaManager.createCaptcha(this) {
                sendCodeByType(it)
            }
            captcha?.validate()
        }
        
        // In the send path, the countdown starts only after the send-code model reports success.
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            sendCodeViewModel.startSendCodeUtil()
        }
        
        sendCodeViewModel.validateSmsCodeSuccessLiveData.observe(this) {
            changePwdKycValidateSmsCodeSuccess()
        }
        
        // Same retry pattern for login; loginSendCode only acts for LOGIN_CHANGE_DEVICE.
        loginViewModel.loginShowCaptchaLiveData.observe(this) {
            captcha = CaptchaManager.createCaptcha(this) {
                loginSendCode(it)
            }
            captcha?.validate()
        }
        
        // After the new-device login, a true value opens the account manager with is_from = 1 and
        // false opens 2FA binding for "login". In both cases the 2FA verify screen and this screen
        // are closed.
        loginViewModel.isBind2Fa.observe(this) {
            if (it) {
                val clazz: Class<*> = if (FeatureFlags.isNewAccountManager()) {
                    AccountManagerActivity::class.java
                } else {
                    cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                }
                navigateWithBundle(clazz, BundleFactory.create().apply {
                    putInt("is_from", 1)
                })
            } else {
                TFABindActivity.start(this@VerifySmsCodeActivity, "login", viewModel.signUpRequestBean)
            }

            ActivityStack.getInstance().finishActivity(TFAVerifyActivity::class.java)

            finish()
        }
        
        viewModel.updateUserPhoneSuccessLiveData.observe(this) {
            updateSuccess()
        }

        // Posts a security refresh notice, then a DataEvent that carries the new funds password,
        // before the setup screen and this screen close.
        viewModel.asicSetFundsPwdSuccessLiveData.observe(this) {
            EventBus.getDefault().post("notice_security_refresh")
            EventBus.getDefault().post(
                DataEvent(
                    "security_pwd_add_success",
                    viewModel.signUpRequestBean?.fundsPwd
                )
            )

            ActivityStack.getInstance().finishActivity(SetFundsPwdAsicActivity::class.java)

            finish()
        }

        // Closes both funds password screens that may sit under this one, so the user returns past
        // the whole flow.
        viewModel.asicRefreshFundsPwdSuccessLiveData.observe(this) {
            EventBus.getDefault().post("notice_security_refresh")

            ActivityStack.getInstance().finishActivity(ChangeFundsPwdActivity::class.java)
            ActivityStack.getInstance().finishActivity(SetFundsPwdAsicActivity::class.java)

            finish()
        }

    }

    /**
     * Also run again from onNewIntent, so every value it sets is rebuilt from the current bean.
     * observeLoadingChanges lets the two extra view models drive the loading state.
     */
    override fun initData() {
        observeLoadingChanges(sendCodeViewModel, loginViewModel)

        binding.tvSentTo.text = getString(R.string.the_verification_code_has_been_sent_to) + ":"
        // With countryNum "61" and mobile "412345678", this shows "+61 412345678".
        binding.tvPhoneNumber.text = "+" + viewModel.signUpRequestBean?.countryNum + " " + viewModel.signUpRequestBean?.mobile

        // Both channel buttons start disabled. Only the countdown's onFinish re-enables the
        // visible one.
        binding.btnSms.isEnabled = false
        binding.btnWhatsApp.isEnabled = false
        updateActionViewsVisibility()

        // The change-phone link shows only for binding or verifying a phone, where a wrong number
        // can be swapped out through BindPhoneKycActivity.
        when (viewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.BIND_PHONE_KYC, VerifySmsCodeType.VERIFY_PHONE_KYC -> {
                binding.tvChangePhone.visibility = View.VISIBLE
                binding.tvChangePhone.text = SpannedString(
                    SpannableStringBuilder().apply {
                        val bc = UnderlineSpan()
                        // start is taken before the append, so the underline spans exactly the
                        // appended text, from 0 to its length here.
                        val start = length
                        append(getString(R.string.kyc_change))
                        setSpan(bc, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                )
            }

            else -> {
                binding.tvChangePhone.visibility = View.GONE
            }
        }

        // Show the keyboard shortly after the page is resumed
        lifecycleScope.launch {
            // The block runs again each time the screen reaches RESUMED and is cancelled when it
            // drops below that, so the keyboard comes back after the user returns.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500)
                binding.passwordView.showKeyboard()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the countdown so its callbacks do not touch the views after the activity is gone.
        sendCodeViewModel.stopSendCodeUtil()

        captcha?.destroy()
    }

    /**
     * Reuses this instance for a new bean. Input is cleared and the countdown stopped before
     * initData and initListeners rebuild the screen and either send a code or restart the
     * countdown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        viewModel.signUpRequestBean = intent?.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = viewModel.signUpRequestBean

        binding.passwordView.clearPassword()
        sendCodeViewModel.stopSendCodeUtil()

        initData()
        initListeners()
    }

    /**
     * For VERIFY_PHONE_KYC a code is requested on entry. Every other type only starts the
     * countdown, and no send request is made from here.
     */
    override fun initListeners() {
        when (viewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.VERIFY_PHONE_KYC -> {
                sendCodeByType()
            }

            else -> {
                sendCodeViewModel.startSendCodeUtil()
            }
        }
    }

    /**
     * Clears the entered digits, then maps the type to a type code string, or to a dedicated API,
     * for the send request. validate is null on the first try and holds the captcha result on a
     * retry. Every enum constant has a branch, so the empty else is reached only when the type is
     * null. Each type here uses the same code string as its branch in dispatchSubmit, so the two
     * blocks must change together.
     */
    private fun sendCodeByType(validate: String? = null) {
        binding.passwordView.clearPassword()

        when (viewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("1", validate)
            }

            VerifySmsCodeType.UPDATE_PHONE_OLD_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("3", validate)
            }

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC, VerifySmsCodeType.UPDATE_PHONE_ASIC -> {
                sendCodeViewModel.sendPhoneCodeApi("4", validate)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_KYC,
            VerifySmsCodeType.FUNDS_PWD_ADD_ASIC -> {

                sendCodeViewModel.sendPhoneCodeApi("5", validate)
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC,
            VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC -> {
                sendCodeViewModel.sendPhoneCodeApi("6", validate)
            }
            
            VerifySmsCodeType.BIND_PHONE_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("26", validate)
            }
            
            VerifySmsCodeType.VERIFY_PHONE_KYC -> {
                sendCodeViewModel.sendPhoneCodeApi("25", validate)
            }
            
            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> {
                sendCodeViewModel.sendPhoneCodeApi("10", validate)
            }
            
            VerifySmsCodeType.CHANGE_TOTP -> {
                sendCodeViewModel.sendPhoneCodeApi("18", validate)
            }

            VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC -> {
                sendCodeViewModel.forgetPwdGetVerificationCodeApi(validate)
            }

            VerifySmsCodeType.REGISTER_ASIC -> {
                sendCodeViewModel.asicGetTelRegisterSmsApi(validate)
            }

            else -> {

            }
        }
    }

    /**
     * The Telegram third-party login goes out only when fromPage is "from_page_2fa"; otherwise
     * that case sends nothing. Non-third-party logins pick the email or phone API from handleType.
     * All three use "10", the code string that sendCodeByType uses for LOGIN_CHANGE_DEVICE.
     */
    private fun doLogin(validate: String? = null) {
        if (viewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            if (viewModel.signUpRequestBean?.fromPage == "from_page_2fa") {
                loginViewModel.thirdLoginApi("10", validate)
            }
        } else {
            if (viewModel.signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
                loginViewModel.loginEmailApi("10", validate)
            } else {
                loginViewModel.loginPhoneApi("10", validate)
            }
        }
    }

    /**
     * Chooses how a completed code is checked. Most types validate through the send-code model and
     * continue in changePwdKycValidateSmsCodeSuccess. Binding and verifying a phone go straight to
     * updateUserPhoneApi, and a new-device login retries the login with the code on the bean.
     */
    private fun dispatchSubmit() {
        when (viewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("1")
            }

            VerifySmsCodeType.UPDATE_PHONE_OLD_KYC -> {
                sendCodeViewModel.validateSmsCodeApi("3")
            }

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC, VerifySmsCodeType.UPDATE_PHONE_ASIC -> {
                // Unlike the other validateSmsCodeApi calls, the phone update types pass false as
                // an extra argument.
                sendCodeViewModel.validateSmsCodeApi("4", false)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_KYC,
            VerifySmsCodeType.FUNDS_PWD_ADD_ASIC -> {
                sendCodeViewModel.validateSmsCodeApi("5")
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC,
            VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC -> {
                sendCodeViewModel.validateSmsCodeApi("6")
            }
            
            VerifySmsCodeType.BIND_PHONE_KYC -> {
                viewModel.updateUserPhoneApi("26")
            }

            VerifySmsCodeType.VERIFY_PHONE_KYC -> {
                viewModel.updateUserPhoneApi("25")
            }
            
            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> {
                doLogin()
            }
            
            VerifySmsCodeType.CHANGE_TOTP -> {
                sendCodeViewModel.validateSmsCodeApi("18")
            }

            VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC -> {
                sendCodeViewModel.smsValidateSmsForgetPwdCodeApi(false)
            }

            VerifySmsCodeType.REGISTER_ASIC -> {
                sendCodeViewModel.asicSmsValidateSmsRegisterCodeApi()
            }

            else -> {

            }
        }
    }

    /**
     * Runs after the send-code model reports a valid code. It either opens the next screen with
     * the same bean or makes the final request, whose result arrives through the observers in
     * initObservers.
     */
    private fun changePwdKycValidateSmsCodeSuccess() {
        when (viewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC -> {
                ChangeLoginPwdKycActivity.start(this, viewModel.signUpRequestBean)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_KYC,
            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC -> {
                SetFundsPwdKycActivity.start(this, viewModel.signUpRequestBean)
            }

            VerifySmsCodeType.FUNDS_PWD_ADD_ASIC -> {
                viewModel.asicSetFundsPwdApi()
            }

            VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC -> {
                viewModel.asicForgetFundsPwdApi()
            }
            
            VerifySmsCodeType.CHANGE_TOTP -> {
                // fromPage is written onto the bean before it is handed to TFAChangeActivity, so
                // that screen receives the new value.
                viewModel.signUpRequestBean?.fromPage = "from_page_kyc_otp"
                TFAChangeActivity.start(this, viewModel.signUpRequestBean?.tfaCode, viewModel.signUpRequestBean)
            }

            VerifySmsCodeType.UPDATE_PHONE_OLD_KYC -> {
                UpdatePhoneKycActivity.start(this, viewModel.signUpRequestBean)
            }

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC -> {
                // The new-number case of the update flow finishes through updateUserPhoneApi,
                // whose success comes back in updateSuccess.
                viewModel.updateUserPhoneApi("4")
            }

            VerifySmsCodeType.UPDATE_PHONE_ASIC -> {
                viewModel.asicUpdatePhoneApi()
            }

            VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC -> {
                viewModel.forgetPwdForgetUpPwdApi()
            }

            VerifySmsCodeType.REGISTER_ASIC -> {
                SignUpAsicPwdActivity.start(this, viewModel.signUpRequestBean)
            }

            else -> {

            }
        }
    }

    /**
     * For a new phone number, the app notifies, closes the update screen and every instance of
     * this screen. Other types show a confirmation that cannot be dismissed by an outside touch;
     * pressing OK does the notice and closes the screens.
     */
    private fun updateSuccess() {
        when (viewModel.signUpRequestBean?.verifySmsCodeType) {

            VerifySmsCodeType.UPDATE_PHONE_NEW_KYC -> {
                EventBus.getDefault().post("notice_security_refresh")

                ActivityStack.getInstance().finishActivity(UpdatePhoneKycActivity::class.java)
                ActivityStack.getInstance().finishAllActivities(VerifySmsCodeActivity::class.java)
            }

            else -> {
                CenterActionWithIconDialog.Builder(this)
                    .setLottieIcon(R.raw.lottie_dialog_ok)
                    .setTitle(getString(R.string.phone_number_successfully_verified))
                    .setContent(getString(R.string.your_phone_number_this_important_updates))
                    .setSingleButton(true)
                    .setSingleButtonText(getString(R.string.ok))
                    .setDismissOnTouchOutside(false)
                    .setOnSingleButtonListener {
                        EventBus.getDefault().post("notice_security_refresh")

                        ActivityStack.getInstance().finishAllActivities(BindPhoneKycActivity::class.java)
                        ActivityStack.getInstance().finishAllActivities(VerifySmsCodeActivity::class.java)
                    }
                    .build()
                    .showDialog()
            }

        }
    }

    @Keep
    enum class VerifySmsCodeType : Parcelable {
        CHANGE_LOGIN_PWD_KYC,
        UPDATE_PHONE_OLD_KYC,
        UPDATE_PHONE_NEW_KYC,
        FUNDS_PWD_ADD_KYC,
        FUNDS_PWD_FORGET_KYC,
        LOGIN_CHANGE_DEVICE,
        CHANGE_TOTP,

        VERIFY_PHONE_KYC,
        BIND_PHONE_KYC,

        CHANGE_LOGIN_PWD_ASIC,
        FUNDS_PWD_ADD_ASIC,
        FUNDS_PWD_FORGET_ASIC,
        UPDATE_PHONE_ASIC,
        REGISTER_ASIC;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<VerifySmsCodeType> {
            override fun createFromParcel(parcel: Parcel): VerifySmsCodeType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<VerifySmsCodeType?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Lazy so the theme attribute is resolved against this activity's theme on the first countdown
     * tick, not during construction.
     */
    private val textColorDisable: Int by lazy {
        ThemeColorResolver.getColorByAttr((this), R.attr.color_c1e1e1e_cebffffff)
    }

    private val textColorEnabled: Int by lazy {
        getColor(R.color.ce35728)
    }

    /**
     * Built with the enabled colour, which it uses when styling the seconds inside the countdown
     * text.
     */
    private val indicator: ResendFormatter by lazy {
        ResendFormatter(textColorEnabled)
    }

    private fun openBindPhoneKyc(view: View) {
        BindPhoneKycActivity.start(this, viewModel.signUpRequestBean)
    }

    /**
     * Hides the keyboard before showing a bottom dialog with three themed hint rows and a link to
     * the help center.
     */
    private fun showNoCodeDialog() {
        binding.passwordView.hideKeyboard()
        CollectionUtils2.toArrayList(
            arrayOf(
                HintLocalData(
                    getString(R.string.double_check_your_phone_number),
                    getString(R.string.ensure_you_have_it_correctly),
                    ThemeColorResolver.getResIdByAttr(this, R.attr.imgNotReceiveCodeTips1)
                ),
                HintLocalData(
                    getString(R.string.wait_a_few_minutes),
                    getString(R.string.delays_can_happen_occasionally),
                    ThemeColorResolver.getResIdByAttr(this, R.attr.imgNotReceiveCodeTips2)
                ),
                HintLocalData(
                    getString(R.string.try_another_verification_method),
                    getString(R.string.switch_verification_methods_your_otp),
                    ThemeColorResolver.getResIdByAttr(this, R.attr.imgNotReceiveCodeTips3)
                )
            )
        ).let { dataList ->
            BottomInfoWithIconListDialog.Builder(this)
                .setTitle(getString(R.string.did_not_receive_verification_code))
                .setDataList(dataList)
                .setLinkText(getString(R.string.contact_support_for_help))
                .setLinkListener {
                    startActivity(HelpCenterActivity::class.java)
                }
                .build()
                .apply {
                    showDialog()
                }
        }
    }

    // Shows the WhatsApp option when the code went by SMS, and the SMS option otherwise
    private fun updateActionViewsVisibility() {
        // A null or non-PHONE sendCodeType falls into else, so the SMS button is the one offered.
        when (viewModel.signUpRequestBean?.sendCodeType) {
            SendCodeType.PHONE -> {
                binding.btnSms.visibility = View.GONE
                binding.btnWhatsApp.visibility = View.VISIBLE
            }

            else -> {
                binding.btnSms.visibility = View.VISIBLE
                binding.btnWhatsApp.visibility = View.GONE
            }
        }
    }

    /**
     * A captcha asked for by the login model is retried only for a new-device login; other types
     * drop the captcha result.
     */
    private fun loginSendCode(validate: String) {
        when (viewModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.LOGIN_CHANGE_DEVICE -> {
                doLogin(validate)
            }

            else -> {
            }
        }
    }
}
