/*
 * Drives the password sign-in screen for a phone or an email account, picked once by the tabIndex
 * argument: 1 is email, and any other value is phone. Typed input is copied into a
 * SignUpRequestBean that onRestoreState places in SignInPwdViewModel and then hands to the
 * send-code, login and area-code view models. The Next button validates the fields and calls the
 * login view model. LiveData results from that model then steer the screen into captcha checks,
 * code sending, two-factor screens, third-party linking or automatic login. Touching the password
 * box starts a passkey probe once per account string, and the Telegram icon opens a web page whose
 * OK result finishes third-party login.
 */
package com.quavalor.vau.user.login.page

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignFlowScene
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.common.account.data.PasskeyRegisterData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentSignInPwdBinding
import com.quavalor.vau.user.forget.PwdForgetActivity
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.login.viewmodel.SignInPwdViewModel
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.LoginViewModel
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.thirdparty.EnterPasswordActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.netease.nis.captcha.Captcha
import com.torrovo.ui.component.AuDropdownInput
import kotlin.Pair
import kotlinx.coroutines.launch
import unnamed.CaptchaHelper
import unnamed.BusinessIdUtil
import unnamed.DensityUtils2
import unnamed.AppNavigator
import unnamed.AccountAutoLoginHelper
import unnamed.AutoLoginHelper
import unnamed.AreaCodePickerDelegate
import unnamed.InputHistoryManager
import unnamed.PassKeyHelper
import unnamed.Logger4
import unnamed.PassThroughResultContract
import unnamed.SuggestionPopup
import unnamed.ThemeColors3
import unnamed.orDefault
import unnamed.runThrottled
import unnamed.setDebouncedClickListener

@SuppressLint("SetTextI18n")
class SignInPwdFragment :  BaseMvvmFragment<FragmentSignInPwdBinding, SignInPwdViewModel>() {

    /**
     * Dropdown of past phone numbers. updateMobileSuggestions builds it lazily and sets it back to
     * null after a pick, so the next update builds a fresh one.
     */
    private var mobilePopup: SuggestionPopup? = null
    private var emailPopup: SuggestionPopup? = null
    /**
     * 1 selects the email tab; any other value, including the default 0, selects the phone tab. It
     * is set from the arguments and read by every handler that branches on the tab.
     */
    private var tabIndex = 0

    /**
     * Holds the latest captcha widget. Each start call replaces it, and it is destroyed on loading
     * changes and in onDestroy.
     */
    private var captcha: Captcha? = null

    private val sendCodeViewModel: SendCodeViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Created only on the phone tab in initView, so it stays null on the email tab.
     */
    private var countryCodeHelper : AreaCodePickerDelegate? = null
    private val areaCodeViewModel : AreaCodeViewModel by viewModels()

    // Inputs for which the passkey check has already been triggered
    private val touchedInputs by lazy {
        createTouchedInputMap()
    }

    /**
     * Keys are typed account strings and the value is only a marker, so containsKey alone decides
     * whether the probe has already run for a string.
     */
    private fun createTouchedInputMap(): HashMap<String, String> {
        return HashMap<String, String>()
    }

    /**
     * Read once from the host activity's intent extra param_need_login_url, with an empty string
     * when it is absent. It is forwarded to the login view model and to the auto-login helpers.
     */
    private val needLoginUrl by lazy {
        loadNeedLoginUrl()
    }

    /**
     * 免密登录
     */
    private val passkeyHelper by lazy {
        createPasskeyHelper()
    }

    private fun createPasskeyHelper(): PassKeyHelper {
        // Needs a context, so first use must come after attach; the only callers are touch
        // handlers and coroutines started once the view exists.
        return PassKeyHelper(requireContext())
    }

    private fun loadNeedLoginUrl(): String {
        return activity?.intent?.extras?.getString("param_need_login_url", "") ?: ""
    }

    /**
     * Runs only when arguments exist. The bean read here becomes the starting state for every view
     * model used on this screen.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        arguments?.apply {
            (viewModel as SignInPwdViewModel).signUpRequestBean = getParcelable("signUpRequestBean") ?: SignUpRequestBean()
            // The other view models receive the bean reference held by SignInPwdViewModel, not a
            // separate parcel read.
            sendCodeViewModel.signUpRequestBean = (viewModel as SignInPwdViewModel).signUpRequestBean
            loginViewModel.signUpRequestBean = (viewModel as SignInPwdViewModel).signUpRequestBean

            loginViewModel.needLoginUrl = needLoginUrl
            areaCodeViewModel.signUpRequestBean = (viewModel as SignInPwdViewModel).signUpRequestBean

            // A missing key yields 0, which is the phone tab.
            tabIndex = getInt("tabIndex", 0)

        }
    }

    override fun onLoadingStateChanged(isLoading: Boolean) {
        // This runs on every loading change, both start and end, so any open captcha widget is
        // torn down whenever a request begins or finishes.
        captcha?.destroy()
    }

    override fun isGlobalLoadingEnabled(): Boolean = true

    override fun onViewReady() {
        // Any press on empty space hides the keyboard and drops focus. Returning true consumes the
        // whole gesture at the root.
        binding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    handleOutsideClick()
                }
            }
            true // 返回 true 表示你已经处理了触摸事件（消费了事件）
        }

        // Gaining focus clears an earlier error and refreshes suggestions; losing focus only hides
        // the dropdown.
        binding.layoutMobileEmailInput.mobileView.setOnFocusChangedListener(object : AuDropdownInput.OnFocusChangedListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    binding.layoutMobileEmailInput.mobileView.clearError()
                    updateMobileSuggestions()
                } else mobilePopup?.dismiss()
            }
        })
        binding.layoutMobileEmailInput.mobileView.setOnTextChangedListener(object : AuDropdownInput.OnTextChangedListener {
            override fun onTextChanged (text : String?) {
                // Keeps the send-code bean's mobile in step with each keystroke, so a later code
                // request sees the current number.
                sendCodeViewModel.signUpRequestBean?.mobile = text
                updateMobileSuggestions()
            }
        })

        // Only gaining focus is handled here; losing focus leaves the email dropdown as it is.
        binding.layoutMobileEmailInput.emailView.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) {
                binding.layoutMobileEmailInput.emailView.clearHelperText()
                updateEmailSuggestions()
            }
        }

        binding.layoutMobileEmailInput.emailView.setOnTextChangeListener {
            sendCodeViewModel.signUpRequestBean?.email = it
            updateEmailSuggestions()
        }

        binding.pwdView.setOnTextChangeListener {
            sendCodeViewModel.signUpRequestBean?.pwd = it
        }

        binding.pwdView.setOnFocusChangeListener { hasFocus ->
            if (hasFocus) {
                binding.pwdView.clearHelperText()
            }
        }

        // Any editor action, not just done, closes the keyboard and clears focus. Returning true
        // stops the default action.
        binding.pwdView.setOnEditorActionListener { v, actionId, event ->
            KeyboardUtil.hideSoftInputFromView(binding.pwdView)
            binding.pwdView.clearFocus()
            true
        }

        // On each touch of the password box, copies the current account text into the bean. On the
        // first ACTION_DOWN for a new non-empty account string it starts the passkey check.
        // Returning false lets the input handle the touch as usual.
        binding.pwdView.setOnInputTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                val inputStr = if (tabIndex == 1) {
                    binding.layoutMobileEmailInput.emailView.text.also {
                        (viewModel as SignInPwdViewModel).signUpRequestBean?.email = it
                    }
                } else {
                    binding.layoutMobileEmailInput.mobileView.text.also {
                        (viewModel as SignInPwdViewModel).signUpRequestBean?.mobile = it
                    }
                }

                if (inputStr.isEmpty() || touchedInputs.containsKey(inputStr)) {
                    return false
                }
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        touchedInputs[inputStr] = "1"
                        checkPasskeyLogin()
                    }
                }
                return false
            }
        })

        // Clears the other tab's account field (mobile on the email tab, email on the phone tab)
        // and the password before password recovery opens.
        binding.tvForgetPwd.setDebouncedClickListener {
            if (tabIndex == 1) {
                loginViewModel.signUpRequestBean?.mobile = ""
            } else {
                loginViewModel.signUpRequestBean?.email = ""

            }
            binding.pwdView.text = ""
            loginViewModel.signUpRequestBean?.pwd = ""

            PwdForgetActivity.start(requireContext(), (viewModel as SignInPwdViewModel).signUpRequestBean)
            (viewModel as SignInPwdViewModel).sensorsTrackLogin("Forgot")
        }

        binding.tvNext.setDebouncedClickListener {
            // Closes the keyboard and clears focus before validation adds any helper text.
            handleOutsideClick()
            val isOk = validateInputs()
            if (isOk) {
                // Fills the bean from the visible fields at submit time, not only through the
                // change listeners. sendCodeType marks the login path that onLoginCaptchaResult
                // later reads from the send-code bean.
                if (tabIndex == 1) {
                    loginViewModel.signUpRequestBean?.email = binding.layoutMobileEmailInput.emailView.text
                    loginViewModel.signUpRequestBean?.pwd = binding.pwdView.text
                    loginViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL

                    loginViewModel.loginEmailApi()
                    (viewModel as SignInPwdViewModel).sensorsTrackLogin("Email Login")
                } else {
                    loginViewModel.signUpRequestBean?.mobile = binding.layoutMobileEmailInput.mobileView.text
                    // Country number and code come from the area-code view model's bean, not from
                    // the input view.
                    loginViewModel.signUpRequestBean?.countryNum = areaCodeViewModel.signUpRequestBean?.countryNum
                    loginViewModel.signUpRequestBean?.countryCode = areaCodeViewModel.signUpRequestBean?.countryCode
                    loginViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
                    loginViewModel.signUpRequestBean?.pwd = binding.pwdView.text

                    loginViewModel.loginPhoneApi()
                    (viewModel as SignInPwdViewModel).sensorsTrackLogin("Mobile Login")
                }
            }
        }

        binding.tvRegister.setDebouncedClickListener {
            SignUpActivity.start(requireContext(), loginViewModel.signUpRequestBean)
            // Finishing the host activity means going back from sign-up does not return to this
            // screen.
            requireActivity().finish()
            (viewModel as SignInPwdViewModel).sensorsTrackLogin("Sign Up")
        }

        binding.ivTelegram.setDebouncedClickListener {
            // Marks the bean as a Telegram flow before asking for the bot id. The captcha retry
            // checks this flag, and the bot-id success observer opens the web login.
            loginViewModel.signUpRequestBean?.thirdHandleType = ThirdHandleType.TELEGRAM
            (viewModel as SignInPwdViewModel).telegramGetBotIdApi()
            (viewModel as SignInPwdViewModel).sensorsTrackThirdLogin()
        }
    }

    override fun initView() {
        binding.layoutMobileEmailInput.mobileView.leadingIconView.visibility = View.INVISIBLE
        binding.layoutMobileEmailInput.mobileView.leadingIconView.setBackgroundColor(ThemeColors3.instance.bgColor())

        observeLoading(
            sendCodeViewModel,
            loginViewModel,
            areaCodeViewModel
        )

        // Only one input is shown at a time; the email prompt stays hidden on both tabs.
        if (tabIndex == 1) {
            binding.layoutMobileEmailInput.mobileView.visibility = View.GONE
            binding.layoutMobileEmailInput.emailView.visibility = View.VISIBLE
            binding.layoutMobileEmailInput.tvEmailPrompt.visibility = View.GONE
        } else {
            binding.layoutMobileEmailInput.mobileView.visibility = View.VISIBLE
            binding.layoutMobileEmailInput.emailView.visibility = View.GONE
            binding.layoutMobileEmailInput.tvEmailPrompt.visibility = View.GONE
            // The area-code picker exists only for the phone tab. Its callback forwards picker
            // events to tracking.
            countryCodeHelper = AreaCodePickerDelegate(this, binding.layoutMobileEmailInput.mobileView, areaCodeViewModel)
            countryCodeHelper!!.setup(autoSelect = true, countryCodeCallback = { event ->
                (viewModel as SignInPwdViewModel).sensorsTrackLogin(event)
            })

        }

        binding.pwdView.setHint(getString(R.string.password) + " " + getString(R.string._8_16_characters))
        binding.tvForgetPwd.setText(getString(R.string.forgot_password) + "?")

        binding.tvRegisterLeft.setText(getString(R.string.new_user) + "?")

        // When the screen links a third-party account, the bottom sign-up area is hidden and the
        // button reads link now instead of log in.
        if ((viewModel as SignInPwdViewModel).signUpRequestBean?.signFlowScene == SignFlowScene.THIRD_PARTY_BIND) {
            binding.groupBottomView.visibility = View.GONE
            binding.tvNext.setTitle(getString(R.string.link_now))
        } else {
            binding.tvNext.setTitle(getString(R.string.log_in))
        }
    }

    override fun initData() {

    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are dropped with the view and
     * registered again when a new view is built.
     */
    override fun onInitDataFinished() {
        // ========== 1. LoginViewModel 登录回调 ==========
        loginViewModel.isBind2FaLiveData.observe(viewLifecycleOwner) {
            // true means login finished with two-factor already bound, and one of two auto-login
            // helpers runs, chosen by whether the copy guide has been shown. false opens the
            // binding prompt, but only when the send-code bean exists.
            if (it) {
                activity?.let { act ->
                    if (SpManager.isCopyGuideHasShow()) {
                        AccountAutoLoginHelper().doLogin(
                            act,
                            bundleOf("param_need_login_url" to loginViewModel.needLoginUrl)
                        )
                    } else {
                        AutoLoginHelper().doLogin(
                            act,
                            bundleOf("param_need_login_url" to loginViewModel.needLoginUrl)
                        )
                    }
                }
            } else {
                if (sendCodeViewModel.signUpRequestBean != null) {
                    TFABindingPromptActivity.start(requireContext(), "2", loginViewModel.needLoginUrl)
                }
            }
        }

        loginViewModel.sendEmailCodeLiveData.observe(viewLifecycleOwner) {
            // Sets the business code and id to match the email verification reason before sending.
            // Any other reason leaves them unchanged, and sendEmailCode then sends nothing.
            when (sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType) {
                VerifyEmailCodeType.PC_FIRST_LOGIN -> {
                    sendCodeViewModel.signUpRequestBean?.run {
                        businessCode = BusinessCode.PC_FIRST_LOGIN
                        businessId = BusinessIdUtil.getBusinessId(BusinessCode.PC_FIRST_LOGIN)
                    }
                }
                VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> {
                    sendCodeViewModel.signUpRequestBean?.run {
                        businessCode = BusinessCode.LOGIN_CHANGE_DEVICE
                        businessId = BusinessIdUtil.getBusinessId(BusinessCode.LOGIN_CHANGE_DEVICE)
                    }
                }
            }
            sendEmailCode()
        }

        loginViewModel.sendSmsCodeLiveData.observe(viewLifecycleOwner) {
            // Phone codes are always tagged as a device-change verification.
            sendCodeViewModel.signUpRequestBean?.run {
                businessCode = BusinessCode.LOGIN_CHANGE_DEVICE
                businessId = BusinessIdUtil.getBusinessId(BusinessCode.LOGIN_CHANGE_DEVICE)
            }
            sendPhoneCode()
        }
        loginViewModel.loginShowCaptchaLiveData.observe(viewLifecycleOwner) {
            // Login asked for a captcha; the result handler runs the login path that matches the
            // current bean again.
            startCaptchaForLogin()
        }

        loginViewModel.go2faLiveData.observe(viewLifecycleOwner) {
            // Nothing happens without a login bean. apply changes that bean in place, so payload
            // is the same object with the required auth options copied into it.
            val signUpRequestBean = loginViewModel.signUpRequestBean ?: return@observe
            val payload = signUpRequestBean.apply {
                needAuthOptList = it?.needAuthOptList
            }
            // Example: Telegram with THIRD_PARTY_BIND gives telegram_bind, Telegram alone gives
            // telegram_login, and every non-Telegram login gives login.
            val sceneTag = if (payload.thirdHandleType == ThirdHandleType.TELEGRAM) {
                if (payload.signFlowScene == SignFlowScene.THIRD_PARTY_BIND) {
                    "telegram_bind"
                } else {
                    "telegram_login"
                }
            } else {
                "login"
            }
            TFAVerifyActivity.start(
                context = requireContext(),
                from = sceneTag,
                signUpRequestBean = payload,
            )
        }

        // Third-party outcomes: linking reopens the sign-in activity with the login bean, a new
        // account goes to sign-up with the send-code bean, and password entry opens with the login
        // bean.
        loginViewModel.thirdBindLiveData.observe(viewLifecycleOwner) {
            SignInPwdActivity.start(requireContext(), loginViewModel.signUpRequestBean)
        }

        loginViewModel.thirdSignUpLiveData.observe(viewLifecycleOwner) {
            SignUpActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
        }

        loginViewModel.thirdInputPwdLiveData.observe(viewLifecycleOwner) {
            EnterPasswordActivity.start(requireContext(), loginViewModel.signUpRequestBean)
        }

        loginViewModel.goChangePwdLiveData.observe(viewLifecycleOwner) {
            showResetPwdDialog()
        }

        loginViewModel.firstLoginBindPhone.observe(viewLifecycleOwner) {

            // Marks the flow as first-login email verification before phone binding opens with the
            // view model's bean.
            loginViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.PC_FIRST_LOGIN
            loginViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
            LoginBindPhoneActivity.start(requireContext(), viewModel.signUpRequestBean)
        }


        loginViewModel.guideLoginLiveData.observe(viewLifecycleOwner) {
            // Shows the guide dialog and records the failure; clicking in the dialog records a
            // second event.
            AppNavigator.showGuideLoginDialog(activity) { (viewModel as SignInPwdViewModel).sensorLoginFailClick() }
            (viewModel as SignInPwdViewModel).sensorLoginFail()
        }
        loginViewModel.guideVmfLoginLiveData.observe(viewLifecycleOwner) {
            AppNavigator.showGuideVmfLoginDialog(activity)
        }

        // ========== 2. SendCodeViewModel 发码回调 ==========
        sendCodeViewModel.showCaptchaLiveData.observe(viewLifecycleOwner) { token ->
            startCaptchaForSendCode()
        }

        // A sent code opens the matching entry screen: email verification for EMAIL, and SMS
        // verification for anything else, including a null bean.
        sendCodeViewModel.sendCodeSuccessLiveData.observe(viewLifecycleOwner) { token ->
            val bean = sendCodeViewModel.signUpRequestBean
            if (bean?.sendCodeType == SendCodeType.EMAIL) {
                VerifyEmailCodeActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
            } else {
                VerifySmsCodeNewActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
            }
        }

        // ========== 3. SignInPwd ==========
        (viewModel as SignInPwdViewModel).startPasskeyLoginLiveData.observe(viewLifecycleOwner) {
            // The pair carries the passkey request JSON first, plus a second value that passes
            // unchanged to passkeyLoginApi.
            checkPasskeyCoroutine(it)
        }

        (viewModel as SignInPwdViewModel).telegramGetBotIdSuccessLiveData.observe(viewLifecycleOwner) {
            // The page is opened for a result, and thirdLoginLauncher handles its outcome.
            thirdLoginLauncher.launch(NewHtmlActivity.buildIntent(requireContext(), it?.url.orDefault()))
        }

    }

    /**
     * Repeats the code request that needed the captcha, now with its token. Email or phone is
     * chosen by the send-code bean's type, and a null bean goes to phone.
     */
    private fun onSendCodeCaptchaResult(token: String?) {
        val bean = sendCodeViewModel.signUpRequestBean
        if (bean?.sendCodeType == SendCodeType.EMAIL) {
            sendEmailCode(token)
        } else {
            sendPhoneCode(token)
        }
    }

    private fun startCaptchaForSendCode() {
        // Each call builds a new widget and overwrites the field, so onDestroy and loading changes
        // reach only the latest one.
        captcha = CaptchaHelper.instance.initWithCallback(
            context = requireContext(),
            callback = { token -> onSendCodeCaptchaResult(token) }
        )
        captcha?.validate()
    }

    /**
     * Telegram flows retry third-party login with the captcha token. Other flows run email or
     * phone login again, chosen by the send-code bean's sendCodeType, with a null type going to
     * phone.
     */
    private fun onLoginCaptchaResult(token: String?) {
        val bean = sendCodeViewModel.signUpRequestBean
        if (bean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            loginViewModel.thirdLoginApi(captchaToken = token)
        } else {
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                loginViewModel.loginEmailApi()
            } else {
                loginViewModel.loginPhoneApi()
            }
        }
    }

    private fun startCaptchaForLogin() {
        captcha = CaptchaHelper.instance.initWithCallback(
            context = requireContext(),
            callback = { token -> onLoginCaptchaResult(token) }
        )
        captcha?.validate()
    }

    /**
     * Shown when goChangePwdLiveData fires. The reset action clears the other tab's account field,
     * as the forgot-password link does, but leaves the password as it is.
     */
    private fun showResetPwdDialog() {
        val dialog = CenterActionDialog.Builder(requireActivity())
            .setContent(getString(R.string.the_system_has_for_we_password_immediately))
            .setEndClickable(true)
            .setEndText(getString(R.string.reset_password))
            .bindEndClick { dialogTv ->
                if (tabIndex == 1) {
                    loginViewModel.signUpRequestBean?.mobile = ""
                } else {
                    loginViewModel.signUpRequestBean?.email = ""
                }

                PwdForgetActivity.start(requireContext(), loginViewModel.signUpRequestBean)
            }
            .build()

        dialog.showDialog()
    }

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. Only RESULT_OK continues third-party login; any other result
     * is ignored.
     */
    private val thirdLoginLauncher =
        registerForActivityResult(PassThroughResultContract()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loginViewModel.thirdLoginApi()
            }
        }

    /**
     * Asks the server for passkey login data only when the device supports passkeys; the reply
     * comes back through startPasskeyLoginLiveData.
     */
    private fun checkPasskeyLogin() {
        lifecycleScope.launch {
            if (passkeyHelper.isPasskeySupported()) {
                (viewModel as SignInPwdViewModel).getPasskeyLoginDataApi()
            }
        }
    }

    private fun checkPasskeyCoroutine(result: Pair<String, String>) {
        lifecycleScope.launch {
            val requestJson = result.first.orDefault()
            // A null credential from the probe ends the flow with no further call.
            val data1 = passkeyHelper.probeCredentialManagerAsync(requestJson) ?: return@launch
            // Parses the same request JSON again to get its challenge. The challenge goes to
            // passkeyLoginApi along with the credential and the pair's second value.
            val data = GsonUtil.fromJson(requestJson, PasskeyRegisterData::class.java)
            loginViewModel.passkeyLoginApi(data?.challenge, data1, result.second)
        }
    }

    private fun updateMobileSuggestions() {
        // History lookup filters by the current text. The popup width comes from the input's
        // measured width at the moment the popup is first built.
        val input = binding.layoutMobileEmailInput.mobileView.text
        val phones = InputHistoryManager.getInstance().getUserPhoneHistory(input)

        if (mobilePopup == null) {
            mobilePopup = SuggestionPopup(requireContext(), binding.layoutMobileEmailInput.mobileView.measuredWidth) { phone ->
                binding.layoutMobileEmailInput.mobileView.setText(phone)
                mobilePopup?.dismiss()
                mobilePopup = null
            }
        }
        // Posting runs the update on a later main-thread pass, and runCatching ignores any failure
        // to show the window. An empty or null list dismisses the popup instead of showing it.
        binding.layoutMobileEmailInput.mobileView.post {
            mobilePopup?.apply {
                setText(input)
                setList(phones)
            }
            if (mobilePopup?.isShowing == false && !phones.isNullOrEmpty()) {
                kotlin.runCatching { mobilePopup?.showAsDropDown(binding.layoutMobileEmailInput.mobileView, 0, DensityUtils2.dp2px(8)) }
            }
            if (phones.isNullOrEmpty()) {
                mobilePopup?.dismiss()
            }
        }
    }

    private fun updateEmailSuggestions() {
        val input = binding.layoutMobileEmailInput.emailView.text
        val emails = InputHistoryManager.getInstance().getUserEmailHistory(input)

        if (emailPopup == null) {
            emailPopup = SuggestionPopup(requireContext(), binding.layoutMobileEmailInput.emailView.measuredWidth) { email ->
                binding.layoutMobileEmailInput.emailView.setText(email)
                // Unlike the phone popup, picking an email also clears focus from the field.
                binding.layoutMobileEmailInput.emailView.clearFocus()
                emailPopup?.dismiss()
                emailPopup = null
            }
        }
        binding.layoutMobileEmailInput.emailView.post {
            emailPopup?.apply {
                setText(input)
                setList(emails)
            }
            if (emailPopup?.isShowing == false && !emails.isNullOrEmpty()) {
                kotlin.runCatching { emailPopup?.showAsDropDown(binding.layoutMobileEmailInput.emailView, 0, DensityUtils2.dp2px(8)) }
            }
            if (emails.isNullOrEmpty()) {
                emailPopup?.dismiss()
            }
        }
    }

    private fun sendEmailCode(code: String? = null) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
        // A type value is sent only for the two listed reasons; any other or null
        // verifyEmailCodeType sends nothing. code is the captcha token, and it is null on the
        // first attempt.
        when (sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType) {
            VerifyEmailCodeType.PC_FIRST_LOGIN -> {
                sendCodeViewModel.sendEmailCodeApi("4", code)
            }
            VerifyEmailCodeType.LOGIN_CHANGE_DEVICE -> {
                sendCodeViewModel.sendEmailCodeApi("10", code)
            }
        }
    }

    private fun sendPhoneCode(code: String? = null) {
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
        // Always sends the same type value used for device-change email codes; code carries the
        // captcha token on a retry.
        sendCodeViewModel.sendPhoneCodeApi("10", code)
    }

    private fun validateInputs(): Boolean {
        // Checks fields in order and stops at the first blank one, so each press sets at most one
        // helper text. Example: on the phone tab with a country code and a number but no password,
        // the password helper appears and false is returned.
        if (tabIndex == 1) {
            if (binding.layoutMobileEmailInput.emailView.text.isBlank()) {
                binding.layoutMobileEmailInput.emailView.setHelperText(getString(R.string.please_enter_email_address))
                return false
            } else {
                binding.layoutMobileEmailInput.emailView.clearHelperText()
            }
        } else {
            if (binding.layoutMobileEmailInput.mobileView.leadingText.isBlank()) {
                binding.layoutMobileEmailInput.mobileView.setHelperText(getString(R.string.please_select_country_code))
                return false
            } else {
                // The phone field's message is removed with clearError rather than
                // clearHelperText.
                binding.layoutMobileEmailInput.mobileView.clearError()
            }
            if (binding.layoutMobileEmailInput.mobileView.text.isBlank()) {
                binding.layoutMobileEmailInput.mobileView.setHelperText(getString(R.string.please_enter_phone_number))
                return false
            } else {
                binding.layoutMobileEmailInput.mobileView.clearError()
            }
        }
        if (binding.pwdView.text.isBlank()) {
            binding.pwdView.setHelperText(getString(R.string.please_enter_password))
            return false
        }else{
            binding.pwdView.clearHelperText()
        }
        return true

    }

    override fun onDestroy() {
        // Frees the captcha widget when the fragment itself goes away, not just its view.
        super.onDestroy()
        captcha?.destroy()
    }

    override fun onDestroyView() {
        // Removes the editor listener and the text's spans and filters before the base class
        // releases the view.
        binding.pwdView.setOnEditorActionListener(null)
        binding.pwdView.editText.text?.apply {
            clearSpans()
            filters = emptyArray()
        }

        super.onDestroyView()
    }

    /**
     * 处理外部点击动作（包括点击空白区域和按钮）
     */
    private fun handleOutsideClick() {
        Logger4.log("dev", "handleOutSideClick()")
        runThrottled(300L) {
            hideKeyboardAndClearFocus()
        }
    }

    private fun hideKeyboardAndClearFocus() {
        Logger4.log("dev", "--------> noRepeat: -> false")
        // Works through the host activity, so it does nothing once the fragment is detached.
        activity?.apply {
            KeyboardUtil.hideSoftInput(requireActivity()) // 隐藏键盘
            currentFocus?.clearFocus() // 清除当前焦点
        }
    }

    companion object {
        /**
         * Stores the bean and tab index under the keys onRestoreState reads. A null bean is stored
         * as is and is replaced there by a new SignUpRequestBean.
         */
        fun newInstance(signUpRequestBean: SignUpRequestBean?, tabIndex: Int): SignInPwdFragment {
            val fragment = SignInPwdFragment()
            val bundle = bundleOf()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            bundle.putInt("tabIndex", tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }
}
