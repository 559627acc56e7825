/*
 * Collects a new funds password and its confirmation, ticks each rule row as the user types, and
 * enables the phone and WhatsApp send-code buttons only when every rule passes. A click on either
 * button writes the chosen channel, the stored mobile details and the typed password into the view
 * model's request bean, then asks the view model to send a code. If the view model signals that a
 * captcha is needed, a captcha is shown and its result is sent back through the same send path. If
 * it signals success, the SMS verification screen opens with the bean. The bean comes from the
 * launching intent in initSavedState, and its fromPage value later decides both the labels and the
 * request type.
 */
package cn.com.torrovo.profile.activity.fundspwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity.VerifySmsCodeType
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import com.quavalor.vau.user.databinding.ActivitySetFundsPwdAsicBinding
import unnamed.CaptchaManager
import unnamed.PasswordValidator
import unnamed.UserManager
import unnamed.setOnDebouncedClick

class SetFundsPwdAsicActivity : BaseMvvmBindingActivity<ActivitySetFundsPwdAsicBinding>() {

    /**
     * Holds the request bean that sendCode fills, that onSendCodeSuccess forwards and that
     * initData reads for fromPage.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Replaced each time showCaptcha runs and kept so that onDestroy can release the latest
     * instance.
     */
    private var captcha: Captcha? = null

    companion object {
        /**
         * The bean may be null, in which case initSavedState falls back to a new
         * SignUpRequestBean.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, SetFundsPwdAsicActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    /**
     * Recomputes every rule row from the current text, and each row's selected state also serves
     * as its pass flag. For example, "abc" fails the length check (3 is outside 8..16), so both
     * buttons stay disabled whatever the other rules say. The match row needs a non-blank password
     * equal to the confirmation, so two empty fields do not count as matching.
     */
    private fun refreshValidationState() {
        val pwd = binding.etPassword.getInputText()
        binding.layoutPasswordCheck.tvCheckLength.isSelected = pwd.length in 8..16
        binding.layoutPasswordCheck.tvCheckRule1.isSelected = PasswordValidator.checkRule1(pwd)
        binding.layoutPasswordCheck.tvCheckRule2.isSelected = PasswordValidator.checkRule2(pwd)
        binding.layoutPasswordCheck.tvCheckRule3.isSelected = PasswordValidator.checkRule3(pwd)
        binding.layoutPasswordCheck.tvCheckMatch.isSelected = pwd.isNotBlank() && binding.etConfirmPassword.getInputText() == pwd
        val validate = binding.layoutPasswordCheck.tvCheckLength.isSelected && binding.layoutPasswordCheck.tvCheckRule1.isSelected &&
                binding.layoutPasswordCheck.tvCheckRule2.isSelected && binding.layoutPasswordCheck.tvCheckRule3.isSelected && binding.layoutPasswordCheck.tvCheckMatch.isSelected
        binding.btnPhoneCode.isEnabled = validate
        // Only the WhatsApp button also swaps its background drawable. The phone button changes
        // only its enabled flag.
        if (validate) {
            binding.btnWhatsappCode.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
            binding.btnWhatsappCode.isEnabled = true
        } else {
            binding.btnWhatsappCode.setBackgroundResource(R.drawable.shape_c3325d366_r100)
            binding.btnWhatsappCode.isEnabled = false
        }
    }

    /**
     * The emitted value is ignored: any emission builds and shows a new captcha.
     */
    private fun onShowCaptchaChanged(showCaptcha: String?) {
        showCaptcha()
    }

    private fun onSendCodeSuccess(bean: String?) {
        // Forwards the same bean, which by now carries the channel, mobile details, password and
        // verifySmsCodeType set in sendCode.
        VerifySmsCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
    }

    private fun onPwdInputChanged(pwd: String?) {
        refreshValidationState()
    }

    private fun onConfirmInputChanged(confirm: String?) {
        refreshValidationState()
    }

    private fun onPhoneCodeClick(view: View?) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCode()
    }

    private fun onWhatsappCodeClick(view: View?) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
        sendCode()
    }

    /**
     * recaptcha is null on a button click and holds the captcha result on a retry. Either way the
     * bean is refilled from UserManager and the password field before the request goes out.
     */
    private fun sendCode(recaptcha: String? = null) {
        sendCodeViewModel.signUpRequestBean?.let {
            it.mobile = UserManager.mobileNumber()
            it.countryCode = UserManager.countryCode()
            it.countryNum = UserManager.countryNumber()
            it.fundsPwd = binding.etPassword.getInputText()
        }
        // The forgot-password flow and the add flow differ in both the verify type stored on the
        // bean and the code type passed to sendPhoneCodeApi.
        if (sendCodeViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {
            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC
            sendCodeViewModel.sendPhoneCodeApi("6", recaptcha)
        } else {
            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.FUNDS_PWD_ADD_ASIC
            sendCodeViewModel.sendPhoneCodeApi("5", recaptcha)
        }
    }

    private fun showCaptcha() {
        // The callback sends the validated result back into sendCode, so the original request is
        // repeated with the captcha token attached.
        captcha = CaptchaManager.createCaptcha(this) {
            onCaptchaValidated(it)
        }
        captcha?.validate()
    }

    private fun onCaptchaValidated(result: String?) {
        sendCode(result)
    }

    /**
     * Both text listeners rerun the full validation, because the match row depends on both fields.
     */
    override fun initFinished() {
        binding.etPassword.setOnTextChangedListener {
            onPwdInputChanged(it)
        }
        binding.etConfirmPassword.setOnTextChangedListener {
            onConfirmInputChanged(it)
        }
        binding.btnPhoneCode.setOnDebouncedClick {
            onPhoneCodeClick(it)
        }
        binding.btnWhatsappCode.setOnDebouncedClick {
            onWhatsappCodeClick(it)
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // The elvis fallback guarantees a bean, so the safe calls elsewhere find one unless it is
        // later replaced.
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Lets KeyboardUtil hide the keyboard for touches outside the inputs before normal
        // dispatch continues. The bgView id is passed along.
        KeyboardUtil.hideKeyboardOnTouchOutside(this, binding.root, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            onShowCaptchaChanged(it)
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            onSendCodeSuccess(it)
        }
    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel)
        if (sendCodeViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {
            binding.titleBar.setTitle(getString(R.string.forgot_funds_password))
            binding.tvPasswordTitle.text = getString(R.string.reset_new_funds_password)
            binding.etPassword.setHintText(getString(R.string.reset_new_funds_password))
            binding.tvConfirmPasswordTitle.text = getString(R.string.confirm_new_funds_password)
            binding.etConfirmPassword.setHintText(getString(R.string.confirm_new_funds_password))
        } else {
            binding.titleBar.setTitle(getString(R.string.set_funds_password))
            binding.tvPasswordTitle.text = getString(R.string.funds_password)
            binding.etPassword.setHintText(getString(R.string.set_a_8_to_16_digit_funds_password))
            binding.tvConfirmPasswordTitle.text = getString(R.string.confirm_your_funds_password)
            binding.etConfirmPassword.setHintText(getString(R.string.confirm_your_funds_password))
        }
        // Appends the literal list of allowed special characters to the rule text shown to the
        // user.
        binding.layoutPasswordCheck.tvCheckRule3.text = getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
        binding.viewPhone.setAreaCodeText(UserManager.countryNumber())
        binding.viewPhone.setInputText(UserManager.mobileNumber())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The captcha is null if none was ever shown, so the safe call skips cleanup in that case.
        captcha?.destroy()
    }
}
