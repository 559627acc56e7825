/*
 * Runs the screen where a user enters a new phone number and their password to start a phone
 * change. Typing in either field re-evaluates both buttons. Each button stamps the shared request
 * bean with a channel (SMS or WhatsApp) and the new-phone business code, then runs local number
 * checks before asking SendCodeViewModel to verify the password. A successful password check picks
 * a verify type and requests a code. Code success opens VerifySmsCodeActivity with the same bean,
 * and a captcha request from the view model feeds its result back into the password check.
 */
package com.quavalor.vau.user.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityKycUpdatePhoneBinding
import com.quavalor.vau.user.kycLink.viewmodel.UpdatePhoneKycViewModel
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.AreaCodePickerDelegate
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.ScreenUtils
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class UpdatePhoneKycActivity :
    BaseMvvmActivity<ActivityKycUpdatePhoneBinding, UpdatePhoneKycViewModel>() {

    private val sendCodeViewModel: SendCodeViewModel by viewModels()
    private val areaCodeViewModel: AreaCodeViewModel by viewModels()
    private var captcha: Captcha? = null
    private lateinit var mobileInputHelper: AreaCodePickerDelegate

    companion object {
        fun launch(
            context: Context,
            bean: SignUpRequestBean? = null,
        ) {
            val intent = Intent(context, UpdatePhoneKycActivity::class.java)
            // The bean may be null here, and initParam then substitutes a fresh SignUpRequestBean.
            intent.putExtra("signUpRequestBean", bean)
            context.startActivity(intent)
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    override fun onFoldChanged(isOpen: Boolean) {
        // The captcha is only torn down on a fold change, and a new one is built only when
        // showCaptchaLiveData fires again.
        captcha?.destroy()
    }


    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.launch(this)
        }

        mBinding.mobileView.afterTextChangedListener {
            updateNextButtonState()
        }
        mBinding.pwdView.afterTextChangedListener {
            updateNextButtonState()
        }
        mBinding.tvNext.setDebouncedClickListener {
            // Both buttons share the same business code and ID and differ only in sendCodeType,
            // which later steps read from the bean.
            sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.UPDATE_PHONE_NEW
            sendCodeViewModel.signUpRequestBean?.businessId =
                BusinessIdUtil.getBusinessId(BusinessCode.UPDATE_PHONE_NEW)
            validateAndSubmitPhone()
        }

        mBinding.flWhatsApp.setDebouncedClickListener {
            sendCodeViewModel.signUpRequestBean?.sendCodeType =
                SendCodeType.WHATSAPP
            sendCodeViewModel.signUpRequestBean?.businessCode =BusinessCode.UPDATE_PHONE_NEW
            sendCodeViewModel.signUpRequestBean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.UPDATE_PHONE_NEW)
            validateAndSubmitPhone()
        }
    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        addLoadingObserve(sendCodeViewModel, areaCodeViewModel)
        // Both buttons start disabled, and only updateNextButtonState turns them on once both
        // fields are non-blank.
        mBinding.tvNext.isEnabled = false
        mBinding.flWhatsApp.isEnabled = false

    }

    override fun initData() {
        // The returned message drives tvTips through the observer in createObserver.
        mViewModel.getWithdrawRestrictionMsgApi(1)
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // This must run before the picker delegate is built, so that areaCodeViewModel already
        // holds the same bean the delegate's area code choice will affect.
        initParam()
        mobileInputHelper = AreaCodePickerDelegate(this, mBinding.mobileView, areaCodeViewModel)
        mobileInputHelper.setup()
    }

    override fun createObserver() {
        mViewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this) {
            // A null or blank message hides the tips, so an old text never shows beside an empty
            // result.
            mBinding.tvTips.isVisible = !it.isNullOrBlank()
            mBinding.tvTips.text = it
        }
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            VerifySmsCodeActivity.launch(this@UpdatePhoneKycActivity, sendCodeViewModel.signUpRequestBean)
        }
        sendCodeViewModel.checkPwdSuccessLiveData.observe(this) {
            // The account tier decides which verify type the bean carries into the code-entry
            // screen. The value emitted by the password check is passed straight into the
            // send-code call.
            if (SpManager.isSupervisedTier()) {
                sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.UPDATE_PHONE_NEW_KYC
            } else {
                sendCodeViewModel.signUpRequestBean?.verifySmsCodeType =
                    VerifySmsCodeType.UPDATE_PHONE_ASIC
            }
            sendCodeViewModel.sendPhoneCodeApi("4", it)
        }
    }

    /**
     * Check pwd first ,if pass then send sms code;
     */
    private fun validateAndSubmitPhone() {
        // When no country number is set on the bean, the checks below treat the number as "61".
        val countryCode =
            sendCodeViewModel.signUpRequestBean?.countryNum
                .stringOrDefault("61")
        val phone = mBinding.mobileView.getInputText()
        val pwd = mBinding.pwdView.getInputText()

        val isPhoneEmpty = phone.isBlank()
        // These are length checks only. With "86" the number must be exactly 11 characters, so 10
        // characters fails. Any other code allows up to 15, so 16 fails. A blank number always
        // fails.
        val isPhoneTooLong =
            countryCode != "86" && phone.length > 15
        val isPhoneInvalid =
            countryCode == "86" && phone.length != 11
        if (isPhoneEmpty || isPhoneTooLong || isPhoneInvalid) {
            ToastHelper.show(
                StringResolver.getString(com.quavalor.vau.language.R.string.please_enter_the_correct_phone_number),
            )
            return
        }
        // The password gets no local check beyond the non-blank rule that enables the buttons, and
        // the server call validates it.
        sendCodeViewModel.signUpRequestBean?.mobile = phone
        sendCodeViewModel.signUpRequestBean?.pwd = pwd
        sendCodeViewModel.checkUserPasswordApi()
    }

    private fun updateNextButtonState() {
        val enable =
            mBinding.mobileView.getInputText().isNotBlank() && mBinding.pwdView.getInputText().isNotBlank()
        mBinding.tvNext.isEnabled = enable
        // WhatsApp gets a background swap alongside its enabled state, while tvNext relies on
        // isEnabled alone.
        if (enable) {
            mBinding.flWhatsApp.setBackgroundResource(com.quavalor.vau.common.R.drawable.shape_cbf25d366_r100)
            mBinding.flWhatsApp.isEnabled = true
        } else {
            mBinding.flWhatsApp.setBackgroundResource(com.quavalor.vau.common.R.drawable.shape_c3325d366_r100)
            mBinding.flWhatsApp.isEnabled = false
        }
    }

    private fun initParam() {
        // If no bean arrives, an empty one is used, so later safe calls on signUpRequestBean have
        // an object to write to.
        sendCodeViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
            ?: SignUpRequestBean()
        areaCodeViewModel.signUpRequestBean = sendCodeViewModel.signUpRequestBean
    }

    private fun showCaptcha() {
        // Each call builds a new captcha and drops the reference to any earlier one. The captcha
        // result reruns the password check with that value.
        captcha =
            CaptchaHelper.instance.initWithCallback(this) {
                sendCodeViewModel.checkUserPasswordApi(it)
            }
        captcha?.validate()
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The keyboard is hidden for touches before the event goes on to normal dispatch.
        KeyboardUtil.instance.hideKeyboardOnTouch(this, currentFocus?.rootView, event, R.id.bgView)
        return super.dispatchTouchEvent(event)
    }
}
