/*
 * Runs the security center screen: it shows a security level and the status of the phone, email,
 * passwords, passkey, two-factor, safety lock, face verification, login details and analytics
 * consent, and starts the matching flow when a row is tapped. initParam seeds the status data from
 * the intent and gives SendCodeViewModel a fresh SignUpRequestBean. createObserver routes LiveData
 * and event-flow results from SecurityViewModel, SendCodeViewModel and AuthConfigViewModel into
 * the companion handlers, and initListener attaches the click handlers. For KYC accounts a tap
 * fills that shared bean in place and then does one of three things: it opens a verification
 * screen, it requests an auth config that onAuthConfigLoaded branches on, or it sends a code,
 * which can go through a captcha before onSendCodeSuccess. Each flow must set its bean fields
 * before the next screen or API call reads them.
 */
package com.quavalor.vau.home.page.security

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.business.init.bean.BasicMyProfileObj
import com.quavalor.vau.business.init.bean.CollectDataObj
import com.quavalor.vau.business.kyc.bean.KycPoiProofResultBean
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.OTPSensorsScene
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.account.data.SecurityStatusData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.ActivitySecurityBinding
import com.quavalor.vau.home.page.setting.activity.DeviceHistoryActivity
import com.quavalor.vau.home.page.setting.activity.SecurityCodeSettingActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.user.changeLoginPWD.ChangeLoginPwdActivity
import com.quavalor.vau.user.fundspwd.ChangeFundsPwdActivity
import com.quavalor.vau.user.fundspwd.SetFundsPwdAsicActivity
import com.quavalor.vau.user.kycLink.BindEmailKycActivity
import com.quavalor.vau.user.kycLink.BindPhoneKycActivity
import com.quavalor.vau.user.kycLink.ChangeLoginPwdKycActivity
import com.quavalor.vau.user.kycLink.UpdatePhoneKycActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.security.AuthConfigViewModel
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAChangingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.netease.nis.captcha.Captcha
import com.quavalor.vau.user.passkey.PasskeySettingActivity
import com.quavalor.vau.user.passkey.src.SrcPasskeySettingActivity
import kotlinx.coroutines.launch
import unnamed.AccountItem2
import unnamed.AnalyticsTracker
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.HtmlKycClose
import unnamed.KycNavigator
import unnamed.LoginAccountAdapter
import unnamed.PofRefreshEvent
import unnamed.Popup
import unnamed.PushTokenManager
import unnamed.RefreshEvent2
import unnamed.RouterLauncher
import unnamed.SecurityPageClosedEvent
import unnamed.ServiceLocator
import unnamed.UserSession
import unnamed.booleanOrDefault
import unnamed.observeEvents
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault
import unnamed.toast

/**
 * * **功能描述：**
 * 安全中心页面，管理账户的各种安全设置，包括：
 * - Passkey 设置
 * - 双因素认证 (2FA)
 * - 手机号与邮箱修改
 * - 登录密码与资金密码更换
 * - 安全锁设置
 * - 面部识别认证
 * - 账户登录记录与数据发送
 */
@Suppress("DEPRECATION")
class SecurityActivity : BaseMvvmActivity<ActivitySecurityBinding, SecurityViewModel>() {

    // Captcha对象，用于人机验证
    private var captcha: Captcha? = null

    /**
     * The handlers are static and take the activity as a parameter. They can still reach its
     * private members because a companion object may access the private members of its enclosing
     * class.
     */
    companion object {
        /**
         * Called once, by the lazy loginDetailsAdapter property.
         */
        @JvmStatic
        private fun createLoginDetailsAdapter() = LoginAccountAdapter()

        @JvmStatic
        private fun onBasicProfileChanged(activity: SecurityActivity, profile: BasicMyProfileObj?) {
            // A null profile is ignored, so the email and mobile rows keep their previous detail
            // texts.
            profile ?: return
            activity.bindProfileStatus(profile)
        }

        @JvmStatic
        private fun onPofProofChanged(activity: SecurityActivity, poi: KycPoiProofResultBean?) {
            // Null is passed through unchanged. updateFaceVerificationStatus then takes its
            // fallback branch and shows "not verified" with the row still clickable.
            activity.updateFaceVerificationStatus(poi)
        }

        /**
         * Dispatches view-model events by tag string, and any tag not listed is ignored. The
         * payloads are read with safe casts, so a payload of the wrong type becomes null or 0 and
         * does not throw.
         */
        @JvmStatic
        private fun handleDataEvent(activity: SecurityActivity, event: DataEvent) = when (event.tag) {
            "event_send_email_result" -> activity.showEmailSentDialog(event.data == true)
            "event_get_email_list" -> activity.updateLoginDetails(event.data as? MutableList<*>)
            "EVENT_CLICK_FUNDS_PASSWORD" -> {
                // This is the answer to userQueryUserLevelApi("EVENT_CLICK_FUNDS_PASSWORD"). A
                // missing or non-Int level counts as 0 and opens KYC with code "1". For example,
                // level 2 requests the "add-fund-code" auth config instead.
                val level = event.data as? Int ?: 0
                if (level >= 1) activity.authConfigViewModel.getAuthConfigApi("add-fund-code")
                else ServiceLocator.getService(KycNavigator::class.java)
                    ?.openKyc(activity, mapOf("code" to "1"))
            }
            "event_fund_pwd" -> activity.updateFundsPasswordTitle(event.data == "YES")
            "event_collect_data_display" -> activity.updateAnalyticsSection(event.data as? CollectDataObj)
            "event_two_factor_status" -> activity.updateSecurityLevel(event.data as? SecurityStatusData.Obj)
            "EVENT_CLICK_PASSKEY" -> {
                val level = event.data as? Int ?: 0
                // This is the answer to userQueryUserLevelApi("EVENT_CLICK_PASSKEY"). It uses the
                // same threshold as onPasskeyClicked: level 1 or higher goes to the process
                // switch, anything lower opens KYC.
                if (level >= 1) activity.getMViewModel().passkeyProcessSwitchApi()
                else ServiceLocator.getService(KycNavigator::class.java)
                    ?.openKyc(activity, mapOf("code" to "1"))
            }
            "EVENT_PASSKEY_PROCESS_SWITCH" -> {
                // This is the result of passkeyProcessSwitchApi. Only a true payload opens the Src
                // variant; false, null or any other value opens PasskeySettingActivity.
                if (event.data == true) activity.openActivity(SrcPasskeySettingActivity::class.java)
                else activity.openActivity(PasskeySettingActivity::class.java)
            }
            else -> Unit
        }

        @JvmStatic
        private fun onCaptchaRequested(activity: SecurityActivity, type: String?) {
            // The emitted string becomes the businessId that showCaptcha later hands to
            // sendVerificationCode along with the captcha result.
            activity.showCaptcha(type)
        }

        @JvmStatic
        private fun onSendCodeSuccess(activity: SecurityActivity, type: String?) {
            // The target screen is chosen from the sendCodeType stored in the shared bean, not
            // from the emitted value. EMAIL opens the email verify screen, and anything else,
            // including null or a null bean, opens the SMS screen. Both screens get the same bean
            // instance.
            if (activity.sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                VerifyEmailCodeActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
            } else {
                VerifySmsCodeActivity.launch(activity, activity.sendCodeViewModel.signUpRequestBean)
            }
        }

        @JvmStatic
        private fun onAuthConfigLoaded(activity: SecurityActivity, result: Pair<String, AuthConfigObjBean?>) {
            // validateType is copied into the bean before branching, so later screens can read it.
            // A null config yields a null type, which falls into each else branch below.
            val type = result.second?.validateType
            activity.sendCodeViewModel.signUpRequestBean?.validateType = type
            // result.first is the scene string that was passed to getAuthConfigApi, so each branch
            // answers one click flow.
            when (result.first) {
                "modify-password" -> when (type) {
                    0 -> ChangeLoginPwdKycActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
                    2 -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifySmsCodeType = VerifySmsCodeType.CHANGE_LOGIN_PWD_KYC
                        bean?.businessCode = BusinessCode.CHANGE_LOGIN_PWD
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.CHANGE_LOGIN_PWD)
                        // Passes "1" as the validate type to sendPhoneCodeApi after
                        // preparePhoneVerification has filled the phone fields.
                        activity.sendPhoneCodeForKyc("1")
                    }
                    else -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifyEmailCodeType = VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC
                        bean?.businessCode = BusinessCode.CHANGE_LOGIN_PWD
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.CHANGE_LOGIN_PWD)
                        activity.sendEmailCodeForKyc("1")
                    }
                }
                "modify-email" -> {
                    val bean = activity.sendCodeViewModel.signUpRequestBean
                    bean?.verifyEmailCodeType = VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC
                    bean?.sendCodeType = SendCodeType.EMAIL
                    bean?.businessCode = BusinessCode.UPDATE_EMAIL_OLD_KYC
                    bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.UPDATE_EMAIL_OLD_KYC)
                    bean?.email = result.second?.email
                    // totpBindStatus 1 goes to TFA verification with the prepared bean. Any other
                    // value, null included, opens the binding prompt with source "4".
                    when (result.second?.totpBindStatus) {
                        1 -> TFAVerifyActivity.launch(activity, "kyc_update_email", activity.sendCodeViewModel.signUpRequestBean)
                        else -> TFABindingPromptActivity.start(activity, "4")
                    }
                }
                "add-fund-code" -> when (type) {
                    0 -> ServiceLocator.getService(KycNavigator::class.java)
                        ?.openKyc(activity, mapOf("code" to "1"))
                    2 -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifySmsCodeType = VerifySmsCodeType.FUNDS_PWD_ADD_KYC
                        bean?.businessCode = BusinessCode.FUNDS_PWD_ADD
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.FUNDS_PWD_ADD)
                        activity.sendPhoneCodeForKyc("5")
                    }
                    else -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifyEmailCodeType = VerifyEmailCodeType.FUNDS_PWD_ADD_KYC
                        bean?.businessCode = BusinessCode.FUNDS_PWD_ADD
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.FUNDS_PWD_ADD)
                        activity.sendEmailCodeForKyc("5")
                    }
                }
                else -> Unit
            }
        }

        @JvmStatic
        private fun onAnalyticsSwitchToggled(activity: SecurityActivity, isChecked: Boolean) {
            // Updates the local push consent with the new switch value before calling the switch
            // API. The API call itself takes no argument.
            PushTokenManager.updateConsent(isChecked)
            activity.getMViewModel().userCollectDataSwitchApi()
        }

        @JvmStatic
        private fun onPasskeyClicked(activity: SecurityActivity, view: View) {
            // KYC accounts are gated by level. Level -1 starts a level query whose answer comes
            // back as "EVENT_CLICK_PASSKEY". Level 1 or higher calls passkeyProcessSwitchApi,
            // whose result arrives as "EVENT_PASSKEY_PROCESS_SWITCH". Levels 0 and other negatives
            // open KYC.
            if (activity.getMViewModel().isKycAccount()) {
                val level = activity.getMViewModel().kycLevel()
                when {
                    level == -1 -> activity.getMViewModel().userQueryUserLevelApi("EVENT_CLICK_PASSKEY")
                    level >= 1 -> activity.getMViewModel().passkeyProcessSwitchApi()
                    else -> ServiceLocator.getService(KycNavigator::class.java)
                        ?.openKyc(activity, mapOf("code" to "1"))
                }
            } else if (UserSession.isDemoAccount()) {
                toast(activity.getString(R.string.only_live_account_can_setup_passkey))
            } else {
                activity.getMViewModel().passkeyProcessSwitchApi()
            }
        }

        @JvmStatic
        private fun onTwoFactorClicked(activity: SecurityActivity, view: View) {
            // Opens nothing while securityStatusData is still null.
            activity.openTwoFactorSetting()
        }

        @JvmStatic
        private fun onDeviceHistoryClicked(activity: SecurityActivity, view: View) {
            activity.openActivity(DeviceHistoryActivity::class.java)
        }

        @JvmStatic
        private fun onAnalyticsSwitchChecked(activity: SecurityActivity, isChecked: Boolean) {
            // Performs the same steps as onAnalyticsSwitchToggled. This copy is the listener that
            // initListener attaches.
            PushTokenManager.updateConsent(isChecked)
            activity.getMViewModel().userCollectDataSwitchApi()
        }

        @JvmStatic
        private fun onSecurityInfoClicked(activity: SecurityActivity, view: View) {
            // Builds the dialog from the cached status. When the data is null, both passkey and
            // two-factor count as off, and the safety lock counts as on for any stored state other
            // than 0 (0 is also the read default).
            val data = activity.getMViewModel().securityStatusData
            val passkey = data?.passKeyStatus == true
            val twoStep = data?.twoFactorUser == true
            val safetyLock = SpManager.getSecuritySetState(0) != 0
            Popup.Builder(activity)
                .asCustom(SecurityStatusDialog(activity, twoFactorUser = twoStep, passkeyEnable = passkey, safetyLockEnable = safetyLock))
                .show()
        }

        @JvmStatic
        private fun onCardPaymentSettingsClicked(view: View) {
            // Needs no activity and navigates by route string only.
            RouterLauncher.navigate("/flutter/wallet/cardPaymentSettings")
        }

        @JvmStatic
        private fun onMobileClicked(activity: SecurityActivity, view: View) {
            // For KYC accounts the tap does nothing until the profile has loaded, and a non-blank
            // verifyMsg blocks every branch with a toast. Non-KYC accounts skip all of this and
            // open UpdatePhoneKycActivity.
            if (activity.getMViewModel().isKycAccount()) {
                activity.getMViewModel().basicMyProfileObjLiveData.value ?: return
                val verifyMsg = activity.getMViewModel().basicMyProfileObjLiveData.value?.verifyMsg
                if (!verifyMsg.isNullOrBlank()) {
                    toast(verifyMsg)
                    return
                }
                val status = activity.getMViewModel().basicMyProfileObjLiveData.value?.phoneStatus
                // phoneStatus 1 verifies the stored phone on the new SMS screen. Status 2 sends a
                // code with "3" to change the old phone. Any other value, null included, opens the
                // bind-phone screen.
                when (status) {
                    1 -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifySmsCodeType = VerifySmsCodeType.VERIFY_PHONE_KYC
                        bean?.otpSensorsScene = OTPSensorsScene.AUTHENTICATION_CENTER
                        bean?.businessCode = BusinessCode.VERIFY_AND_BIND_PHONE_KYC
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.VERIFY_AND_BIND_PHONE_KYC)
                        // Must run before start so that the bean already carries the country code,
                        // the number and the mobile used by the SMS screen.
                        activity.preparePhoneVerification()
                        VerifySmsCodeNewActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
                    }
                    2 -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifySmsCodeType = VerifySmsCodeType.UPDATE_PHONE_OLD_KYC
                        bean?.businessCode = BusinessCode.UPDATE_PHONE_OLD_KYC
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.UPDATE_PHONE_OLD_KYC)
                        activity.sendPhoneCodeForKyc("3")
                    }
                    else -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifySmsCodeType = VerifySmsCodeType.BIND_PHONE_KYC
                        bean?.sendCodeType = SendCodeType.PHONE
                        bean?.otpSensorsScene = OTPSensorsScene.BIND_PHONE_EMAIL_AUTH
                        bean?.businessCode = BusinessCode.VERIFY_AND_BIND_PHONE_KYC
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.VERIFY_AND_BIND_PHONE_KYC)
                        BindPhoneKycActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
                    }
                }
                // Tracking runs after whichever branch was taken, with the phoneStatus read again
                // from the LiveData.
                activity.getMViewModel().sensorsTrack(
                    "Mobile", activity.getMViewModel().basicMyProfileObjLiveData.value?.phoneStatus
                )
            } else {
                UpdatePhoneKycActivity.launch(activity)
            }
        }

        @JvmStatic
        private fun onEmailClicked(activity: SecurityActivity, view: View) {
            // Non-KYC accounts get no action here; initListener also hides this row for them.
            if (activity.getMViewModel().isKycAccount()) {
                activity.getMViewModel().basicMyProfileObjLiveData.value ?: return
                val verifyMsg = activity.getMViewModel().basicMyProfileObjLiveData.value?.verifyMsg
                if (!verifyMsg.isNullOrBlank()) {
                    toast(verifyMsg)
                    return
                }
                val status = activity.getMViewModel().basicMyProfileObjLiveData.value?.emailStatus
                // Status 1 verifies the stored email directly. Status 2 goes through the
                // "modify-email" auth config, handled in onAuthConfigLoaded. Any other value opens
                // the bind-email screen with EMAIL as the send type.
                when (status) {
                    1 -> {
                        val bean = activity.sendCodeViewModel.signUpRequestBean
                        bean?.verifyEmailCodeType = VerifyEmailCodeType.VERIFY_EMAIL_KYC
                        bean?.businessCode = BusinessCode.VERIFY_AND_BIND_EMAIL_KYC
                        bean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.VERIFY_AND_BIND_EMAIL_KYC)
                        // Copies the plaintext email and the EMAIL send type into the bean before
                        // the verify screen reads it.
                        activity.prepareEmailVerification()
                        VerifyEmailCodeActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
                    }
                    2 -> activity.authConfigViewModel.getAuthConfigApi("modify-email")
                    else -> {
                        activity.sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                        BindEmailKycActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
                    }
                }
                activity.getMViewModel().sensorsTrack(
                    "E-mail", activity.getMViewModel().basicMyProfileObjLiveData.value?.emailStatus
                )
            }
        }

        @JvmStatic
        private fun onChangePasswordClicked(activity: SecurityActivity, view: View) {
            // KYC accounts must pass the "modify-password" auth config first; other accounts open
            // the plain change screen.
            if (activity.getMViewModel().isKycAccount()) {
                activity.authConfigViewModel.getAuthConfigApi("modify-password")
            } else {
                activity.openActivity(ChangeLoginPwdActivity::class.java)
            }
        }

        @JvmStatic
        private fun onFundsPasswordClicked(activity: SecurityActivity, view: View) {
            // The row title doubles as the state flag: updateFundsPasswordTitle sets it from
            // "event_fund_pwd". Only the set-password title leads to the add flows; any other
            // title opens the change screen.
            if (activity.mBinding.svChangeFundsPassword.titleText == activity.getString(R.string.set_funds_password)) {
                if (activity.getMViewModel().isKycAccount()) {
                    // The origin page is recorded on the bean before the level check, so it is
                    // present on whichever screen the add flow reaches.
                    activity.sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_add_funds_pwd"
                    val level = activity.getMViewModel().kycLevel()
                    when {
                        // Level -1 defers the decision to "EVENT_CLICK_FUNDS_PASSWORD" in
                        // handleDataEvent, which applies the same threshold of 1.
                        level == -1 -> activity.getMViewModel().userQueryUserLevelApi("EVENT_CLICK_FUNDS_PASSWORD")
                        level >= 1 -> activity.authConfigViewModel.getAuthConfigApi("add-fund-code")
                        else -> ServiceLocator.getService(KycNavigator::class.java)
                            ?.openKyc(activity, mapOf("code" to "1"))
                    }
                } else SetFundsPwdAsicActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
            } else ChangeFundsPwdActivity.start(activity, activity.sendCodeViewModel.signUpRequestBean)
        }

        @JvmStatic
        private fun onSafetyLocksClicked(activity: SecurityActivity, view: View) {
            activity.openActivity(SecurityCodeSettingActivity::class.java)
        }

        @JvmStatic
        private fun onFaceVerificationClicked(activity: SecurityActivity, view: View) {
            SumsubPromptActivity.start(activity)
        }

        @JvmStatic
        private fun onLoginDetailsClicked(activity: SecurityActivity, view: View) {
            // First access builds the dialog through the lazy loginDetailsDialog property.
            activity.loginDetailsDialog.show()
            AnalyticsTracker.track("profile_settings_login_details_button_click")
        }

        /**
         * Wires the dialog's send and request-list callbacks back into the companion, with the
         * activity captured in the lambdas.
         */
        @JvmStatic
        private fun createLoginDetailsDialog(activity: SecurityActivity): BottomLoginDetailsDialog =
            BottomLoginDetailsDialog.Builder(activity)
                .setAdapter(activity.loginDetailsAdapter)
                .setOnSendListener { onLoginDetailSelected(activity, it) }
                .setOnRequestListListener { requestAccountListOnSendEmail(activity) }
                .build()

        @JvmStatic
        private fun onLoginDetailSelected(activity: SecurityActivity, selectedItem: AccountItem2?) {
            // A null item or a blank title only shows a toast, so no email is requested without a
            // chosen account.
            if (selectedItem?.title.isNullOrBlank()) toast(activity.getString(R.string.please_select_an_account))
            else {
                // The title is known to be non-blank here; orEmpty only satisfies the non-null
                // parameter type. A successful send comes back as "event_send_email_result".
                activity.getMViewModel().sendAccountEmailToCrmApi(selectedItem?.title.orEmpty())
                AnalyticsTracker.track("profile_settings_login_details_send_now_button_click")
            }
        }

        @JvmStatic
        private fun requestAccountListOnSendEmail(activity: SecurityActivity) {
            // The list comes back as "event_get_email_list" and feeds updateLoginDetails.
            activity.getMViewModel().queryAccountListOnSendEmailApi()
        }

        /**
         * 发送验证码（邮箱或手机）
         */
        @JvmStatic
        private fun sendVerificationCode(activity: SecurityActivity, businessId: String?, captchaValidate: String?) {
            // Called by the captcha callback with its validate result. EMAIL sends through the
            // email API; any other type, or a null bean, sends through the phone API.
            if (activity.sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                activity.sendCodeViewModel.sendEmailCodeApi(businessId, captchaValidate)
            } else activity.sendCodeViewModel.sendPhoneCodeApi(businessId, captchaValidate)
        }

        @JvmStatic
        private fun refreshAnalyticsSwitch(activity: SecurityActivity) {
            // Posted from updateAnalyticsSection 500 ms after the switch state is set
            // programmatically.
            activity.bindAnalyticsSwitch()
        }

        @JvmStatic
        private fun provideTipIconResource() = com.quavalor.vau.resources.R.drawable.ic_tip_line
    }

    // 登录详情弹窗中账户列表的适配器
    private val loginDetailsAdapter: LoginAccountAdapter by lazy { createLoginDetailsAdapter() }

    // 提示图标资源
    private val tipIconRes: Int by lazy { provideTipIconResource() }

    /** 用户从哪个页面进入安全中心*/
    private var fromPage = ""

    /** 认证相关的ViewModel*/
    private val authConfigViewModel: AuthConfigViewModel by viewModels()

    /** 验证码发送相关ViewModel*/
    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    /**
     * * **功能描述：**
     * 绑定邮箱相关认证流程。
     * [prepareEmailVerification]方法：准备邮箱验证操作。
     */
    private fun prepareEmailVerification() {
        // apply on a null bean does nothing, and the email is null when the profile has not
        // loaded.
        sendCodeViewModel.signUpRequestBean?.apply {
            email = getMViewModel().basicMyProfileObjLiveData.value?.emailPlainText
        }
        // Sets the send type so that onSendCodeSuccess and sendVerificationCode take the email
        // path.
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
    }

    /**
     * * **功能描述：**
     * 绑定手机号相关认证流程。
     * [preparePhoneVerification]方法：准备手机号验证操作。
     */
    private fun preparePhoneVerification() {
        // Copies the country code, number and plaintext mobile from the current profile; each can
        // be null before the profile loads.
        sendCodeViewModel.signUpRequestBean?.apply {
            countryCode = getMViewModel().basicMyProfileObjLiveData.value?.phoneCountryCode
            countryNum = getMViewModel().basicMyProfileObjLiveData.value?.phoneCode
            mobile = getMViewModel().basicMyProfileObjLiveData.value?.phonePlainText
            // Marks the bean as PHONE so that later routing in onSendCodeSuccess and
            // sendVerificationCode picks the SMS path.
            sendCodeType = SendCodeType.PHONE
        }
    }

    /**
     * 绑定数据收集开关的监听
     */
    private fun bindAnalyticsSwitch() {
        // Attaches onAnalyticsSwitchToggled to the switch. It is called only after
        // updateAnalyticsSection has set the checked state from the server value.
        mBinding.sbAdvertisingAnalytic.setOnCheckedChangeListener { isChecked ->
            onAnalyticsSwitchToggled(this, isChecked)
        }
    }

    override fun createObserver() {
        // Runs the base observers first, then this screen's own.
        super.createObserver()
        // 监听基本信息及KYC状态
        getMViewModel().basicMyProfileObjLiveData.observe(this) { onBasicProfileChanged(this, it) }
        // Face-verification status updates arrive here, both from the initial load and after a
        // PofRefreshEvent.
        getMViewModel().pofProofLiveData.observe(this) { onPofProofChanged(this, it) }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least RESUMED and restarts
            // collection on each resume, so events are handled only in the foreground.
            getMViewModel().eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    // Items that are not DataEvent are skipped without ending the collection.
                    val event = it as? DataEvent ?: return@collect
                    handleDataEvent(this@SecurityActivity, event)
                }
        }
        // 处理验证码请求
        sendCodeViewModel.showCaptchaLiveData.observe(this) { onCaptchaRequested(this, it) }
        // 监听验证码发送成功
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) { onSendCodeSuccess(this, it) }
        // 监听认证配置结果
        authConfigViewModel.getAuthConfigSuccessLiveData.observe(this) { onAuthConfigLoaded(this, it) }
        // 收到相关事件后刷新页面数据
        observeEvents(
            FundsPwdRefreshEvent::class,
            RefreshEvent2::class,
            HtmlKycClose::class,
        ) { getMViewModel().requestData() }
        // 收到事件后刷新POF状态
        observeEvents(PofRefreshEvent::class) { getMViewModel().requestPofStatus() }
    }

    override fun enableFoldMonitor() = true

    /**
     * 打开双重验证设置
     */
    private fun openTwoFactorSetting() {
        // run on a null value does nothing. The status comes from the intent extra or from
        // "event_two_factor_status".
        getMViewModel().securityStatusData?.run {
            if (twoFactorUser == true) TFAChangingPromptActivity.start(this@SecurityActivity, "1")
            else TFABindingPromptActivity.start(this@SecurityActivity, "1")
        }
    }

    override fun finish() {
        // Result code 4 is set on every finish, whatever the flow.
        setResult(4)
        // The close event is emitted only when the "is_from" extra was "main".
        if (fromPage == "main") FlowCache.tryEmit(SecurityPageClosedEvent)
        super.finish()
    }

    override fun initListener() {
        // Every row tap goes through setDebouncedClickListener. The analytics switch uses a
        // checked-change listener instead.
        super.initListener()
        //Passkey按键处理
        mBinding.svPasskey.setDebouncedClickListener { v ->
            onPasskeyClicked(this, v)
        }
        //双重验证
        mBinding.sv2FA.setDebouncedClickListener { v ->
            onTwoFactorClicked(this, v)
        }
        //卡支付设置
        mBinding.svCardPay.setDebouncedClickListener {
            onCardPaymentSettingsClicked(it)
        }
        //修改手机号
        mBinding.svMobile.setDebouncedClickListener { v ->
            onMobileClicked(this, v)
        }
        //修改邮箱
        mBinding.svEmail.visibility = if (getMViewModel().isKycAccount()) View.VISIBLE else View.GONE
        // Email tap handling; for non-KYC accounts the row is gone and onEmailClicked would do
        // nothing anyway.
        mBinding.svEmail.setDebouncedClickListener { v ->
            onEmailClicked(this, v)
        }
        //修改登录密码
        mBinding.svChangeLoginPassword.setDebouncedClickListener { v ->
            onChangePasswordClicked(this, v)
        }
        //资金密码
        mBinding.svChangeFundsPassword.setDebouncedClickListener { v ->
            onFundsPasswordClicked(this, v)
        }
        //安全锁
        mBinding.svSafetyLocks.setDebouncedClickListener { v ->
            onSafetyLocksClicked(this, v)
        }
        //Face Verification面部验证
        mBinding.svFaceVerification.setDebouncedClickListener { v ->
            onFaceVerificationClicked(this, v)
        }
        //登录详情
        mBinding.svLoginDetails.setDebouncedClickListener { v ->
            onLoginDetailsClicked(this, v)
        }
        //设备历史
        mBinding.svDeviceHistory.setDebouncedClickListener { v ->
            onDeviceHistoryClicked(this, v)
        }
        //数据收集开关
        mBinding.sbAdvertisingAnalytic.setOnCheckedChangeListener { isChecked ->
            onAnalyticsSwitchChecked(this, isChecked)
        }
        // The info icon opens the status dialog, and updateSecurityLevel shows the icon once
        // non-null status data arrives.
        mBinding.ivInfo.setDebouncedClickListener { v ->
            onSecurityInfoClicked(this, v)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        val intentData = intent.extras
        // A missing extra becomes the empty string, so the check in finish fails unless the caller
        // passed "main".
        fromPage = intentData?.getString("is_from", "").stringOrDefault()
        //获取传入的状态信息
        if (intent.extras?.containsKey("TwoFactorStatus") == true) {
            // The parcelable can be null even when the key exists; updateSecurityLevel then shows
            // the weak state.
            getMViewModel().securityStatusData =
                intent.extras?.getParcelable<SecurityStatusData.Obj>("TwoFactorStatus")
            updateSecurityLevel(getMViewModel().securityStatusData)
        }
        //初始化SendCodeViewModel的SignUpRequestBean
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()

        // Shows the loading UI for requests from both secondary view models as well as the main
        // one.
        addLoadingObserve(authConfigViewModel, sendCodeViewModel)
    }

    override fun initView() {
        // The title ends with " : " so that tvSecurityLevel reads as its value.
        mBinding.tvSecurityTitle.text = getString(R.string.security_level) + " : "
        // KYC accounts see a plain mobile title; others see the update title, matching the non-KYC
        // branch of onMobileClicked.
        if (getMViewModel().isKycAccount()) mBinding.svMobile.setTitleStr(getString(R.string.mobile_number))
        else mBinding.svMobile.setTitleStr(getString(R.string.update_mobile_number))
        // The card payment row is shown only when the stored card state is open.
        mBinding.svCardPay.visibility = if (SpManager.isCardOpenState()) View.VISIBLE else View.GONE
        //Face Verification面部验证
        mBinding.svFaceVerification.setDetailStr(getString(R.string.not_verified))
        // Face verification is offered only to KYC accounts, and the row starts as not verified
        // until pofProofLiveData reports.
        mBinding.svFaceVerification.isVisible = getMViewModel().isKycAccount()
    }

    /**
     * 更新资金密码标题
     */
    private fun updateFundsPasswordTitle(exists: Boolean) {
        // The title set here is what onFundsPasswordClicked compares against to choose between
        // adding and changing.
        if (exists) mBinding.svChangeFundsPassword.setTitleStr(getString(R.string.change_funds_password))
        else mBinding.svChangeFundsPassword.setTitleStr(getString(R.string.set_funds_password))
    }

    // ========== 辅助方法 ==========

    /**
     * 发送邮箱验证码
     */
    private fun sendEmailCodeForKyc(validateType: String) {
        // Fills the email and the EMAIL type first, because sendEmailCodeApi and onSendCodeSuccess
        // both read the bean.
        prepareEmailVerification()
        sendCodeViewModel.sendEmailCodeApi(validateType)
    }

    private fun showEmailSentDialog(success: Boolean) {
        // A failed send shows nothing and leaves the login details dialog open.
        if (!success) return
        loginDetailsDialog.dismiss()
        // Two spaces separate the message from the email, and the span starts after them.
        val context = getString(R.string.an_email_with_your_email) + "  "
        val emailText = UserSession.getEmail()
        val result = context + emailText
        val spannableString = SpannableString(result)
        val underlineSpan = UnderlineSpan()
        // Only the email part is underlined. For example, a 10-character message plus two spaces
        // gives start 12, and the span runs to the end of the string.
        val startIndex = context.length
        val endIndex = spannableString.length
        spannableString.setSpan(underlineSpan, startIndex, endIndex, 0)
        CenterActionWithIconDialog.Builder(this)
            .setLottieRes(com.quavalor.vau.common.R.raw.lottie_dialog_ok)
            .setTitle(getString(R.string.successfully_sent))
            .setContent(spannableString)
            .setSingleButton(true)
            .setConfirmText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    /**
     * 发送手机验证码
     */
    private fun sendPhoneCodeForKyc(validateType: String) {
        // Fills the phone fields and the PHONE type before the send, for the same reason as
        // sendEmailCodeForKyc.
        preparePhoneVerification()
        sendCodeViewModel.sendPhoneCodeApi(validateType)
    }

    private fun bindProfileStatus(profile: BasicMyProfileObj) {
        // emailStatus 2 shows the address, 1 shows "not verified", and any other value, null
        // included, shows "not linked".
        when (profile.emailStatus) {
            2 -> mBinding.svEmail.setDetailStr(profile.emailAddress.stringOrDefault())
            1 -> mBinding.svEmail.setDetailStr(getString(R.string.not_verified))
            else -> mBinding.svEmail.setDetailStr(getString(R.string.not_linked))
        }
        when (profile.phoneStatus) {
            2 -> {
                // With phoneStatus 2, the number is shown only for KYC accounts; non-KYC accounts
                // keep whatever the row already showed.
                if (getMViewModel().isKycAccount()) {
                    val phone = profile.phone
                    // Adds "+phoneCode" only when the phone lacks a leading plus. For example,
                    // phone "5551234" with code "44" shows "+445551234". A null phone gets no
                    // prefix.
                    val code = if (phone != null && !phone.startsWith("+")) "+${profile.phoneCode}" else ""
                    mBinding.svMobile.setDetailStr(code + profile.phone.stringOrDefault())
                }
            }
            1 -> mBinding.svMobile.setDetailStr(getString(R.string.not_verified))
            else -> mBinding.svMobile.setDetailStr(getString(R.string.not_linked))
        }
    }

    private fun showCaptcha(businessId: String?) {
        // The captcha result is forwarded with the businessId so that the code send can carry
        // both.
        captcha = CaptchaHelper.initWithCallback(this) { sendVerificationCode(this, businessId, it) }
        captcha?.validate()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha after the base teardown.
        captcha?.destroy()
    }

    override fun onFoldChanged(isOpen: Boolean) {
        // Drops the captcha when the fold state changes, so an open challenge ends and the user
        // must tap again.
        captcha?.destroy()
    }

    /**
     * 更新数据收集开关状态
     */
    private fun updateAnalyticsSection(collectDataObj: CollectDataObj?) {
        // Both views are hidden when the object is null or display is not true.
        mBinding.groupAdvertisingAnalytic.visibility = if (collectDataObj?.display == true) View.VISIBLE else View.GONE
        mBinding.tvAdvertisingAnalyticTip.visibility = if (collectDataObj?.display == true) View.VISIBLE else View.GONE
        // A null object returns after hiding, so the switch state is left as it was.
        collectDataObj ?: return
        if (collectDataObj.display == true) {
            val appName = getString(com.torbedex.config.R.string.brand_app_name)
            mBinding.tvAdvertisingAnalyticTip.text =
                getString(R.string.x_app_will_our_marketing_purposes, appName)
            // A missing switch value defaults to on, and consent is pushed with that same value.
            mBinding.sbAdvertisingAnalytic.isChecked = collectDataObj.currentSwitch.booleanOrDefault(true)
            PushTokenManager.updateConsent(collectDataObj.currentSwitch.booleanOrDefault(true))
            // The toggle listener is attached 500 ms after the programmatic check through
            // refreshAnalyticsSwitch.
            mBinding.sbAdvertisingAnalytic.postDelayed({ refreshAnalyticsSwitch(this@SecurityActivity) }, 500)
        }
    }

    /**
     * 更新 KYC 状态显示
     */
    private fun updateFaceVerificationStatus(it: KycPoiProofResultBean?) {
        // Status "2" shows verified with no arrow and turns off clicking. Status "3" shows
        // rejected and stays tappable. Any other value, null included, shows not verified and
        // stays tappable.
        when (it?.pof?.status) {
            "2" -> {
                mBinding.svFaceVerification.setDetailStr(getString(R.string.old_verified))
                mBinding.svFaceVerification.setRightArrowVisible(false)
                mBinding.svFaceVerification.isClickable = false
            }
            "3" -> {
                mBinding.svFaceVerification.setDetailStr(getString(R.string.old_rejected))
                mBinding.svFaceVerification.setRightArrowVisible(true)
                mBinding.svFaceVerification.isClickable = true
            }
            else -> {
                mBinding.svFaceVerification.setDetailStr(getString(R.string.not_verified))
                mBinding.svFaceVerification.setRightArrowVisible(true)
                mBinding.svFaceVerification.isClickable = true
            }
        }
    }

    /**
     * 更新登录详情入口，列表为空时隐藏
     */
    private fun updateLoginDetails(emailList: List<*>?) {
        // A null or empty list hides the entry and leaves the adapter's previous items in place.
        if (!emailList.isNullOrEmpty()) {
            loginDetailsAdapter.setList(emailList)
            mBinding.svLoginDetails.visibility = View.VISIBLE
        } else {
            mBinding.svLoginDetails.visibility = View.GONE
        }
    }

    /**
     * Built on first access, either from onLoginDetailsClicked or from the dismiss in
     * showEmailSentDialog.
     */
    private val loginDetailsDialog by lazy { createLoginDetailsDialog(this) }

    override fun traceLoadTime() = true

    /**
     * 更新安全等级
     */
    private fun updateSecurityLevel(securityStatusData: SecurityStatusData.Obj?) {
        // Null data shows weak with tip icons on the two-factor and safety-lock rows; the passkey
        // row and the info icon are left as they were.
        if (securityStatusData != null) {
            val twoStep = securityStatusData.twoFactorUser == true
            val passkey = securityStatusData.passKeyStatus == true
            val safetyLock = SpManager.getSecuritySetState(0) != 0
            // Counts the enabled protections: 3 is strong, 2 is fair, 0 or 1 is weak. For example,
            // passkey on, two-factor off and lock set gives 2, which shows fair.
            when (listOf(passkey, twoStep, safetyLock).filter { it }.size) {
                2 -> {
                    mBinding.tvSecurityLevel.text = getString(R.string.fair)
                    mBinding.tvSecurityLevel.setTextColor(getColor(com.quavalor.vau.common.R.color.cff8e5c))
                }
                3 -> {
                    mBinding.tvSecurityLevel.text = getString(R.string.strong)
                    mBinding.tvSecurityLevel.setTextColor(getColor(com.quavalor.vau.common.R.color.c00c79c))
                }
                else -> {
                    mBinding.tvSecurityLevel.text = getString(R.string.weak)
                    mBinding.tvSecurityLevel.setTextColor(getColor(com.quavalor.vau.common.R.color.cf44040))
                }
            }
            // The info icon is shown only once real status data exists.
            mBinding.ivInfo.visibility = View.VISIBLE
            // Each row gets 0 when its protection is on and the tip icon when it is off. The
            // passkey line tests the negated flag, but the result is the same.
            mBinding.sv2FA.setRightStatusResource(if (twoStep) 0 else tipIconRes)
            mBinding.svSafetyLocks.setRightStatusResource(if (safetyLock) 0 else tipIconRes)
            mBinding.svPasskey.setRightStatusResource(if (!passkey) tipIconRes else 0)
        } else {
            mBinding.tvSecurityLevel.text = getString(R.string.weak)
            mBinding.tvSecurityLevel.setTextColor(getColor(com.quavalor.vau.common.R.color.cf44040))
            mBinding.sv2FA.setRightStatusResource(tipIconRes)
            mBinding.svSafetyLocks.setRightStatusResource(tipIconRes)
        }
    }
}
