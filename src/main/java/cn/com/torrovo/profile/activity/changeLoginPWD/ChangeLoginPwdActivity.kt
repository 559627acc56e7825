/*
 * Screen for changing the login password: the user types a new password twice, and a rule list
 * ticks off length, uppercase, digit, special character and match. The SMS and WhatsApp buttons
 * are enabled only when all five rules pass. Pressing either button sets the send channel on a
 * shared SignUpRequestBean, fills it with the stored mobile, the country data and the new
 * password, and asks SendCodeViewModel for a code. If that view model asks for a captcha, the
 * captcha's validate result is fed back into the same request. On success the bean is tagged as a
 * login-password change and handed to VerifySmsCodeActivity. initSavedState must create the bean
 * before any click, because every later step works on it through safe calls.
 */
package cn.com.torrovo.profile.activity.changeLoginPWD

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity.VerifySmsCodeType
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.profile.viewmodel.ChangeLoginPwdViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import cn.com.torrovo.databinding.ActivityChangeLoginPwdBinding
import unnamed.CaptchaManager
import unnamed.PasswordValidator
import unnamed.UserManager
import unnamed.setDebouncedClickListener

class ChangeLoginPwdActivity : BaseMvvmActivity<ActivityChangeLoginPwdBinding, ChangeLoginPwdViewModel>() {


    /**
     * Separate from the screen's own viewModel; it owns the request bean and emits the captcha and
     * code-sent events observed below.
     */
    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    /**
     * Kept so that onDestroy can release the last captcha created by showCaptcha.
     */
    var captcha: Captcha? = null

    override fun initSavedState(savedInstanceState: Bundle?) {
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()
    }

    /**
     * validate is null on a first attempt and carries the captcha result on a retry; the bean is
     * refilled each time, so it holds the password typed at the moment of the request.
     */
    private fun requestVerificationCode(validate: String? = null) {
        sendCodeViewModel.signUpRequestBean?.apply {
            mobile = UserManager.mobile
            countryCode = UserManager.countryCode
            countryNum = UserManager.countryNum
            pwd = binding.passwordView.inputText
        }

        sendCodeViewModel.forgetPwdGetVerificationCodeApi(validate)
    }

    /**
     * 提交按钮状态更新
     */
    private fun updateSubmitState() {
        val pwd = binding.passwordView.inputText
        //8-16
        binding.passwordRulesLayout.tvRuleLength.isSelected = pwd.length in 8..16
        //大写
        binding.passwordRulesLayout.tvRuleUpperCase.isSelected = PasswordValidator.hasUpperCase(pwd)
        //数字
        binding.passwordRulesLayout.tvRuleNumber.isSelected = PasswordValidator.hasNumber(pwd)
        //特殊字符
        binding.passwordRulesLayout.tvRuleSpecialChar.isSelected =
            PasswordValidator.hasSpecialChar(pwd)

        // A blank password never counts as matching, so two empty fields leave this rule unticked.
        binding.passwordRulesLayout.tvRuleMatch.isSelected = pwd.isNotBlank() && binding.confirmPasswordView.inputText == pwd

        // The isSelected states just set double as the checks; for example "Abcdefg1!" with the
        // same confirmation has 9 characters, an uppercase letter, a digit and "!", so all five
        // pass.
        val isEnabled = binding.passwordRulesLayout.tvRuleLength.isSelected &&
                binding.passwordRulesLayout.tvRuleUpperCase.isSelected
                && binding.passwordRulesLayout.tvRuleNumber.isSelected
                && binding.passwordRulesLayout.tvRuleSpecialChar.isSelected
                && binding.passwordRulesLayout.tvRuleMatch.isSelected

        binding.sendSmsButton.isEnabled = isEnabled


        // Only the WhatsApp button swaps its background along with its enabled state; the SMS
        // button relies on isEnabled alone.
        if (isEnabled) {
            binding.sendWhatsAppButton.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
            binding.sendWhatsAppButton.isEnabled = true

        } else {
            binding.sendWhatsAppButton.setBackgroundResource(R.drawable.shape_c3325d366_r100)
            binding.sendWhatsAppButton.isEnabled = false
        }
    }

    override fun initObservers() {

        // A null or blank message hides the restriction view; any other message shows it with that
        // text.
        viewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this) { msg ->
            if (!msg.isNullOrBlank()) {
                binding.withdrawRestrictionView.visibility = View.VISIBLE
            } else {
                binding.withdrawRestrictionView.visibility = View.GONE
            }
            binding.withdrawRestrictionView.text = msg
        }


        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }

        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            sendCodeViewModel.signUpRequestBean?.apply {
                verifySmsCodeType = VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC
            }

            VerifySmsCodeActivity.start(
                this,
                sendCodeViewModel.signUpRequestBean
            )

        }

    }

    override fun initFinished() {

        binding.passwordView.setTextChangedListener { value ->
            updateSubmitState()
        }

        binding.confirmPasswordView.setTextChangedListener { value ->
            updateSubmitState()
        }


        binding.sendSmsButton.setDebouncedClickListener {
            sendCodeViewModel.signUpRequestBean?.apply {
                sendCodeType = SendCodeType.PHONE
            }

            requestVerificationCode()
        }

        binding.sendWhatsAppButton.setDebouncedClickListener {
            sendCodeViewModel.signUpRequestBean?.apply {
                sendCodeType = SendCodeType.WHATSAPP
            }

            requestVerificationCode()
        }

    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel)
        binding.passwordView.setHintText(
            "${getString(R.string.password)} ${getString(R.string._8_16_characters)}"
        )

        binding.passwordRulesLayout.tvRuleSpecialChar.text =
            "${getString(R.string.at_least_1_following_characters)}!@#$%^&*.()"

        binding.phoneView.setAreaCodeText(UserManager.countryNum)
        binding.phoneView.setInputText(UserManager.mobile)

    }

    /**
     * 显示验证码弹窗
     */
    private fun showCaptcha() {
        // The callback retries the same code request, this time with the validate result.
        captcha = CaptchaManager.createCaptcha(this) { validate ->
            requestVerificationCode(validate)
        }
        captcha?.validate()
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs on every touch before normal dispatch, passing R.id.bgView along with the root view
        // and the event.
        KeyboardUtil.hideKeyboardOnTouch(this, binding.root, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }


}
