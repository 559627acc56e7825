/*
 * Drives the card-opening intro page: it loads tier data, shows the recommended card with its
 * benefits grid, and turns the bottom button into an apply, wallet-activation, blacklist or
 * application-review action. Data flows from requestPageData through OpenCardViewModel into
 * cardDataListLiveData, whose observer calls updateCardStyle, which sets currentShowCardBean and
 * currentCardLevel. Clicks go through handleNextClicked, and its branch depends on cardInfoStatus
 * and walletAccountFlagStatus. Apply requests come back through submitCardApplyLiveData and are
 * dispatched by result code. KycFlowHelper and WalletActivationHandler are created on first use,
 * capture the view lifecycle owner at that moment, and are released or observed from the lifecycle
 * callbacks.
 */
package com.quavalor.vau.home.ui.card.open.fragment

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.wallet.databinding.FragmentCardOpenGuideBinding
import com.quavalor.vau.wallet.databinding.LayoutOpenCardVipReferralCodeBinding
import com.quavalor.vau.home.ui.card.address.CardOpenAddressActivity
import com.quavalor.vau.home.ui.card.kyc.KycFlowHelper
import com.quavalor.vau.home.ui.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.home.ui.card.open.adapter.CardPermissionAdapter
import com.quavalor.vau.home.ui.card.open.helper.WalletActivationHandler
import com.quavalor.vau.home.ui.card.open.vm.OpenCardViewModel
import com.quavalor.vau.home.ui.card.utils.CardDataTrackUtil
import com.quavalor.vau.home.ui.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.vm.KycViewModel
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import unnamed.AppRouter
import unnamed.ColorResUtils
import unnamed.DeviceInfo
import unnamed.DialogStatus
import unnamed.LogUtils
import unnamed.SpaceItemDecoration
import unnamed.StartActivityContract
import unnamed.TextCheckUtil
import unnamed.ToastUtil
import unnamed.ViewClickUtils
import unnamed.WebUrlConfig
import unnamed.orDefault

@StabilityInferred(parameters = 0)
class CardOpenGuideFragment : BaseMvvmFragment<FragmentCardOpenGuideBinding, OpenCardViewModel>() {

    /**
     * Resolved from the theme on first use, so it needs an attached context; it colours the terms
     * title in the agreement text.
     */
    private val contentPrimaryColor by lazy {
        ColorResUtils.resolveColor(
            requireContext(),
            com.torrovo.ui.R.attr.contentPrimary
        )
    }

    /**
     * One binding is reused for every referral dialog, which is why showVipReferralDialog detaches
     * its root from any earlier parent before building a new dialog.
     */
    private val vipReferralCodeBinding by lazy { LayoutOpenCardVipReferralCodeBinding.inflate(layoutInflater) }
    /**
     * Kept so that apply results arriving later can dismiss the dialog.
     */
    private var referralCodeDialog: BottomActionDialog? = null
    private var currentCardBannerPosition = 0

    /**
     * Two columns with scrolling disabled; updatePermissionStyle replaces its span lookup whenever
     * the shown card changes.
     */
    private val layoutManager by lazy { PermissionLayoutManager(requireContext()) }

    /**
     * Level of the card on screen, empty until updateCardStyle sees a non-null level; "3" routes
     * apply through the referral dialog, and the value is passed to result, address and tracking
     * calls.
     */
    private var currentCardLevel = ""

    private val benefitsPermissionAdapter: CardPermissionAdapter by lazy {
        CardPermissionAdapter(requireContext())
    }

    /**
     * Set by updateCardData; while null, clickApplyNow does nothing.
     */
    private var currentShowCardBean: OpenCardBean? = null

    /**
     * The first resume skips the refresh because initData has just requested the same data.
     */
    private var isFirstResume = true

    /**
     * Needs a shown card and a ticked agreement box. A level "3" card with isShowVerifyDialog
     * still true opens the referral dialog, whose confirm sends the request with true and the
     * typed code; every other case applies directly with false and no code.
     */
    private fun clickApplyNow() {
        if (currentShowCardBean == null) return
        if (!mBinding.cbAgreement.isChecked) {
            ToastUtil.show(getString(R.string.please_agree_the_terms_conditions))
            return
        }
        if (currentCardLevel == "3" && mViewModel.isShowVerifyDialog) {
            showVipReferralDialog()
        } else {
            mViewModel.requestApplyNowCard(false, tierCode = currentShowCardBean?.tierCode)
        }
    }

    /**
     * A blank or zero cashback cap gives the generic benefits text. Otherwise the "%s%%"
     * placeholder is replaced by the cap plus "%" and coloured; the +4 skips the four placeholder
     * characters. For example, a template "Earn %s%% back" with cap "2" gives "Earn " + coloured
     * "2%" + " back". If the placeholder is not found, the replace finds nothing to change and the
     * template is appended uncoloured.
     */
    private fun getHeaderCardDescText(): CharSequence {
        val cashbackCap = currentShowCardBean?.cashbackCap
        val brandContentColor =
            ColorResUtils.resolveColor(requireContext(), com.torrovo.ui.R.attr.brandContent)
        if (cashbackCap.isNullOrBlank() || TextCheckUtil.isZeroAmount(cashbackCap)) {
            return getString(R.string.explore_card_benefits)
        } else {
            val template = getString(R.string.x_cash_back_the_board)
            return SpannedString(SpannableStringBuilder().apply {
                val placeholderStart = template.indexOf("%s%%")
                if (placeholderStart != -1) {
                    append(template.substring(0, placeholderStart))
                    val spanStart = length
                    append(cashbackCap)
                    append("%")
                    setSpan(
                        ForegroundColorSpan(brandContentColor),
                        spanStart,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(template.substring(placeholderStart + 4))
                } else {
                    append(template.replace("%s%%", cashbackCap))
                }
            })
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, as the Activity Result API requires. Only RESULT_OK restarts the KYC check; any
     * other result is ignored.
     */
    private val poiLauncher =
        registerForActivityResult(StartActivityContract()) { result ->
            // 用户从 POI Activity 返回,执行刷新逻辑
            if (result.resultCode == Activity.RESULT_OK) {
                getAppCompatActivity()?.let { activity ->
                    getKycFlowHelper(activity)
                        .startKycCheckFlow(
                            sourceType = "kyc_state_dialog_refresh",
                            triggerSource = "PoiLauncherRefresh"
                        )
                }
            }
        }

    /**
     * These view models are scoped to this fragment, not shared with the activity.
     */
    private val kycViewModel by viewModels<KycViewModel>()
    private val walletUnactivatedViewModel by viewModels<WalletUnactivatedViewModel>()
    private val tradingAccountOpenedViewModel by viewModels<TradingAccountOpenedViewModel>()

    private var kycFlowHelper: KycFlowHelper? = null

    private fun getAppCompatActivity() = activity as? AppCompatActivity

    /**
     * Builds the helper once and caches it. The activity and viewLifecycleOwner from the first
     * call are reused afterwards, and viewLifecycleOwner throws if no view exists yet. Status and
     * refresh are passed as lambdas, so the helper always reads the latest cardInfoStatus instead
     * of a snapshot.
     */
    private fun getKycFlowHelper(activity: AppCompatActivity): KycFlowHelper {
        return kycFlowHelper ?: KycFlowHelper(
            activity = activity,
            lifecycleOwner = viewLifecycleOwner,
            viewModel = kycViewModel,
            cardStatusFlow = { mViewModel.cardInfoStatus.value },
            refreshStatus = { mViewModel.cardAppWalletHomeCardInfoApi() },
            poiLauncher = poiLauncher,
            logTag = SUMSUB_TARGET_TAG
        ).also {
            kycFlowHelper = it
        }
    }

    /**
     * Created on first access, which is walletActivationHandler.observe() in createObserver, so
     * requireActivity and viewLifecycleOwner must be available by then. A successful activation
     * refreshes both the wallet flag and the card info.
     */
    private val walletActivationHandler by lazy {
        WalletActivationHandler(
            activity = requireActivity(),
            lifecycleOwner = viewLifecycleOwner,
            walletUnactivatedViewModel = walletUnactivatedViewModel,
            tradingAccountOpenedViewModel = tradingAccountOpenedViewModel,
            cardSourcePage = "CardIntroPage_ActivatedFundingView",
            onActivationSuccess = {
                mViewModel.fetchWalletAccountFlag(false)
                mViewModel.cardAppWalletHomeCardInfoApi()
            }
        )
    }

    /**
     * Branch order sets precedence: an unactivated wallet is handled before the apply status is
     * checked, then blacklist ("3"/"4"), then application in progress ("1"/"2"), and every other
     * status falls to clickApplyNow. The walletAccountResultEvent collector calls this method
     * again once the wallet is no longer unactivated, so one click can run two passes.
     */
    internal fun handleNextClicked() {
        when {
            isWalletUnactivated() -> {
                if (!mBinding.cbAgreement.isChecked) {
                    ToastUtil.show(getString(R.string.please_agree_the_terms_conditions))
                    return
                }
                // The outcome is handled by the walletAccountResultEvent collector in
                // createObserver, not here.
                mViewModel.fetchWalletAccountFlag(true)
            }

            isBlackReject() -> {
                showBlacklistDialog()
            }

            isViewMyApplication() -> {
                getAppCompatActivity()?.let { activity ->
                    getKycFlowHelper(activity)
                        .startKycCheckFlow(
                            sourceType = "kyc_state_dialog_not_permitted",
                            triggerSource = "ViewMyApplicationClick"
                        )
                }
            }

            else -> {
                clickApplyNow()
            }
        }
    }

    /**
     * The title is formatted into the sentence and then passed again to set together with the
     * colour and a handler that opens the terms URL.
     */
    private fun initAgreementView() {
        val title = getString(R.string.card_terms_and_conditions)
        mBinding.tvAgreement.text = getString(R.string.i_have_read_to_the_x, title)
        mBinding.tvAgreement.set(
            title,
            contentPrimaryColor
        ) {
            NewHtmlActivity.openActivity(context, WebUrlConfig.termsUrl())
        }
    }

    /**
     * Nested scrolling is off and PermissionLayoutManager refuses scrolling, so the grid lays out
     * all items and scrolls with its outer container.
     */
    private fun initPermissionBenefits() {
        mBinding.rvPermissionBenefits.addItemDecoration(SpaceItemDecoration())
        mBinding.rvPermissionBenefits.adapter = benefitsPermissionAdapter
        mBinding.rvPermissionBenefits.setHasFixedSize(true)
        mBinding.rvPermissionBenefits.isNestedScrollingEnabled = false
        mBinding.rvPermissionBenefits.layoutManager = layoutManager
    }

    /**
     * Status "5" hides the whole bottom bar in updateBottomUI.
     */
    private fun isApplySuccess() =
        mViewModel.cardInfoStatus.value.cardApplyStatus == "5"

    /**
     * Statuses "3" and "4" both count as blacklisted.
     */
    internal fun isBlackReject(): Boolean {
        val cardApplyStatus = mViewModel.cardInfoStatus.value.cardApplyStatus
        return cardApplyStatus == "3" || cardApplyStatus == "4"
    }

    /**
     * Only status "0" counts as unsubmitted and gets the apply-now button and the click tracking.
     */
    private fun isUnSubmitted() =
        mViewModel.cardInfoStatus.value.cardApplyStatus == "0"

    /**
     * Statuses "1" and "2" send the click into the KYC check flow.
     */
    private fun isViewMyApplication(): Boolean {
        val status = mViewModel.cardInfoStatus.value.cardApplyStatus
        return status == "1" || status == "2"
    }

    /**
     * Only an explicit false counts as unactivated; a null flag is treated like an activated
     * wallet.
     */
    internal fun isWalletUnactivated() =
        mViewModel.walletAccountFlagStatus.value.openWalletAccountFlag == false

    /**
     * Runs from initData and on every later resume. The benefits request uses the cardLevel
     * currently held in cardInfoStatus; success hands the result to handleCardData, and failure
     * only removes the skeleton.
     */
    private fun requestPageData() {
        mViewModel.requestCardReferralVerified()
        kycViewModel.requestCardTierBenefits(mViewModel.cardInfoStatus.value.cardLevel, {
            mViewModel.handleCardData(it)
        }, {
            mViewModel.dismissSkeleton()
        })
    }

    /**
     * Picks one of four videos from theme and VIP level (null bean counts as non-VIP). It starts
     * playback only while getRawResId() is 0, so later list updates never restart or swap the
     * video even if the first card's level changes.
     */
    private fun setupCoverVideo(cardCoverBean: CardCoverBean?) {
        val isVip = cardCoverBean?.level == "3"
        val resId = if (DeviceInfo.isLightTheme()) {
            if (isVip) {
                com.torbedex.config.R.raw.video_finance_card_open_vip_light
            } else {
                com.torbedex.config.R.raw.video_finance_card_open_light
            }
        } else {
            if (isVip) {
                com.torbedex.config.R.raw.video_finance_card_open_vip_dark
            } else {
                com.torbedex.config.R.raw.video_finance_card_open_dark
            }
        }
        if (mBinding.animationVideo.getRawResId() == 0) {
            mBinding.animationVideo.setupAndPlay(resId)
        }
    }

    /**
     * The dialog's action opens the help centre route.
     */
    internal fun showBlacklistDialog() {
        CardKycStateDialogHelper.showBlacklistDialog(activity, false) {
            AppRouter.navigate("/account/helpCenter")
        }
    }

    /**
     * Writes into the reused referral view, so it has a visible effect only while that view is
     * shown in a dialog.
     */
    private fun showErrorTips(tips: String) {
        vipReferralCodeBinding.tvErrorTips.visibility = View.VISIBLE
        vipReferralCodeBinding.tvErrorTips.text = tips
    }

    /**
     * Returns silently when the fragment is detached from its activity.
     */
    private fun showUnableApplyCardWarningDialog() {
        val activityContext = activity ?: return
        BottomActionWithIconDialog.Builder(activityContext).setStatus(DialogStatus.DIALOG_STATUS_WARNING)
            .setTitle(activityContext.getString(R.string.you_are_unable_apply_card_now))
            .setContent(activityContext.getString(R.string.your_phone_number_please_try_again))
            .setCloseable(true)
            .setConfirmText(activityContext.getString(R.string.got_it))
            .build()
            .showDialog()
    }

    /**
     * A view can have only one parent, so re-adding the reused root without removing it from the
     * old dialog's container would throw. Text, clear icon and error are reset each time. Back
     * press cannot cancel the dialog, but the close button can. An empty code keeps the dialog
     * open with an error; a non-empty code is submitted, and its result is handled by the
     * submitCardApplyLiveData observer.
     */
    private fun showVipReferralDialog() {
        val activityContext = activity ?: return
        vipReferralCodeBinding.root.parent?.let {
            (it as? ViewGroup)?.removeAllViews()
        }
        vipReferralCodeBinding.ivClear.setOnClickListener {
            vipReferralCodeBinding.etVipReferralCode.text?.clear()
            KeyboardUtil.showKeyboard(vipReferralCodeBinding.etVipReferralCode, activityContext)
        }
        vipReferralCodeBinding.etVipReferralCode.text?.clear()
        vipReferralCodeBinding.ivClear.visibility = View.GONE
        vipReferralCodeBinding.tvErrorTips.visibility = View.GONE
        referralCodeDialog = BottomActionDialog.Builder(activityContext)
            .setTitle(getString(R.string.vip_referral_code))
            .setContent(getString(R.string.vip_card_is_referral_code))
            .setCancelText(getString(R.string.r_referral_code))
            .setCustomView(vipReferralCodeBinding.root)
            .setCancelable(false)
            .setCloseable(true)
            .setConfirmText(getString(R.string.submit))
            .setOnConfirmClick {
                if (vipReferralCodeBinding.etVipReferralCode.text.isNullOrEmpty()) {
                    showErrorTips(getString(R.string.please_enter_the_referral_code))
                } else {
                    mViewModel.requestApplyNowCard(
                        true,
                        vipReferralCodeBinding.etVipReferralCode.text.toString(),
                        tierCode = currentShowCardBean?.tierCode
                    )
                }
            }
            .build()
        referralCodeDialog?.showDialog()

        CardDataTrackUtil.track(
            "VIPReferralCodePopUp_View",
            "card_type" to CardDataTrackUtil.mapCardType(
                currentCardLevel.orDefault()
            )
        )
    }

    /**
     * An empty upgradeCardLevel is passed when there is no next tier to offer.
     */
    private fun gotoResultActivity(upgradeCardLevel: String = "") {
        getAppCompatActivity()?.let {
            OpenCardResultActivity.openActivity(
                it,
                currentCardLevel,
                upgradeCardLevel,
                sourcePage = SUMSUB_TARGET_TAG
            )
        }
    }

    private fun updateBottomStyle() {
        initAgreementView()
    }

    /**
     * 更新底部按钮状态
     */
    private fun updateBottomUI(isShowNext: Boolean = true) {
        LogUtils.v(SUMSUB_TARGET_TAG, "updateBottomUI isShowNext:$isShowNext", true)
        if (isApplySuccess()) {
            mBinding.clBottomContainer.visibility = View.GONE
        } else {
            val isWalletUnactivated = isWalletUnactivated()
            val isUnSubmitted = isUnSubmitted()
            mBinding.clBottomContainer.visibility = if (isShowNext) View.VISIBLE else View.GONE
            val isApplyNow = isWalletUnactivated || isUnSubmitted
            mBinding.gpAgreement.visibility = if (isApplyNow) View.VISIBLE else View.GONE
            if (isApplyNow) {
                mBinding.tvNext.setButtonText(getString(R.string.apply_now))
                mBinding.tvNext.setButtonVariant(AuButton.ButtonVariant.PRIMARY)
            } else {
                mBinding.tvNext.setButtonText(getString(R.string.view_my_card_application))
                mBinding.tvNext.setButtonVariant(AuButton.ButtonVariant.NEUTRAL)
            }
        }
    }

    /**
     * A null bean leaves the previous content untouched. The header text is reassigned only when
     * it differs. Levels "1" and "2" share one description, and any other level, including null,
     * gets the other. The fee check is an exact string match, so "0" shows free but "0.00" does
     * not.
     */
    private fun updateCardData(bean: CardCoverBean?) {
        bean?.let {
            currentShowCardBean = it.originalBean
            val newHeaderCardDesc = getHeaderCardDescText()
            if (mBinding.tvHeaderCardDesc.text != newHeaderCardDesc) {
                mBinding.tvHeaderCardDesc.text = newHeaderCardDesc
            }
            when (it.level) {
                "1", "2" -> ViewClickUtils.setText(
                    mBinding.tvCardDesc,
                    getString(R.string.abundant_benefits_and_npreferential_offers)
                )

                else -> ViewClickUtils.setText(
                    mBinding.tvCardDesc,
                    getString(R.string.cryptocurrencies_enhance_the_real_life)
                )
            }
            currentShowCardBean?.let { bean ->
                ViewClickUtils.setText(mBinding.tvCurrencyTitle, "USD")
                ViewClickUtils.setVisibility(mBinding.tvCurrencyTitle, View.VISIBLE)
                ViewClickUtils.setVisibility(mBinding.viewVerticalSplit, View.VISIBLE)
                ViewClickUtils.setText(mBinding.tvCurrencyDesc, getString(R.string.card_currency))
                ViewClickUtils.setText(
                    mBinding.tvFreeTitle,
                    getString(
                        if (bean.issuanceFee == "0") {
                            R.string.free
                        } else {
                            R.string.no_free
                        }
                    )
                )
                ViewClickUtils.setVisibility(mBinding.tvFreeTitle, View.VISIBLE)
                ViewClickUtils.setText(mBinding.tvFreeDesc, getString(R.string.card_issuance_fee))
            }
        }
    }

    /**
     * 更新卡片样式
     */
    private fun updateCardStyle(position: Int = 0) {
        updateCardData(mViewModel.getCardListItemData(position))
        mViewModel.getCardListItemData(position)?.let { data ->
            data.level?.let { level ->
                if (currentCardLevel != level) {
                    updateBottomStyle()
                }
                currentCardLevel = level
                currentCardBannerPosition = position
                updatePermissionStyle(position)
                val permissionList = mViewModel.getCardListItemData(position)?.permissionList
                benefitsPermissionAdapter.setData(Pair(level, permissionList))
            }
        }
    }

    /**
     * The grid has two columns: items of type 1 take one column when getCardPermissionBeanSize()
     * exceeds 1, and everything else spans both. For example, types [1, 1, 2] with a size of 3 put
     * the first two side by side and the third on its own row. requestLayout applies the new
     * lookup to the items already shown.
     */
    private fun updatePermissionStyle(cardPosition: Int = 0) {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = mViewModel.getCardListItemData(cardPosition)?.permissionList?.getOrNull(
                    position
                )?.type
                val isMoreThanOneData = mViewModel.getCardPermissionBeanSize() > 1
                return if (type == 1 && isMoreThanOneData) {
                    1
                } else {
                    2
                }
            }
        }
        layoutManager.requestLayout()
    }

    /**
     * The two event collectors run only while the fragment is resumed; the status collector runs
     * while it is started and refreshes the bottom bar on every cardInfoStatus change.
     */
    override fun createObserver() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // A failure shows a toast and stops. An unactivated wallet goes to the
                    // activation handler, and an activated one resumes the click through
                    // handleNextClicked.
                    mViewModel.walletAccountResultEvent.collect { result ->
                        result.exceptionOrNull()?.let {
                            ToastUtil.show(getString(R.string.please_try_again_later))
                            return@collect
                        }
                        if (isWalletUnactivated()) {
                            walletActivationHandler.checkWalletStatus(mViewModel.walletAccountFlagStatus.value)
                        } else {
                            handleNextClicked()
                        }
                    }
                }
                launch {
                    // The event value is ignored; the current status decides whether the blacklist
                    // dialog appears.
                    mViewModel.cardApplyStatusChangeEvent.collect {
                        if (isBlackReject()) {
                            showBlacklistDialog()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.cardInfoStatus.collect {
                    updateBottomUI()
                }
            }
        }
        // Observed with the fragment's own lifecycle rather than viewLifecycleOwner. The video
        // comes from the first card, while the styled card comes from the recommended position.
        mViewModel.cardDataListLiveData.observe(this) { result ->
            LogUtils.d(SUMSUB_TARGET_TAG, "observe cardDataListLiveData $result")
            mBinding.nslContainer.visibility = View.VISIBLE
            updateBottomUI()
            setupCoverVideo(result.firstOrNull())
            val position = mViewModel.getPositionByRecommendCardLevel()
            LogUtils.i(
                SUMSUB_TARGET_TAG,
                "推荐卡 position:$position, recommendCardLevel:${mViewModel.getRecommendCardLevel()}"
            )
            updateCardStyle(position)
        }
        // The result is a triple of code, message and progress data. Code "100" dismisses the
        // dialog and opens the result page, passing nextCardTier as the upgrade level only when
        // poaStatus is "0". The listed refresh codes reload card info. Other codes move to address
        // entry, KYC progress or security verification, and any unknown code shows its message in
        // the referral dialog.
        mViewModel.submitCardApplyLiveData.observe(this) { applyResult ->
            when (applyResult.first) {
                "100" -> {
                    referralCodeDialog?.dismissDialog()
                    gotoResultActivity(applyResult.third?.run {
                        if (poaStatus == "0") {
                            nextCardTier.orEmpty()
                        } else {
                            ""
                        }
                    } ?: "")
                }

                "10008",
                "40001",
                "999204",
                "999205",
                "999212",
                "999910" ->
                    mViewModel.cardAppWalletHomeCardInfoApi()

                "999203" -> { // 推荐码错误
                    vipReferralCodeBinding.ivClear.visibility = View.VISIBLE
                    showErrorTips(getString(R.string.referral_code_is_please_correc_code))
                }

                "999226" -> {
                    showUnableApplyCardWarningDialog()
                }

                "999207" -> {
                    context?.let { CardOpenAddressActivity.openActivity(it, currentCardLevel) }
                }

                "999213", "999903", "999904" -> {
                    // Clearing isShowVerifyDialog means a later apply on a level "3" card skips
                    // the referral dialog.
                    mViewModel.isShowVerifyDialog = false
                    KeyboardUtil.hideKeyboard(activity)
                    referralCodeDialog?.dismissDialog()
                    val progressData = applyResult.third
                    val progressResult = CardProgressResultBean(
                        cardHolderId = progressData?.cardholderId,
                        poiStatus = progressData?.poiStatus,
                        poaStatus = progressData?.poaStatus,
                        pofStatus = progressData?.pofStatus
                    )
                    getAppCompatActivity()?.let { activity ->
                        getKycFlowHelper(activity)
                            .updateKycProgressData(
                                "kyc_state_dialog_refresh",
                                progressResult
                            )
                    }
                }

                "999211", "999231" -> {
                    mViewModel.isShowVerifyDialog = false
                    KeyboardUtil.hideKeyboard(activity)
                    referralCodeDialog?.dismissDialog()
                    getAppCompatActivity()?.let { activity ->
                        getKycFlowHelper(activity)
                            .applySecurityVerify(applyResult.first)
                    }

                    CardDataTrackUtil.track(
                        "CardApplySecurityPopUp_View",
                        "card_type" to CardDataTrackUtil.mapCardType(
                            currentCardLevel.orDefault()
                        )
                    )
                }

                else -> {
                    vipReferralCodeBinding.ivClear.visibility = View.VISIBLE
                    showErrorTips(applyResult.second)
                }
            }
        }
        // Hides the content while the skeleton shows and reveals it again when the skeleton is
        // removed.
        mViewModel.showSkeleton.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.mSkeletonView.showSkeleton()
                mBinding.clContent.visibility = View.GONE
            } else {
                mBinding.mSkeletonView.hideSkeleton()
                mBinding.clContent.visibility = View.VISIBLE
            }
        }

        // 激活 walletActivationHandler 的订阅
        walletActivationHandler.observe()
    }

    /**
     * The blacklist and review checks use whatever status is already held when this runs, before
     * the new request completes.
     */
    override fun initData() {
        requestPageData()
        if (isBlackReject()) {
            showBlacklistDialog()
        }
        if (isViewMyApplication()) {
            // Uses the same 1000 ms throttle helper as the button to start the KYC flow for an
            // application already in progress.
            ViewClickUtils.setOnThrottleClickListener(duration = 1000L) {
                getAppCompatActivity()?.let { activity ->
                    getKycFlowHelper(activity)
                        .startKycCheckFlow(
                            sourceType = "kyc_state_dialog_not_permitted",
                            triggerSource = "ViewMyApplicationInit"
                        )
                }
            }
        }
    }

    /**
     * Tracking is checked after handleNextClicked, so it fires only while the status is still "0"
     * at that point.
     */
    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            ViewClickUtils.setOnThrottleClickListener(duration = 1000L) {
                handleNextClicked()
                if (isUnSubmitted()) {
                    CardDataTrackUtil.track(
                        "CardIntroPageApplyNow_Click",
                        "card_type" to CardDataTrackUtil.mapCardType(
                            currentCardLevel.orDefault()
                        )
                    )
                }
            }
        }
    }

    override fun initView() {
        // Missing arguments default to zero padding; only top and bottom are overridden.
        val paddingTop = arguments?.getInt(KEY_PADDING_TOP) ?: 0
        val paddingBottom = arguments?.getInt(KEY_PADDING_BOTTOM) ?: 0
        mBinding.root.setPadding(
            mBinding.root.paddingLeft,
            paddingTop,
            mBinding.root.paddingRight,
            paddingBottom
        )
        updateBottomUI(false)
        initPermissionBenefits()
        updateCardStyle()
    }

    /**
     * Releases the cached KYC helper and the video player.
     */
    override fun onDestroy() {
        super.onDestroy()
        kycFlowHelper?.onDestroy()
        mBinding.animationVideo.cleanup()
    }

    override fun onPause() {
        super.onPause()
        mBinding.animationVideo.pausePlay()
    }

    /**
     * Each resume after the first reloads page data; video playback resumes on every resume,
     * matching the pause in onPause.
     */
    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
        } else {
            requestPageData()
        }
        mBinding.animationVideo.resumePlay()
    }

    companion object {

        private const val TAG = "CardOpenGuideFragment"
        private const val SUMSUB_TARGET_TAG = "CardOpenGuideFragment"
        private const val KEY_PADDING_TOP = "key_padding_top"
        private const val KEY_PADDING_BOTTOM = "key_padding_bottom"

        /**
         * The paddings are stored as arguments so that initView can read them back, including
         * after the fragment is recreated.
         */
        fun newInstance(
            paddingTop: Int = 0,
            paddingBottom: Int = 0
        ): CardOpenGuideFragment {
            return CardOpenGuideFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_PADDING_TOP, paddingTop)
                    putInt(KEY_PADDING_BOTTOM, paddingBottom)
                }
            }
        }
    }
}
