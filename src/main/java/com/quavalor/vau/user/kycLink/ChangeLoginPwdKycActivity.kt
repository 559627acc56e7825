/*
 * Lets the user change their login password as a KYC step. start puts a SignUpRequestBean into the
 * intent, and initParam hands that same bean to both view models. Every edit in any of the three
 * password fields reruns one check, which ticks the rule rows and enables or disables Next. Next
 * sends the current and new passwords to ChangeLoginPwdKycViewModel, and a tip message is
 * requested once and shown when its LiveData fires.
 */
package com.quavalor.vau.user.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityKycChangeLoginPwdBinding
import com.quavalor.vau.user.kycLink.viewmodel.ChangeLoginPwdKycViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.setDebouncedClickListener

class ChangeLoginPwdKycActivity :
    BaseMvvmActivity<ActivityKycChangeLoginPwdBinding, ChangeLoginPwdKycViewModel>() {

    /**
     * A second view model on this activity; here only its loading state is observed, after it gets
     * the bean in initParam.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    companion object {
        // The bean may be null; it is stored under the key that initParam reads back.
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, ChangeLoginPwdKycActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra leaves both view models holding null.
        mViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
    }

    override fun initView() {
        ScreenUtils.setupWindow(this.window)
        addLoadingObserve(sendCodeViewModel)
        mBinding.newPwdView.setHintText(
            getString(LanguageR.string.password) + " " + getString(LanguageR.string._8_16_characters)
        )
        // The rule text ends with the accepted special characters written out literally.
        mBinding.layoutPasswordCheck.tvPasswordSpecial.text =
            getString(LanguageR.string.at_least_1_following_characters) + "!@#$%^&*.()"
    }

    override fun createObserver() {
        mViewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this) { tips ->
            showTips(tips)
        }
    }

    /**
     * Every touch first goes to KeyboardUtil with bgView's id, then to normal dispatch, whose
     * result is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.hideKeyboardOnTouch(
            this,
            currentFocus?.rootView,
            ev,
            R.id.bgView
        )
        return super.dispatchTouchEvent(ev)
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this)
        }
        mBinding.currentPwdView.afterTextChangedListener { onCurrentPwdChanged() }
        mBinding.newPwdView.afterTextChangedListener { onNewPwdChanged() }
        mBinding.confirmPwdView.afterTextChangedListener { onConfirmPwdChanged() }
        mBinding.tvNext.setDebouncedClickListener {
            mViewModel.changeLoginPwdApi(
                mBinding.currentPwdView.getInputText(),
                mBinding.newPwdView.getInputText()
            )
        }
        // The argument 2 is passed as it stands; the reply reaches showTips through the observer
        // set in createObserver.
        mViewModel.getWithdrawRestrictionMsgApi(2)
    }

    private fun showTips(tips: String?) {
        // A null or blank tip hides the view instead of showing an empty box.
        mBinding.tvTips.visibility = if (tips.isNullOrBlank()) View.GONE else View.VISIBLE
        mBinding.tvTips.text = tips
    }

    private fun onCurrentPwdChanged() {
        updateSubmitState()
    }

    private fun onNewPwdChanged() {
        updateSubmitState()
    }

    private fun onConfirmPwdChanged() {
        updateSubmitState()
    }

    /**
     * All three fields route here, so the rows and the button always reflect the latest text of
     * each.
     */
    private fun updateSubmitState() {

        val password = mBinding.newPwdView.getInputText()

        // Accepts lengths 8 to 16: 8 and 16 pass, 7 and 17 fail.
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected =
            password.length >= 8 && password.length < 17
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected =
            InputValidator.isContentValid(password)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected =
            InputValidator.hasNumber(password)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected =
            InputValidator.hasSpecialChar(password)
        // A blank new password never counts as matching, even when the confirm field is also
        // blank.
        mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected =
            password.isNotBlank() &&
                    mBinding.confirmPwdView.getInputText() == password
        // Reads back the flags just set, so the ticked rows and the button can never disagree.
        val enabled =
            mBinding.layoutPasswordCheck.tvPasswordLength.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordContent.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected
        // The current password only has to be non-blank: with all five rows ticked, a current
        // password of only spaces still keeps Next disabled.
        mBinding.tvNext.isEnabled =
            enabled
                    &&
                    !mBinding.currentPwdView.getInputText()
                        .isBlank()
    }

}
