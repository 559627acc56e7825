/*
 * Screen for changing the funds password: the user enters the current, new and confirm passwords,
 * and each edit of the new or confirm field re-checks the rule rows and restyles the OK button. OK
 * hands the three values to the presenter, which calls onUpdateSuccess to close the screen. The
 * forgot link either opens AddOrForgotSecurityPWDActivity or asks SecurityViewModel for the
 * account's auth config. In that second case it fills signUpRequestBean from the config and has
 * SendCodeViewModel send an SMS or email code. A captcha prompt may interrupt sending, its result
 * re-sends on the same channel, and a successful send opens the matching verify-code screen.
 */
package cn.com.torrovo.profile.activity.changeSecurityPWD

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.security.SecurityViewModel
import cn.com.torrovo.profile.activity.addOrForgotSecurityPWD.AddOrForgotSecurityPWDActivity
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import unnamed.CaptchaManager
import unnamed.ChangeSecurityPWDView
import unnamed.ChangeSecurityPwdBinding
import unnamed.DelayUtil
import unnamed.PasswordRules
import unnamed.ThemeUtil
import unnamed.ToastUtil
import unnamed.UserUtil

class ChangeSecurityPWDActivity: BaseFrameActivity<ChangeSecurityPWDPresenter, ChangeSecurityPWDModel>()
    , ChangeSecurityPWDView {

    private val binding by lazy { ChangeSecurityPwdBinding.inflate(layoutInflater) }

    /**
     * Both colours are resolved from theme attributes on first use and are applied to tvOk only by
     * updateSubmitButton.
     */
    private val disabledTextColor: Int by lazy {
        ThemeUtil.getAttrColor(this, R.attr.color_c731e1e1e_c61ffffff)
    }

    private val enabledTextColor: Int by lazy {
        ThemeUtil.getAttrColor(this, R.attr.color_cebffffff_c1e1e1e)
    }

    /**
     * Mirrors whether all five rule rows were selected at the last refresh; submitFundPwdChange
     * silently returns while it is false.
     */
    private var passwordRulesMet = false

    /**
     * Kept so onDestroy can release the prompt opened by startCaptcha; each new prompt replaces
     * the reference.
     */
    private var captcha: Captcha? = null

    private val securityViewModel by viewModels<SecurityViewModel>()

    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    override fun initParam() {

        // The bean comes from the launching intent and may be null, in which case every later ?.
        // write to it does nothing.
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
    }

    override fun initView() {
        super.initView()

        binding.mHeaderBar.setTitleString(getString(R.string.change_funds_password))

        binding.tvForgotSecurityCode.setOnClickListener(this)

        binding.tvOk.setOnClickListener(this)

        // The dollar sign is escaped so Kotlin does not read it as a string template.
        binding.layoutPwdRules.tvRuleSpecialChar.text =
            "${getString(R.string.at_least_1_following_characters)} !@#\$%^&*.()"

        // Both fields run the same full refresh because the match rule depends on both values.
        binding.etNewPwd.setAfterTextChangedListener { onNewPwdTextChanged(it) }

        binding.etConfirmPwd.setAfterTextChangedListener { onConfirmPwdTextChanged(it) }

        observeViewModels()
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.ivLeft -> {
                finish()
            }
            R.id.tvForgotSecurityCode -> {
                // 跳转到忘记安全代码页面
                if (SpManager.useCodeToResetFundPwd()) {
                    // The loading dialog stays up until a code send finishes or a request fails.
                    // The tag passed here must equal the branch in the
                    // getAuthConfigSuccessLiveData observer, or the response is ignored.
                    showNetDialog()
                    sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_forget_funds_pwd"
                    securityViewModel.getAuthConfigApi("reset-fund-code")
                } else {
                    AddOrForgotSecurityPWDActivity.launch(
                        this,
                        1,
                        "setup"
                    )
                }
            }
            R.id.tvOk -> {
                // The rule check happens inside submitFundPwdChange when the delayed block runs,
                // not at click time.
                DelayUtil.runDelayed {
                    submitFundPwdChange()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun onDestroy() {
        // Hides the keyboard before the base teardown; captcha is null if no prompt was ever
        // shown, so ?. skips it.
        KeyboardUtil.hideSoftInput(window)
        super.onDestroy()

        captcha?.destroy()
    }

    override fun onUpdateSuccess() {

        finish()
    }

    /**
     * Recomputes every rule row from the current text and stores each result in the row's selected
     * state, which updateSubmitButton reads back as the source of truth. Example: a 17-character
     * password fails the 8..16 length row whatever else it contains, so OK stays disabled.
     */
    private fun refreshPasswordRules() {
        val pwd = binding.etNewPwd.text
        binding.layoutPwdRules.tvRuleLength.isSelected = pwd.length in 8..16
        binding.layoutPwdRules.tvRuleLetter.isSelected = PasswordRules.containsLetter(pwd)
        binding.layoutPwdRules.tvRuleNumber.isSelected = PasswordRules.containsNumber(pwd)
        binding.layoutPwdRules.tvRuleSpecialChar.isSelected = PasswordRules.containsSpecialChar(pwd)
        // A match requires a non-blank new password equal to the confirm text, so two empty fields
        // do not count as matching.
        binding.layoutPwdRules.tvRuleMatch.isSelected =
            (pwd.isNotBlank() && pwd == binding.etConfirmPwd.text)
        updateSubmitButton()
    }

    private fun observeViewModels() {
        // A captcha request hides the dialog and shows the prompt; its result re-enters the send
        // flow through startCaptcha.
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            hideNetDialog()
            startCaptcha(it)
        }

        // After a code is sent, sendCodeType picks the verify screen. Any value other than EMAIL,
        // including a null bean, goes to the SMS screen.
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            hideNetDialog()
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                // 跳转到 VerifyEmailCodeActivity
                VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
            } else {
                // 跳转到 VerifySmsCodeActivity
                VerifySmsCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
            }
        }

        // The pair carries the request tag first and the auth config second, and validateType is
        // copied onto the bean before branching. Only validateType 2 takes the SMS path; any other
        // value, including null, takes the email path.
        securityViewModel.getAuthConfigSuccessLiveData.observe(this) {
            val authConfig = it?.second

            val validateType = authConfig?.validateType

            sendCodeViewModel.signUpRequestBean?.validateType = validateType

            when (it?.first) {
                "reset-fund-code" -> {
                    if (validateType == 2) {
                        // 该账户需要短信验证处理
                        sendCodeViewModel.signUpRequestBean?.phoneCountryCode = authConfig?.phoneCountryCode
                        sendCodeViewModel.signUpRequestBean?.phoneCode = authConfig?.phoneCode
                        sendCodeViewModel.signUpRequestBean?.phone = authConfig?.phone
                        sendCodeViewModel.signUpRequestBean?.smsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.FUNDS_PWD_FORGET
                        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
                        // sendCodeType is set before the send so the captcha callback and the
                        // success observer later choose this same channel.
                        sendCodeViewModel.sendPhoneCodeApi("6")
                    } else {
                        // 该账户需要邮箱验证码验证
                        sendCodeViewModel.signUpRequestBean?.emailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.FUNDS_PWD_FORGET
                        sendCodeViewModel.signUpRequestBean?.email = authConfig?.email
                        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                        sendCodeViewModel.sendEmailCodeApi("6")
                    }
                }
            }
        }

        // Both failures end the flow here by only hiding the dialog; this activity shows no
        // message for them.
        securityViewModel.getAuthConfigErrorLiveData.observe(this) {
            hideNetDialog()
        }

        sendCodeViewModel.requestErrorLiveData.observe(this) {
            hideNetDialog()
        }
    }

    /**
     * The callback receives the captcha result and re-sends the code with the tag the captcha
     * request came with, on the channel in sendCodeType. validate() opens the prompt right after
     * it is created.
     */
    private fun startCaptcha(verifyTag: String) {
        captcha = CaptchaManager.show(this) {
            showNetDialog()
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                sendCodeViewModel.sendEmailCodeApi(verifyTag, it)
            } else {
                sendCodeViewModel.sendPhoneCodeApi(verifyTag, it)
            }
        }
        captcha?.validate()
    }

    private fun onNewPwdTextChanged(editable: Editable) {
        refreshPasswordRules()
    }

    private fun onConfirmPwdTextChanged(editable: Editable) {
        refreshPasswordRules()
    }

    /**
     * Sets passwordRulesMet only when all five rows are selected and restyles tvOk to match. The
     * button keeps its click listener either way, so the flag is what actually blocks submission.
     */
    private fun updateSubmitButton() {
        if (binding.layoutPwdRules.tvRuleLength.isSelected &&
            binding.layoutPwdRules.tvRuleLetter.isSelected &&
            binding.layoutPwdRules.tvRuleNumber.isSelected &&
            binding.layoutPwdRules.tvRuleSpecialChar.isSelected &&
            binding.layoutPwdRules.tvRuleMatch.isSelected) {
            passwordRulesMet = true
            binding.tvOk.setTextColor(enabledTextColor)
            binding.tvOk.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
        } else {
            passwordRulesMet = false
            binding.tvOk.setTextColor(disabledTextColor)
            binding.tvOk.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100)
        }
    }

    /**
     * Two guards run before any request: the rule flag, then a check that the new password differs
     * from the current one, which shows a toast and stops. The presenter receives the token, the
     * fixed optType "1" and the three raw field values.
     */
    private fun submitFundPwdChange() {

        if (!passwordRulesMet) {
            return
        }

        if (binding.etCurrentPwd.text == binding.etNewPwd.text) {
            ToastUtil.show(getString(R.string.the_new_password_original_password))
            return
        }

        mPresenter?.updateFundPWDApi(
            UserUtil.getUserToken(),
            "1",
            binding.etCurrentPwd.text,
            binding.etNewPwd.text,
            binding.etConfirmPwd.text
        )
    }
}
