/*
 * Runs the two-factor-authentication binding flow. A navigation host fragment shows each step,
 * while the activity reflects the view model's current page number in its title bar and step
 * indicator and routes back presses by that number. initSavedState copies the intent extras into
 * TFAViewModel and hands the same SignUpRequestBean object to SendCodeViewModel, so both view
 * models share it. Events from TFAViewModel drive forward navigation. SendCodeViewModel's LiveData
 * opens a captcha and, after a code is sent, the email-code screen. finish() is overridden to open
 * a follow-up screen, post EventBus refresh events or ask for confirmation, depending on the entry
 * source and the current page.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.viewmodel.TFAViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.ActivityTfaBindBinding
import unnamed.AnalyticsTracker
import unnamed.CaptchaManager
import unnamed.ClickDebouncer
import org.greenrobot.eventbus.EventBus
import unnamed.FeatureFlags
import unnamed.ThemeColorResolver
import unnamed.UserManager

class TFABindActivity: BaseMvvmActivity<ActivityTfaBindBinding, TFAViewModel>() {

    /**
     * Held so onDestroy can release it; showCaptcha replaces it on each run.
     */
    private var captcha: Captcha? = null

    /**
     * Looked up lazily on first navigation, after the layout holding R.id.fragment has been set.
     */
    private val navController by lazy {
        Navigation.findNavController(this, R.id.fragment)
    }

    /**
     * Used in updateMethodSelection: normalTint goes on the label of the step shown with the
     * selected image, and selectedTint on the other step's label.
     */
    private val normalTint: ColorStateList by lazy {
        ColorStateList.valueOf(
            ThemeColorResolver.getColor(
                this,
                R.attr.color_c1e1e1e_cebffffff
            )
        )
    }

    private val selectedTint: ColorStateList by lazy {
        ColorStateList.valueOf(
            ThemeColorResolver.getColor(
                this,
                R.attr.color_c731e1e1e_c61ffffff
            )
        )
    }

    /**
     * Activity-scoped and separate from the base TFAViewModel; it owns the captcha request and the
     * email-code sending.
     */
    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    // region Lifecycle
    override fun initSavedState(
        savedInstanceState: Bundle?,
    ) {
        // The entry source decides the analytics position, title-bar visibility and what finish()
        // does; it is null when the caller passed none.
        viewModel.pageFromLiveData.value = intent.getStringExtra("from_type")
        viewModel.pageType = "bind"
        // A missing extra becomes an empty bean, so both view models share one non-null object.
        viewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        if (viewModel.signUpRequestBean == null) {
            viewModel.signUpRequestBean = SignUpRequestBean()
        }
        // Same instance, so later changes such as sendCodeType in sendEmailCode are visible
        // through either view model.
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
        // The bound flag for the current user is written as soon as the screen is created, however
        // the flow later ends.
        SpManager.setUserTwoFaBinded(UserManager.userId(), true)
    }

    override fun initObservers() {
        super.initObservers()

        // Collection stops below RESUMED and restarts on resume, and collectLatest cancels the
        // handling of an older event when a newer one arrives. Tags other than "2" and "4" are
        // ignored.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest { event ->
                if (event is DataEvent<*>) {
                    val tag = event.tag
                    if (tag == "2") {
                        navController.navigate(R.id.action_global_bind_TFAVerifyFragment)
                    } else if (tag == "4") {
                        navController.navigate(R.id.action_global_bind_TFAResultFragment)
                    }
                }
            }
        }
        // A captcha request opens the captcha, and a successful send opens the email-code screen;
        // neither handler uses its payload string.
        sendCodeViewModel.showCaptchaLiveData.observe(this) { type ->
            onShowCaptchaRequested(type)
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) { data ->
            openVerifyEmailCode(data)
        }
    }

    override fun initListeners() {
        super.initListeners()
        // Every page change updates the title bar and the step indicator.
        viewModel.currentPageLiveData.observe(this) {
            updateUiForPage(it)
        }
        viewModel.getUserAccountDataApi()
    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel)
        // The title-bar back icon uses the same page routing as the system back key.
        mBinding.titleBar.setOnBackClick { this.onNextClicked() }
        mBinding.titleBar.setOnEndIconClick { this.openHelpCenter() }
        val bundle = Bundle()
        // Maps the entry source to an analytics position, e.g. "setting" logs Account_security;
        // unknown or null sources fall back to Log-in.
        val pageName = when (viewModel.pageFromLiveData.value) {
            "login", "telegram_login", "telegram_bind" -> "Log-in"
            "withdrawals" -> "Withdrawal"
            "setting" -> "Account_security"
            else -> "Log-in"
        }
        bundle.putString("Position", pageName)
        AnalyticsTracker.logEvent("profile_account_security_2FA_enable_page_view", bundle)
    }

    override fun initFinished() {
        // 系统返回键与标题栏返回按钮保持一致
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is registered enabled, so the default back handling does not run;
            // navigateByCurrentPage decides instead.
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    override fun finish() {
        // Login and Telegram entries open the account manager before closing. The page checks
        // below still run afterwards.
        if (viewModel.pageFromLiveData.value == "login") {
            // 跳转到 账户管理 页面
            openAccountManager()
        }
        // 如果pageFrom等于 "telegram_login" 或 "telegram_bind" 就跳转到 账户管理 页面
        if (viewModel.pageFromLiveData.value == "telegram_login" || viewModel.pageFromLiveData.value == "telegram_bind") {
            openAccountManager()
            EventBus.getDefault().post("refresh_personal_info_data")
        }

        // This branch has no return, so control goes on to the checks below after it finishes.
        if (viewModel.currentPageLiveData.value == 5) {
            if (viewModel.pageFromLiveData.value == "kyc_update_email") {
                EventBus.getDefault().post("notice_security_refresh")
            } else {
                // Success holds only when tfaBindResult exists and its code equals "V00000"; a
                // null result posts false.
                val isSuccess = viewModel.tfaBindResult?.code() == "V00000"
                EventBus.getDefault().post(DataEvent("tfa_bind_success", isSuccess))
                EventBus.getDefault().post("notice_security_refresh")
            }
            super.finish()
        }

        // Page 11 of a withdrawal-started flow asks for confirmation instead of closing. The
        // return keeps super.finish from running, so only the dialog's link closes the activity.
        if (viewModel.pageFromLiveData.value == "withdrawals" && viewModel.currentPageLiveData.value == 11) {
            CenterActionWithIconDialog.Builder(this)
                .setTitle(getString(R.string.are_you_sure_up_2fa))
                .setContent(getString(R.string.you_will_not_up_2fa))
                .setLinkVisible(true)
                .setButtonText(getString(R.string.setup_2fa))
                .setLinkText(getString(R.string.use_other_payment_method))
                .setOnLinkClick { finishFromDialog(it) }
                .build()
                .show()
            return
        }

        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any keyboard a step left open, then releases the captcha if one was created.
        KeyboardUtil.hideSoftInput(window)
        captcha?.destroy()
    }
    // endregion

    // region UI
    private fun updateUiForPage(pageType: Int?) {
        // Pages 11, 1 and 5 hide the step indicator; any other value, including null, shows it.
        mBinding.stepLayout.setVisibility(
            if (pageType == 11 || pageType == 1 || pageType == 5)
                View.GONE else View.VISIBLE
        )

        // The help icon starts visible only on pages 2 and 3. The branches below set it again for
        // 11, 1, 2, 4 and 5, so page 4 ends visible and page 3 keeps this setting.
        mBinding.titleBar.setEndIconVisible(pageType == 2 || pageType == 3)
        // Page 11 hides the title bar only for login and Telegram entries.
        if (pageType == 11) {
            mBinding.titleBar.setVisibility(
                if (viewModel.pageFromLiveData.value == "login" || viewModel.pageFromLiveData.value == "telegram_login" || viewModel.pageFromLiveData.value == "telegram_bind")
                    View.GONE else View.VISIBLE
            )
            mBinding.titleBar.setTitle(getString(R.string.two_factor_authentication))
            mBinding.titleBar.setEndIconVisible(false)
        } else if (pageType == 1) {
            mBinding.titleBar.setVisibility(View.VISIBLE)
            mBinding.titleBar.setTitle(getString(R.string.link_authenticator))
            mBinding.titleBar.setEndIconVisible(false)
        } else if (pageType == 2) {
            mBinding.titleBar.setVisibility(View.VISIBLE)
            mBinding.titleBar.setTitle(getString(R.string.enable_authenticator))
            mBinding.titleBar.setEndIconVisible(true)
            updateMethodSelection(true)
        } else if (pageType == 4) {
            mBinding.titleBar.setVisibility(View.VISIBLE)
            mBinding.titleBar.setTitle(getString(R.string.enable_authenticator))
            mBinding.titleBar.setEndIconVisible(true)
            updateMethodSelection(false)
        } else if (pageType == 5) {
            mBinding.titleBar.setVisibility(View.VISIBLE)
            mBinding.titleBar.setEndIconVisible(false)
            // The title depends on the result: when tfaBindResult reports isSuccess it uses the
            // 2FA title, otherwise, including a null result, the enable title.
            val isWdSuccess = viewModel.tfaBindResult?.isSuccess() == true
            val title = if (isWdSuccess) {
                getString(R.string.two_factor_authentication)
            } else {
                getString(R.string.enable_authenticator)
            }
            mBinding.titleBar.setTitle(title)
        }

        // Runs last, so it overrides the step-indicator visibility chosen above.
        if (SpManager.isSuperviseNumSpecial()) {
            mBinding.stepLayout.setVisibility(View.GONE)
        }
    }

    private fun onNextClicked() {
        navigateByCurrentPage()
    }

    private fun openHelpCenter() {
        launchActivity(HelpCenterActivity::class.java)
    }

    /**
     * Closes through the superclass to skip the overridden finish(), which on page 11 for
     * withdrawals would show this dialog again.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun finishFromDialog(sender: TextView) {
        super.finish()
    }
    // endregion

    // region Navigation helpers
    private fun handleBackPress() {
        navigateByCurrentPage()
    }

    /**
     * Each call launches on a new MainScope and runs the routing inside ClickDebouncer.debounce;
     * both callers ignore the returned Job. Pages 11 and 5 close, 1 and 2 go to fixed
     * destinations, and 4 calls navController.V(). Any other value, such as 3 or null, does
     * nothing.
     */
    private fun navigateByCurrentPage(): Job {
        return MainScope().launch {
            ClickDebouncer.debounce {
                val pageType = viewModel.currentPageLiveData.value
                if (pageType == 11 || pageType == 5) {
                    finish()
                } else if (pageType == 1) {
                    navController.navigate(R.id.action_global_TFABindPromptFragment)
                } else if (pageType == 2) {
                    navController.navigate(R.id.action_global_bind_TFALinkFragment)
                } else if (pageType == 4) {
                    navController.V()
                }
            }
        }
    }

    /**
     * Opens the account manager with is_from set to 1; FeatureFlags chooses which class is
     * launched.
     */
    internal fun openAccountManager() {
        val targetActivity = if (FeatureFlags.useNewAccountManager()) {
            AccountManagerActivity::class.java
        } else {
            cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
        }
        val intent = Bundle().apply {
            putInt("is_from", 1)
        }
        launchActivity(targetActivity, intent)
    }

    /**
     * true shows the password step as selected and the authenticator step as unselected, and false
     * swaps them; page 2 passes true and page 4 passes false.
     */
    private fun updateMethodSelection(isChoosePwd: Boolean) {
        if (isChoosePwd) {
            mBinding.ivPwdStep.setImageResource(ThemeColorResolver.getDrawableRes(this, R.attr.img2faPwdSelect))
            mBinding.tvPwdStep.setTextColor(normalTint)
            mBinding.ivAuthStep.setImageResource(ThemeColorResolver.getDrawableRes(this, R.attr.img2faUnselect))
            mBinding.tvAuthStep.setTextColor(selectedTint)
        } else {
            mBinding.ivPwdStep.setImageResource(ThemeColorResolver.getDrawableRes(this, R.attr.img2faPwdUnselect))
            mBinding.tvPwdStep.setTextColor(selectedTint)
            mBinding.ivAuthStep.setImageResource(ThemeColorResolver.getDrawableRes(this, R.attr.img2faSelect))
            mBinding.tvAuthStep.setTextColor(normalTint)
        }
    }
    private fun openVerifyEmailCode(@Suppress("UNUSED_PARAMETER") data: String) {
        // Passes the shared sign-up bean; the data string from the send result is not forwarded.
        VerifyEmailCodeActivity.start(this, viewModel.signUpRequestBean)
    }
    // endregion

    // region Captcha helpers
    private fun showCaptcha() {
        // After the captcha is passed, the callback receives its validate string and sends the
        // email code with it.
        captcha = CaptchaManager.createCaptcha(this) { validate ->
            sendEmailCode(validate)
        }
        captcha?.validate()
    }

    private fun onShowCaptchaRequested(@Suppress("UNUSED_PARAMETER") data: String) {
        showCaptcha()
    }

    private fun sendEmailCode(validate: String) {
        // 验证码校验成功后，传入validate
        val signRequest = sendCodeViewModel.signUpRequestBean
        // Marks the shared bean as an email send before the request; when the bean is null this is
        // skipped, but the request is still sent.
        signRequest?.sendCodeType = SendCodeType.EMAIL
        sendCodeViewModel.sendEmailCodeApi("27", validate)
    }
    // endregion

    companion object {
        /**
         * Entry point for callers: fromType and the optional bean become the extras that
         * initSavedState reads.
         */
        fun open(context: Context, fromType: String?, signUpRequestBean: SignUpRequestBean? = null) {
            val intent = Intent(context, TFABindActivity::class.java)
            intent.putExtra("from_type", fromType)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }
}
