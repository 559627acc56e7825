/*
 * Lets a user link an email and password to their account, then moves on to the account-manager or
 * two-factor setup screen. The sign-up request passed in through the intent decides which
 * view-model call the next button makes: the third-party bind call for Telegram, the email bind
 * call otherwise. The view model reports the outcome through two LiveData streams. Each observer
 * opens the next screen, finishes this one and drops earlier screens from ActivityStack so that
 * back navigation does not return to them.
 */
package cn.com.torrovo.page.login.activity

import android.os.Bundle
import android.view.MotionEvent
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.login.viewmodel.activity.BindEmailViewModel
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.asicOpenAccount.activity.OpenAccountFirstActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.page.user.openAccoGuide.lv1.OpenAccoGuideLv1Activity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import cn.com.torrovo.util.KeyboardUtil
import unnamed.ActivityStack
import unnamed.BindEmailBinding
import unnamed.BundleFactory
import unnamed.ClickDebouncer
import unnamed.FeatureFlags

class BindEmailActivity : BaseMvvmActivity<BindEmailBinding, BindEmailViewModel>(){
    override fun initFinished() {
        super.initFinished()
        binding.headerBar.setOnLeftClickListener { navigateTo(HelpCenterActivity::class.java) }
        // Both inputs re-run updateSubmitEnabled on every change, so the next button tracks the
        // current text of both fields.
        binding.emailInput.setOnEmailChangedListener { updateSubmitEnabled() }
        binding.passwordInput.setOnPasswordChangedListener { updateSubmitEnabled() }
        // Opens password recovery with the email view hidden and an origin code of 1.
        ClickDebouncer.click(binding.forgotPasswordText) {
            navigateWithBundle(LoginPwdActivity::class.java, BundleFactory.create().apply {
                putBoolean("isShowEmail", false)
                putInt("isFrom", 1)
            })
        }
        ClickDebouncer.click(binding.nextButton) {
            // If the intent carried no request bean, the safe call yields null, the comparison
            // fails and the plain email bind call is used.
            if (viewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
                viewModel.thirdPartyBindApi(binding.emailInput.inputText, binding.passwordInput.inputText)
            } else {
                viewModel.bindEmailApi(binding.emailInput.inputText, binding.passwordInput.inputText)
            }
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        viewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
        binding.emailInput.setInputText(intent?.getStringExtra("email"))
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Lets KeyboardUtil hide the soft keyboard for the touch first, then passes the event on
        // so normal touch handling still happens.
        KeyboardUtil.hideKeyboardOnTouch(this, currentFocus?.rootView, event, R.id.bgView)
        return super.dispatchTouchEvent(event)
    }

    override fun initObservers() {
        // A true value opens the account manager with is_from 1; false opens two-factor binding
        // for the login flow with the same request bean.
        viewModel.isBind2Fa.observe(this) { it ->
            if (it) {
                val target = if (FeatureFlags.isNewAccountManager()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                navigateWithBundle(target, BundleFactory.create().apply {
                    putInt("is_from", 1)
                })
            } else {
                TFABindActivity.Companion.start(this, "login", viewModel.signUpRequestBean)
            }
            // Finishing and then removing the login, sign-up and verify screens from the stack
            // clears the whole entry flow once binding has been handled.
            finish()
            ActivityStack.getInstance().removeActivity(LoginPwdActivity::class.java)
            ActivityStack.getInstance().removeActivity(LoginActivity::class.java)
            ActivityStack.getInstance().removeActivity(SignUpActivity::class.java)
            ActivityStack.getInstance().removeActivity(SignUpAsicActivity::class.java)
            ActivityStack.getInstance().removeActivity(VerifyEmailCodeActivity::class.java)
            ActivityStack.getInstance().removeActivity(VerifySmsCodeActivity::class.java)
            ActivityStack.getInstance().removeActivity(SignUpAsicPwdActivity::class.java)
        }
        // On a successful bind, the account-opening screens and any existing account-manager
        // screen are removed before a new one opens with is_from 2.
        viewModel.bindEmailSuccessLiveData.observe(this) {
            finish()
            ActivityStack.getInstance().removeActivity(OpenAccountFirstActivity::class.java)
            ActivityStack.getInstance().removeActivity(OpenAccoGuideLv1Activity::class.java)
            ActivityStack.getInstance().removeActivity(if (FeatureFlags.isNewAccountManager()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java)
            val target = if (FeatureFlags.isNewAccountManager()) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
            navigateWithBundle(target, BundleFactory.create().apply {
                putInt("is_from", 2)
            })
        }
    }

    override fun initData() {
        // The label is the localized string with a question mark added.
        binding.forgotPasswordText.text = "${getString(R.string.forgot_password)}?"
        binding.passwordInput.setHintText("${getString(R.string.password)} ${getString(R.string._8_16_characters)}")
    }

    /**
     * Both fields must hold non-blank text, so input made only of spaces keeps the button
     * disabled.
     */
    fun updateSubmitEnabled() {
        binding.nextButton.isEnabled =
            binding.emailInput.inputText.isNotBlank() && binding.passwordInput.inputText.isNotBlank()
    }
}
