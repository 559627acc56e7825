/*
 * Lets a user enter an email and password and either register a new email account (when the
 * intent's isFrom is 10) or log in with a password, then stores the returned session and opens the
 * next screen. initData copies intent extras into the presenter and pre-fills the email field. The
 * Next click sends the input either to registerEmailUser or to the presenter's pwdLoginApi. The
 * presenter reports back through onLoginResult, which saves the login with saveLoginInfo for
 * accepted result codes and opens either the account manager or two-factor binding.
 */
package cn.com.torrovo.page.user.bindEmail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.account.LoginBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.loginPwd.LoginPwdActivity
import cn.com.torrovo.profile.activity.twoFactorAuth.activity.TFABindActivity
import com.quavalor.vau.common.util.GsonUtil
import cn.com.torrovo.util.KeyboardUtil
import unnamed.Analytics
import unnamed.ApiClient
import unnamed.ApiObserver
import unnamed.AnalyticsTracker
import unnamed.B70
import io.reactivex.disposables.Disposable
import unnamed.BindEmailBinding
import unnamed.BindEmailView
import unnamed.EmailChangedEvent
import unnamed.EncryptUtil
import unnamed.FeatureFlags
import unnamed.PasswordValidator
import unnamed.RxSubscriber
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull

class BindEmailActivity : BaseFrameActivity<BindEmailPresenter, BindEmailModel>(), BindEmailView {

    /**
     * Holds the registration response; set only after registerEmailUser succeeds.
     */
    private var loginBean: LoginBean? = null

    /**
     * Inflated on first access, so every reference shares the one view tree that setContentView
     * attaches.
     */
    private val binding by lazy { BindEmailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initListeners() {
        super.initListeners()
        with(binding) {
            titleBar.setOnBackListener {
                navigateTo(HelpCenterActivity::class.java)
            }
            // Both fields re-check the Next button on every change, so its enabled state follows
            // the current input.
            accountInput.setOnInputChanged { updateNextButton() }
            passwordInput.setOnPasswordChanged { updateNextButton() }

            forgotPasswordText.setOnClickListener(this@BindEmailActivity)
            nextButton.setOnClickListener(this@BindEmailActivity)
        }
    }

    override fun initData() {
        super.initData()
        // Missing extras fall back to 0 or an empty string, so these presenter fields are never
        // null; a missing isFrom (0) selects the login path in onClick.
        presenter.handleType = intent?.extras?.getInt("handle_type") ?: 0
        presenter.isFrom = intent?.extras?.getInt("isFrom") ?: 0
        presenter.phoneNum = intent?.extras?.getString("phoneNum") ?: "" //登录用的手机号
        presenter.phoneCode = intent?.extras?.getString("phoneCode") ?: "" //登录用的区号
        presenter.countryCode = intent?.extras?.getString("countryCode") ?: "" //登录用国家的简称

        val emailFromIntent = intent?.extras?.getString("email", "") ?: ""
        binding.accountInput.setInputText(emailFromIntent)
    }

    override fun initViews() {
        super.initViews()
        with(binding) {
            forgotPasswordText.text = "${getString(R.string.forgot_password)}?"
            passwordInput.setHintText("${getString(R.string.password)} ${getString(R.string._8_16_characters)}")
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id){
            R.id.tvForgetPwd -> {
                val bundle = Bundle()
                bundle.putBoolean("isShowEmail", false)
                bundle.putInt("isFrom", 1)
                navigateWithBundle(LoginPwdActivity::class.java, bundle)
            }
            R.id.tvNext -> {
                // Only isFrom 10 registers a new email account; every other value, including the
                // default 0, goes to password login.
                if(presenter.isFrom == 10){
                    registerEmailUser(binding.accountInput.getInputText(), binding.passwordInput.getInputText())
                } else {
                    presenter.pwdLoginApi(binding.accountInput.getInputText(), binding.passwordInput.getInputText())
                }
            }
        }
    }

    override fun onDestroy() {
        // Hides the soft keyboard before the base class tears the screen down.
        KeyboardUtil.hideSoftInput(window)
        super.onDestroy()
    }

    private fun updateNextButton() {
        // Enabled only when both fields have text; isNotEmpty does not trim, so a single space
        // counts as input.
        binding.nextButton.isEnabled = binding.accountInput.getInputText().isNotEmpty() &&
                binding.passwordInput.getInputText().isNotEmpty()
    }

    private fun registerEmailUser(email: String?, password: String?) {
        // An invalid email shows a toast and returns before the loading dialog opens, so no dialog
        // is left showing.
        if(!PasswordValidator.isEmail(email)){
            ToastUtil.showToast(getString(R.string.please_enter_the_correct_mail))
            return
        }
        showLoadingDialog()
        val map= HashMap<String,Any>()
        map["userEmail"] = email ?: ""
        map["userPassword"] = password ?: ""
        // When Telegram authorization data is stored, its fields are added under thirdpartyType
        // "4", each passed through ifNull.
        SpManager.getTelegramAuthorizeData()?.let {
            map["thirdpartyType"] = "4"
            map["telegramId"] = it.id.ifNull()
            map["first_name"] = it.first_name.ifNull()
            map["last_name"] = it.last_name.ifNull()
            map["auth_date"] = it.auth_date.ifNull()
            map["hash"] = it.hash.ifNull()
            map["username"] = it.username.ifNull()
            map["photo_url"] = it.photo_url.ifNull()
        }

        val map1= HashMap<String,Any>()
        // The whole map is serialized to JSON, AES-encrypted, and sent as the single "data" field.
        map1["data"] = EncryptUtil.encryptAES(GsonUtil.toJson(map), "AES_KEY_PLACEHOLDER")

        RxSubscriber.subscribe(ApiClient.getService().registerEmailUserApi(map1),object :
            ApiObserver<LoginBean>() {
            // The loading dialog is not hidden here; the same credentials go on to the presenter's
            // binding call.
            override fun onSuccess(bean: LoginBean) {
                loginBean = bean
                presenter.bindEmailPhoneApi(email, password)
            }

            override fun onSubscribe(bh: Disposable) {
                // Registers the request with the activity's disposables so it shares their
                // lifecycle.
                disposables().add(bh)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Closes the dialog opened in registerEmailUser after the base error handling
                // runs.
                hideLoadingDialog()
            }

        })
    }

    override fun onLoginResult(email: String?, userPassword: String?, data: LoginBean) {
        val bundle = Bundle()
        // Only V10017 and V10016 count as success; any other code shows the server's msgInfo and
        // keeps the user on this screen.
        when (data.resultCode) {
            "V10017", "V10016" -> {
                //保存数据
                if (null != userPassword) {
                    // The session is saved only when a password is supplied; the navigation below
                    // runs either way.
                    saveLoginInfo(data, userPassword)
                }
                val isTwoFactorUserResult = data.data?.obj?.twoFactorUser?:false
                val userId = data.data?.obj?.userId.ifNull()
                // Two-factor counts as set up if either the server flag or the locally stored
                // per-user flag is true; otherwise the user is sent to bind it.
                val isUserTwoFaBinded = SpManager.getUserTwoFaBinded(userId, false)

                if (isTwoFactorUserResult || isUserTwoFaBinded) {
                    bundle.putInt("is_from", 1)
                    navigateWithBundle(if (FeatureFlags.isNewVersion) AccountManagerActivity::class.java else cn.com.torrovo.page.user.accountManager.AccountManagerActivity::class.java, bundle)
                } else {
                    TFABindActivity.launch(this, "login")
                }
                // Closing this screen in both branches keeps back navigation from returning to the
                // login form.
                finish()
            }

            else -> {
                ToastUtil.showToast(data.msgInfo)
            }
        }
    }

    fun saveLoginInfo(data: LoginBean, userPassword: String) {
        val userTel = data.data?.obj?.userTel
        val code = data.data?.obj?.code
        val countryCode = data.data?.obj?.countryCode
        val email = data.data?.obj?.email
        //保存用户信息
        UserManager.setUserTel(userTel)
        UserManager.setCountryCode(countryCode)
        UserManager.setCountryNum(code)
        UserManager.setUserId(data.data?.obj?.userId)
        // Login type is 1 for V10017 and 0 otherwise, which from onLoginResult means V10016.
        UserManager.setLoginType(if (data.resultCode == "V10017") 1 else 0)
        UserManager.setToken(data.data?.obj?.token)
        UserManager.setXToken(data.data?.obj?.xtoken)
        var fastCloseState = data.data?.obj?.fastCloseState
        // An empty or null setting defaults to "2"; the same rule applies to the two settings
        // below.
        if (TextUtils.isEmpty(fastCloseState)) fastCloseState = "2"
        UserManager.setFastCloseState(fastCloseState)
        var fastCloseCopyOrder = data.data?.obj?.fastCloseCopyOrder
        if (TextUtils.isEmpty(fastCloseCopyOrder)) fastCloseCopyOrder = "2"
        UserManager.setFastCloseCopyOrder(fastCloseCopyOrder)
        var orderConfirmation = data.data?.obj?.orderConfirmation
        if (TextUtils.isEmpty(orderConfirmation)) orderConfirmation = "2"
        UserManager.setOrderConfirmation(orderConfirmation)
        UserManager.setEmail(email)
        UserManager.setUserNick(data.data?.obj?.userNick)
        UserManager.setPic(data.data?.obj?.pic)
        UserManager.setPassword(userPassword)

        //埋点登录用户
        AnalyticsTracker.getInstance().login(code + userTel)
        //发送邮箱通知
        val ic1 = EmailChangedEvent()
        ic1.setEmail(email)
        B70.b().g(ic1)
        //保存登录信息到本地
        SpManager.setUserTel(userTel.ifNull())
        // Local storage gets ifNull values, while the UserManager setters above receive possibly
        // null values.
        SpManager.setCountryCode(countryCode.ifNull())
        SpManager.setCountryNum(code.ifNull())

        Analytics.trackLogin()
    }
}
