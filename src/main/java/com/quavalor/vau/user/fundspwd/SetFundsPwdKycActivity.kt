/*
 * Lets the user enter and confirm a funds password, then submits it through the view model as
 * either a forgot-password reset or a first-time set, chosen by the fromPage of the
 * SignUpRequestBean passed in the intent. initParam stores that bean before initView reads
 * fromPage to pick titles and hints, and the submit handler reads it again to pick the request.
 * Every edit re-runs the password checks, which also enable or disable the button. On success the
 * observers emit FlowCache refresh events, close the verification-code screens and finish this
 * one.
 */
package com.quavalor.vau.user.fundspwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityKycSetFundsPwdBinding
import com.quavalor.vau.user.fundspwd.viewmodel.SetFundsPwdKycViewModel
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import unnamed.ActivityTracker
import unnamed.FlowCache
import unnamed.FundsPwdEvent
import unnamed.FundsPwdRefreshEvent
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.jClick

/**
 * kyc设置资金密码。
 */
class SetFundsPwdKycActivity : BaseMvvmActivity<ActivityKycSetFundsPwdBinding, SetFundsPwdKycViewModel>() {

    /**
     * The value is the type that setFundsPwdApi was called with, and only "0" closes the screen;
     * this screen only ever sends "0".
     */
    override fun createObserver() {
        mViewModel.setFundsPwdSuccessLiveData.observe(this) {
            if (it == "0") {
                FlowCache.tryEmit(FundsPwdRefreshEvent)
                // The password comes from the bean, because tvNext copied it there from pwdView
                // before sending the request.
                FlowCache.tryEmit(
                    FundsPwdEvent(
                        fundsPwd = mViewModel.signUpRequestBean?.fundsPwd
                    )
                )
                ActivityTracker.instance.finishActivity(VerifySmsCodeActivity::class.java)
                ActivityTracker.instance.finishActivity(VerifySmsCodeNewActivity::class.java)
                ActivityTracker.instance.finishActivity(VerifyEmailCodeActivity::class.java)
                finish()
            }
        }
        // Fires only after a forgot-password reset succeeds; unlike the set path, it also closes
        // ChangeFundsPwdActivity.
        mViewModel.refreshFundsPwdSuccessLiveData.observe(this) {
            FlowCache.tryEmit(FundsPwdRefreshEvent)
            ActivityTracker.instance.finishActivity(VerifySmsCodeActivity::class.java)
            ActivityTracker.instance.finishActivity(VerifySmsCodeNewActivity::class.java)
            ActivityTracker.instance.finishActivity(VerifyEmailCodeActivity::class.java)
            ActivityTracker.instance.finishActivity(
                ChangeFundsPwdActivity::class.java
            )
            finish()
        }
    }

    override fun initListener() {
        // Both fields re-run the same checks, because the match rule depends on both values.
        mBinding.pwdView.afterTextChangedListener {
            updatePasswordCheckState()
        }
        mBinding.confirmPwdView.afterTextChangedListener { updatePasswordCheckState() }

        mBinding.tvNext.jClick {
            // This must happen before either call, because both view model methods read fundsPwd
            // from the bean.
            mViewModel.signUpRequestBean?.fundsPwd = mBinding.pwdView.inputText
            // This is the same comparison initView makes, so the button label and the request path
            // always agree.
            if (mViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {
                //忘记资金密码
                mViewModel.forgetFundsPwdApi()
            } else {
                mViewModel.setFundsPwdApi("0")
            }
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch goes through KeyboardUtil with the bgView id before normal dispatch, and the
        // super result is returned unchanged.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev, com.quavalor.vau.user.R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    private fun updatePasswordCheckState() {
        val pwd = mBinding.pwdView.inputText

        // Each rule sets isSelected on its hint row; for example, a 7-character password leaves
        // length unselected, 8 or 16 selects it, and 17 clears it again.
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected = pwd.length in 8..16
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected = InputValidator.isContentValid(pwd)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected = InputValidator.hasNumber(pwd)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected = InputValidator.hasSpecialChar(pwd)
        // The isNotBlank check stops two empty or whitespace-only fields from counting as a match.
        mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected =
            pwd.isNotBlank() && mBinding.confirmPwdView.inputText == pwd

        val allChecked = mBinding.layoutPasswordCheck.tvPasswordLength.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordContent.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected
        // The button is enabled only while all five rows are selected, and any edit that breaks a
        // rule disables it again.
        mBinding.tvNext.isEnabled = allChecked
    }


    override fun initParam(savedInstanceState: Bundle?) {
        // Falls back to a new bean, so later code never sees a null signUpRequestBean after this
        // runs.
        mViewModel.signUpRequestBean =
            intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        // The forgot flow gets reset wording; any other fromPage value, including null, gets the
        // set wording.
        if (mViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {
            mBinding.mHeaderBar.setTitleText(getString(R.string.forgot_funds_password))
            mBinding.tvPwdTips.text = getString(R.string.reset_new_funds_password)
            mBinding.pwdView.setHintText(getString(R.string.reset_new_funds_password))
            mBinding.tvConfirmPwdTips.text = getString(R.string.confirm_new_funds_password)
            mBinding.confirmPwdView.setHintText(getString(R.string.confirm_new_funds_password))
            mBinding.tvNext.text = getString(R.string.reset_new_funds_password)
        } else {
            mBinding.mHeaderBar.setTitleText(getString(R.string.set_funds_password))
            mBinding.tvPwdTips.text = getString(R.string.funds_password)
            mBinding.pwdView.setHintText(getString(R.string.set_a_8_funds_password))
            mBinding.tvConfirmPwdTips.text = getString(R.string.confirm_your_funds_password)
            mBinding.confirmPwdView.setHintText(getString(R.string.confirm_your_funds_password))
            mBinding.tvNext.text = getString(R.string.set_funds_password)
        }
        // The allowed characters are appended after the localized label; "\$" stops Kotlin string
        // templating, so a literal dollar sign is shown.
        mBinding.layoutPasswordCheck.tvPasswordSpecial.text = getString(R.string.at_least_1_following_characters) + "!@#\$%^&*.()"
    }


    companion object {

        /**
         * The bean goes under "signUpRequestBean", the same key initParam reads back with
         * getParcelableExtra.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean) {
            val intent = Intent(context, SetFundsPwdKycActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }
}
