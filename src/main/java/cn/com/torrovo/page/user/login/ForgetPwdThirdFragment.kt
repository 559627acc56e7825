/*
 * Handles the last step of a password reset: the user types a new password twice and submits it
 * through the presenter. initData copies the fragment arguments onto the presenter. Each edit of
 * either field re-checks the rules and sets passwordValid. A Next click sends the trimmed
 * passwords with the stored rand string. On success, the fragment clears login state, finishes the
 * account and login screens and pops the navigation stack. onVerifyRequest shows a captcha whose
 * token requests a verification code. EventBus events are received between initData and onDestroy.
 */
package cn.com.torrovo.page.user.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.bindEmail.BindEmailActivity
import cn.com.torrovo.page.user.forgotPwdSecond.ForgetPwdSecondModel
import cn.com.torrovo.page.user.forgotPwdSecond.ForgotPwdSecondPresenter
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityStack
import unnamed.BaseMvpFragment
import unnamed.CaptchaManager
import org.greenrobot.eventbus.EventBus
import unnamed.EventSubscribe
import unnamed.FeatureFlags
import unnamed.ForgetPwdContract
import cn.com.torrovo.databinding.FragmentForgetPwdThirdBinding
import unnamed.PasswordInputFilter
import unnamed.PasswordValidator
import unnamed.ThemeColorResolver

class ForgetPwdThirdFragment : BaseMvpFragment<ForgotPwdSecondPresenter, ForgetPwdSecondModel>(), ForgetPwdContract {

    /**
     * Inflated on first access with the fragment's layoutInflater. onCreateView returns its root,
     * so every later access uses the same view tree.
     */
    private val binding by lazy { createBinding() }
    private var captcha: Captcha? = null
    /**
     * Mirrors whether all five rule views are selected. Only updateNextButtonState sets it, and
     * the Next click checks it before submitting.
     */
    private var passwordValid = false
    /**
     * Both colors are resolved lazily because requireActivity only works once the fragment is
     * attached. The first read happens in updateNextButtonState.
     */
    private val dimTextColor by lazy { resolveDimTextColor() }
    private val darkTextColor by lazy { resolveDarkTextColor() }

    private fun createBinding(): FragmentForgetPwdThirdBinding {
        return FragmentForgetPwdThirdBinding.inflate(layoutInflater)
    }

    private fun resolveDimTextColor(): Int =
        ThemeColorResolver.resolveColor(requireActivity(), R.attr.color_c731e1e1e_c61ffffff)

    private fun resolveDarkTextColor(): Int =
        ThemeColorResolver.resolveColor(requireActivity(), R.attr.color_cebffffff_c1e1e1e)

    /**
     * Each call replaces the captcha field with a new instance. Its listener forwards a non-empty
     * validate token to getVerificationCodeApi, and a null or empty token starts no request.
     */
    private fun initCaptcha() {
        captcha = CaptchaManager.createCaptcha(requireContext(), object : CaptchaListener {
            override fun onValidate(result: String?, validate: String?, message: String?) {
                if (!TextUtils.isEmpty(validate)) {
                    presenter.getVerificationCodeApi(validate!!)
                }
            }

            override fun onClose(closeType: Captcha.CloseType) {
                if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    Handler(Looper.getMainLooper()).post { /* no-op */ }
                }
            }

            override fun onError(errorType: Int, errorMessage: String?) {
            }

            override fun onReady() {
            }
        })
    }

    /**
     * The captcha is built right before the challenge is shown. The result arrives later in the
     * listener set up by initCaptcha.
     */
    override fun onVerifyRequest() {
        initCaptcha()
        captcha?.validate()
    }

    override fun onValidateCodeSent(validateCode: String) {
    }

    /**
     * A null or blank message leaves the error view unchanged, so an earlier error text stays
     * visible.
     */
    override fun showErrorMessage(msg: String?) {
        if (!msg.isNullOrBlank()) {
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = msg
        }
    }

    override fun onResetPasswordSuccess() {
        // Login state is cleared first. Then BindEmailActivity, AccountManagerActivity and
        // LoginActivity are each asked to finish.
        clearLoginState()
        ActivityStack.getInstance().finishActivity(BindEmailActivity::class.java)
        if (FeatureFlags.isAccountManagerEnabled()) {
            ActivityStack.getInstance().finishActivity(AccountManagerActivity::class.java)
        } else {
            ActivityStack.getInstance().finishActivity(cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java)
        }
        ActivityStack.getInstance().finishActivity(LoginActivity::class.java)
        // When num LoginPwdActivity instances are counted, finishActivity is called num - 1 times.
        // With 3 counted it runs twice; with 1 or 0 it does not run.
        val num = ActivityStack.getInstance().countActivity(LoginPwdActivity::class.java)
        if (num > 1) {
            for (i in 1 until num) {
                ActivityStack.getInstance().finishActivity(LoginPwdActivity::class.java)
            }
        }
        // The inclusive flag pops forgetPwdFirstFragment as well, so the first reset step and
        // every destination above it leave the back stack.
        NavHostFragment.findNavController(this).popBackStack(R.id.forgetPwdFirstFragment, true)
    }

    override fun loadRestrictionMessage() {
        presenter.getWithdrawRestrictionMsgApi(3)
    }

    override fun initListeners() {
        super.initListeners()
        binding.tvNext.setOnClickListener(this)
        binding.etPassword.setOnTextChanged { handlePasswordInput(it) }
        binding.etConfirmPassword.setOnTextChanged { handleConfirmInput(it) }
        binding.titleBar.setOnBackClick { navigateBack() }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        // The isRegistered check keeps a repeated initData from registering this fragment twice.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            presenter.setEmail(it.getString("email"))
            presenter.setTxId(it.getString("txId"))
            presenter.setRandStr(it.getString("randStr"))
            presenter.setMobile(it.getString("mobile"))
            // smsSendType falls back to "1" when its key is absent. The other string values stay
            // null when missing, and handle_type becomes 0.
            presenter.setSmsSendType(it.getString("smsSendType", "1"))
            presenter.setCountryCode(it.getString("countryCode"))
            presenter.setCode(it.getString("code"))
            presenter.setHandleType(it.getInt("handle_type"))
        }
    }

    override fun initViews() {
        super.initViews()
        binding.etPassword.hint = "${getString(R.string.password)} ${getString(R.string._8_16_characters)}"
        binding.etConfirmPassword.hint = getString(R.string.re_enter_password)
        // The backslash escapes the Kotlin template sign, so a literal dollar appears among the
        // listed special characters.
        binding.layoutRules.tvRuleSpecial.text = getString(R.string.at_least_1_following_characters) + " !@#\$%^&*.()"
        binding.etPassword.setFilter(PasswordInputFilter())
        binding.etConfirmPassword.setFilter(PasswordInputFilter())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvNext -> {
                // The button stays clickable while rules fail, so this early return is what blocks
                // the request.
                if (!passwordValid) return
                presenter.goEditPwdApi(
                    binding.etPassword.getText().trim(),
                    binding.etConfirmPassword.getText().trim(),
                    presenter.getRandStr(),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroy() {
        KeyboardUtil.hideKeyboard(requireActivity().window)
        super.onDestroy()
        captcha?.destroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Only the edittext_cancel_focus string has an effect: it clears
     * focus from both password fields.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: String) {
        when (event) {
            "edittext_cancel_focus" -> {
                binding.etPassword.clearFocus()
                binding.etConfirmPassword.clearFocus()
            }
        }
    }

    // region Password validation

    private fun handlePasswordInput(text: Editable?) {
        // A null Editable is ignored. Otherwise the full rule check runs and reads both fields, so
        // editing either one refreshes every rule.
        text ?: return
        updateValidationState()
    }

    private fun handleConfirmInput(text: Editable?) {
        text ?: return
        updateValidationState()
    }

    private fun updateValidationState() {
        val password = binding.etPassword.getText()
        with(binding.layoutRules) {
            // The length bounds are inclusive: 7 characters fails, 8 and 16 pass, and 17 fails.
            tvRuleLength.isSelected = password.length in 8..16
            tvRuleLetter.isSelected = PasswordValidator.hasLetter(password)
            tvRuleDigit.isSelected = PasswordValidator.hasDigit(password)
            tvRuleSpecial.isSelected = PasswordValidator.hasSpecialChar(password)
            // A match needs a non-empty password equal to the confirm text, so two empty fields do
            // not count as matching.
            tvRuleMatch.isSelected = password != "" && binding.etConfirmPassword.getText() == password
        }
        updateNextButtonState()
    }

    private fun updateNextButtonState() {
        // The selected flags on the rule views are the only source of validity, so this must run
        // after updateValidationState sets them.
        val allValid = with(binding.layoutRules) {
            tvRuleLength.isSelected &&
                    tvRuleLetter.isSelected &&
                    tvRuleDigit.isSelected &&
                    tvRuleSpecial.isSelected &&
                    tvRuleMatch.isSelected
        }
        passwordValid = allValid
        binding.tvNext.setBackgroundResource(
            if (allValid) R.drawable.draw_shape_c1e1e1e_cebffffff_r100
            else R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100,
        )
        binding.tvNext.setTextColor(if (allValid) darkTextColor else dimTextColor)
    }

    // endregion

    private fun navigateBack() {
        NavHostFragment.findNavController(this).popBackStack()
    }

    private fun clearLoginState() {
        // Sets the stored exit status and posts logout_account as a plain string event to any
        // subscriber.
        SpManager.setExitStatus(true)
        EventBus.getDefault().post("logout_account")
    }

}
