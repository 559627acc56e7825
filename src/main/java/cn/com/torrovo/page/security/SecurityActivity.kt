/*
 * Drives the account security settings screen: it draws a security level and per-item binding
 * status, and routes each row tap to a settings, binding or verification flow. Data reaches the
 * screen two ways: a profile LiveData that fills the email and phone rows, and a DataEvent flow
 * that handleDataEvent dispatches by tag. Sensitive changes first ask authConfigViewModel how to
 * verify for an action key, and onAuthConfigLoaded then fills sendCodeViewModel's shared
 * SignUpRequestBean. It then either opens a screen or sends a code, which may detour through a
 * captcha before opening the email or SMS verify screen. That one mutable request bean is written
 * by click handlers just before each navigation, so it must be created in initSavedState before
 * any tap.
 */
package cn.com.torrovo.page.security

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.popup.BottomLoginDetailsDialog
import cn.com.torrovo.data.account.AccountObjBean
import cn.com.torrovo.data.account.SecurityStatusData
import cn.com.torrovo.data.init.BasicMyProfileObj
import cn.com.torrovo.data.init.CollectDataObj
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.setting.activity.DeviceHistoryActivity
import cn.com.torrovo.page.setting.activity.SecurityCodeSettingActivity
import cn.com.torrovo.profile.activity.changeLoginPWD.ChangeLoginPwdActivity
import cn.com.torrovo.profile.activity.fundspwd.ChangeFundsPwdActivity
import cn.com.torrovo.profile.activity.fundspwd.SetFundsPwdAsicActivity
import cn.com.torrovo.profile.activity.kycLink.BindEmailKycActivity
import cn.com.torrovo.profile.activity.kycLink.BindPhoneKycActivity
import cn.com.torrovo.profile.activity.kycLink.ChangeLoginPwdKycActivity
import cn.com.torrovo.profile.activity.kycLink.UpdatePhoneKycActivity
import com.quavalor.vau.user.passkey.PasskeySettingActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFASettingActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFAVerifyActivity
import cn.com.torrovo.util.KycVerifyHelper
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountAdapter
import unnamed.AccountItem
import unnamed.AnalyticsTracker
import unnamed.Analytics
import unnamed.CaptchaManager
import unnamed.ClickDebouncer
import unnamed.DensityUtil
import org.greenrobot.eventbus.EventBus
import unnamed.StringUtils2
import unnamed.SubscribeEvent
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.UserManager
import com.quavalor.vau.home.databinding.ActivitySecurityBinding
import unnamed.PopupHelper.PopupBuilder
import com.quavalor.vau.user.security.AuthConfigViewModel
import com.quavalor.vau.home.page.security.SecurityStatusDialog

/**
 * binding and viewModel are not declared in this class and come from the generic base, typed by
 * the two parameters here.
 */
class SecurityActivity : BaseMvvmActivity<ActivitySecurityBinding, SecurityViewModel>() {

    /**
     * One adapter instance is shared by the login details dialog and showAccountList, so lists
     * pushed by account-list events reach the dialog.
     */
    private val accountAdapter by lazy { createAccountAdapter() }

    /**
     * Filled from the "is_from" extra; finish compares it with "main" to decide whether to post a
     * sync notice.
     */
    private var fromPage: String = ""
    /**
     * Holds only the most recent captcha; each startCaptchaValidation replaces it and onDestroy
     * destroys whichever one is current.
     */
    private var captcha: Captcha? = null

    /**
     * Cached drawable ids for the status and arrow icons that updateSecurityStatus and
     * updateLockState swap on the rows.
     */
    private val tickIconRes by lazy { provideTickIcon() }
    private val infoIconRes by lazy { provideInfoIcon() }
    private val lockIconRes by lazy { provideLockIcon() }
    private val arrowIconRes by lazy { provideArrowIcon() }
    /**
     * Resolved from this activity's theme attributes on first use, so the lookup runs once the
     * activity exists rather than at construction.
     */
    private val lightTextColor by lazy { provideLightTextColor() }
    private val darkTextColor by lazy { provideDarkTextColor() }

    /**
     * Both extra view models are scoped to this activity, so their LiveData and the request bean
     * survive configuration changes together with it.
     */
    private val authConfigViewModel: AuthConfigViewModel by viewModels()
    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    /**
     * Built on the first Login Details tap; its send and load callbacks call back into
     * onSendAccountEmail and onQueryAccountList.
     */
    private val loginDetailsDialog: BottomLoginDetailsDialog by lazy {
        createLoginDetailsDialog()
    }

    /**
     * Every row tap goes through ClickDebouncer so quick double taps do not open two screens; the
     * collect-data switch uses its own state listener instead.
     */
    override fun initFinished() {
        super.initFinished()

        ClickDebouncer.setOnDebounceClick(binding.itemPasskey) {
            onPasskeyClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemTwoFactor) {
            onTwoFactorClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemPhone) {
            onPhoneClicked(it)
        }

        // Non-KYC accounts never see the email row, and onEmailClicked also returns early for
        // them.
        binding.itemEmail.isVisible = viewModel.isKycAccount
        ClickDebouncer.setOnDebounceClick(binding.itemEmail) {
            onEmailClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemLoginPassword) {
            onLoginPwdClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemFundsPassword) {
            onFundsPwdClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemSecurityCode) {
            onSecurityCodeClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemLoginDetails) {
            onLoginDetailsClicked(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.itemDeviceHistory) {
            onDeviceHistoryClicked(it)
        }

        // Each state change both updates the local analytics flag and calls the server, so the two
        // are set together.
        binding.switchCollectData.setStateChangeListener {
            onCollectDataSwitched(it)
        }
        ClickDebouncer.setOnDebounceClick(binding.viewSecurityStatus) {
            onSecurityStatusClicked(it)
        }
    }

    /**
     * Reads the launch extras and prepares the shared request bean before observers or clicks can
     * use it.
     */
    override fun initSavedState(savedInstanceState: Bundle?) {
        fromPage = StringUtils2.ifNull(intent.extras?.getString("is_from", ""))
        // A present "TwoFactorStatus" key seeds the status and draws the level immediately; a key
        // holding null still calls updateSecurityStatus with null, which draws the weak state.
        val isContainTwoFactorStatus = intent.extras?.containsKey("TwoFactorStatus") == true
        if (isContainTwoFactorStatus) {
            viewModel.securityStatusData = intent.extras?.getParcelable("TwoFactorStatus")
            updateSecurityStatus(viewModel.securityStatusData)
        }

        // Every later write to this bean uses safe calls, so without this fresh instance all of
        // them would be skipped silently.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()

        observeLoadingChanges(authConfigViewModel, sendCodeViewModel)
    }

    override fun isEventBusEnabled(): Boolean = true

    /**
     * Always returns result code 4; the "sync_security_level" string is posted only when the
     * screen was opened with is_from "main", and before super.finish.
     */
    override fun finish() {
        setResult(4)
        if (fromPage == "main") {
            // 发送EventBus通知
            EventBus.getDefault().post("sync_security_level")
        }
        super.finish()
    }

    /**
     * The profile LiveData feeds showBindingStatus through onBasicProfileChanged. Events are
     * collected only while the screen is resumed, and collectLatest cancels any unfinished
     * handling of an older event when a newer one arrives.
     */
    override fun initObservers() {
        super.initObservers()

        viewModel.basicMyProfileObjLiveData.observe(this, ::onBasicProfileChanged)
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).collectLatest {
                handleDataEvent(it)
            }
        }

        // These three observers form the verification chain: captcha request, code sent, and auth
        // config result for an action key.
        sendCodeViewModel.showCaptchaLiveData.observe(this, ::forwardCaptcha)
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this, ::forwardSendCodeSuccess)
        authConfigViewModel.getAuthConfigSuccessLiveData.observe(this, ::onAuthConfigLoaded)
    }

    /**
     * KYC accounts show the phone row as "mobile number", others as "update mobile number";
     * updateLockState then draws the passkey row from the current lock rule.
     */
    override fun initData() {
        binding.tvSecurityLevelTitle.text = getString(R.string.security_level) + " : "

        if (viewModel.isKycAccount) {
            binding.itemPhone.setTitleStr(getString(R.string.mobile_number))
        } else {
            binding.itemPhone.setTitleStr(getString(R.string.update_mobile_number))
        }
        updateLockState()
    }

    /**
     * Closing the KYC web page may change the KYC level, so the passkey lock is redrawn and all
     * screen data is requested again.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onDataEvent(data: DataEvent) {
        if (data.tag == "html_kyc_close") {
            updateLockState()
            viewModel.requestData()
        }
    }

    /**
     * Releases the last captcha created by startCaptchaValidation.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 取消Eventbus注册
        EventBus.getDefault().unregister(this)
        captcha?.destroy()
    }

    /**
     * Only the two refresh tags trigger a reload; any other tag is ignored.
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    override fun onMsgEvent(tag: String) {
        when (tag) {
            "notice_security_refresh", "network_available" -> viewModel.requestData()
        }
    }

    /**
     * These providers return fixed drawable ids; the lazy fields above cache them.
     */
    private fun provideArrowIcon(): Int {
        return R.drawable.draw_bitmap2_arrow_end10x10_c1e1e1e_cebffffff
    }

    private fun provideTickIcon(): Int {
        return R.drawable.icon2_cb_tick_circle_c15b374
    }

    private fun provideInfoIcon(): Int {
        return R.drawable.draw_bitmap2_info_2_16x16_c1e1e1e_cebffffff
    }

    private fun provideLockIcon(): Int {
        return R.drawable.draw_bitmap_img_source_lock_ca61e1e1e_c99ffffff
    }

    /**
     * Both colors come from theme attributes, so they follow the active light or dark theme.
     */
    private fun provideLightTextColor(): Int {
        return ThemeColorResolver.getAttrColor(this, R.attr.color_ca61e1e1e_c99ffffff)
    }

    private fun provideDarkTextColor(): Int {
        return ThemeColorResolver.getAttrColor(this, R.attr.color_c1e1e1e_cebffffff)
    }

    private fun createAccountAdapter(): AccountAdapter {
        return AccountAdapter()
    }

    private fun createLoginDetailsDialog(): BottomLoginDetailsDialog {
        return BottomLoginDetailsDialog.Builder(this)
            .setAdapter(accountAdapter)
            .setOnSendListener { onSendAccountEmail(it) }
            .setOnLoadListener { onQueryAccountList() }
            .build()
    }

    /**
     * Besides the label, this title is the state onFundsPwdClicked reads: it compares the text
     * with set_funds_password to choose between the set and change flows.
     */
    private fun updateFundsPwdTitle(type: Boolean) {
        // true : change funds password; false : set funds password
        if (type) {
            binding.itemFundsPassword.setTitleStr(getString(R.string.change_funds_password))
        } else {
            binding.itemFundsPassword.setTitleStr(getString(R.string.set_funds_password))
        }
    }

    /**
     * Counts three flags: passkey, 2FA, and a non-zero stored security code status read from
     * SpManager rather than from data. For example, passkey on, 2FA on and stored status 0 gives a
     * count of 2, so the level shows "fair".
     */
    private fun updateSecurityStatus(data: SecurityStatusData.Obj?) {
        if (data != null) {
            val isBind2FA = data.twoFactorUser == true
            val isPasskey = data.passKeyStatus == true
            val isBindFundsPwd = SpManager.getSecurityCodeStatus(0) != 0

            val securityLevels = listOf(isPasskey, isBind2FA, isBindFundsPwd)
            val highLevelCount = securityLevels.filter { it }.size

            when (highLevelCount) {
                3 -> {
                    binding.tvSecurityLevel.text = getString(R.string.strong)
                    binding.tvSecurityLevel.setTextColor(getColor(R.color.c00c79c))
                }
                2 -> {
                    binding.tvSecurityLevel.text = getString(R.string.fair)
                    binding.tvSecurityLevel.setTextColor(getColor(R.color.cff8e5c))
                }
                else -> {
                    binding.tvSecurityLevel.text = getString(R.string.weak)
                    binding.tvSecurityLevel.setTextColor(getColor(R.color.cf44040))
                }
            }

            // The status view is made visible only when data exists; the null branch leaves its
            // visibility and the passkey icon as they were.
            binding.viewSecurityStatus.isVisible = true
            binding.itemTwoFactor.setRightStatusResource(if (isBind2FA) tickIconRes else infoIconRes)
            binding.itemSecurityCode.setRightStatusResource(if (isBindFundsPwd) tickIconRes else infoIconRes)
            // The stored security code status drives the security code row's icon, while
            // twoFactorUser and passKeyStatus drive the other two rows.
            binding.itemPasskey.setRightStatusResource(if (isPasskey) tickIconRes else infoIconRes)
        } else {
            binding.tvSecurityLevel.text = getString(R.string.weak)
            binding.tvSecurityLevel.setTextColor(getColor(R.color.cf44040))
            binding.itemTwoFactor.setRightStatusResource(infoIconRes)
            binding.itemSecurityCode.setRightStatusResource(infoIconRes)
        }

        // Runs on both branches so the passkey status icon stays hidden whenever updateLockState
        // shows the lock.
        binding.itemPasskey.setRightStatusVisible(!viewModel.needShowLock())
    }

    /**
     * The layout and tip are shown only when display is true. Any non-null data still sets the
     * switch and analytics from currentSwitch, with a missing value counting as on.
     */
    private fun showCollectDataSwitch(data: CollectDataObj?) {
        binding.layoutCollectData.isVisible = data?.display == true
        binding.tvCollectDataTip.isVisible = data?.display == true

        if (data != null) {
            binding.tvCollectDataTip.text = getString(R.string.x_app_will_our_marketing_purposes, getString(R.string.app_name))
            binding.switchCollectData.setState(StringUtils2.orDefault(data.currentSwitch, true))
            Analytics.setCollectDataEnabled(StringUtils2.orDefault(data.currentSwitch, true))
        }
    }

    /**
     * When isShow is not true the row is hidden but the adapter keeps its previous list.
     */
    private fun showAccountList(data: AccountObjBean.AccountListBean?) {
        if (data?.isShow == true) {
            accountAdapter.setList(data?.accountList)
            binding.itemLoginDetails.isVisible = true
        } else {
            binding.itemLoginDetails.isVisible = false
        }
    }

    /**
     * A failed send does nothing here. A successful one dismisses the login details dialog first,
     * so the confirmation is not stacked over it.
     */
    private fun showEmailSentDialog(isSuccess: Boolean) {
        if (!isSuccess) return
        loginDetailsDialog.dismiss()
        val successPrompt = getString(R.string.send_email_success_prompt) + "  "
        val spannableString = SpannableString(successPrompt + UserManager.getEmail())
        // The underline starts after the prompt plus two spaces: a 20-character prompt becomes 22
        // characters, so the span runs from index 22 to the end and covers only the email address.
        spannableString.setSpan(
            UnderlineSpan(),
            successPrompt.length, spannableString.length,
            0
        )
        CenterActionWithIconDialog.Builder(this)
            .setLottieIcon(R.raw.lottie_dialog_ok)
            .setTitle(getString(R.string.successfully_sent))
            .setContent(spannableString)
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    /**
     * Status 2 shows the address as plain text, 1 shows "not verified" and any other value,
     * including null, shows "not linked"; both of the last two are tinted with the same color
     * span.
     */
    private fun showBindingStatus(data: BasicMyProfileObj) {
        when (data.emailStatus) {
            // verified
            2 -> {
                binding.itemEmail.setDetailStr(StringUtils2.ifNull(data.emailAddress))
            }

            1 -> {
                val email = SpannableStringBuilder()
                val color = ContextCompat.getColor(this, R.color.ce35728)
                val foregroundColorSpan = ForegroundColorSpan(color)
                val startIndex = email.length
                email.append(getString(R.string.not_verified))
                val endIndex = email.length
                // The builder is empty before the append, so the span covers exactly the appended
                // label from 0 to its length; SpannedString then freezes it before it is handed to
                // the row.
                email.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val emailSpanned = SpannedString(email)
                binding.itemEmail.setDetailStr(emailSpanned)
            }

            else -> {
                val email = SpannableStringBuilder()
                val color = ContextCompat.getColor(this, R.color.ce35728)
                val foregroundColorSpan = ForegroundColorSpan(color)
                val startIndex = email.length
                email.append(getString(R.string.not_linked))
                val endIndex = email.length
                email.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val emailSpanned = SpannedString(email)
                binding.itemEmail.setDetailStr(emailSpanned)
            }
        }

        // Phone rows follow the same 2, 1, other split as email, but the verified case writes a
        // detail only for KYC accounts and leaves it untouched otherwise.
        when (data.phoneStatus) {
            // verified
            2 -> {
                if (viewModel.isKycAccount) {
                    val phone = data.phone
                    // The country code is prefixed only when the stored number lacks a leading
                    // "+": phone "5551234" with phoneCode "61" shows "+615551234", while
                    // "+615551234" is shown as is.
                    val prefix =
                        if (phone != null && !phone.startsWith("+")) "+" + data.phoneCode
                        else ""
                    val mobile = StringUtils2.ifNull(data.phone)
                    binding.itemPhone.setDetailStr(prefix + mobile)
                }
            }

            1 -> {
                val phone = SpannableStringBuilder()
                val color = ContextCompat.getColor(this, R.color.ce35728)
                val foregroundColorSpan = ForegroundColorSpan(color)
                val startIndex = phone.length
                phone.append(getString(R.string.not_verified))
                val endIndex = phone.length
                phone.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val phoneSpanned = SpannedString(phone)
                binding.itemPhone.setDetailStr(phoneSpanned)
            }

            else -> {
                val mobile = SpannableStringBuilder()
                val color = ContextCompat.getColor(this, R.color.ce35728)
                val foregroundColorSpan = ForegroundColorSpan(color)
                val startIndex = mobile.length
                mobile.append(getString(R.string.not_linked))
                val endIndex = mobile.length
                mobile.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                val mobileSpanned = SpannedString(mobile)
                binding.itemPhone.setDetailStr(mobileSpanned)
            }
        }
    }

    /**
     * Locked: a 12dp lock icon, lighter title and hidden status icon. Unlocked: arrow at
     * wrap-content width and 10dp height with the status icon visible. updateSecurityStatus
     * repeats the status-visibility rule, so the two must stay in step.
     */
    private fun updateLockState() {
        if (viewModel.needShowLock()) {
            binding.itemPasskey.setRightArrowResource(lockIconRes)
            binding.itemPasskey.setTitleColor(lightTextColor)
            binding.itemPasskey.setRightStatusVisible(false)
            binding.itemPasskey.setRightArrowSize(
                DensityUtil.dp2px(12).toInt(),
                DensityUtil.dp2px(12).toInt(),
            )
        } else {
            binding.itemPasskey.setRightStatusVisible(true)
            binding.itemPasskey.setRightArrowResource(arrowIconRes)
            binding.itemPasskey.setTitleColor(darkTextColor)
            binding.itemPasskey.setRightArrowSize(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dp2px(10).toInt()
            )
        }
    }

    /**
     * Non-DataEvent values are ignored. The two EVENT_CLICK tags carry the KYC level fetched by
     * userQueryUserLevelApi after a click found the level unknown, so they finish that click's
     * flow.
     */
    private fun handleDataEvent(v: Any) {
        val data = v as? DataEvent ?: return
        when (data.tag) {
            "EVENT_CLICK_FUNDS_PASSWORD" -> {
                // A missing or non-Int level counts as 0 and sends the user to KYC verification
                // instead.
                if ((data.data as? Int ?: 0) >= 1) {
                    authConfigViewModel.getAuthConfigApi("add-fund-code")
                } else {
                    KycVerifyHelper.openKycVerify(
                        this,
                        mapOf("code" to "1")
                    )
                }
            }
            "EVENT_CLICK_PASSKEY" -> {
                if ((data.data as? Int ?: 0) >= 1) {
                    navigateTo(PasskeySettingActivity::class.java)
                } else {
                    KycVerifyHelper.openKycVerify(
                        this,
                        mapOf("code" to "1")
                    )
                }
            }
            "event_fund_pwd" -> updateFundsPwdTitle(data.data == "YES")
            "event_collect_data_display" -> showCollectDataSwitch(data.data as? CollectDataObj)
            "event_get_email_list" -> showAccountList(data.data as? AccountObjBean.AccountListBean)
            "event_send_email_result" -> showEmailSentDialog(data.data == true)
            "event_two_factor_status" -> updateSecurityStatus(data.data as? SecurityStatusData.Obj)
        }
    }

    /**
     * A null profile is ignored, so rows keep their last drawn status.
     */
    private fun onBasicProfileChanged(data: BasicMyProfileObj?) {
        data ?: return
        showBindingStatus(data)
    }

    // 打开验证码
    private fun forwardCaptcha(type: String) {
        // The type string is kept so that the code resend after the captcha uses the same type as
        // the first request.
        startCaptchaValidation(type)
    }

    // 发送邮箱/短信验证码回调
    private fun forwardSendCodeSuccess(type: String) {
        // 邮箱
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            VerifyEmailCodeActivity.open(this, sendCodeViewModel.signUpRequestBean)
            return
        }
        // 手机
        VerifySmsCodeActivity.open(this, sendCodeViewModel.signUpRequestBean)
    }

    /**
     * config.first is the action key that was passed to getAuthConfigApi. The returned
     * validateType is copied into the request bean before branching, so every later screen sees
     * it; unknown keys stop after that copy.
     */
    private fun onAuthConfigLoaded(config: Pair<String, AuthConfigObjBean?>?) {
        val data = config?.second
        val authPath = data?.validateType
        sendCodeViewModel.signUpRequestBean?.validateType = authPath

        // The pair itself must be non-null here; only its second element may be null.
        when (config!!.first) {
            "modify-email" -> {
                sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC
                sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                sendCodeViewModel.signUpRequestBean?.email = data?.email
                // 验证TFA
                if (data?.totpBindStatus == 1) {
                    TFAVerifyActivity.open(
                        this,
                        actionType = "kyc_update_email",
                        signUpRequestBean = sendCodeViewModel.signUpRequestBean,
                    )
                } else {
                    TFABindActivity.openWithRequest(
                        this,
                        actionType = "kyc_update_email",
                        signUpRequestBean = sendCodeViewModel.signUpRequestBean,
                    )
                }
            }
            "modify-password" -> {
                // validateType 0 skips codes, 2 uses SMS, and anything else, including null, falls
                // to email; for example a null config gives a null authPath and takes the email
                // branch.
                if (authPath == 0) {
                    // 不走验证码，直接跳到修改密码页面
                    ChangeLoginPwdKycActivity.open(this, sendCodeViewModel.signUpRequestBean)
                } else if (authPath == 2) {
                    // 手机号
                    sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC
                    startPhoneVerification("1")
                } else {
                    // 邮箱
                    sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC
                    startEmailVerification("1")
                }
            }
            "add-fund-code" -> {
                // Here validateType 0 opens KYC verification instead of a password screen; 2 and
                // other values send SMS or email codes as in modify-password.
                if (authPath == 0) {
                    KycVerifyHelper.openKycVerify(this, mapOf("code" to "1"))
                } else if (authPath == 2) {
                    sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.FUNDS_PWD_ADD_KYC
                    startPhoneVerification("5")
                } else {
                    sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.FUNDS_PWD_ADD_KYC
                    startEmailVerification("5")
                }
            }
        }
    }

    /**
     * Non-KYC live accounts open passkey settings directly and demo accounts get a toast. KYC
     * accounts need level 1 or above, and an unknown level of -1 triggers a fetch whose result
     * returns through EVENT_CLICK_PASSKEY.
     */
    private fun onPasskeyClicked(v: View) {
        if (!viewModel.isKycAccount) {
            if (UserManager.isDemoAccount()) {
                ToastUtil.showToast(getString(R.string.only_live_account_setup_passkey))
                return
            }
            navigateTo(PasskeySettingActivity::class.java)
            return
        }

        val level = viewModel.kycLevel()
        if (level == -1) {
            viewModel.userQueryUserLevelApi("EVENT_CLICK_PASSKEY")
            return
        }
        if (level >= 1) {
            navigateTo(PasskeySettingActivity::class.java)
            return
        }

        KycVerifyHelper.openKycVerify(this, mapOf("code" to "1"))
    }

    /**
     * Does nothing while viewModel.securityStatusData is null; a null twoFactorUser counts as not
     * bound and opens binding.
     */
    private fun onTwoFactorClicked(v: View) {
        viewModel.securityStatusData?.let {
            if (it.twoFactorUser == true) {
                navigateTo(TFASettingActivity::class.java)
            } else {
                TFABindActivity.open(this, "setting")
            }
        }
    }

    /**
     * KYC taps need the profile to be loaded. Status 1 opens the verify screen with the stored
     * number without sending a code here, 2 sends a code to the current number first, and other
     * values open binding. The tap is then tracked with the status.
     */
    private fun onPhoneClicked(v: View) {
        if (viewModel.isKycAccount) {
            if (viewModel.basicMyProfileObjLiveData.value == null) return

            when (viewModel.basicMyProfileObjLiveData.value?.phoneStatus) {
                1 -> {
                    // 手机号未认证，跳转到验证手机号页面
                    sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.VERIFY_PHONE_KYC
                    preparePhoneRequest()
                    VerifySmsCodeActivity.open(this, sendCodeViewModel.signUpRequestBean)
                }

                2 -> {
                    // 当前手机号已验证，发送验证码以更换手机号
                    sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.UPDATE_PHONE_OLD_KYC
                    // The code send may come back as a captcha request or a success, both handled
                    // by the observers set in initObservers.
                    startPhoneVerification("3")
                }

                else -> {
                    // 跳到绑定手机号
                    sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeActivity.VerifySmsCodeType.BIND_PHONE_KYC
                    sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
                    BindPhoneKycActivity.open(this, sendCodeViewModel.signUpRequestBean)
                }
            }

            // Tracking runs after whichever branch was taken, using the status value that chose
            // the branch.
            viewModel.sensorsTrack("Mobile", viewModel.basicMyProfileObjLiveData.value?.phoneStatus)
            return
        }

        // 非KYC账户跳转到更新手机号页面
        UpdatePhoneKycActivity.open(this)
    }

    /**
     * Mirrors onPhoneClicked for email, except that verified emails first fetch the "modify-email"
     * auth config, which onAuthConfigLoaded handles.
     */
    private fun onEmailClicked(v: View) {
        if (!viewModel.isKycAccount) return
        if (viewModel.basicMyProfileObjLiveData.value == null) return

        when (viewModel.basicMyProfileObjLiveData.value?.emailStatus) {
            1 -> {
                // 邮箱未认证, 跳转到验证邮箱页面
                sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.VERIFY_EMAIL_KYC
                prepareEmailRequest()
                VerifyEmailCodeActivity.open(this, sendCodeViewModel.signUpRequestBean)
            }

            2 -> {
                // 当前邮箱已验证，获取更换邮箱的认证方式
                authConfigViewModel.getAuthConfigApi("modify-email")
            }

            else -> {
                // 跳到绑定邮箱页面
                sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeActivity.VerifyEmailCodeType.BIND_EMAIL_KYC
                BindEmailKycActivity.open(this, sendCodeViewModel.signUpRequestBean)
            }
        }

        // Tracking also runs after each branch, unlike the early returns above.
        viewModel.sensorsTrack("E-mail", viewModel.basicMyProfileObjLiveData.value?.emailStatus)
    }

    /**
     * KYC accounts must learn the verification type first, which onAuthConfigLoaded uses; other
     * accounts open the plain change screen.
     */
    private fun onLoginPwdClicked(v: View) {
        if (viewModel.isKycAccount) {
            // 获取认证验证方式
            authConfigViewModel.getAuthConfigApi("modify-password")
        } else {
            navigateTo(ChangeLoginPwdActivity::class.java)
        }
    }

    /**
     * The mode comes from the row title set by updateFundsPwdTitle, so until an "event_fund_pwd"
     * event arrives the layout's title decides. In set mode, KYC accounts follow the same -1, at
     * least 1 and other level split as passkey.
     */
    private fun onFundsPwdClicked(v: View) {
        val isSetPwd = binding.itemFundsPassword.titleText == getString(R.string.set_funds_password)
        if (isSetPwd) {
            if (viewModel.isKycAccount) {
                val level = viewModel.kycLevel()
                if (level == -1) {
                    // 没拿到KYC等级，重新拿一遍然后跳转
                    viewModel.userQueryUserLevelApi("EVENT_CLICK_FUNDS_PASSWORD")
                } else if (level >= 1) {
                    sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_add_funds_pwd"
                    authConfigViewModel.getAuthConfigApi("add-fund-code")
                } else {
                    KycVerifyHelper.openKycVerify(this, mapOf("code" to "1"))
                }
            } else {
                sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_add_funds_pwd"
                SetFundsPwdAsicActivity.open(this, sendCodeViewModel.signUpRequestBean)
            }
        } else {
            // The change path passes the bean as it stands, without setting fromPage.
            ChangeFundsPwdActivity.open(this, sendCodeViewModel.signUpRequestBean)
        }
    }

    private fun onSecurityCodeClicked(v: View) {
        navigateTo(SecurityCodeSettingActivity::class.java)
    }

    /**
     * The first tap builds the dialog through the lazy field, and each tap logs the analytics
     * event.
     */
    private fun onLoginDetailsClicked(v: View) {
        loginDetailsDialog.show()
        AnalyticsTracker.logEvent("profile_settings_login_details_button_click")
    }

    private fun onDeviceHistoryClicked(v: View) {
        navigateTo(DeviceHistoryActivity::class.java)
    }

    /**
     * The new state is applied locally before the server call, so analytics follows the switch
     * even if the call fails.
     */
    private fun onCollectDataSwitched(state: Boolean) {
        Analytics.setCollectDataEnabled(state)
        viewModel.userCollectDataSwitchApi()
    }

    /**
     * Flags are derived the same way as in updateSecurityStatus, including the stored security
     * code status; null status data turns both data flags off.
     */
    private fun onSecurityStatusClicked(v: View) {
        val data = viewModel.securityStatusData
        PopupBuilder(this)
            .custom(
                SecurityStatusDialog(
                    this,
                    isPasskeyOpen = data?.passKeyStatus == true,
                    isTwoFactorBind = data?.twoFactorUser == true,
                    isFundsPwdSet = SpManager.getSecurityCodeStatus(0) != 0,
                )
            )
            .show()
    }

    /**
     * A null item and a blank title both show the same "select an account" toast and send nothing.
     */
    private fun onSendAccountEmail(item: AccountItem?) {
        if (item == null) {
            ToastUtil.showToast(getString(R.string.please_select_an_account))
            return
        }
        if (item.title.isNullOrBlank()) {
            ToastUtil.showToast(getString(R.string.please_select_an_account))
            return
        }

        viewModel.sendAccountEmailToCrmApi(item.title)
        AnalyticsTracker.logEvent("profile_settings_login_details_send_now_button_click")
    }

    /**
     * Runs when the login details dialog asks for its list; the result arrives as
     * "event_get_email_list".
     */
    private fun onQueryAccountList() {
        viewModel.queryAccountListOnSendEmailApi()
    }

    // 开始邮箱验证码验证
    private fun startEmailVerification(type: String) {
        // 将当前邮箱的数据设置给sendCodeViewModel
        prepareEmailRequest()
        // 直接发送邮箱验证码
        sendCodeViewModel.sendEmailCodeApi(type)
    }

    // 开始手机短信验证码验证
    private fun startPhoneVerification(type: String) {
        // 将当前手机号的数据设置给sendCodeViewModel
        preparePhoneRequest()
        // 直接发送手机短信验证码
        sendCodeViewModel.sendPhoneCodeApi(type)
    }

    /**
     * A new captcha is created on every request. Its callback receives the verification result and
     * resends the code with it; validate starts the challenge.
     */
    private fun startCaptchaValidation(type: String) {
        captcha = CaptchaManager.createCaptcha(this) { verifyResult ->
            // 验证成功，开始发送验证码
            sendVerificationCode(type, verifyResult)
        }
        captcha?.validate()
    }

    /**
     * Routing follows the bean's sendCodeType, which the prepare methods set, and any value other
     * than EMAIL resends by SMS.
     */
    private fun sendVerificationCode(type: String, validate: String) {
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            sendCodeViewModel.sendEmailCodeApi(type, validate)
        } else {
            sendCodeViewModel.sendPhoneCodeApi(type, validate)
        }
    }

    // 将当前手机号的数据设置给sendCodeViewModel
    private fun preparePhoneRequest()  {
        // Copies country and plain-text number from the current profile; with no profile loaded
        // these fields become null, but the PHONE type is still set.
        sendCodeViewModel.signUpRequestBean?.countryId = viewModel.basicMyProfileObjLiveData.value?.phoneCountryCode
        sendCodeViewModel.signUpRequestBean?.countryNum = viewModel.basicMyProfileObjLiveData.value?.phoneCode
        sendCodeViewModel.signUpRequestBean?.mobile = viewModel.basicMyProfileObjLiveData.value?.phonePlainText
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
    }

    // 将当前邮箱的数据设置给sendCodeViewModel
    private fun prepareEmailRequest() {
        // Uses the plain-text address rather than the displayed one, and marks the request as
        // EMAIL so later routing picks the email screen and API.
        sendCodeViewModel.signUpRequestBean?.email = viewModel.basicMyProfileObjLiveData.value?.emailPlainText
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
    }
}
