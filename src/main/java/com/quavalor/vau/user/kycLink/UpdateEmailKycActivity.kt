/*
 * Collects a new email and the current password to change the email during KYC. start() passes a
 * SignUpRequestBean, which initParam stores on the shared SendCodeViewModel. Tapping Next
 * validates the email, writes email, password and business fields onto that bean, then checks the
 * password. Success sends an email code and opens VerifyEmailCodeActivity with the same bean. A
 * captcha demand retries the password check, and a separate view model supplies an optional tip
 * message.
 */
package com.quavalor.vau.user.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityKycUpdateEmailBinding
import com.quavalor.vau.user.kycLink.viewmodel.UpdateEmailKycViewModel
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.ToastHelper
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.ScreenUtils
import unnamed.InputValidator
import unnamed.StringResolver
import unnamed.setDebouncedClickListener

class UpdateEmailKycActivity : BaseMvvmActivity<ActivityKycUpdateEmailBinding, UpdateEmailKycViewModel>() {

    /**
     * Kept so it can be destroyed on fold changes and in onDestroy; each showCaptcha call replaces
     * it.
     */
    private var captcha: Captcha? = null
    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    companion object {
        // The bean may be null, in which case every later ?. assignment is skipped and null is
        // forwarded to the verification screen.
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, UpdateEmailKycActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    override fun enableFoldMonitor(): Boolean = true
    override fun onFoldChanged(isOpen: Boolean) {
        // Only destroys the current captcha; a new one is built on the next showCaptchaLiveData
        // emission.
        captcha?.destroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.hideKeyboardOnTouch(this, currentFocus?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        // The result comes back through getWithdrawRestrictionMsgSuccessLiveData, observed in
        // createObserver.
        mViewModel.getWithdrawRestrictionMsgApi(5)
    }

    override fun initListener() {

        mBinding.mHeaderBar.setEndIconClickListener { HelpCenterActivity.start(this) }

        mBinding.emailView.afterTextChangedListener {
            updateNextButtonState()
        }

        mBinding.pwdView.afterTextChangedListener {
            updateNextButtonState()
        }

        mBinding.tvNext.setDebouncedClickListener {
            val email = mBinding.emailView.getInputText()
            // An invalid email stops here, before any bean field changes or request is made.
            if (!InputValidator.isValidEmail(email)) {
                ToastHelper.show(StringResolver.getString(LanguageR.string.please_enter_the_correct_mail))
                return@setDebouncedClickListener
            }
            sendCodeViewModel.signUpRequestBean?.email = email
            sendCodeViewModel.signUpRequestBean?.pwd = mBinding.pwdView.getInputText()
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.UPDATE_EMAIL_NEW_KYC//换绑邮箱
            sendCodeViewModel.signUpRequestBean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.UPDATE_EMAIL_NEW_KYC)
            // Success continues in the checkPwdSuccessLiveData observer, and a captcha demand
            // arrives via showCaptchaLiveData.
            sendCodeViewModel.checkUserPasswordApi()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // This bean is the object the Next handler mutates and that is passed on once the code is
        // sent.
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
    }

    override fun initView() {
        ScreenUtils.setStatusBarTransparent(window)
        addLoadingObserve(sendCodeViewModel)
    }

    override fun createObserver() {
        mViewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this) {
            // A null or blank message hides the tip, but the text is still assigned.
            mBinding.tvTips.visibility = if (it.isNullOrBlank()) View.GONE else View.VISIBLE
            mBinding.tvTips.text = it
        }

        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
        }
        sendCodeViewModel.checkPwdSuccessLiveData.observe(this) {
            // Sets the verification type before the send, so the bean passed on in the
            // sendCodeSuccessLiveData observer carries it; the password-check result is forwarded
            // as the second argument.
            sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC
            sendCodeViewModel.sendEmailCodeApi("28", it)
        }

    }

    // Shows the captcha and retries the password check with its result
    private fun showCaptcha() {
        captcha = CaptchaHelper.initWithCallback(this) { captchaInfo ->
            sendCodeViewModel.checkUserPasswordApi(captchaInfo)
        }
        captcha?.validate()
    }

    private fun updateNextButtonState() {
        val email = mBinding.emailView.getInputText()
        val pwd = mBinding.pwdView.getInputText()
        // Requires only that both fields are non-blank, for example "a@b" with a password of " "
        // stays disabled, while the email format is checked on tap.
        mBinding.tvNext.isEnabled = !(email.isNullOrBlank() || pwd.isNullOrBlank())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases any captcha still held when the screen goes away.
        captcha?.destroy()
    }
}
