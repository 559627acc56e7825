/*
 * Collects an email and password to bind an email address during KYC, and runs the send-code
 * sequence through SendCodeViewModel. The view model's signUpRequestBean is the shared state: it
 * is read from the launching intent, filled in when Next is tapped, and passed on to
 * VerifyEmailCodeActivity. Control flows from Next to a password check, then to an optional
 * captcha that repeats the password check with its token, then to an email code request and
 * finally to the verify screen. Each step after Next is triggered by a LiveData that this activity
 * observes.
 */
package com.quavalor.vau.user.kycLink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityKycBindEmailBinding
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.ScreenUtils
import unnamed.setDebouncedClickListener

class BindEmailKycActivity: BaseMvvmBindingActivity<ActivityKycBindEmailBinding>() {
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    private var captcha: Captcha? = null

    companion object {
        fun start(context: Context, bean: SignUpRequestBean) {
            // If the calling activity is finishing or destroyed, the call returns quietly and no
            // screen opens.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) return
            val intent = Intent(context, BindEmailKycActivity::class.java)
            // This key must match the one read in initParam and onNewIntent.
            intent.putExtra("signUpRequestBean", bean)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        ScreenUtils.adjustWindow(window)
        addLoadingObserve(sendCodeViewModel)
        mBinding.pwdView.setHintText(getString(LanguageR.string.password) + " " + getString(LanguageR.string._8_16_characters))
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener { openHelpCenter() }
        mBinding.emailView.afterTextChangedListener { onEmailTextChanged() }
        mBinding.pwdView.afterTextChangedListener { onPwdTextChanged() }
        mBinding.tvNext.setDebouncedClickListener { onNextClick() }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // If the extra is missing, the bean is null. onNextClick then writes nothing, and sendCode
        // matches no branch.
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        // Setting BIND_EMAIL_KYC here overrides whatever type the caller set, so sendCode takes
        // the "26" branch.
        sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.BIND_EMAIL_KYC
    }

    override fun createObserver() {
        // The view model asks for a captcha here. Once it is solved, onCaptchaValidated repeats
        // the password check with the token.
        sendCodeViewModel.showCaptchaLiveData.observe(this@BindEmailKycActivity) {
            onShowCaptcha()
        }

        sendCodeViewModel.sendCodeSuccessLiveData.observe(this@BindEmailKycActivity) {
            onSendCodeSuccess()
        }

        // The value emitted is the captcha string, or null, from the password check. It is passed
        // on so the email code request carries the same token.
        sendCodeViewModel.checkPwdSuccessLiveData.observe(this@BindEmailKycActivity) {
            onCheckPwdSuccess(it)
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    override fun onFoldChanged(isOpen: Boolean) {
        // The captcha is destroyed on a fold change but the field keeps its reference. The next
        // showCaptcha call replaces it.
        captcha?.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.hideKeyboardOnTouch(this, currentFocus?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance swaps in the new bean just as initParam does. The email field is
        // cleared, but the password field keeps its text.
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.BIND_EMAIL_KYC
        mBinding.emailView.clearText()
    }

    private fun openHelpCenter() {
        HelpCenterActivity.start(this)
    }

    private fun onEmailTextChanged() {
        updateNextButton()
    }

    private fun onPwdTextChanged() {
        updateNextButton()
    }

    private fun updateNextButton() {
        // Both fields need some non-whitespace text. For example, email "a@b" with password "   "
        // leaves Next disabled. Length is not checked here.
        mBinding.tvNext.isEnabled = mBinding.emailView.inputText.isNotBlank() && mBinding.pwdView.inputText.isNotBlank()
    }

    private fun onShowCaptcha() {
        showCaptcha()
    }

    private fun onSendCodeSuccess() {
        VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
    }

    private fun onCheckPwdSuccess(captchaStr: String?) {
        sendCode(captchaStr)
    }

    private fun onNextClick() {
        // The fields are written only when the bean exists, but the password check on the
        // following line runs either way.
        sendCodeViewModel.signUpRequestBean?.let {
            it.email = mBinding.emailView.inputText
            it.pwd = mBinding.pwdView.inputText
            it.sendCodeType = SendCodeType.EMAIL
            val code = BusinessCode.VERIFY_AND_BIND_EMAIL_KYC
            it.businessCode = code
            it.businessId = BusinessIdUtil.getBusinessId(code)
        }
        sendCodeViewModel.checkUserPasswordApi()
    }

    private fun sendCode(captchaStr: String? = null) {
        // A null type, or any other type, falls to the else branch and no code is sent.
        when (sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType)  {
            VerifyEmailCodeType.VERIFY_EMAIL_KYC -> sendCodeViewModel.sendEmailCodeApi("25", captchaStr)
            VerifyEmailCodeType.BIND_EMAIL_KYC -> sendCodeViewModel.sendEmailCodeApi("26", captchaStr)
            else -> {}
        }
    }

    private fun showCaptcha() {
        // Each call builds a new Captcha and overwrites the field, so onDestroy only destroys the
        // most recent one.
        captcha = CaptchaHelper.initWithCallback(this) {
            onCaptchaValidated(it)
        }
        captcha?.validate()
    }

    private fun onCaptchaValidated(captchaStr: String?) {
        // The token goes back through the password check, not straight to sendCode. The check's
        // success then triggers sending.
        sendCodeViewModel.checkUserPasswordApi(captchaStr)
    }

}
