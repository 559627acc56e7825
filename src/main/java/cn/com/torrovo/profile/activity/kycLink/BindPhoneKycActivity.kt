/*
 * Collects an area code and phone number for the KYC bind-phone step and requests a verification
 * code through SendCodeViewModel. BindPhoneKycViewModel holds the SignUpRequestBean and the area
 * code, and every place that sets its bean also hands that bean to SendCodeViewModel. Clicking e
 * or b sets the PHONE or WHATSAPP send type and calls sendPhoneCodeApi without a captcha result.
 * If showCaptchaLiveData fires, the captcha's result resends with that same type, and
 * sendCodeSuccessLiveData then opens VerifySmsCodeActivity. The area code picker runs through an
 * activity-result launcher whose result feeds setAreaCodeData.
 */
package cn.com.torrovo.profile.activity.kycLink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.common.selectArea.NewSelectAreaCodeActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.profile.viewmodel.BindPhoneKycViewModel
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import unnamed.ActivityBindPhoneKycBinding
import androidx.activity.result.ActivityResultLauncher
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.StartActivityForResultContract
import unnamed.orDefault
import unnamed.setOnDebouncedClick

class BindPhoneKycActivity : BaseMvvmActivity<ActivityBindPhoneKycBinding, BindPhoneKycViewModel>() {

    companion object {
        fun start(context: Context, bean: SignUpRequestBean) {
            val intent = Intent(context, BindPhoneKycActivity::class.java)
            val bundle = BundleFactory.create()
            bundle.putParcelable("signUpRequestBean", bean)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Registered in a field initializer so it exists before the activity starts, as the
     * activity-result API requires; every result goes to onAreaCodeResult.
     */
    private val areaCodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(StartActivityForResultContract()) { result ->
            onAreaCodeResult(result)
        }
    private var captcha: Captcha? = null

    override fun initListeners() {
        // Loads the starting area code, which reaches d through the areaCodeLiveData observer.
        viewModel.initAreaCode()
    }

    // 处理验证是否成功并发送短信
    private fun onPhoneCaptchaValidated(validate: String) {
        // Resends with whatever sendCodeType the last click set, so a captcha raised on the
        // WHATSAPP path stays on WHATSAPP.
        sendPhoneCode(validate)
    }

    // 显示验证码并验证
    private fun showCaptcha() {
        captcha = CaptchaManager
            .createCaptcha(this) {
                onPhoneCaptchaValidated(it)
            }
        captcha?.validate()
    }

    override fun initFinished() {
        binding.c.setOnBackClickListener {
            openHelpCenter()
        }
        // 打开国家区号选择
        binding.d.setOnAreaCodeClickListener {
            openAreaCodePicker()
        }
        // 手机号输入
        binding.d.setOnPhoneChangedListener {
            onPhoneChanged(it)
        }
        // 发送验证码按钮
        binding.e.setOnDebouncedClick {
            onPhoneSubmitClicked(it)
        }
        // WhatsApp 验证码按钮
        binding.b.setOnDebouncedClick {
            onWhatsAppSubmitClicked(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        captcha?.destroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Both view models get the new bean, which may be null, and d's input is cleared while e
        // and b keep their current enabled state.
        viewModel.signUpRequestBean = intent?.getParcelableExtra("signUpRequestBean")
        getSendCodeViewModel().signUpRequestBean = viewModel.signUpRequestBean
        binding.d.clearInput()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // savedInstanceState is ignored, so the bean is always taken from the launch intent.
        val signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean")
        viewModel.signUpRequestBean = signUpRequestBean
        getSendCodeViewModel().signUpRequestBean = viewModel.signUpRequestBean
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view = currentFocus
        KeyboardUtil.handleTouch(this, view?.rootView, ev, R.id.bgView)
        return super.dispatchTouchEvent(ev)
    }

    override fun initObservers() {
        viewModel.areaCodeLiveData.observe(this) {
            binding.d.setAreaCodeText(it)
        }
        getSendCodeViewModel().showCaptchaLiveData.observe(this) {
            showCaptcha()
        }
        getSendCodeViewModel().sendCodeSuccessLiveData.observe(this) {
            viewModel.signUpRequestBean?.verifySmsCodeType =
                VerifySmsCodeActivity.VerifySmsCodeType.BIND_PHONE_KYC
            // Tags the bean with BIND_PHONE_KYC before handing it to VerifySmsCodeActivity.
            VerifySmsCodeActivity.start(this, viewModel.signUpRequestBean)
        }
    }

    override fun initData() {
        // 注册通用的 loading 监听
        observeLoadingChanges(getSendCodeViewModel())
        // Both send buttons start disabled, and in this code only onPhoneChanged turns them back
        // on.
        binding.e.isEnabled = false
        binding.b.isEnabled = false
    }

    /**
     * 打开帮助中心
     */
    private fun openHelpCenter() {
        navigateTo(HelpCenterActivity::class.java)
    }

    /**
     * 打开国家区号选择页面
     */
    private fun openAreaCodePicker() {
        areaCodeLauncher.launch(
            Intent().apply {
                setClass(this@BindPhoneKycActivity, NewSelectAreaCodeActivity::class.java)
                putExtras(BundleFactory.create().apply {
                    putString(
                        "selectAreaCode",
                        viewModel.signUpRequestBean?.countryNum.orDefault("61")
                    )
                })
            }
        )
    }

    /**
     * 监听区号选择结果
     */
    private fun onAreaCodeResult(result: ActivityResult) {
        // Only result code 10000 is accepted, so any other code, including a cancelled picker,
        // leaves the area code unchanged. A missing "select_area_code" extra also leaves it
        // unchanged.
        if (result.resultCode == 10000) {
            result.data?.getParcelableExtra<SelectCountryNumberObjDetail>("select_area_code")?.let {
                viewModel.setAreaCodeData(it)
            }
        }
    }

    private fun onPhoneChanged(newText: String) {
        // Reads d directly instead of newText; a blank number disables e and b and swaps b to the
        // other background drawable.
        val isEnabled = binding.d.inputText.isNotBlank()
        binding.e.isEnabled = isEnabled
        if (isEnabled) {
            binding.b.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
            binding.b.isEnabled = true
        } else {
            binding.b.setBackgroundResource(R.drawable.shape_c3325d366_r100)
            binding.b.isEnabled = false
        }
    }

    private fun onPhoneSubmitClicked(View: View) {
        // The type is stored on the bean before sending so that a later captcha retry through
        // onPhoneCaptchaValidated reuses it.
        viewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        sendPhoneCode()
    }

    private fun onWhatsAppSubmitClicked(View: View) {
        // Same as the PHONE path but with WHATSAPP, which the captcha retry also keeps.
        viewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
        sendPhoneCode()
    }

    /**
     * 发送手机验证码入口
     *
     * @param validate 验证码校验结果，未经验证时为空
     */
    private fun sendPhoneCode(validate: String? = null) {
        // The number is copied from d on every call, including the captcha retry, so edits made
        // while the captcha is open are what gets sent.
        viewModel.signUpRequestBean?.mobile = binding.d.inputText
        // validate is null on the first attempt and holds the captcha result on the retry; "26" is
        // the same fixed first argument the email screen uses.
        getSendCodeViewModel().sendPhoneCodeApi("26", validate)
    }

    /**
     * ViewModel属性
     */
    private fun getSendCodeViewModel(): SendCodeViewModel = sendCodeViewModel

}
