/*
 * Collects a phone number, checks whether it is already used, and sends an SMS code before opening
 * the code verification screen. onCreate reads a SignUpRequestBean from the intent and gives that
 * one object to all three view models, so fields set through sendCodeViewModel are the same ones
 * the others hold. Tapping next asks mViewModel whether the phone is used, and its answer either
 * shows a confirm dialog or sends the code at once. A captcha request from sendCodeViewModel
 * retries the send with the captcha token, and a successful send opens VerifySmsCodeNewActivity
 * with the same bean.
 */
package com.quavalor.vau.user.login.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityLoginBindPhoneBinding
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.login.viewmodel.LoginBindPhoneViewModel
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import com.torrovo.ui.component.AuDropdownInput
import unnamed.AppNavigator
import unnamed.AreaCodePickerDelegate
import unnamed.BusinessIdUtil
import unnamed.CaptchaHelper
import unnamed.emptyBundle
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

/**
 * 登录绑定手机号
 */
class LoginBindPhoneActivity : BaseMvvmActivity<ActivityLoginBindPhoneBinding, LoginBindPhoneViewModel>() {
    //获取验证码及发送短信验证码vm
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    private val areaCodeViewModel by viewModels<AreaCodeViewModel>()
    /**
     * Kept so it can be destroyed in onDestroy or on a fold change; the captcha observer assigns a
     * new instance each time it fires.
     */
    private var captcha: Captcha? = null
    /**
     * Assigned in onCreate only after initParam, so areaCodeViewModel already holds the shared
     * bean when setup runs.
     */
    private lateinit var phoneInputHelper: AreaCodePickerDelegate

    companion object {
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?) {
            val intent = Intent(context, LoginBindPhoneActivity::class.java).apply {
                putExtras(emptyBundle().apply {
                    // The bean may be null here; initParam then falls back to a new empty
                    // SignUpRequestBean.
                    putParcelable("signUpRequestBean", signUpRequestBean)
                })
            }
            context.startActivity(intent)
        }
    }

    override fun enableFoldMonitor(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initParam()
        phoneInputHelper = AreaCodePickerDelegate(this, mBinding.mobileView, areaCodeViewModel)
        phoneInputHelper.setup()
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun onFoldChanged(isOpen: Boolean) {
        // Only destroys the current captcha; a later captcha request from sendCodeViewModel builds
        // a fresh one.
        captcha?.destroy()
    }

    private fun initParam() {
        // Assigning the same reference to the other two view models means a change made through
        // any of them is seen by all.
        mViewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        areaCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
    }

    override fun initData() {}

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this@LoginBindPhoneActivity)
        }
        mBinding.mobileView.setOnTextChangedListener(object : AuDropdownInput.OnTextChangedListener {
            override fun onTextChanged(text: String?) {
                // Every edit writes the raw text, null included, into the shared bean, so the
                // number sent later is whatever is in the field.
                sendCodeViewModel.signUpRequestBean?.mobile = text
                updateNextButtonState()
            }
        })
        mBinding.tvNext.setDebouncedClickListener {
            sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
            mViewModel.phoneIsUsedApi()
            mViewModel.sensorsTrackOtpFlow()
        }
    }

    private fun updateNextButtonState() {
        // Whitespace-only input such as "  " counts as blank and keeps next disabled.
        mBinding.tvNext.isEnabled = mBinding.mobileView.text.isNotBlank()
    }

    override fun initView() {
        addLoadingObserve(sendCodeViewModel,areaCodeViewModel)
        mBinding.mobileView.hint = getString(R.string.phone_number) + "*"
        mBinding.tvAccount.text = getString(R.string.hi_x, sendCodeViewModel.signUpRequestBean?.email.stringOrDefault())
    }

    override fun createObserver() {
        // pair.first true means the number is already used and the user must confirm; pair.second
        // is the code that picks the dialog message.
        mViewModel.phoneIsUsedLiveData.observe(this) { pair ->
            if (pair.first) {
                CenterActionDialog.Builder(this)
                    .setContent(
                        if ("V10029" == pair.second) {
                            getString(R.string.the_mobile_phone_are_another_account)
                        } else {
                            getString(R.string.the_phone_number_are_your_account)
                        },
                    )
                    .setStartText(getString(R.string.cancel))
                    .setEndText(getString(R.string.confirm))
                    .setOnEndListener {
                        sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.PC_FIRST_BIND_PHONE
                        sendCodeViewModel.signUpRequestBean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.PC_FIRST_BIND_PHONE)
                        sendSmsCode()
                    }
                    .build()
                    .showDialog()
            } else {
                // Unused numbers skip the dialog but set the same business code and id as the
                // confirm path.
                sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.PC_FIRST_BIND_PHONE
                sendCodeViewModel.signUpRequestBean?.businessId = BusinessIdUtil.getBusinessId(BusinessCode.PC_FIRST_BIND_PHONE)
                sendSmsCode()
            }
        }
        sendCodeViewModel.showCaptchaLiveData.observe(this) {
            captcha =
                CaptchaHelper.instance.initWithCallback(
                    this,
                    onSuccessCallback = { sendSmsCode(it) },
                )
            captcha?.validate()
        }

        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) {
            // Marks the bean with this flow's type before it is passed to the verification screen.
            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.LOGIN_BIND_PHONE
            VerifySmsCodeNewActivity.start(this, sendCodeViewModel.signUpRequestBean)
        }

        mViewModel.guideBindLiveData.observe(this) {
            AppNavigator.startGuideBind(this)
        }
    }

    /**
     * The token is null on the first send and carries the captcha result on a retry.
     */
    private fun sendSmsCode(token: String? = null) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendCodeViewModel.getLoginBindPhoneSmsApi(token)
    }
}
