/*
 * Runs the two-factor change flow on top of a navigation graph whose fragments share TFAViewModel.
 * The current page number from that view model sets the title, tab visibility and tab highlight.
 * Event tags from the same view model trigger navigation. A second, activity-scoped
 * SendCodeViewModel sends email or SMS codes; a captcha request from it is answered by a captcha
 * whose token resends the code, and a successful send opens the matching verification screen.
 * initSavedState must fill both view models' request bean before initData and the observers read
 * it, and every back action goes through launchPageCheck.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.profile.activity.twoFactorAuth.viewmodel.TFAViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import unnamed.ActivityTfaChangeBinding
import unnamed.CaptchaManager
import unnamed.ClickDebouncer
import org.greenrobot.eventbus.EventBus
import unnamed.StringUtils2
import unnamed.ThemeColorResolver

class TFAChangeActivity : BaseMvvmActivity<ActivityTfaChangeBinding, TFAViewModel>() {
    /**
     * Lazy because the nav host view exists only once the layout is inflated, so it is resolved on
     * first use.
     */
    private val navController by lazy {
        findNavController(R.id.changeNav)
    }

    /**
     * Text colours come from theme attributes so the tabs follow the active theme; lazy because
     * the theme must be applied before resolving.
     */
    private val selectedTextColor by lazy {
        ColorStateList.valueOf(
            ThemeColorResolver.resolveColor(this, R.attr.color_c1e1e1e_cebffffff)
        )
    }
    private val unselectedTextColor by lazy {
        ColorStateList.valueOf(
            ThemeColorResolver.resolveColor(this, R.attr.color_c731e1e1e_c61ffffff)
        )
    }

    /**
     * Phone and email icon pairs exist because the OTP tab's icon depends on verificationType;
     * getSelectedVerificationIcon and getUnselectedVerificationIcon choose between them.
     */
    val phoneOtpSelectedIcon by lazy {
        ThemeColorResolver.resolveResourceId(this, R.attr.img2faPhoneOtpSelect)
    }
    val phoneOtpUnselectedIcon by lazy {
        ThemeColorResolver.resolveResourceId(this, R.attr.img2faPhoneOtpUnselect)
    }

    val emailOtpSelectedIcon by lazy {
        ThemeColorResolver.resolveResourceId(this, R.attr.img2faEmailOtpSelect)
    }
    val emailOtpUnselectedIcon by lazy {
        ThemeColorResolver.resolveResourceId(this, R.attr.img2faEmailOtpUnselect)
    }
    val unselectedIcon by lazy {
        ThemeColorResolver.resolveResourceId(this, R.attr.img2faUnselect)
    }
    val selectedIcon by lazy {
        ThemeColorResolver.resolveResourceId(this, R.attr.img2faSelect)
    }

    /**
     * Scoped to this activity, separate from TFAViewModel, and used for sending codes and handling
     * captcha.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    /**
     * Held so onDestroy can release it; each validateCaptcha call replaces it.
     */
    var captcha: Captcha? = null

    /**
     * The callback is always enabled, so the default back behaviour is replaced by
     * launchPageCheck.
     */
    override fun initFinished() {
        onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    launchPageCheck()
                }
            })
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // The extra may be missing, leaving the bean null; every later access uses safe calls.
        viewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        // Both view models hold the same object, so fields written through sendCodeViewModel, such
        // as validateType or email, are also seen through viewModel.signUpRequestBean.
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
        viewModel.pageType = "change"
        viewModel.tCode = StringUtils2.ifNull(intent.getStringExtra("tCode"))
    }

    override fun initObservers() {
        super.initObservers()
        // The tab row is hidden on pages 1 and 5, and the help icon is shown only on pages 3 and
        // 4. For example, page 3 shows the tabs with the OTP tab highlighted, while page 4
        // highlights the authenticator tab.
        viewModel.currentPageLiveData.observe(this) { type ->
            binding.tabLayout.setVisibility(if (type != 1 && type != 5) View.VISIBLE else View.GONE)
            binding.titleBar.setEndIconVisible(type == 4 || type == 3)
            when (type) {
                1 -> {
                    binding.titleBar.setTitleText(getString(R.string.change_new_authentication))
                }

                3 -> {
                    binding.titleBar.setTitleText(getString(R.string.change_new_authentication))
                    updateTabs(true)
                }

                4 -> {
                    binding.titleBar.setTitleText(getString(R.string.change_new_authentication))
                    updateTabs(false)
                }

                5 -> {
                    binding.titleBar.setVisibility(View.VISIBLE)
                    // A null result counts as not successful and gets the enable-authenticator
                    // title.
                    if (viewModel.tfaChangeResult?.isSuccess() == true) {
                        binding.titleBar.setTitleText(getString(R.string.two_factor_authentication))
                    } else {
                        binding.titleBar.setTitleText(getString(R.string.enable_authenticator))
                    }
                }
            }
            // Runs after the when block, so on any page it overrides the tab visibility set above.
            if (SpManager.isSuperviseNumSpecial()) {
                binding.tabLayout.setVisibility(View.GONE)
            }
        }
        lifecycleScope.launch {
            // Events are collected only while the activity is resumed; collectLatest drops
            // unfinished handling of an older event when a newer one arrives.
            viewModel.eventFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest { event ->
                when (event) {
                    is DataEvent -> {
                        when (event.tag) {
                            "1" -> {
                                // When verificationType is 1, the OTP tab is relabelled as email
                                // OTP before the OTP page opens.
                                if (viewModel.verificationType == 1) {
                                    binding.tvOtp.text = getString(R.string.email_otp)
                                }
                                navController.navigate(R.id.action_global_otp)
                            }

                            "4" -> {
                                navController.navigate(R.id.action_global_change_result)
                            }

                            "3" -> {
                                navController.navigate(R.id.action_global_change_verify)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }
        // 观察 Activity 专属的 SendCodeViewModel
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            // The emitted value is the page code, which the captcha callback reuses when
            // resending.
            validateCaptcha(it)
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            // Only EMAIL opens the email screen; any other value, including a null bean, opens the
            // SMS screen.
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                VerifyEmailCodeActivity.open(this, sendCodeViewModel.signUpRequestBean)
            } else {
                VerifySmsCodeActivity.open(this, sendCodeViewModel.signUpRequestBean)
            }
        }
        // The pair's first element is the auth config and the second is the operation key; only
        // "modify-auth-2fa" is acted on.
        viewModel.getAuthConfigSuccessLiveData.observe(this) {
            val authConfigObjBean = it?.first
            // Stored before branching so the verification screens opened later can read it from
            // the shared bean.
            sendCodeViewModel.signUpRequestBean?.validateType = authConfigObjBean?.validateType
            when (it?.second) {
                "modify-auth-2fa" -> {
                    when (authConfigObjBean?.validateType) {
                        // validateType 0 needs no code and goes straight to the verify page. A
                        // value of 2 sends an SMS code, and any other value, including null, sends
                        // an email code.
                        0 -> navController.navigate(R.id.action_global_change_verify)
                        2 -> {
                            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                                VerifySmsCodeActivity.VerifySmsCodeType.CHANGE_TOTP
                            sendSmsOtp("18")
                        }

                        else -> {
                            sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType =
                                VerifyEmailCodeActivity.VerifyEmailCodeType.CHANGE_TOTP
                            sendEmailOtp("18")
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun initData() {
        // The loading indicator also follows sendCodeViewModel's requests, not only the main view
        // model's.
        observeLoadingChanges(sendCodeViewModel)
        binding.titleBar.setStartBackIconClickListener {
            launchPageCheck()
        }
        binding.titleBar.setEndIconClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }
        // When returning from KYC OTP with either code type set to CHANGE_TOTP, the flow jumps
        // straight to the verify page.
        if (viewModel.signUpRequestBean?.fromPage == "from_page_kyc_otp") {
            if (viewModel.signUpRequestBean?.verifySmsCodeType == VerifySmsCodeActivity.VerifySmsCodeType.CHANGE_TOTP
                || viewModel.signUpRequestBean?.verifyEmailCodeType == VerifyEmailCodeActivity.VerifyEmailCodeType.CHANGE_TOTP
            ) {
                navController.navigate(R.id.action_global_change_verify)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard left open by the flow's input pages.
        KeyboardUtil.hideSoftInput(window)
        // Releases the captcha created by the last validateCaptcha call, if any.
        captcha?.destroy()
    }

    override fun initListeners() {
        super.initListeners()
        // The KYC path skips the account fetch because initData already navigates it.
        if (viewModel.signUpRequestBean?.fromPage != "from_page_kyc_otp") {
            viewModel.getUserAccountDataApi()
        }
    }

    /**
     * A verificationType of 1 selects email icons; any other value selects phone icons.
     */
    fun getSelectedVerificationIcon(): Int {
        return if (viewModel.verificationType != 1) phoneOtpSelectedIcon else emailOtpSelectedIcon
    }

    fun getUnselectedVerificationIcon(): Int {
        return if (viewModel.verificationType != 1) phoneOtpUnselectedIcon else emailOtpUnselectedIcon
    }

    /**
     * Shared by the system back press and the title-bar back icon. Each call launches in a new
     * MainScope, and ClickDebouncer wraps the page check. Pages not listed below, such as null or
     * 2, do nothing.
     */
    private fun launchPageCheck(): Job {
        return MainScope().launch {
            ClickDebouncer.debounce {
                val type = viewModel.currentPageLiveData.value
                when (type) {
                    // Pages 1 and 5 leave the whole two-factor flow. Three activities go to
                    // removeActivity and the rest, including this one, to finishActivity, and then
                    // a refresh notice is posted for listeners.
                    1, 5 -> {
                        ActivityStack.getInstance().removeActivity(TFAChangePromptActivity::class.java)
                        ActivityStack.getInstance().removeActivity(TFAResetActivity::class.java)
                        ActivityStack.getInstance().removeActivity(TFASettingActivity::class.java)
                        ActivityStack.getInstance().finishActivity(TFABindActivity::class.java)
                        ActivityStack.getInstance().finishActivity(TFAChangeActivity::class.java)
                        ActivityStack.getInstance().finishActivity(TFAVerifyActivity::class.java)
                        ActivityStack.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
                        ActivityStack.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
                        EventBus.getDefault()
                            .post("notice_security_refresh")
                    }

                    3 -> {
                        // On page 3, back moves to the change-link destination instead of closing.
                        navController.navigate(R.id.action_global_change_link)
                    }

                    4 -> {
                        // Page 4 closes the activity when reached from KYC OTP; otherwise it
                        // returns to the OTP page.
                        if (viewModel.signUpRequestBean?.fromPage == "from_page_kyc_otp") {
                            finish()
                        } else {
                            navController.navigate(R.id.action_global_otp)
                        }
                    }
                }
            }
        }
    }

    /**
     * AUTH_TYPE_SMS = 2; //sms
     */
    private fun sendEmailOtp(operationCode: String) {
        // Reads the latest auth config; if it is absent, the email is set to null.
        val authConfigObjBean = viewModel.getAuthConfigSuccessLiveData.value?.first
        sendCodeViewModel.signUpRequestBean?.email = authConfigObjBean?.email
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
        sendCodeViewModel.sendEmailCodeApi(operationCode)
    }

    /**
     * Copies the phone country code, code and number from the latest auth config before sending.
     */
    private fun sendSmsOtp(operationCode: String) {
        val authConfigObjBean = viewModel.getAuthConfigSuccessLiveData.value?.first
        sendCodeViewModel.signUpRequestBean?.countryCode = authConfigObjBean?.phoneCountryCode
        sendCodeViewModel.signUpRequestBean?.countryNum = authConfigObjBean?.phoneCode
        sendCodeViewModel.signUpRequestBean?.mobile = authConfigObjBean?.phone
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCodeViewModel.sendPhoneCodeApi(operationCode)
    }

    /**
     * true highlights the OTP tab and false highlights the authenticator tab, so exactly one tab
     * is shown as selected.
     */
    private fun updateTabs(isFristTab: Boolean) {
        if (isFristTab) {
            binding.ivOtp.setImageResource(getSelectedVerificationIcon())
            binding.tvOtp.setTextColor(selectedTextColor)
            binding.ivAuthenticator.setImageResource(unselectedIcon)
            binding.tvAuthenticator.setTextColor(unselectedTextColor)
        } else {
            binding.ivOtp.setImageResource(getUnselectedVerificationIcon())
            binding.tvOtp.setTextColor(unselectedTextColor)
            binding.ivAuthenticator.setImageResource(selectedIcon)
            binding.tvAuthenticator.setTextColor(selectedTextColor)
        }
    }
    /**
     * 验证易盾
     */
    private fun validateCaptcha(pageCode: String?) {
        // The callback receives the captcha's validate value and resends to the same page code,
        // with sendCodeType choosing email or phone just as the success observer does.
        captcha = CaptchaManager.getCaptcha(this) { validate ->
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                sendCodeViewModel.sendEmailCodeApi(pageCode, validate)
            } else {
                sendCodeViewModel.sendPhoneCodeApi(pageCode, validate)
            }
        }
        // Starts the challenge immediately after the captcha is created.
        captcha?.validate()
    }

    companion object {
        /**
         * The extra keys must match those read in initSavedState.
         */
        fun open(context: Context, tCode: String?, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, TFAChangeActivity::class.java)
            intent.putExtra("tCode", tCode)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }
}
