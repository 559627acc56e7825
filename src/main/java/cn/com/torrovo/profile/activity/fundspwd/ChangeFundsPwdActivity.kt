/*
 * Lets the user change the funds password: old, new and confirm fields drive rule indicators that
 * enable submit, and submit sends the old password while the new one is placed on the request
 * bean. The forgot link either loads the auth config and then requests an email or SMS code, or
 * opens SetFundsPwdAsicActivity. If the send-code view model asks for a captcha, the captcha token
 * re-sends the code on the channel already recorded on the bean. initSavedState assigns the bean
 * to both view models, so fields written while sending a code reach the verification screen.
 */
package cn.com.torrovo.profile.activity.fundspwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.security.AuthConfigViewModel
import cn.com.torrovo.profile.viewmodel.SetFundsPwdKycViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import com.quavalor.vau.user.databinding.ActivityChangeFundsPwdBinding
import unnamed.CaptchaManager
import unnamed.PasswordValidator
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.click

/**
 * 修改资金密码
 */
class ChangeFundsPwdActivity : BaseMvvmActivity<ActivityChangeFundsPwdBinding, SetFundsPwdKycViewModel>() {

    /**
     * Kept so onDestroy can release it; each showCaptcha call replaces it with a new instance.
     */
    private var captcha: Captcha? = null

    companion object {
        /**
         * The bean is stored under the key "signUpRequestBean", which initSavedState reads back.
         */
        fun start(context: Context, bean: SignUpRequestBean?) {
            context.startActivity(Intent(context, ChangeFundsPwdActivity::class.java).apply {
                putExtra(
                    "signUpRequestBean",
                    bean
                )
            })
        }
    }

    private val authConfigViewModel by viewModels<AuthConfigViewModel>()
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    override fun initFinished() {
        binding.newPwdInput.setOnInputChanged(::onNewPasswordChanged)
        binding.confirmPwdInput.setOnInputChanged(::onConfirmPasswordChanged)
        binding.submitBtn.click(listener = ::onSubmitClick)
        binding.forgetPwdBtn.click(listener = ::onForgetPasswordClick)
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // With no bean in the intent, a fresh SignUpRequestBean is used, so later writes never
        // have a null bean to skip.
        viewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Touches go to KeyboardUtil with the root view and bgView id first, and returning super's
        // result keeps normal dispatch.
        KeyboardUtil.handleTouchEvent(this, binding.root, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        // Chain: a captcha request shows the captcha, a sent code opens verification, loaded auth
        // config sends a code, and a funds password success closes the page.
        sendCodeViewModel.showCaptchaLiveData.observe(this, ::onShowCaptchaRequested)
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this, ::onSendCodeSuccess)
        authConfigViewModel.getAuthConfigSuccessLiveData.observe(this, ::onAuthConfigLoaded)
        viewModel.setFundsPwdSuccessLiveData.observe(this, ::onSetFundsPwdSuccess)
    }

    override fun initData() {
        observeLoadingChanges(authConfigViewModel, sendCodeViewModel)
        // The accepted symbols are appended literally after the localized rule text.
        binding.rules.symbolRule.text = getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
    }

    override fun onDestroy() {
        super.onDestroy()

        captcha?.destroy()
    }

    /**
     * The action value is not used; every emission shows a captcha.
     */
    private fun onShowCaptchaRequested(action: String) {
        showCaptcha()
    }

    private fun showCaptcha() {
        captcha = CaptchaManager.createCaptcha(this) {
            onCaptchaPassed(it)
        }

        captcha?.validate()
    }

    private fun onCaptchaPassed(token: String) {
        // The channel comes from sendCodeType, which the earlier send attempt set; any value other
        // than EMAIL, null included, goes to SMS.
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            sendEmailCode(token)
        } else {
            sendPhoneCode(token)
        }
    }

    private fun sendEmailCode(validate: String? = null) {
        // Uses the last loaded auth config and falls back to UserManager when the config or its
        // email is null.
        val auth = authConfigViewModel.getAuthConfigSuccessLiveData.value?.second

        sendCodeViewModel.signUpRequestBean?.email = auth?.email ?: UserManager.getEmail()

        sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType =
            VerifyEmailCodeActivity.VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC

        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL

        // validate is null on the first attempt from onAuthConfigLoaded and holds the captcha
        // token on a retry.
        sendCodeViewModel.sendEmailCodeApi("6", validate)
    }

    fun sendPhoneCode(validate: String? = null) {
        val auth = authConfigViewModel.getAuthConfigSuccessLiveData.value?.second

        // Each phone field falls back to UserManager on its own, so a config missing only the
        // phone number still takes the country code and number from the config.
        sendCodeViewModel.signUpRequestBean?.countryCode = auth?.phoneCountryCode ?: UserManager.getPhoneCountryCode()
        sendCodeViewModel.signUpRequestBean?.countryNum = auth?.phoneCode ?: UserManager.getPhoneCode()
        sendCodeViewModel.signUpRequestBean?.mobile = auth?.phone ?: UserManager.getPhone()

        sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
            VerifySmsCodeActivity.VerifySmsCodeType.FUNDS_PWD_FORGET_KYC

        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE

        sendCodeViewModel.sendPhoneCodeApi("6", validate)
    }

    private fun onSendCodeSuccess(data: Any) {
        // sendCodeType was set just before the request, so the opened verification screen matches
        // the channel that was used.
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
        } else {
            VerifySmsCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
        }
    }

    private fun onAuthConfigLoaded(result: Pair<String, AuthConfigObjBean?>?) {
        val validateType = result?.second?.validateType
        // validateType is copied onto the bean even when it is null.
        sendCodeViewModel.signUpRequestBean?.validateType = validateType

        // Only results tagged reset-fund-code send a code; validateType 2 picks SMS, and any other
        // value, null included, picks email.
        if (result!!.first == "reset-fund-code") {
            if (validateType != 2) {
                sendEmailCode()
            } else {
                sendPhoneCode()
            }
        }
    }

    private fun onSetFundsPwdSuccess(data: Any) {
        finish()
    }

    private fun onNewPasswordChanged(newPwd: String) {
        refreshSubmitState()
    }

    private fun onConfirmPasswordChanged(confirmPwd: String) {
        refreshSubmitState()
    }

    /**
     * Only the new password is checked against the rules; the confirm field only feeds the match
     * check. For example, a 9-character value with a letter, a digit and a symbol, matched in the
     * confirm field, enables submit. A 17-character value fails the 8..16 length check.
     */
    private fun refreshSubmitState() {
        val newPwd = binding.newPwdInput.inputText

        binding.rules.lengthRule.isSelected = newPwd.length in 8..16

        binding.rules.letterRule.isSelected = PasswordValidator.hasLetter(newPwd)
        binding.rules.digitRule.isSelected = PasswordValidator.hasDigit(newPwd)
        binding.rules.symbolRule.isSelected = PasswordValidator.hasSymbol(newPwd)
        binding.rules.matchRule.isSelected = newPwd.isNotBlank() && newPwd == binding.confirmPwdInput.inputText

        binding.submitBtn.isEnabled =
            binding.rules.lengthRule.isSelected &&
                    binding.rules.letterRule.isSelected &&
                    binding.rules.digitRule.isSelected &&
                    binding.rules.symbolRule.isSelected &&
                    binding.rules.matchRule.isSelected
    }

    private fun onSubmitClick(view: View) {
        // This check is not part of refreshSubmitState, so submit can be enabled while the new
        // password equals the old one, and the user learns of it only here.
        if (binding.newPwdInput.inputText == binding.oldPwdInput.inputText) {
            ToastUtil.show(getString(R.string.the_new_password_original_password))
            return
        }

        // The new password travels on the bean, while the old one is passed directly with "1".
        viewModel.signUpRequestBean?.fundsPwd = binding.newPwdInput.inputText

        viewModel.setFundsPwdApi(
            "1",
            binding.oldPwdInput.inputText
        )
    }

    private fun onForgetPasswordClick(view: View) {
        // fromPage is set before branching, so both forgot flows carry it on the bean.
        sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_forget_funds_pwd"

        // The SpManager flag chooses the auth-config route, which ends in onAuthConfigLoaded, over
        // the separate activity.
        if (SpManager.isSuperviseNumSpecial()) {
            authConfigViewModel.getAuthConfigApi("reset-fund-code")
        } else {
            SetFundsPwdAsicActivity.launcher.start(this, sendCodeViewModel.signUpRequestBean)
        }
    }
}
