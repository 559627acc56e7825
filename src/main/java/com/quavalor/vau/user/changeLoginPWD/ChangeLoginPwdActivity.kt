/*
 * Lets the signed-in user set a new login password: the password and its confirmation are checked
 * on every edit, and the SMS and WhatsApp send buttons are enabled only when all checks pass. Each
 * send button writes its channel, business code and business id into the SignUpRequestBean held by
 * sendCodeViewModel. sendModifyPwdCode then adds the session's phone data and the new password and
 * calls the send-code API. Observers react to the results: a captcha request shows a captcha whose
 * token triggers a second send, and a successful send opens VerifySmsCodeActivity with the same
 * bean. The bean is created in initParam, and every write to it uses a safe call, so those writes
 * would be skipped if it were null.
 */
package com.quavalor.vau.user.changeLoginPWD

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R.drawable
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.R
import com.quavalor.vau.user.changeLoginPWD.viewmodel.ChangeLoginPwdViewModel
import com.quavalor.vau.user.databinding.ActivityChangeLoginPwdBinding
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.AppNavigator
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.InputValidator
import unnamed.ScreenUtils
import unnamed.UserSession
import unnamed.ViewUtils

/**
 * 描述:设置登录密码
 *
 */
class ChangeLoginPwdActivity :
    BaseMvvmActivity<ActivityChangeLoginPwdBinding, ChangeLoginPwdViewModel>() {

    /**
     * Holds the request bean shared by both send buttons, the captcha retry and the verification
     * screen, so all of them read and write one object.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Replaced on each showCaptcha call and kept so it can be destroyed on a fold change or on
     * destroy.
     */
    private var captcha: Captcha? = null

    override fun createObserver() {
        mViewModel.apply {
            // The text comes from the request started in initListener; showTips hides the view
            // when the text is null or blank.
            withdrawRestrictionMsgSuccessLiveData.observe(this@ChangeLoginPwdActivity) {
                showTips(it)
            }
        }
        sendCodeViewModel.apply {
            showCaptchaLiveData.observe(this@ChangeLoginPwdActivity) {
                showCaptcha()
            }
            guideRegisterLiveData.observe(this@ChangeLoginPwdActivity) {
                AppNavigator.gotoRegister(this@ChangeLoginPwdActivity)
            }

            guideLoginLiveData.observe(this@ChangeLoginPwdActivity) {
                AppNavigator.gotoLogin(this@ChangeLoginPwdActivity)
            }

            sendCodeSuccessLiveData.observe(this@ChangeLoginPwdActivity) {
                // Tags the bean with the flow type before it is handed on, so the verification
                // screen receives the channel, password and flow type together.
                signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.CHANGE_LOGIN_PWD_ASIC
                VerifySmsCodeActivity.launch(
                    this@ChangeLoginPwdActivity,
                    sendCodeViewModel.signUpRequestBean
                )
            }

        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // A fresh bean each time the screen is created, so values from an earlier send are not
        // carried over.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()

    }

    override fun initView() {
        ScreenUtils.fitWindow(window)
        addLoadingObserve(sendCodeViewModel)
        mBinding.newPwdView.setHintText(getString(string.password) + " " + getString(string._8_16_characters))
        mBinding.layoutPasswordCheck.tvPasswordSpecial.text =
            getString(string.at_least_1_following_characters) + "!@#$%^&*.()"
        mBinding.mobileView.setAreaCodeText(UserSession.getCountryNum())
        mBinding.mobileView.setInputText(UserSession.getMobile())
    }

    override fun initListener() {
        // Both fields re-run every check, because the match check depends on both inputs.
        mBinding.newPwdView.afterTextChangedListener {
            updatePasswordChecks()
        }

        mBinding.confirmPwdView.afterTextChangedListener {
            updatePasswordChecks()
        }
        // Both buttons set the same business code and id and differ only in the send channel.
        ViewUtils.setDebouncedClickListener(mBinding.tvSendEms) {
            sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.CHANGE_LOGIN_PWD
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.CHANGE_LOGIN_PWD)
            sendModifyPwdCode()
        }

        ViewUtils.setDebouncedClickListener(mBinding.flWhatsApp) {
            sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.CHANGE_LOGIN_PWD
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.CHANGE_LOGIN_PWD)
            sendModifyPwdCode()
        }
        //获取提现限制提示文案
        mViewModel.getWithdrawRestrictionMsgApi(2)
    }


    override fun enableFoldMonitor(): Boolean {
        return true
    }

    override fun onFoldChanged(isOpen: Boolean) {
        // The reference is not cleared, but showCaptcha always builds a new instance.
        captcha?.destroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hides the keyboard on touches outside the inputs, then dispatches the event as usual.
        KeyboardUtil.hideKeyboardOnTouch(this, mBinding.root, ev,R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    private fun showTips(tips: String?) {
        mBinding.tvTips.visibility = if (tips.isNullOrBlank()) View.GONE else View.VISIBLE
        mBinding.tvTips.text = tips
    }
    private fun updatePasswordChecks() {

        val newPwd = mBinding.newPwdView.getInputText()
        // The range is inclusive: 7 characters fails, while 8 and 16 pass.
        mBinding.layoutPasswordCheck.tvPasswordLength.isSelected = newPwd.length in 8..16
        mBinding.layoutPasswordCheck.tvPasswordContent.isSelected =
            InputValidator.containsLetters(newPwd)
        mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected =
            InputValidator.containsDigits(newPwd)
        mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected =
            InputValidator.containsSpecialChar(newPwd)
        val isRepeatNewpwd =
            newPwd.isNotBlank() && mBinding.confirmPwdView.getInputText() == newPwd
        mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected = isRepeatNewpwd

        // Read back from the selected states set just above, so the check views are the single
        // source of pass or fail.
        val isAllPasswordCheckPassed =
            mBinding.layoutPasswordCheck.tvPasswordLength.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordContent.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordNumber.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordSpecial.isSelected &&
                    mBinding.layoutPasswordCheck.tvPasswordMatch.isSelected

        mBinding.tvSendEms.isEnabled = isAllPasswordCheckPassed
        // WhatsApp switches its background drawable as well as its enabled state, while the SMS
        // button only toggles enabled.
        if (isAllPasswordCheckPassed) {
            mBinding.flWhatsApp.setBackgroundResource(drawable.shape_cbf25d366_r100)
            mBinding.flWhatsApp.isEnabled = true
        } else {
            mBinding.flWhatsApp.setBackgroundResource(drawable.shape_c3325d366_r100)
            mBinding.flWhatsApp.isEnabled = false
        }
    }


    /**
     * captchaValidate is null on the first send and holds the captcha token when the send is
     * repeated from the captcha callback.
     */
    private fun sendModifyPwdCode(captchaValidate: String? = null) {
        sendCodeViewModel.signUpRequestBean?.apply {
            mobile = UserSession.getMobile()
            countryCode = UserSession.getCountryCode()
            countryNum = UserSession.getCountryNum()
            // Read at send time; because every edit re-runs the checks, an enabled button means
            // this text passed them.
            pwd = mBinding.newPwdView.getInputText()
        }
        sendCodeViewModel.modifyPwdVerificationCodeApi(captchaValidate)
    }


    /**
     * 显示验证码
     */
    private fun showCaptcha() {
        // On success the callback sends again with the returned token, which goes through the same
        // request path.
        captcha = CaptchaHelper.initWithCallback(this) {
            sendModifyPwdCode(it)
        }
        captcha?.validate()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases any captcha still open when the screen closes.
        captcha?.destroy()
    }
}
