/*
 * Runs the screen where a user types a six-digit email code, then sends, checks and acts on it
 * according to the verifyEmailCodeType carried in the SignUpRequestBean. One bean instance comes
 * in through the intent and is handed to this screen's view model, SendCodeViewModel and
 * LoginViewModel, so a field written through any of them is seen by all. Sending starts a
 * countdown that drives the resend label, and a captcha request from either view model loops back
 * into a resend or login carrying a token. A finished code goes to validateByType, and the
 * matching success LiveData leads to navigateWithSetup, navigateAfterLogin or
 * handleUpdateEmailSuccess, which open the next screen or close parts of the activity stack.
 */
package cn.com.torrovo.page.login.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.annotation.Keep
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.view.PasswordView
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.login.viewmodel.LoginViewModel
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.login.viewmodel.activity.VerifyEmailCodeViewModel
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.profile.activity.fundspwd.SetFundsPwdKycActivity
import cn.com.torrovo.profile.activity.kycLink.BindEmailKycActivity
import cn.com.torrovo.profile.activity.kycLink.ChangeLoginPwdKycActivity
import cn.com.torrovo.profile.activity.kycLink.UpdateEmailKycActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAChangeActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAVerifyActivity
import cn.com.torrovo.widget.dialog.BottomInfoWithIconListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import com.quavalor.vau.user.databinding.ActivityVerifyEmailCodeBinding
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.CountdownTextFormatter
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.SendCodeUtil
import unnamed.ThemeColorResolver
import unnamed.clickWithTrigger

/**
 * Every flow on this screen branches on signUpRequestBean.verifyEmailCodeType, so a new type needs
 * a branch in sendEmailCode, validateByType and navigateWithSetup, or it silently does nothing.
 */
@SuppressLint("SetTextI18n")
class VerifyEmailCodeActivity :
    BaseMvvmActivity<ActivityVerifyEmailCodeBinding, VerifyEmailCodeViewModel>() {

    /**
     * Owns sending, the resend countdown and code validation, and its LiveData drive most of the
     * navigation here.
     */
    val sendCodeViewModel: SendCodeViewModel by viewModels()
    /**
     * Used only for the LOGIN_CHANGE_DEVICE path, where a validated code leads to a login call.
     */
    val loginViewModel: LoginViewModel by viewModels()

    /**
     * Replaced on each captcha request and kept here so onDestroy can release the last one.
     */
    private var captcha: Captcha? = null

    // ----------------------------------------------------------------
    // Delegates
    // ----------------------------------------------------------------

    private val themeTextColor by lazy {
        // Lazy because resolving a theme attribute needs the activity's theme, which is not ready
        // while fields are first set.
        ThemeColorResolver.resolveColor(this, R.attr.color_c1e1e1e_cebffffff)
    }

    private val accentColor by lazy { getColor(R.color.ce35728) }

    /**
     * Built with the accent color, so the seconds part of the countdown text stands out from the
     * themed text color set on the label.
     */
    private val countdownFormatter by lazy { CountdownTextFormatter(accentColor) }

    // ----------------------------------------------------------------
    // SendCodeCallback
    // ----------------------------------------------------------------

    private val sendCodeCallback = object : SendCodeUtil.SendCodeCallback {
        // Keeps the resend label disabled for the whole countdown, so the user cannot ask for
        // another code while one is timing out.
        override fun onCountdownTick(seconds: Int) {
            val sec = seconds.toString()
            val text = getString(R.string.resend_code_in_x_seconds, sec)
            binding.tvResend.apply {
                setTextColor(themeTextColor)
                setText(countdownFormatter.format(text, sec))
                isEnabled = false
            }
        }

        // Turns the label back into an enabled link in the accent color, the only way resend
        // becomes clickable again after a send.
        override fun onCountdownFinished() {
            binding.tvResend.apply {
                setTextColor(accentColor)
                setText(getString(R.string.resend))
                isEnabled = true
            }
        }
    }

    private val passwordListener = object : PasswordView.PasswordListener {
        override fun onPasswordChanged(password: String) {}
        override fun onPasswordInput(password: String, isDel: Boolean) {}

        // Reads the code from the view rather than relying on the listener's own calls, and acts
        // only at exactly 6 characters.
        override fun onPasswordComplete() {
            val password = binding.passwordView.password
            if (password.length == 6) {
                // Written into the shared bean before validating, because the view models read
                // smsCode from that same bean when they build the request.
                viewModel.signUpRequestBean?.smsCode = password
                validateByType()
                // Cleared after the request is sent, so a wrong code leaves an empty box for the
                // next try.
                binding.passwordView.clearPassword()
            }
        }
    }

    override fun initFinished() {
        binding.titleBar.setOnRightClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }

        binding.passwordView.setPasswordListener(passwordListener)

        // The callback has to be registered here, before initListeners starts the countdown.
        sendCodeViewModel.initSendCodeUtil(sendCodeCallback)

        // Only visible for BIND_EMAIL_KYC and VERIFY_EMAIL_KYC (see initData), and passes the
        // current bean back to the email binding screen.
        binding.tvChange.clickWithTrigger {
            BindEmailKycActivity.start(this@VerifyEmailCodeActivity, viewModel.signUpRequestBean)
        }

        binding.tvResend.clickWithTrigger { sendEmailCode() }

        binding.tvNotReceive.setOnClickListener { onNotReceiveClick() }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // A missing extra falls back to an empty bean, whose null type sends nothing and validates
        // nothing.
        viewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = viewModel.signUpRequestBean
        // Stops any countdown still running before initListeners decides whether to send or only
        // count down.
        sendCodeViewModel.stopSendCodeUtil()
    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel, loginViewModel)

        binding.tvSentTo.text = getString(R.string.the_verification_code_has_been_sent_to) + ":"
        binding.tvEmail.text = viewModel.signUpRequestBean?.email
        // Only the two email-binding types show the underlined change link; every other type, null
        // included, hides it.
        when (viewModel.signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.BIND_EMAIL_KYC,
            VerifyEmailCodeType.VERIFY_EMAIL_KYC -> {
                binding.tvChange.isVisible = true
                binding.tvChange.text = buildSpannedString {
                    underline {
                        append(getString(R.string.kyc_change))
                    }
                }
            }
            else -> binding.tvChange.isGone = true
        }

        // Focus the code input shortly after the screen is resumed
        lifecycleScope.launch {
            // repeatOnLifecycle restarts this block on every return to RESUMED, so focus comes
            // back 500 ms after each resume, not just the first.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500)
                binding.passwordView.focusInput()
            }
        }
    }

    override fun initObservers() {
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            // The countdown starts only after the server reports a successful send, not when the
            // request is made.
            sendCodeViewModel.startSendCodeUtil()
        }
        sendCodeViewModel.validateEmailCodeSuccessLiveData.observe(this) {
            // Only a validated code from SendCodeViewModel leads on; the two binding types never
            // reach this, as they go through updateUserEmailApi.
            navigateWithSetup()
        }

        loginViewModel.loginShowCaptchaLiveData.observe(this) {
            showLoginCaptcha()
        }
        loginViewModel.isBind2Fa.observe(this) {
            // The emitted value says whether 2FA is already bound and picks the next screen.
            navigateAfterLogin(it)
        }

        viewModel.updateUserEmailSuccessLiveData.observe(this) {
            handleUpdateEmailSuccess()
        }
    }

    override fun initListeners() {
        // VERIFY_EMAIL_KYC sends a code as soon as the screen opens; every other type only starts
        // the countdown without sending from here.
        if (viewModel.signUpRequestBean?.verifyEmailCodeType == VerifyEmailCodeType.VERIFY_EMAIL_KYC) {
            sendEmailCode()
        } else {
            sendCodeViewModel.startSendCodeUtil()
        }
    }

    // ----------------------------------------------------------------
    // Actions
    // ----------------------------------------------------------------

    private fun sendEmailCode(captchaToken: String? = null) {
        // Maps the type to the bizType string sent to the server; captchaToken is null on a normal
        // send and set when showCaptcha retries. PC_FIRST_LOGIN and a null type fall to else, so
        // no request is made.
        when (viewModel.signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.BIND_EMAIL_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "26", captchaToken = captchaToken)

            VerifyEmailCodeType.VERIFY_EMAIL_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "25", captchaToken = captchaToken)

            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "10", captchaToken = captchaToken)

            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "1", captchaToken = captchaToken)

            VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "27", captchaToken = captchaToken)

            VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "28", captchaToken = captchaToken)

            VerifyEmailCodeType.FUNDS_PWD_ADD_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "5", captchaToken = captchaToken)

            VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "6", captchaToken = captchaToken)

            VerifyEmailCodeType.CHANGE_TOTP ->
                sendCodeViewModel.sendEmailCodeApi(bizType = "18", captchaToken = captchaToken)

            else -> {}
        }
    }

    private fun onNotReceiveClick() {
        // Clears a half-typed code before the tips dialog opens.
        binding.passwordView.clearPassword()
        val data = ArrayList<HintLocalData>().apply {
            add(HintLocalData(
                title = getString(R.string.double_check_your_email_address),
                content = getString(R.string.ensure_you_have_it_correctly),
                imgResId = ThemeColorResolver.resolveDrawable(this@VerifyEmailCodeActivity, R.attr.imgNotReceiveCodeTips3),
            ))
            add(HintLocalData(
                title = getString(R.string.check_your_spam_junk_folder),
                content = getString(R.string.sometimes_the_email_by_mistake),
                imgResId = ThemeColorResolver.resolveDrawable(this@VerifyEmailCodeActivity, R.attr.imgNotReceiveCodeTips4),
            ))
            add(HintLocalData(
                title = getString(R.string.wait_a_few_minutes),
                content = getString(R.string.delays_can_happen_occasionally),
                imgResId = ThemeColorResolver.resolveDrawable(this@VerifyEmailCodeActivity, R.attr.imgNotReceiveCodeTips2),
            ))
        }
        // The link in the dialog opens the help center, as the title bar's right button does.
        BottomInfoWithIconListDialog.Builder(this)
            .setTitle(getString(R.string.did_not_receive_verification_code))
            .setDataList(data)
            .setLinkText(getString(R.string.contact_support_for_help))
            .setLinkListener { navigateTo(HelpCenterActivity::class.java) }
            .build()
            .show()
    }

    /**
     * BIND_EMAIL_KYC and VERIFY_EMAIL_KYC skip separate validation and update the email in one
     * call, ending in handleUpdateEmailSuccess. The others validate through SendCodeViewModel,
     * whose success leads to navigateWithSetup. UPDATE_EMAIL_NEW_KYC alone passes false as the
     * second argument.
     */
    fun validateByType() {
        when (viewModel.signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.BIND_EMAIL_KYC ->
                viewModel.updateUserEmailApi(bizType = "26")

            VerifyEmailCodeType.VERIFY_EMAIL_KYC ->
                viewModel.updateUserEmailApi(bizType = "25")

            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "10")

            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "1")

            VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "27")

            VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "28", false)

            VerifyEmailCodeType.FUNDS_PWD_ADD_KYC ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "5")

            VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "6")

            VerifyEmailCodeType.CHANGE_TOTP ->
                sendCodeViewModel.validateEmailCodeApi(bizType = "18")

            else -> {}
        }
    }

    /**
     * When 2FA is bound it opens account management with is_from set to 1; otherwise it starts 2FA
     * binding with the bean. Either way the 2FA verify screen and this one are closed.
     */
    private fun navigateAfterLogin(isBound: Boolean) {
        if (isBound) {
            val cls = if (FeatureFlags.isAccountManagerV2Enabled())
                AccountManagerActivity::class.java
            else
                cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
            navigateWithBundle(cls, BundleFactory.create().apply { putInt("is_from", 1) })
        } else {
            TFABindActivity.start(this, "login", viewModel.signUpRequestBean)
        }
        ActivityStack.getInstance().finishActivity(TFAVerifyActivity::class.java)
        finish()
    }

    /**
     * UPDATE_EMAIL_NEW_KYC posts the refresh event right away and closes the whole update chain,
     * including this screen. Every other type waits for the user to confirm the non-cancelable
     * dialog before posting it and closing the bind screen and this one.
     */
    fun handleUpdateEmailSuccess() {
        if (viewModel.signUpRequestBean?.verifyEmailCodeType == VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC) {
            EventBus.getDefault().post("notice_security_refresh")
            ActivityStack.getInstance().finishActivity(UpdateEmailKycActivity::class.java)
            ActivityStack.getInstance().finishActivity(TFABindActivity::class.java)
            ActivityStack.getInstance().finishActivity(TFAVerifyActivity::class.java)
            ActivityStack.getInstance().removeActivity(VerifyEmailCodeActivity::class.java)

        } else {
            CenterActionWithIconDialog.Builder(this)
                .setLottieRes(R.raw.lottie_dialog_ok)
                .setTitle(getString(R.string.email_successfully_verified))
                .setMessage(getString(R.string.your_email_has_this_important_updates))
                .setTitleBold(true)
                .setPositiveText(getString(R.string.ok))
                .setCancelable(false)
                .setOnPositiveClick {
                    EventBus.getDefault().post("notice_security_refresh")
                    ActivityStack.getInstance().removeActivity(BindEmailKycActivity::class.java)
                    ActivityStack.getInstance().removeActivity(VerifyEmailCodeActivity::class.java)
                }
                .build()
                .show()
        }
    }

    private fun showCaptcha() {
        // The token callback retries the same send with the token, so the branch chosen by type in
        // sendEmailCode is unchanged.
        captcha = CaptchaManager.createCaptcha(this) { token -> sendEmailCode(token) }
        captcha?.validate()
    }

    /**
     * The token is used only for LOGIN_CHANGE_DEVICE; for any other type the solved captcha
     * triggers nothing.
     */
    fun showLoginCaptcha() {
        captcha = CaptchaManager.createCaptcha(this) { token ->
            if (viewModel.signUpRequestBean?.verifyEmailCodeType == VerifyEmailCodeType.LOGIN_CHANGE_DEVICE) {
                loginByType(token)
            }
        }
        captcha?.validate()
    }

    fun loginByType(captchaToken: String? = null) {
        // A Telegram login is retried only when fromPage is from_page_2fa; any other fromPage
        // makes no request.
        if (viewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            if (viewModel.signUpRequestBean?.fromPage == "from_page_2fa") {
                loginViewModel.thirdLoginApi("10", captchaToken)
            }
        } else {
            // Non-Telegram logins pick the email or phone API from handleType, and any value other
            // than EMAIL goes to the phone call.
            if (viewModel.signUpRequestBean?.handleType == LoginHandleType.EMAIL) {
                loginViewModel.loginEmailApi("18", captchaToken)
            } else {
                loginViewModel.loginPhoneApi("18", captchaToken)
            }
        }
    }

    /**
     * Runs after a code passes validation and opens the step that follows for each type. Types
     * with no branch, such as the two binding types, end here.
     */
    fun navigateWithSetup() {
        when (viewModel.signUpRequestBean?.verifyEmailCodeType) {
            // The first call has no captcha token; if the server asks for one, showLoginCaptcha
            // calls loginByType again with it.
            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> loginByType()

            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC ->
                ChangeLoginPwdKycActivity.start(this@VerifyEmailCodeActivity, viewModel.signUpRequestBean)

            VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC -> {
                // Copies the old email's transaction id and code into the old fields before the
                // bean goes on to the new-email step, which will overwrite txId and smsCode.
                viewModel.signUpRequestBean?.oldTxId = viewModel.signUpRequestBean?.txId
                viewModel.signUpRequestBean?.oldEmailCode = viewModel.signUpRequestBean?.smsCode
                UpdateEmailKycActivity.start(this@VerifyEmailCodeActivity, viewModel.signUpRequestBean)
            }

            // Here the new email's code has already been validated, and this call then reaches
            // handleUpdateEmailSuccess.
            VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC ->
                viewModel.updateUserEmailApi(bizType = "28")

            VerifyEmailCodeType.FUNDS_PWD_ADD_KYC,
            VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC ->
                SetFundsPwdKycActivity.start(this@VerifyEmailCodeActivity, viewModel.signUpRequestBean)

            VerifyEmailCodeType.CHANGE_TOTP -> {
                // Set before launching so the 2FA change screen can tell it was reached from this
                // flow.
                viewModel.signUpRequestBean?.fromPage = "from_page_kyc_otp"
                TFAChangeActivity.Launcher.start(
                    this@VerifyEmailCodeActivity,
                    viewModel.signUpRequestBean?.tfaCode,
                    viewModel.signUpRequestBean
                )
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callback no longer touches this activity's views after
        // destroy.
        sendCodeViewModel.stopSendCodeUtil()
        captcha?.destroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent replaces the bean and is shared again with both view models, so old code,
        // type and email do not carry over.
        viewModel.signUpRequestBean = intent?.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = viewModel.signUpRequestBean
        binding.passwordView.resetPassword()
        sendCodeViewModel.stopSendCodeUtil()
        // Repeats the setup and the send-or-countdown choice for the new type. initData also
        // launches a new focus coroutine on each call.
        initData()
        initListeners()
    }

    /**
     * Passed inside the bean as a Parcelable, so it is written and read by constant name.
     */
    @Keep
    enum class VerifyEmailCodeType : Parcelable {
        CHANGE_LOGIN_PWD_KYC,
        PC_FIRST_LOGIN,
        FUNDS_PWD_ADD_KYC,
        FUNDS_PWD_FORGET_KYC,
        LOGIN_CHANGE_DEVICE,
        CHANGE_TOTP,
        VERIFY_EMAIL_KYC,
        BIND_EMAIL_KYC,
        UPDATE_EMAIL_OLD_KYC,
        UPDATE_EMAIL_NEW_KYC;

        override fun describeContents(): Int = 0
        /**
         * Writes only the name, so the order of the constants can change without breaking parcels,
         * but renaming one does.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VerifyEmailCodeType> {
                // Throws if the string is null or matches no constant.
                override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
                override fun newArray(size: Int): Array<VerifyEmailCodeType?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * The key must match the signUpRequestBean key read in initSavedState and onNewIntent.
         */
        fun start(context: Context, bean: SignUpRequestBean) {
            val intent = Intent(context, VerifyEmailCodeActivity::class.java)
            val bundle = BundleFactory.create().apply { putParcelable("signUpRequestBean", bean) }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
