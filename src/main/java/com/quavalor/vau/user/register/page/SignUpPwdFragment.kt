/*
 * Runs the password sign-up screen. The user gives either a phone number with an area code or an
 * email, plus a password, an optional referral code and the agreement and PEP checkboxes, and each
 * edit is written into the request bean held by the activity-scoped SignUpPwdViewModel.
 * onRestoreState reads the newInstance arguments into that bean and into tabIndex, and initView
 * later uses them to choose which input and which extra rows to show. The next button runs
 * validateInput and then submitSignUp. The view model's LiveData, observed in onInitDataFinished,
 * then leads to the existing-account dialog, the captcha or the home screen.
 */
package com.quavalor.vau.user.register.page

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.ThirdHandleType
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.FragmentSignUpPwdBinding
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.login.viewmodel.AreaCodeViewModel
import com.quavalor.vau.user.register.viewmodel.SignUpPwdViewModel
import com.netease.nis.captcha.Captcha
import com.torrovo.ui.component.AuDropdownInput
import unnamed.ActivityTracker
import unnamed.AppNavigator
import unnamed.AreaCodePickerDelegate
import unnamed.BundleUtils
import unnamed.CaptchaHelper
import unnamed.EmailSuggestPopup
import unnamed.EmailSuggestion
import unnamed.FocusDelayHelper
import unnamed.HelpUrlProvider
import unnamed.InputValidator
import unnamed.RouterLauncher
import unnamed.ScreenInfo
import unnamed.ThemeColors3
import unnamed.ToastHelper
import unnamed.dp
import unnamed.runThrottled
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class SignUpPwdFragment : BaseMvvmBindingFragment<FragmentSignUpPwdBinding>() {

    /**
     * Scoped to the activity, so any other fragment in the same activity that asks for this view
     * model gets the same instance and the same request bean.
     */
    val viewModel by activityViewModels<SignUpPwdViewModel>()

    /**
     * Scoped to this fragment, but onRestoreState hands it the same bean reference, so area code
     * choices land in the one request object.
     */
    private val areaCodeViewModel: AreaCodeViewModel by viewModels()

    /**
     * Created only on the phone tab; on the email tab it stays null.
     */
    private var mobilePresenter: AreaCodePickerDelegate? = null

    /** 标记是否需要 PEP 校验 */
    private var needsPepCheck = false

    private val horizontalMargin: Int by lazy {
        getHorizontalMargin()
    }

    private val verticalMargin: Int by lazy {
        getVerticalMargin()
    }
    /**
     * Recomputed by updatePasswordCheck on every password edit and read by validateInput, so it
     * stays false until the user types a password that meets all four rules.
     */
    private var pwdValid = false
    private var captcha: Captcha? = null
    private var emailSuggestPopup: EmailSuggestPopup? = null
    /**
     * 1 selects the email input; every other value selects the phone input.
     */
    private var tabIndex = 0

    companion object {

        private fun getHorizontalMargin(): Int =
            ThemeColors3.contentQuaternaryColor()

        private fun getVerticalMargin(): Int =
            ThemeColors3.contentQuaternaryPressedColor()

        /**
         * The bundle keys must match the ones onRestoreState reads back.
         */
        fun newInstance(signUpRequestBean: SignUpRequestBean?, tabIndex: Int): SignUpPwdFragment {
            val fragment = SignUpPwdFragment()
            val bundle = BundleUtils.emptyBundle()
            bundle.putParcelable("signUpRequestBean", signUpRequestBean)
            bundle.putInt("tabIndex", tabIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Fills the view models' bean, needsPepCheck and tabIndex from the arguments only; the
     * saved-state bundle parameter is not read. initView depends on these values, so they are only
     * right if this runs before it.
     */
    override fun onRestoreState(bundle: Bundle?) {
        arguments?.let {
            viewModel.signUpRequestBean = it.getParcelable("signUpRequestBean")
            // Assigns the same object, so edits made through either view model change one request.
            areaCodeViewModel.signUpRequestBean = viewModel.signUpRequestBean
            // countryId 为 "3382" 时需要 PEP 校验
            needsPepCheck = viewModel.signUpRequestBean?.countryId == "3382"
            // A missing key gives 0, which means the phone tab.
            tabIndex = it.getInt("tabIndex", 0)
        }
    }

    private val emailSuggestions = mutableListOf<EmailSuggestion>()
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private val focusDelayHelper = FocusDelayHelper()
    private val presetValue = 10

    /**
     * Reuses and clears the emailSuggestions field on each call and returns that same mutable
     * list. Each returned entry is the query plus '@' plus one domain from a country-specific
     * list, and countryIds that match neither branch use the else list. For example, a query of
     * "ann" in the else branch yields five addresses, each starting with "ann@".
     */
    fun buildEmailSuggestions(query: String): List<EmailSuggestion> {
        emailSuggestions.clear()
        val countryId = viewModel.signUpRequestBean?.countryId.stringOrDefault()
        when (countryId) {
            "3983" -> {
                emailSuggestions.add(EmailSuggestion("$query@mail.ru"))
                emailSuggestions.add(EmailSuggestion("$query@bk.ru"))
                emailSuggestions.add(EmailSuggestion("$query@list.ru"))
            }

            "7041" -> {
                emailSuggestions.add(EmailSuggestion("$query@naver.com"))
                emailSuggestions.add(EmailSuggestion("$query@daum.net"))
                emailSuggestions.add(EmailSuggestion("$query@kakao.com"))
                emailSuggestions.add(EmailSuggestion("$query@hanmail.net"))
                emailSuggestions.add(EmailSuggestion("$query@nate.com"))
            }

            else -> {
                emailSuggestions.add(EmailSuggestion("$query@gmail.com"))
                emailSuggestions.add(EmailSuggestion("$query@outlook.com"))
                emailSuggestions.add(EmailSuggestion("$query@yahoo.com"))
                emailSuggestions.add(EmailSuggestion("$query@hotmail.com"))
                emailSuggestions.add(EmailSuggestion("$query@icloud.com"))
            }
        }
        // The caller filters this into a new list straight away, so the next call's clear does not
        // affect suggestions already computed.
        return emailSuggestions
    }

    override fun initView() {
        // INVISIBLE keeps the icon's space in the layout while hiding it.
        binding.layoutMobileEmailInput.mobileView.leadingIconView.visibility = View.INVISIBLE
        binding.layoutMobileEmailInput.mobileView.leadingIconView.setBackgroundColor(
            ThemeColors3.bgTertiaryColor()
        )
        observeLoading(areaCodeViewModel)

        if (tabIndex == 1) {
            binding.layoutMobileEmailInput.mobileView.visibility = View.GONE
            binding.layoutMobileEmailInput.emailView.visibility = View.VISIBLE
        } else {
            binding.layoutMobileEmailInput.mobileView.visibility = View.VISIBLE
            binding.layoutMobileEmailInput.emailView.visibility = View.GONE

            // The delegate's callback passes the entered mobile value to sensorButtonClick.
            mobilePresenter = AreaCodePickerDelegate(
                host = this,
                mobileView = binding.layoutMobileEmailInput.mobileView,
                areaCodeViewModel = areaCodeViewModel
            )
            mobilePresenter?.setup(
                isSignUpPage = true
            ) { mobile ->
                viewModel.sensorButtonClick(mobile)
            }
        }
        binding.pwdView.hint =
            "${getString(R.string.password)} ${getString(R.string._8_16_characters)}"
        binding.tvReferral.text = "(${getString(R.string.optional)})"

        // Referral prefill works as follows. If no invite code is stored but a fixed code such as
        // "ABC" exists, the field is disabled and shows "ABC". If a stored invite code such as
        // "XYZ" exists, the field stays editable and shows "XYZ" whatever the fixed code is. If
        // both are empty, the field is left alone.
        val inviteCodeRegister = SpManager.getInviteCodeRegister("")
        val regInviteCode = SpManager.getFixCode().first
        val hasFixedCode = !regInviteCode.isNullOrEmpty()
        val enableEditCode = inviteCodeRegister.isBlank()
        if (hasFixedCode || enableEditCode.not()) {
            if (enableEditCode) {
                binding.referralView.isEnabled = false
            }
            binding.referralView.setText(if (enableEditCode) regInviteCode.stringOrDefault() else inviteCodeRegister)
        }

        binding.cbNotPEP.visibility = if (needsPepCheck) View.VISIBLE else View.GONE
        // When the PEP check applies, the whole referral row is shown only for nationalityId
        // "232"; for any other value it is hidden.
        if (needsPepCheck) {
            val inPhEnabled = viewModel.nationalityId == "232"
            binding.tvReferralKey.visibility = if (inPhEnabled) View.VISIBLE else View.GONE
            binding.tvReferral.visibility = if (inPhEnabled) View.VISIBLE else View.GONE
            binding.referralView.visibility = if (inPhEnabled) View.VISIBLE else View.GONE
        }

        binding.layoutPasswordCheck.tvPasswordMatch.visibility = View.GONE
        binding.layoutPasswordCheck.tvPasswordSpecial.text =
            getString(R.string.at_least_1_following_characters) + "!@#$%^&*.()"
        binding.tvAgreementTip.text =
            getString(R.string.by_clicking_sign_you_the_x, getString(R.string.privacy_policy))
        // The privacy policy link appends type 3 when the PEP check applies and type 2 otherwise.
        binding.tvAgreementTip.set(getString(R.string.privacy_policy)) {
            NewHtmlActivity.openPage(
                requireActivity(),
                HelpUrlProvider.getPrivacyPolicyUrl() + "?type=" + if (needsPepCheck) 3 else 2,
                getString(R.string.privacy_policy)
            )
            viewModel.sensorButtonClick("Privacy Policy")
        }
        setupLinkText()

    }


    /**
     * Offers suggestions only when the input holds exactly one '@'. Input "ann@g" gives the query
     * "ann", and the filter keeps only addresses that start with "ann@g". Input "ann" or "a@b@"
     * gives an empty list, which dismisses the popup.
     */
    fun refreshEmailSuggestions() {
        val input = binding.layoutMobileEmailInput.emailView.text
        val atCount = input.count { it == '@' }
        val suggestions = if (input.contains("@") && atCount == 1) {
            val query = input.substringBefore("@")
            buildEmailSuggestions(query).filter { it.address?.startsWith(input) == true }
        } else {
            emptyList()
        }
        // The popup is created before the post, so its width comes from the field's measured width
        // at this moment.
        ensureEmailPopup()
        // 在下一帧更新并显示邮箱联想弹窗
        binding.layoutMobileEmailInput.emailView.post {
            // The posted block uses the input and suggestions captured when the refresh ran, not
            // any later text.
            emailSuggestPopup?.setQuery(input)
            emailSuggestPopup?.setSuggestions(suggestions)
            val shouldShow = suggestions.isNotEmpty()
            if (emailSuggestPopup?.isShowing == false && shouldShow) {
                // Any exception from showing the popup is swallowed by runCatching, so a failed
                // show leaves the popup hidden and the fragment running.
                runCatching {
                    emailSuggestPopup?.showAsDropDown(
                        binding.layoutMobileEmailInput.emailView, 0, dp(8)
                    )
                }
            }
            if (shouldShow.not()) {
                emailSuggestPopup?.dismiss()
            }
        }
    }

    /**
     * Builds the popup only when none exists. Picking a suggestion sets the field text, clears
     * focus, then dismisses and drops the popup, so the next refresh creates a new one.
     */
    private fun ensureEmailPopup() {
        if (emailSuggestPopup == null) {
            emailSuggestPopup = EmailSuggestPopup(
                anchorContext = requireContext(),
                anchorWidth = binding.layoutMobileEmailInput.emailView.measuredWidth
            ) { selected ->
                binding.layoutMobileEmailInput.emailView.setText(selected)
                binding.layoutMobileEmailInput.emailView.clearFocus()
                emailSuggestPopup?.dismiss()
                emailSuggestPopup = null
            }
        }
    }

    override fun initData() {
    }

    override fun onViewReady() {
        // Returns true, so the root consumes every touch it receives; only ACTION_DOWN triggers
        // the keyboard hide.
        binding.root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboardDelayed() // 点击空白处隐藏键盘
            }
            true
        }

        binding.layoutMobileEmailInput.mobileView.setOnFocusChangedListener(object :
            AuDropdownInput.OnFocusChangedListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                animateParentTitle(hasFocus)
                if (hasFocus) {
                    binding.layoutMobileEmailInput.mobileView.clearError()
                }
            }
        })
        binding.layoutMobileEmailInput.mobileView.setOnTextChangedListener(object :
            AuDropdownInput.OnTextChangedListener {
            override fun onTextChanged(text: String) {
                // The mobile text goes straight into the shared bean; validateInput later reads it
                // from there.
                this@SignUpPwdFragment.viewModel.signUpRequestBean?.mobile = text
            }
        })

        binding.layoutMobileEmailInput.emailView.setOnFocusChangeListener { hasFocus ->
            animateParentTitle(hasFocus)
            if (hasFocus) {
                // 获焦时清除错误提示
                binding.layoutMobileEmailInput.emailView.clearHelperText()
                refreshEmailSuggestions()
            }
        }
        // Every email edit updates the bean and refreshes the suggestion popup.
        binding.layoutMobileEmailInput.emailView.setOnTextChangeListener {
            viewModel.signUpRequestBean?.email = it
            refreshEmailSuggestions()
        }

        binding.pwdView.setOnTextChangeListener {
            viewModel.signUpRequestBean?.pwd = it
            updatePasswordCheck()
        }
        binding.pwdView.setOnFocusChangeListener { hasFocus ->
            binding.layoutPasswordCheck.root.visibility = if (hasFocus) View.VISIBLE else View.GONE
            animateParentTitle(hasFocus)
            pwdFocused = hasFocus
            if (hasFocus) {
                binding.pwdView.clearHelperText()
            }
        }
        // The IME action hides the keyboard and clears focus, and losing focus then hides the
        // checklist through the focus listener above.
        binding.pwdView.setOnEditorActionListener { _, _, _ ->
            KeyboardUtil.hideSoftInput(binding.pwdView)
            binding.pwdView.clearFocus()
            true
        }

        binding.referralView.setOnFocusChangeListener { hasFocus ->
            animateParentTitle(hasFocus)
        }

        // Validation runs first, and the click is tracked only after a submit has been started.
        binding.tvNext.setDebouncedClickListener {
            hideKeyboardDelayed()
            if (validateInput()) {
                submitSignUp()
                viewModel.sensorsTrackClick()
            }
        }
    }

    fun submitSignUp() {
        // The referral code has no text listener, so it is copied into the bean only here, at
        // submit time.
        viewModel.signUpRequestBean?.referral = binding.referralView.text
        viewModel.appUserRegisterApi()
    }

    private var pwdFocused = false

    fun animateParentTitle(show: Boolean) {
        // Passes a 200 ms window and the focus flag to the helper. The callback posts the inverse,
        // so gaining focus hides the parent title and losing focus shows it.
        focusDelayHelper.debounce(200L, show) {
            viewModel.parentTitleVisible.postValue(!it)
        }
    }

    private fun hideKeyboardDelayed() {
        // Throttled to 300 ms, so a root touch and the next button firing together do not hide the
        // keyboard twice.
        runThrottled(300L) {
            activity?.let { activity ->
                KeyboardUtil.hideKeyboardForActivity(requireActivity())
                activity.currentFocus?.clearFocus()
            }
        }
    }

    private val passwordCheckHeight: Int by lazy {
        binding.layoutPasswordCheck.root.measuredHeight
    }

    private val topOffset: Int by lazy {
        dp(ScreenInfo.instance().statusBarHeight().toInt())
    }

    private fun updatePasswordCheck() {
        val pwd = binding.pwdView.text
        // The bounds are inclusive: 7 characters fail, 8 and 16 pass, 17 fails.
        binding.layoutPasswordCheck.tvPasswordLength.isSelected = pwd.length in 8..16
        binding.layoutPasswordCheck.tvPasswordContent.isSelected = InputValidator.containsLetter(pwd)
        binding.layoutPasswordCheck.tvPasswordNumber.isSelected = InputValidator.containsDigit(pwd)
        binding.layoutPasswordCheck.tvPasswordSpecial.isSelected = InputValidator.containsSpecialChar(pwd)

        // The password counts as valid only when all four checklist items are selected.
        pwdValid = binding.layoutPasswordCheck.tvPasswordLength.isSelected && binding.layoutPasswordCheck.tvPasswordContent.isSelected && binding.layoutPasswordCheck.tvPasswordNumber.isSelected && binding.layoutPasswordCheck.tvPasswordSpecial.isSelected
    }

    private fun validateInput(): Boolean {
        // Each check stops at its first failure and shows a single message. The order is the
        // identifier, then the password, then the agreement, then the PEP confirmation.
        if (tabIndex == 1) {
            val email = viewModel.signUpRequestBean?.email
            if (email.isNullOrBlank()) {
                binding.layoutMobileEmailInput.emailView.setHelperText(getString(R.string.please_enter_email_address))
                return false
            }
            binding.layoutMobileEmailInput.emailView.clearHelperText()
        } else {
            // The country number is read through areaCodeViewModel, whose bean is the same object
            // as viewModel's.
            val countryNum = areaCodeViewModel.signUpRequestBean?.countryNum
            val mobile = viewModel.signUpRequestBean?.mobile

            if (countryNum.isNullOrBlank()) {
                ToastHelper.show(getString(R.string.please_select_country_code))
                return false
            }

            if (mobile.isNullOrBlank()) {
                binding.layoutMobileEmailInput.mobileView.setHelperText(getString(R.string.please_enter_phone_number))
                return false
            }
            binding.layoutMobileEmailInput.mobileView.clearError()
        }

        if (binding.pwdView.text.isBlank()) {
            binding.pwdView.setHelperText(getString(R.string.please_enter_password))
            return false
        }

        binding.pwdView.clearHelperText()
        if (pwdValid.not()) {
            binding.pwdView.setHelperText(if (pwdValid.not()) getString(R.string.the_password_format_is_invalid) else "")
            return false
        }
        binding.pwdView.clearHelperText()

        val isNotPEP = binding.cbNotPEP.isChecked
        val isAgreed = binding.cbAgreement.isChecked

        // The agreement is checked before the PEP box, so a user who has ticked neither sees only
        // the agreement message.
        if (!isAgreed) {
            ToastHelper.show(getString(R.string.please_agree_to_privacy_policy))
            return false
        }

        if (needsPepCheck && !isNotPEP) {
            ToastHelper.show(getString(R.string.we_do_not_persons_peps))
            return false
        }

        return true
    }

    override fun onInitDataFinished() {
        // These observers are the only path from the view model's results back to the UI: an
        // existing phone leads to the dialog, a captcha request leads to the challenge, and
        // success or a guide result leads home.
        viewModel.phoneExistLiveData.observe(viewLifecycleOwner) {
            showExistingAccountDialog()
        }
        viewModel.showCaptchaLiveData.observe(viewLifecycleOwner) {
            showCaptcha()
        }
        viewModel.signUpSuccessLiveData.observe(viewLifecycleOwner) {
            // After opening the home route, every tracked activity is finished except those whose
            // simple name is "MainActivity".
            RouterLauncher.postOpen("/home/main")
            ActivityTracker.getInstance().finishAllExceptSimpleName("MainActivity")
        }
        viewModel.guideRegisterLiveData.observe(viewLifecycleOwner) {
            AppNavigator.goToHome(activity)
        }
    }

    private fun goToSignIn() {
        // Starts sign-in, then closes SignUpActivity through the tracker and also finishes the
        // host activity directly.
        SignInPwdActivity.start(requireContext())
        ActivityTracker.getInstance().finishActivity(SignUpActivity::class.java)
        requireActivity().finish()
    }

    private fun showCaptcha() {
        // When the captcha returns a validation result, registration is called again with that
        // string.
        captcha =
            CaptchaHelper.initWithCallback(requireContext()) { validationResult: String ->
                viewModel.appUserRegisterApi(validationResult)
            }
        captcha?.validate()
    }

    private fun setupLinkText() {
        // For the TELEGRAM type the text asks the user to link an account; this branch sends no
        // tracking event, while the log-in branch below does.
        if (viewModel.signUpRequestBean?.thirdHandleType == ThirdHandleType.TELEGRAM) {
            binding.tvLinkTittle.text = getString(R.string.already_have_an_link_your_account)
            binding.tvLinkTittle.set(
                getString(R.string.link_your_account),
                ThemeColors3.brandContentColor(),
                underline = false
            ) {
                goToSignIn()
            }
        } else {
            binding.tvLinkTittle.text = getString(R.string.already_have_an_account_log_in)
            binding.tvLinkTittle.set(
                getString(R.string.log_in),
                ThemeColors3.brandContentColor(),
                underline = false
            ) {
                goToSignIn()
                viewModel.sensorButtonClick("LogIn")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha and removes the layout listener, if any, that was passed in through
        // setGlobalLayoutListener.
        captcha?.destroy()
        requireActivity().findViewById<View>(android.R.id.content).viewTreeObserver.removeOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    override fun onLoadingStateChanged(isLoading: Boolean) {
        // Any loading state change, whether starting or ending, destroys the current captcha
        // instance.
        captcha?.destroy()
    }

    override fun isGlobalLoadingEnabled(): Boolean = true

    fun showExistingAccountDialog() {
        // The dialog cannot be cancelled, so the user must choose one of its two buttons.
        val builder = CenterActionWithIconDialog.Builder(requireActivity())
            .setTitle(getString(R.string.existing_account_found))
            .setContent(getString(R.string.this_phone_number_please_to_continue))
            .setIconVisible(true)
            .setPositiveText(getString(R.string.log_in_with_email))
            .setCancelable(false)
            .setOnPositiveClick {
                // Before the bean is passed on, its OTP data is cleared and its handle type is set
                // to EMAIL, so sign-in opens in email mode with the same request data.
                viewModel.signUpRequestBean?.clearOTPInfo()
                viewModel.signUpRequestBean?.handleType = LoginHandleType.EMAIL
                SignInPwdActivity.start(requireContext(), viewModel.signUpRequestBean)
                ActivityTracker.getInstance().finishActivity(SignUpActivity::class.java)
                requireActivity().finish()
            }
            .setNegativeText(getString(R.string.use_a_different_phone_number))
            .setOnNegativeClick {
                // Only the visible mobile text is cleared, so the user can enter another number.
                binding.layoutMobileEmailInput.mobileView.setText("")
            }
            .build()

        builder.showDialog()
    }

    fun setGlobalLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener?) {
        // Stored only so that onDestroy can remove it from the content view's tree observer.
        globalLayoutListener = listener
    }

}
