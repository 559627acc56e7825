/*
 * Runs an email verification-code screen shared by several account flows, each chosen by the
 * verifyEmailCodeType on the SignUpRequestBean carried in the launching intent. The bean and the
 * optional login URL are read from the intent and handed to three view models: the activity's own,
 * SendCodeViewModel for sending and checking codes and for the resend countdown, and
 * LoginViewModel for continuing a login. Control runs from sending a code, through a six-character
 * entry that triggers validation, to observers that open a captcha, restart the countdown, move to
 * the next screen for the current type, or close the flow. The captcha field holds the latest
 * captcha instance so that teardown and fold changes can destroy it.
 */
package com.quavalor.vau.user.register.page

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.widget.pwd.PasswordView
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.raw
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityVerifyEmailCodeBinding
import com.quavalor.vau.user.dialog.BottomInfoWithIconListDialog
import com.quavalor.vau.user.forget.PwdResetActivity
import com.quavalor.vau.user.fundspwd.SetFundsPwdKycActivity
import com.quavalor.vau.user.kycLink.BindEmailKycActivity
import com.quavalor.vau.user.kycLink.ChangeLoginPwdKycActivity
import com.quavalor.vau.user.kycLink.UpdateEmailKycActivity
import com.quavalor.vau.user.login.page.LoginBindPhoneActivity
import com.quavalor.vau.user.register.viewmodel.LoginViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.register.viewmodel.VerifyEmailCodeViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.netease.nis.captcha.Captcha
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AccountAutoLoginHelper
import unnamed.ActivityTracker
import unnamed.AppNavigator
import unnamed.AutoLoginHelper
import unnamed.CaptchaHelper
import unnamed.ColorResolver
import unnamed.CountdownHelper
import unnamed.FlowCache
import unnamed.FundsPwdRefreshEvent
import unnamed.SpanHighlighter
import unnamed.ThemeColors3
import unnamed.ifNull
import unnamed.setDebouncedClickListener

@SuppressLint("SetTextI18n")
class VerifyEmailCodeActivity :
    BaseMvvmActivity<ActivityVerifyEmailCodeBinding, VerifyEmailCodeViewModel>() {

    /**
     * Obtained with viewModels, so it is scoped to this activity and survives configuration
     * changes together with the activity's own view model.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()
    /**
     * Lazy, so the highlight color is read from ThemeColors3 only when the first countdown tick is
     * formatted.
     */
    private val countdownFormatter by lazy { createCountdownFormatter() }

    private fun createCountdownFormatter() =
        SpanHighlighter(ThemeColors3.instance.contentQuaternaryColor())

    val loginViewModel by viewModels<LoginViewModel>()

    /**
     * A missing extra falls back to an empty SignUpRequestBean, so the view model gets a non-null
     * bean from this path; later code still reads it with ?. and routes an unset type to the empty
     * else branches.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        mViewModel.signUpRequestBean =
            intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        mViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")

        // The other two view models get the bean because their send, validate and login calls
        // below take only a type code and a captcha result as arguments.
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")

        // Stops any countdown that is already running before the screen sets itself up.
        sendCodeViewModel.stopSendCodeUtil()
    }

    override fun initView() {
        addLoadingObserve(sendCodeViewModel, loginViewModel)
        mBinding.layoutVerify.tvTopTitle.text = getString(string.old_email_verification)
        mBinding.layoutVerify.tvLoginType.text = "${getString(string.the_verification_code_sent_to)}:"
        mBinding.layoutVerify.tvAccount.text = mViewModel.signUpRequestBean?.email
        // The change-email link is offered only for the two email-binding KYC types, where it
        // opens BindEmailKycActivity with the same bean.
        when (mViewModel.signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.BIND_EMAIL_KYC, VerifyEmailCodeType.VERIFY_EMAIL_KYC -> {
                mBinding.layoutVerify.tvChange.visibility = View.VISIBLE
            }
            else -> {
                mBinding.layoutVerify.tvChange.visibility = View.GONE
            }
        }

        // repeatOnLifecycle reruns the block on every resume, so the keyboard is requested again
        // 500 ms after each return to the foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                delay(500)
                mBinding.layoutVerify.passwordView.showSoftInput()
            }
        }

    }

    /**
     * Only VERIFY_EMAIL_KYC sends a code automatically on opening; every other type only starts
     * the countdown, which keeps tvReSend disabled until it finishes.
     */
    override fun initData() {
        if(mViewModel.signUpRequestBean?.verifyEmailCodeType == VerifyEmailCodeType.VERIFY_EMAIL_KYC){
            sendCode()
        }else{
            sendCodeViewModel.startSendCodeUtil()
        }

    }

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener {
            HelpCenterActivity.start(this@VerifyEmailCodeActivity)
        }
        mBinding.layoutVerify.passwordView.setPasswordListener(passwordListener)
        // sendCodeListener receives the countdown ticks and the finish event that re-enable the
        // resend link.
        sendCodeViewModel.initSendCodeUtil(sendCodeListener)
        mBinding.layoutVerify.tvChange.setDebouncedClickListener {
            BindEmailKycActivity.start(
                this@VerifyEmailCodeActivity,
                mViewModel.signUpRequestBean
            )
        }
        // Resending starts without a captcha result; if the view model asks for one through
        // showCaptchaLiveData, showCaptcha calls sendCode again with the result.
        mBinding.layoutVerify.tvReSend.setDebouncedClickListener {
            sendCode()
        }
        mBinding.layoutVerify.tvNotReceiveCodeTips.setOnClickListener {
            showNotReceiveCodeDialog()
        }
    }


    /**
     * Only onInputCompleted acts; the change and fill callbacks are left empty.
     */
    private val passwordListener = object : PasswordView.PasswordListener {
        override fun onInputChanged(s: String) {
        }

        override fun onInputFilled(s: String, isSix: Boolean) {
        }

        override fun onInputCompleted() {
            val input = mBinding.layoutVerify.passwordView.getPassword()
            // Shorter input does nothing, for example a five-digit entry keeps the keyboard open
            // and sends no request. The code is stored in smsCode before validateEmailCode runs,
            // because the validate calls take only a type code.
            if (input.length == 6) {
                mViewModel.signUpRequestBean?.smsCode = input
                validateEmailCode()
                mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
            }
        }
    }

    /**
     * Stops the countdown and releases the captcha created by showCaptcha or showLoginCaptcha, if
     * any.
     */
    override fun onDestroy() {
        super.onDestroy()
        sendCodeViewModel.stopSendCodeUtil()
        captcha?.destroy()
    }


    /**
     * Returning true opts this screen into fold callbacks, so onFoldChanged is called.
     */
    override fun enableFoldMonitor(): Boolean {
        return true
    }

    /**
     * An open captcha is destroyed when the fold state changes; the user has to trigger the send
     * or login again to get a new one.
     */
    override fun onFoldChanged(isOpen: Boolean) {
        captcha?.destroy()
    }


    /**
     * Repeats the initParam setup for the new intent, then clears the entered digits and reruns
     * initView and initData so the title, change link and automatic send match the new type.
     * Listeners and observers are not registered again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        @Suppress("DEPRECATION")
        mViewModel.signUpRequestBean =
            intent.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        mViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")
        sendCodeViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.signUpRequestBean = mViewModel.signUpRequestBean
        loginViewModel.needLoginUrl = intent.getStringExtra("param_need_login_url")

        mBinding.layoutVerify.passwordView.clearInput()
        sendCodeViewModel.stopSendCodeUtil()
        initView()
        initData()

    }

    var captcha: Captcha? = null
    /**
     * onTick2 shows the seconds left and disables the link. For example, sec 42 formats
     * resend_in_x_s with "42" and passes "42" to highlight so that substring is marked. onFinished
     * restores the brand color and re-enables the link.
     */
    private val sendCodeListener = object : CountdownHelper.TickListener {
        override fun onFinished() {
            mBinding.layoutVerify.tvReSend.setTextColor(ThemeColors3.instance.brandContentColor())
            mBinding.layoutVerify.tvReSend.text = getString(string.resend)
            mBinding.layoutVerify.tvReSend.isEnabled = true
        }

        override fun onTick2(sec: Int) {
            val secondsText = sec.toString()
            val message = getString(string.resend_in_x_s, secondsText)
            mBinding.layoutVerify.tvReSend.setTextColor(ThemeColors3.instance.contentQuaternaryColor())
            mBinding.layoutVerify.tvReSend.text =
                countdownFormatter.highlight(message, secondsText)
            mBinding.layoutVerify.tvReSend.isEnabled = false
        }
    }

    /**
     * Each type maps to a code string that validateEmailCode reuses for the same type, for example
     * "26" for BIND_EMAIL_KYC in both places. FORGET_PWD is the exception, and unlisted types send
     * nothing and start no countdown.
     */
    private fun sendCode(captchaResult: String? = null) {
        val signUpRequestBean = mViewModel.signUpRequestBean
        when (signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.BIND_EMAIL_KYC -> {
                sendCodeViewModel.sendEmailCodeApi("26", captchaResult)
            }

            VerifyEmailCodeType.VERIFY_EMAIL_KYC ->{   //  验证邮箱 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("25", captchaResult)
            }

            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> { // 登录账号 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("10", captchaResult)
            }

            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC -> { // 更改登录密码 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("1", captchaResult)
            }

            VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC -> { // 更改邮箱 原邮箱 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("27", captchaResult)
            }

            VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC -> { // 更改邮箱 目标邮箱 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("28", captchaResult)
            }

            VerifyEmailCodeType.FUNDS_PWD_ADD_KYC -> { // 添加资金密码 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("5", captchaResult)
            }

            VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC -> { // 忘记资金密码 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("6", captchaResult)
            }

            VerifyEmailCodeType.CHANGE_TOTP -> { // 更改TOTP 发送邮箱验证码
                sendCodeViewModel.sendEmailCodeApi("18", captchaResult)
            }

            VerifyEmailCodeType.FORGET_PWD -> {
                // This path passes the email explicitly; a null email is passed through ifNull().
                sendCodeViewModel.forgetPwdEmailGetVerifyCodeApi(
                    sendCodeViewModel.signUpRequestBean?.email.ifNull(),
                    captchaResult
                )
            }
            VerifyEmailCodeType.PC_FIRST_LOGIN -> {
                sendCodeViewModel.sendEmailCodeApi("4", captchaResult)
            }

            else -> {

            }
        }

    }

    /**
     * The two email-binding KYC types go straight to updateUserEmailApi, so their success arrives
     * through updateUserEmailSuccessLiveData and showEmailVerifiedResult. The other types validate
     * through SendCodeViewModel, whose success observer calls navigateAfterValidation.
     */
    fun validateEmailCode() {
        val signUpRequestBean = mViewModel.signUpRequestBean
        when (signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.BIND_EMAIL_KYC -> {  // 绑定邮箱 绑定邮箱验证码
                mViewModel.updateUserEmailApi("26")
            }
            VerifyEmailCodeType.VERIFY_EMAIL_KYC -> {  // 验证邮箱 验证邮箱验证码
                mViewModel.updateUserEmailApi("25")
            }
            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> { // 登录账号 验证邮箱验证码
                sendCodeViewModel.validateEmailCodeApi("10")
            }
            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC -> { // 更改登录密码 验证邮箱验证码
                sendCodeViewModel.validateEmailCodeApi("1")
            }
            VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC -> { // 更改邮箱 原邮箱 验证邮箱验证码
                sendCodeViewModel.validateEmailCodeApi("27")
            }
            VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC -> { // 更改邮箱 目标邮箱 验证邮箱验证码
                // This is the only branch that passes a second argument, false; the others use the
                // default.
                sendCodeViewModel.validateEmailCodeApi("28", false)
            }
            VerifyEmailCodeType.FUNDS_PWD_ADD_KYC -> { // 设置资金密码 验证邮箱验证码
                sendCodeViewModel.validateEmailCodeApi("5")
            }
            VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC -> { // 忘记资金密码 验证邮箱验证码
                sendCodeViewModel.validateEmailCodeApi("6")
            }
            VerifyEmailCodeType.CHANGE_TOTP -> { // 更改TOTP 验证邮箱验证码
                sendCodeViewModel.validateEmailCodeApi("18")
            }
            VerifyEmailCodeType.FORGET_PWD -> { // 忘记密码 验证邮箱验证码
                // FORGET_PWD validates through its own method with "8", not the string used for
                // sending.
                sendCodeViewModel.validateForgetEmailCodeApi("8")
            }
            VerifyEmailCodeType.PC_FIRST_LOGIN ->{
                sendCodeViewModel.validateEmailCodeApi("4")
            }
            else -> {

            }
        }
    }

    // 验证验证码成功后进行登录
    fun loginChangeDeviceContinueLogin(captchaResult: String? = null) {
        // Telegram third-party accounts continue through thirdLoginApi("10"), and all others
        // through loginEmailApi("18"). The captcha result is null on the first attempt and filled
        // in when showLoginCaptcha retries.
        val signUpRequestBean = mViewModel.signUpRequestBean
        if (signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            loginViewModel.thirdLoginApi("10", captchaResult)
        } else {
            loginViewModel.loginEmailApi("18", captchaResult)
        }
    }

    private fun showCaptcha() {
        // Replaces any earlier captcha reference; the callback retries the send with the captcha
        // result.
        captcha = CaptchaHelper.instance
            .initWithCallback(this) { captchaResult: String? ->
                sendCode(captchaResult)
            }
        captcha?.validate()
    }

    fun showLoginCaptcha() {
        captcha = CaptchaHelper.instance
            .initWithCallback(this) { captchaResult: String? ->
                when (mViewModel.signUpRequestBean?.verifyEmailCodeType) {
                    VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> {
                        loginChangeDeviceContinueLogin(captchaResult)
                    }
                    else -> {}
                }
            }
        captcha?.validate()
    }

    private fun showNotReceiveCodeDialog() {
        /**
         *  点击”未收到验证码？“，弹窗提示验证码没收到的可能原因
         *
         *  1、检查您的电子邮件地址是否正确
         *  确保您提供的电子邮件地址是准确的，并且没有拼写错误。
         *
         *  2、检查垃圾邮件文件夹
         *  有时，电子邮件可能会被错误地分类为垃圾邮件。请检查您的垃圾邮件文件夹，以防邮件被误分类。
         *
         *  3、等待几分钟
         *  网络延迟可能会导致电子邮件延迟到达。请耐心等待几分钟，而不是立即重新发送验证码。
         *
         * ***/
        mBinding.layoutVerify.passwordView.hiddenSoftInputFromWindow()
        // Three hints in a fixed order, each with a title, a body and an icon resolved from a
        // theme attribute. The dialog's link opens the help center.
        val seedList = arrayListOf(
            HintLocalData(
                getString(string.double_check_your_email_address), getString(string.ensure_youve_entered_it_correctly), ColorResolver.resolveAttr(this,
                    attr.imgNotReceiveCodeTips3
                )
            ),
            HintLocalData(
                getString(string.check_your_spam_or_junk_folder), getString(string.sometimes_the_email_by_mistake), ColorResolver.resolveAttr(this,
                    attr.imgNotReceiveCodeTips4
                )
            ),
            HintLocalData(
                getString(string.wait_a_few_minutes), getString(string.delays_can_happen_occasionally), ColorResolver.resolveAttr(this,
                    attr.imgNotReceiveCodeTips2
                )
            )
        )
        BottomInfoWithIconListDialog.InfoListBuilder(this)
            .setTitle(getString(string.didnt_receive_the_verification_code))
            .setDataList(seedList)
            .setLinkText(getString(string.contact_support_for_help))
            .setLinkListener { view ->
                HelpCenterActivity.start(this)
            }.build()
            .showDialog()
    }

    /**
     * 导航到下一页（或更新邮箱）
     */
    fun navigateAfterValidation() {
        // Runs after SendCodeViewModel reports a valid code. Unlisted types, including the two
        // email-binding KYC types handled elsewhere, do nothing here.
        when (mViewModel.signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> {   // 验证验证码成功后进行登录
                loginChangeDeviceContinueLogin()
            }
            VerifyEmailCodeType.CHANGE_LOGIN_PWD_KYC -> {  //  去修改登录密码页
                ChangeLoginPwdKycActivity.start(this, mViewModel.signUpRequestBean)
            }
            VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC -> {  // 更改邮箱-原邮箱 跳转到更改邮箱-新邮箱
                // 记录旧邮箱验证 token 和 验证码
                mViewModel.signUpRequestBean?.oldTxId = mViewModel.signUpRequestBean?.txId
                mViewModel.signUpRequestBean?.oldEmailCode = mViewModel.signUpRequestBean?.smsCode
                UpdateEmailKycActivity.start(this, mViewModel.signUpRequestBean)
            }
            VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC -> {  // 更改邮箱-新邮箱 更改资料
                // For the new email, validation is followed by the update call; its success
                // reaches showEmailVerifiedResult through the update observer.
                mViewModel.updateUserEmailApi("28")
            }
            // Adding and forgetting a funds password both continue to the same setup screen with
            // the bean.
            VerifyEmailCodeType.FUNDS_PWD_ADD_KYC, VerifyEmailCodeType.FUNDS_PWD_FORGET_KYC -> {  // 设置/忘记资金密码页
                SetFundsPwdKycActivity.start(this, mViewModel.signUpRequestBean)
            }

            VerifyEmailCodeType.FORGET_PWD -> { //重置密码
                PwdResetActivity.start(this,mViewModel.signUpRequestBean)
            }

            VerifyEmailCodeType.PC_FIRST_LOGIN ->{ //绑定手机号
                LoginBindPhoneActivity.start(this,mViewModel.signUpRequestBean)
            }

            else -> {

            }
        }
    }

    /**
     *  新邮箱更新成功后关闭相关页面，其他情况显示 邮箱已验证 弹窗
     */
    fun showEmailVerifiedResult() {
        // After a new-email update, the refresh event is emitted and the update-email, TFA verify
        // and all instances of this screen are closed with no dialog. Every other type shows a
        // non-cancelable dialog whose button does the closing.
        val signUpRequestBean = mViewModel.signUpRequestBean
        if(signUpRequestBean?.verifyEmailCodeType == VerifyEmailCodeType.UPDATE_EMAIL_NEW_KYC){
            FlowCache.instance.tryEmit(FundsPwdRefreshEvent)
            ActivityTracker.getInstance().finishActivity(UpdateEmailKycActivity::class.java)
            ActivityTracker.getInstance().finishActivity(TFAVerifyActivity::class.java)
            ActivityTracker.getInstance().finishActivitiesOf(VerifyEmailCodeActivity::class.java)
        } else {
            CenterActionWithIconDialog.Builder(this)
                .setLottieRes(raw.lottie_dialog_ok) // 动画
                .setTitle(getString(string.email_successfully_verified)) // 标题
                .setContent(getString(string.your_email_has_this_important_updates)) // 内容
                .setSingleButton(true)
                .setConfirmText(getString(string.ok)) // 按钮
                .setCancelable(false)
                .setOnConfirmClick(::onEmailVerifiedDialogOk) // 按钮回调
                .build().showDialog()
        }

    }

    /**
     * BindEmailKycActivity is closed by its simple name as a string, so the compiler does not
     * check this lookup if that class is renamed.
     */
    private fun onEmailVerifiedDialogOk(tvConfirm: TextView) {  //邮箱验证提示弹窗-按钮点击
        FlowCache.instance.tryEmit(FundsPwdRefreshEvent)
        ActivityTracker.getInstance().finishActivityBySimpleName("BindEmailKycActivity")
        ActivityTracker.getInstance().finishActivitiesOf(VerifyEmailCodeActivity::class.java)
    }

    /**
     * Wires the view model events to the handlers above. All observers use this activity as the
     * lifecycle owner, so they only deliver while it is started.
     */
    override fun createObserver() {
        sendCodeViewModel.apply {
            showCaptchaLiveData.observe(this@VerifyEmailCodeActivity) {
                showCaptcha()
            }
            sendCodeSuccessLiveData.observe(this@VerifyEmailCodeActivity) {
                sendCodeViewModel.startSendCodeUtil()
            }
            validateEmailCodeSuccessLiveData.observe(this@VerifyEmailCodeActivity) {
                navigateAfterValidation()
            }
        }
        loginViewModel.apply {
            loginShowCaptchaLiveData.observe(this@VerifyEmailCodeActivity) {
                showLoginCaptcha()
            }
            // Both guide events carry Unit and only open the matching login screen.
            guideLoginLiveData.observe(this@VerifyEmailCodeActivity, ::showLoginGuide)
            guideVmfLoginLiveData.observe(this@VerifyEmailCodeActivity, ::showVmfLoginGuide)
            isBind2FaLiveData.observe(this@VerifyEmailCodeActivity, ::onBind2FaChanged)
        }

        val mViewModel_post = mViewModel
        mViewModel_post.apply {
            updateUserEmailSuccessLiveData.observe(this@VerifyEmailCodeActivity, ::onUpdateEmailSuccess)
        }
    }

    private fun showLoginGuide(unit: Unit) {
        AppNavigator.toLogin(this)
    }

    private fun showVmfLoginGuide(unit: Unit) {
        AppNavigator.toVmfLogin(this)
    }

    /**
     * With 2FA bound, an automatic login runs through the supervised or regular helper, chosen by
     * SpManager.isSupervised(), carrying needLoginUrl. Without 2FA, the binding prompt opens with
     * "2" and this screen finishes. In both cases TFAVerifyActivity is closed afterwards.
     */
    private fun onBind2FaChanged(isBind2Fa: Boolean) {
        if (isBind2Fa) {
            if (SpManager.isSupervised()) {
                AccountAutoLoginHelper().doLogin(this,
                    bundleOf("param_need_login_url" to mViewModel.needLoginUrl)
                )
            } else {
                AutoLoginHelper().doLogin(this,
                    bundleOf("param_need_login_url" to mViewModel.needLoginUrl)
                )
            }
        } else {
            TFABindingPromptActivity.start(
                this,
                "2",
                mViewModel.needLoginUrl
            )
            finish()
        }
        ActivityTracker.getInstance().finishActivity(TFAVerifyActivity::class.java)
    }

    /**
     * Called for every emitted value, true or false, and always shows the verified result.
     */
    private fun onUpdateEmailSuccess(isSuccess: Boolean) {
        showEmailVerifiedResult()
    }

    companion object {
        /**
         * Intent 跳转控制
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean, needLoginUrl: String? = null) {
            // needLoginUrl is put only when it is non-null and non-empty; for example, "" is left
            // out, so initParam reads null.
            val intent = Intent(context, VerifyEmailCodeActivity::class.java)
            val bundle = bundleOf()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            if((needLoginUrl ?: "").isNotEmpty()){
                bundle.putString("param_need_login_url", needLoginUrl)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
