/*
 * Collects an email and password for the KYC bind-email step and sends an email code through
 * SendCodeViewModel. Submitting writes both inputs into the view model's SignUpRequestBean and
 * calls checkUserPasswordApi without a captcha result. From there the activity only reacts to
 * LiveData. showCaptchaLiveData opens a captcha whose result goes back into checkUserPasswordApi,
 * checkPwdSuccessLiveData triggers sendEmailCodeApi, and sendCodeSuccessLiveData opens
 * VerifyEmailCodeActivity. The bean comes from the launching intent's "signUpRequestBean" extra
 * and is replaced in onNewIntent.
 */
package cn.com.torrovo.profile.activity.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import unnamed.ActivityBindEmailKycBinding
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.setOnDebouncedClick

class BindEmailKycActivity : BaseMvvmBindingActivity<ActivityBindEmailKycBinding>() {

    companion object {
        /**
         * Use this entry point, because initSavedState and onNewIntent read the bean back under
         * the same "signUpRequestBean" key.
         */
        fun start(context: Context, bean: SignUpRequestBean) {
            val intent = Intent(context, BindEmailKycActivity::class.java)
            val bundle = BundleFactory.create()
            bundle.putParcelable("signUpRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Recreated on every showCaptcha call, and the instance held at destruction is destroyed in
     * onDestroy.
     */
    private var captcha: Captcha? = null


    // 验证通过后校验用户密码
    private fun onCaptchaValidated(validate: String) {
        // This is the second password check, now carrying the captcha result, and its outcome is
        // handled by the observers in initObservers.
        getSendCodeViewModel().checkUserPasswordApi(validate)
    }

    // 显示验证码并验证
    private fun showCaptcha() {
        captcha = CaptchaManager
            .createCaptcha(this) {
                onCaptchaValidated(it)
            }
        captcha?.validate()
    }

    override fun initFinished() {
        binding.c.setOnBackClickListener {
            openHelpCenter()
        }

        // Both text listeners only recompute whether e is enabled, and the text passed to them is
        // not used.
        binding.b.setOnTextChangedListener {
            onEmailChanged(it)
        }
        binding.d.setOnTextChangedListener {
            onPasswordChanged(it)
        }
        // 🔐 提交按钮
        binding.e.setOnDebouncedClick {
            onSubmitClicked(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // This may store null when the intent or extra is missing, and onSubmitClicked then writes
        // nothing because of its safe call; only b is cleared, so d keeps its text.
        getSendCodeViewModel().signUpRequestBean = intent?.getParcelableExtra("signUpRequestBean")
        binding.b.clearInput()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // savedInstanceState is ignored, so the bean is always taken from the launch intent.
        val signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
        getSendCodeViewModel().signUpRequestBean = signUpRequestBean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        KeyboardUtil.handleTouch(this, view?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        getSendCodeViewModel().showCaptchaLiveData.observe(this) {
            showCaptcha()
        }
        getSendCodeViewModel().sendCodeSuccessLiveData.observe(this) {
            // Tags the bean with BIND_EMAIL_KYC before handing it to VerifyEmailCodeActivity.
            getSendCodeViewModel().signUpRequestBean?.verifyEmailCodeType =
                VerifyEmailCodeActivity.VerifyEmailCodeType.BIND_EMAIL_KYC
            VerifyEmailCodeActivity.start(this, getSendCodeViewModel().signUpRequestBean)
        }
        // validate is the value the view model posts here, forwarded unchanged to sendEmailCode.
        getSendCodeViewModel().checkPwdSuccessLiveData.observe(this){ validate ->
            sendEmailCode(validate)
        }
    }

    override fun initData() {
        // 注册通用的 loading 监听
        observeLoadingChanges(getSendCodeViewModel())
        // The hint is the password string, one space, then the _8_16_characters string.
        binding.d.setHintText(getString(R.string.password) + " " + getString(R.string._8_16_characters))
    }

    /**
     * 打开帮助中心
     */
    private fun openHelpCenter() {
        navigateTo(HelpCenterActivity::class.java)
    }

    private fun onEmailChanged(newText: String) {
        updateSubmitButton()
    }

    private fun onPasswordChanged(newText: String) {
        updateSubmitButton()
    }

    private fun onSubmitClicked(View: View) {
        getSendCodeViewModel().signUpRequestBean?.run {
            email = binding.b.inputText
            pwd = binding.d.inputText
            sendCodeType = SendCodeType.EMAIL
        }
        // Called without a captcha result; if the view model then posts showCaptchaLiveData,
        // onCaptchaValidated repeats this call with the captcha's result.
        getSendCodeViewModel().checkUserPasswordApi()
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        // isNotBlank keeps e disabled for whitespace-only input, so an email of " " with a
        // password of "abc" gives false.
        val hasEmail = binding.b.inputText.isNotBlank()
        val hasPwd = binding.d.inputText.isNotBlank()
        val isEnabled = hasEmail && hasPwd
        binding.e.isEnabled = isEnabled
    }

    /**
     * 发送邮箱验证码
     */
    private fun sendEmailCode(validate: String) {
        // The fixed "26" is the first argument on every send, the same value
        // BindPhoneKycActivity.sendPhoneCode passes.
        getSendCodeViewModel().sendEmailCodeApi("26", validate)
    }

    /**
     * ViewModel属性
     */
    private fun getSendCodeViewModel(): SendCodeViewModel = sendCodeViewModel
}
