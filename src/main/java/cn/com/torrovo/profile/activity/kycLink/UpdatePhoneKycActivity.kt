/*
 * Lets the user enter a new phone number and re-enter their password, then request a verification
 * code by SMS or WhatsApp. A chosen area code comes back through areaCodeLauncher into the view
 * model, which shows it on phoneView through areaCodeLiveData. On submit, the number and password
 * are written into signUpRequestBean, and sendCodeViewModel checks the password. That check may
 * ask for a captcha, whose result reruns the check. A passed check sets the verify type and sends
 * the code, and a successful send opens VerifySmsCodeActivity with the same bean.
 */
package cn.com.torrovo.profile.activity.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.common.selectArea.NewSelectAreaCodeActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.profile.viewmodel.UpdatePhoneKycViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import unnamed.ActivityUpdatePhoneKycBinding
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.ClickDebouncer
import unnamed.StartActivityForResultContract
import unnamed.StringResolver
import unnamed.StringUtils
import unnamed.ToastUtil

class UpdatePhoneKycActivity : BaseMvvmActivity<ActivityUpdatePhoneKycBinding, UpdatePhoneKycViewModel>() {

    /**
     * Scoped to this activity; it handles the password check, the captcha request and code sending
     * for this screen.
     */
    private val sendCodeViewModel: SendCodeViewModel by viewModels()
    /**
     * Kept in a field so onDestroy can release it; showCaptcha replaces it each time it runs.
     */
    private var captcha: Captcha? = null

    // 注册选择地区返回回调
    private val areaCodeLauncher = registerForActivityResult(
        StartActivityForResultContract()
    ) { result ->
        // 选择地区返回
        if (result.resultCode == 10000) {
            // Only result code 10000 counts as a selection; any other code, missing data or
            // missing extra leaves the area code as it was.
            result.data?.getParcelableExtra<SelectCountryNumberObjDetail>("select_area_code")
                ?.let {
                    viewModel.setAreaCodeData(it)
                }
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // Falls back to a new bean when no extra was passed, for example when start is called with
        // its default null.
        viewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
            ?: SignUpRequestBean()
        // Gives sendCodeViewModel the same bean, so the fields set here on viewModel's bean are
        // the ones used by the password check and code sending.
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
    }

    override fun initData() {
        // The loading indicator follows sendCodeViewModel's requests.
        observeLoadingChanges(sendCodeViewModel)
        // Both buttons start disabled; updateButtonState enables them once both fields hold
        // non-blank text.
        binding.sendSmsButton.setEnabled(false)
        binding.whatsAppButton.setEnabled(false)
    }

    override fun initObservers() {
        viewModel.getWithdrawRestrictionMsgSuccessLiveData.observe(this) { msg ->
            // 显示签约 KYC提现限制信息
            binding.restrictionMsgView.visibility = if (!msg.isNullOrBlank()) View.VISIBLE else View.GONE
            binding.restrictionMsgView.text = msg
        }

        viewModel.areaCodeLiveData.observe(this) { code ->
            /**
             * 显示地区code
             *  */
            binding.phoneView.setAreaCodeText(code)
        }

        // Raised during the password check; the captcha callback repeats the check with the
        // captcha data.
        sendCodeViewModel.showCaptchaLiveData.observe(this) { response ->
            showCaptcha()
        }

        sendCodeViewModel.sendCodeSuccessLiveData.observe(this) { response ->
            VerifySmsCodeActivity.start(this, viewModel.signUpRequestBean)
        }

        sendCodeViewModel.checkPwdSuccessLiveData.observe(this) { response ->
            if (SpManager.isSuperviseNumSpecial()) {
                // The type is chosen before sending, because the bean carrying it is what
                // VerifySmsCodeActivity later receives.
                viewModel.signUpRequestBean?.verifySmsCodeType =
                    VerifySmsCodeActivity.VerifySmsCodeType.UPDATE_PHONE_NEW_KYC
            } else {
                viewModel.signUpRequestBean?.verifySmsCodeType =
                    VerifySmsCodeActivity.VerifySmsCodeType.UPDATE_PHONE_ASIC
            }
            // 发送修改手机号验证码
            sendCodeViewModel.sendPhoneCodeApi("4", response)
        }
    }

    override fun initListeners() {
        // The message arrives through getWithdrawRestrictionMsgSuccessLiveData.
        viewModel.getWithdrawRestrictionMsgApi(1)

        // The default code reaches phoneView through the areaCodeLiveData observer.
        viewModel.setDefaultAreaCode()
    }

    override fun initFinished() {
        // 点击标题栏按钮进入帮助中心
        binding.headerBar.setEndIconClickListener {
            navigateTo(HelpCenterActivity::class.java)
        }

        // 点击国家区号选择地区
        binding.phoneView.setAreaCodeClickListener {
            val intent = Intent()
            intent.setClass(this, NewSelectAreaCodeActivity::class.java)
            val bundle = BundleFactory.create()
            // Passes the current country number to the selection screen, with "61" as the
            // fallback.
            bundle.putString(
                "selectAreaCode", StringUtils.orDefault(
                    viewModel.signUpRequestBean?.countryNum,
                    "61"
                )
            )
            intent.putExtras(bundle)
            areaCodeLauncher.launch(intent)
        }

        // 手机号输入框
        binding.phoneView.setOnPhoneChangedListener {
            updateButtonState()
        }

        // 复核密码输入框
        binding.passwordView.setOnInputChangedListener {
            updateButtonState()
        }

        // 发送短信或者WhatsApp
        ClickDebouncer.setOnDebouncedClickListener(binding.sendSmsButton) { view ->
            viewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
            submitPhone()
        }
        ClickDebouncer.setOnDebouncedClickListener(binding.whatsAppButton) { view ->
            viewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
            submitPhone()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Hides the keyboard for touches outside the focused input, then still passes the event on
        // for normal handling.
        KeyboardUtil.hideSoftKeyboardOnTouchOutside(this, currentFocus?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    // 两个输入框都不为空时启用按钮
    private fun updateButtonState() {
        // Input that is only whitespace counts as empty.
        val isEnable = binding.phoneView.getInputText().isNotBlank() &&
                binding.passwordView.getInputText()
                    .isNotBlank()
        binding.sendSmsButton.isEnabled = isEnable
        if (isEnable) {
            // The WhatsApp button also swaps between two background drawables; the SMS button only
            // toggles isEnabled.
            binding.whatsAppButton.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
            binding.whatsAppButton.setEnabled(true)
        } else {
            binding.whatsAppButton.setBackgroundResource(R.drawable.shape_c3325d366_r100)
            binding.whatsAppButton.setEnabled(false)
        }
    }

    // 校验手机号，通过后校验密码
    fun submitPhone() {
        val countryNum: String = StringUtils.orDefault(
            viewModel.signUpRequestBean?.countryNum,
            "61"
        )
        val phone: String = binding.phoneView.getInputText()
        // && binds before ||, so for "86" the number must be exactly 11 characters, for any other
        // code at most 15, and blank is always rejected. For example, "86" with 10 digits shows
        // the toast, while "61" with 9 digits passes.
        if (phone.isBlank() || countryNum == "86" && phone.length != 11 || countryNum != "86" && phone.length > 15) {
            ToastUtil.showToast(
                StringResolver.getString(R.string.please_enter_the_number)
            )
            return
        }
        // Written into the bean before checkUserPasswordApi, which is called here without
        // arguments.
        viewModel.signUpRequestBean?.mobile = phone
        viewModel.signUpRequestBean?.pwd = binding.passwordView.getInputText()
        sendCodeViewModel.checkUserPasswordApi()
    }

    // 显示验证码
    private fun showCaptcha() {
        captcha = CaptchaManager.createCaptcha(this) { data ->
            sendCodeViewModel.checkUserPasswordApi(data)
        }
        captcha?.validate()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases only the most recently created captcha, if there is one.
        captcha?.destroy()
    }
    companion object {
        /**
         * A null bean is allowed; initSavedState then uses a new one.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean? = null) {
            val intent = Intent(context, UpdatePhoneKycActivity::class.java).apply {
                putExtra("signUpRequestBean", signUpRequestBean)
            }
            context.startActivity(intent)
        }
    }
}
