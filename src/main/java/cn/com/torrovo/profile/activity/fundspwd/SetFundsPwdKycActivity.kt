/*
 * Shows the same password form as the send-code flow, but a single submit button directly asks the
 * view model to set or reset the funds password. The bean's fromPage value, from the launching
 * intent, chooses between forgetFundsPwdApi and setFundsPwdApi("0") and also sets the labels.
 * Results arrive on two LiveData streams. After a successful set, the screen posts a security
 * refresh and the new password on EventBus, then closes the verification screens and itself. After
 * a reset, it posts the refresh and also closes ChangeFundsPwdActivity.
 */
package cn.com.torrovo.profile.activity.fundspwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.profile.viewmodel.SetFundsPwdKycViewModel
import cn.com.torrovo.util.KeyboardUtil
import unnamed.ActivityStack
import unnamed.ActivitySetFundsPwdKycBinding
import org.greenrobot.eventbus.EventBus
import unnamed.PasswordValidator
import unnamed.setOnDebouncedClick

class SetFundsPwdKycActivity : BaseMvvmActivity<ActivitySetFundsPwdKycBinding, SetFundsPwdKycViewModel>() {

    companion object {
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, SetFundsPwdKycActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    /**
     * Uses the same five rule rows and pass logic as the send-code screen, but the combined result
     * only enables tvSubmit.
     */
    private fun refreshValidationState() {
        val pwd = binding.etPassword.getInputText()
        binding.layoutPasswordCheck.tvCheckLength.isSelected = pwd.length in 8..16
        binding.layoutPasswordCheck.tvCheckRule1.isSelected = PasswordValidator.checkRule1(pwd)
        binding.layoutPasswordCheck.tvCheckRule2.isSelected = PasswordValidator.checkRule2(pwd)
        binding.layoutPasswordCheck.tvCheckRule3.isSelected = PasswordValidator.checkRule3(pwd)
        binding.layoutPasswordCheck.tvCheckMatch.isSelected = pwd.isNotBlank() && binding.etConfirmPassword.getInputText() == pwd
        binding.tvSubmit.isEnabled = binding.layoutPasswordCheck.tvCheckLength.isSelected && binding.layoutPasswordCheck.tvCheckRule1.isSelected &&
                binding.layoutPasswordCheck.tvCheckRule2.isSelected && binding.layoutPasswordCheck.tvCheckRule3.isSelected && binding.layoutPasswordCheck.tvCheckMatch.isSelected
    }

    /**
     * Acts only when the flag is "0"; any other value leaves the screen open. The plain refresh
     * string is posted before the DataEvent that carries the password held in the bean.
     */
    private fun onSetFundsPwdSuccess(flag: String?) {
        if (flag == "0") {
            EventBus.getDefault().post("notice_security_refresh")
            EventBus.getDefault().post(DataEvent("security_pwd_add_success", viewModel.signUpRequestBean?.fundsPwd))
            ActivityStack.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
            ActivityStack.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
            finish()
        }
    }

    /**
     * The Boolean is ignored: any emission posts the refresh and closes the verification and
     * change-password screens along with this one.
     */
    private fun onRefreshFundsPwdSuccess(isSuccess: Boolean?) {
        EventBus.getDefault().post("notice_security_refresh")
        ActivityStack.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
        ActivityStack.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityStack.getInstance().finishActivity(ChangeFundsPwdActivity::class.java)
        finish()
    }

    private fun onPwdInputChanged(pwd: String?) {
        refreshValidationState()
    }

    private fun onConfirmInputChanged(confirm: String?) {
        refreshValidationState()
    }

    /**
     * The password is written into the bean before either request, and neither call here takes it
     * as an argument.
     */
    private fun onSubmitClick(view: View?) {
        viewModel.signUpRequestBean?.let {
            it.fundsPwd = binding.etPassword.getInputText()
        }
        if (viewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {
            viewModel.forgetFundsPwdApi()
        } else {
            viewModel.setFundsPwdApi("0")
        }
    }

    override fun initFinished() {
        // Each change in either field reruns the full validation, because the match row compares
        // both fields.
        binding.etPassword.setOnTextChangedListener {
            onPwdInputChanged(it)
        }
        binding.etConfirmPassword.setOnTextChangedListener {
            onConfirmInputChanged(it)
        }
        binding.tvSubmit.setOnDebouncedClick {
            onSubmitClick(it)
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Falls back to a new bean when the extra is missing, so the fromPage checks then take the
        // set-password branch.
        viewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hides the keyboard for touches outside the inputs, using bgView, before normal dispatch
        // continues.
        KeyboardUtil.hideKeyboardOnTouchOutside(this, binding.root, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        // The set result and the reset result come back on separate streams, matching the two
        // requests in onSubmitClick.
        viewModel.setFundsPwdSuccessLiveData.observe(this) {
            onSetFundsPwdSuccess(it)
        }
        viewModel.refreshFundsPwdSuccessLiveData.observe(this) {
            onRefreshFundsPwdSuccess(it)
        }
    }

    override fun initData() {
        // Uses the same fromPage test as onSubmitClick, so the button label always matches the
        // request that will be sent.
        if (viewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {
            binding.titleBar.setTitle(getString(R.string.forgot_funds_password))
            binding.tvPasswordTitle.text = getString(R.string.reset_new_funds_password)
            binding.etPassword.setHintText(getString(R.string.reset_new_funds_password))
            binding.tvConfirmPasswordTitle.text = getString(R.string.confirm_new_funds_password)
            binding.etConfirmPassword.setHintText(getString(R.string.confirm_new_funds_password))
            binding.tvSubmit.text = getString(R.string.reset_new_funds_password)
        } else {
            binding.titleBar.setTitle(getString(R.string.set_funds_password))
            binding.tvPasswordTitle.text = getString(R.string.funds_password)
            binding.etPassword.setHintText(getString(R.string.set_a_8_to_16_digit_funds_password))
            binding.tvConfirmPasswordTitle.text = getString(R.string.confirm_your_funds_password)
            binding.etConfirmPassword.setHintText(getString(R.string.confirm_your_funds_password))
            binding.tvSubmit.text = getString(R.string.set_funds_password)
        }
        // Appends the literal list of allowed special characters to the third rule's text.
        binding.layoutPasswordCheck.tvCheckRule3.text = getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
    }
}
