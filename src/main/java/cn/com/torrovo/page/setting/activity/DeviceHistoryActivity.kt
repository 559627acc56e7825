/*
 * Shows a device history list and turns the change-password link into either a direct jump to the
 * password screen or a verification flow. The list arrives as events from the screen's own view
 * model and is pushed into the adapter. In the verification path, an auth-config request yields a
 * validateType that leads to a KYC screen or to sending an SMS or email code. A captcha may be
 * requested in between, and a successful send opens the matching verify-code screen. Both extra
 * view models work on one SignUpRequestBean, created in initData, which each step fills before the
 * next call reads it.
 */
package cn.com.torrovo.page.setting.activity

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.netease.nis.captcha.Captcha
import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.system.LinkSpanTextView
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.security.AuthConfigViewModel
import cn.com.torrovo.page.setting.viewmodel.DeviceHistoryViewModel
import cn.com.torrovo.profile.activity.changeLoginPWD.ChangeLoginPwdActivity
import cn.com.torrovo.profile.activity.kycLink.ChangeLoginPwdKycActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.quavalor.vau.home.databinding.ActivityDeviceHistoryBinding
import unnamed.AnalyticsTracker
import unnamed.CaptchaManager
import unnamed.DensityUtil
import unnamed.DeviceHistoryAdapter
import unnamed.DividerDecoration
import unnamed.FontUtils
import unnamed.ThemeColorResolver
import unnamed.UserManager

class DeviceHistoryActivity : BaseMvvmActivity<ActivityDeviceHistoryBinding, DeviceHistoryViewModel>() {

    private val adapter by lazy { DeviceHistoryAdapter() }
    private val authConfigViewModel by viewModels<AuthConfigViewModel>()
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Kept so onDestroy can release it; each showCaptcha call replaces it with a new instance.
     */
    private var captcha: Captcha? = null

    override fun initObservers() {
        sendCodeViewModel.showCaptchaLiveData.observe(this) { type ->
            showCaptcha(type)
        }
        // The emitted value is ignored; the target screen follows the sendCodeType last written by
        // sendEmailCode or sendPhoneCode.
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) { value ->
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
            } else {
                VerifySmsCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
            }
        }
        authConfigViewModel.getAuthConfigSuccessLiveData.observe(this) {
            val authConfigObjBean = it?.second
            val validateType = authConfigObjBean?.validateType
            // The bean gets the validateType before the key check, so a config result for any key
            // updates it.
            sendCodeViewModel.signUpRequestBean?.validateType = validateType
            // Only results for the key requested by the link click go further.
            if (it.first != "modify-password") return@observe
            // 0 opens the KYC screen with no code sent, 2 goes to SMS, and any other value,
            // including a null config, goes to email.
            when (validateType) {
                0 -> {
                    ChangeLoginPwdKycActivity.start(this, sendCodeViewModel.signUpRequestBean)
                }
                // 短信验证
                2 -> {
                    sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC
                    sendPhoneCode()
                }
                // 邮箱验证
                else -> {
                    sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC
                    sendEmailCode()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle).collectLatest {
                // Events that are not lists are dropped; a list replaces the adapter's whole
                // content.
                if (it is List<*>) {
                    adapter.setList(it as MutableList<Nothing>)
                }
            }
        }
    }

    override fun initData() {
        observeLoadingChanges(authConfigViewModel, sendCodeViewModel)
        // Must run before any observer or click fires, since every later write uses a safe call
        // and would be skipped on a null bean.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()
        binding.tvChangePassword.setLinkSpan(
            getString(R.string.change_your_account_password),
            ContextCompat.getColor(this, R.color.ce35728)
        ) {
            // When this flag is set, the result arrives through the auth-config observer above;
            // otherwise this screen opens the plain password screen, logs the click and closes
            // itself.
            if (SpManager.isSuperviseNumSpecial()) {
                authConfigViewModel.getAuthConfigApi("modify-password")
            } else {
                navigateTo(ChangeLoginPwdActivity::class.java)
                AnalyticsTracker.logEvent("general_device_history_change_password_button_click")
                finish()
            }
        }
        binding.tvChangePassword.typeface =
            FontUtils.getFont(VauApplication.context, R.font.gilroy_regular)
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                DensityUtil.dp2px(0.5),
                color = ThemeColorResolver.getAttrColor(
                    this,
                    attr = R.attr.color_c1f1e1e1e_c1fffffff
                )
            )
        )
    }

    /**
     * Releases the captcha created by the most recent showCaptcha call, if any.
     */
    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent("general_device_history_page_view")
    }

    /**
     * The type from showCaptchaLiveData is handed back with the captcha's validate result, so the
     * retried send uses the same type.
     */
    private fun showCaptcha(type: String) {
        captcha = CaptchaManager.createCaptcha(this) { validate ->
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                sendCodeViewModel.sendEmailCodeApi(type, validate)
            } else {
                sendCodeViewModel.sendPhoneCodeApi(type, validate)
            }
        }
        captcha?.validate()
    }

    private fun sendEmailCode() {
        // Reads the config that started this path; the email falls back to UserManager when the
        // config or its field is null.
        val getAuthConfigObj = authConfigViewModel.getAuthConfigSuccessLiveData.value?.second
        sendCodeViewModel.signUpRequestBean?.email = getAuthConfigObj?.email
            ?: UserManager.getEmail()
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
        sendCodeViewModel.sendEmailCodeApi("1")
    }

    private fun sendPhoneCode() {
        // Each phone field falls back to UserManager on its own, so one null field doesn't discard
        // the others from the config.
        val getAuthConfigObj = authConfigViewModel.getAuthConfigSuccessLiveData.value?.second
        sendCodeViewModel.signUpRequestBean?.countryCode = getAuthConfigObj?.phoneCountryCode
            ?: UserManager.getCountryCode()
        sendCodeViewModel.signUpRequestBean?.countryNum = getAuthConfigObj?.phoneCode
            ?: UserManager.getCountryNum()
        sendCodeViewModel.signUpRequestBean?.mobile = getAuthConfigObj?.phone
            ?: UserManager.getMobile()
        // Set before the request so the success and captcha observers pick the phone branch.
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCodeViewModel.sendPhoneCodeApi("1")
    }
}
