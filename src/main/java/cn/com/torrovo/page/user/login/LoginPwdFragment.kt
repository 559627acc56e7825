/*
 * Runs the password login screen, which shows phone and email login child fragments in a tabbed
 * pager, and acts as the view for the presenter that calls the login APIs. The child fragments
 * report taps on submit, forgot-password, sign-up, passkey and Telegram through callbacks wired in
 * setupHeader. Those callbacks store the account and country code in this fragment and then call
 * the presenter. When the presenter needs a captcha it calls one of the request methods, and a
 * successful captcha feeds its token back into a presenter API chosen by a numeric type. The
 * presenter shares the activity-scoped view model assigned in initArguments, and it reports
 * results back here as navigation, dialogs, countdown ticks or activity launches.
 */
package cn.com.torrovo.page.user.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import cn.com.torrovo.R
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.common.account.data.PasskeyRegisterData
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.data.profile.TelegramGetBotIdObjBean
import cn.com.torrovo.page.common.selectArea.NewSelectAreaCodeActivity
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.login.LoginHandleType
import cn.com.torrovo.page.login.SendCodeType
import cn.com.torrovo.page.login.SignUpRequestBean
import cn.com.torrovo.page.login.ThirdHandleType
import cn.com.torrovo.page.login.activity.SignUpActivity
import cn.com.torrovo.page.login.activity.VerifyEmailCodeActivity
import cn.com.torrovo.page.user.login.model.LoginPwdVM
import cn.com.torrovo.page.user.loginPwd.LoginPwdModel
import cn.com.torrovo.page.user.loginPwd.LoginPwdPresenter
import cn.com.torrovo.page.user.loginPwd.LoginPwdView
import com.quavalor.vau.common.util.GsonUtil
import cn.com.torrovo.util.KeyboardUtil
import com.quavalor.vau.base.ui.dialog.CenterActionDialog

import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaListener

import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.ActivityStack
import unnamed.AnalyticsTracker2
import unnamed.BaseMvpFragment
import unnamed.CaptchaManager
import unnamed.IndicatorType
import unnamed.LoadingDialog
import unnamed.LoginPwdBinding
import unnamed.StartActivityForResultContract
import unnamed.TabLayoutUtil
import unnamed.TelegramLoginIntents
import unnamed.nullToEmpty
import unnamed.toIntOrDefault

@SuppressLint("SetTextI18n")
class LoginPwdFragment : BaseMvpFragment<LoginPwdPresenter, LoginPwdModel>(), LoginPwdView {
    /**
     * Each startCaptcha call replaces this with a newly created captcha.
     */
    private var captcha: Captcha? = null

    /**
     * Type 1 replays password login, using the account and countryCode fields stored by the last
     * submit.
     */
    override fun onCaptchaPhoneRequest() {
        startCaptcha(1)
    }

    override fun onEmailCaptchaRequest(email: String, pwd: String, bizType: String) {
        startCaptcha(4, email, pwd, bizType = bizType)
    }

    override fun onTelegramLoginRequest() {
        startCaptcha(3)
    }

    override fun onBindingTelRequest(userTel: String, mobile: String, countryCode: String, code: String, pwd: String) {
        startCaptcha(2, mobile, countryCode, code, pwd, userTel = userTel)
    }

    /**
     * Creates a captcha and starts validation at once. Only parameters relevant to the given type
     * are read; type 3, for example, passes nothing but the token to the Telegram login call.
     */
    fun startCaptcha(type: Int, account: String = "", countryCode: String = "",
                     code: String = "", pwd: String = "", bizType: String? = null, userTel: String = "") {

        captcha = CaptchaManager.createCaptcha(requireContext(), object : CaptchaListener {
            override fun onReady() {}
            override fun onValidate(result: String?, validate: String?, msg: String?) {
                // A null or empty validate token makes no API call. Types 1 to 4 map to password
                // login, phone-binding SMS (with fixed "10"), Telegram login and email code
                // sending, and any other type is ignored.
                if (!TextUtils.isEmpty(validate)) {
                    when (type) {
                        // This branch reads the fragment's own account and countryCode fields
                        // rather than the startCaptcha parameters, so the values come from the
                        // last onMobileSubmit or onEmailSubmit.
                        1 -> presenter.pwdLoginApi(this@LoginPwdFragment.account,  this@LoginPwdFragment.countryCode,validate)
                        2 -> presenter.getBindingTelSMSApi(userTel, pwd,  account,  countryCode, code, "10",  validate)
                        3 -> presenter.thirdLoginTelegramApi(validate, "")
                        4 -> presenter.emailSendEmailCodeApi(nullToEmpty(bizType), account, pwd)
                    }
                }
            }
            override fun onError(code: Int, msg: String?) {}
            // Only a close after successful verification posts onCaptchaClosed to the main thread.
            // Other close types and onError are ignored.
            override fun onClose(closeType: Captcha.CloseType?) {
                if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                    Handler(Looper.getMainLooper()).post { onCaptchaClosed() }
                }
            }
        })
        captcha?.validate()
    }

    /**
     * This binding is inflated once per fragment instance, so onCreateView returns the same root
     * view every time it runs.
     */
    val binding by lazy {
        LoginPwdBinding.inflate(layoutInflater)
    }
    /**
     * Scoped to the activity, so the presenter and other fragments of the same activity see the
     * same hint text, button text and area code.
     */
    val viewModel: LoginPwdVM by activityViewModels()
    /**
     * Each child fragment is created once and used both as a pager page and as the target of the
     * callbacks wired in setupHeader.
     */
    val phoneFragment by lazy {
        PhoneLoginFragment.newInstance()
    }
    val emailFragment by lazy {
        EmailLoginFragment.newInstance()
    }

    private val loadingDialog by lazy {
        LoadingDialog(requireActivity())
    }

    /**
     * These hold the values from the latest child fragment callback. Captcha type 1, passkey login
     * and the forgot-password and sign-up bundles read them later.
     */
    var account: String = ""
    var countryCode: String = ""

    override fun initArguments() {
        super.initArguments()
        // When the intent has no handle_type extra, the value defaults to 0, which takes the plain
        // login branch in updateViewState.
        presenter.handleType = hostActivity.intent.getIntExtra("handle_type", 0)
        // A non-zero from_type jumps straight to the login-bind screen, forwarding the email and
        // password extras with handle_type 1.
        if (activity?.intent?.getIntExtra("from_type", 0) != 0) {
            val bundle = Bundle().apply {
                putString("user_email", activity?.intent?.getStringExtra("user_email"))
                putString("user_pwd", activity?.intent?.getStringExtra("user_pwd"))
                putInt("handle_type", 1)
            }
            navigateLoginBind(bundle)
        }
        presenter.viewModel = viewModel
    }

    override fun setupHeader() {
        super.setupHeader()
        val header = binding.headerBar
        header.setLeftClick {
            KeyboardUtil.hide(hostActivity)
            hostActivity.finish()
        }
        header.setRightClick {
            navigateTo(HelpCenterActivity::class.java)
        }
        // The lambdas below copy the account, and where given the country code, into this fragment
        // before acting, so later steps read current values.
        phoneFragment.onAreaCodeClick = {
            openAreaCodeSelector()
        }
        phoneFragment.onForgetPwdPhone = { nextType, account ->
            this.account = account
            navigateForgetPwd(nextType)
        }
        emailFragment.onForgetPwdEmail = { nextType, account ->
            this.account = account
            navigateForgetPwd(nextType)
        }
        phoneFragment.onMobileSubmit = { account, countryCode ->
            this.account = account
            this.countryCode = countryCode
            pwdLogin(1)
        }
        emailFragment.onEmailSubmit = { account, countryCode ->
            this.account = account
            this.countryCode = countryCode
            pwdLogin(2)
        }
        phoneFragment.onSignUpPhone = { nextType ->
            navigateSignUp(nextType)
        }
        emailFragment.onSignUpEmail = { nextType ->
            navigateSignUp(nextType)
        }
        phoneFragment.onPasskeyPhone = { account ->
            this.account = account
            checkPasskeyLogin(account, "")
        }
        emailFragment.onPasskeyEmail = { account ->
            this.account = account
            checkPasskeyLogin("", account)
        }
        // The Telegram taps ignore their argument. They fetch the bot id, whose result arrives
        // through startTelegramLogin, and track the page the tap came from.
        phoneFragment.onTelegramPhone = { _ ->
            presenter.telegramGetBotIdApi()
            presenter.sensorsTrackThirdLogin("mobile_login_page")
        }
        emailFragment.onTelegramEmail = { _ ->
            presenter.telegramGetBotIdApi()
            presenter.sensorsTrackThirdLogin("email_login_page")
        }
    }

    private fun openAreaCodeSelector() {
        val bundle = Bundle()
        // When no area code has been chosen yet, the selector is seeded with "61". The result
        // comes back through onActivityResult.
        val countryNum = presenter.areaCodeData.countryNum ?: "61" 
        bundle.putString("selectAreaCode", countryNum)
        navigateForResult(NewSelectAreaCodeActivity::class.java, bundle, 10000)
    }

    override fun updateViewState() {
        setupTabs()
        // 设置文案
        when (presenter.handleType) {
            // Switching to the email tab is posted to the tab layout, so it runs after the pager
            // that setupTabs just bound.
            99 -> {
                // 显示邮箱tab
                binding.tabLayout.post {
                    binding.viewPager.setCurrentItem(1, false)
                }
            }

            // Link-account mode uses the same texts as showLinkAccountState.
            1 -> {
                binding.headerBar.setTitle(getString(R.string.link_your_account))
                viewModel.hintStr = ""
                viewModel.nextStr = getString(R.string.link_now)
                viewModel.hideBottomView()
            }

            else -> {
                viewModel.nextStr = getString(R.string.log_in)
                viewModel.hintStr = getString(R.string.after_applying_you_by_email)
            }
        }
    }

    /**
     * 设置 TabLayout 和 ViewPager
     */
    private fun setupTabs() {
        val fragments = arrayListOf<Fragment>(phoneFragment, emailFragment)
        val titles = arrayListOf(getString(R.string.phone_number), getString(R.string.email))
        TabLayoutUtil.bindPager(
            viewPager = binding.viewPager,
            fragments = fragments,
            titles = titles,
            fragmentManager = childFragmentManager,
            lifecycleOwner = this,
        )
        TabLayoutUtil.bindIndicator(
            tabLayout = binding.tabLayout,
            viewPager = binding.viewPager,
            titles = titles,
            indicatorType = IndicatorType.LINE_INDICATOR,
            onTabSelected =  {
                presenter.nextType = toIntOrDefault(it, 0)
            }
        )
        // Opens the pager on the tab stored in nextType without animation.
        binding.viewPager.setCurrentItem(presenter.nextType, false)
    }

    /**
     * Storing nextType first matters because buildForgetPwdBundle reads it to set isShowEmail.
     */
    fun navigateForgetPwd(nextType: Int) {
        presenter.nextType = nextType
        findNavController().navigate(R.id.actionForgetFirstPwd, buildForgetPwdBundle())
    }

    /**
     * isShowEmail is true only when nextType is 1, and username is the trimmed stored account.
     * navigateSignUp reuses this bundle.
     */
    fun buildForgetPwdBundle(): Bundle {
        return Bundle().apply {
            putBoolean("isShowEmail", presenter.nextType == 1)
            putInt("handle_type", presenter.handleType)
            putSerializable("areaCodeData", presenter.areaCodeData)
            putString("username", account.trim())
        }
    }

    override fun showResetPasswordDialog() {
        CenterActionDialog.Builder(requireActivity())
            .setMessage(getString(R.string.the_system_has_for_we_password_immediately))
            .setCancelable(true)
            .setPositiveText(getString(R.string.reset_password))
            .setPositiveClick{
                findNavController().navigate(R.id.actionForgetFirstPwd, buildForgetPwdBundle())
        }.build().show()
    }

    override fun navigateLoginBind(bundle: Bundle?) {
        findNavController().navigate(R.id.actionLoginBind, bundle)
    }

    /**
     * Tick values go to whichever child is visible: page 0 is the phone fragment, and any other
     * page is the email fragment.
     */
    override fun onCountdownTick(second: Long) {
        if (binding.viewPager.currentItem == 0) {
            phoneFragment.startCountdown(second)
        } else {
            emailFragment.startCountdown(second)
        }
    }


    override fun loadLocalTel() {
        presenter.getLocalTel()
    }

    /**
     * 切换为链接账户状态
     */
    override fun showLinkAccountState() {
        binding.headerBar.setTitle(getString(R.string.link_your_account))
        viewModel.hintStr = ""
        viewModel.nextStr = getString(R.string.link_now)
        viewModel.hideBottomView()
    }

    override fun onEmailVerifyRequired(email: String, pwd: String, txId: String, type: String) {
        // Type "10" opens the email code screen in login-change-device mode and marks a Telegram
        // third-party flow when handleType is 1. Any other type navigates to the second
        // forgot-password step with smsSendType "3" and firstEmailLogin set.
        if (type == "10") {
            var signUpRequestBean = SignUpRequestBean()
            signUpRequestBean.email = email
            signUpRequestBean.pwd = pwd
            signUpRequestBean.txId = txId
            signUpRequestBean.sendCodeType = SendCodeType.EMAIL
            signUpRequestBean.handleType = LoginHandleType.EMAIL
            if (presenter.handleType == 1) {
                signUpRequestBean.thirdHandleType = ThirdHandleType.TELEGRAM
            }
            signUpRequestBean.verifyEmailCodeType =
                VerifyEmailCodeActivity.VerifyEmailCodeType.LOGIN_CHANGE_DEVICE
            VerifyEmailCodeActivity.start(requireContext(), signUpRequestBean)
        } else {
            val bundle = Bundle().apply {
                putString("email", email)
                putString("txId", txId)
                putString("smsSendType", "3")
                putString("pwd", pwd)
                putBoolean("firstEmailLogin", true)
                putInt("handle_type", presenter.handleType)
            }
            findNavController().navigate(
                R.id.action_loginFragment_to_forgetPwdSecondFragment,
                bundle
            )
        }
    }

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is started. Only RESULT_OK triggers Telegram login, with
     * both tokens empty. Other results are dropped.
     */
    private val telegramLoginLauncher =
        registerForActivityResult(StartActivityForResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                presenter.thirdLoginTelegramApi("", "")
            }
        }

    override fun startTelegramLogin(data: TelegramGetBotIdObjBean) {
        val intent = TelegramLoginIntents.createIntent(requireContext(), data)
        telegramLoginLauncher.launch(intent)
    }

    override fun onPasskeyLoginRequested(jsonData: String, passkeyId: String) {
        passkeyLogin(jsonData,passkeyId)
    }

    /**
     * The passkey challenge is awaited while the loading dialog shows. A null result makes no
     * login call.
     */
    fun passkeyLogin(jsonData: String,passkeyId: String) {
        lifecycleScope.launch {
            val passkeyResult = loadingDialog.awaitPasskeyChallenge(jsonData)

            passkeyResult?.let {
                // The challenge is parsed again from the same JSON and becomes an empty string if
                // parsing fails or the field is null. The login call sends the stored account, not
                // the phone or email passed to checkPasskeyLogin.
                var challenge = GsonUtil.fromJson(jsonData, PasskeyRegisterData::class.java)?.challenge ?: ""
                presenter.passkeyLoginApi(account,challenge,it,passkeyId)
            }
        }
    }

    /**
     * The availability check runs first. Only when it reports true does the presenter request
     * passkey data. The phone call passes an empty email and the email call passes an empty phone.
     */
    fun checkPasskeyLogin(phone: String, email: String) {
        checkPasskeyOption {
            if (it){
                requestPasskeyData(phone, email)
            }
        }
    }

    private fun checkPasskeyOption(callback: (Boolean) -> Unit) {
        lifecycleScope.launch {
            val isPasskeyEnable = loadingDialog.awaitPasskeyAvailable()
            callback(isPasskeyEnable)
        }
    }

    fun requestPasskeyData(phone: String, email: String) {
        presenter.passKeyLoginDataApi(phone, email)
    }

    fun navigateSignUp(nextType: Int) {
        presenter.nextType = nextType
        // Any SignUpActivity entry is removed from ActivityStack before a new one starts with the
        // forgot-password bundle.
        ActivityStack.get().remove(SignUpActivity::class.java)
        navigateTo(SignUpActivity::class.java, buildForgetPwdBundle())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch tests resultCode against 10000, the same number used as the area selector's
        // request code, rather than testing requestCode.
        if (resultCode == 10000) {
            val selectAreaCodeObjBean = data?.extras?.get("select_area_code") as SelectCountryNumberObjDetail
            presenter.areaCodeData = selectAreaCodeObjBean
            // When the selection has no countryNum, the view model's area code is set to "86",
            // while the stored country number becomes an empty string.
            selectAreaCodeObjBean.countryNum?.let {
                viewModel.areaCode = it
            } ?: run {
                viewModel.areaCode = "86"
            }
            presenter.areaCodeData = selectAreaCodeObjBean
            // The three country values are stored with nulls written as empty strings.
            SpManager.setCountryNum(nullToEmpty(selectAreaCodeObjBean.countryNum))
            SpManager.setCountryName(nullToEmpty(selectAreaCodeObjBean.countryName))
            SpManager.setCountryCode(nullToEmpty(selectAreaCodeObjBean.countryCode))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun pwdLogin(type:Int) {
        // The first attempt sends an empty captcha token. If the presenter then asks for a
        // captcha, onCaptchaPhoneRequest retries with the same stored account and countryCode.
        presenter.pwdLoginApi(account,countryCode,"")
        val obj = JSONObject()
        // Type 1 is tracked as a mobile login click, and any other type as an email login click.
        obj.put("button_name",if (type == 1) "Mobile Login" else "Email Login")
        AnalyticsTracker2.track("LoginPage_Click",obj)
    }

    /**
     * Runs on the main thread after a successful captcha close.
     */
    private fun onCaptchaClosed() {
        // do nothing
    }

}
