/*
 * Runs a verification step before passkey creation, offering a device passkey, an
 * authenticator-app code, or an emailed one-time code. Two ViewStub layouts, one for passkeys and
 * one shared by both code modes, are inflated on first use and then only toggled, so only one is
 * visible at a time. The verificationMode field records which method is active and decides both
 * what a completed code entry submits and which options the switch dialog lists. The email path
 * calls the send API, stores the returned srcId and srcToken in the shared SignUpRequestBean, and
 * starts a 60-second resend countdown. Any emission from either verification LiveData opens
 * PasskeyCreatingActivity.
 */
package com.quavalor.vau.user.passkey

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.CheckPassKeyAnd2fa
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityPasskeyAuthVerificationBinding
import com.quavalor.vau.user.databinding.LayoutPasskeyAuthVerificationBinding
import com.quavalor.vau.user.databinding.LayoutPasskeyVerficationBinding
import com.quavalor.vau.user.dialog.BottomInfoWithIconListDialog
import com.quavalor.vau.user.passkey.viewmodel.PasskeyAuthVerificationViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFAChangingPromptActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.BusinessIdUtil
import unnamed.ColorResolver
import unnamed.PassKeyHelper
import unnamed.SpanHighlighter
import unnamed.SwitchMethodAdapter
import unnamed.SwitchVerifyData
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.UserAccountManager
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

/**
 * Passkey Authentication Verification
 */
class PasskeyAuthVerificationActivity : BaseMvvmActivity<ActivityPasskeyAuthVerificationBinding, PasskeyAuthVerificationViewModel>() {
    /**
     * Values for verificationMode; submitVerificationCode and showVerificationMethodDialog branch
     * on them.
     */
    companion object {
        const val EMAIL_VERIFICATION = 0
        const val AUTHENTICATOR_VERIFICATION = 1
        const val PASSKEY_VERIFICATION = 2
    }

    /**
     * Computed once on first access and then sent with every email send request made from this
     * screen.
     */
    private val businessId: String by lazy { BusinessIdUtil.getBusinessId(BusinessCode.PASSKEY_VERIFY) }
    /**
     * Both fields stay null until showAuthenticatorView inflates the stub, so every use below goes
     * through safe calls and does nothing before that.
     */
    private var authVerificationBinding: LayoutPasskeyAuthVerificationBinding? = null
    private var authVerificationView: View? = null
    /**
     * Stays null until showPasskeyView inflates the passkey stub; after that it is only shown or
     * hidden.
     */
    private var passkeyVerificationView: View? = null
    private var passkeyVerificationBinding: LayoutPasskeyVerficationBinding? = null

    private var methodAdapter: SwitchMethodAdapter? = null

    /**
     * Built once and reused; each opening installs a freshly built adapter on it.
     */
    private val methodDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle3(getString(R.string.switch_authentication_method))
            .create()
    }

    // 2FA / Passkey Verification Check Result
    private var checkResult: CheckPassKeyAnd2fa.Obj? = null

    /**
     * Starts as authenticator mode, but initView may switch it to passkey mode before the user
     * sees anything.
     */
    private var verificationMode: Int = AUTHENTICATOR_VERIFICATION
    /**
     * A value of -1 means no countdown is running, and only then may a new email code be
     * requested; 0 to 60 are the remaining seconds.
     */
    private var resendCountdown: Int = -1
    /**
     * Kept as one instance so the same reference can be both posted and removed through
     * removeCallbacks.
     */
    private val countdownRunnable: Runnable by lazy { Runnable { updateCountdown() } }
    private val passKeyRepository: PassKeyHelper by lazy { PassKeyHelper(this) }
    /**
     * Colours the seconds number inside the resend label.
     */
    private val textFormatter by lazy { SpanHighlighter(ThemeColors3.contentQuaternaryColor()) }

    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    override fun initListener() {
        super.initListener()
        // Attaches only if the code layout was already inflated when this runs; otherwise the
        // binding is null and no listener is set.
        authVerificationBinding?.layoutVerify?.tvNotReceiveCodeTips?.setOnClickListener {
            showNotReceiveCodeDialog()
        }
    }

    override fun createObserver() {
        super.createObserver()

        // Both verification results lead to the same next screen, whatever the emitted value
        // holds.
        mViewModel.liveDataVerification.observe(this) {
            openActivity(PasskeyCreatingActivity::class.java)
        }

        mViewModel.liveDataTwoFactorVerification.observe(this) {
            openActivity(PasskeyCreatingActivity::class.java)
        }

        // Stores srcId and srcToken from the send response, with stringOrDefault used where a
        // value is missing, so that submitVerificationCode can send them back with the code.
        mViewModel.liveDataSendEmailCode.observe(this) {
            sendCodeViewModel.signUpRequestBean?.srcId = it.data()?.obj?.srcId.stringOrDefault()
            sendCodeViewModel.signUpRequestBean?.srcToken = it.data()?.obj?.srcToken.stringOrDefault()
            startCountdown()
            showSoftInputDelayed()
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown() {
        // Guards against a second countdown loop being posted while one is already running.
        if (resendCountdown == -1) {
            resendCountdown = 60
            // Posts straight away, so the first tick shows 59 because updateCountdown decrements
            // before it draws.
            authVerificationBinding?.layoutVerify?.tvReSend?.post(countdownRunnable)
        }
    }

    /**
     * 倒计时更新
     */
    private fun updateCountdown() {
        // Decrements first and then draws: from 60 the label shows 59, 58 and so on down to 0, and
        // the next tick reaches -1, which enables Resend and stops reposting. Ending at -1 also
        // puts the idle value back for resendEmailCode.
        resendCountdown--
        if (resendCountdown < 0) {
            authVerificationBinding?.layoutVerify?.tvReSend?.isEnabled = true
            authVerificationBinding?.layoutVerify?.tvReSend?.text = getString(R.string.resend)
            authVerificationBinding?.layoutVerify?.tvReSend?.setTextColor(ThemeColors3.brandContentColor())
            authVerificationBinding?.layoutVerify?.tvReSend?.removeCallbacks(countdownRunnable)
        } else {
            val timeText = getString(R.string.resend_in_x_s, resendCountdown.toString())
            authVerificationBinding?.layoutVerify?.tvReSend?.setTextColor(ThemeColors3.contentQuaternaryColor())
            authVerificationBinding?.layoutVerify?.tvReSend?.text = textFormatter.highlight(
                timeText, resendCountdown.toString()
            )
            authVerificationBinding?.layoutVerify?.tvReSend?.isEnabled = false
            // Schedules the next tick about one second later on the view's handler, which keeps
            // the loop going.
            authVerificationBinding?.layoutVerify?.tvReSend?.postDelayed(countdownRunnable, 1000)
        }
    }

    /**
     * 再次发送验证码
     */
    private fun resendEmailCode() {
        // While a countdown is running, taps on Resend and repeated switches to email send
        // nothing.
        if (resendCountdown == -1) {
            mViewModel.passKeySendEmailCodeApi(sendCodeViewModel.signUpRequestBean)
        }
    }

    /**
     * 提交验证码
     */
    private fun submitVerificationCode(code: String) {
        // In passkey mode a completed code entry is ignored, because passkeys are verified through
        // verifyPasskey.
        when (verificationMode) {
            EMAIL_VERIFICATION -> {
                // Sends the srcId and srcToken saved from the last send response, or a default
                // from stringOrDefault if none has arrived yet.
                mViewModel.passKeyValidateEmailCodeApi(code, srcId = sendCodeViewModel.signUpRequestBean?.srcId.stringOrDefault(), srcToken = sendCodeViewModel.signUpRequestBean?.srcToken.stringOrDefault())
            }
            AUTHENTICATOR_VERIFICATION -> {
                mViewModel.twoFactorValidateCodeApi(code)
            }
            else -> {
            }
        }
    }

    /**
     * 显示验证方式选择弹窗
     */
    private fun showVerificationMethodDialog() {
        // 隐藏软键盘
        authVerificationBinding?.layoutVerify?.passwordView?.hiddenSoftInputFromWindow()
        // Rebuilds the option list for the current mode. In email mode the authenticator option is
        // shown with enabled tied to twoFactorUser.
        when (verificationMode) {
            EMAIL_VERIFICATION -> {
                val dataList = arrayListOf(
                    SwitchVerifyData(getString(R.string.authenticator_verification), isCurrent = false, enabled = checkResult?.twoFactorUser == true),
                )
                methodAdapter = SwitchMethodAdapter(dataList)
            }
            AUTHENTICATOR_VERIFICATION -> {
                val dataList = arrayListOf(
                    SwitchVerifyData(getString(R.string.send_otp_via_email), isCurrent = true),
                    SwitchVerifyData(getString(R.string.reset_two_factor_authentication), isCurrent = false),
                )
                methodAdapter = SwitchMethodAdapter(dataList)
            }
            else -> {
                val dataList = arrayListOf(
                    SwitchVerifyData(getString(R.string.send_otp_via_email), isCurrent = false),
                    SwitchVerifyData(getString(R.string.authenticator_verification), isCurrent = false),
                )
                methodAdapter = SwitchMethodAdapter(dataList)
            }
        }
        // Picks the action by comparing the tapped row's label with the localized strings, so row
        // labels must stay identical to these resource strings.
        methodAdapter?.setOnItemClickListener { _, _, position ->
            when (methodAdapter?.data?.getOrNull(position)?.name) {
                getString(R.string.send_otp_via_email) -> {
                    // The code layout must be inflated first, because showEmailVerification writes
                    // to its binding through safe calls and would change nothing while it is null.
                    showAuthenticatorView()
                    showEmailVerification()
                }
                getString(R.string.authenticator_verification) -> {
                    // Does nothing unless the check result marks the user as a two-factor user,
                    // even though the row can still be tapped.
                    if (checkResult?.twoFactorUser == true) {
                        showAuthenticatorView()
                        showAuthenticatorVerification()
                    }
                }
                getString(R.string.passkey_verification) -> {
                    if (checkResult?.passKeyStatus == true) {
                        showPasskeyView()
                    }
                }
                getString(R.string.reset_two_factor_authentication) -> {
                    // Opens the two-factor reset prompt with a fixed argument and leaves this
                    // screen's mode as it is.
                    TFAChangingPromptActivity.start(this, "8")
                }
                else -> {}
            }
            // The dialog is dismissed for every tap, including taps that change nothing.
            methodDialog.dismissDialog()
        }
        methodDialog.setAdapter(methodAdapter)
        methodDialog.showDialog()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // The check result arrives in the extras under "param_passkey_check". If it is missing or
        // of another type it stays null, and every later check of twoFactorUser or passKeyStatus
        // then counts as false.
        checkResult = intent.extras?.getSerializable("param_passkey_check") as? CheckPassKeyAnd2fa.Obj
        // Starts with a new request bean, which the email send and validate calls fill in and read
        // back.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this)
        }
        // A null check result counts as no passkey, so the screen opens in authenticator-code
        // mode.
        showInitialView(checkResult?.passKeyStatus == true)
    }

    /**
     * 验证方式
     * @param passKeyStatus Boolean
     */
    private fun showInitialView(passKeyStatus: Boolean) {
        if (passKeyStatus) {
            showPasskeyView()
        } else {
            showAuthenticatorView()
            showAuthenticatorVerification()
        }
    }

    /**
     * Authentications Verification 邮箱或者身份验证码
     */
    private fun showAuthenticatorView() {
        val view = authVerificationView
        // A ViewStub can only be inflated once, so later calls reuse the cached view and just show
        // it.
        if (view == null) {
            authVerificationView = mBinding.authVerificationVs.inflate()
            authVerificationView?.let {
                authVerificationBinding = LayoutPasskeyAuthVerificationBinding.bind(it)

                authVerificationBinding?.layoutVerify?.apply {
                    // Resend stays hidden by default; only showEmailVerification makes it visible.
                    this.tvReSend.visibility = View.GONE
                    this.tvTopTitle.text = getString(R.string.authenticator_verification)
                    this.tvSwitchMethod.text = getString(R.string.switch_authentication_method)
                    this.tvSwitchMethod.visibility = View.VISIBLE
                    this.tvSwitchMethod.setOnClickListener {
                        showVerificationMethodDialog()
                    }
                    // 验证码回调
                    this.passwordView.setPasswordListener(object : PasswordView.OnPasswordListener {
                        override fun onTextChanged(text: String) {}
                        override fun onInputChanged(text: String, isComplete: Boolean) {}
                        // Reads the full code when every box is filled and submits it according to
                        // the current verificationMode.
                        override fun onCompleted() {
                            submitVerificationCode(this@apply.passwordView.getPassword())
                            // 隐藏软键盘
                            this@apply.passwordView.hiddenSoftInputFromWindow()
                        }
                    })
                    this.tvReSend.setDebouncedClickListener {
                        resendEmailCode()
                    }
                }
                // Brings up the keyboard only on first inflation; the show methods below request
                // it again themselves.
                showSoftInputDelayed()
            }
        } else {
            view.visibility = View.VISIBLE
        }
        // 隐藏passkeyView
        passkeyVerificationView?.visibility = View.GONE
    }

    /**
     * Not receive the verification code Dialog
     */
    private fun showNotReceiveCodeDialog() {
        // Closes the keyboard so it does not cover the bottom hint dialog.
        authVerificationBinding?.layoutVerify?.passwordView?.hiddenSoftInputFromWindow()
        val list = arrayListOf(
            HintLocalData(
                getString(R.string.double_check_your_email_address),
                getString(R.string.ensure_youve_entered_it_correctly),
                ColorResolver.resolveAttr(this, com.quavalor.vau.common.R.attr.imgNotReceiveCodeTips3)
            ),
            HintLocalData(
                getString(R.string.check_your_spam_or_junk_folder), getString(R.string.sometimes_the_email_by_mistake),
                ColorResolver.resolveAttr(this, com.quavalor.vau.common.R.attr.imgNotReceiveCodeTips4)
            ),
            HintLocalData(
                getString(R.string.wait_a_few_minutes), getString(R.string.delays_can_happen_occasionally),
                ColorResolver.resolveAttr(this, com.quavalor.vau.common.R.attr.imgNotReceiveCodeTips2)
            )
        )
        BottomInfoWithIconListDialog.InfoListBuilder(this@PasskeyAuthVerificationActivity)
            .setTitle8(getString(R.string.didnt_receive_the_verification_code))
            .setDataList4(list)
            .setLinkText7(getString(R.string.contact_support_for_help))
            .setLinkListener5 {
                HelpCenterActivity.start(this)
            }
            .build()
            .showDialog()
    }

    /**
     * Email verification 邮箱验证
     */
    private fun showEmailVerification() {
        // Setting the mode first makes later completed entries go to the email validate call.
        verificationMode = EMAIL_VERIFICATION
        authVerificationBinding?.layoutVerify?.tvReSend?.visibility = View.VISIBLE
        // If no countdown is running, the label shows a disabled "--" placeholder until the send
        // response starts the real countdown.
        if (resendCountdown == -1) {
            authVerificationBinding?.layoutVerify?.tvReSend?.setTextColor(ThemeColors3.contentQuaternaryColor())
            authVerificationBinding?.layoutVerify?.tvReSend?.isEnabled = false
            authVerificationBinding?.layoutVerify?.tvReSend?.text = getString(R.string.resend_in_x_s, "--")
        }
        authVerificationBinding?.layoutVerify?.apply {
            this.tvTopTitle.text = getString(R.string.old_email_verification)
            this.tvLoginType.text = "${getString(R.string.the_verification_code_sent_to)}:"
            this.tvAccount.text = UserAccountManager.currentAccount()
            passwordView.clearInput()
            // The "didn't receive code" hint is shown only when SpManager reports the supervised
            // tier; showAuthenticatorVerification hides it again under the same condition.
            if (SpManager.isSupervisedTier()) {
                this.tvNotReceiveCodeTips.visibility = View.VISIBLE
            }

        }
        // Fills the business code and id before resendEmailCode, so the send request carries them.
        sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.PASSKEY_VERIFY
        sendCodeViewModel.signUpRequestBean?.businessId = businessId
        resendEmailCode()
        showSoftInputDelayed()
    }

    /**
     * Authenticator verification 身份验证码验证
     */
    private fun showAuthenticatorVerification() {
        // Hides Resend, but a countdown that is already running keeps ticking in the background.
        authVerificationBinding?.layoutVerify?.tvReSend?.visibility = View.GONE
        verificationMode = AUTHENTICATOR_VERIFICATION
        authVerificationBinding?.layoutVerify?.apply {
            this.tvTopTitle.text = getString(R.string.authenticator_verification)
            this.tvLoginType.text = getString(R.string.please_enter_the_authenticator_app)
            // Hides the account line, which no path shown here makes visible again, so the email
            // mode's account text stays hidden after a switch from this mode.
            this.tvAccount.visibility = View.GONE
            passwordView.clearInput()
            showSoftInputDelayed()
            if (SpManager.isSupervisedTier()) {
                this.tvNotReceiveCodeTips.visibility = View.GONE
            }
        }
    }

    /**
     * PasskeyView UI
     */
    private fun showPasskeyView() {
        // Sets the mode and header title even when the view is only being shown again.
        verificationMode = PASSKEY_VERIFICATION
        mBinding.mHeaderBar.setTitleText(getString(R.string.passkey_verification))
        val view = passkeyVerificationView
        if (view == null) {
            passkeyVerificationView = mBinding.passkeyVerificationVs.inflate()
            passkeyVerificationView?.let {
                passkeyVerificationBinding = LayoutPasskeyVerficationBinding.bind(it)

                passkeyVerificationBinding?.apply {
                    // Shows the method-switch text that opens the same switch dialog used in the
                    // code layout.
                    this.switchTv.set(getString(R.string.switch_authentication_method), 0, true) {
                        showVerificationMethodDialog()
                    }

                    passkeyTapIv.setDebouncedClickListener {
                        verifyPasskey()
                    }
                }
            }
        } else {
            view.visibility = View.VISIBLE
        }
        // 隐藏AuthView
        authVerificationView?.visibility = View.GONE
    }

    /**
     * 验证Passkey
     */
    private fun verifyPasskey() {
        // With no challenge JSON in the check result, the tap does nothing and shows no message.
        val jsonData = checkResult?.jsonData ?: return
        lifecycleScope.launch {
            // If getCredential gives back null, a toast is shown and no verification request is
            // sent.
            val challengeContent = passKeyRepository.getCredential(jsonData) ?: run {
                ToastHelper.show(getString(R.string.data_exception_please_try_again_later))
                return@launch
            }
            // Sends the credential with the passkey id from the check result, or an empty string
            // if none is present.
            mViewModel.verificationPasskeyApi(challengeContent, checkResult?.passKeyId ?: "")
        }
    }

    /**
     * 延迟弹出输入法
     */
    private fun showSoftInputDelayed() {
        lifecycleScope.c {
            // Waits 300 ms before asking for the keyboard, and only does so if the code layout is
            // inflated.
            delay(300)
            authVerificationBinding?.layoutVerify?.passwordView?.showSoftInput()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick so the countdown runnable does not run after the activity is
        // destroyed.
        authVerificationBinding?.layoutVerify?.tvReSend?.removeCallbacks(countdownRunnable)
    }
}
