/*
 * Runs the login-password change step of the KYC flow. It takes the SignUpRequestBean from the
 * launching intent and gives the same reference to both view models, asks the main view model for
 * a restriction message with code 2 and shows that message only when it is non-blank, and
 * re-checks the password rules after any edit to the three inputs. The submit button is enabled
 * only when every rule indicator is selected and the old password is non-blank. A click then sends
 * the old and new passwords to changeLoginPwdApi.
 */
package cn.com.torrovo.profile.activity.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.profile.viewmodel.ChangeLoginPwdKycViewModel
import cn.com.torrovo.util.KeyboardUtil
import unnamed.BundleFactory
import unnamed.ChangeLoginPwdKycBinding
import unnamed.PasswordValidator
import unnamed.setDebouncedClickListener

class ChangeLoginPwdKycActivity : BaseMvvmActivity<ChangeLoginPwdKycBinding, ChangeLoginPwdKycViewModel>() {
    /**
     * Activity-scoped and separate from the main view model; here it only receives the bean and
     * drives the loading indicator.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    override fun initFinished() {
        binding.titleBar.setEndIconClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }

        // All three inputs trigger a refresh because the match rule reads the confirm field and
        // the enabled state reads the old-password field.
        binding.oldPwdInput.afterTextChanged { refreshSubmitState() }
        binding.newPwdInput.afterTextChanged { refreshSubmitState() }
        binding.confirmPwdInput.afterTextChanged { refreshSubmitState() }

        binding.submitButton.setDebouncedClickListener {
            viewModel.changeLoginPwdApi(
                binding.oldPwdInput.getInputText(),
                binding.newPwdInput.getInputText()
            )
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Null when the extra is absent; the key must match the one written in start.
        viewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the soft keyboard when touching outside the focused input
        KeyboardUtil.hideSoftInputOnTouchOutside(
            this@ChangeLoginPwdKycActivity,
            currentFocus?.rootView,
            ev, R.id.bgView
        )
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        viewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this@ChangeLoginPwdKycActivity) {
            // Null or blank messages hide the error text, so an empty reply clears a previous
            // error.
            binding.errorText.visibility = if (!it.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.errorText.text = it
        }
    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel)

        binding.newPwdInput.setHintText(
            getString(R.string.password) + " " + getString(R.string._8_16_characters)
        )
        // The label appends a literal symbol list; the check itself is done by
        // PasswordValidator.hasSymbol.
        binding.rulesLayout.symbolRule.text =
            getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
    }

    override fun initListeners() {
        viewModel.getWithdrawRestrictionMsgApi(2)
    }

    private fun refreshSubmitState() {
        val newPwd = binding.newPwdInput.getInputText()

        // Inclusive range: an 8-character password passes, and one of 17 characters fails.
        binding.rulesLayout.lengthRule.isSelected = newPwd.length in 8..16
        binding.rulesLayout.letterRule.isSelected = PasswordValidator.hasLetter(newPwd)
        binding.rulesLayout.numberRule.isSelected = PasswordValidator.hasNumber(newPwd)
        binding.rulesLayout.symbolRule.isSelected = PasswordValidator.hasSymbol(newPwd)
        // The non-blank check stops two empty fields from counting as matching.
        binding.rulesLayout.matchRule.isSelected =
            newPwd.isNotBlank() && binding.confirmPwdInput.getInputText() == newPwd

        // Each indicator's selected state is also its pass flag, so the button state always agrees
        // with what the user sees.
        val allRulesPassed = binding.rulesLayout.lengthRule.isSelected &&
                binding.rulesLayout.letterRule.isSelected &&
                binding.rulesLayout.numberRule.isSelected &&
                binding.rulesLayout.symbolRule.isSelected &&
                binding.rulesLayout.matchRule.isSelected

        // Example: "abcDEF12!" typed twice with an empty old password keeps every rule selected
        // but leaves the button disabled.
        binding.submitButton.isEnabled = allRulesPassed && binding.oldPwdInput.getInputText().isNotBlank()
    }

    companion object {
        /**
         * The bean may be null; it is stored under the key that initSavedState reads.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, ChangeLoginPwdKycActivity::class.java)
            val bundle = BundleFactory.create()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
