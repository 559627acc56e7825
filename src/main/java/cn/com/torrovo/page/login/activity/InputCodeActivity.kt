/*
 * Runs the sign-up step where the user types a six-digit verification code. The sign-up request
 * bean comes from the intent, and the same object is given to SendCodeViewModel. The activity then
 * reacts to the view model's LiveData: a successful send restarts the resend countdown, a captcha
 * demand opens a captcha whose result repeats the send, an existing account opens
 * LoginPwdActivity, and a valid code opens the password screen with the bean. A countdown callback
 * is registered through initSendCodeUtil and locks the resend, SMS and WhatsApp buttons while it
 * ticks.
 */
package cn.com.torrovo.page.login.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.view.PasswordView
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.widget.dialog.BottomInfoWithIconListDialog
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityInputCodeBinding
import unnamed.AttrResourceUtil
import unnamed.BundleUtil
import unnamed.CaptchaUtil
import unnamed.SendCodeUtil
import unnamed.TextHighlighter
import unnamed.clickNoRepeat

class InputCodeActivity : BaseMvvmBindingActivity<ActivityInputCodeBinding>() {

    private val viewModel by viewModels<SendCodeViewModel>()

    /**
     * Resolved lazily from the current theme, so it is read only once the activity can resolve
     * attributes; it colours the resend text while the countdown runs.
     */
    private val themeColor by lazy { AttrResourceUtil.getColor(this, R.attr.color_c1e1e1e_cebffffff) }

    private val disabledColor by lazy { getColor(R.color.ce35728) }
    /**
     * Highlights the seconds inside the countdown text in disabledColor.
     */
    private val countdownFormatter by lazy { TextHighlighter(disabledColor) }

    /**
     * Only onComplete acts; input and text changes are ignored.
     */
    private val passwordListener = object : PasswordView.PasswordListener {
        override fun onInput(text: String, isFull: Boolean) {
        }

        override fun onTextChange(text: String) {
        }

        override fun onComplete() {
            val psw = binding.passwordView.getPassword()
            // Verify only once the full six-digit code has been entered
            if (psw.length == 6) {
                viewModel.signUpRequestBean?.smsCode = psw
                viewModel.smsValidateSmsRegisterCodeApi()
                binding.passwordView.hideKeyboard()
            }
        }
    }

    private var captcha: Captcha? = null


    private var signUpRequestBean: SignUpRequestBean? = null

    /**
     * Drives the resend area from the view model's countdown. While it ticks, every send option is
     * locked, and when it ends, the visible options are unlocked again.
     */
    private val sendCodeCallback = object : SendCodeUtil.CountdownListener {
        override fun onFinish() {
            binding.tvResend.setTextColor(disabledColor)
            binding.tvResend.text = getString(R.string.resend)
            binding.tvResend.isEnabled = true
            // Only the option left visible by updateSendOptionVisibility is re-enabled; the hidden
            // one stays disabled.
            if (binding.tvSendSms.visibility == View.VISIBLE) {
                binding.tvSendSms.isEnabled = true
            }
            if (binding.tvSendWhatsApp.visibility == View.VISIBLE) {
                binding.tvSendWhatsApp.isEnabled = true
                binding.tvSendWhatsApp.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
            }
        }

        override fun onTick(time: Int) {
            val timeString = time.toString()
            // For example, a tick of 42 puts "42" into the resend string, and the highlighter
            // colours that "42".
            val resourceString = getString(R.string.resend_code_in_x_seconds, timeString)
            binding.tvResend.setTextColor(themeColor)
            binding.tvResend.text = countdownFormatter.highlight(resourceString, timeString)
            binding.tvResend.isEnabled = false
            // Runs on every tick, so a channel switch made by tvSendSms or tvSendWhatsApp is shown
            // as soon as the new countdown starts.
            updateSendOptionVisibility()
            if (binding.tvSendSms.visibility == View.VISIBLE) {
                binding.tvSendSms.isEnabled = false
            }
            if (binding.tvSendWhatsApp.visibility == View.VISIBLE) {
                binding.tvSendWhatsApp.isEnabled = false
                binding.tvSendWhatsApp.setBackgroundResource(R.drawable.shape_c3325d366_r100)
            }
        }
    }

    override fun initParam(bundle: Bundle?) {
        signUpRequestBean = intent.getParcelableExtra("signUpRequestBean")
        viewModel.signUpRequestBean = signUpRequestBean
    }

    override fun onDestroy() {
        super.onDestroy()
        // The countdown callback writes to this activity's views, so the countdown is stopped when
        // the activity is destroyed. The captcha is also released.
        viewModel.stopSendCodeUtil()
        captcha?.destroy()
    }

    override fun initView() {
        bindViewModel(viewModel)
        binding.tvSentTo.text = "${getString(R.string.the_verification_code_has_been_sent_to)}:"
        binding.tvPhone.text = "+${signUpRequestBean?.countryCode} ${signUpRequestBean?.mobile}"
        // Both alternative channels start disabled; only the countdown's onFinish enables them.
        binding.tvSendSms.isEnabled = false
        binding.tvSendWhatsApp.isEnabled = false
        updateSendOptionVisibility()
        // Bring up the keyboard shortly after the page is resumed
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500L)
                binding.passwordView.showKeyboard()
            }
        }
    }

    override fun createObserver() {
        // Every successful send, whether a resend, a channel switch or a captcha retry, restarts
        // the countdown.
        viewModel.sendCodeSuccessLiveData.observe(this) {
            viewModel.startSendCodeUtil()
        }
        viewModel.accountExistsLiveData.observe(this) {
            val bundle = BundleUtil.create()
            bundle.putInt("handle_type", 99)
            openActivityWithBundle(LoginPwdActivity::class.java, bundle)
        }
        viewModel.showCaptchaLiveData.observe(this) {
            showCaptcha()
        }
        viewModel.validateSmsCodeSuccessLiveData.observe(this) {
            val bundle = BundleUtil.create()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            openActivityWithBundle(SignUpAsicPwdActivity::class.java, bundle)
        }
    }

    private fun showNotReceiveCodeDialog() {
        binding.passwordView.hideKeyboard()
        // The email tips cover the email case. Every other value, including PHONE, WHATSAPP or a
        // null bean, gets the phone tips.
        val dialogDataList = if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
            arrayListOf(
                HintLocalData(
                    getString(R.string.double_check_your_email_address),
                    getString(R.string.ensure_you_have_it_correctly),
                    AttrResourceUtil.getImageRes(this, R.attr.imgNotReceiveCodeTips3)
                ),
                HintLocalData(
                    getString(R.string.check_your_spam_junk_folder),
                    getString(R.string.sometimes_the_email_by_mistake),
                    AttrResourceUtil.getImageRes(this, R.attr.imgNotReceiveCodeTips4)
                ),
                HintLocalData(
                    getString(R.string.wait_a_few_minutes),
                    getString(R.string.delays_can_happen_occasionally),
                    AttrResourceUtil.getImageRes(this, R.attr.imgNotReceiveCodeTips2)
                )
            )
        } else {
            arrayListOf(
                HintLocalData(
                    getString(R.string.double_check_your_phone_number),
                    getString(R.string.ensure_you_have_it_correctly),
                    AttrResourceUtil.getImageRes(this, R.attr.imgNotReceiveCodeTips1)
                ),
                HintLocalData(
                    getString(R.string.wait_a_few_minutes),
                    getString(R.string.delays_can_happen_occasionally),
                    AttrResourceUtil.getImageRes(this, R.attr.imgNotReceiveCodeTips2)
                ),
                HintLocalData(
                    getString(R.string.try_another_verification_method),
                    getString(R.string.switch_verification_methods_your_otp),
                    AttrResourceUtil.getImageRes(this, R.attr.imgNotReceiveCodeTips3)
                )
            )
        }
        BottomInfoWithIconListDialog
            .Builder(this)
            .setTitle(getString(R.string.did_not_receive_verification_code))
            .setDataList(dialogDataList)
            .setLinkText(getString(R.string.contact_support_for_help))
            .setOnLinkClickListener { v ->
                openActivity(HelpCenterActivity::class.java)
            }
            .build().show()
    }

    override fun initData() {
        // Starts the countdown on entry without making a send request from this screen.
        viewModel.startSendCodeUtil()
    }

    override fun initListener() {
        binding.titleBar.setEndIconClickListener {
            openActivity(HelpCenterActivity::class.java)
        }
        binding.passwordView.setPasswordListener(passwordListener)
        viewModel.initSendCodeUtil(sendCodeCallback)
        binding.tvResend.clickNoRepeat {
            viewModel.getTelRegisterSmsApi()
        }
        binding.tvNotReceiveCode.setOnClickListener {
            showNotReceiveCodeDialog()
        }
        binding.tvSendSms.clickNoRepeat {
            // The channel type is changed on the shared bean before the request, and any partly
            // typed code is cleared so the old digits can't be submitted against the new code.
            signUpRequestBean?.sendCodeType = SendCodeType.PHONE
            binding.passwordView.clearPassword()
            viewModel.getTelRegisterSmsApi()
        }
        binding.tvSendWhatsApp.clickNoRepeat {
            signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
            binding.passwordView.clearPassword()
            viewModel.getTelRegisterSmsApi()
        }
    }

    private fun updateSendOptionVisibility() {
        // Offers the channel the user is not on. With PHONE, only WhatsApp is shown. With
        // WHATSAPP, EMAIL or a null bean, only SMS is shown.
        if (signUpRequestBean?.sendCodeType == SendCodeType.PHONE) {
            binding.tvSendSms.visibility = View.GONE
            binding.tvSendWhatsApp.visibility = View.VISIBLE
        } else {
            binding.tvSendSms.visibility = View.VISIBLE
            binding.tvSendWhatsApp.visibility = View.GONE
        }
    }

    /**
     * Each call makes a new captcha and keeps it for onDestroy. The captcha's result is passed to
     * getTelRegisterSmsApi so the send request is repeated with it.
     */
    fun showCaptcha() {
        captcha = CaptchaUtil.createCaptcha(this) {
            viewModel.getTelRegisterSmsApi(it)
        }
        captcha?.validate()
    }
}
