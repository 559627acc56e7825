/*
 * Shows the user's personal profile screen and sends taps on its rows into verification, binding
 * or editing flows. The activity-scoped PersonalDetailsViewModel holds the data: initData asks it
 * to reload the user form, and onInitDataFinished observes its profile LiveData (drawn by
 * bindProfile) and its tagged event flow, which drives the audit text, EDD visibility, Telegram
 * state, retry views and bio text. Phone and email actions fill one SignUpRequestBean held by the
 * fragment-scoped SendCodeViewModel, whose captcha and send-code LiveData then open the code-entry
 * screens. Two activity-result launchers bring back profile edits and Telegram binding results.
 */
package com.quavalor.vau.home.signals.stsignal.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.AuditStatusData
import com.quavalor.vau.business.bean.TelegramGetBotIdObjBean
import com.quavalor.vau.business.edd.bean.EddRequiredDocumentNeedData
import com.quavalor.vau.business.profile.bean.AuthConfigObjBean
import com.quavalor.vau.business.user.bean.BusinessCode
import com.quavalor.vau.business.user.bean.OTPSensorsScene
import com.quavalor.vau.business.user.bean.SendCodeType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.business.user.bean.VerifyEmailCodeType
import com.quavalor.vau.business.user.bean.VerifySmsCodeType
import com.quavalor.vau.common.R
import com.quavalor.vau.common.account.data.PersonalInfoObj
import com.quavalor.vau.common.databinding.VsLayoutNoDataScrollBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.databinding.FragmentSignalInfoBinding
import com.quavalor.vau.home.signals.stsignal.activity.EditPersonalInfoActivity
import com.quavalor.vau.home.signals.stsignal.viewmodel.PersonalDetailsViewModel
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.user.kycLink.BindEmailKycActivity
import com.quavalor.vau.user.kycLink.BindPhoneKycActivity
import com.quavalor.vau.user.kycLink.UpdatePhoneKycActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.viewmodel.SendCodeViewModel
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFAVerifyActivity
import com.netease.nis.captcha.Captcha
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AccountChangedEvent
import unnamed.AppEventBus
import unnamed.AppRouter
import unnamed.BusinessId
import unnamed.LanguageHelper
import unnamed.PersonalProfileCompleteEvent
import unnamed.ProfileRefreshEvent
import unnamed.SensorsTracker
import unnamed.TelegramStatusChangeEvent
import unnamed.TrustedDeviceUtils
import unnamed.UserDataStore
import unnamed.copyToClipboard
import unnamed.getColorByAttr
import unnamed.getResIdByAttr
import unnamed.ifNumNull
import unnamed.orDefault
import unnamed.setThrottleDebounceClickListener
import unnamed.toToast
import unnamed.whenCreatedByClasses

class SignalInfoFragment : BaseMvvmBindingFragment<FragmentSignalInfoBinding>() {

    /**
     * Scoped to the host activity, so its cached uid, verifiedStatus, isKycAccount and profile are
     * shared with the activity and can be drawn here before any reload finishes.
     */
    val personalDetailsViewModel by activityViewModels<PersonalDetailsViewModel>()
    /**
     * Scoped to this fragment. Its signUpRequestBean is created in initView and filled in place by
     * each phone or email tap. The captcha, send-code and auth-config handlers later read that
     * same instance.
     */
    private val sendCodeViewModel by viewModels<SendCodeViewModel>()

    /**
     * Lazy because getString needs an attached context. initView compares it with verifiedStatus
     * to decide whether to show the alert icon.
     */
    val unverifiedText by lazy { getString(LanguageR.string.unverified) }
    /**
     * Created once, on first use after the fragment is attached. It is only put on the email row,
     * and only for KYC accounts.
     */
    val arrowDrawable by lazy { createArrowDrawable() }

    /**
     * Set by authenticationClick before it opens the supervised auth center. onResume reads it
     * once, clears it, and then re-checks the EDD requirement, so the check runs only after a
     * return from that screen.
     */
    private var isAsicAuthPending = false
    /**
     * Null until the ViewStub inflates. The calls that use it with a safe call do nothing before
     * inflation.
     */
    private var noDataBinding: VsLayoutNoDataScrollBinding? = null

    /**
     * A new instance is built on each captcha request in showCaptcha. It is destroyed when
     * visibility changes and in onDestroy.
     */
    private var captcha: Captcha? = null

    /**
     * Registered while the fragment is being constructed, which the activity result API requires.
     * Edit results are decoded in handleEditResult.
     */
    private val editProfileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleEditResult(result)
    }

    /**
     * Receives the result of the Telegram web page opened by openTelegramBotPage. Only RESULT_OK
     * goes on to binding.
     */
    private val telegramBindLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleTelegramResult(result)
    }


    /**
     * Returns null if the resource cannot be loaded. Otherwise the bounds are set to the
     * drawable's intrinsic size.
     */
    private fun createArrowDrawable(): Drawable? {
        return ContextCompat.getDrawable(requireContext(), ResourcesR.drawable.ic_setting_right_arrow)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    /**
     * Draws the values already cached in the shared ViewModel, so the UID and verification text
     * appear before the network reload in initData completes.
     */
    override fun initView() {
        observeLoading(sendCodeViewModel)

        // A new bean each time the view is built. Later taps overwrite only the fields their own
        // branch sets, so other fields keep whatever an earlier tap left in them.
        sendCodeViewModel.signUpRequestBean = SignUpRequestBean()
        binding.tvUid.text = personalDetailsViewModel.uid

        // Supervised accounts get empty text here. onAuditStatus never fills it for them, and the
        // auth group is hidden just below.
        binding.tvVerified.text = if (SpManager.isSupervised()) "" else personalDetailsViewModel.verifiedStatus
        if (personalDetailsViewModel.isKycAccount) {
            binding.tvEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowDrawable, null)
        } else {
            binding.tvEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        // 无记录
        binding.mVsNoDataScroll.setOnInflateListener { stub, inflated ->
            noDataBinding = VsLayoutNoDataScrollBinding.bind(inflated)
            // Runs once, when the stub first inflates. It styles the empty state and wires its
            // bottom button to reload the user form.
            noDataBinding?.mNoDataScrollView?.setBackgroundColor(requireContext().getColorByAttr(R.attr.mainLayoutBg))
            noDataBinding?.mNoDataScrollView?.setHintMessage(getString(LanguageR.string.old_no_records_found))
            noDataBinding?.mNoDataScrollView?.setBottomBtnViewClickListener {
                reloadUserForm()
            }
        }

        // Supervised accounts start with the auth group and alert hidden. updateEddRequirement can
        // show them again once the EDD response arrives.
        if (SpManager.isSupervised()) {
            binding.groupAuth.isVisible = false
            binding.ivVerifyAlert.isVisible = false
        } else {
            // Compares against the localized "unverified" string, so the alert appears only when
            // the cached status matches that text exactly.
            if (personalDetailsViewModel.verifiedStatus == unverifiedText) {
                binding.ivVerifyAlert.isVisible = true
            }
        }

    }

    /**
     * Also runs again on account-change and profile-refresh events. Each run shows the skeleton
     * again, which stays up until bindProfile receives a profile.
     */
    override fun initData() {
        super.initData()
        binding.mSkeletonView.showSkeleton()
        //数据加载
        reloadUserForm()

        if (SpManager.isSupervised()) {
            // The EDD check is only requested for supervised accounts. Its answer comes back as
            // the EVENT_EDD_REQUIRED_DOCUMENT_NEED event.
            personalDetailsViewModel.eddRequiredDocumentNeedApi()
        }
    }

    // viewModel 监听
    override fun onInitDataFinished() {
        super.onInitDataFinished()

        // 资料
        personalDetailsViewModel.profileObjLiveData.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            // Null emissions are skipped above. bindProfile also returns early on null.
            bindProfile(data)
        }

        // 分发
        lifecycleScope.launch {
            // Collected in the fragment's lifecycleScope with collectLatest. Every branch updates
            // the UI synchronously, so each event is handled completely before the next one.
            personalDetailsViewModel.eventFlow.collectLatest { event ->
                when (event) {
                    is DataEvent -> {
                        when (event.tag) {
                            "AUDIT_STATUS" -> {
                                // Any payload that is not AuditStatusData.Obj is treated as the
                                // pair ("-1", "-1"). onAuditStatus renders that pair as "Get
                                // Verified", because neither value matches.
                                when (val data = event.data) {
                                    is AuditStatusData.Obj -> onAuditStatus(data.accountAuditStatus.ifNumNull("-1"), data.poiAuditStatus.ifNumNull("-1"))
                                    else -> onAuditStatus("-1", "-1")
                                }
                            }
                            "EVENT_EDD_REQUIRED_DOCUMENT_NEED" -> {
                                // A payload of the wrong type becomes null, and
                                // updateEddRequirement then hides both the auth group and the
                                // alert.
                                updateEddRequirement(event.data as? EddRequiredDocumentNeedData)
                            }
                            "EVENT_SHOW_TELEGRAM_BINDING" -> {
                                markTelegramLinked()
                            }
                            "EVENT_SHOW_TELEGRAM_UNBINDING" -> {
                                markTelegramUnlinked()
                            }
                            "EVENT_SHOW_RECONNECT" -> {
                                // Making the ViewStub visible inflates it on first use. The
                                // inflate listener fires at that point, so noDataBinding is
                                // already set when the next line runs.
                                binding.mVsNoDataScroll.isVisible = true
                                noDataBinding?.mNoDataScrollView?.setBottomBtnViewClickListener {
                                    reloadUserForm()
                                }
                            }
                            "EVENT_SHOW_RETRY" -> {
                                showNoDataScroll()
                            }
                            "EVENT_UPDATE_SIGN_CONTENT" -> {
                                // Writes the string form of the event payload straight into the
                                // bio row.
                                binding.tvInfoDescEdit.text = event.data.toString()
                            }

                            "EVENT_TELEGRAM_BOT_ID" -> {
                                openTelegramBotPage(event.data as? TelegramGetBotIdObjBean)
                            }
                        }
                    }
                }
            }
        }

        // The captcha result comes back to showCaptcha with the business id that the request
        // carried.
        sendCodeViewModel.showCaptchaLiveData.observe(viewLifecycleOwner) { businessId ->
            // 显示验证
            showCaptcha(businessId)
        }
        sendCodeViewModel.sendCodeSuccessLiveData.observe(viewLifecycleOwner) { phoneCode ->
            // 验证码发送成功
            onSendCodeSuccess(phoneCode)
        }
        // The payload pairs a request tag with the config. Only the "modify-email" tag is acted on
        // in onAuthConfigSuccess.
        personalDetailsViewModel.getAuthConfigSuccessLiveData.observe(viewLifecycleOwner) { data ->
            onAuthConfigSuccess(data)
        }
        // Either event runs initData again, which shows the skeleton and reloads the form. The EDD
        // check is requested again for supervised accounts.
        viewLifecycleOwner.whenCreatedByClasses(AccountChangedEvent::class, ProfileRefreshEvent::class) {
            initData()
        }
    }

    override fun isGlobalLoadingEnabled(): Boolean {
        return true
    }

    /**
     * Destroys the current captcha on any visibility change, whether the fragment is being shown
     * or hidden.
     */
    override fun onVisibleChanged(isVisible: Boolean) {
        this.captcha?.destroy()
    }

    override fun onViewReady() {
        super.onViewReady()

        binding.tvInfoDescEdit.setThrottleDebounceClickListener {
            // bindProfile always writes non-blank text to tvName (a dash when the username is
            // empty), so this guard passes once a profile has been bound.
            if (binding.tvName.text.isNullOrBlank()) return@setThrottleDebounceClickListener
            // The trimmed bio is passed to the editor. The new bio comes back through
            // editProfileLauncher with result code 5.
            launchEditProfile(
                EditPersonalInfoActivity.createIntent(requireContext(), userBioText = binding.tvInfoDescEdit.text.toString().trim())
            )
            SensorsTracker.trackWithProperties("ProfileSettingPage_Click", JSONObject().apply { put("button_name", "Bio") })
        }

        binding.tvUid.setThrottleDebounceClickListener {
            copyToClipboard(personalDetailsViewModel.uid, getString(LanguageR.string.uid_copied), false)
            //神策数据 复制uid
            SensorsTracker.track("PersonalProfilePage_UIDCopy_Click")
            SensorsTracker.trackWithProperties("ProfileSettingPage_Click", JSONObject().apply { put("button_name", "UID Copied") })
        }

        binding.tvVerified.setThrottleDebounceClickListener {
            authenticationClick()
        }

        //Get verify
        binding.ivVerifyAlert.setThrottleDebounceClickListener {
            authenticationClick()
        }

        //Phone number
        binding.tvPhone.setThrottleDebounceClickListener {

            SensorsTracker.trackWithProperties("ProfileSettingPage_Click", JSONObject().apply { put("button_name", "Phone") })
            // The click is tracked first. After that, nothing happens until a profile with a
            // non-null phoneStatus has loaded.
            val phoneStatus = personalDetailsViewModel.profileObjLiveData.value?.phoneStatus ?: return@setThrottleDebounceClickListener
            //获取到绑定状态后才能跳转
            if (personalDetailsViewModel.isKycAccount) {
                personalDetailsViewModel.profileObjLiveData.value ?: return@setThrottleDebounceClickListener
                val verifyMsg = personalDetailsViewModel.profileObjLiveData.value?.verifyMsg
                // A non-blank server verifyMsg blocks every phone action and is shown as a toast
                // instead. The tracking call after the when is skipped in that case.
                if (!verifyMsg.isNullOrBlank()) {
                    verifyMsg.toToast()
                    return@setThrottleDebounceClickListener
                } else {
                    // These statuses match updatePhoneDisplay: 1 is shown as not verified, 2 as
                    // the masked number, and every other value (including 0) as not linked.
                    when (phoneStatus) {
                        1 -> {
                            //未验证
                            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.VERIFY_PHONE_KYC
                            sendCodeViewModel.signUpRequestBean?.otpSensorsScene = OTPSensorsScene.PROFILE_PHONE_VERIFY
                            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.VERIFY_AND_BIND_PHONE_KYC
                            sendCodeViewModel.signUpRequestBean?.businessId = BusinessId.getBusinessIdByBusinessCode(BusinessCode.VERIFY_AND_BIND_PHONE_KYC)
                            preparePhoneSignUpRequest()
                            // Opens the SMS screen directly. The send-code flow is not used in
                            // this branch.
                            VerifySmsCodeNewActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
                        }

                        2 -> {
                            //已验证，修改手机号
                            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.UPDATE_PHONE_OLD_KYC
                            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.UPDATE_PHONE_OLD_KYC
                            sendCodeViewModel.signUpRequestBean?.businessId = BusinessId.getBusinessIdByBusinessCode(BusinessCode.UPDATE_PHONE_OLD_KYC)
                            // Requests the SMS code first. The code screen opens later from
                            // onSendCodeSuccess, or after a captcha if the ViewModel asks for one.
                            sendPhoneCode()
                        }

                        else -> {
                            //未绑定
                            sendCodeViewModel.signUpRequestBean?.verifySmsCodeType = VerifySmsCodeType.BIND_PHONE_KYC
                            sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.PHONE
                            sendCodeViewModel.signUpRequestBean?.otpSensorsScene = OTPSensorsScene.BIND_PHONE_EMAIL_USER
                            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.VERIFY_AND_BIND_PHONE_KYC
                            sendCodeViewModel.signUpRequestBean?.businessId = BusinessId.getBusinessIdByBusinessCode(BusinessCode.VERIFY_AND_BIND_PHONE_KYC)
                            // The bind screen receives the bean with only phone-related fields set
                            // on top of any earlier values.
                            BindPhoneKycActivity.open(requireContext(), sendCodeViewModel.signUpRequestBean)
                        }
                    }
                }

                personalDetailsViewModel.sensorsTrack("Mobile", personalDetailsViewModel.profileObjLiveData.value?.phoneStatus)

            } else {
                //非kyc
                UpdatePhoneKycActivity.launch(requireContext())
            }
        }

        //Email
        binding.tvEmail.setThrottleDebounceClickListener {
            SensorsTracker.trackWithProperties("ProfileSettingPage_Click", JSONObject().apply { put("button_name", "Email") })
            // Works like the phone row, except that non-KYC accounts get nothing beyond the
            // tracking call and this null check.
            val emailStatus = personalDetailsViewModel.profileObjLiveData.value?.emailStatus ?: return@setThrottleDebounceClickListener
            //获取到绑定状态后才能跳转
            if (personalDetailsViewModel.isKycAccount) {
                personalDetailsViewModel.profileObjLiveData.value ?: return@setThrottleDebounceClickListener
                val verifyMsg = personalDetailsViewModel.profileObjLiveData.value?.verifyMsg
                if (!verifyMsg.isNullOrBlank()) {
                    verifyMsg.toToast()
                    return@setThrottleDebounceClickListener
                } else {
                    when (emailStatus) {
                        1 -> {
                            //未验证
                            sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.VERIFY_EMAIL_KYC
                            sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.VERIFY_AND_BIND_EMAIL_KYC
                            sendCodeViewModel.signUpRequestBean?.businessId = BusinessId.getBusinessIdByBusinessCode(BusinessCode.VERIFY_AND_BIND_EMAIL_KYC)
                            // Copies the profile email into the bean and marks it as an email
                            // send, then opens the code screen directly.
                            prepareEmailSignUpRequest()
                            VerifyEmailCodeActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
                        }

                        // Changing a verified email first needs the auth config. The flow
                        // continues in onAuthConfigSuccess once getAuthConfigSuccessLiveData
                        // emits.
                        2 -> {
                            //修改邮箱
                            personalDetailsViewModel.getAuthConfigApi("modify-email")
                        }

                        else -> {
                            //未绑定
                            sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                            // Only sendCodeType is set before the bind screen opens. Other bean
                            // fields keep whatever earlier taps wrote.
                            BindEmailKycActivity.open(requireContext(), sendCodeViewModel.signUpRequestBean)
                        }
                    }
                }
                personalDetailsViewModel.sensorsTrack("E-Mail", personalDetailsViewModel.profileObjLiveData.value?.emailStatus)

            }
        }

        //Telegram
        binding.tvTelegram.setThrottleDebounceClickListener {

            SensorsTracker.trackWithProperties("ProfileSettingPage_Click", JSONObject().apply { put("button_name", "Telegram") })
            // Does nothing until a profile with a Telegram status has loaded.
            personalDetailsViewModel.profileObjLiveData.value?.telegramStatus ?: return@setThrottleDebounceClickListener
            // Status 2 means linked, the same rule bindProfile uses. Unlinking happens only after
            // the dialog is confirmed, and the result returns as EVENT_SHOW_TELEGRAM_UNBINDING.
            if (personalDetailsViewModel.profileObjLiveData.value?.telegramStatus == 2) {
                CenterActionDialog.Builder(requireActivity())
                    .setTitle(getString(LanguageR.string.unlink_telegram_account))
                    .setContent(getString(LanguageR.string.you_will_no_quick_login))
                    .setCancelText(getString(LanguageR.string.cancel))
                    .setConfirmText(getString(LanguageR.string.unlink)).setOnConfirmListener {
                        personalDetailsViewModel.telegramUnbindingApi()
                        SensorsTracker.track("Unlink_Telegram_Click") // 神策:取消绑定
                    }
                    .build().showDialog()

            } else {
                // Starts the linking chain: the bot-id event leads to openTelegramBotPage, that
                // web page's OK result leads to telegramBindingApi, and the linked event then
                // updates the row.
                personalDetailsViewModel.telegramGetBotIdApi()
                SensorsTracker.trackWithProperties("Login_Telegram_Click", JSONObject().apply { put("position", "profile_page") })
            }
        }
    }

    /**
     * Each profile emission hides the skeleton and the empty state and rewrites every row. It ends
     * by saving the username and posting PersonalProfileCompleteEvent, so listeners are notified
     * on every reload.
     */
    fun bindProfile(data: PersonalInfoObj?) {
        data ?: return
        binding.mSkeletonView.hideSkeleton()
        binding.mVsNoDataScroll.isVisible = false
        binding.tvUid.text = data.crmUserId // uid
        binding.tvInfoDescEdit.text = data.signcontent // 签名

        // A null status is treated as 0, which shows "not linked" in the tertiary color.
        updatePhoneDisplay(data.phoneNumDesensitization, data.phoneStatus ?: 0)
        updateEmailDisplay(data.email, data.emailStatus ?: 0)
        // Any value other than 2, including null, is drawn as not linked.
        updateTelegramStatus(data.telegramStatus == 2)

        binding.tvBirthday.text = if (data.birthday.isNullOrEmpty()) "—" else data.birthday

        //国家
        if (data.country.isNullOrEmpty() && data.userAddr1.isNullOrEmpty() && data.userAddr2.isNullOrEmpty()) {
            // A dash is shown only when the country and both address lines are all null or empty.
            binding.tvResidence.text = "—"
        } else if (data.country == data.userAddr1) {
            // When the country equals addr1 it is not repeated. For example, addr2 "Y" with addr1
            // and country both "X" gives "Y X". If addr2 is also "X", only "X" is shown.
            if (data.userAddr1 == data.userAddr2) {
                binding.tvResidence.text = data.userAddr2
            } else {
                binding.tvResidence.text = data.userAddr2.toString() + " " + data.userAddr1
            }
        } else {
            // Otherwise all three parts are joined with spaces: addr2 "Sydney", addr1 "NSW" and
            // country "Australia" give "Sydney NSW Australia".
            binding.tvResidence.text = data.userAddr2.toString() + " " + data.userAddr1 + " " + data.country
        }

        //昵称
        binding.tvName.text = if (data.username.isNullOrEmpty()) "—" else data.username

        //地址
        binding.tvAddress.text = if (data.userAddr3.isNullOrEmpty()) "—" else data.userAddr3

        //保存用户名
        UserDataStore.setUserName(data.username)

        // 通知资料已更新
        AppEventBus.post(PersonalProfileCompleteEvent)
    }

    //修改签名
    fun updateSignContent(desc: String?) {
        // A null bio is sent as an empty string. The update is keyed by the stored user id.
        personalDetailsViewModel.userformUpdateApi(UserDataStore.userId(), desc ?: "")
    }

    /**
     * Besides the icon and label, this posts TelegramStatusChangeEvent on every call, including
     * each bindProfile and each link or unlink event.
     */
    fun updateTelegramStatus(isLinked: Boolean) {
        binding.ivTelegram.setImageResource(
            if (isLinked) {
                com.quavalor.vau.home.R.drawable.img_telegram_liked
            } else {
                requireContext().getResIdByAttr(R.attr.imgTelegramNotLinked)
            }
        )
        binding.tvTelegram.text = getString(if (isLinked) LanguageR.string.linked else LanguageR.string.not_linked)
        AppEventBus.post(TelegramStatusChangeEvent(isLinked))
    }

    /**
     * Status 0 and status 1 show colored placeholder text, and status 2 shows the masked number or
     * a dash. Any other value leaves the previous text unchanged.
     */
    fun updatePhoneDisplay(phone: String?, status: Int) = binding.tvPhone.run {
        when(status) {
            0 -> text = buildSpannedString { color(requireContext().getColorByAttr(UiR.attr.contentTertiary)) { append(getString(LanguageR.string.not_linked)) } }
            1 -> text = buildSpannedString { color(requireContext().getColorByAttr(UiR.attr.contentTertiary)) { append(getString(LanguageR.string.not_verified)) } }
            2 -> text = if (phone.isNullOrEmpty()) "—" else phone
        }
    }

    /**
     * Uses the same status mapping as updatePhoneDisplay, applied to the email row.
     */
    fun updateEmailDisplay(email: String?, status: Int) = binding.tvEmail.run {
        when(status) {
            0 -> text = buildSpannedString { color(requireContext().getColorByAttr(UiR.attr.contentTertiary)) { append(getString(LanguageR.string.not_linked)) } }
            1 -> text = buildSpannedString { color(requireContext().getColorByAttr(UiR.attr.contentTertiary)) { append(getString(LanguageR.string.not_verified)) } }
            2 -> text = if (email.isNullOrEmpty()) "—" else email
        }
    }

    fun reloadUserForm() {
        // The result comes back as a profileObjLiveData emission, or as a reconnect or retry event
        // on failure.
        personalDetailsViewModel.userformGetUserForumApi()
    }

    fun showNoDataScroll() {
        // Making the stub visible inflates the empty-state layout the first time.
        binding.mVsNoDataScroll.isVisible = true
        binding.mVsNoDataScroll.setBackgroundColor(requireContext().getColorByAttr(R.attr.mainLayoutBg))
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the call, so the EDD check runs only once per visit to the
        // auth center.
        if (this.isAsicAuthPending) {
            this.isAsicAuthPending = false
            this.personalDetailsViewModel.eddRequiredDocumentNeedApi()
        }
    }

    fun authenticationClick() {
        // Supervised accounts always go to the auth center. Other accounts navigate only when the
        // verified text is non-blank, and the tracking call is skipped when they return early.
        if (SpManager.isSupervised()) {
            this.isAsicAuthPending = true
            AppRouter.navigate("/account/asic_auth_center")
        } else {
            val text = this.binding.tvVerified.text
            if (text == null || text.isBlank()) {
                return
            }
            AppRouter.navigate("/account/kyc_auth")
        }
        SensorsTracker.trackWithProperties("ProfileSettingPage_Click", JSONObject().apply { put("button_name", "Authentication") })
    }

    // 根据审核状态显示认证文案
    private fun onAuditStatus(accountAuditStatus: String, poiAuditStatus: String) {
        // Supervised accounts are left unchanged. For other accounts: ("1","2") gives Verified, a
        // pair where neither value matches gives Get Verified, and exactly one match, such as
        // ("1","-1"), gives Semi-Verified. The alert is hidden in every case.
        if (!SpManager.isSupervised()) {
            binding.tvVerified.text = if (accountAuditStatus == "1" && poiAuditStatus == "2") {
                LanguageHelper.getString(requireContext(), "Verified")
            } else if (accountAuditStatus != "1" && poiAuditStatus != "2") {
                LanguageHelper.getString(requireContext(), "Get Verified")
            } else {
                LanguageHelper.getString(requireContext(), "Semi-Verified")
            }
            binding.ivVerifyAlert.isVisible = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.captcha?.destroy()
    }

    private fun prepareEmailSignUpRequest() {
        sendCodeViewModel.signUpRequestBean?.let {
            // Uses the plain emailStr from the cached profile, not the displayed text. The result
            // is null if no profile has loaded.
            it.email = personalDetailsViewModel.profileObjLiveData.value?.emailStr
        }
        sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
    }

    private fun preparePhoneSignUpRequest() {
        sendCodeViewModel.signUpRequestBean?.let {
            // The country code, dial code and number come from the cached profile, and the bean is
            // marked as a phone send.
            it.countryCode = personalDetailsViewModel.profileObjLiveData.value?.phoneCountryCode
            it.countryNum = personalDetailsViewModel.profileObjLiveData.value?.phoneCode
            it.mobile = personalDetailsViewModel.profileObjLiveData.value?.phoneStr
            it.sendCodeType = SendCodeType.PHONE
        }
    }

    private fun sendPhoneCode() {
        // The bean must be filled before the request, because both the captcha callback and
        // onSendCodeSuccess read it.
        preparePhoneSignUpRequest()
        sendCodeViewModel.sendPhoneCodeApi("3")
    }

    //显示验证
    private fun showCaptcha(businessId: String) {
        // The callback picks the email or phone API from the bean's sendCodeType and passes on the
        // business id and the captcha result. Each call replaces the previous captcha reference.
        captcha = TrustedDeviceUtils.creatCaptcha(requireContext()) { valiDate ->
            if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {
                sendCodeViewModel.sendEmailCodeApi(businessId, valiDate)
            } else {
                sendCodeViewModel.sendPhoneCodeApi(businessId, valiDate)
            }
        }
        captcha?.validate()
    }

    //验证码发送成功
    private fun onSendCodeSuccess(businessId: String) {
        // The screen is chosen by the bean's sendCodeType. The bean carries all the fields that
        // the earlier tap and prepare call set.
        if (sendCodeViewModel.signUpRequestBean?.sendCodeType == SendCodeType.EMAIL) {     //邮箱验证码
            VerifyEmailCodeActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
        } else {    //手机验证码
            VerifySmsCodeActivity.start(requireContext(), sendCodeViewModel.signUpRequestBean)
        }
    }

    private fun onAuthConfigSuccess(data: Pair<String, AuthConfigObjBean?>?) {
        data ?: return
        // validateType is copied before the tag is checked, so it changes even for tags that are
        // ignored later.
        sendCodeViewModel.signUpRequestBean?.validateType = data.second?.validateType
        when (data.first) {
            "modify-email" -> {
                //修改邮箱
                sendCodeViewModel.signUpRequestBean?.verifyEmailCodeType = VerifyEmailCodeType.UPDATE_EMAIL_OLD_KYC
                sendCodeViewModel.signUpRequestBean?.sendCodeType = SendCodeType.EMAIL
                sendCodeViewModel.signUpRequestBean?.businessCode = BusinessCode.UPDATE_EMAIL_OLD_KYC
                sendCodeViewModel.signUpRequestBean?.businessId = BusinessId.getBusinessIdByBusinessCode(BusinessCode.UPDATE_EMAIL_OLD_KYC)
                sendCodeViewModel.signUpRequestBean?.email = data.second?.email

                // A null config, or a totpBindStatus other than 1, opens the binding prompt. Only
                // totpBindStatus 1 goes straight to verification with the prepared bean.
                if (data.second == null) {
                    TFABindingPromptActivity.start(
                        requireContext(),
                        "4")
                } else {
                    if(data.second?.totpBindStatus == 1){
                        TFAVerifyActivity.launchWithDefaults(requireContext(),"kyc_update_email",sendCodeViewModel.signUpRequestBean)
                    }else{
                        TFABindingPromptActivity.start(requireContext(),"4")
                    }
                }
            }

            else -> return
        }
    }

    fun launchEditProfile(intent: Intent) {
        // Launches a copy of the given intent through the edit launcher, so handleEditResult sees
        // the result.
        editProfileLauncher.launch(Intent(intent))
    }

    fun markTelegramLinked() {
        // Changes the cached profile object in place without a new LiveData emission, so later
        // taps see status 2 without a reload.
        personalDetailsViewModel.profileObjLiveData.value?.telegramStatus = 2
        updateTelegramStatus(true)
    }

    fun markTelegramUnlinked() {
        // Status 1 makes the next Telegram tap follow the link path instead of the unlink dialog.
        personalDetailsViewModel.profileObjLiveData.value?.telegramStatus = 1
        updateTelegramStatus(false)
    }

    fun openTelegramBotPage(result: TelegramGetBotIdObjBean?) {
        // A null result or url falls back to orDefault before the web page opens.
        val url = result?.url.orDefault()
        telegramBindLauncher.launch(NewHtmlActivity.createIntent(requireContext(), url))
    }

    fun updateEddRequirement(data: EddRequiredDocumentNeedData?) {
        // Both views stay hidden unless profileStatus is true. The alert also needs
        // redExclamationStatus, so profileStatus true with redExclamationStatus false shows the
        // group but no alert.
        val isProfileValid = data?.profileStatus == true
        binding.groupAuth.isVisible = isProfileValid
        binding.ivVerifyAlert.isVisible = isProfileValid && (data?.redExclamationStatus == true)
    }

    private fun handleTelegramResult(result: ActivityResult) {
        // Cancelled or other results leave the Telegram state unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            personalDetailsViewModel.telegramBindingApi()
        }
    }

    private fun handleEditResult(result: ActivityResult) {
        // Result code 3 with changedPhone rewrites the phone row from UserDataStore as
        // "+<countryNum> <mobile>". Result code 5 sends the returned "desc" extra to the bio
        // update API.
        if (result.resultCode == 3) {
            if (result.data?.getBooleanExtra("changedPhone", false) == true) {
                binding.tvPhone.text = "+${UserDataStore.countryNum()} ${UserDataStore.mobile()}"
            }
        } else if (result.resultCode == 5) {
            result.data?.let { updateSignContent(it.getStringExtra("desc")) }
        }
    }
}
