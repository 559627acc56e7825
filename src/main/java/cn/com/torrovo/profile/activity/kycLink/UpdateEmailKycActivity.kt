/*
 * Runs the email-change step of the KYC flow through a chain of LiveData events on
 * sendCodeViewModel. Next validates the email format, writes the email and password into the
 * shared bean and calls checkUserPasswordApi. If showCaptchaLiveData fires, a captcha is shown and
 * its result re-runs the password check. A successful check tags the bean UPDATE_EMAIL_NEW_KYC and
 * requests an email code, and a successful send opens VerifyEmailCodeActivity with the bean.
 * Separately, a restriction message is requested with code 5 and shown when non-blank.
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
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.profile.viewmodel.UpdateEmailKycViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.PasswordValidator
import unnamed.StringResolver
import unnamed.ToastUtil
import unnamed.UpdateEmailKycBinding
import unnamed.setDebouncedClickListener

class UpdateEmailKycActivity : BaseMvvmActivity<UpdateEmailKycBinding, UpdateEmailKycViewModel>() {
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Created only when a captcha is requested, and released in onDestroy.
     */
    private var captcha: Captcha? = null

    override fun initFinished() {
        binding.titleBar.setEndIconClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }

        binding.emailInput.setOnTextChangedListener { updateNextButtonState() }
        binding.passwordInput.afterTextChanged { updateNextButtonState() }
        binding.nextButton.setDebouncedClickListener {
            val email = binding.emailInput.inputText
            // An invalid email shows a toast and returns before any data is written or any request
            // is sent.
            if (!PasswordValidator.isValidEmail(email)) {
                ToastUtil.show(StringResolver.resolve(R.string.please_enter_the_correct_mail))
                return@setDebouncedClickListener
            }
            // Safe calls: when no bean arrived with the intent, these writes are skipped but the
            // password check still runs.
            sendCodeViewModel.signUpRequestBean?.email = email
            sendCodeViewModel.signUpRequestBean?.pwd = binding.passwordInput.inputText
            sendCodeViewModel.checkUserPasswordApi()
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        sendCodeViewModel.signUpRequestBean =
            intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hide the soft keyboard when touching outside the focused input
        KeyboardUtil.hideSoftInputOnTouchOutside(
            this@UpdateEmailKycActivity,
            currentFocus?.rootView,
            ev, R.id.bgView
        )
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        viewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this@UpdateEmailKycActivity) {
            // Null or blank messages hide the error text.
            binding.errorText.visibility = if (!it.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.errorText.text = it
        }

        sendCodeViewModel.showCaptchaLiveData.observe(this@UpdateEmailKycActivity) {
            initCaptcha()
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this@UpdateEmailKycActivity) {
            // Passes the same bean that the check step tagged with the verification type.
            VerifyEmailCodeActivity.start(this@UpdateEmailKycActivity, sendCodeViewModel.signUpRequestBean)
        }
        sendCodeViewModel.checkPwdSuccessLiveData.observe(this@UpdateEmailKycActivity) {
            // The type is set before the send, so the bean that later reaches
            // VerifyEmailCodeActivity already carries it.
            sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC
            // The value emitted by the password check is passed on as the second argument.
            sendCodeViewModel.sendEmailCodeApi("28", it)
        }
    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel)
    }

    override fun initListeners() {
        viewModel.getWithdrawRestrictionMsgApi(5)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy; a captcha that was never created is skipped by the safe
        // call.
        captcha?.destroy()
    }

    private fun initCaptcha() {
        // The callback re-runs the password check with the captcha result, which leads back to
        // checkPwdSuccessLiveData on success.
        captcha = CaptchaManager.createCaptcha(this@UpdateEmailKycActivity) { captchaResult ->
            sendCodeViewModel.checkUserPasswordApi(captchaResult)
        }
        captcha?.validate()
    }

    private fun updateNextButtonState() {
        // Checks only for non-blank text; the email format is checked on click instead.
        binding.nextButton.isEnabled = binding.emailInput.inputText.isNotBlank() && binding.passwordInput.inputText.isNotBlank()
    }

    companion object {
        /**
         * The bean may be null; it is stored under the key that initSavedState reads.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, UpdateEmailKycActivity::class.java)
            val bundle = BundleFactory.create()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
