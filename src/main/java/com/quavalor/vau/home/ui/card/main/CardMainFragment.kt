/*
 * Drives a card home screen: a RecyclerView whose adapter carries a header (balance, card head,
 * rebates, banner, and upgrade and prompt stubs), the recent transaction rows and a footer.
 * createObserver links CardMainViewModel LiveData, the view model's shared event flow and app bus
 * events to the views. Each header stub binds its views only when it inflates, then fills them
 * from the current LiveData values. A show-balance flag kept in the view model decides whether
 * amounts appear or are masked as "****". Biometric, password-exempt, OTP, Sumsub and POA results
 * chain dialogs and data reloads through the handlers below.
 */
package com.quavalor.vau.home.ui.card.main

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardRebateTotalData
import com.quavalor.vau.business.card.bean.CardTotalUSDTAvailableBalanceData
import com.quavalor.vau.business.card.bean.UserLiveInformationBindingApplyData
import com.quavalor.vau.business.card.dialog.BottomEnableDialog
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.R
import com.quavalor.vau.common.databinding.DialogBottomActionIconBinding
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.wallet.databinding.FragmentCardMainBinding
import com.quavalor.vau.wallet.databinding.HeaderRecyclerCardMainTopBinding
import com.quavalor.vau.home.databinding.LayoutCardMainBannerBinding
import com.quavalor.vau.wallet.databinding.LayoutCardMainRebatesBinding
import com.quavalor.vau.wallet.databinding.LayoutCardRecentTransactionsFooterBinding
import com.quavalor.vau.wallet.databinding.VsLayoutCardPromptBinding
import com.quavalor.vau.wallet.databinding.VsLayoutCardUpgradeBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceActivatedBinding
import com.quavalor.vau.home.page.security.CardPaySettingBindingApplyViewModel
import com.quavalor.vau.home.ui.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.home.ui.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.home.ui.card.utils.CardApplySuccessDialogHelper
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.utils.CardHeadBindingHelper
import com.quavalor.vau.home.ui.card.utils.CardInfoDialogHelper
import com.quavalor.vau.home.ui.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.home.ui.card.utils.FoldableLayoutHelper
import com.quavalor.vau.home.ui.src.otp.OTPHelper
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.sumsub.SumsubPromptActivity
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.launch
import unnamed.AmountFormatter
import unnamed.AppEventBus
import unnamed.AppJumper
import unnamed.AppRouter
import unnamed.BiometricChecker
import unnamed.BiometricKeys
import unnamed.BiometricStatus
import unnamed.DensityUtils
import unnamed.DialogStatus
import unnamed.ListBinder
import unnamed.LogUtils
import unnamed.OtpEvent
import unnamed.ResourceTextProvider
import unnamed.SecurityVerifyBeanMapper
import unnamed.ServiceLocator
import unnamed.StringUtils
import unnamed.SumsubOverEvent
import unnamed.SumsubStatusEvent
import unnamed.TouchIdHelper
import unnamed.ViewClickUtils
import unnamed.WebUrls
import unnamed.launchAndCollectIn
import unnamed.showToast

/**
 * 卡首页
 */
class CardMainFragment : BaseMvvmFragment<FragmentCardMainBinding, CardMainViewModel>() {
    /**
     * Keys for the argument bundle read back in parseIntent. KEY_CARDID is also reused for the
     * bundle sent to the card-manage route.
     */
    companion object {
        private const val TAG = "CardMainFragment"
        private const val KEY_CARDID: String = "cardId"
        private const val KEY_CARDNO: String = "cardNo"
        private const val KEY_CARDLEVEL: String = "cardLevel"
        private const val KEY_CARDAPPLYSTATUS: String = "cardApplyStatus"
        /**
         * Passed to SumsubPromptActivity.open and compared in handleSumsubOver, so only Sumsub
         * completions launched from this page with this tag are acted on.
         */
        private const val SUMSUB_TARGET_TAG = "CardMainFragment"

        /**
         * @return A new instance of fragment CardMainFragment.
         */
        fun newInstance(
            cardId: String = "",
            cardNo: String = "",
            cardLevel: String = "",
            cardApplyStatus: String = ""
        ): CardMainFragment {
            // All four keys are always written, with empty strings as defaults, so parseIntent
            // reads empty strings when a caller passes nothing.
            val bundle = Bundle()
            bundle.putString(KEY_CARDID, cardId)
            bundle.putString(KEY_CARDNO, cardNo)
            bundle.putString(KEY_CARDLEVEL, cardLevel)
            bundle.putString(KEY_CARDAPPLYSTATUS, cardApplyStatus)
            return CardMainFragment().apply {
                arguments = bundle
            }
        }
    }

    /** 可用余额隐藏文本内容 */
    private val notShowBalanceText = "****"

    /** 底部弹框 */
    var touchIdDialog: BottomActionWithIconDialog? = null
    /**
     * Inflated lazily with the fragment's layoutInflater, so first access must come after the
     * fragment is attached. In practice that is mAdapter's initializer or initView.
     */
    private val headerBinding: HeaderRecyclerCardMainTopBinding by lazy {
        HeaderRecyclerCardMainTopBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until the vsCardBanner stub inflates and its inflate listener in initViewStub
     * assigns it.
     */
    private var bannerView: BannerWithIndicatorView? = null
    private val footerBinding: LayoutCardRecentTransactionsFooterBinding by lazy {
        LayoutCardRecentTransactionsFooterBinding.inflate(layoutInflater)
    }

    /**
     * Null until vsRebates inflates. Updates use ?.apply, so values written before inflation are
     * dropped; updateAvailableBalanceText and the rebate observer refill them later.
     */
    private var rebatesBinding: LayoutCardMainRebatesBinding? = null

    /**
     * Set at the end of the card-head inflate listener. onConfigurationChanged skips its
     * background update until then.
     */
    private var cardEntranceActivatedBinding: VsLayoutWalletCardEntranceActivatedBinding? = null

    /**
     * Built on first access and stays null if no activity is attached at that moment. In this
     * class it is touched only in onDestroyView, for cleanup.
     */
    private val cardInfoDialogHelper: CardInfoDialogHelper? by lazy {
        activity?.let {
            CardInfoDialogHelper(
                it,
                viewLifecycleOwner,
                it.window
            )
        }
    }

    /** 免密支付开通弹框 */
    private var passwordExemptDialog: BottomEnableDialog? = null

    /**
     * Built on first access. The header and footer are attached before any data, and
     * setHeaderWithEmptyEnable(true) keeps the header visible when the list is empty. The
     * NoDataView empty view is added only when a context exists at construction time.
     */
    private val mAdapter: CardMainAdapter by lazy {
        val context = context
        CardMainAdapter().apply {
            addHeaderView(headerBinding.root)
            // The footer text is formatted with the count "5" as its argument.
            footerBinding.root.text = getString(LanguageR.string.data_of_last_records, "5")
            addFooterView(footerBinding.root)
            setHeaderWithEmptyEnable(true)
            if (context != null) {
                val noDataView = NoDataView(context).apply {
                    setHintMessage(getString(LanguageR.string.no_history))
                    // 60dp of padding above and below centres the no-history hint in the space
                    // under the header.
                    setPadding(
                        0,
                        DensityUtils.dp2px(60),
                        0,
                        DensityUtils.dp2px(60)
                    )
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                }
                // Without a context no empty view is set, so an empty list shows only the header
                // and footer.
                setEmptyView(noDataView)
            }
        }
    }

    /**
     * Observers are registered in one place. Some use the fragment lifecycle, some the view
     * lifecycle, and the event-flow collectors each pick their own lifecycle gate.
     */
    override fun createObserver() {
        super.createObserver()

        // Only the transition to false matters. The refresh spinner is started by the pull gesture
        // itself and stopped here once the view model reports the load is done.
        mViewModel.isRefreshing.observe(this) { isRefreshing ->
            if (!isRefreshing) {
                mBinding.mRefreshLayout.finishRefresh()
            }
        }

        // The skeleton and the refresh layout are never visible together. Showing one hides the
        // other.
        mViewModel.showSkeleton.observe(viewLifecycleOwner) { show ->
            if (show) {
                mBinding.mSkeletonView.showSkeleton()
                mBinding.mRefreshLayout.visibility = View.GONE
            } else {
                mBinding.mSkeletonView.hideSkeleton()
                mBinding.mRefreshLayout.visibility = View.VISIBLE
            }
        }

        ListBinder.bind(mViewModel.uiListLiveData, this@CardMainFragment, mAdapter)

        // Setting a ViewStub to VISIBLE inflates it the first time. That runs the vsRebates
        // inflate listener in initViewStub, which assigns rebatesBinding before the apply block
        // below reads it.
        mViewModel.cardRebateTotalLiveData.observe(viewLifecycleOwner) {
            headerBinding.vsRebates.visibility = View.VISIBLE
            rebatesBinding?.apply {
                // Masking follows the same show-balance flag as the header balance, so toggling
                // visibility stays consistent across both areas.
                if (mViewModel.isShowBalance()) {
                    tvTotalEarned.text = StringUtils.orDefault(it.totalEarnedAmt, "0.00")
                    tvArrivingSoon.text = StringUtils.orDefault(it.arrivingSoonAmt, "0.00")
                } else {
                    tvTotalEarned.text = notShowBalanceText
                    tvArrivingSoon.text = notShowBalanceText
                }
                // Both labels are formatted with the currency argument "USD".
                tvTotalEarnedLabel.text = ResourceTextProvider.format(LanguageR.string.total_earned_x, "USD")
                tvArrivingSoonLabel.text =
                    ResourceTextProvider.format(LanguageR.string.arriving_soon_x, "USD")
            }
        }

        //首页卡信息
        mViewModel.cardInfoLiveData.observe(this@CardMainFragment) { item ->
            item?.let {
                // Null card info is ignored, so the header keeps its previous state.
                configCardInfo(it)
            }
        }

        //绑定生物识别指纹回调
        mViewModel.userBindTouchIdLiveData.observe(this@CardMainFragment) {
            // The response's first and third elements pick a dialog. No user info with first ==
            // "200" shows the touch ID dialog. No user info with any other first shows the
            // password-exempt dialog. With user info, biometrics enabled for its userId and
            // touchIdBind == true lead to password-exempt; otherwise touch ID. For example, third
            // present, biometrics enabled but touchIdBind false leads to showTouchIdDialog.
            if (null == it.third
                && "200" == it.first
            ) {
                showTouchIdDialog()
            } else if (null == it.third) {
                showPasswordExemptEnableDialog()
            } else {
                if (BiometricChecker.isEnabledFor(StringUtils.orEmpty(it.third?.userId))
                    && it.third?.touchIdBind == true
                ) {
                    showPasswordExemptEnableDialog()
                } else {
                    showTouchIdDialog()
                }
            }
        }

        // A null balance is skipped. updateAvailableBalanceText re-reads balance, per-max and
        // rebate values together rather than using only this emission.
        mViewModel.cardBalanceLiveData.observe(this@CardMainFragment) {
            it ?: return@observe
            updateAvailableBalanceText()
        }

        // This collector lives as long as lifecycleScope with no lifecycle gate, unlike the
        // RESUMED and STARTED collectors below that read the same eventFlow.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect(OtpEventCollector(this@CardMainFragment))
        }

        //跳转poa sumsub界面
        mViewModel.poaSumsubJumpLiveData.observe(this) { isShowSumSub ->
            LogUtils.info(TAG, "判断是否跳转poa sumsub: $isShowSumSub")
            // Without a context no activity can be opened, so the event is dropped.
            val context = context ?: return@observe
            // True opens the Sumsub prompt with a KycExitDataBean built from the current card
            // level, empty when no card info is loaded. False starts the POA verification activity
            // through poaLauncher, whose result callback shows the verify dialog on RESULT_OK and
            // reloads data.
            if (isShowSumSub) {
                val kycInfoDataBean = KycExitDataBean(
                    (mViewModel.cardInfoLiveData.value as? CardInfoData)?.cardLevel ?: "", false,
                    true,
                    getString(LanguageR.string.applying_for_upgrade_card),
                    getString(LanguageR.string.please_by_submit_address_verification),
                    getString(LanguageR.string.enjoy_higher_spending_security_guarantee),
                )
                // The target tag and type "3" given here are the values handleSumsubOver filters
                // on when the Sumsub process ends.
                SumsubPromptActivity.open(
                    context,
                    SUMSUB_TARGET_TAG,
                    "3",
                    kycExitDataBean = kycInfoDataBean
                )
            } else {
                // Card level and card id fall back to empty strings when cardInfoLiveData holds no
                // CardInfoData.
                poaLauncher.launch(
                    KycPoaVerificationActivity.createIntent(
                        context,
                        cardLevel = (mViewModel.cardInfoLiveData.value as? CardInfoData)?.cardLevel ?: "",
                        fromPage = "from_page_upgrade_card",
                        cardId = (mViewModel.cardInfoLiveData.value as? CardInfoData)?.cardId ?: ""
                    )
                )
            }
        }

        // Each emitted upgrade result opens the result screen, provided a context is attached.
        mViewModel.queryCardUpgradeResultLiveData.observe(this) { upgradeCardBean ->
            val context = context ?: return@observe
            UpgradeCardResultActivity.openActivity(context, upgradeCardBean)
        }

        /** 绑定/修改绑定生物识别 回调 */
        bindingApplyViewModel.bindingApplyLiveData.observe(this) { response ->
            handleBindingApplyResponse(response)
        }

        // repeatOnLifecycle starts collecting each time the fragment reaches RESUMED and cancels
        // when it drops below, so these events are handled only while resumed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mViewModel.eventFlow.collect(ResumedEventCollector(this@CardMainFragment))
            }
        }

        // Same pattern gated at STARTED, so this collector also runs while the fragment is visible
        // but paused.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.eventFlow.collect(StartedEventCollector(this@CardMainFragment))
            }
        }

        /** 监听 接收sumsub状态变化 事件 */
        AppEventBus.eventFlow(SumsubStatusEvent::class)
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED, null) { evt ->
                handleSumsubStatusChange(evt)
            }

        /** 监听 接收sumsub认证进程结束 事件 */
        AppEventBus.eventFlow(SumsubOverEvent::class)
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED, null) { evt ->
                handleSumsubOver(evt)
            }

        // OTP results from the app bus are routed by their type string in handleOtpResult.
        // Collection is tied to the view lifecycle from CREATED.
        AppEventBus.eventFlow(OtpEvent::class)
            .launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.CREATED, null) { evt ->
                handleOtpResult(evt)
            }
    }

    /**
     * Handles the biometric binding-apply response. A success with no data, or with data whose
     * enabled flag is not true, goes straight to key binding. Anything else dismisses the touch ID
     * dialog and hands the response to OTPHelper for a security check tagged
     * "EVENT_TYPE_BINDING_APPLY".
     */
    private fun handleBindingApplyResponse(response: ApiResponse<UserLiveInformationBindingApplyData>) {
        val data = response.data()
        // StringUtils.toBoolean defaults to false, so a missing or unparseable enabled value
        // counts as disabled. Example: success with enabled "true" takes the else branch.
        if (response.isSuccess() && (data == null || !StringUtils.toBoolean(data.enabled, false))) {
            // success
            tryToBindKey(null)
        } else {
            touchIdDialog?.dismissDialog()
            // The payload is re-wrapped with the same code and message, with data converted by
            // SecurityVerifyBeanMapper into the shape OTPHelper takes.
            val mappedResponse = ApiResponse(
                code = response.code(),
                message = response.message(),
                data = data?.let { SecurityVerifyBeanMapper.map(it) }
            )
            // If the failure handler returns false, processing stops here and no success handling
            // follows.
            if (!OTPHelper.dealSecurityVerifyFailedResult(mappedResponse)) {
                return
            }
            // The type string passed here is the same one handleOtpResult matches to resume the
            // binding flow.
            OTPHelper.dealSecurityVerifySuccessResult(
                mappedResponse.data(),
                "",
                "EVENT_TYPE_BINDING_APPLY"
            )
        }
    }

    /**
     * Unknown types and unsuccessful events are ignored. Each known type forwards the event's data
     * or srcId to the matching view model call.
     */
    private fun handleOtpResult(event: OtpEvent) {
        when (event.type) {
            "EVENT_TYPE_BINDING_APPLY" -> {
                if (event.isSuccess) {
                    bindingApplyViewModel.handleBindingApplyOtpResult(event.data)
                }
            }

            "CARD_MAIN_SENSITIVE_EVENT" -> {
                // A missing srcId is sent as an empty string.
                if (event.isSuccess) mViewModel.getCardAppQuerySensitiveInfoApi(event.data.srcId.orEmpty())
            }

            "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT" -> {
                // Enables the password-exempt setting with arguments 1, the OTP srcId, an empty
                // string and "1".
                if (event.isSuccess) mViewModel.updatePaySettingApi(
                    1,
                    event.data.srcId.orEmpty(),
                    "",
                    "1"
                )
            }
        }
    }

    //region 处理开卡成功弹框及指纹绑定
    fun handleSuccessDialogAndTouchBinding(cardInfo: CardInfoData) {
        // When the apply-success dialog is shown, the touch ID bind info request runs only on its
        // confirm. When it is not shown, the request runs at once with false. With no activity,
        // neither happens.
        activity?.let { act ->
            val showDialog = CardApplySuccessDialogHelper.showDialogIfApplicable(
                activity = act,
                cardInfoData = cardInfo,
                onConfirm = { mViewModel.requestTouchIdBindInfoApi() }
            )
            LogUtils.print(TAG, "isShowSuccessDialog=$showDialog")
            if (!showDialog) {
                mViewModel.requestTouchIdBindInfoApi(false)
            }
        }
    }
    //endregion

    private fun handleSumsubOver(event: SumsubOverEvent) {
        // The flag is true from onStart and cleared when Manage is tapped, so a Sumsub end that
        // arrives while away on card manage is ignored.
        if (!isHandleSumsubResult) return

        LogUtils.info(
            TAG,
            "卡首页 onMsgEvent SUMSUB认证结束 status:${event.status}, type:${event.type}, targetTag:${event.targetTag}"
        )
        // Only completions launched from this page with type "3" are handled.
        if (event.targetTag != SUMSUB_TARGET_TAG || event.type != "3") return

        // 根据 SumSub 结果执行对应分支
        when (event.status) {
            "sum_sub_success" -> mViewModel.requestQueryCardUpgradeResult()
            else -> {
                // On any status other than "sum_sub_success", the verify dialog is offered again
                // and all home data is reloaded.
                showVerifyDialog()
                requestData()
            }
        }
    }

    /**
     * Reacts only to type "3" status changes. A Pending state submits the KYC audit and hides the
     * upgrade banner so it cannot be tapped again.
     */
    private fun handleSumsubStatusChange(evt: SumsubStatusEvent) {
        if (evt.type != "3") {
            return
        }

        if (evt.status is SNSSDKState.Pending) {
            mViewModel.requestSubmitKycAuditApi()
            headerBinding.vsCardUpgrade.visibility = View.GONE
        }
    }

    /**
     * Fragment-scoped view model, created lazily on first access, used for the biometric
     * binding-apply request and its OTP follow-up.
     */
    private val bindingApplyViewModel: CardPaySettingBindingApplyViewModel by viewModels()

    /**
     * Returns a create listener that clears the root and icon backgrounds of the touch ID dialog
     * layout.
     */
    private fun createBgCreateListener(): ((DialogBottomActionIconBinding) -> Unit) = { binding ->
        binding.root.background = null
        binding.ivIcon.background = null
    }

    /**
     * Closes any open password-exempt dialog first, then shows a success confirmation with no-op
     * dismiss and confirm actions.
     */
    fun showAgreeDialog() {
        val act = activity ?: return
        passwordExemptDialog?.dismissDialog()
        BottomActionWithIconDialog.Builder(act)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitle(getString(LanguageR.string.password_exempt_pay_is_enabled))
            .setContent(getString(LanguageR.string.you_can_go_find_it_anytime))
            .setButtonVisible(true)
            .setConfirmText(getString(LanguageR.string.confirm))
            .setOnDismissListener { }
            .setOnConfirmClickListener { }
            .build()
            .showDialog()
    }

    /**
     * Failure twin of showAgreeDialog: closes the password-exempt dialog, then shows an
     * error-status confirmation.
     */
    fun showFailAgreeDialog() {
        val act = activity ?: return
        passwordExemptDialog?.dismissDialog()
        BottomActionWithIconDialog.Builder(act)
            .setStatus(DialogStatus.DIALOG_STATUS_ERROR)
            .setTitle(getString(LanguageR.string.password_exempt_failed))
            .setContent(getString(LanguageR.string.you_cant_enable_please_try_later))
            .setButtonVisible(true)
            .setConfirmText(getString(LanguageR.string.confirm))
            .setOnDismissListener { }
            .setOnConfirmClickListener { }
            .build()
            .showDialog()
    }

    /**
     * Shown only when the current card info has popUpFrictionlessWindow == true. The built dialog
     * is stored so showAgreeDialog, showFailAgreeDialog and the later button can dismiss it.
     */
    private fun showPasswordExemptEnableDialog() {
        if ((mViewModel.cardInfoLiveData.value as CardInfoData?)?.popUpFrictionlessWindow == true) {
            activity?.let {
                // The build result is cast with as?, so if the builder does not return a
                // BottomEnableDialog the field becomes null and nothing is shown.
                passwordExemptDialog = BottomEnableDialog.Builder(it)
                    .setTitle(resources.getString(LanguageR.string.password_exempt_pay))
                    .setContent(resources.getString(LanguageR.string.turn_on_password_payment_certain_conditions))
                    .setSwitchText(resources.getString(LanguageR.string.password_exempt_pay))
                    .setAgreementText(resources.getString(LanguageR.string.i_read_and_x_exempt_pay, getString(LanguageR.string.terms_and_conditions)))
                    .setAgreementHighlight(resources.getString(LanguageR.string.terms_and_conditions))
                    .setEnableText(resources.getString(LanguageR.string.enable))
                    .setOnEnableClickListener { _, _ ->
                        mViewModel.requestUserBindInfoApi()
                    }
                    .setLaterText(resources.getString(LanguageR.string.maybe_later))
                    .setTipText(resources.getString(LanguageR.string.go_to_v_find_it_anytime))
                    .setOnLaterClickListener {
                        // "Maybe later" only closes the dialog; no preference is written, so it
                        // can appear again on a later trigger.
                        passwordExemptDialog?.dismissDialog()
                    }
                    .setOnAgreementClickListener {
                        NewHtmlActivity.open(it, WebUrls.passwordExemptUrl())
                    }
                    .build() as? BottomEnableDialog
                passwordExemptDialog?.showDialog()
            }
        }
    }

    /**
     * Shown at most once per stored preference. The flag is written before the dialog is built, so
     * every later call goes straight to the password-exempt dialog. Example: first call shows
     * touch ID; a second call skips to showPasswordExemptEnableDialog.
     */
    private fun showTouchIdDialog() {
        if (SpManager.getBoolean("card_main_touch_id_dialog", false)) {
            showPasswordExemptEnableDialog()
            return
        }
        activity?.let { act ->
            SpManager.putBoolean("card_main_touch_id_dialog", true)

            touchIdDialog =
                BottomActionWithIconDialog.Builder(act)
                    .setIcon(R.drawable.draw_bitmap_img_source_card_finger_ca61e1e1e_c61ffffff)
                    .setTitle(getString(LanguageR.string.enable_touch_id))
                    .setContent(getString(LanguageR.string.touch_id_makes_the_payment))
                    .setButtonVisible(true)
                    .setConfirmText(resources.getString(LanguageR.string.turn_on_touch_id))
                    .setCancelText(resources.getString(LanguageR.string.maybe_later))
                    .setIconSize(60, 60)
                    .setCancelable(false)
                    .setOnDismissListener {
                        // Every dismissal chains into the password-exempt dialog.
                        // setCancelable(false) leaves the buttons as the dismissal routes.
                        showPasswordExemptEnableDialog()
                    }
                    .setOnConfirmClickListener {
                        // With no enrolled fingerprint only a toast appears. Otherwise the
                        // binding-apply request runs, and its response comes back through
                        // bindingApplyLiveData into handleBindingApplyResponse.
                        if (TouchIdHelper.checkStatus(act) != BiometricStatus.HAS_FINGER) {
                            showToast(getString(LanguageR.string.please_set_touch_system_setting))
                        } else {
                            bindingApplyViewModel.userLiveInformationBindingApplyApi()
                        }
                    }
                    .setOnCreateListener(createBgCreateListener())
                    .build()

            touchIdDialog?.showDialog()
        }
    }

    /**
     * Registered as a property initializer, so registration happens during fragment construction,
     * before the fragment is created, as the Activity Result API requires.
     */
    private val poaLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Only RESULT_OK offers the verify dialog, but data is reloaded after any result,
        // including cancel.
        if (it.resultCode == Activity.RESULT_OK) {
            showVerifyDialog()
        }
        requestData()
    }

    /**
     * Needs loaded card info and an AppCompatActivity host; otherwise it returns silently. The
     * helper's POA callback requests the Sumsub jump, which comes back through
     * poaSumsubJumpLiveData.
     */
    private fun showVerifyDialog() {
        val cardInfo = mViewModel.cardInfoLiveData.value as CardInfoData? ?: return
        (activity as? AppCompatActivity)?.let { activity ->
            CardKycStateDialogHelper.checkKycVerifyAfterShowUpgradeVerifyDialog(
                activity = activity,
                cardholderId = cardInfo.cardholderId.orEmpty(),
                showPoaVerifyDialog = {
                    mViewModel.requestPoaSumsubJump()
                },
                currentPageName = "V-Card"
            )
        }
    }

    override fun initData() {
        super.initData()
        // First load of the page; the first onResume skips its refresh so this is not doubled.
        requestData()
    }

    /**
     * Four independent requests: card home, rebate total, recent transactions and banner. Each
     * fills its own LiveData, so they may complete in any order.
     */
    private fun requestData() {
        mViewModel.getCardHomeApi()
        mViewModel.getCardRebateTotal()
        mViewModel.getCardTranscationItemApi()
        mViewModel.getBanner()
    }

    override fun initListener() {
        super.initListener()

        // region Header
        ViewClickUtils.click(headerBinding.tvSpendingPower) {
            // Toggles the show-balance flag. Hiding masks the texts at once. Showing fetches the
            // balance, and its observer then calls updateAvailableBalanceText. The end icon
            // reflects the new state.
            if (mViewModel.isShowBalance()) {
                headerBinding.tvSpendingPower.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.draw_bitmap2_password_hide_no_mirrored_c731e1e1e_c61ffffff,
                    0
                )
                mViewModel.setShowBalance(false)
                updateAvailableBalanceText()
            } else {
                headerBinding.tvSpendingPower.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.draw_bitmap2_password_show_c731e1e1e_c61ffffff,
                    0
                )
                mViewModel.setShowBalance(true)
                mViewModel.getCardPaymentAccountAppTotalAvailableBalanceApi()
            }
        }

        // Tapping the title opens an explanatory bottom sheet; requireActivity assumes the
        // fragment is attached when the click arrives.
        ViewClickUtils.click(headerBinding.tvAvailableBalanceTitle) {
            BottomContentDialog.Builder(requireActivity())
                .setTitle(getString(LanguageR.string.available_balance))
                .setContent(getString(LanguageR.string.the_sum_of_and_due_the_approximate_amount_2))
                .build()
                .showDialog()
        }

        ViewClickUtils.click(headerBinding.tvDeposit) {
            NewHtmlActivity.open(context, WebUrls.depositUrl())
            trackButtonClick("Deposit")
        }

        ViewClickUtils.click(headerBinding.tvPerMAXPaymentTitle) {
            BottomContentDialog.Builder(requireActivity())
                .setTitle(getString(LanguageR.string.per_max_payment))
                .setContent(getString(com.torbedex.config.R.string.the_available_balance_currently_vantage_each_and_at_the_you_hold_2))
                .build()
                .showDialog()
            // Tracking runs after the sheet is shown, with name "PerMaxPayment".
            trackButtonClick("PerMaxPayment")
        }

        ViewClickUtils.click(headerBinding.ViewPayingWith) {
            NewHtmlActivity.open(context, WebUrls.payingWithUrl())
            trackButtonClick("Paying With")
        }

        // Clearing the flag stops Sumsub results from being handled until onStart sets it again.
        // The card id is sent only when card info is loaded.
        ViewClickUtils.click(headerBinding.tvCardManage) {
            isHandleSumsubResult = false
            val bundle = Bundle()
            val cardInfoData = mViewModel.cardInfoLiveData.value as CardInfoData?
            cardInfoData?.let { data ->
                bundle.putString(KEY_CARDID, data.cardId)
            }
            AppRouter.navigate("/flutter/wallet/cardManage", bundle)
            trackButtonClick("Manage")
        }

        ViewClickUtils.click(headerBinding.tvCardViewTransaction) {
            historyClick()
            trackButtonClick("Transaction")
        }

        // One listener serves both the trailing icon and the whole title, so both open history and
        // log "View More".
        val clickListener: (View) -> Unit = {
            historyClick()
            trackButtonClick("View More")
        }

        headerBinding.auTitleRecentTransactions.setTrailingIconClickListener(clickListener)
        ViewClickUtils.click(headerBinding.auTitleRecentTransactions, click = clickListener)
        // endregion Header

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data.getOrNull(position)
            // The URL is built by plain concatenation: base + tradeOrderNo + "&paymentType=" +
            // paymentType. For order "A1" and type "2" the suffix is "A1&paymentType=2". An
            // out-of-range position yields empty values.
            NewHtmlActivity.open(
                context,
                WebUrls.transactionDetailsUrl() + item?.tradeOrderNo.orEmpty() + "&paymentType=" + (item?.paymentType
                    ?: "")
            )

            trackButtonClick("Transaction Details")
        }

        // Pull-to-refresh calls refreshData. The spinner is stopped by the isRefreshing observer,
        // not here.
        mBinding.mRefreshLayout.setOnRefreshListener {
            mViewModel.refreshData()
        }
    }
    /**
     * Starts false and becomes true in onStart, so Sumsub ends are ignored before the first start.
     */
    private var isHandleSumsubResult = false
    /**
     * Opens history anchored at the newest loaded transaction. With an empty list the query
     * becomes "?paymentTime=" with an empty value.
     */
    private fun historyClick() {
        // 获取列表第一项时间
        val paymentTime = mAdapter.data.getOrNull(0)?.createTimeStamp
        val url =
            WebUrls.historyUrl() + "?paymentTime=" + (paymentTime ?: "")
        NewHtmlActivity.open(context, url)
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // Without arguments nothing is parsed, and the view model keeps whatever card info it has.
        val arg = arguments ?: return
        parseIntent(arg)
    }

    /**
     * Attaches the adapter, its header and footer, and sets up the stub inflate listeners. Each
     * listener stores its binding before calling its update function, which returns early on a
     * null binding.
     */
    override fun initView() {
        headerBinding.tvAvailableBalanceTitle.text =
            ResourceTextProvider.format(LanguageR.string.available_x, "USD")
        mBinding.mRecyclerView.adapter = mAdapter
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(requireContext())
        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_2xl)
            )
        )

        // header view stub
        headerBinding.vsCardUpgrade.setOnInflateListener { _, inflated ->
            vsCardUpgradeBinding = VsLayoutCardUpgradeBinding.bind(inflated)
            // Runs once when cardPrompt first makes the upgrade stub visible. Later calls come
            // directly from cardPrompt.
            updateUpgrade()
        }
        headerBinding.vsCardPrompt.setOnInflateListener { _, inflated ->
            vsCardPromptBinding = VsLayoutCardPromptBinding.bind(inflated)
            updateNotice()
        }

        // Initial pass: masked if hidden; if shown, empty LiveData values are passed to the
        // formatter as empty strings.
        updateAvailableBalanceText()

    }

    /**
     * Both stay null until their stubs inflate, so updateUpgrade and updateNotice are no-ops
     * before then.
     */
    private var vsCardUpgradeBinding: VsLayoutCardUpgradeBinding? = null
    private var vsCardPromptBinding: VsLayoutCardPromptBinding? = null

    /**
     * Click handlers are attached inside runDelayed. Both close and "upgrade now" persist the
     * dismissal, so cardPrompt keeps the banner hidden on later card info updates.
     */
    private fun updateUpgrade() {
        val binding = vsCardUpgradeBinding ?: return
        ViewClickUtils.runDelayed {
            ViewClickUtils.click(binding.ivClose) {
                headerBinding.vsCardUpgrade.visibility = View.GONE
                SpManager.setUpgradePromptDismissed(true)
            }

            ViewClickUtils.click(binding.tvUpgradeNow) {
                SpManager.setUpgradePromptDismissed(true)
                // Tapping upgrade starts the KYC check and verify-dialog flow, then tracks the
                // click.
                showVerifyDialog()
                CardDataTrackUtil.track(
                    "CardUpgrade_Click",
                    "current_page_name" to "V-Card"
                )
            }
        }

    }

    /**
     * Runs inside runDelayed and exits if card info is missing at that time. Closing stores the
     * POA-prompt dismissal that cardPrompt checks.
     */
    private fun updateNotice() {
        val binding = vsCardPromptBinding ?: return
        ViewClickUtils.runDelayed {
            (mViewModel.cardInfoLiveData.value as CardInfoData?) ?: return@runDelayed
            binding.tvPrompt.text = getString(LanguageR.string.you_are_unable_card_now)
            ViewClickUtils.click(binding.ivClose) {
                headerBinding.vsCardPrompt.visibility = View.GONE
                SpManager.setPoaPromptDismissed(true)
            }
        }
    }


    /**
     * Refreshes the card head background for the new fold state. It needs both loaded card info
     * and an inflated card-head binding, or it does nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtils.d(TAG, "onConfigurationChanged $newConfig")
        layoutHelper?.handleConfiguration(resources.configuration) { isFold ->
            val cardInfo = mViewModel.cardInfoLiveData.value as CardInfoData? ?: return@handleConfiguration
            val binding = cardEntranceActivatedBinding ?: return@handleConfiguration
            CardHeadBindingHelper.helpSetBg(
                binding = binding,
                cardInfoData = cardInfo,
                isFold,
            )

        }
    }

    /**
     * Writes the values into the CardInfoData object currently held by the LiveData. LiveData
     * observers are not notified, and with no value present the arguments are discarded.
     */
    private fun parseIntent(bundle: Bundle) {
        (mViewModel.cardInfoLiveData.value as CardInfoData?)?.cardId =
            bundle.getString(KEY_CARDID).orEmpty()
        (mViewModel.cardInfoLiveData.value as CardInfoData?)?.cardNo =
            bundle.getString(KEY_CARDNO).orEmpty()
        (mViewModel.cardInfoLiveData.value as CardInfoData?)?.cardLevel =
            bundle.getString(KEY_CARDLEVEL).orEmpty()
        (mViewModel.cardInfoLiveData.value as CardInfoData?)?.cardApplyStatus =
            bundle.getString(KEY_CARDAPPLYSTATUS).orEmpty()
    }

    /**
     * Created in initViewStub and read by onConfigurationChanged and the card-head inflate
     * listener.
     */
    private var layoutHelper: FoldableLayoutHelper? = null
    /**
     * layoutHelper is created before the listeners that use it. Each listener binds its stub's
     * views only on inflation, which happens when code later sets that stub to VISIBLE.
     */
    override fun initViewStub() {
        super.initViewStub()
        layoutHelper = FoldableLayoutHelper(requireContext())
        // card entrance activated stub
        headerBinding.vsCardHead.setOnInflateListener { _, inflated ->
            val binding = VsLayoutWalletCardEntranceActivatedBinding.bind(inflated)
            // One listener for the card head and the "My cards" text. It opens the card dialog
            // only when card info is loaded, but tracks the tap either way.
            val clickListener: (View) -> Unit = {
                // 显示弹框
                (mViewModel.cardInfoLiveData.value as CardInfoData?)?.let {
                    MyCardDialogHelper.showDialog(requireActivity(), it)
                }
                trackButtonClick("My Cards")
            }
            // Binds with the card info current at inflation time, which may be null.
            CardHeadBindingHelper.helpBind(
                binding,
                mViewModel.cardInfoLiveData.value as? CardInfoData,
                clickListener
            )
            ViewClickUtils.click(headerBinding.tvMyCards, click = clickListener)
            // Applies the background for the current configuration right away;
            // onConfigurationChanged repeats it on later changes.
            layoutHelper?.handleConfiguration(resources.configuration) { isFold ->
                val cardInfo = mViewModel.cardInfoLiveData.value as CardInfoData? ?: return@handleConfiguration
                CardHeadBindingHelper.helpSetBg(
                    binding = binding,
                    cardInfoData = cardInfo,
                    isFold,
                )
            }
            // Stored last, so onConfigurationChanged sees the binding only after it is fully set
            // up.
            cardEntranceActivatedBinding = binding
        }

        // rebates stub
        headerBinding.vsRebates.setOnInflateListener { _, inflated ->
            rebatesBinding = LayoutCardMainRebatesBinding.bind(inflated).apply {
                // The trailing icon and the whole rebates card share this listener, so both open
                // rewards and log "Rebates".
                val clickListener: (View) -> Unit = {
                    rewardsClick()
                    trackButtonClick("Rebates")
                }
                auTitleRebates.setTrailingIconClickListener(clickListener)
                ViewClickUtils.click(root, click = clickListener)
            }
        }

        // card banner stub
        headerBinding.vsCardBanner.setOnInflateListener { _, inflated ->
            bannerView = LayoutCardMainBannerBinding.bind(inflated).also {
                // Starts with an empty adapter. A tap passes the jump model of bannerData at that
                // position to the AppJumper from ServiceLocator; a null locator result means no
                // navigation.
                it.root?.apply {
                    setAdapter(CardBannerAdapter(emptyList()))
                    setOnBannerListener { _, postion ->
                        ServiceLocator.get(AppJumper::class.java)?.jump(
                            requireActivity(),
                            mViewModel.bannerData.value?.get(postion)?.appJumpDefModel
                        )
                        trackButtonClick("Banner")
                    }
                }

            }.root
        }
    }

    /**
     * 处理 CardInfo 配置
     */
    private fun configCardInfo(cardInfo: CardInfoData) {
        // Applies new card info to the header. Per-max payment is masked with the balance flag,
        // the prompts are chosen, and the card head stub is shown, which inflates it on the first
        // call.
        headerBinding.apply {
            if (mViewModel.isShowBalance()) {
                tvPerMAXPayment.text =
                    AmountFormatter.format(cardInfo.perMaxPayAmt)
            } else {
                tvPerMAXPayment.text = notShowBalanceText
            }

            cardPrompt(cardInfo)

            vsCardHead.visibility = View.VISIBLE
        }
    }

    private fun activeRebatesClick() {
        NewHtmlActivity.open(context, WebUrls.activeRebatesUrl())
    }

    /**
     * Opens the rewards page from the rebates card.
     */
    private fun rewardsClick() {
        NewHtmlActivity.open(context, WebUrls.rewardsUrl())
    }

    /**
     * Only card level "1" can show a banner. For level "1", POA status "3" shows the prompt unless
     * dismissed, "0" shows the upgrade banner unless dismissed, and any other status hides both.
     * Example: level "1", status "0", not dismissed → upgrade stub VISIBLE.
     */
    private fun cardPrompt(cardInfo: CardInfoData) {
        if (cardInfo.cardLevel == "1") {
            when (cardInfo.poaAuditStatus) {
                "3" -> {
                    headerBinding.vsCardPrompt.visibility =
                        if (SpManager.isPoaPromptDismissed()) View.GONE else View.VISIBLE
                    // Needed when the stub was inflated earlier. On first inflation the listener
                    // has already called updateNotice, so it runs twice; the repeat only
                    // re-attaches the same handlers.
                    updateNotice()
                }

                "0" -> {
                    headerBinding.vsCardUpgrade.visibility =
                        if (SpManager.isUpgradePromptDismissed()) View.GONE else View.VISIBLE
                    // Same pattern for the upgrade banner: the direct call covers a stub that is
                    // already inflated.
                    updateUpgrade()
                }

                else -> {
                    headerBinding.vsCardPrompt.visibility = View.GONE
                    headerBinding.vsCardUpgrade.visibility = View.GONE
                }
            }
        } else {
            headerBinding.vsCardPrompt.visibility = View.GONE
            headerBinding.vsCardUpgrade.visibility = View.GONE
        }
    }


    /**
     * Runs a biometric prompt. On success, if the key alias exists, its bind key is sent with the
     * optional businessId and the touch ID dialog is closed; otherwise an error toast appears. The
     * failure callback does nothing.
     */
    fun tryToBindKey(businessId: String?) {
        val act = activity ?: return
        TouchIdHelper.authenticate(
            act, { code: String ->
                if (BiometricChecker.hasKey(BiometricKeys.getKeyAlias())) {
                    val signature = BiometricChecker.getBindKey(BiometricKeys.getKeyAlias())
                    mViewModel.bindKeyApi(signature, businessId)
                    touchIdDialog?.dismissDialog()
                } else {
                    showToast(getString(LanguageR.string.authentication_error))
                }
            }, {}
        )
    }

    /**
     * 更新可用余额相关文本的显示
     */
    private fun updateAvailableBalanceText() {
        // Re-reads balance, card info and rebate LiveData together, so any one update refreshes
        // all masked or shown amounts. Rebates are updated only once their stub has inflated.
        if (mViewModel.isShowBalance()) {
            headerBinding.tvAvailableBalance.text =
                AmountFormatter.format(StringUtils.orEmpty((mViewModel.cardBalanceLiveData.value as CardTotalUSDTAvailableBalanceData?)?.totalUSDTAvailableBalance))
            headerBinding.tvPerMAXPayment.text =
                AmountFormatter.format(StringUtils.orEmpty((mViewModel.cardInfoLiveData.value as CardInfoData?)?.perMaxPayAmt))
            rebatesBinding?.apply {
                tvTotalEarned.text =
                    StringUtils.orDefault((mViewModel.cardRebateTotalLiveData.value as CardRebateTotalData?)?.totalEarnedAmt, "0.00")
                tvArrivingSoon.text =
                    StringUtils.orDefault((mViewModel.cardRebateTotalLiveData.value as CardRebateTotalData?)?.arrivingSoonAmt, "0.00")
            }
        } else {
            headerBinding.tvAvailableBalance.text = notShowBalanceText
            headerBinding.tvPerMAXPayment.text = notShowBalanceText
            rebatesBinding?.apply {
                tvTotalEarned.text = notShowBalanceText
                tvArrivingSoon.text = notShowBalanceText
            }
        }
    }

    /**
     * The first resume after view creation is skipped because initData already loaded. Every later
     * resume refreshes.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        mViewModel.refreshData()
    }

    override fun onStart() {
        super.onStart()
        // Re-enables Sumsub result handling after returning from card manage or any other screen.
        isHandleSumsubResult = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting isFirstResume makes the next view creation skip its first refresh as well,
        // matching its own initData load.
        cardInfoDialogHelper?.cleanup()
        isFirstResume = true
    }


    private var isFirstResume = true
    /**
     * Entry for a new intent on the host. A null bundle is ignored; otherwise the card fields are
     * parsed and all four requests are reissued.
     */
    fun onNewIntent(bundle: Bundle?) {
        // parse intent
        bundle ?: return
        parseIntent(bundle)
        // requestData
        requestData()
    }

    /**
     * Logs a button tap with its name and the card type mapped from the current card level, or
     * from an empty string when no card info is loaded.
     */
    private fun trackButtonClick(name: String) {
        CardDataTrackUtil.track(
            "CardMainPageButton_Click",
            "button_name" to name,
            "card_type" to CardDataTrackUtil.mapCardType(StringUtils.orEmpty((mViewModel.cardInfoLiveData.value as CardInfoData?)?.cardLevel))
        )
    }
}
