/*
 * Collects a two-factor code in the PasswordView and sends it to the call that matches the
 * "from_type" extra: login, third-party login or bind, or a plain 2FA check on TFAVerifyViewModel.
 * Results come back through LiveData observers, which save login data and navigate, open a
 * captcha, or move on to the next screen. A second path lets the user switch verification method
 * from a bottom dialog built from optionList. That OTP goes through SendCodeViewModel when
 * SpManager.isSuperviseNumSpecial() is true, else through viewModel.getTelSmsApi. Both view models
 * hold the same SignUpRequestBean, so fields set through one are seen by the other.
 */
package cn.com.torrovo.profile.activity.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.common.view.PasswordView
import cn.com.torrovo.data.account.ChangeTFAOtpData
import cn.com.torrovo.page.user.loginPwd.bean.LoginDataBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.login.activity.VerifySmsCodeActivity
import cn.com.torrovo.page.login.viewmodel.SendCodeViewModel
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.VerificationActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.viewmodel.TFAVerifyViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quavalor.vau.user.databinding.ActivityTfaVerifyBinding
import unnamed.Analytics
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.BaseListAdapter
import unnamed.CaptchaManager
import unnamed.EmailChangedEvent
import unnamed.EventBus
import unnamed.FeatureFlags
import unnamed.FontUtils
import unnamed.LoginParamBean
import unnamed.OptionItem
import unnamed.OptionList
import unnamed.PhoneChangedEvent
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.clickWithDebounce
import unnamed.ifNull

/**
 * 账户验证身份验证码
 */
class TFAVerifyActivity : BaseMvvmActivity<ActivityTfaVerifyBinding, TFAVerifyViewModel>() {

    /**
     * Read once from the intent. A null or unknown value gets the reset label and reset click in
     * initData, and input completion calls nothing. handleVerify2FA sends it to its else branch.
     */
    private val fromType: String? by lazy {
        intent.getStringExtra("from_type")
    }

    /**
     * Replaced with a new instance by initCaptcha on each startCaptchaValidation; onDestroy
     * destroys whichever instance is held at that time.
     */
    private var captcha: Captcha? = null

    private val sendCodeViewModel: SendCodeViewModel by viewModels()

    /**
     * Lazy, so verifyTypes are read once, on first access, and later changes to paramLiveData do
     * not change the options. Worked cases when the special flag is set: ["phone"] gives
     * whatsapp(false), sms(true, since size is 1), reset; ["phone","email"] gives whatsapp,
     * sms(false), email(true), reset; null gives reset only.
     */
    private val optionList by lazy {
        val list = arrayListOf<OptionItem>()
        if (SpManager.isSuperviseNumSpecial()) {
            val paramBean = viewModel.paramLiveData.value
            // 服务器下发sms/email支持哪些验证方式
            val verifyTypes = paramBean?.verifyTypes
            // Comparing with == true makes a null verifyTypes count as not containing "phone".
            val isContainsPhone = verifyTypes?.contains("phone") == true
            if (isContainsPhone) {
                list.add(
                    OptionItem(
                        getString(R.string.send_otp_via_whatsapp)/* 手机whatsapp*/,
                        false
                    )
                )
                list.add(
                    OptionItem(
                        getString(R.string.send_otp_via_sms)/* 手机短信*/,
                        verifyTypes?.size == 1
                    )
                )
            }
            val isContainsEmail = verifyTypes?.contains("email") == true
            if (isContainsEmail) {
                list.add(OptionItem(getString(R.string.send_otp_via_email)/* 邮箱*/, true))
            }
            // 重置双重验证
            list.add(OptionItem(getString(R.string.reset_two_factor_authentication), false))
        } else {
            list.add(OptionItem(getString(R.string.send_otp_via_whatsapp)/* 手机whatsapp*/, false))
            list.add(OptionItem(getString(R.string.send_otp_via_sms)/* 手机短信*/, true))
            // 重置双重验证
            list.add(OptionItem(getString(R.string.reset_two_factor_authentication), false))
        }
        // onOptionClick matches items by their display text against the same string resources, so
        // these labels also act as the keys for the click branches.
        OptionList(list)
    }

    /**
     * Built lazily with optionList as adapter, so first use also builds optionList if it does not
     * exist yet.
     */
    private val switchDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle2(getString(R.string.switch_authentication_method))
            .setAdapter2(optionList)
            .build()
    }

    companion object {
        /**
         * The extra keys here must match those read by fromType and initSavedState. bean is read
         * back with getSerializableExtra, and signUpRequestBean with getParcelableExtra.
         */
        fun start(context: Context, fromType: String?, bean: LoginParamBean? = null, signUpRequestBean: SignUpRequestBean? = null) {
            val intent = Intent(context, TFAVerifyActivity::class.java)
            intent.putExtra("from_type", fromType)
            intent.putExtra("data", bean)
            intent.putExtra("signUpRequestBean", signUpRequestBean)
            context.startActivity(intent)
        }
    }

    override fun initFinished() {
        super.initFinished()
        // This is the first access of optionList in the activity, so its contents come from
        // paramLiveData as it stands at this moment.
        optionList.setOnItemClickListener { adapter, view, position ->
            onOptionClick(adapter, view, position)
        }

        viewModel.verifyResultLiveData.observe(this) {
            handleVerifyResult(it)
        }
        viewModel.getSmsResultLiveData.observe(this) { response ->
            handleSmsResult(response)
        }
        viewModel.verify2FAResultLiveData.observe(this) {
            handleVerify2FA(it)
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // as? gives null when the extra is missing or of another type; verifyTypes checks and
        // TFAResetActivity then receive null.
        viewModel.paramLiveData.value = intent.getSerializableExtra("data") as? LoginParamBean
        // 注册、登录phone、email验证参数
        viewModel.signUpRequestBean = intent.getParcelableExtra("signUpRequestBean") ?: SignUpRequestBean()
        // Assigns the same object, not a copy. Fields written through viewModel.signUpRequestBean
        // in onOptionClick (sendCodeType, verify types) are therefore what sendCodeViewModel sends
        // and what its success observer reads.
        sendCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
    }

    override fun initObservers() {
        // 注册、登录phone、email验证
        sendCodeViewModel.apply {
            // SendCodeViewModel signals that a captcha is required; the captcha's onValidate then
            // resends the code with the token.
            showCaptchaLiveData.observe(this@TFAVerifyActivity) {
                startCaptchaValidation()
            }
            // 验证邮箱验证码 or 验证短信验证码
            sendCodeSuccessLiveData.observe(this@TFAVerifyActivity) {
                // Marked before launching, so the verify screen receives the 2FA origin in the
                // bean. EMAIL opens the email screen; any other type, such as PHONE or WHATSAPP,
                // opens the SMS screen.
                signUpRequestBean?.fromPage = "from_page_2fa"
                if (signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                    // 验证邮箱验证码
                    VerifyEmailCodeActivity.start(this@TFAVerifyActivity, signUpRequestBean)
                } else {
                    // 验证短信验证码
                    VerifySmsCodeActivity.start(this@TFAVerifyActivity, signUpRequestBean)
                }
            }
        }
    }

    override fun initData() {
        observeLoadingChanges(sendCodeViewModel)
        binding.titleLayout.setBackOnClickListener {
            onBackPressed()
        }
        // Back gestures are routed here: the "tfa_verify_back" event is posted before finishing,
        // so listeners can react to the user leaving.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                org.greenrobot.eventbus.EventBus.getDefault().post(DataEvent("tfa_verify_back"))
                finish()
            }
        })
        // 开启和登录验证身份验证码通用，显示切换验证方式
        if (fromType != "login" && fromType != "telegram_login") {
            binding.layoutVerify.tvVerifyDeny.text = getString(R.string.reset_two_factor_authentication)
        } else {
            if (SpManager.isSuperviseNumSpecial()) {
                // 服务器下发sms/email支持哪些验证方式
                val paramBean = viewModel.paramLiveData.value
                val verifyTypes = paramBean?.verifyTypes
                if (verifyTypes.isNullOrEmpty()) {
                    // 服务器下发sms/email支持哪些验证方式为空，显示重置双重验证
                    binding.layoutVerify.tvVerifyDeny.text = getString(R.string.reset_two_factor_authentication)
                } else {
                    // 服务器下发sms/email支持哪些验证方式不为空（可能性：验证方式有sms或email)，显示切换验证方式
                    binding.layoutVerify.tvVerifyDeny.text = getString(R.string.switch_authentication_method)
                }
            } else {
                binding.layoutVerify.tvVerifyDeny.text = getString(R.string.switch_authentication_method)
            }
        }
        // 帮助中心
        binding.titleLayout.setHelpicvrightOnClick {
            navigateTo(HelpCenterActivity::class.java)
        }
        binding.layoutVerify.tvVerifyDeny.visibility = View.VISIBLE
        // 下划线
        binding.layoutVerify.tvVerifyDeny.setLinkSpan(binding.layoutVerify.tvVerifyDeny.text.toString())
        binding.layoutVerify.tvVerifyDeny.typeface =
            FontUtils.getFont(this, R.font.gilroy_regular)
        binding.layoutVerify.tvVerifyDeny.clickWithDebounce {
            // Same decision as the label. For login flows with options it opens switchDialog;
            // otherwise it goes straight to TFAResetActivity with the current param bean.
            if (fromType == "login" || fromType == "telegram_login") {
                // 切换验证方式
                binding.layoutVerify.passwordView.clearInput()
                if (SpManager.isSuperviseNumSpecial()) {
                    // 服务器下发sms/email支持哪些验证方式
                    val paramBean = viewModel.paramLiveData.value
                    val verifyTypes = paramBean?.verifyTypes
                    if (verifyTypes.isNullOrEmpty()) {
                        // 服务器下发sms/email支持哪些验证方式为空，直接可以重置双重验证
                        TFAResetActivity.start(this, viewModel.paramLiveData.value)
                    } else {
                        // 服务器下发sms/email支持哪些验证方式不为空（可能性：验证方式有sms或email)，显示切换验证方式
                        switchDialog.show()
                    }
                } else {
                    // 非特殊号段，显示切换验证方式
                    switchDialog.show()
                }
            } else {
                // 重置双重验证
                TFAResetActivity.start(this, viewModel.paramLiveData.value)
            }
        }
        binding.layoutVerify.passwordView.setPasswordListener(object : PasswordView.PasswordListener {
            override fun onInputComplete() {
                // There is no else branch, so an unmatched fromType sends nothing, but the input
                // is still cleared below.
                when (fromType) {
                    "login" -> {
                        // 登录
                        viewModel.loginNewApi(binding.layoutVerify.passwordView.password)
                    }

                    "telegram_login" -> {
                        // 登录第三方
                        viewModel.thirdLoginApi(binding.layoutVerify.passwordView.password, "")
                    }

                    "telegram_bind" -> {
                        // 绑定第三方
                        viewModel.thirdBindApi(binding.layoutVerify.passwordView.password, "")
                    }

                    "withdrawals", "change_tfa", "kyc_update_email" -> {
                        // 提现-验证2FA or 更改开启关闭2FA
                        viewModel.twoFactorValidateCodeApi(binding.layoutVerify.passwordView.password, fromType)
                    }
                }
                // Runs after whichever call was dispatched, so the next attempt starts from an
                // empty field.
                binding.layoutVerify.passwordView.clearInput()
            }

            override fun onInputChanged(tfaCode: String) {
            }

            override fun onSendCode(tfaCode: String, sendCodeFinish: Boolean) {
            }

        })
        lifecycleScope.launch {
            // Restarts each time the activity reaches RESUMED and is cancelled when it drops
            // below, so the keyboard reappears 300 ms after every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(300)
                binding.layoutVerify.passwordView.showSoftInput()
            }
        }
    }

    override fun onBackPressed() {
        // 通知activity跳转过来的地方，跳转页面
        org.greenrobot.eventbus.EventBus.getDefault()
            .post(DataEvent("tfa_verify_back"))
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha instance held at destruction.
        captcha?.destroy()
    }

    /**
     * 验证成功关闭时调用，空实现
     */
    private fun onCloseSuccess() {}

    /**
     * 初始化验证码
     */
    private fun initCaptcha() {
        captcha = CaptchaManager.createCaptcha(this, object : CaptchaListener {
            override fun onClose(closeType: Captcha.CloseType) {
                // Only a successful close acts; it is posted to the main looper and reaches
                // onCloseSuccess, which does nothing.
                if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    Handler(Looper.getMainLooper()).post {
                        onCloseSuccess()
                    }
                }
            }

            override fun onError(errorCode: Int, message: String) {
                // Error Message Callback
            }

            // Resends the code with the captcha token, using the same three-way choice as the
            // option dialog. Email goes to sendEmailCodeApi, special numbers to sendPhoneCodeApi,
            // and all others to getTelSmsApi.
            override fun onValidate(result: String, validate: String, message: String) {
                // 邮箱or手机重新发送
                if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                    sendCodeViewModel.sendEmailCodeApi(
                        "10",
                        validate
                    )
                } else {
                    // 特殊号段调发送方法
                    if (SpManager.isSuperviseNumSpecial()) {
                        sendCodeViewModel.sendPhoneCodeApi(
                            "10",
                            validate
                        )
                    } else {
                        // 获取短信
                        viewModel.getTelSmsApi(validate)
                    }
                }
            }

            override fun onReady() {
                // no-op. A stub implementation of onReady.
            }
        })
    }

    /**
     * 验证身份验证码结果
     */
    private fun handleVerifyResult(response: ApiResponse<LoginDataBean>?) {
        // A null response is ignored.
        if (response == null) return

        val obj = response.data?.obj
        // Saved before the code is checked, so a non-blank crmUserId is stored even when the
        // response is an error.
        if (!obj?.crmUserId.isNullOrBlank()) {
            SpManager.setCrmUserId(obj?.crmUserId.ifNull())
        }
        // V10016 and V10017 both count as a successful login; saveLoginInfo also records V10017 as
        // a changed device.
        when (response.code()) {
            "V10016",
            "V10017" -> {
                // 获取监管号
                val regulator = response.data?.obj?.regulator ?: "0"
                SpManager.setSuperviseNum(regulator)
                // 保存登录设置
                saveLoginInfo(response)
                val uid = SpManager.getUserId()
                Analytics.setUserId(uid)

                val bundle = Bundle()
                bundle.putInt("is_from", 1)
                // 重定向控制开关
                val targetClass = if (FeatureFlags.useNewAccountManager()) {
                    AccountManagerActivity::class.java
                } else {
                    cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java
                }
                // The activity finishes after navigating, so back does not return to the code
                // entry.
                navigateWithBundle(targetClass, bundle)
                finish()
            }

            "V10060" -> {
                // 图形验证码
                startCaptchaValidation()
            }

            else -> {
                ToastUtil.showToast(response.message())
            }
        }
    }

    /**
     * 获取验证码结果-短信
     */
    private fun handleSmsResult(response: ApiResponse<ChangeTFAOtpData>?) {
        // A null response is ignored.
        if (response == null) return

        when (response.code()) {
            "V10060" -> {
                // 保存验证码id, 验证用
                val obj = response.data?.obj
                // The id is stored, as "" when absent, before the captcha opens, so it is
                // available for the later verification.
                SpManager.setSmsCodeId(obj?.smsCodeId ?: "")
                // 图形验证码
                startCaptchaValidation()
            }

            "V00000" -> {
                ToastUtil.showToast(response.message())
                // smsSendType is set by onOptionClick to "1" for SMS and "2" for WhatsApp. Any
                // other value falls to the "2" launch below.
                if (viewModel.smsSendType == "1") {
                    // 短信验证码
                    VerificationActivity.start(
                        this,
                        "type_login",
                        "1",
                        viewModel.paramLiveData.value
                    )
                } else {
                    VerificationActivity.start(
                        this,
                        "type_login",
                        "2",
                        viewModel.paramLiveData.value
                    )
                }
            }

            "V50005" -> {
                // V50005 shows the server message in a dialog with a single OK button instead of a
                // toast.
                CenterActionDialog.Builder(this)
                    .setContent(response.message())
                    .setSingleButton(true)
                    .setSingleButtonText(getString(R.string.ok))
                    .build()
                    .showDialog()
            }

            else -> {
                // No toast is shown when the message is null.
                response.message()?.let {
                    ToastUtil.showToast(it)
                }
            }
        }

    }

    /**
     * 验证身份验证码-总结果
     */
    private fun handleVerify2FA(obj: Any?) {
        // Any non-null value counts as a passed 2FA check; the value itself is not read.
        if (obj == null) return
        // withdrawals returns the code to the caller through an event and closes. kyc_update_email
        // stores the code and requests an email code, which the sendCodeSuccessLiveData observer
        // then handles. change_tfa and any other value open TFAChangeActivity with the code.
        when (fromType) {
            "withdrawals" -> {
                // 提现-验证2FA
                org.greenrobot.eventbus.EventBus.getDefault().post(DataEvent("tfa_verify_success", binding.layoutVerify.passwordView.password))
                finish()
            }

            "kyc_update_email" -> {
                // 跳转 发送邮箱验证码
                sendCodeViewModel.signUpRequestBean?.tfaCode = binding.layoutVerify.passwordView.password
                sendCodeViewModel.sendEmailCodeApi("27")
            }

            else -> {
                // 跳转 开启2FA总结果
                sendCodeViewModel.signUpRequestBean?.tfaCode = binding.layoutVerify.passwordView.password
                TFAChangeActivity.start(
                    this@TFAVerifyActivity,
                    binding.layoutVerify.passwordView.password,
                    sendCodeViewModel.signUpRequestBean
                )
            }
        }
    }


    private fun onOptionClick(
        adapter: BaseListAdapter<*>?,
        view: View?,
        position: Int
    ) {
        // getOrNull makes an out-of-range position yield null, which matches no branch; the dialog
        // is still dismissed.
        val bean = optionList.items.getOrNull(position)
        val item = bean?.text
        when (item) { // 切换验证方式
            // 手机whatsapp
            getString(R.string.send_otp_via_whatsapp) -> {
                // The special-number path fills the shared bean and lets SendCodeViewModel send
                // the code, possibly through its captcha signal. The other path records the
                // channel for handleSmsResult.
                if (SpManager.isSuperviseNumSpecial()) {
                    // 发送短信验证码（图形验证 + 短信发送）
                    viewModel.signUpRequestBean?.sendCodeType = SendCodeType.WHATSAPP
                    viewModel.signUpRequestBean?.verifySmsCodeType =
                        VerifySmsCodeActivity.VerifySmsCodeType.LOGIN_CHANGE_DEVICE
                    sendCodeViewModel.sendPhoneCodeApi("10")
                } else {
                    // whatsapp验证码
                    viewModel.smsSendType = "2"
                    // 发送短信验证码（图形验证 + 短信发送）
                    viewModel.getTelSmsApi()
                }

            }
            // 手机短信
            getString(R.string.send_otp_via_sms) -> {
                if (SpManager.isSuperviseNumSpecial()) {
                    // 发送短信验证码（图形验证 + 短信发送）
                    viewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
                    viewModel.signUpRequestBean?.verifySmsCodeType =
                        VerifySmsCodeActivity.VerifySmsCodeType.LOGIN_CHANGE_DEVICE
                    sendCodeViewModel.sendPhoneCodeApi("10")
                } else {
                    // 短信验证码sms
                    viewModel.smsSendType = "1"
                    // 发送短信验证码（图形验证 + 短信发送）
                    viewModel.getTelSmsApi()
                }
            }
            // 邮箱email
            getString(R.string.send_otp_via_email) -> {
                // The email option is only added to optionList when the special flag is set, so
                // the else branch has nothing to do.
                if (SpManager.isSuperviseNumSpecial()) {
                    // 邮箱验证码
                    viewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                    viewModel.signUpRequestBean?.verifyEmailCodeType =
                        VerifyEmailCodeActivity.VerifyEmailCodeType.LOGIN_CHANGE_DEVICE
                    // 直接发送验证码
                    sendCodeViewModel.sendEmailCodeApi("10")
                } else {
                    // 非特殊号段不显示email
                }
            }
            // 重置双重验证
            getString(R.string.reset_two_factor_authentication) -> {
                TFAResetActivity.start(this, viewModel.paramLiveData.value)
            }
        }
        // Dismissed after every click, including ones that match no option.
        switchDialog.dismiss()
    }

    /**
     * A new captcha is built for each request, and its listener reads the current send type when
     * onValidate fires.
     */
    private fun startCaptchaValidation() {
        initCaptcha()
        captcha?.validate()
    }

    /**
     * 保存登录成功数据
     */
    private fun saveLoginInfo(loginBean: ApiResponse<LoginDataBean>) {
        val obj = loginBean.data?.obj
        // 保存登录信息
        // 电话
        UserManager.setUserTel(obj?.userTel)
        // 国家代码
        UserManager.setCountryCode(obj?.countryCode)
        // 手机国家区号
        UserManager.setCode(obj?.code)
        // 用户ID
        UserManager.setUserId(obj?.userId)
        // Only called for V10016 and V10017, so this stores 1 for V10017 and 0 for V10016.
        UserManager.setDeviceChanged(
            if (loginBean.code() == "V10017") 1 else 0
        )
        // token
        UserManager.setToken(obj?.token)
        // xtoken
        UserManager.setXtoken(obj?.xtoken)
        val fastCloseState = obj?.fastCloseState
        // TextUtils.isEmpty is true for null and "", so a missing value defaults to "2"; the same
        // rule applies to the two settings below.
        UserManager.setFastCloseState(if (TextUtils.isEmpty(fastCloseState)) "2" else fastCloseState)
        val fastCloseCopyOrder = obj?.fastCloseCopyOrder
        UserManager.setFastCloseCopyOrder(if (TextUtils.isEmpty(fastCloseCopyOrder)) "2" else fastCloseCopyOrder)
        val orderConfirmation = obj?.orderConfirmation
        UserManager.setOrderConfirmation(if (TextUtils.isEmpty(orderConfirmation)) "2" else orderConfirmation)
        // 邮箱
        UserManager.setEmail(obj?.email)
        // 用户名
        UserManager.setUserNick(obj?.userNick)
        // 用户头像
        UserManager.setPic(obj?.pic)
        // 登录来源
        val paramBean = viewModel.paramLiveData.value
        UserManager.setLoginSource(paramBean?.loginSource)
        // Concatenates the country code and phone number, so code "44" and tel "123" give "44123".
        // A null field is rendered as the text "null" by the string template.
        AnalyticsTracker.getTracker().setUserId("${obj?.code}${obj?.userTel}")

        // 修改手机/邮箱需要刷新本地数据
        if (paramBean?.changeType == 0) {
            val event = PhoneChangedEvent()
            event.phone = obj?.userTel
            EventBus.getInstance().notifyPhoneChanged(event)
            SpManager.setUserTel(obj?.userTel.ifNull()) // 用户手机号
            SpManager.setCountryCode(obj?.countryCode.ifNull())
            SpManager.setCountryNum(obj?.code.ifNull()) // 国家区号
        } else {
            val event = EmailChangedEvent()
            event.email = obj?.email
            EventBus.getInstance().notifyEmailChanged(event)
        }
        // Email Event ID
        AnalyticsTracker2.setUserInfo(
            obj?.userTel,
            obj?.email,
            obj?.emailEventID,
            obj?.crmUserId
        )
        Analytics.trackLogin()
        // Only refreshFlag 1 posts the refresh request, as a plain string event on the default
        // EventBus.
        if (paramBean?.refreshFlag == 1) {
            // 刷新个人中心数据
            org.greenrobot.eventbus.EventBus.getDefault()
                .post("refresh_personal_info_data")
        }
    }


}
