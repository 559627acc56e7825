/*
 * Lets the user change a funds password by entering the old password and a new one. A live
 * checklist of password rules enables the Next button, and Next submits through the activity's
 * view model, closing the screen on success. The "forget" path either opens
 * SetFundsPwdAsicActivity or, for supervised users, loads auth config to choose an email or SMS
 * code send. A send may ask for a slider captcha first; its result re-sends on the same channel,
 * and a sent code opens the matching verify page. One SignUpRequestBean instance is shared by
 * mViewModel and sendCodeViewModel, so fields written along the way reach every later step.
 */
package com.quavalor.vau.user.fundspwd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivityChangeFundsPwdBinding
import com.quavalor.vau.user.fundspwd.viewmodel.SetFundsPwdKycViewModel
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.security.AuthConfigViewModel
import com.netease.nis.captcha.Captcha
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.setDebouncedClickListener

/**
 * 修改资金密码页面
 *
 */
class ChangeFundsPwdActivity :
    BaseMvvmActivity<ActivityChangeFundsPwdBinding, SetFundsPwdKycViewModel>() {
    companion object {
        /**
         * The extra key must match the one read in initParam, or the screen falls back to an empty
         * bean.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean) {
            val intent = Intent(context, ChangeFundsPwdActivity::class.java)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    /**
     * The last auth config result stays in this LiveData, and sendEmailCode and sendSmsCode read
     * it again later as their contact source.
     */
    private val authConfigViewModel by viewModels<AuthConfigViewModel>()
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    /**
     * 滑块验证
     */
    var captcha: Captcha? = null

    override fun enableFoldMonitor(): Boolean {
        return true
    }

    /**
     * Both text fields recompute the same checklist, so editing either field refreshes the match
     * flag and the Next button.
     */
    override fun initListener() {
        mBinding.newPwdView.afterTextChangedListener(::onNewPwdChanged)
        mBinding.confirmPwdView.afterTextChangedListener(::onConfirmPwdChanged)
        mBinding.tvNext.setDebouncedClickListener(action = ::onNextClick)
        mBinding.tvForget.setDebouncedClickListener(action = ::onForgetClick)
    }

    /**
     * 初始化数据
     */
    override fun initParam(savedInstanceState: Bundle?) {
        // A missing extra yields a fresh bean, so later steps work with an empty request instead
        // of null.
        mViewModel.signUpRequestBean =
            intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        // The same bean is assigned to both view models, so fields such as fromPage or
        // businessCode written through one are seen by the other.
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
    }

    override fun initView() {
        ScreenUtils.adaptWindow(window)
        addLoadingObserve(authConfigViewModel, sendCodeViewModel)
        // The backslash escapes the dollar sign for Kotlin string templates, so the label shows
        // the characters exactly as typed here.
        mBinding.layoutPasswordCheck.tvPasswordSpecial.text =
            "${getString(R.string.at_least_1_following_characters)}!@#\$%^&*.()"
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The keyboard is hidden on outside touches, and the event is always passed on to super so
        // normal dispatch still happens.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev, com.quavalor.vau.user.R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Captcha requests, sent codes, auth config results and the password-set result each drive one
     * handler below.
     */
    override fun createObserver() {
        sendCodeViewModel.showCaptchaLiveData.observe(this, ::showCaptcha)
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this, ::navigateToVerifyCode)
        authConfigViewModel.getAuthConfigSuccessLiveData.observe(this, ::handleAuthConfig)
        mViewModel.setFundsPwdSuccessLiveData.observe(this, ::finishOnSuccess)
    }

    /**
     * 新密码输入监听
     */
    private fun onNewPwdChanged(pwd: String) {
        updatePasswordCheckState()
    }

    /**
     * 确认密码输入监听
     */
    private fun onConfirmPwdChanged(pwd: String) {
        updatePasswordCheckState()
    }

    /**
     * 下一步点击
     */
    private fun onNextClick(view: View) {
        // The checklist does not compare against the old password, so an identical new password is
        // rejected here with a toast and no request.
        if (mBinding.newPwdView.inputText == mBinding.oldPwdView.inputText) {
            ToastHelper.show(getString(R.string.the_new_password_original_password))
            return
        }
        // The new password is written to the shared bean before the API call, and success later
        // arrives through setFundsPwdSuccessLiveData.
        mViewModel.signUpRequestBean?.fundsPwd = mBinding.newPwdView.inputText
        mViewModel.setFundsPwdApi("1", mBinding.oldPwdView.inputText)
    }

    /**
     * 忘记密码点击
     */
    private fun onForgetClick(view: View) {
        // fromPage is set before branching, so both the auth config path and the direct page get
        // the marked bean.
        sendCodeViewModel.signUpRequestBean?.fromPage = "from_page_forget_funds_pwd"
        // Supervised users first load "reset-fund-code" auth config, whose result arrives in
        // handleAuthConfig.
        if (SpManager.isSupervisedTier()) {
            authConfigViewModel.getAuthConfigApi("reset-fund-code")
        } else {
            SetFundsPwdAsicActivity.start(this, sendCodeViewModel.signUpRequestBean)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun onFoldChanged(isOpen: Boolean) {
        // The captcha is destroyed but not cleared; startCaptcha creates a new one the next time
        // it is needed.
        captcha?.destroy()
    }

    /**
     * 更新密码规则确认状态
     */
    private fun updatePasswordCheckState() {
        val password = mBinding.newPwdView.inputText
        val validator = InputValidator
        // Lengths 8 to 16 pass: 16 characters is selected, and 17 is not.
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected =
            password.length >= 8 && password.length < 17
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected = validator.hasLetter(password)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected = validator.hasDigit(password)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected =
            validator.hasSpecialChar(password)
        // Both fields empty gives no match, because a blank password is never counted as matching.
        mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected =
            password.isNotBlank() && mBinding.confirmPwdView.inputText == password
        // The five selected flags act as both the visual checklist and the only gate for Next.
        mBinding.tvNext.isEnabled =
            (mBinding.layoutPasswordCheck.tvPasswordLength.isSelected
                    && mBinding.layoutPasswordCheck.tvPasswordContent.isSelected
                    && mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected
                    && mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected
                    && mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected)
    }

    /**
     * 显示验证码
     */
    private fun showCaptcha(showCaptcha: String?) {
        // The emitted value is ignored; any emission starts a new captcha.
        startCaptcha()
    }

    /**
     * 跳转到验证码页面
     */
    private fun navigateToVerifyCode(sendCode: String?) {
        // Only EMAIL opens the email page. Any other value, including null, opens the SMS page.
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL)
            VerifyEmailCodeActivity.start(this, sendCodeViewModel.signUpRequestBean)
        else VerifySmsCodeActivity.launch(this, sendCodeViewModel.signUpRequestBean)
    }

    /**
     * 资金密码设置成功后关闭页面
     */
    private fun finishOnSuccess(result: String?) {
        // Any emission closes the screen, whatever the result value.
        finish()
    }

    /**
     * 处理认证配置信息
     */
    private fun handleAuthConfig(authConfigPair: Pair<String, AuthConfigObjBean>?) {
        val authConfigObjBean = authConfigPair?.second
        sendCodeViewModel.signUpRequestBean?.validateType = authConfigObjBean?.validateType
        // A null pair throws here. Only "reset-fund-code" is handled, and other types are ignored.
        val type = authConfigPair!!.first
        when (type) {
            "reset-fund-code" -> {
                //validateType:1 忘记交易密码需要邮箱发送验证码 2：手机号发送验证码
                if (authConfigObjBean?.validateType == 2) {
                    sendCodeViewModel.signUpRequestBean?.businessCode =
                        BusinessCode.FUNDS_PWD_FORGET
                    sendCodeViewModel.signUpRequestBean?.businessId =
                        BusinessIdUtil.businessIdFor(BusinessCode.FUNDS_PWD_FORGET)
                    sendSmsCode()
                } else {
                    sendCodeViewModel.signUpRequestBean?.businessCode =
                        BusinessCode.FUNDS_PWD_FORGET
                    sendCodeViewModel.signUpRequestBean?.businessId =
                        BusinessIdUtil.businessIdFor(BusinessCode.FUNDS_PWD_FORGET)
                    sendEmailCode()
                }
            }
        }
    }

    /**
     * 发送邮箱验证码
     */
    private fun sendEmailCode(captcha: String? = null) {
        // The contact comes from the stored auth config when present, otherwise from the session,
        // so it works when called again after the captcha.
        val authConfigObjBean =
            authConfigViewModel.getAuthConfigSuccessLiveData.value?.second
        sendCodeViewModel.signUpRequestBean?.email =
            authConfigObjBean?.email ?: UserSession.userEmail()
        sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType =
            VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
        // The captcha is null on the first call; after a slider check, dispatchCaptchaResult
        // repeats the call with the validate token.
        sendCodeViewModel.sendEmailCodeApi("6", captcha)
    }

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(captcha: String? = null) {
        val authConfigObjBean =
            authConfigViewModel.getAuthConfigSuccessLiveData.value?.second
        // Each phone field falls back to the session on its own, so config and session values can
        // be mixed.
        sendCodeViewModel.signUpRequestBean?.countryCode =
            authConfigObjBean?.phoneCountryCode ?: UserSession.phoneCountryCode()
        sendCodeViewModel.signUpRequestBean?.countryNum =
            authConfigObjBean?.phoneCode ?: UserSession.phoneCode()
        sendCodeViewModel.signUpRequestBean?.mobile =
            authConfigObjBean?.phone ?: UserSession.userPhone()
        sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
            VerifySmsCodeType.FUNDS_PWD_FORGET_KYC
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCodeViewModel.sendPhoneCodeApi("6", captcha)
    }

    /**
     * 开始验证
     */
    private fun startCaptcha() {
        // Each call replaces the held Captcha with a new one whose callback passes the validate
        // string on.
        captcha = CaptchaHelper.initWithCallback(this) { validate ->
            dispatchCaptchaResult(validate)
        }
        captcha?.validate()
    }

    /**
     * 验证结果回调
     */
    private fun dispatchCaptchaResult(validate: String) {
        // The channel is chosen from the sendCodeType set by the send that triggered the captcha,
        // so the retry goes back to the same API.
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL)
            sendEmailCode(validate) else sendSmsCode(validate)
    }
}
