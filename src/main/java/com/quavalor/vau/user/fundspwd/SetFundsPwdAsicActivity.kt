/*
 * Lets the user add a funds password, or reset a forgotten one, and then request a verification
 * code by phone or WhatsApp before moving on to the SMS code screen. A SignUpRequestBean arrives
 * through start(). initParam puts it in the view model, and initView picks the mode from its
 * fromPage. Every later step then adds fields to that same shared bean. Edits to either password
 * field re-run the rule checks, and these enable the two send buttons. A send click fills in the
 * business code and channel, then calls sendCode. The view model then either asks for a captcha,
 * which calls sendCode again with its token, or reports success, which opens VerifySmsCodeActivity
 * with the filled bean.
 */
package com.quavalor.vau.user.fundspwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.R
import com.quavalor.vau.user.databinding.ActivitySetFundsPwdAsicBinding
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.UserSession
import unnamed.setDebouncedClickListener

/**
 * 设置资金密码
 */
class SetFundsPwdAsicActivity : BaseMvvmBindingActivity<ActivitySetFundsPwdAsicBinding>() {

    /**
     * Holds the request bean shared by every step. It is read with ?. throughout, so a null bean
     * makes those steps do nothing.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    /**
     * Re-checks five password rules from both fields on every edit. Each rule's label is set
     * selected when that rule is met. Next and WhatsApp are enabled only when all five hold.
     * Example: "abc12345!" passes length (9 is in 8..16), letter, digit and special. It passes
     * match only once the confirm field is exactly "abc12345!".
     */
    private fun refreshPasswordChecks() {
        val pwd = mBinding.pwdView.getInputText()
        val confirmPwd = mBinding.confirmPwdView.getInputText()
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected = pwd.length in 8..16
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected =
            InputValidator.hasLetter(pwd)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected =
            InputValidator.hasDigit(pwd)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected =
            InputValidator.hasSpecialChar(pwd)
        // isNotBlank stops two empty fields from counting as a match.
        mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected =
            pwd.isNotBlank() && confirmPwd == pwd
        val isFinish =
            mBinding.layoutPasswordCheck.tvPasswordLength.isSelected && mBinding.layoutPasswordCheck.tvPasswordContent.isSelected && mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected && mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected && mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected
        mBinding.tvNext.setEnabled(isFinish)
        // The WhatsApp button's background and enabled state are switched together, so its look
        // stays in step with whether it can be clicked.
        if (isFinish) {
            mBinding.flWhatsApp.setBackgroundResource(drawable.shape_cbf25d366_r100)
            mBinding.flWhatsApp.isEnabled = true
        } else {
            mBinding.flWhatsApp.setBackgroundResource(drawable.shape_c3325d366_r100)
            mBinding.flWhatsApp.isEnabled = false

        }
    }

    /**
     * A new Captcha is made on each request and kept here so it can be destroyed on teardown or
     * fold change.
     */
    private var captcha: Captcha? = null
    /**
     * If the extra is missing, an empty bean is used instead, so later ?. calls still act on a
     * bean.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra(KEY_PARAM)
            ?: SignUpRequestBean()
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        // 通用LoadingView处理
        addLoadingObserve(sendCodeViewModel)
        // The same fromPage literal decides the mode here and again in onNextClick,
        // onWhatsAppClick and sendCode. All four checks must stay the same or the mode would mix
        // between steps.
        if (sendCodeViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {//忘记资金密码
            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                VerifySmsCodeType.FUNDS_PWD_FORGET_ASIC
            mBinding.mHeaderBar.setTitleText(getString(com.quavalor.vau.language.R.string.forgot_funds_password))
            mBinding.tvPwdTips.setText(getString(com.quavalor.vau.language.R.string.reset_new_funds_password))
            mBinding.pwdView.setHintText(getString(com.quavalor.vau.language.R.string.reset_new_funds_password))
            mBinding.tvConfirmPwdTips.setText(getString(com.quavalor.vau.language.R.string.confirm_new_funds_password))
            mBinding.confirmPwdView.setHintText(getString(com.quavalor.vau.language.R.string.confirm_new_funds_password))
        } else {//添加资金密码
            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                VerifySmsCodeType.FUNDS_PWD_ADD_ASIC
            mBinding.mHeaderBar.setTitleText(getString(com.quavalor.vau.language.R.string.set_funds_password))
            mBinding.tvPwdTips.setText(getString(com.quavalor.vau.language.R.string.funds_password))
            mBinding.pwdView.setHintText(getString(com.quavalor.vau.language.R.string.set_a_8_funds_password))
            mBinding.tvConfirmPwdTips.setText(getString(com.quavalor.vau.language.R.string.confirm_your_funds_password))
            mBinding.confirmPwdView.setHintText(getString(com.quavalor.vau.language.R.string.confirm_your_funds_password))
        }
        // The characters listed in this label are set separately from
        // InputValidator.hasSpecialChar, which does the actual check.
        mBinding.layoutPasswordCheck.tvPasswordSpecial.setText(getString(com.quavalor.vau.language.R.string.at_least_1_following_characters) + "!@#$%^&*.()")
        // The mobile field only shows the session phone. sendCode reads the number from
        // UserSession, not from this view.
        mBinding.mobileView.setAreaCodeText(UserSession.countryNum)
        mBinding.mobileView.setInputText(UserSession.mobile)
    }

    override fun initListener() {
        mBinding.pwdView.afterTextChangedListener { onPwdTextChanged(it) }
        mBinding.confirmPwdView.afterTextChangedListener { onConfirmPwdTextChanged(it) }
        // Both send buttons use debounced listeners, which limits repeated code requests from
        // quick taps.
        mBinding.tvNext.setDebouncedClickListener(block = ::onNextClick)
        mBinding.flWhatsApp.setDebouncedClickListener(block = ::onWhatsAppClick)
    }

    override fun createObserver() {
        // Captcha requests and send success both come back through LiveData from the view model,
        // not as direct return values.
        sendCodeViewModel.showCaptchaLiveData.observe(this, Observer(::handleShowCaptcha))
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this, Observer(::handleSendCodeSuccess))
    }

    /**
     * The payload is not used. Any emission just starts a new captcha.
     */
    private fun handleShowCaptcha(data: String) {
        showCaptcha()
    }

    private fun handleSendCodeSuccess(data: String) {
        // The bean passed on carries the channel, business code and id, phone and funds password
        // set before sending.
        VerifySmsCodeActivity.launch(this, sendCodeViewModel.signUpRequestBean)
    }

    private fun onPwdTextChanged(text: String) {
        refreshPasswordChecks()
    }

    private fun onConfirmPwdTextChanged(text: String) {
        refreshPasswordChecks()
    }

    /**
     * Marks the channel as PHONE and sets the business code and id for the current mode before
     * sending. onWhatsAppClick does the same with WHATSAPP.
     */
    private fun onNextClick(view: View) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        if (sendCodeViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {//忘记资金密码
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.FUNDS_PWD_FORGET
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.FUNDS_PWD_FORGET)
        } else {//添加资金密码
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.FUNDS_PWD_ADD
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.FUNDS_PWD_ADD)
        }
        sendCode()
    }

    private fun onWhatsAppClick(view: View) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
        if (sendCodeViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {//忘记资金密码
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.FUNDS_PWD_FORGET
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.FUNDS_PWD_FORGET)
        } else {//添加资金密码
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.FUNDS_PWD_ADD
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.FUNDS_PWD_ADD)
        }
        sendCode()
    }

    /**
     * validate is null on the first try and holds the captcha token on the retry from
     * onCaptchaValidated. The bean is refilled on each call, so the password sent is whatever the
     * field holds at that moment. Forget mode passes "6" and add mode passes "5" as the first
     * argument.
     */
    private fun sendCode(validate: String? = null) {
        sendCodeViewModel.signUpRequestBean?.apply {
            this.mobile = UserSession.mobile
            this.countryCode = UserSession.countryCode
            this.countryNum = UserSession.countryNum
            this.fundsPwd = mBinding.pwdView.getInputText()
        }
        if (sendCodeViewModel.signUpRequestBean?.fromPage == "from_page_forget_funds_pwd") {//忘记资金密码
            sendCodeViewModel.sendPhoneCodeApi("6", validate)
        } else {//添加资金密码
            sendCodeViewModel.sendPhoneCodeApi("5", validate)
        }
    }

    private fun showCaptcha() {
        // The callback passes the captcha's result straight back into sendCode.
        captcha =
            CaptchaHelper.initWithCallback(this) { validate -> onCaptchaValidated(validate) }
        captcha?.validate()
    }

    private fun onCaptchaValidated(validate: String) {
        sendCode(validate)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The captcha is released after the base class teardown.
        captcha?.destroy()
    }

    override fun enableFoldMonitor() = true

    override fun onFoldChanged(isOpen: Boolean) {
        // A fold change drops the current captcha. A new one appears only when the view model asks
        // again after another send.
        captcha?.destroy()
    }

    /**
     * The keyboard-hiding check runs on every touch before normal dispatch. R.id.bgView is passed
     * along to that check.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val KEY_PARAM = "signUpRequestBean"

        /**
         * Starts this screen with the given bean as the intent extra that initParam reads back.
         */
        fun start(
            context: Context,
            signUpRequestBean: SignUpRequestBean,
        ) {
            context.startActivity(
                Intent(context, SetFundsPwdAsicActivity::class.java).apply {
                    putExtra(KEY_PARAM, signUpRequestBean)
                }
            )
        }
    }
}
