/*
 * Collects a password for a sign-up request passed in by intent, then calls third-party login
 * through LoginViewModel. Both view models share one SignUpRequestBean set in initParam, so the
 * password typed here reaches the login call. When login asks for a captcha, the captcha token
 * retries the login. When login asks for an email code, SendCodeViewModel sends it, and success
 * opens VerifyEmailCodeActivity with the same bean.
 */
package com.quavalor.vau.user.thirdparty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityEnterPasswordBinding
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.viewmodel.LoginViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.AppNavigator
import unnamed.BundleUtils
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.ScreenUtils
import unnamed.ViewUtils

class EnterPasswordActivity : BaseMvvmBindingActivity<ActivityEnterPasswordBinding>() {

    private var captcha: Captcha? = null

    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    private val loginViewModel: LoginViewModel by viewModels()

    override fun createObserver() {

        loginViewModel.loginShowCaptchaLiveData.observe(this) {
            showCaptcha()
        }

        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            // Sends the email code again, this time with the value emitted by the send-code
            // captcha step, using the same first argument as the first send.
            sendCodeViewModel.sendEmailCodeApi("4", it)
        }
        loginViewModel.sendEmailCodeLiveData.observe(this) {
            // Changes the shared bean, so the send request and the next screen both see the email
            // type and first-login business codes. If the bean is null, the send still runs
            // without these fields.
            sendCodeViewModel.signUpRequestBean?.apply {
                sendCodeType = SendCodeType.EMAIL
                businessCode = BusinessCode.PC_FIRST_LOGIN
                businessId = BusinessIdUtil.getBusinessId(BusinessCode.PC_FIRST_LOGIN)
            }
            sendCodeViewModel.sendEmailCodeApi("4")
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
        }
        loginViewModel.guideLoginLiveData.observe(this) {
            AppNavigator.showGuideLogin(this) { finish() }
        }
        loginViewModel.guideVmfLoginLiveData.observe(this) {
            AppNavigator.showGuideVmfLogin(this) { finish() }
        }

    }

    override fun initParam(savedInstanceState: Bundle?) {
        // Falls back to an empty bean when the extra is missing, so later code always gets a
        // non-null bean here.
        sendCodeViewModel.signUpRequestBean =
            intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        // Assigns the same reference, not a copy. Writes from either view model, such as pwd, are
        // visible to both.
        loginViewModel.signUpRequestBean = sendCodeViewModel.signUpRequestBean
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        addLoadingObserve(sendCodeViewModel, loginViewModel)
        mBinding.pwdView.hint =
            getString(R.string.password) + " " + getString(R.string._8_16_characters)
    }

    override fun initListener() {
        mBinding.pwdView.setOnTextChangeListener { pwd ->
            sendCodeViewModel.signUpRequestBean?.pwd = pwd
            updateNextButtonState()
        }

        ViewUtils.setDebouncedClickListener(mBinding.tvNext) {
            loginViewModel.thirdLoginApi()
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    override fun onFoldChanged(isOpen: Boolean) {
        // Drops any open captcha when the fold state changes. A later captcha request from login
        // builds a new one.
        captcha?.destroy()
    }

    private fun updateNextButtonState() {
        val pwd = mBinding.pwdView.text
        // Whitespace-only input keeps Next disabled. The 8–16 character hint is not checked here.
        val enabled = pwd.isNotBlank()
        mBinding.tvNext.isEnabled = enabled
    }

    private fun showCaptcha() {
        // A passed captcha retries third-party login with its token.
        captcha = CaptchaHelper.initWithCallback(this) { token ->
            loginViewModel.thirdLoginApi(captchaToken = token)
        }
        captcha?.validate()
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    companion object {
        /**
         * The extra key must match the one read in initParam.
         */
        fun start(context: Context, bean: SignUpRequestBean) {
            val intent = Intent(context, EnterPasswordActivity::class.java)
            val bundle = BundleUtils.emptyBundle()
            bundle.putParcelable("signUpRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

}
