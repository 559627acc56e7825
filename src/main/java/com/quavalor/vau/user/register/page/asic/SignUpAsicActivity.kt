/*
 * An Android sign-up screen that collects a mobile number with a fixed +61 prefix and an optional
 * referral code, then requests an SMS code for registration. The SignUpRequestBean held in
 * SendCodeViewModel is the shared state: it is read from the intent, given country and business
 * fields here, then passed to later screens. Tapping Next validates the input and calls
 * sendSmsCode, which shows a loading dialog and asks PowViewModel for a pow challenge. A Success
 * state sends the SMS request through SendCodeViewModel. Its LiveData results open code
 * verification or sign-in, show a captcha or start guided registration, and a validated captcha
 * runs sendSmsCode again with the captcha value as token.
 */
package com.quavalor.vau.user.register.page.asic

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.profile.bean.PowState
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.OTPSensorsButtonName
import com.quavalor.vau.business.user.bean.OTPSensorsScene
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.R.drawable
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySignUpAsicBinding
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.PowViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import com.torrovo.ui.component.AuDropdownInput
import org.json.JSONObject
import unnamed.ActivityTracker
import unnamed.AppNavigator
import unnamed.BundleUtils
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.HelpUrlProvider
import unnamed.Logger4
import unnamed.PowChallengeType
import unnamed.PowScene
import unnamed.SensorsTracker
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.clickWithDebounce
import unnamed.setDrawableEnd
import unnamed.stringOrDefault

/**
 * The lint suppression covers text built by concatenation, such as the "(optional)" referral label
 * in updateReferralDisplay.
 */
@SuppressLint("SetTextI18n")
class SignUpAsicActivity : BaseMvvmBindingActivity<ActivitySignUpAsicBinding>() {

    // ViewModel
    private val sendCodeViewModelLazy by viewModels<SendCodeViewModel>()
    private val powViewModelLazy by viewModels<PowViewModel>()

    /**
     * Null until the first captcha request. It is destroyed when the fold state changes and in
     * onDestroy.
     */
    private var captcha: Captcha? = null

    companion object {
        /**
         * The bean is stored under "signUpRequestBean", the same key initParam reads back.
         */
        fun start(context: Context, bean: SignUpRequestBean) {
            context.startActivity(Intent(context, SignUpAsicActivity::class.java).putExtras(BundleUtils.emptyBundle().apply {
                putParcelable("signUpRequestBean", bean)
            }))
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    /**
     * A fold change destroys any open captcha, so an unfinished check is dropped rather than left
     * over a changed layout.
     */
    override fun onFoldChanged(isOpen: Boolean) {
        closeCaptcha()
    }

    /**
     * setupLinkTextView branches on thirdHandleType from the request bean, so the bean must
     * already hold that value for the Telegram text to be chosen.
     */
    override fun initView() {
        addLoadingObserve(sendCodeViewModelLazy)

        updateReferralDisplay()
        setupLinkTextView()
        trackPageView()
    }

    override fun initListener() {
        mBinding.apply {
            mHeaderBar.setEndIconClickListener {
                onHeaderHelpTapped()
            }
            // Focusing the mobile field clears any error state on it, for example after a failed
            // validateInput.
            mobileView.setOnFocusChangedListener(object : AuDropdownInput.OnFocusChangedListener {
                override fun onFocusChanged(hasFocus: Boolean) {
                    if (hasFocus) mBinding.mobileView.clearError()
                }
            })

            // clickWithDebounce collapses rapid taps, so one tap does not start several pow and
            // SMS requests.
            tvNext.clickWithDebounce(onClick = ::onNextClicked)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra falls back to an empty bean, so the later ?. updates still have an
        // object to write to.
        sendCodeViewModelLazy.signUpRequestBean =
            intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
    }

    override fun initData() {
        // These country values overwrite whatever country the incoming bean carried, so this
        // screen always registers under the Australia code 61.
        val countryCode = "AU"
        val countryNum = "61"
        val countryName = "Australia"
        val countryImgUrl = "default_country_img_url"

        sendCodeViewModelLazy.signUpRequestBean?.apply {
            this.countryCode = countryCode
            this.countryNum = countryNum
            this.countryName = countryName
            this.countryImgUrl = countryImgUrl
            // Math.random() is in [0, 1), so the product is in [0, 3) and toInt gives 0 to 2. For
            // example, 0.72 * 3 = 2.16 gives 2, plus 1 is styleType 3.
            this.styleType = (Math.random() * 3).toInt() + 1  // 1,2,3

            // With countryNum set just above, the leading text is "+61".
            mBinding.mobileView.setLeadingText("+${this.countryNum}")
            mBinding.mobileView.leadingIconView.setImageResource(drawable.img_australia_country)
        }
    }


    override fun createObserver() {
        addLoadingObserve(powViewModelLazy)

        // This is a second help handler on the header. Both it and the one in initListener open
        // the help center.
        mBinding.mHeaderBar.setEndIconClickListener {
            onHeaderHelpClicked()
        }

        sendCodeViewModelLazy.apply {
            // The emitted value is ignored. The next screen receives the whole request bean
            // instead.
            sendCodeSuccessLiveData.observe(this@SignUpAsicActivity, Observer(::navigateToVerifySmsCode))
            accountExistsLiveData.observe(this@SignUpAsicActivity, Observer(::handleAccountExists))
            showCaptchaLiveData.observe(this@SignUpAsicActivity, Observer(::onShowCaptcha))
            guideRegisterLiveData.observe(this@SignUpAsicActivity, Observer { onGuideRegisterRequested() })
        }

        // pow风控
        powViewModelLazy.apply {
            // Every emitted state hides the loading dialog, including states other than Success.
            powState.observe(this@SignUpAsicActivity, Observer { state -> handlePowState(state) })
            // The string becomes the first argument of the SMS request, the same position that the
            // captcha value takes after a pow Success.
            errorGoOnLiveData.observe(this@SignUpAsicActivity, Observer<String> { onErrorGoOn(it) })
        }
    }

    // 根据触摸事件隐藏键盘
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch ids of the mobile and referral inputs are passed so that touches on those
        // fields can be told apart from touches elsewhere.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev, *buildList {
            addAll(mBinding.mobileView.touchEventIds)
            addAll(mBinding.referralView.touchEventIds)
        }.toTypedArray())
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha after the base class finishes its own teardown.
        closeCaptcha()
    }

    private fun navigateToVerifySmsCode(value: String?) {
        VerifySmsCodeNewActivity.start(this@SignUpAsicActivity, sendCodeViewModelLazy.signUpRequestBean)
    }
    /**
     * When the account already exists, the OTP data is cleared and the handle type is switched to
     * EMAIL. The bean is then handed to sign-in, and both SignUpActivity and this screen are
     * closed.
     */
    private fun handleAccountExists(message: String?) {
        ToastHelper.show(message)
        sendCodeViewModelLazy.signUpRequestBean?.clearOTPInfo()
        sendCodeViewModelLazy.signUpRequestBean?.handleType = LoginHandleType.EMAIL

        // 已有账号，跳转到登录页
        SignInPwdActivity.start(this@SignUpAsicActivity, sendCodeViewModelLazy.signUpRequestBean)
        ActivityTracker.instance.finishActivity(SignUpActivity::class.java)
        finish()
    }

    private fun initCaptcha() {
        // Builds a new captcha on each request and starts validation at once. The value returned
        // by the callback becomes the token for sendSmsCode.
        captcha = CaptchaHelper.initWithCallback(this) { captcha ->
            onCaptchaValidated(captcha)
        }
        captcha?.validate()
    }
    private fun onShowCaptcha(value: String?) {
        initCaptcha()
    }

    private fun onCaptchaValidated(captchaValue: String) {
        sendSmsCode(captchaValue)
    }

    /** 初始化LinkTextView. */
    private fun setupLinkTextView() {
        // Telegram users see link-account wording and everyone else sees log-in wording. Both
        // links lead to navigateToSignIn.
        if(sendCodeViewModelLazy.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            mBinding.tvLinkTittle.setText(getString(R.string.already_have_an_link_your_account))
            mBinding.tvLinkTittle.set(
                linkKey = getString(R.string.link_your_account),
                linkColor = ThemeColors3.brandContentColor(),
                underline = false,
                listener = ::onLinkAccountClicked,
            )
        } else {
            mBinding.tvLinkTittle.setText(getString(R.string.already_have_an_account_log_in))
            mBinding.tvLinkTittle.set(
                linkKey = getString(R.string.log_in),
                linkColor = ThemeColors3.brandContentColor(),
                underline = false,
                listener = ::onLogInClicked,
            )
        }
    }


    private fun onLinkAccountClicked() {
        navigateToSignIn()
    }

    private fun onLogInClicked() {
        navigateToSignIn()
    }

    /**
     * 验证输入数据
     * @return Boolean 输入是否有效
     */
    private fun validateInput(): Boolean {
        // Checks run in order and stop at the first failure. The mobile field shows its message
        // inline, while the country and agreement failures use a toast.
        val countryNum = sendCodeViewModelLazy.signUpRequestBean?.countryNum
        val mobile = mBinding.mobileView.text
        if (countryNum.isNullOrBlank()) {
            ToastHelper.show(getString(R.string.please_select_country_code))
            return false
        }

        if (mobile.isBlank()) {
            mBinding.mobileView.setHelperText(getString(R.string.please_enter_phone_number))
            return false
        }

        if (!mBinding.cbAgreement.isChecked) {
            ToastHelper.show(getString(R.string.please_agree_to_privacy_policy))
            return false
        }
        return true
    }

    /**
     * 页面点击
     */
    private fun onHeaderHelpTapped() {
        HelpCenterActivity.start(this)
    }

    private fun onHeaderHelpClicked() {
        HelpCenterActivity.start(this)
    }

    private fun onErrorGoOn(value: String) {
        sendCodeViewModelLazy.asicGetTelRegisterSmsApi(value)
    }

    private fun onGuideRegisterRequested() {
        AppNavigator.navigateToGuideRegister(this)
    }

    private fun handlePowState(state: PowState?) {
        // Hides the dialog shown in sendSmsCode. Only Success passes its captcha, token and
        // solutions to the SMS request.
        hideLoadDialog()
        if (state is PowState.Success) {
            Logger4.logWithTag("dev", "破解成功 ----- " + state.solutions)
            sendCodeViewModelLazy.asicGetTelRegisterSmsApi(state.captcha, state.token, state.solutions)
        }
    }

    private fun onNextClicked(view: View) {
        if (validateInput()) {
            sendCodeViewModelLazy.signUpRequestBean?.apply {
                this.sendCodeType = SendCodeType.PHONE

                // The OTP scene depends on whether the sign-up came through Telegram, and
                // trackOtpFlowClick reports that choice.
                this.otpSensorsScene = if(this.thirdHandleType == ThirdHandleType.TELEGRAM) OTPSensorsScene.THIRD_PARTY_REGISTER else OTPSensorsScene.ASIC_REGISTER
                val code = BusinessCode.REGISTER_ASIC
                this.businessCode = code
                // businessId is derived from the business code just set, and both travel with the
                // pow challenge.
                this.businessId = BusinessIdUtil.getBusinessId(code)
            }

            sendSmsCode()
            // Tracking runs after the bean update, so "Scenario" reports the scene set above.
            trackOtpFlowClick()
        }
    }

    private fun openPrivacyPolicy() {
        // "?type=1" is appended to the agreement URL to open the privacy policy page.
        NewHtmlActivity.openPage(this, "${HelpUrlProvider.agreementUrl()}?type=1", getString(R.string.privacy_policy))
    }

    private fun navigateToSignIn() {
        // Unlike handleAccountExists, this opens sign-in without the request bean.
        SignInPwdActivity.start(this)
        ActivityTracker.instance.finishActivity(SignUpActivity::class.java)
        finish()
    }


    //region ========== 网络请求 ==========

    private fun sendSmsCode(token: String? = null) {
        val inviteCode: String = mBinding.referralView.text
        // A blank or whitespace-only referral is stored as an empty string, so an earlier value is
        // never kept.
        if (inviteCode.isNotBlank()) {
            sendCodeViewModelLazy.signUpRequestBean?.referral = inviteCode
        } else {
            sendCodeViewModelLazy.signUpRequestBean?.referral = ""
        }

        sendCodeViewModelLazy.signUpRequestBean?.apply {
            // The bean takes the number typed in the field at send time, which may differ from
            // what was validated if it changed in between.
            this.mobile = mBinding.mobileView.text
            this.verifySmsCodeType = VerifySmsCodeType.REGISTER_ASIC
        }

        // The dialog stays open until handlePowState receives a state.
        showLoadDialog()

        // A null business code or id falls back through stringOrDefault. token is null on the
        // first attempt and carries the captcha value on a retry.
        powViewModelLazy.srcCenterPowChallenge(sendCodeViewModelLazy.signUpRequestBean?.businessCode?.value.stringOrDefault(), sendCodeViewModelLazy.signUpRequestBean?.businessId.stringOrDefault(), PowScene.REGISTER, "01", PowChallengeType.OTP_SEND_SMS, sendCodeViewModelLazy.signUpRequestBean, token)
    }

    //endregion

    //region ========== 埋点上报 ==========
    private fun trackPageView() {
        val propertiesAssets = JSONObject()
        propertiesAssets.put("page_name", "Welcome")
        SensorsTracker.trackWithProperties("ASICPage_View", propertiesAssets)
    }

    private fun trackOtpFlowClick() {
        val propertiesAssets = JSONObject()
        propertiesAssets.put("button_name", OTPSensorsButtonName.GET_VERIFICATION_CODE.value)
        // A null scene falls back through stringOrDefault, so the event is still sent.
        propertiesAssets.put("Scenario", sendCodeViewModelLazy.signUpRequestBean?.otpSensorsScene?.value.stringOrDefault())
        SensorsTracker.trackWithProperties("OTP_Flow_Click", propertiesAssets)
    }
    //endregion

    private fun closeCaptcha() {
        // Does nothing when no captcha was created.
        captcha?.destroy()
    }

    private fun updateReferralDisplay() {
        // Adds "(optional)" to the referral label. The value is filled from storage below.
        mBinding.tvReferral.text = "(${getString(R.string.optional)})"

        val fixCode = SpManager.getInviteCodeRegister("")
        val inviterCode: String? = SpManager.fixCode.first

        // The stored register code wins over fixCode.first, and the field is locked only when the
        // value comes from fixCode.first. For example, with a blank stored code and "ABC" in
        // fixCode.first, the field shows "ABC" and is disabled. With "XYZ" stored, it shows "XYZ"
        // and stays editable.
        if (fixCode.isNotBlank() || (inviterCode?.isNotEmpty() == true)) {
            mBinding.tvReferral.setDrawableEnd(com.quavalor.vau.resources.R.drawable.ic_arrow_up_s_line)
            if (fixCode.isBlank()) {
                mBinding.referralView.isEnabled = false
            }
            mBinding.referralView.text = if (fixCode.isBlank()) inviterCode.stringOrDefault() else fixCode
        }

        // 设置隐私政策提示文本
        val privacyPolicyString = SpannableString(getString(R.string.by_clicking_get_you_the_x, getString(R.string.privacy_policy)))
        // Only the "privacy policy" phrase inside the agreement text becomes a link, and it opens
        // openPrivacyPolicy.
        mBinding.tvAgreementTip.text = privacyPolicyString
        mBinding.tvAgreementTip.set(
            linkKey = getString(R.string.privacy_policy),
            listener = ::openPrivacyPolicy,
        )
    }
}
