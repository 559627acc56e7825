/*
 * Shows the account's device history list and starts a password change from the prompt link under
 * it. DeviceHistoryViewModel emits the device list on eventFlow, and that list replaces the
 * adapter content. On click, supervised-tier accounts first load an auth config: its validateType
 * opens the KYC page or sends an SMS or email code, and the matching verify page opens once the
 * send succeeds. SendCodeViewModel can ask for a captcha, and the captcha token then drives a
 * second send. Each step reads and writes the SignUpRequestBean held by SendCodeViewModel, which
 * initView creates, so initView must run before any handler.
 */
package com.quavalor.vau.home.page.setting.activity

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ActivityDeviceHistoryBinding
import com.quavalor.vau.home.page.setting.viewmodel.DeviceHistoryViewModel
import com.quavalor.vau.user.changeLoginPWD.ChangeLoginPwdActivity
import com.quavalor.vau.user.kycLink.ChangeLoginPwdKycActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.security.AuthConfigViewModel
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.ColorResolver
import unnamed.DensityUtils2
import unnamed.DeviceHistoryAdapter
import unnamed.SpacingItemDecoration
import unnamed.UserSession

class DeviceHistoryActivity :
    BaseMvvmActivity<ActivityDeviceHistoryBinding, DeviceHistoryViewModel>() {
    /**
     * Built on first access in initView and kept for the activity's life, so every list emission
     * updates the same adapter instance.
     */
    val adapter by lazy {
        DeviceHistoryAdapter()
    }

    /**
     * Null until the first captcha is shown. It is kept so onDestroy and onFoldChanged can destroy
     * it.
     */
    var captcha: Captcha? = null

    override fun enableFoldMonitor(): Boolean {
        return true
    }

    override fun createObserver() {
        sendCodeViewModel.showCaptchaLiveData.observe(this) { onShowCaptcha(it) }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) { onSendCodeSuccess(it) }
        authConfigViewModel.getAuthConfigSuccessLiveData.observe(this) { onAuthConfigLoaded(it) }

        // flowWithLifecycle pauses collection below STARTED. collectLatest cancels handling of an
        // older emission when a newer one arrives.
        lifecycleScope.launch {
            mViewModel.eventFlow.flowWithLifecycle(lifecycle).collectLatest {
                // Only list events replace the adapter content, and any other event type on this
                // flow is ignored here.
                if (it is List<*>) {
                    adapter.setList(it as MutableList<SyncDevicesResponse>)
                }
            }
        }
    }

    /**
     * 处理显示验证码事件
     */
    private fun onShowCaptcha(businessId: String) {
        showCaptcha(businessId)
    }

    /**
     * 处理发送验证码成功
     */
    private fun onSendCodeSuccess(value: String?) {
        val requestBean = sendCodeViewModel.signUpRequestBean
        // A null bean, or any type other than EMAIL, leads to the SMS verify page.
        when (requestBean?.sendCodeType) {
            SendCodeType.EMAIL -> {
                VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
            }

            else -> {
                VerifySmsCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
            }
        }
    }

    /**
     * 处理 KYC 配置 Loaded
     */
    private fun onAuthConfigLoaded(value: Pair<String, AuthConfigObjBean>?) {
        val validateType: Int? = value?.second?.validateType
        // validateType is stored on the bean before branching, so whichever page or send follows
        // carries it.
        sendCodeViewModel.signUpRequestBean?.validateType = validateType
        // Only the "modify-password" result is handled, and any other key or a null value does
        // nothing.
        when (value?.first) {
            "modify-password" -> {
                when (validateType) {
                    // Type 0 opens the KYC password page directly without sending a code. Type 2
                    // sends an SMS code, and every other value, including null, sends an email
                    // code.
                    0 -> {
                        ChangeLoginPwdKycActivity.start(
                            this, sendCodeViewModel.signUpRequestBean
                        )
                    }

                    2 -> {
                        sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                            VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC
                        sendCodeViewModel.signUpRequestBean?.businessCode =
                            BusinessCode.CHANGE_LOGIN_PWD
                        sendCodeViewModel.signUpRequestBean?.businessId =
                            BusinessIdUtil.businessId(BusinessCode.CHANGE_LOGIN_PWD)
                        sendPhoneCode()
                    }

                    else -> {
                        // 其他
                        sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType =
                            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC
                        sendCodeViewModel.signUpRequestBean?.businessCode =
                            BusinessCode.CHANGE_LOGIN_PWD
                        sendCodeViewModel.signUpRequestBean?.businessId =
                            BusinessIdUtil.businessId(BusinessCode.CHANGE_LOGIN_PWD)
                        sendEmailCode()
                    }
                }
            }
        }
    }

    private val authConfigViewModel by viewModels<AuthConfigViewModel>()

    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    override fun initView() {
        addLoadingObserve(authConfigViewModel, sendCodeViewModel)
        // Every handler writes through ?. on this bean, so without this assignment those writes
        // would be skipped silently.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()
        // Sets the prompt text in the accent color and routes clicks on it to
        // onChangePasswordClick.
        mBinding.tvPrompt.set(
            getString(com.quavalor.vau.language.R.string.change_your_account_password),
            ContextCompat.getColor(this, R.color.ce35728)
        ) {
            onChangePasswordClick()
        }
        val typeface = ResourcesCompat.getFont(this, com.torrovo.ui.R.font.intertight_regular)
        mBinding.tvPrompt.setTypeface(typeface)
        mBinding.rvDeviceHistory.layoutManager = WrapContentLinearLayoutManager(this)
        mBinding.rvDeviceHistory.adapter = adapter
        // Draws a 0.5 dp divider between rows, in a color taken from the theme attribute.
        mBinding.rvDeviceHistory.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils2.dp(0.5),
                color = ColorResolver.getColorFromAttr(this, R.attr.color_c1f1e1e1e_c1fffffff)
            )
        )
    }

    private fun onChangePasswordClick() {
        // Supervised-tier accounts fetch the auth config, and the result arrives in
        // onAuthConfigLoaded. Other accounts open the plain password page, log the click and close
        // this screen.
        if (SpManager.isSupervisedTier()) {
            authConfigViewModel.getAuthConfigApi("modify-password")
        } else {
            openActivity(ChangeLoginPwdActivity::class.java)
            AnalyticsTracker.logEvent("general_device_history_change_password_button_click")
            finish()
        }
    }

    /**
     * 验证码逻辑
     */
    private fun showCaptcha(businessId: String) {
        // The callback sends the code again with the same businessId plus the captcha token. A new
        // captcha replaces any previous reference without destroying it.
        captcha = CaptchaHelper.initWithCallback(
            this
        ) { token -> sendCodeAfterCaptcha(businessId, token) }
        captcha?.validate()
    }

    private fun sendCodeAfterCaptcha(businessId: String, token: String?) {
        // Chooses email or phone from the sendCodeType that sendEmailCode or sendPhoneCode set
        // before the first send.
        when (sendCodeViewModel.signUpRequestBean?.sendCodeType) {
            SendCodeType.EMAIL -> {
                sendCodeViewModel.sendEmailCodeApi(businessId, token)
            }

            else -> {
                sendCodeViewModel.sendPhoneCodeApi(businessId, token)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }


    override fun onFoldChanged(isOpen: Boolean) {
        // Destroys any shown captcha when the fold state changes, but the field keeps the
        // reference, so onDestroy calls destroy on it again.
        captcha?.destroy()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logEvent("general_device_history_page_view")

    }

    fun sendEmailCode() {
        // Reads the most recent auth config from the LiveData. The email falls back to the session
        // value when the config or its email is null.
        val authConfig = authConfigViewModel.getAuthConfigSuccessLiveData.value?.second
        sendCodeViewModel.signUpRequestBean?.email = authConfig?.email ?: UserSession.email()
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
        sendCodeViewModel.sendEmailCodeApi("1")
    }

    /**
     * 发送验证码
     */
    fun sendPhoneCode() {
        // Each phone field falls back to its own session value independently, so a config missing
        // only one field mixes the two sources.
        val authConfig = authConfigViewModel.getAuthConfigSuccessLiveData.value?.second
        sendCodeViewModel.signUpRequestBean?.countryCode =
            authConfig?.phoneCountryCode ?: UserSession.countryCode()
        sendCodeViewModel.signUpRequestBean?.countryNum =
            authConfig?.phoneCode ?: UserSession.countryNum()
        sendCodeViewModel.signUpRequestBean?.mobile = authConfig?.phone ?: UserSession.phone()
        // sendCodeAfterCaptcha relies on this type to retry through the phone API after a captcha.
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCodeViewModel.sendPhoneCodeApi("1")
    }
}
