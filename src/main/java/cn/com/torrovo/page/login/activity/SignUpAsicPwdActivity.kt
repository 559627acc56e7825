/*
 * Collects first name, last name, email and a password for sign-up, and enables the next button
 * only when the three text fields are non-blank and the password passes four rule checks that are
 * shown as selected indicators. A SignUpRequestBean arrives through the launching intent and is
 * stored on the view model in initSavedState. When next is clicked, the password is written into
 * that bean and registerAccountApi is called with the three fields. The view model answers through
 * two live data streams. An already-used email opens a dialog that can move on to
 * BindEmailActivity with the bean and email, and success closes this screen along with the listed
 * earlier login and sign-up screens.
 */
package cn.com.torrovo.page.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.viewmodel.activity.SignUpAsicPwdViewModel
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import unnamed.ActivityStack
import unnamed.AnalyticsTracker
import unnamed.BundleFactory
import unnamed.EventUtil
import unnamed.PasswordValidator
import unnamed.SignUpAsicPwdBinding
import unnamed.setOnDebouncedClickListener

class SignUpAsicPwdActivity : BaseMvvmActivity<SignUpAsicPwdBinding, SignUpAsicPwdViewModel>() {

    companion object {
        /**
         * The extra key "signUpRequestBean" must match the key read in initSavedState, and a null
         * bean is passed along unchanged.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, SignUpAsicPwdActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    override fun initFinished() {
        binding.titleBar.setEndIconClickListener {
            val bundle = Bundle().apply {
                putString("process_name", "Demo_SignUp")
            }
            AnalyticsTracker.logEvent("cs_button", bundle)
            navigateTo(HelpCenterActivity::class.java)
        }

        // Each of the four inputs reruns the whole check, so the button state reflects all fields
        // together rather than only the one just edited.
        binding.firstNameInput.addTextChangedCallback { inputText ->
            updateSubmitState()
        }
        binding.lastNameInput.addTextChangedCallback { inputText ->
            updateSubmitState()
        }
        binding.emailInput.addTextChangedCallback { inputText ->
            updateSubmitState()
        }
        binding.passwordInput.addPasswordChangedCallback { inputText ->
            updateSubmitState()
        }

        binding.nextButton.setOnDebouncedClickListener {
            // 注册
            viewModel.signUpRequestBean?.pwd = binding.passwordInput.getInputText()
            viewModel.registerAccountApi(
                binding.firstNameInput.getInputText(),
                binding.lastNameInput.getInputText(),
                binding.emailInput.getInputText()
            )
        }
    }

    override fun initObservers() {
        // The value is the email the view model reports as already registered, and it is handed to
        // the dialog so it can be forwarded to the bind screen.
        viewModel.emailIsExistLiveData.observe(this) {
            showEmailExistDialog(it)
        }
        viewModel.signUpSuccessLiveData.observe(this) {
            finishSignUpFlow()
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // This uses let rather than ?.let, so a missing extra still assigns null to the view
        // model's bean.
        intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
            .let { viewModel.signUpRequestBean = it }
    }

    override fun initData() {
        binding.firstNameInput.setHintText("${getString(R.string.first_name)}*")
        binding.lastNameInput.setHintText("${getString(R.string.last_name)}*")
        binding.emailInput.setHintText("${getString(R.string.email)}*")
        binding.passwordInput.setHintText("${getString(R.string.password)}* ${getString(R.string._8_16_characters)}")
        // The extra rule is hidden because updateSubmitState checks only length, digit, upper case
        // and special character.
        binding.passwordRules.extraRule.visibility = View.GONE
        binding.passwordRules.specialCharRule.text = "${getString(R.string.at_least_1_following_characters)}!@#\$%^&*.()"
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // This runs before the normal dispatch so that a tap outside the inputs can hide the
        // keyboard, with bgView passed as an id; the event is still delivered afterwards.
        KeyboardUtil.hideKeyboardOnOutsideTouch(this, binding.root, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Closes this screen and then each earlier screen of the login and sign-up path through
     * ActivityStack, so none of them stays behind after registration.
     */
    fun finishSignUpFlow() {
        EventUtil.dispatch(this)
        finish()
        ActivityStack.getInstance().finishActivity(LoginActivity::class.java)
        ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
        ActivityStack.getInstance().finishActivity(SignUpActivity::class.java)
        ActivityStack.getInstance().finishActivity(SignUpAsicActivity::class.java)
        ActivityStack.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityStack.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
    }

    private fun showEmailExistDialog(email: String) {
        // The email field is cleared before the dialog shows, and cancel clears it again with an
        // empty string.
        binding.emailInput.setInputText(null)
        CenterActionDialog.Builder(this)
            .setContent(getString(com.torbedex.config.R.string.this_email_has_would_account))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.link))
            .setOnStartListener {
                binding.emailInput.setInputText("")
            }
            .setOnEndListener {
                // The bundle carries the bean, which already holds the password set on the next
                // click, plus the rejected email.
                val bundle = BundleFactory.create()
                bundle.putParcelable("signUpRequestBean", viewModel.signUpRequestBean)
                bundle.putString("email", email)
                navigateWithBundle(BindEmailActivity::class.java, bundle)
            }
            .build()
            .show()
    }


    /**
     * 更新按钮可用状态, 并设置密码提示是否满足
     */
    private fun updateSubmitState() {
        // Each rule indicator's selected flag doubles as its pass state. For length, 8..16
        // includes both ends, so a 7-character password fails, 16 characters pass and 17 fail.
        val pwd = binding.passwordInput.getInputText()

        // length
        binding.passwordRules.lengthRule.isSelected = pwd.length in 8..16
        
        // digit
        val hasDigit = PasswordValidator.hasDigit(pwd)
        binding.passwordRules.digitRule.isSelected = hasDigit
        
        // upper case
        val hasUpperCase = PasswordValidator.hasUpperCase(pwd)
        binding.passwordRules.upperCaseRule.isSelected = hasUpperCase

        // special char
        val hasSpecialChar = PasswordValidator.hasSpecialChar(pwd)
        binding.passwordRules.specialCharRule.isSelected = hasSpecialChar

        // All four rules must pass, and the rule views are read back here instead of the local
        // booleans.
        val isPwdValid = binding.passwordRules.lengthRule.isSelected &&
                binding.passwordRules.digitRule.isSelected &&
                binding.passwordRules.upperCaseRule.isSelected &&
                binding.passwordRules.specialCharRule.isSelected

        // isBlank treats input made only of whitespace as empty, so a name of spaces keeps the
        // button disabled.
        val isFirstNameEmpty = binding.firstNameInput.getInputText().isBlank()
        val isLastNameEmpty = binding.lastNameInput.getInputText().isBlank()
        val isEmailEmpty = binding.emailInput.getInputText().isBlank()

        binding.nextButton.isEnabled = !isFirstNameEmpty &&
                !isLastNameEmpty &&
                isPwdValid &&
                !isEmailEmpty
    }
}
