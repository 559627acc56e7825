/*
 * Collects an Australian phone number and an optional referral, then requests a sign-up
 * verification code by SMS or WhatsApp. Setup hooks take the request bean from the intent, fix the
 * area code, make the inputs gate the two send buttons, and observe the view model. Each send
 * writes the mobile, referral and agreement flag into the shared signUpRequestBean before calling
 * asicGetTelRegisterSmsApi. The view model's replies then open code verification, redirect to
 * password login, or show a captcha whose result repeats the send.
 */
package cn.com.torrovo.page.login.activity

import android.os.Bundle
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmBindingActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.ActivityStack
import unnamed.BundleFactory
import unnamed.CaptchaManager
import unnamed.SignUpAsicBinding
import unnamed.ThemeColorResolver
import unnamed.ToastUtil
import unnamed.bindDebounced

class SignUpAsicActivity : BaseMvvmBindingActivity<SignUpAsicBinding>() {
  private val viewModel by viewModels<SendCodeViewModel>()
  /**
   * Held as a field so onDestroy can destroy the most recently created captcha.
   */
  var captcha: Captcha? = null

  override fun initListeners() {
    // ASIC sign-up always uses the Australian area code
    viewModel.signUpRequestBean?.apply {
      countryCode = "AU"
      countryNum = "61"
      countryName = "Australia"
      // Yields 1 to 3: Math.random() is in [0,1), so 0.7 becomes 2.1, truncates to 2, then adds 1
      // to give 3.
      styleType = (Math.random().times(3).toInt()) + 1
      binding.phoneInput.setAreaCodeText(countryNum)
    }
  }
  override fun initFinished() {
    binding.titleBar.setEndIconClickListener {
      navigateTo(HelpCenterActivity::class.java)
    }
    binding.phoneInput.setOnTextChangedListener {
      updateSubmitState()
    }
    binding.referralSwitch.setOnCheckedChangeListener { button, isChecked ->
      binding.referralInput.isVisible = isChecked
      SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
    binding.agreeCheckBox.setOnCheckedChangeListener { button, isChecked ->
      updateSubmitState()
      SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }
    binding.privacyText.setOnClickListener { view ->
      binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
      SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    // Both buttons share one send path and differ only in the sendCodeType written first, which
    // the view model reads from the bean.
    binding.phoneSendButton.bindDebounced {
      viewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
      sendSmsCode()
    }
    binding.whatsAppSendButton.bindDebounced {
      viewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
      sendSmsCode()
    }
  }

  override fun initSavedState(savedInstanceState: Bundle?) {
    // Falls back to an empty bean so later null-safe calls still have an object to fill.
    viewModel.signUpRequestBean = intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    // Runs before normal dispatch, so it sees every touch, even ones a child view consumes.
    KeyboardUtil.handleTouch(this, binding.root, ev, R.id.bgView)
    return super.dispatchTouchEvent(ev)
  }

  override fun initObservers() {
    binding.titleBar.setEndIconClickListener {
      navigateTo(HelpCenterActivity::class.java)
    }
    viewModel.sendCodeSuccessLiveData.observe(this) {
      VerifySmsCodeActivity.start(this, viewModel.signUpRequestBean)
    }
    // Same exit as navigateToLogin, but with handle_type 99.
    viewModel.accountExistsLiveData.observe(this) {
      val bundle = BundleFactory.newBundle().also { it.putInt("handle_type", 99) }
      navigateWithBundle(LoginPwdActivity::class.java, bundle)
      ActivityStack.getInstance().finishActivity(SignUpActivity::class.java)
      this@SignUpAsicActivity.finish()
    }
    // The captcha's callback sends again with its validation value, so a successful check repeats
    // the request.
    viewModel.showCaptchaLiveData.observe(this) {
      showCaptcha()
    }
  }

  override fun initData() {
    observeLoadingChanges(viewModel)
    binding.phoneInput.setCanSelectCode(false)
    val inviteAccount = SpManager.getInviteCodeRegister("")
    if (inviteAccount.isNotBlank()) {
      binding.referralSwitch.isChecked = true
      binding.referralInput.isVisible = true
      binding.referralInput.setInputText(inviteAccount)
    }
    val cId = SpManager.getCid("")
    val cxdTag = SpManager.getCxd("")
    val rafTag = SpManager.getRaf("")
    val agentAccountNum = SpManager.getAgentAccountNum("")
    // Any one stored attribution value hides the referral controls. If an invite code was also
    // stored, the switch is still checked, but the hidden input makes sendSmsCode clear the
    // referral.
    if (cId.isNotEmpty() || cxdTag.isNotEmpty() || rafTag.isNotEmpty() || agentAccountNum.isNotEmpty()) {
      binding.referralSwitch.isVisible = false
      binding.referralLabel.isVisible = false
      binding.referralInput.isVisible = false
    }
    val privacyText = getString(R.string.privacy_policy)
    val privacyColor = ThemeColorResolver.resolve(this, R.attr.color_c1e1e1e_cebffffff)
    binding.privacyText.text = getString(R.string.by_click_send_you_privacy_policy, privacyText)
    binding.privacyText.setLinkSpan(privacyText, privacyColor) {
      // 隐私政策
      val bundle = Bundle()
      bundle.putInt("tradeType", 9)
      bundle.putString("title", privacyText)
      navigateWithBundle(HtmlActivity::class.java, bundle)
    }
    updateAccountLink()
    // Both buttons start disabled and are only enabled later by updateSubmitState, once the phone
    // text or the checkbox changes.
    binding.phoneSendButton.isEnabled = false
    binding.whatsAppSendButton.isEnabled = false
  }

  private fun updateSubmitState() {
    // Both buttons are enabled only when the phone text is not blank and the agreement box is
    // checked. WhatsApp also swaps between two background drawables.
    val enabled = !binding.phoneInput.getInputText().isBlank() && binding.agreeCheckBox.isChecked
    binding.phoneSendButton.isEnabled = enabled
    if (enabled) {
      binding.whatsAppSendButton.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
      binding.whatsAppSendButton.isEnabled = true
    } else {
      binding.whatsAppSendButton.setBackgroundResource(R.drawable.shape_c3325d366_r100)
      binding.whatsAppSendButton.isEnabled = false
    }
  }

  private fun updateAccountLink() {
    val linkColor = ContextCompat.getColor(this, R.color.ce35728)
    // Telegram flows link to login with type 1; every other case uses type 0.
    if (viewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
      binding.accountText.text = getString(R.string.already_have_an_account_link_your_account)
      binding.accountText.setLinkSpan(
        getString(R.string.link_your_account),
        linkColor,
        false,
      ) {
        navigateToLogin(1)
      }
    } else {
      binding.accountText.text = getString(R.string.already_have_an_account_login)
      binding.accountText.setLinkSpan(
        getString(R.string.log_in),
        linkColor,
        false,
      ) {
        navigateToLogin(0)
      }
    }
  }

  private fun navigateToLogin(type: Int) {
    val bundle = BundleFactory.newBundle().also { it.putInt("handle_type", type) }
    navigateWithBundle(LoginPwdActivity::class.java, bundle)
    // Finishes SignUpActivity on the stack as well as this screen, so back does not return into
    // sign-up.
    ActivityStack.getInstance().finishActivity(SignUpActivity::class.java)
    this@SignUpAsicActivity.finish()
  }

  /**
   * value is null on a plain button tap and carries the captcha result on a retry.
   */
  private fun sendSmsCode(value: String? = null) {
    // A visible but blank referral shows a toast and returns before any request is sent.
    if (binding.referralInput.isVisible) {
      val account = binding.referralInput.getInputText()
      if (account.isNotBlank()) {
        viewModel.signUpRequestBean?.referral = account
      } else {
        ToastUtil.show(getString(R.string.please_enter_who_referred_you))
        return
      }
    } else {
      // Clears any referral left in the bean from an earlier attempt or from the intent.
      viewModel.signUpRequestBean?.referral = ""
    }
    viewModel.signUpRequestBean?.verifyEmailCodeType = VerifySmsCodeActivity.VerifySmsCodeType.REGISTER_ASIC
    viewModel.signUpRequestBean?.mobile = binding.phoneInput.getInputText()
    viewModel.signUpRequestBean?.readingProtocol = binding.agreeCheckBox.isChecked
    viewModel.asicGetTelRegisterSmsApi(value)
  }

  override fun onDestroy() {
    super.onDestroy()
    captcha?.destroy()
  }

  private fun showCaptcha() {
    // Each call replaces the stored reference with a new instance.
    captcha = CaptchaManager.createCaptcha(this) { value ->
      sendSmsCode(value)
    }
    captcha?.validate()
  }
}
