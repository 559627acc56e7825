/*
 * Drives the card application intro screen: it shows the selected card tier's cover text,
 * permission grid, animation video, agreement and bottom action button, then routes an apply tap
 * through wallet, card status and KYC checks. The view model supplies card list data, card info
 * status, wallet flags and submit results through LiveData and flows; this fragment observes them
 * and redraws. Apply requests go out through `requestApplyNowCard`, and the returned code in
 * `submitCardApplyLiveData` picks the next step: result page, address page, referral error, KYC
 * helper or refresh. `kycStateHelper`, `referralDialog`, `openCardBean` and `cardLevel` are shared
 * state written by one step and read by later ones.
 */
package com.quavalor.vau.wallet.card.open.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.torbedex.config.R
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.business.account.bean.SubmitCardResultBean
import com.quavalor.vau.business.card.bean.CardCoverBean
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.bean.CardProgressResultBean
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.wallet.card.address.CardOpenAddressActivity
import com.quavalor.vau.wallet.card.open.activity.OpenCardResultActivity
import com.quavalor.vau.wallet.card.open.vm.OpenCardViewModel
import com.quavalor.vau.wallet.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.wallet.databinding.FragmentCardOpenGuideBinding
import com.quavalor.vau.wallet.databinding.LayoutOpenCardVipReferralCodeBinding
import com.quavalor.vau.wallet.vm.KycViewModel
import com.quavalor.vau.wallet.vm.TradingAccountOpenedViewModel
import com.quavalor.vau.wallet.vm.WalletUnactivatedViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.R as UiR
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import unnamed.CardDataTrackUtil
import unnamed.CardOpenKycFlowHelper
import unnamed.ColorResolver
import unnamed.DialogStatus
import unnamed.HtmlUrlHelper
import unnamed.Logger
import unnamed.PassThroughResultContract
import unnamed.PermissionCardAdapter
import unnamed.PermissionItemDecoration
import unnamed.RouterLauncher
import unnamed.StringValidator
import unnamed.ThemeUtils
import unnamed.ToastHelper
import unnamed.WalletActivationHandler
import unnamed.WebPageType
import unnamed.orDefault
import unnamed.runThrottled
import unnamed.setTextIfChanged
import unnamed.setVisibilityIfChanged

/**
 * 申卡引导页
 */
class CardOpenGuideFragment : BaseMvvmFragment<FragmentCardOpenGuideBinding, OpenCardViewModel>() {
    /**
     * Resolved on first use. Used only as the highlight colour for the terms link in the agreement
     * text.
     */
    private val textColorPrimary by lazy {
        ColorResolver.resolve(requireContext(), UiR.attr.contentPrimary)
    }
    /**
     * Kept so the submit-result handler can close the referral dialog on success or on the
     * verify-failure codes.
     */
    private var referralDialog: BottomActionDialog? = null
    /**
     * Created on first need by `getKycStateHelper`. `onDestroy` checks `isInitialized` first,
     * because reading an unset lateinit throws.
     */
    private lateinit var kycStateHelper: CardOpenKycFlowHelper
    /**
     * Set by `updateCardInfoUi` from the selected card. While it is null, `onApplyClick` does
     * nothing and `buildCashbackText` falls back to the generic benefits text.
     */
    private var openCardBean: OpenCardBean? = null
    private var currentPosition = 0
    /**
     * Two-column grid with scrolling turned off in both directions. The permission list is laid
     * out in full inside the page rather than scrolling by itself.
     */
    private val layoutManager by lazy {
        object : GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
    }
    /**
     * Starts empty, so the first selection with a non-null level always counts as a change and
     * sets up the agreement text.
     */
    private var cardLevel = ""
    private val permissionAdapter by lazy {
        PermissionCardAdapter(requireContext())
    }

    /**
     * Registered as a field initializer so it exists before the fragment starts. It is handed to
     * the KYC helper; only a `RESULT_OK` return triggers a KYC status refresh.
     */
    private val activityLauncher = registerForActivityResult(PassThroughResultContract()) { activity ->
        if (activity.resultCode == Activity.RESULT_OK) {
            getAppCompatActivity()?.let {
                getKycStateHelper(it).refreshKycStatus(
                    "kyc_state_dialog_refresh",
                    "PoiLauncherRefresh"
                )
            }
        }
    }

    override fun initView() {
        // A missing arguments bundle gives 0 padding on both edges. `newInstance` writes both
        // keys.
        val pt = arguments?.getInt("key_padding_top") ?: 0
        val pb = arguments?.getInt("key_padding_bottom") ?: 0
        binding.root.setPadding(
            binding.root.paddingLeft,
            pt,
            binding.root.paddingRight,
            pb
        )
        // Hides the bottom bar until card data or card info arrives. `setupRecyclerView` must run
        // before `selectCardLevel`, which installs the span lookup on the same layout manager and
        // submits data to the adapter.
        updateBottomUI(false)
        setupRecyclerView()
        selectCardLevel(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::kycStateHelper.isInitialized) {
            kycStateHelper.dismissAll()
        }
        binding.animationVideo.cleanup()
    }

    override fun onPause() {
        super.onPause()
        binding.animationVideo.pausePlay()
    }

    private var isFirstResume = true

    override fun onResume() {
        super.onResume()
        // `initData` has already requested card data on creation, so only later resumes, such as
        // coming back from another screen, fetch it again.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            requestCardData()
        }
        binding.animationVideo.resumePlay()
    }

    override fun onViewReady() {
        binding.tvNext.setOnClickListener { view ->
            onApplyNowClick(view)
        }
    }

    private fun onApplyClick() {
        // Nothing can be applied for until a card's original bean has been loaded.
        openCardBean ?: return
        if (binding.cbAgreement.isChecked) {
            // A level "3" card that still needs verification collects a referral code first.
            // Otherwise the request goes out with the flag false and no code. Either way, the
            // answer arrives in `submitCardApplyLiveData`.
            if (cardLevel == "3" && viewModel.isShowVerifyDialog) { // vip 如果需要验证码就显示本地验证弹窗
                showReferralCodeDialog()
            } else {
                viewModel.requestApplyNowCard(
                    false,
                    verifyCode = null,
                    openCardBean?.tierCode,
                    openCardBean?.productCode
                )
            }
        } else {
            ToastHelper.show(getString(LanguageR.string.please_agree_the_and_conditions))
        }
    }

    /**
     * Builds the header line. If `cashbackCap` is null, blank or passes
     * `StringValidator.isValidNumber`, the generic benefits string is used. Otherwise the cap is
     * put into the cashback template with the cap and its percent sign coloured in the brand
     * colour.
     */
    private fun buildCashbackText(): CharSequence {
        val cashbackCap = openCardBean?.cashbackCap

        val cashbackColor = ColorResolver.resolve(requireContext(), UiR.attr.brandContent)

        val cashbackStr = if (cashbackCap.isNullOrBlank() || StringValidator.isValidNumber(
                cashbackCap
            )
        ) {
            getString(LanguageR.string.explore_card_benefits)
        } else {
            val template = getString(LanguageR.string.x_x_ash_across_the_board)
            val value = cashbackCap
            val alignedTemplate = template

            val spannable = SpannableStringBuilder()

            // The template holds the literal four characters `%s%%`, which explains the `+ 4`
            // below. Example: "Up to %s%% back" with cap "5" gives "Up to " + coloured "5%" + "
            // back".
            val placeholderIndex = alignedTemplate.indexOf("%s%%")

            if (placeholderIndex != -1) {
                spannable.append(alignedTemplate.substring(0, placeholderIndex))

                val start = spannable.length
                spannable.append(value)
                spannable.append("%")
                spannable.setSpan(
                    ForegroundColorSpan(cashbackColor),
                    start,
                    spannable.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                val endIndex = placeholderIndex + 4
                spannable.append(alignedTemplate.substring(endIndex))
            } else {
                // If the placeholder is absent, `replace` finds nothing and the template is shown
                // unchanged and uncoloured.
                spannable.append(alignedTemplate.replace("%s%%", value))
            }
            SpannedString(spannable)
        }
        return cashbackStr
    }

    private fun setupRecyclerView() {
        binding.rvPermissionBenefits.addItemDecoration(PermissionItemDecoration())
        binding.rvPermissionBenefits.adapter = permissionAdapter
        // Safe to fix the size because the grid never scrolls and is sized by the page around it.
        binding.rvPermissionBenefits.setHasFixedSize(true)
        binding.rvPermissionBenefits.isNestedScrollingEnabled = false
        binding.rvPermissionBenefits.layoutManager = layoutManager
    }

    override fun onInitDataFinished() {
        lifecycleScope.launch {
            // 所有涉及 UI 展示的流（如 Dialog、Toast），统统放在 RESUMED 下
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // 有UI展示 -> RESUMED
                launch {
                    // Answers the wallet flag fetch started in `submitApplyNow`. If the wallet is
                    // still not opened, the flag goes to the activation handler to open it.
                    // Otherwise the apply flow re-enters `submitApplyNow`, which now passes the
                    // wallet check.
                    viewModel.walletAccountResultEvent.collect { result ->
                        result.onSuccess {
                            if (isWalletAccountNotOpened()) {
                                // 去开户
                                fundingView.onTradingAccountFlag(viewModel.walletAccountFlagStatus.value)
                            } else {
                                // 收到成功回调后，继续申卡流程
                                submitApplyNow()
                            }
                        }.onFailure {
                            ToastHelper.show(getString(LanguageR.string.please_try_again_later))
                        }
                    }
                }

                launch {
                    // Any card status change that lands on blocked ("3" or "4") shows the blocked
                    // dialog again.
                    viewModel.cardApplyStatusChangeEvent.collect {
                        if (isCardApplyBlocked()) {
                            showKycStateDialogOf()
                        }
                    }
                }
            }
        }

        // 状态流 -> STARTED
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every new card info value redraws the bottom bar with it visible. The button
                // text and agreement depend on this status.
                viewModel.cardInfoStatus.collect { cardInfo ->
                    updateBottomUI()
                }
            }
        }

        viewModel.cardDataListLiveData.observe(viewLifecycleOwner) {
            Logger.logInfoWithTag("CardOpenGuideFragment", "observe cardDataListLiveData $it")
            // Reveals the scroll container once data exists. The video is chosen from the first
            // card in the list, while the selection moves to the view model's recommended
            // position.
            binding.nslContainer.visibility = View.VISIBLE
            updateBottomUI()
            setupAnimationVideo(it.firstOrNull())
            val position = viewModel.getPositionByRecommendCardLevel()
            Logger.logVerboseWithTag(
                "CardOpenGuideFragment",
                "推荐卡 position:$position, recommendCardLevel:${viewModel.getRecommendCardLevel()}"
            )
            selectCardLevel(position)
        }

        // `first` is the result code, `second` the server message, and `third` an optional
        // `SubmitCardResultBean`.
        viewModel.submitCardApplyLiveData.observe(viewLifecycleOwner) { triple ->
            when (triple.first) {
                "100" -> {
                    referralDialog?.dismissDialog()
                    // OPEN_SUCCESS 100 //开卡成功
                    val cashNextTier = if ((triple.third as SubmitCardResultBean?)?.poaStatus == "0") {
                        (triple.third as SubmitCardResultBean?)?.nextCardTier
                    } else {
                        ""
                    }
                    openCardResult(cashNextTier ?: "")
                }

                "10008", "40001", "999204", "999205", "999212", "999910" -> {
                    // These codes only reload card info. The status flow then redraws the bottom
                    // bar and may show the blocked dialog.
                    viewModel.cardAppWalletHomeCardInfoApi()
                }

                "999207" -> {
                    // 当用户地址尚未录入时返回此错误码，前端应引导用户前往填写地址页面
                    context?.let { CardOpenAddressActivity.start(it, cardLevel) }
                }

                "999211", "999231" -> {
                    // Turning this off means a later apply on a VIP card skips the referral dialog
                    // and submits directly.
                    viewModel.isShowVerifyDialog = false
                    // CARD_VERIFY_FAILED 999211 //卡片职级风控二次验证失败
                    KeyboardUtil.hideKeyboardForActivity(activity)
                    referralDialog?.dismissDialog()
                    getAppCompatActivity()?.let {
                        getKycStateHelper(activity = it).handleCauseCode(triple.first)
                    }
                    CardDataTrackUtil.track(
                        "CardApplySecurityPopUp_View",
                        "card_type" to CardDataTrackUtil.cardTypeName(cardLevel.orDefault())
                    )
                }

                "999213", "999904", "999903" -> {
                    viewModel.isShowVerifyDialog = false
                    KeyboardUtil.hideKeyboardForActivity(activity)
                    referralDialog?.dismissDialog()
                    // The status fields of the submit result are copied into a progress bean, so
                    // the KYC helper can show progress without a fresh fetch.
                    val pois = (triple.third as SubmitCardResultBean?)?.poiStatus
                    val poas = (triple.third as SubmitCardResultBean?)?.poaStatus
                    val pofs = (triple.third as SubmitCardResultBean?)?.pofStatus
                    val cardHolderId = (triple.third as SubmitCardResultBean?)?.cardholderId
                    getAppCompatActivity()?.let {
                        getKycStateHelper(it).updateProgress(
                            "kyc_state_dialog_refresh",
                            CardProgressResultBean(cardHolderId, pois, poas, pofs)
                        )
                    }
                }

                "999203" -> { // VIP referral code 错误
                    // The referral dialog stays open here, so the user can clear and retype the
                    // code.
                    referralBinding.ivClear.visibility = View.VISIBLE
                    showErrorTip(getString(LanguageR.string.referral_code_is_please_correct_code))
                }

                "999226" -> {
                    showCardUnavailableDialog()
                }

                else -> {
                    // Any unlisted code writes the server message into the referral layout's error
                    // tip.
                    referralBinding.ivClear.visibility = View.VISIBLE
                    showErrorTip(triple.second)
                }
            }
        }
        viewModel.showSkeleton.observe(viewLifecycleOwner) {
            if (it) {
                binding.mSkeletonView.showSkeleton()
                binding.clContent.visibility = View.GONE
            } else {
                binding.mSkeletonView.hideSkeleton()
                binding.clContent.visibility = View.VISIBLE
            }
        }
        // First access builds the activation handler. This happens here, after the view exists,
        // because it captures `viewLifecycleOwner`.
        fundingView.onCreate()
    }

    private fun getAppCompatActivity(): AppCompatActivity? {
        return getActivity() as? AppCompatActivity?
    }

    /**
     * Built once with the activity of the first call; later calls return that instance and ignore
     * their argument. The lambdas let the helper read the current card info and ask for a reload
     * whenever it needs to.
     */
    private fun getKycStateHelper(activity: AppCompatActivity): CardOpenKycFlowHelper {
        if (!::kycStateHelper.isInitialized) {
            kycStateHelper = CardOpenKycFlowHelper(
                activity,
                viewLifecycleOwner,
                kycViewModel,
                { getCardInfoOf() },
                { refreshCardInfoStatus() },
                activityLauncher,
                "CardOpenGuideFragment"
            )
        }
        return kycStateHelper
    }

    private fun showKycStateDialogOf() {
        // The dialog's action opens the help centre route.
        CardKycStateDialogHelper.showApplyBlockedDialog(activity, false) {
            RouterLauncher.navigate("/account/help_center")
        }
    }

    private fun getCardInfoOf(): CardInfoData? {
        return viewModel.cardInfoStatus.value
    }

    private fun refreshCardInfoStatus() {
        viewModel.cardAppWalletHomeCardInfoApi()
    }

    /**
     * Reloads both the wallet flag (with argument false) and card info. Used as the activation
     * handler's completion callback.
     */
    private fun refreshCardInfo() {
        viewModel.fetchWalletAccountFlag(false)
        viewModel.cardAppWalletHomeCardInfoApi()
    }

    /**
     * 显示推荐码错误提示
     */
    private fun showErrorTip(errorStr: String) {
        referralBinding.tvErrorTips.visibility = View.VISIBLE
        referralBinding.tvErrorTips.text = errorStr
    }

    /**
     * Its callback reloads card info after wallet activation, so the bottom bar and status checks
     * see the new state.
     */
    private val fundingView by lazy {
        WalletActivationHandler(
            requireActivity(),
            viewLifecycleOwner,
            walletViewModel,
            accountViewModel,
            "CardIntroPage_ActivatedFundingView"
        ) {
            refreshCardInfo()
        }
    }
    /**
     * Each of these is scoped to this fragment, not shared with the activity.
     */
    private val kycViewModel : KycViewModel by viewModels()
    private val walletViewModel : WalletUnactivatedViewModel by viewModels()
    private val accountViewModel : TradingAccountOpenedViewModel by viewModels()

    private fun showReferralCodeDialog() {
        val activity = activity ?: return
        // The same inflated referral view is reused for every dialog, so it is detached from any
        // earlier dialog's container before being attached again.
        referralBinding.root.parent?.let {
            (it as? ViewGroup)?.removeAllViews()
        }
        referralBinding.ivClear.setOnClickListener { view ->
            referralBinding.etVipReferralCode.text.clear()
            KeyboardUtil.showSoftInput(referralBinding.etVipReferralCode, activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Clears the previous attempt's code, clear icon and error tip, so each dialog opens
        // blank.
        referralBinding.etVipReferralCode.text.clear()
        referralBinding.ivClear.visibility = View.GONE
        referralBinding.tvErrorTips.visibility = View.GONE

        // vip 验证码提交
        val verifyCodeClick: (button: AuButton) -> Unit = {
            val referralText = referralBinding.etVipReferralCode.text
            if (!referralText.isNullOrEmpty()) {
                viewModel.requestApplyNowCard(
                    true,
                    referralText.toString(),
                    openCardBean?.tierCode,
                    openCardBean?.productCode
                )
            } else {
                showErrorTip(getString(LanguageR.string.please_enter_the_referral_code))
            }
        }
        val dialogBuilder = BottomActionDialog.Builder(activity)
            .setTitle(getString(LanguageR.string.vip_referral_code))
            .setSubTitle2(getString(LanguageR.string.vip_card_is_please_referral_code))
            .setSubContent2(getString(LanguageR.string.old_referral_code_2))
            .setCustomView3(referralBinding.root)
            .setDismissOnClick(false)
            .setSingleButton2(true)
            .setSingleButtonText(getString(LanguageR.string.old_submit))
            .setStartListener2(verifyCodeClick)
        // Stored so the result observer can close this dialog later.
        referralDialog = dialogBuilder.build()
        referralDialog?.showDialog()
        CardDataTrackUtil.track(
            "VIPReferralCodePopUp_View",
            "card_type" to CardDataTrackUtil.cardTypeName(cardLevel.orDefault())
        )
    }

    /**
     * Shown for result code "999226". It only informs the user and has a single acknowledge
     * button.
     */
    private fun showCardUnavailableDialog() {
        val mActivity = activity ?: return
        val dialogBuilder =
            BottomActionWithIconDialog.Builder(mActivity)
                .setStatus(DialogStatus.DIALOG_STATUS_WARNING)
                .setTitle2(mActivity.getString(LanguageR.string.you_are_unable_apply_card_now))
                .setContent4(mActivity.getString(LanguageR.string.your_phone_number_please_try_again))
                .setApplyDefaults(true)
                .setStartText3(mActivity.getString(LanguageR.string.old_got_it))
        dialogBuilder.build().showDialog()
    }

    /**
     * 按卡片职级与主题选择并播放开卡动画，仅在尚未设置视频时生效
     */
    private fun setupAnimationVideo(cardData: CardCoverBean?) {
        // Four videos: VIP or standard, light or dark theme. A `rawResId` of 0 means no video has
        // been set yet, so only the first call plays. Later list updates or tier changes keep the
        // first video.
        val isVip = cardData?.level == "3"
        val videoRes = if (ThemeUtils.isLightTheme()) {
            if (isVip) R.raw.video_finance_card_open_vip_light else R.raw.video_finance_card_open_light
        } else {
            if (isVip) R.raw.video_finance_card_open_vip_dark else R.raw.video_finance_card_open_dark
        }
        if (binding.animationVideo.rawResId == 0) {
            binding.animationVideo.setupAndPlay(videoRes)
        }
    }

    private fun updateCardInfoUi(cardData: CardCoverBean?) {
        // A null card leaves `openCardBean` and every field as they were.
        if (cardData == null) return
        // Must be set before `buildCashbackText`, which reads the cap from this bean.
        openCardBean = cardData.originalBean
        val cashbackCanText = buildCashbackText()
        // Skips the assignment when the text is equal, avoiding a redundant text update.
        if (binding.tvHeaderCardDesc.text != cashbackCanText) {
            binding.tvHeaderCardDesc.text = cashbackCanText
        }
        // Levels "1" and "2" get the benefits line. Any other level, including "3" or null, gets
        // the cryptocurrency line.
        when (cardData.level) {
            "1", "2" -> {
                // 丰富权益，优惠享不停
                binding.tvCardDesc.setTextIfChanged(
                    getString(
                        LanguageR.string.abundant_benefits_and_preferential_offers
                    )
                )
            }

            else -> {
                // 加密货币，提升现实生活
                binding.tvCardDesc.setTextIfChanged(
                    getString(
                        LanguageR.string.cryptocurrencies_enhance_the_real_life
                    )
                )
            }
        }
        // If the card has no original bean, the currency and fee rows keep whatever they showed
        // before.
        openCardBean?.let {
            binding.tvCurrencyTitle.setTextIfChanged("USD")
            binding.tvCurrencyTitle.setVisibilityIfChanged(View.VISIBLE)
            binding.viewVerticalSplit.setVisibilityIfChanged(View.VISIBLE)
            binding.tvCurrencyDesc.setTextIfChanged(getString(LanguageR.string.card_currency))
            binding.tvFreeTitle.setTextIfChanged(
                getString(
                    if (it.issuanceFee == "0") {
                        LanguageR.string.free
                    } else {
                        LanguageR.string.no_free
                    }
                )
            )
            binding.tvFreeTitle.setVisibilityIfChanged(View.VISIBLE)
            binding.tvFreeDesc.setTextIfChanged(getString(LanguageR.string.card_issuance_fee))
        }
    }

    /**
     * 选择并更新对应职级的卡
     */
    fun selectCardLevel(position: Int = 0) {
        val cardData = viewModel.getCardListItemData(position)
        updateCardInfoUi(cardData = cardData)
        viewModel.getCardListItemData(position)?.let { cardData ->
            cardData.level?.let { level ->
                if (cardLevel != level) {
                    // Redrawn only when the level actually changes, which includes the first real
                    // selection.
                    refreshAgreementText()
                }
                cardLevel = level
                currentPosition = position
                setupGridSpanLookup(position)
                val dataList = viewModel.getCardListItemData(position)?.permissionList
                // The adapter receives the level with its permission list, so it can style items
                // per tier.
                permissionAdapter.submitData(level to dataList)
            }
        }
    }

    /**
     * `position` is the card index captured for the lookup, while `position1` is the grid item
     * index. Type 1 items take one of two columns only when there are several permissions; all
     * others take the full row. Example: size 3, type 1 gives 1; type 2 gives 2; size 1 always
     * gives 2.
     */
    private fun setupGridSpanLookup(position: Int) {
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position1: Int): Int {
                val item = viewModel.getCardListItemData(position)
                    ?.permissionList?.getOrNull(position1)
                // 权益多于一项时，type 为 1 的项占半行
                val hasMultiplePermissions = viewModel.cardPermissionBeanSize > 1
                val spanCount = item?.type?.takeIf { hasMultiplePermissions }?.let { type ->
                    if (type == 1) 1 else 2
                }
                return spanCount ?: 2
            }
        }
        // Forces a relayout so the new span sizes apply to the items already shown.
        layoutManager.requestLayout()
    }

    /**
     * The checks run in order: wallet opened, then blocked, then pending KYC, then apply. The
     * first one that fails stops the flow. If the wallet is not opened, the agreement must be
     * ticked first; the flag fetch with `true` then resumes this method from the wallet result
     * collector.
     */
    private fun submitApplyNow() {
        if (isWalletAccountNotOpened()) {
            if (!binding.cbAgreement.isChecked) {
                ToastHelper.show(getString(LanguageR.string.please_agree_the_and_conditions))
                return
            }
            viewModel.fetchWalletAccountFlag(true)
            return
        }
        if (isCardApplyBlocked()) {
            showKycStateDialogOf()
            return
        }
        // Statuses "1" and "2" mean an application is already in progress, so the tap reopens the
        // KYC status instead of applying.
        if (isKycPendingStatus()) {
            getAppCompatActivity()?.let {
                getKycStateHelper(it).refreshKycStatus(
                    "kyc_state_dialog_not_permitted",
                    "ViewMyApplicationClick"
                )
            }
            return
        }
        onApplyClick()
    }

    /**
     * Checks status from whatever card info is present now; the collectors handle later changes.
     */
    override fun initData() {
        requestCardData()
        if (isCardApplyBlocked()) { // KYC 无法申卡拦截弹窗
            showKycStateDialogOf()
        }
        if (isKycPendingStatus()) {
            // Throttled to one second, in step with the button handler, so repeated quick calls
            // open the KYC dialog once.
            runThrottled(1000L) {
                getAppCompatActivity()?.let {
                    getKycStateHelper(it).refreshKycStatus(
                        "kyc_state_dialog_not_permitted",
                        "ViewMyApplicationInit",
                    )
                }
            }
        }
    }

    private fun requestCardData() {
        // The first callback passes the tier benefits to `handleCardData`; the second only removes
        // the skeleton.
        viewModel.requestCardReferralVerified()
        kycViewModel.requestCardTierBenefits(viewModel.cardInfoStatus.value.cardLevel, {
            viewModel.handleCardData(it)
        }, {
            viewModel.dismissSkeleton()
        })
    }

    /**
     * Card apply status codes used here: "0" apply now, "1"/"2" pending, "3"/"4" blocked, "5"
     * completed.
     */
    private fun isCardApplyCompleted(): Boolean {
        return viewModel.cardInfoStatus.value.cardApplyStatus == "5"
    }

    private fun isCardApplyBlocked(): Boolean {
        return with(viewModel.cardInfoStatus.value.cardApplyStatus) {
            this == "3" || this == "4"
        }
    }

    private fun isApplyNowStatus(): Boolean {
        return viewModel.cardInfoStatus.value.cardApplyStatus == "0"
    }


    private fun isKycPendingStatus(): Boolean {
        return with(viewModel.cardInfoStatus.value.cardApplyStatus) {
            this == "1" || this == "2"// 申请中状态
        }
    }

    private fun isWalletAccountNotOpened(): Boolean {
        // Only an explicit `false` counts as not opened; a null flag is treated as opened.
        return viewModel.walletAccountFlagStatus.value.openWalletAccountFlag == false
    }

    private fun openCardResult(nextCardTier: String) {
        val activity = getAppCompatActivity() ?: return
        // Passes the current tier and the next tier chosen in the result observer.
        OpenCardResultActivity.start(activity, cardLevel, nextCardTier, source = "CardOpenGuideFragment")
    }

    private fun setupAgreementText() {
        val cardTermsUrl = getString(LanguageR.string.card_terms_and_conditions)
        val textAgree = getString(LanguageR.string.i_have_read_the_x, cardTermsUrl)
        binding.tvAgreement.text = textAgree

        // The terms title is both inserted into the sentence and handed to `set` with the primary
        // colour, together with a click action that opens the apply protocol page.
        binding.tvAgreement.set(cardTermsUrl, textColorPrimary) {
            openApplyProtocol()
        }
    }

    private fun refreshAgreementText() {
        setupAgreementText()
    }

    private fun openApplyProtocol() {
        HtmlUrlHelper.openPage(
            context,
            WebPageType.CARD_APPLY_PROTOCOL
        )
    }

    /**
     * Completed applications hide the bar and stop here. Otherwise the agreement and a primary
     * "Apply now" show when the wallet is unopened or the status is "0". Any other status gets a
     * neutral "View my card application" button. Example: status "1" with the wallet opened shows
     * the neutral button, and tapping it takes the pending KYC branch.
     */
    fun updateBottomUI(isShowNext: Boolean = true) {
        Logger.logDebugWithTag("CardOpenGuideFragment", "updateBottomUI isShowNext:$isShowNext", true)
        if (isCardApplyCompleted()) {
            binding.clBottomContainer.visibility = View.GONE
            return
        }
        val walletNotOpened = isWalletAccountNotOpened()
        val applyNow = isApplyNowStatus()
        binding.clBottomContainer.visibility = if (isShowNext) View.VISIBLE else View.GONE
        val showApply = walletNotOpened || applyNow
        binding.gpAgreement.visibility = if (showApply) View.VISIBLE else View.GONE

        if (showApply) {
            binding.tvNext.setButtonText(getString(LanguageR.string.old_apply_now))
            binding.tvNext.setButtonVariant(AuButton.AuButtonVariant.PRIMARY)
        } else {
            binding.tvNext.setButtonText(getString(LanguageR.string.view_my_card_application))
            binding.tvNext.setButtonVariant(AuButton.AuButtonVariant.NEUTRAL)
        }
    }

    private fun onApplyNowClick(view: View) {
        // At most one submit per second. The click is tracked as "apply now" only when the status
        // is "0".
        runThrottled(1000L) {
            submitApplyNow()
            if (isApplyNowStatus()) {
                CardDataTrackUtil.track(
                    "CardIntroPageApplyNow_Click",
                    "card_type" to CardDataTrackUtil.cardTypeName(cardLevel.orDefault())
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        /**
         * Padding goes into the arguments so it survives recreation; `initView` reads it back.
         */
        fun newInstance(paddingTop: Int = 0, paddingBottom: Int = 0): CardOpenGuideFragment {
            return CardOpenGuideFragment().apply {
                arguments = Bundle().apply {
                    putInt("key_padding_top", paddingTop)
                    putInt("key_padding_bottom", paddingBottom)
                }
            }
        }
    }

    /**
     * Inflated once and reused by every referral dialog. The result observer also writes error
     * tips into it.
     */
    private val referralBinding by lazy {
        LayoutOpenCardVipReferralCodeBinding.inflate(layoutInflater)
    }
}
