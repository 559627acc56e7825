/*
 * Lets the user set a new password in a forgot-password flow. The previous screen passes a
 * SignUpRequestBean through the intent; each edit to the first field is copied into that bean, and
 * a valid Next tap asks the SMS-verification view model to submit the reset. A second view model,
 * ChangeLoginPwdViewModel, supplies a message that appears in the tips view when it is not blank.
 * Text-change callbacks keep two flags, isPwdContentOk and isPwdRepeatOk, and validateInputs reads
 * those flags instead of checking the text again. The header's end icon opens the help center and
 * sends an analytics event.
 */
package com.quavalor.vau.user.forget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.changeLoginPWD.viewmodel.ChangeLoginPwdViewModel
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityPwdResetBinding
import com.quavalor.vau.user.register.viewmodel.VerifySmsCodeViewModel
import org.json.JSONObject
import unnamed.BundleUtils
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.setDebouncedClickListener

class PwdResetActivity :
    BaseMvvmActivity<ActivityPwdResetBinding, VerifySmsCodeViewModel>() {

    /**
     * This view model is separate from the base class's mViewModel and is used only for the
     * restriction message; getChangePwdViewModel returns it.
     */
    val viewModel by viewModels<ChangeLoginPwdViewModel>()
    /**
     * True only when the last grantButtonAvailability call found the length, letter, number and
     * special-character rules all met; it starts false.
     */
    var isPwdContentOk = false
    /**
     * Records whether the two fields held equal text at the last edit of either field.
     */
    var isPwdRepeatOk = false

    override fun createObserver() {
        super.createObserver()
        getChangePwdViewModel().getWithdrawRestrictionMsgSuccessLiveData.observe(this) { showTips(it) }
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener { openHelpCenter() }
        mBinding.pwdView.setOnTextChangeListener { str ->
            onPasswordChanged(str)
        }
        mBinding.pwdView.setOnFocusChangeListener { hasFocus ->
            onPasswordFocusChanged(hasFocus)
        }
        mBinding.etPwdRepeat.setOnTextChangeListener { ps ->
            onRepeatPasswordChanged(ps)
        }
        mBinding.etPwdRepeat.setOnFocusChangeListener { hasFocus ->
            onRepeatPasswordFocusChanged(hasFocus)
        }
        mBinding.tvNext.setDebouncedClickListener { onNextClicked(it) }
        // The result comes back through the LiveData observed in createObserver and is shown by
        // showTips.
        getChangePwdViewModel().getWithdrawRestrictionMsgApi(3)
    }

    /**
     * If the extra is missing, an empty bean is used, so later writes to pwd have an object to
     * write to.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        //这里取出来的就是上个界面已经放好的bean，这里和bean不是引用关系，取出来之后的修改不会影响到上个界面的bean对象
        mViewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
            ?: SignUpRequestBean()
    }

    override fun initView() {
        ScreenUtils.adaptWindow(window)
        mBinding.pwdView.hint = getString(R.string.password) + "* " + getString(R.string._8_16_characters)
        mBinding.layoutPasswordCheck.tvPasswordMatch.visibility = View.GONE
        mBinding.layoutPasswordCheck.tvPasswordSpecial.text =
            getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
    }


    private fun onPasswordChanged(str: String?) {
        // Updates the rule indicators before checking the repeat field.
        mViewModel.signUpRequestBean?.pwd = str
        grantButtonAvailability()
        // Rechecks the match here as well, so editing the first field after the second updates the
        // flag; for example, "abc12345!" in both fields and then "abc12345?" in the first sets it
        // to false.
        isPwdRepeatOk = mBinding.etPwdRepeat.text == mBinding.pwdView.text
    }

    private fun onPasswordFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            mBinding.pwdView.clearHelperText()
        }
    }

    private fun onRepeatPasswordChanged(ps: String?) {
        // Compares against the first field's current text, so either field's edit keeps the flag
        // current.
        isPwdRepeatOk = ps == mBinding.pwdView.text
    }

    private fun onRepeatPasswordFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            mBinding.etPwdRepeat.clearHelperText()
        }
    }

    private fun onNextClicked(view: View) {
        if (validateInputs()) {
            mViewModel.forgetResetPasswordApi()
        }
    }

    /**
     * Runs four checks in a fixed order: password blank, password format, repeat blank, passwords
     * match. It stops at the first failure and shows helper text on that field; each check that
     * passes clears that field's helper text. It returns true only when all four pass.
     */
    fun validateInputs(): Boolean {
        if (mBinding.pwdView.text.isBlank()) {
            mBinding.pwdView.setHelperText(
                getString(R.string.please_enter_new_password)
            )
            return false
        }
        mBinding.pwdView.clearHelperText()
        // Uses the flag set by the last text change rather than checking the text now.
        if (!isPwdContentOk) {
            mBinding.pwdView.setHelperText(
                if (!isPwdContentOk) getString(R.string.the_password_format_is_invalid) else ""
            )
            return false
        }
        mBinding.pwdView.clearHelperText()
        if (mBinding.etPwdRepeat.text.isBlank()) {
            mBinding.etPwdRepeat.setHelperText(
                getString(R.string.please_re_enter_new_password)
            )
            return false
        }
        mBinding.etPwdRepeat.clearHelperText()
        if (!isPwdRepeatOk) {
            mBinding.etPwdRepeat.setHelperText(
                getString(R.string.the_passwords_entered_twice_are_inconsistent)
            )
            return false
        }
        mBinding.etPwdRepeat.clearHelperText()
        return true
    }

    fun grantButtonAvailability() {
        val password = mBinding.pwdView.text

        // The range is inclusive, so 8 and 16 characters pass and 7 or 17 fail; the selected state
        // of each check item also controls how it is displayed.
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected = password.length in 8..16
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected = InputValidator.hasLetterContent(password)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected = InputValidator.hasNumber(password)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected = InputValidator.hasSpecialCharacter(password)

        //只用检查密码是否可用
        isPwdContentOk = mBinding.layoutPasswordCheck.tvPasswordLength.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordContent.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected
                && mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected
    }

    fun getChangePwdViewModel(): ChangeLoginPwdViewModel {
        return viewModel
    }

    private fun showTips(tips: String?) {
        // A null or blank message leaves the tips view as it is.
        if (tips.isNullOrBlank())return
        mBinding.tvTips.visibility = View.VISIBLE
        mBinding.tvTips.text = tips
    }
    /**
     * Records a customer-service click event tagged with this page's name.
     */
    fun trackCustomerServiceClick() {
        val properties = JSONObject()
        properties.put("page_name", "ResetPassword")
        SensorsTracker.trackWithProperties("CustomerServicePage_Click", properties)
    }
    private fun openHelpCenter() {
        HelpCenterActivity.start(this)
        trackCustomerServiceClick()
    }
    companion object {
        /**
         * 启动当前Activity
         */
        fun start(context: Context, registerBean: SignUpRequestBean?) {
            // Puts the bean under the same key that initParam reads; a null bean is allowed, and
            // the receiving screen then falls back to an empty one.
            val intent = Intent(context, PwdResetActivity::class.java)
            val bundle = BundleUtils.emptyBundle().apply {
                putParcelable("signUpRequestBean", registerBean)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
