/*
 * Lets a signed-in user bind a new mobile number by collecting the number and the account
 * password. It checks the password through SendCodeViewModel, then asks
 * UpdateMobileNumberPresenter to request a code by text message or WhatsApp. The presenter answers
 * through the UpdateMobileNumberView callbacks, which either open VerificationActivity or ask for
 * a captcha, and the captcha result runs the password check again. The presenter's telCode,
 * countryCode and smsSendType are the shared state. initData seeds them from stored user data, and
 * the area-code picker and the channel buttons overwrite them before each request.
 */
package cn.com.torrovo.profile.activity.updateMobileNumber

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.common.selectArea.SelectAreaCodeActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.user.login.VerificationActivity
import cn.com.torrovo.util.KeyboardUtil
import com.netease.nis.captcha.Captcha
import unnamed.ActivityUpdateMobileNumberBinding
import unnamed.AttrResourceUtil
import unnamed.CaptchaUtil
import unnamed.ClickUtil
import unnamed.UpdateMobileNumberView
import unnamed.UserDataUtil
import unnamed.VerificationData
import unnamed.ifNull

class UpdateMobileNumberActivity : BaseFrameActivity<UpdateMobileNumberPresenter, UpdateMobileNumberModel>(), UpdateMobileNumberView {

    /**
     * Lazy, so whichever of onCreate or the init hooks touches it first inflates the layout, and
     * both then use the same instance that setContentView attaches.
     */
    private val binding: ActivityUpdateMobileNumberBinding by lazy {
        ActivityUpdateMobileNumberBinding.inflate(layoutInflater)
    }

    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Both colors are resolved lazily from theme attributes through the activity context, and
     * updateButtonState switches between them.
     */
    private val disabledTextColor by lazy {
        AttrResourceUtil.getColor(this, R.attr.color_c731e1e1e_c61ffffff)
    }
    private val enabledTextColor by lazy {
        AttrResourceUtil.getColor(this, R.attr.color_cebffffff_c1e1e1e)
    }

    /**
     * Holds only the captcha from the latest showCaptcha call, so an earlier instance is replaced
     * without destroy, and onDestroy releases just this one.
     */
    private var captcha: Captcha? = null

    override fun initData() {
        super.initData()
        mPresenter.telCode = UserDataUtil.telCode()
        mPresenter.countryCode = UserDataUtil.countryCode()
        // The code is shown with a leading plus, so a telCode of 61 displays as +61.
        binding.tvAreaCode.text = "+"+mPresenter.telCode
        // 获取账户限制信息
        mPresenter.getWithdrawRestrictionMsgApi(1)
    }

    override fun initListener() {
        super.initListener()
        // A fresh request bean must exist before verifyUserPassword writes the password into it,
        // because that write is a safe call and would be skipped on a null bean.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()
        binding.mHeaderBar.setEndIconClickListener{
            openActivity(HelpCenterActivity::class.java)
        }
        ClickUtil.clickNoRepeat(
            binding.tvAreaCode
        ) {
            //跳转电话区号页
            val bundle = Bundle()
            // Passes the current telCode to the picker, and the choice comes back through
            // onActivityResult.
            bundle.putString("selectAreaCode", mPresenter.telCode)
            openActivityForResult(SelectAreaCodeActivity::class.java, bundle, 10000)
        }
        ClickUtil.clickNoRepeat(
            binding.tvSendTextMsg
        ) {
            // The text button sets "1" and the WhatsApp button sets "2", and this value is read
            // later both for the request parameters and by goToVerification.
            mPresenter.smsSendType = "1"
            verifyUserPassword()
        }
        ClickUtil.clickNoRepeat(
            binding.llWhatsApp
        ) {
            mPresenter.smsSendType = "2"
            verifyUserPassword()
        }
        // 监听 ed 输入变化
        binding.etMobile.afterTextChangedListener {
            updateButtonState()
        }
        binding.etMobile.setOnFocusChange { hasFocus ->
            binding.llPhone.isSelected = hasFocus
        }
        binding.etPassword.afterTextChangedListener {
            updateButtonState()
        }
        // After a successful password check, the dialog opened by verifyUserPassword is closed and
        // the code request is sent. requestErrorLiveData only closes the dialog, so the form stays
        // as it is for another try.
        sendCodeViewModel.checkPwdSuccessLiveData.observe(this) {
            hideNetDialog()
            submitBinding()
        }
        sendCodeViewModel.requestErrorLiveData.observe(this){
            hideNetDialog()
        }

    }

    override fun onDestroy() {
        KeyboardUtil.hideSoftInput(window)
        super.onDestroy()
        captcha?.destroy()
    }

    /**
     * Only changes appearance: the buttons look enabled when both fields have text, but their
     * click handlers run either way, and verifyUserPassword ignores taps while a field is empty.
     */
    private fun updateButtonState() {
        // 判断手机号和密码是否有输入内容
        val mobileLength = binding.etMobile.textLength()
        val passwordLength = binding.etPassword.textLength()
        if (mobileLength > 0 && passwordLength > 0) {
            binding.tvSendTextMsg.setBackgroundResource(R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            binding.tvSendTextMsg.setTextColor(enabledTextColor)
            binding.llWhatsApp.setBackgroundResource(R.drawable.shape_cbf25d366_r100)
        } else {
            binding.tvSendTextMsg.setTextColor(disabledTextColor)
            binding.tvSendTextMsg.setBackgroundResource(R.drawable.draw_shape_c0a1e1e1e_c0affffff_r100)
            binding.llWhatsApp.setBackgroundResource(R.drawable.shape_c3325d366_r100)
        }
    }

    /**
     * 请求发送绑定手机号的验证码
     */
    private fun submitBinding(validate: String? = null) {
        ClickUtil.noRepeat {
            // Both fields are trimmed, and an empty one stops the request without any message to
            // the user.
            val phoneNumber = binding.etMobile.text.trim()
            val password = binding.etPassword.text.trim()
            if (phoneNumber.isEmpty()) {
                return@noRepeat
            }
            if (password.isEmpty()) {
                return@noRepeat
            }
            // Its only caller, the password-check observer, passes no validate. The captcha token
            // from showCaptcha therefore reaches checkUserPasswordApi, and this request follows
            // once that check succeeds.
            mPresenter.getBindingTelSMSApi(phoneNumber, password, "4", validate.ifNull())
        }
    }

    /**
     * 点击 WhatsApp / Text Msg 按钮 检查密码是否正确
     */
    private fun verifyUserPassword(validate: String? = null) {
        val phoneNumber = binding.etMobile.text.trim()
        val password = binding.etPassword.text.trim()
        if (phoneNumber.isEmpty()) {
            return
        }
        if (password.isEmpty()) {
            return
        }
        // The dialog stays up until checkPwdSuccessLiveData or requestErrorLiveData fires.
        showNetDialog()
        // The password goes onto the shared request bean before the check, since
        // checkUserPasswordApi receives only the captcha token.
        sendCodeViewModel.signUpRequestBean?.password = password
        sendCodeViewModel.checkUserPasswordApi(validate)
    }

    /**
     * Called by the presenter when the binding request answers V10060. The captcha callback feeds
     * its token into verifyUserPassword, so the password check and the code request run again.
     */
    override fun showCaptcha() {
        // 创建 Captcha 实例并设置回调
        captcha = CaptchaUtil.createCaptcha(this) { validate ->
            verifyUserPassword(validate)
        }
        // 进行验证
        captcha?.validate()
    }

    /**
     * Passes the raw, untrimmed field text, unlike the trimmed values sent in the request, along
     * with the presenter's current codes and smsSendType.
     */
    override fun goToVerification() {
        VerificationActivity.start(
            this@UpdateMobileNumberActivity,
            "change_mobile_number",
            mPresenter.smsSendType,
            VerificationData(
                phoneCountryCode = mPresenter.countryCode,
                userPassword = binding.etPassword.text,
                userTel = binding.etMobile.text,
                telCode = mPresenter.telCode,
                type = 0
            )
        )
    }

    /**
     * Reveals the tip only for non-blank text. A null or blank message leaves it in its layout
     * state, and nothing here hides it again.
     */
    override fun showWithdrawRestrictionMsg(limitMsg: String?) {
        limitMsg?.let {
            if (!it.isBlank()) {
                binding.tvLimitTip.visibility = View.VISIBLE
                binding.tvLimitTip.text = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            // Only a result code of 10000 whose extras hold a SelectCountryNumberObjDetail under
            // select_area_code updates the codes. Any other result, such as a cancelled picker,
            // leaves them unchanged.
            if (resultCode == 10000) {
                //获取返回的号码
                val bundle = it.extras
                bundle?.let { bl ->
                    val areaCode = bl.getSerializable("select_area_code")
                    (areaCode as? SelectCountryNumberObjDetail)?.let {
                        // Both presenter codes change together, so the next request's code and
                        // phoneCountryCode match the label.
                        mPresenter.telCode = it.countryNum
                        mPresenter.countryCode = it.countryCode
                        binding.tvAreaCode.text = "+"+mPresenter.telCode+" "
                    }
                }
            }
        }

    }

}
