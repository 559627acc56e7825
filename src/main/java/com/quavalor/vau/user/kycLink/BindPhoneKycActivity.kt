/*
 * Collects a phone number for KYC phone verification or binding, requests an SMS code for it, and
 * then opens the SMS code screen. The sign-up bean comes from the intent extra and is shared as
 * one object by both view models. That bean gets the mobile number and send type filled in before
 * each send request. When the send view model asks for a captcha, the captcha result is fed back
 * into sendCode to retry the request. On success, the bean is tagged with a from-page value and
 * handed to VerifySmsCodeNewActivity.
 */
package com.quavalor.vau.user.kycLink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityKycBindPhoneBinding
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.netease.nis.captcha.Captcha
import unnamed.AreaCodePickerDelegate
import unnamed.BundleUtils
import unnamed.CaptchaHelper
import unnamed.setDebouncedClickListener

class BindPhoneKycActivity : BaseMvvmBindingActivity<ActivityKycBindPhoneBinding>() {
    private val sendCodeModel: SendCodeViewModel by viewModels()
    private val areaCodeModel: AreaCodeViewModel by viewModels()
    /**
     * Kept as a field so it can be destroyed in onDestroy and on fold changes; each showCaptcha
     * call replaces it.
     */
    var captcha: Captcha? = null
    /**
     * Assigned in onCreate after initParam, so nothing may touch it before then.
     */
    lateinit var inputHelper: AreaCodePickerDelegate

    private fun refreshNextButton() {
        // Whitespace-only input counts as blank, so Next stays disabled for it.
        mBinding.tvNext.isEnabled = !mBinding.mobileView.getInputText().isBlank()
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bean is assigned to both models before the picker delegate is created and set up.
        initParam()
        inputHelper = AreaCodePickerDelegate(this, mBinding.mobileView, areaCodeModel)
        inputHelper.setup()
    }

    override fun initView() {
        addLoadingObserve(sendCodeModel, areaCodeModel)
    }

    private fun initParam() {
        sendCodeModel.signUpRequestBean =
            intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        // Both models now hold the same bean object, so the mobile and type written through
        // sendCodeModel are seen through areaCodeModel.
        areaCodeModel.signUpRequestBean = sendCodeModel.signUpRequestBean
    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this)
        }

        mBinding.mobileView.afterTextChangedListener {
            refreshNextButton()
        }

        mBinding.tvNext.setDebouncedClickListener {
            sendCode()
        }
    }

    override fun initData() {
    }

    override fun createObserver() {
        sendCodeModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }

        sendCodeModel.sendCodeSuccessLiveData.observe(this) {
            // Set on the shared bean before it is passed on, so the next screen receives it.
            areaCodeModel.signUpRequestBean?.fromPage = "from_page_bind_phone"
            VerifySmsCodeNewActivity.start(
                this,
                areaCodeModel.signUpRequestBean
            )

        }
    }

    override fun onDestroy() {
        super.onDestroy()

        captcha?.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A new intent replaces the shared bean, or uses a default one if the extra is absent, and
        // the typed number is cleared.
        sendCodeModel.signUpRequestBean =
            intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        areaCodeModel.signUpRequestBean = sendCodeModel.signUpRequestBean

        mBinding.mobileView.clearText()
    }

    override fun onFoldChanged(isOpen: Boolean) {
        // Any open captcha is dropped on fold changes; the next showCaptcha builds a new one.
        captcha?.destroy()
    }

    override fun enableFoldMonitor(): Boolean {
        return true
    }
    // endregion

    // region UI
    private fun sendCode(res: String? = null) {
        sendCodeModel.signUpRequestBean?.apply {
            this.mobile = mBinding.mobileView.getInputText()
            this.sendCodeType = SendCodeType.PHONE
        }
        // Only the two KYC types send a request, each with its own code; any other type, or a null
        // bean, does nothing.
        when (sendCodeModel.signUpRequestBean?.verifySmsCodeType) {
            VerifySmsCodeType.VERIFY_PHONE_KYC -> sendCodeModel.sendPhoneCodeApi(
                "25",
                res
            )

            VerifySmsCodeType.BIND_PHONE_KYC -> sendCodeModel.sendPhoneCodeApi(
                "26",
                res
            )

            else -> {

            }
        }
    }
    // endregion

    // region Captcha 网易易盾
    private fun showCaptcha() {
        captcha = CaptchaHelper.instance.initWithCallback(this) {
            sendCode(it)
        }
        captcha?.validate()
    }
    // endregion

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Hides the keyboard on touch, passing bgView's id, before normal dispatch.
        KeyboardUtil.instance.hideKeyboardOnTouch(
            this, this.currentFocus?.rootView, ev, R.id.bgView
        )
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        fun start(context: Context, bean: SignUpRequestBean) {
            // Launching from a finishing or destroyed activity is skipped; non-activity contexts
            // always proceed.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return
            }

            val intent = Intent(context, BindPhoneKycActivity::class.java)
            val bundle = BundleUtils.emptyBundle()
            // This key must match the one read in initParam and onNewIntent.
            bundle.putParcelable("signUpRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
