/*
 * Collects an email and password for a pending sign-up, which arrives as a SignUpRequestBean
 * extra, and passes them to the view model's bind calls. The next button stays disabled until both
 * fields hold non-blank text, and it is checked again after each edit to either field. After a
 * click, the view model's LiveData results decide which screen opens next and which earlier login
 * or sign-up screens are finished.
 */
package com.quavalor.vau.user.login.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.R
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityBindEmailBinding
import com.quavalor.vau.user.forget.PwdForgetActivity
import com.quavalor.vau.user.login.viewmodel.BindEmailViewModel
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicPwdActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.torrovo.ui.component.AuInput
import unnamed.ActivityTracker
import unnamed.AppNavigator
import unnamed.ScreenUtils
import unnamed.ifNull
import unnamed.setDebouncedClickListener

/**
 * @Description: 绑定邮箱注册地址
 */
class BindEmailActivity : BaseMvvmActivity<ActivityBindEmailBinding, BindEmailViewModel>() {

    private fun onNextClicked(it: View) {
        // Telegram sign-ups go through the third-party bind API, all others bind the email directly
        when (mViewModel.signUpRequestBean?.thirdHandleType) {
            ThirdHandleType.TELEGRAM -> {
                mViewModel.thirdPartyBindApi(
                    mBinding.emailView.getText(), mBinding.pwdView.getText()
                )
            }

            else -> {
                mViewModel.bindEmailApi(
                    mBinding.emailView.getText(), mBinding.pwdView.getText()
                )
            }
        }
    }

    private fun openForgetPassword(it: View) {
        PwdForgetActivity.start(this, mViewModel.signUpRequestBean)
    }

    private fun onPasswordTextChanged(it: String) {
        updateNextButtonState()
    }

    private fun openHelpCenter() {
        HelpCenterActivity.start(this)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches outside the focused input hide the keyboard, with R.id.bgView passed to
        // KeyboardUtil. The event is still passed on to super afterwards, so taps on views keep
        // working.
        KeyboardUtil.hideKeyboardOnTouch(this, currentFocus?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setEndIconClickListener {
            openHelpCenter()
        }
        mBinding.emailView.setOnInputListener(object : AuInput.OnInputListener {
            override fun onInput(value: String) {
                updateNextButtonState()
            }

            // Completion is ignored because the button state is already refreshed on every
            // onInput.
            override fun onInputComplete(value: String) {
            }
        })
        mBinding.pwdView.setOnTextChangeListener {
            onPasswordTextChanged(it)
        }
        mBinding.tvForgetPwd.setDebouncedClickListener {
            openForgetPassword(it)
        }
        mBinding.tvNext.setDebouncedClickListener {
            onNextClicked(it)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // The bean is null when start was called without one. In that case the thirdHandleType
        // lookup in onNextClicked yields null and bindEmailApi is used.
        mViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        // Pre-fills the email only when start received one, since the extra is otherwise never
        // put.
        mBinding.emailView.setText(intent?.getStringExtra("email").ifNull())
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ScreenUtils.setupWindow(window)
        // The label is built by string concatenation, which is why the SetTextI18n lint warning is
        // suppressed on this method.
        mBinding.tvForgetPwd.text = getString(com.quavalor.vau.language.R.string.forgot_password) + "?"
        mBinding.pwdView.hint = getString(com.quavalor.vau.language.R.string.password) + " " + getString(
            com.quavalor.vau.language.R.string._8_16_characters
        )
    }

    private fun updateNextButtonState() {
        // isBlank treats whitespace as empty, so an email of "   " keeps the button disabled.
        val emailEntered = !mBinding.emailView.getText().isBlank()
        val passwordEntered = !mBinding.pwdView.getText().isBlank()
        mBinding.tvNext.isEnabled = emailEntered && passwordEntered
    }

    override fun createObserver() {
        // Bound users go to AccountManagerActivity, and the others get the 2FA prompt with "2". In
        // both cases this screen and every tracked sign-in, sign-up and verify-code screen are
        // then finished, so none of them remains beneath the new screen.
        mViewModel.isBind2Fa.observe(this@BindEmailActivity) { isBind2Fa ->
            if (isBind2Fa) {
                AccountManagerActivity.start(this@BindEmailActivity)
            } else {
                TFABindingPromptActivity.start(this@BindEmailActivity, "2")
            }
            finish()
            ActivityTracker.getInstance().finishActivity(SignInPwdActivity::class.java)
            ActivityTracker.getInstance().finishActivity(SignUpActivity::class.java)
            ActivityTracker.getInstance().finishActivity(SignUpAsicActivity::class.java)
            ActivityTracker.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
            ActivityTracker.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
            ActivityTracker.getInstance().finishActivity(VerifySmsCodeNewActivity::class.java)
            ActivityTracker.getInstance().finishActivity(SignUpAsicPwdActivity::class.java)
        }
        // Existing OpenAccoAsicActivity and AccountManagerActivity instances are finished before a
        // new AccountManagerActivity starts. This keeps only the freshly started one.
        mViewModel.bindEmailSuccessLiveData.observe(this@BindEmailActivity) {
            finish()
            ActivityTracker.getInstance().finishActivity(OpenAccoAsicActivity::class.java)
            ActivityTracker.getInstance().finishActivity(AccountManagerActivity::class.java)
            AccountManagerActivity.start(this@BindEmailActivity)
        }
        mViewModel.guideLoginLiveData.observe(this@BindEmailActivity) {
            // Unlike the other observers, this one opens login without finishing this screen.
            AppNavigator.openLogin(this@BindEmailActivity)
        }
    }

    companion object {
        /**
         * A null context does nothing. Each extra is added only when non-null, so initParam reads
         * a null bean or no email in those cases.
         */
        fun start(context: Context?, signUpRequestBeen: SignUpRequestBean? = null, email: String? = null) {
            context?.let {
                val intent = Intent(it, BindEmailActivity::class.java)
                signUpRequestBeen?.let {
                    intent.putExtra("signUpRequestBean", it)
                }
                email?.let {
                    intent.putExtra("email", it)
                }
                it.startActivity(intent)
            }
        }
    }
}
