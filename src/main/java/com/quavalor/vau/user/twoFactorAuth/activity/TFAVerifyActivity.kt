/*
 * Collects a two-factor code typed into a PasswordView and, depending on the "from_type" extra,
 * passes it to a login, third-party login or bind, or plain validation call on TFAVerifyViewModel.
 * Observers on that view model's live data then store the returned session and start an
 * auto-login, open a captcha, show a toast, or emit a FlowCache event and close. A second view
 * model, SendCodeViewModel, is handed the same SignUpRequestBean in initParam. It sends a fallback
 * code by WhatsApp, SMS or email when another method is picked from the bottom-sheet menu, and on
 * success opens the matching code-entry screen. Leaving by header or system back emits
 * TfaVerifyCancel before finishing.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.account.data.LoginObjBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityTfaVerifyBinding
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFAVerifyViewModel
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.launch
import unnamed.AccountAutoLoginHelper
import unnamed.AnalyticsTracker
import unnamed.AppNavigator
import unnamed.AutoLoginHelper
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.DelayUtils
import unnamed.EmailHistory
import unnamed.FlowCache
import unnamed.PhoneHistory
import unnamed.PushTokenManager
import unnamed.SensorsTracker
import unnamed.SwitchVerifyData
import unnamed.TfaVerifySuccess
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.VauDbSessionHolder
import unnamed.AuthMethodMenu
import unnamed.TfaLoginSuccess
import unnamed.TfaVerifyCancel
import unnamed.clicksDebounce
import unnamed.ifNull

class TFAVerifyActivity : BaseMvvmActivity<ActivityTfaVerifyBinding, TFAVerifyViewModel>() {

    companion object {
        /**
         * Starts this screen with its extras; the login URL extra is written only when it is
         * non-empty.
         */
        fun launch(
            context: Context,
            fromType: String?,
            signUpRequestBean: SignUpRequestBean? = null,
            needLoginUrl: String? = null
        ) {
            context.startActivity(
                Intent(context, TFAVerifyActivity::class.java).apply {
                    putExtra("from_type", fromType)
                    putExtra("signUpRequestBean", signUpRequestBean)
                    // return@apply leaves only the apply block, so the Intent is still started; a
                    // null or empty URL leaves the extra absent, and initParam then reads
                    // needLoginUrl as null.
                    if (needLoginUrl == null || needLoginUrl.isEmpty()) return@apply
                    putExtra("param_need_login_url", needLoginUrl)
                }
            )
        }
    }

    /**
     * Read from the intent on first access; when it is null or unrecognised, onPasswordComplete
     * sends nothing and the bottom button shows the reset label.
     */
    val fromType: String? by lazy { readFromType(this) }

    private fun readFromType(activity: TFAVerifyActivity): String? = activity.intent.getStringExtra("from_type")

    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    /**
     * Built once per activity instance, so every WhatsApp or SMS send from this screen writes the
     * same businessId into the request bean.
     */
    val businessId: String by lazy { buildBusinessId() }

    /**
     * Replaced on each initCaptcha call and destroyed on fold changes and in onDestroy.
     */
    private var captcha: Captcha? = null

    private fun buildBusinessId(): String = BusinessIdUtil.build(BusinessCode.LOGIN_CHANGE_DEVICE)

    /**
     * Falls back to an empty SignUpRequestBean when no extra was passed. The menu listener writes
     * fields through mViewModel.signUpRequestBean but sends through sendCodeViewModel, so those
     * writes reach the request only while both properties refer to this one object.
     */
    override fun initParam(savedInstanceState: Bundle?) = mViewModel.run {
        signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        needLoginUrl = intent.getStringExtra("param_need_login_url")
        sendCodeViewModel.signUpRequestBean = signUpRequestBean
    }

    override fun enableFoldMonitor(): Boolean = true

    /**
     * Built from needAuthOptList the first time it is touched, which is in initListener; later
     * changes to that list do not rebuild the menu.
     */
    val menuItems: AuthMethodMenu by lazy { buildAuthMethodList(this) }
    private val switchMethodDialog by lazy { buildSwitchDialog(this) }

    private fun buildSwitchDialog(activity: TFAVerifyActivity): BottomListDialog {
        return BottomListDialog.Builder(activity).setTitle(activity.getString(R.string.switch_authentication_method))
            .setAdapter(menuItems)
            .create()
    }

    override fun initListener() {
        super.initListener()
        val activity = this

        // Picks the action by comparing the item's name with localized strings, so it only matches
        // while buildAuthMethodList uses these same string resources. Any unmatched item is simply
        // dismissed.
        menuItems.setOnItemClickListener { adapter, view, position ->
            val menuItem = menuItems.data.getOrNull(position)
            when (menuItem?.name) {
                getString(R.string.send_otp_via_whatsapp) -> {
                    mViewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
                    mViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.LOGIN_CHANGE_DEVICE
                    mViewModel.signUpRequestBean?.businessCode = BusinessCode.LOGIN_CHANGE_DEVICE
                    mViewModel.signUpRequestBean?.businessId = businessId
                    // A successful send fires sendCodeSuccessLiveData, which opens the SMS code
                    // screen because sendCodeType is not EMAIL.
                    sendCodeViewModel.sendPhoneCodeApi("10")
                }

                getString(R.string.send_otp_via_sms) -> {
                    mViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
                    mViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.LOGIN_CHANGE_DEVICE
                    mViewModel.signUpRequestBean?.businessCode = BusinessCode.LOGIN_CHANGE_DEVICE
                    mViewModel.signUpRequestBean?.businessId = businessId
                    sendCodeViewModel.sendPhoneCodeApi("10")
                }

                getString(R.string.send_otp_via_email) -> {
                    // Outside the supervised tier the email item does nothing but dismiss the
                    // dialog; buildAuthMethodList does not add it in that tier anyway.
                    if (SpManager.isSupervisedTier()) {
                        mViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                        mViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.LOGIN_CHANGE_DEVICE
                        mViewModel.signUpRequestBean?.businessCode = BusinessCode.LOGIN_CHANGE_DEVICE
                        mViewModel.signUpRequestBean?.businessId = businessId
                        sendCodeViewModel.sendEmailCodeApi("10")
                    }
                }

                getString(R.string.reset_two_factor_authentication) -> {
                    activity.routeToResetFlow()
                }
            }
            switchMethodDialog.dismissDialog()
        }
        // Result of the third-party (Telegram) login. crmUserId is stored before the code is
        // checked, so it is saved even for failing codes.
        mViewModel.thirdPartyVerifyResultLiveData.observe(this) { data ->
            if (data == null) return@observe
            if (!data.data?.crmUserId.isNullOrBlank()) {
                UserSession.setCrmUserId(data.data?.crmUserId.ifNull())
            }
            when (data.code()) {
                "1001004027", "1001004028" -> {
                    // A missing regulator is saved as "0", and it is saved before the isSupervised
                    // check below chooses the auto-login helper.
                    val regulator = data.data?.regulator ?: "0"
                    SpManager.saveSuperviseNum(regulator)
                    saveLoginInfo(data.data(), data.code() == "1001004028")

                    PushTokenManager.updateTopics()

                    if (SpManager.isSupervised()) {
                        AccountAutoLoginHelper().doLogin(activity, bundleOf("param_need_login_url" to activity.mViewModel.needLoginUrl.ifNull()))
                    } else {
                        AutoLoginHelper().doLogin(activity, bundleOf("param_need_login_url" to activity.mViewModel.needLoginUrl))
                    }
                }

                "1001004015" -> {
                    // Opens the captcha; its onValidate resends a code through sendCodeViewModel
                    // instead of repeating this login call.
                    validateCaptcha()
                }

                else -> {
                    ToastHelper.show(data.message())
                }
            }
        }

        // Result of the password-login call made for the "login" flow; the same handling as the
        // third-party result, except that the login object is nested under obj.
        mViewModel.verifyResultLiveData.observe(this) { data ->
            if (data == null) return@observe
            if (!data.data?.obj?.crmUserId.isNullOrBlank()) {
                UserSession.setCrmUserId(data.data?.obj?.crmUserId.ifNull())
            }
            when (data.code()) {
                "V10016", "V10017" -> {
                    val regulator = data.data?.obj?.regulator ?: "0"
                    SpManager.saveSuperviseNum(regulator)
                    saveLoginInfo(data.data()?.obj, data.code() == "V10017")

                    PushTokenManager.updateTopics()

                    if (SpManager.isSupervised()) {
                        AccountAutoLoginHelper().doLogin(activity, bundleOf("param_need_login_url" to activity.mViewModel.needLoginUrl.ifNull()))
                    } else {
                        AutoLoginHelper().doLogin(activity, bundleOf("param_need_login_url" to activity.mViewModel.needLoginUrl.ifNull()))
                    }
                }

                "V10045" -> {
                    AppNavigator.navigate(activity)
                }

                "V10060" -> {
                    validateCaptcha()
                }

                else -> {
                    ToastHelper.show(data.message())
                }
            }
        }

        // Only the validation flows reach this observer. "withdrawals" emits the typed code and
        // closes. "kyc_update_email" stores the code as tfaCode and requests an email code.
        // "change_tfa" has no branch here, so its success does nothing in this observer.
        mViewModel.verify2FAResultLiveData.observe(this) {
            it ?: return@observe
            val result = fromType
            when (result) {
                "withdrawals" -> {
                    FlowCache.tryEmit(TfaVerifySuccess(mBinding.layoutVerify.passwordView.password))
                    finish()
                }
                "kyc_update_email" -> {
                    sendCodeViewModel.signUpRequestBean?.tfaCode = mBinding.layoutVerify.passwordView.password
                    sendCodeViewModel.sendEmailCodeApi("27")
                }
            }
        }
    }

    private fun openHelpCenter(activity: TFAVerifyActivity) {
        HelpCenterActivity.start(activity)
    }

    override fun initView() {
        addLoadingObserve(sendCodeViewModel)

        val activity = this
        mBinding.mHeaderBar.setStartBackIconClickListener { activity.onHeaderBackClicked() }
        // System back goes through exitVerification too, so every back exit emits the cancel
        // event.
        onBackPressedDispatcher.addCallback(this) { exitVerification() }
        // Sets the button label to match the action onSwitchButtonClicked will take. For example,
        // "login" in the supervised tier with an empty needAuthOptList shows the reset label; a
        // non-empty list shows the switch label.
        when (fromType) {
            "login", "telegram_login" -> {
                if (SpManager.isSupervisedTier()) {
                    if (mViewModel.signUpRequestBean?.needAuthOptList.isNullOrEmpty()) {
                        mBinding.layoutVerify.tvButton.text = getString(R.string.reset_two_factor_authentication)
                    } else {
                        mBinding.layoutVerify.tvButton.text = getString(R.string.switch_authentication_method)
                    }
                } else {
                    mBinding.layoutVerify.tvButton.text = getString(R.string.switch_authentication_method)
                }

            }
            else -> {
                mBinding.layoutVerify.tvButton.text = getString(R.string.reset_two_factor_authentication)
            }
        }


        mBinding.mHeaderBar.setEndIconClickListener {
            openHelpCenter(activity)
        }
        mBinding.layoutVerify.tvButton.visibility = View.VISIBLE
        // Debounced, so rapid taps do not open the dialog or the reset screen twice.
        mBinding.layoutVerify.tvButton.clicksDebounce { onSwitchButtonClicked() }
        mBinding.layoutVerify.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun onPasswordChange(input: String?) {
            }

            override fun onPasswordInput(input: String?, isValid: Boolean) {
            }

            // Runs once all digits are entered and dispatches the code by fromType; the Telegram
            // calls pass an empty second argument. The keyboard is hidden even when no branch
            // matched.
            override fun onPasswordComplete() {
                when (fromType) {
                    "telegram_login" -> {
                        mViewModel.thirdLoginApi(mBinding.layoutVerify.passwordView.password, "")
                    }

                    "telegram_bind" -> {
                        mViewModel.thirdBindApi(mBinding.layoutVerify.passwordView.password, "")
                    }

                    "login" -> {
                        mViewModel.loginNewApi(mBinding.layoutVerify.passwordView.password)
                    }

                    "withdrawals" -> {
                        mViewModel.twoFactorValidateCodeApi(mBinding.layoutVerify.passwordView.password, fromType)
                    }

                    "change_tfa" -> {
                        mViewModel.twoFactorValidateCodeApi(mBinding.layoutVerify.passwordView.password, fromType)
                    }

                    "kyc_update_email" -> {
                        mViewModel.twoFactorValidateCodeApi(mBinding.layoutVerify.passwordView.password, fromType)
                    }
                }
                mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
            }
        })

        // Show the keyboard shortly after the page is resumed
        lifecycleScope.launch {
            // The block restarts each time the activity returns to RESUMED, so the keyboard
            // reappears after coming back from the send-code or help screens; leaving RESUMED
            // cancels the pending delay.
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                DelayUtils.delayInternal(300L)
                mBinding.layoutVerify.passwordView.showSoftInput()
            }
        }
    }

    private fun onHeaderBackClicked() {
        exitVerification()
    }

    /**
     * Only the two login flows offer method switching. Every other flow opens
     * TFAChangingPromptActivity directly, without the login check that routeToResetFlow makes.
     */
    private fun onSwitchButtonClicked() {
        if (fromType == "telegram_login" || fromType == "login") {
            mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
            if (SpManager.isSupervisedTier()) {
                if (mViewModel.signUpRequestBean?.needAuthOptList.isNullOrEmpty()) {
                    routeToResetFlow()
                } else {
                    switchMethodDialog.showDialog()
                }
            } else {
                switchMethodDialog.showDialog()
            }
        } else {
            TFAChangingPromptActivity.start(this, "8")
        }
    }

    override fun createObserver() {
        val activity = this
        // Fired by the send-code view model; this opens the same captcha that the login results
        // use.
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            activity.validateCaptcha()
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            // Marks the request as coming from this page before it is handed to the code-entry
            // screen.
            sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_2fa"
            // The screen is chosen by the sendCodeType that the menu last set on the shared bean.
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                VerifyEmailCodeActivity.start(activity, sendCodeViewModel.signUpRequestBean, mViewModel.needLoginUrl)
            } else {
                VerifySmsCodeActivity.start(activity, sendCodeViewModel.signUpRequestBean, mViewModel.needLoginUrl)
            }
        }
    }

    override fun onFoldChanged(foldState: Boolean) {
        // The captcha is destroyed here and built again by the next validateCaptcha, since
        // initCaptcha always creates a new instance.
        captcha?.destroy()
    }

    fun exitVerification() {
        // Emitted before finish so that flows waiting on this verification (such as a withdrawal)
        // learn it was abandoned rather than waiting on.
        FlowCache.tryEmit(TfaVerifyCancel)
        finish()
    }

    /**
     * The next screen depends on login state: logged in goes to the prompt screen, otherwise to
     * the not-logged-in reset result page.
     */
    fun routeToResetFlow() {
        if (UserSession.isLogin()) {
            TFAChangingPromptActivity.start(this, "8")
        } else {
            TFABindingFailedResultActivity.start(this, "type_not_login_verify_reset")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    /**
     * initCaptcha must run first because captcha stays null until a listener-backed instance has
     * been built.
     */
    private fun validateCaptcha() {
        initCaptcha()
        captcha?.validate()
    }

    fun initCaptcha() {
        val captchaListener = object : CaptchaListener {
            override fun onReady() {
            }

            // Resends the code with the captcha's validate token, choosing email only when
            // sendCodeType is EMAIL and phone otherwise.
            override fun onValidate(result: String?, validate: String?, msg: String?) {
                if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                    sendCodeViewModel.sendEmailCodeApi("10", validate)
                } else {
                    sendCodeViewModel.sendPhoneCodeApi("10", validate)
                }
            }

            override fun onError(code: Int, msg: String?) {
            }

            // On a successful close only an empty task is posted to the main thread; the resend
            // itself happens in onValidate.
            override fun onClose(closeType: Captcha.CloseType?) {
                if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    Handler(Looper.getMainLooper()).post {
                    }
                }
            }
        }
        captcha = CaptchaHelper.initWithListener(this, captchaListener)
    }

    /**
     * In the supervised tier, items follow needAuthOptList and reset is always last. For
     * ["phone","email"] the menu is WhatsApp(false), SMS(false), Email(true), Reset(false). For
     * ["phone"] alone, SMS gets true because the list size is 1. Other tiers always get WhatsApp,
     * SMS(true) and Reset.
     */
    private fun buildAuthMethodList(activity: TFAVerifyActivity): AuthMethodMenu {
        if (SpManager.isSupervisedTier()) {
            val list = arrayListOf<SwitchVerifyData>().apply {
                val needAuthOptList = mViewModel.signUpRequestBean?.needAuthOptList
                if (needAuthOptList != null && needAuthOptList.contains("phone")) {
                    add(SwitchVerifyData(activity.getString(R.string.send_otp_via_whatsapp), false))
                    add(SwitchVerifyData(activity.getString(R.string.send_otp_via_sms), needAuthOptList.size == 1))
                }
                if (needAuthOptList != null && needAuthOptList.contains("email")) {
                    add(SwitchVerifyData(activity.getString(R.string.send_otp_via_email), true))
                }
                add(SwitchVerifyData(activity.getString(R.string.reset_two_factor_authentication), false))
            }
            return AuthMethodMenu(list)
        } else {
            val list = arrayListOf<SwitchVerifyData>().apply {
                add(SwitchVerifyData(activity.getString(R.string.send_otp_via_whatsapp), false))
                add(SwitchVerifyData(activity.getString(R.string.send_otp_via_sms), true))
                add(SwitchVerifyData(activity.getString(R.string.reset_two_factor_authentication), false))
            }
            return AuthMethodMenu(list)
        }
    }

    /**
     * Copies the login object into UserSession and SpManager; a null obj stores nulls and the
     * defaults below.
     */
    fun saveLoginInfo(obj: LoginObjBean?, isFirstLogin: Boolean) {
        val userTel = obj?.userTel
        val code = obj?.code
        val countryCode = obj?.countryCode
        val email = obj?.email
        UserSession.setUserTel(userTel)
        UserSession.setCountryCode(countryCode)
        UserSession.setCode(code)
        UserSession.setUserId(obj?.userId)
        UserSession.setLoginType(if (isFirstLogin) 1 else 0)
        UserSession.setToken(obj?.token)
        UserSession.setXtoken(obj?.xtoken)
        val fastCloseState = obj?.fastCloseState
        // An empty or null value is stored as "2"; the same default is used for fastCloseCopyOrder
        // and orderConfirmation.
        UserSession.setFastCloseState(
            if (TextUtils.isEmpty(
                    fastCloseState
                )
            ) "2" else fastCloseState
        )
        val fastCloseCopyOrder = obj?.fastCloseCopyOrder
        UserSession.setFastCloseCopyOrder(
            if (TextUtils.isEmpty(
                    fastCloseCopyOrder
                )
            ) "2" else fastCloseCopyOrder
        )
        val orderConfirmation = obj?.orderConfirmation
        UserSession.setOrderConfirmation(
            if (TextUtils.isEmpty(
                    orderConfirmation
                )
            ) "2" else orderConfirmation
        )
        UserSession.setEmail(email)
        UserSession.setUserNick(obj?.userNick)
        UserSession.setPic(obj?.pic)
        val screenShare = obj?.screenShare
        // Screenshot sharing is enabled for any value except exactly "0", including null.
        SpManager.saveScreenshotShareEnable("0" != screenShare)

        AnalyticsTracker.getClient().setUserId(code + userTel)
        // Phone logins remove the number from phone history and save it with its country details;
        // every other handleType removes the email from email history instead.
        if (mViewModel.signUpRequestBean?.handleType == LoginHandleType.PHONE) {
            val phoneBean = PhoneHistory()
            phoneBean.setPhone(userTel)
            VauDbSessionHolder.getInstance().deletePhoneHistory(phoneBean)
            SpManager.saveUserTel(userTel.ifNull())
            SpManager.saveCountryCode(countryCode.ifNull())
            SpManager.saveCountryNum(code.ifNull())
        } else {
            val emailBean = EmailHistory()
            emailBean.setEmail(email)
            VauDbSessionHolder.getInstance().deleteEmailHistory(emailBean)
        }
        SensorsTracker.bindIdentity(obj?.userTel, obj?.email, obj?.emailEventID, obj?.crmUserId)
        PushTokenManager.startReporting()

        // Only third-party logins emit TfaLoginSuccess; the signal is the non-null thirdHandleType
        // on the request bean.
        if (mViewModel.signUpRequestBean?.thirdHandleType != null) {
            FlowCache.tryEmit(TfaLoginSuccess)
        }
    }
}
