/*
 * Drives the card home screen: a list of recent transactions with a header holding balances,
 * rebates, card entrance, banner and upgrade or prompt cards. The view model supplies the data as
 * LiveData and a flow, and each observer registered in onInitDataFinished redraws one part of the
 * header. The optional header parts are ViewStubs: their inflate listeners are registered first,
 * and making a stub visible inflates it and fills the matching nullable binding. KYC and Sumsub
 * results, password-exempt payment and Touch ID binding are chained through view-model calls,
 * event flows and dialogs. The isShowBalance flag decides whether amounts or a mask are shown.
 */
package com.quavalor.vau.wallet.card.main

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.NoDataView
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.card.bean.CardInfoData
import com.quavalor.vau.business.card.dialog.BottomEnableDialog
import com.quavalor.vau.business.kyc.bean.KycExitDataBean
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.databinding.DialogBottomActionIconBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.card.kyc.activity.KycPoaVerificationActivity
import com.quavalor.vau.wallet.card.open.activity.UpgradeCardResultActivity
import com.quavalor.vau.wallet.card.security.BindingApplyController
import com.quavalor.vau.wallet.card.security.CardPaySettingBindingApplyViewModel
import com.quavalor.vau.wallet.card.utils.CardKycStateDialogHelper
import com.quavalor.vau.wallet.databinding.FragmentCardMainBinding
import com.quavalor.vau.wallet.databinding.HeaderRecyclerCardMainTopBinding
import com.quavalor.vau.wallet.databinding.LayoutCardMainBannerBinding
import com.quavalor.vau.wallet.databinding.LayoutCardMainRebatesBinding
import com.quavalor.vau.wallet.databinding.LayoutCardRecentTransactionsFooterBinding
import com.quavalor.vau.wallet.databinding.VsLayoutCardPromptBinding
import com.quavalor.vau.wallet.databinding.VsLayoutCardUpgradeBinding
import com.quavalor.vau.wallet.databinding.VsLayoutWalletCardEntranceActivatedBinding
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AccountAction
import unnamed.AccountLinkDialogs
import unnamed.AmountFormatter
import unnamed.AuthService
import unnamed.BannerAdapter
import unnamed.BiometricStatus
import unnamed.BiometricUtil
import unnamed.CardApplySuccessHelper
import unnamed.CardDataTrackUtil
import unnamed.CardEntranceBinder
import unnamed.CardInfoDialog
import unnamed.CardOpenNavigator
import unnamed.CardOperateAdapter
import unnamed.ConfigHelper
import unnamed.DensityUtils
import unnamed.DialogStatus
import unnamed.EventMessage
import unnamed.FlowCache
import unnamed.HtmlUrlHelper
import unnamed.KeyStoreUtil
import unnamed.Logger
import unnamed.MyCardsDialogHelper
import unnamed.RouterLauncher
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.SumsubResultEvent
import unnamed.SumsubStateEvent
import unnamed.ToastHelper
import unnamed.bindLifecycle
import unnamed.postToMain
import unnamed.setDebouncedClickListener
import unnamed.setupResultObserver
import unnamed.stringOrDefault
import unnamed.valueOrDefault

/**
 * 卡首页 Fragment
 * 
 * 功能包括：
 * - 显示卡片基本信息（可用余额、最大支付金额等）
 * - 返佣总额展示
 * - 卡操作入口（充值、支付、管理、交易记录）
 * - 交易流水列表
 * - 升级卡和提示卡功能
 * - 卡审核 Sumsub KYC 流程处理
 * 
 * 主要组件：
 * - RecyclerView 显示交易列表
 * - Banner 展示
 * - ViewStub 延迟加载可选 UI 元素
 */
class CardMainFragment : BaseMvvmFragment<FragmentCardMainBinding, CardMainViewModel>() {

    /** Header Binding：卡首页顶部区域 */
    private val headerBinding by lazy { inflateHeader() }
    
    /** 返佣信息 Binding */
    private var rebatesBinding: LayoutCardMainRebatesBinding? = null
    
    /** Banner 视图 */
    private var bannerView: BannerWithIndicatorView? = null
    
    /** 窗口辅助类 */
    private var windowHelper: CardInfoDialog? = null
    
    /** 配置辅助类 */
    private var configHelper: ConfigHelper? = null

    /** 底部 Binding */
    private val footerBinding by lazy { inflateFooter() }

    /** 卡设置绑定申请 ViewModel */
    private val settingViewModel: CardPaySettingBindingApplyViewModel by viewModels()
    
    /** Touch ID 绑定控制器 */
    private val controller by lazy {
        // Built on first use. The controller gets a lazy activity getter, the settings view model,
        // the user-bind-info request and the password-exempt prompt, so it can call back into this
        // fragment after a binding attempt.
        BindingApplyController(
            { activity },
            settingViewModel,
            viewModel::requestUserBindInfoApi,
            ::showPasswordExemptPrompt
        )
    }

    /** 交易列表 Adapter */
    private val transactionAdapter by lazy {
        // Lazy. The first access also forces headerBinding and footerBinding to be inflated and
        // attached as the adapter's header and footer.
        createTransactionAdapter()
    }

    /** POA 认证结果监听 */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Registered as a field initializer because AndroidX requires result launchers to be
        // registered before the fragment is created. When the POA screen reports RESULT_OK, the
        // KYC state flow is offered again. The card home data is refreshed whatever the result
        // was.
        if (it.resultCode == Activity.RESULT_OK) {
            startCardKycFlow()
        }
        refreshAllData()
    }

    /** Upgrade 提示卡 Binding */
    private var upgradeBinding: VsLayoutCardUpgradeBinding? = null
    /** 提示卡 Binding */
    private var promptBinding: VsLayoutCardPromptBinding? = null
    /** 卡片入口 Binding */
    private var entranceBinding: VsLayoutWalletCardEntranceActivatedBinding? = null

    /**
     * Only listeners are registered here. Each ViewStub inflates later, when a data observer first
     * sets it VISIBLE, and its listener then runs and fills the matching binding field before
     * setVisibility returns.
     */
    override fun onPreInit() {
        super.onPreInit()
        // Created before the entrance stub can inflate, because its listener uses configHelper to
        // recolour the card background for dark mode.
        configHelper = ConfigHelper(requireContext())
        // Entrance
        headerBinding.vsCardHead.setOnInflateListener { _, inflated ->
            entranceBinding = VsLayoutWalletCardEntranceActivatedBinding.bind(inflated).apply {
                // A single handler is shared by the entrance card and the "My Cards" title. It
                // does nothing except tracking when no card info has loaded yet.
                val clickListener = { _: View ->
                    viewModel.cardInfoLiveData.value?.let {
                        MyCardsDialogHelper.showCardDialog(requireActivity(), it, getAuthService())
                    }
                    trackCardMainButton("My Cards")
                }
                // Binds the entrance using the card info held at the moment of inflation, which is
                // the first bindCardInfo call that makes vsCardHead visible.
                CardEntranceBinder.bind(
                    this,
                    viewModel.cardInfoLiveData.value,
                    clickListener
                )
                // The title only becomes clickable after the entrance stub has inflated.
                headerBinding.tvMyCards.setDebouncedClickListener {
                    clickListener(it)
                }
                // The callback's isDarkMode value picks the card background variant. It is skipped
                // while card info is null.
                configHelper?.observeConfig(resources.configuration) { isDarkMode ->
                    viewModel.cardInfoLiveData.value?.let {
                        CardEntranceBinder.bindCardBackground(this, it, isDarkMode)
                    }
                }
            }
        }
        // Rebates
        headerBinding.vsRebates.setOnInflateListener { _, inflated ->
            rebatesBinding = LayoutCardMainRebatesBinding.bind(inflated).apply {
                // The trailing icon and the whole rebates block both open the rewards page and
                // record the same tracking event.
                val rebatesListener = { _: View ->
                    openRewards()
                    trackCardMainButton("Rebates")
                }
                auTitleRebates.setTrailingIconClickListener(rebatesListener)
                root.setDebouncedClickListener { rebatesListener(it) }
            }
        }
        // Banner
        headerBinding.vsCardBanner.setOnInflateListener { _, inflated ->
            bannerView = LayoutCardMainBannerBinding.bind(inflated).root.apply {
                // Starts with an empty adapter. Banner items are supplied later through setDatas
                // in the STARTED block of onInitDataFinished.
                setAdapter(BannerAdapter(emptyList()))
                setOnBannerListener { item, position ->
                    onBannerClicked(item, position)
                }
            }
        }
    }

    /**
     * Repeats the dark-mode background binding for the new configuration. It only has an effect
     * once both card info and the entrance binding exist.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger.d(TAG, "onConfigurationChanged $newConfig")
        configHelper?.observeConfig(resources.configuration) { isDarkMode ->
            viewModel.cardInfoLiveData.value?.let { cardData ->
                entranceBinding?.let {
                    CardEntranceBinder.bindCardBackground(it, cardData, isDarkMode)
                }
            }
        }
    }

    /**
     * 初始化 Header View
     * 
     * @return HeaderRecyclerCardMainTopBinding
     */
    private fun inflateHeader(): HeaderRecyclerCardMainTopBinding =
        HeaderRecyclerCardMainTopBinding.inflate(layoutInflater)

    /**
     * 获取卡服务
     * 
     * @return CardOpenNavigator 实例
     */
    private fun getCardService(): CardOpenNavigator? {
        // Returns null when no navigator is registered, and every caller guards with ?. for that
        // case.
        return ServiceLocator.get(CardOpenNavigator::class.java)
    }

    /**
     * 获取认证服务
     */
    private fun getAuthService(): AuthService? {
        return ServiceLocator.get(AuthService::class.java)
    }

    /**
     * Runs after onPreInit, so the header is already inflated. Setting the adapter here attaches
     * the header and footer through the lazy transactionAdapter.
     */
    override fun initView() {
        val hostActivity = requireActivity()
        // Created with the activity window and the view lifecycle, then closed and cleared in
        // onDestroyView.
        windowHelper = CardInfoDialog(hostActivity, viewLifecycleOwner, hostActivity.window)

        headerBinding.tvAvailableBalanceTitle.text = StringResolver.resString(R.string.available_x, "USD")

        binding.mRecyclerView.let {
            it.adapter = transactionAdapter
            it.layoutManager = WrapContentLinearLayoutManager(requireContext())
            val spacing = resources.getDimensionPixelSize(UiR.dimen.dimensions_spacing_inset_2xl)
            // Adds the same 2xl horizontal inset to every row, including the header and footer
            // views the adapter carries. No vertical offset is added.
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.left = spacing
                    outRect.right = spacing
                }
            })
        }

        // Upgrade and prompt stubs store their binding and then bind click handlers.
        // bindCardVisibility decides whether they are shown.
        headerBinding.vsCardUpgrade.setOnInflateListener { _, inflated ->
            VsLayoutCardUpgradeBinding.bind(inflated).apply {
                upgradeBinding = this
                bindUpgradeIfNeeded()
            }
        }
        headerBinding.vsCardPrompt.setOnInflateListener { _, inflated ->
            VsLayoutCardPromptBinding.bind(inflated).apply {
                promptBinding = this
                bindPromptIfNeeded()
            }
        }

        // Draws the balance fields before any data has arrived. With isShowBalance true and null
        // LiveData values, valueOrDefault supplies the fallback amounts.
        refreshBalanceViews()
    }

    /**
     * 在绑定升级提示卡时绑定 View
     */
    private fun bindUpgradeIfNeeded() {
        // Returns when the stub has not inflated yet. bindCardVisibility calls this right after
        // making the stub visible, and the inflate listener calls it as well, so handlers may be
        // set twice; the later set replaces the earlier one.
        val b = upgradeBinding ?: return
        // Posting the work means the listeners are set after the current inflate or observer
        // callback finishes.
        postToMain {
            b.ivClose.setDebouncedClickListener {
                headerBinding.vsCardUpgrade.visibility = View.GONE
                // Persisted flag, checked in bindCardVisibility, so the upgrade card stays hidden
                // on later loads after the user closes it.
                SpManager.saveCardUpgrade(true)
            }
            b.tvUpgradeNow.setDebouncedClickListener {
                // Tapping "Upgrade now" also sets the dismissed flag, so the card does not come
                // back after the KYC flow starts.
                SpManager.saveCardUpgrade(true)
                startCardKycFlow()
                CardDataTrackUtil.trackEvent(
                    "CardUpgrade_Click",
                    Pair("current_page_name", "V-Card")
                    )
            }
        }
    }

    /**
     * 绑定提示卡
     */
    private fun bindPromptIfNeeded() {
        // Same guard as bindUpgradeIfNeeded. The prompt text and close handler are set only once
        // card info has loaded.
        val b = promptBinding ?: return
        postToMain {
            viewModel.cardInfoLiveData.value?.let {
                b.tvPrompt.text = getString(R.string.you_are_unable_card_now)
                b.ivClose.setDebouncedClickListener {
                    headerBinding.vsCardPrompt.visibility = View.GONE
                    // Persisted, so once closed the prompt stays GONE whenever bindCardVisibility
                    // runs again.
                    SpManager.saveCardPromptReject(true)
                }
            }
        }
    }


    /**
     * 启动卡 KYC 流程
     */
    fun startCardKycFlow() {
        // Needs loaded card info and an AppCompatActivity host, otherwise it does nothing. The
        // helper receives the cardholder id, or an empty string, and calls requestPoaJump when the
        // user continues.
        viewModel.cardInfoLiveData.value?.let {
            (activity as? AppCompatActivity)?.let { activity ->
                CardKycStateDialogHelper.showKycState(
                    activity,
                    it.cardholderId.orEmpty(),
                    { requestPoaJump() },
                    "V-Card"
                )
            }
        }
    }

    /**
     * Initial load. onResume skips its first call, so this load is not repeated.
     */
    override fun initData() {
        super.initData()
        refreshAllData()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Ends the pull-to-refresh animation only when refreshing turns false.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            if (!isRefreshing) {
                binding.mRefreshLayout.finishRefresh()
            }
        }
        // The skeleton and the refresh layout are shown alternately. Exactly one of the two is
        // visible at any time.
        viewModel.showSkeleton.observe(viewLifecycleOwner) { showSkeleton ->
            if (showSkeleton) {
                binding.mSkeletonView.showSkeleton()
                binding.mRefreshLayout.visibility = View.GONE
            } else {
                binding.mSkeletonView.hideSkeleton()
                binding.mRefreshLayout.visibility = View.VISIBLE
            }
        }
        // Feeds list results into the adapter. The header and footer stay in place because they
        // are attached to the adapter, not to the list data.
        viewModel.uiListLiveData.setupResultObserver(viewLifecycleOwner, transactionAdapter)
        viewModel.cardRebateTotalLiveData.observe(viewLifecycleOwner) { data ->
            // 返佣
            headerBinding.vsRebates.visibility = View.VISIBLE
            rebatesBinding?.let { b ->
                if (viewModel.isShowBalance) {
                    // A null amount shows "0.00". When balances are hidden both amounts show the
                    // mask.
                    b.tvTotalEarned.text = stringOrDefault(data.totalEarnedAmt, "0.00")
                    b.tvArrivingSoon.text = stringOrDefault(data.arrivingSoonAmt, "0.00")
                } else {
                    b.tvTotalEarned.text = maskText
                    b.tvArrivingSoon.text = maskText
                }
                b.tvTotalEarnedLabel.text = StringResolver.resString(R.string.total_earned_x, "USD")
                b.tvArrivingSoonLabel.text = StringResolver.resString(R.string.arriving_soon_x, "USD")
            }
        }
        // 卡信息
        viewModel.cardInfoLiveData.observe(viewLifecycleOwner) { data ->
            data?.let { bindCardInfo(it) }
        }
        viewModel.userBindTouchIdLiveData.observe(viewLifecycleOwner) {
            // Decision table for the Triple: a null third with first "200" opens the Touch ID
            // dialog, and a null third with any other first opens the password-exempt prompt. A
            // non-null third opens the prompt only when a key for its userId exists and
            // touchIdBind is true; otherwise it opens the Touch ID dialog.
            if (it.third == null && it.first == "200") {
                // touch id 弹框
                showTouchIdDialog()
            } else if (it.third == null) {
                // 免密弹框
                showPasswordExemptPrompt()
            } else {
                if (KeyStoreUtil.hasKey(valueOrDefault(it.third?.userId)) && it.third?.touchIdBind == true) {
                    // 已绑定touch id，弹免密弹框
                    showPasswordExemptPrompt()
                } else {
                    // 未绑定touch id 弹框
                    showTouchIdDialog()
                }
            }

        }
        // Null emissions are ignored. This is how the real balance appears after
        // onBalanceToggleClicked unmasks and requests it.
        viewModel.cardBalanceLiveData.observe(viewLifecycleOwner) { data ->
            data?.let {
                refreshBalanceViews()
            }
        }
        // Collected on the view lifecycle scope, so collection ends when the view is destroyed.
        // true shows the success dialog and false shows the error dialog, and both close the open
        // enable dialog.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collectLatest { isEnabled ->
                if (isEnabled) {
                    showPasswordExemptSuccess()
                } else {
                    showPasswordExemptError()
                }
            }
        }

        // Decides where POA verification continues. The context guard avoids work when the
        // fragment is detached.
        viewModel.poaSumsubJumpLiveData.observe(viewLifecycleOwner) { needJump ->
            Logger.i(TAG, "判断是否跳转poa sumsub: $needJump")
            val ctx = context ?: return@observe
            if (needJump) {
                // Carries the card level, or an empty string, plus fixed upgrade texts for the KYC
                // exit screen.
                val data = KycExitDataBean(
                    viewModel.cardInfoLiveData.value?.cardLevel ?: "",
                    false,
                    true,
                    getString(R.string.applying_for_upgrade_card),
                    getString(R.string.please_by_submit_address_verification),
                    getString(R.string.enjoy_higher_spending_security_guarantee),
                )
                // Passes TAG as the target tag. handleSumsubResult later only reacts to results
                // whose targetTag equals TAG.
                getCardService()?.navigate(ctx, TAG, "3", data)
            } else {
                // Otherwise the native POA screen opens through resultLauncher, and its result
                // refreshes this page.
                val launch = KycPoaVerificationActivity.createIntent(
                    ctx,
                    cardLevel = viewModel.cardInfoLiveData.value?.cardLevel ?: "",
                    from = "from_page_upgrade_card",
                    cardId = viewModel.cardInfoLiveData.value?.cardId ?: ""
                )
                resultLauncher.launch(launch)
            }
        }
        // Emitted after requestQueryCardUpgradeResult, following a successful Sumsub result, and
        // opens the upgrade result screen.
        viewModel.queryCardUpgradeResultLiveData.observe(viewLifecycleOwner) {
            context?.let { c -> UpgradeCardResultActivity.start(c, it) }
        }

        // Lets the controller react to binding results for as long as the view is alive.
        controller.observeBindingApply(viewLifecycleOwner, getAuthService())

        lifecycleScope.launch {
            // This block runs each time the fragment reaches RESUMED. It checks Touch ID binding
            // only if card info is already loaded.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // 检查 touch id 绑定
                viewModel.cardInfoLiveData.value?.let { checkTouchIdBind(it) }
            }
        }

        // Each time the fragment reaches STARTED, pushes the cached banner list into the banner,
        // if the banner has inflated and data exists.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 刷新 banner
                viewModel.bannerData.value?.let { bannerView?.setDatas(it) }
            }
        }

        // Sumsub state, Sumsub result and generic card events from FlowCache are each routed to
        // one handler, bound to the view lifecycle owner.
        FlowCache.asReadOnlyFlow(SumsubStateEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                handleKycPending(event)
            }
        FlowCache.asReadOnlyFlow(SumsubResultEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                handleSumsubResult(event)
            }
        FlowCache.asReadOnlyFlow(EventMessage::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { event ->
                handleCardEvent(event)
            }
    }

    /**
     * Per-max payment follows the mask flag. Visibility rules run before the entrance stub is made
     * visible, which inflates it on the first card info.
     */
    private fun bindCardInfo(it: CardInfoData) {
        headerBinding.tvPerMAXPayment.text = if (viewModel.isShowBalance) {
            AmountFormatter.format(it.perMaxPayAmt)
        } else {
            maskText
        }
        bindCardVisibility(it)
        headerBinding.vsCardHead.visibility = View.VISIBLE
    }

    /**
     * 处理 KYC 审核中状态
     * PENDING以后隐藏升级提示
     */
    private fun handleKycPending(event: SumsubStateEvent) {
        // Reacts only to type "3" events in the Pending state. It submits the KYC audit and hides
        // the upgrade card.
        if (event.type == "3") {
            if (event.state is SNSSDKState.Pending) {
                viewModel.requestSubmitKycAuditApi()
                headerBinding.vsCardUpgrade.visibility = View.GONE
            }
        }
    }

    /**
     * 绑定升级或提示 View 的显示
     */
    private fun bindCardVisibility(it: CardInfoData) {
        // Prompt or upgrade cards appear only for cardLevel "1". Example: cardLevel "1",
        // poaAuditStatus "0" and no saved upgrade flag make the upgrade stub VISIBLE; "3" with no
        // saved reject flag shows the prompt instead. Any other status or level hides both.
        if (it.cardLevel == "1") {
            when (it.poaAuditStatus) {
                "3" -> {
                    // Persisted dismissal keeps the prompt GONE even when the status still
                    // matches.
                    headerBinding.vsCardPrompt.visibility = if (!SpManager.isCardPromptReject()) View.VISIBLE else View.GONE
                    bindPromptIfNeeded()
                }
                "0" -> {
                    headerBinding.vsCardUpgrade.visibility = if (!SpManager.isCardUpgrade()) View.VISIBLE else View.GONE
                    bindUpgradeIfNeeded()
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
     * 请求 POA 跳转
     */
    private fun requestPoaJump() {
        // The outcome returns through poaSumsubJumpLiveData, which picks either the Sumsub
        // navigation or the native POA screen.
        viewModel.requestPoaSumsubJump()
    }

    /**
     * 处理 Sumsub 结果事件
     */
    private fun handleSumsubResult(event: SumsubResultEvent) {
        // Ignored while isStarted is false, which onManageClicked sets until the next onStart.
        if (isStarted) {
            Logger.i(TAG, "卡首页 onMsgEvent SUMSUB认证结束 status:${event.status}, type:${event.type}, targetTag:${event.targetTag}")
            // Handles only results meant for this fragment: the tag sent at navigation and type
            // "3".
            if (TAG == event.targetTag && event.type == "3") {
                // Success asks for the upgrade result. Any other status offers the KYC flow again
                // and reloads the page.
                if (event.status == "sum_sub_success") {
                    // 跳转结果页
                    viewModel.requestQueryCardUpgradeResult()
                } else {
                    startCardKycFlow()
                    refreshAllData()
                }
            }
        }
    }

    /**
     * 处理卡相关事件
     */
    private fun handleCardEvent(event: EventMessage) {
        // Events with other names are ignored, and failed events do nothing.
        when {
            event.eventName == "CARD_MAIN_CARD_OPEN_PASSWORD_EXEMPT_EVENT" -> {
                if (event.isSuccess) {
                    // Uses the event's srcId, or an empty string when it is null.
                    viewModel.updatePaySettingApi(1, event.data.srcId.orEmpty(), "", "1")
                }
            }
            event.eventName == "CARD_MAIN_SENSITIVE_EVENT" -> {
                // 敏感信息返回
                if (event.isSuccess) {
                    viewModel.getCardAppQuerySensitiveInfoApi(event.data.srcId.orEmpty())
                }
            }
        }
    }

    /**
     * Click handlers are set once the view is ready. Each handler delegates to a named method so
     * the actions can be traced.
     */
    override fun onViewReady() {
        super.onViewReady()
        headerBinding.tvSpendingPower.setDebouncedClickListener {
            onBalanceToggleClicked(it)
        }
        headerBinding.tvAvailableBalanceTitle.setDebouncedClickListener {
            showAvailableBalanceInfo(it)
        }
        headerBinding.tvDeposit.setDebouncedClickListener {
            onDepositClicked(it)
        }
        headerBinding.tvPerMAXPaymentTitle.setDebouncedClickListener {
            showPerMaxInfo(it)
        }
        headerBinding.ViewPayingWith.setDebouncedClickListener {
            onPayingWithClicked(it)
        }
        headerBinding.tvCardManage.setDebouncedClickListener {
            onManageClicked(it)
        }
        headerBinding.tvCardViewTransaction.setDebouncedClickListener {
            onTransactionClicked(it)
        }
        // The trailing icon and the whole title open the same purchase history.
        headerBinding.auTitleRecentTransactions.setTrailingIconClickListener {  view ->
            onViewMoreClicked(view)
        }
        headerBinding.auTitleRecentTransactions.setDebouncedClickListener {
            onViewMoreClicked(it)
        }
        transactionAdapter.setOnItemClickListener { _, _, pos ->
            onTransactionItemClicked(pos)
        }
        binding.mRefreshLayout.setOnRefreshListener {
            onRefreshRequested()
        }
    }

    /**
     * 切换余额显示/隐藏
     */
    private fun onBalanceToggleClicked(it: View) {
        // Hiding masks the values at once. Showing turns the flag on and fetches a fresh balance,
        // and the amounts are redrawn when cardBalanceLiveData emits.
        if (viewModel.isShowBalance) {
            headerBinding.tvSpendingPower.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                CommonR.drawable.draw_bitmap2_password_hide_no_mirrored_c731e1e1e_c61ffffff,
                0
            )
            viewModel.isShowBalance = false
            refreshBalanceViews()

        } else {
            headerBinding.tvSpendingPower.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                CommonR.drawable.draw_bitmap2_password_show_c731e1e1e_c61ffffff,
                0
            )
            viewModel.isShowBalance = true
            viewModel.getCardPaymentAccountAppTotalAvailableBalanceApi()
        }
    }

    /**
     * 刷新余额显示视图
     * 
     * 根据 isShowBalance 状态显示真实余额或隐藏数据
     */
    private fun refreshBalanceViews() {
        // Redraws available balance, per-max payment and, once inflated, the rebate amounts from
        // the current LiveData values. Null values fall back through valueOrDefault or "0.00".
        if (viewModel.isShowBalance) {
            headerBinding.tvAvailableBalance.text = AmountFormatter.format(valueOrDefault(viewModel.cardBalanceLiveData.value?.totalUSDTAvailableBalance))
            headerBinding.tvPerMAXPayment.text = AmountFormatter.format(valueOrDefault(viewModel.cardInfoLiveData.value?.perMaxPayAmt))
            rebatesBinding?.let {
                it.tvTotalEarned.text = stringOrDefault(viewModel.cardRebateTotalLiveData.value?.totalEarnedAmt, "0.00")
                it.tvArrivingSoon.text = stringOrDefault(viewModel.cardRebateTotalLiveData.value?.arrivingSoonAmt, "0.00")
            }
        } else {
            headerBinding.tvAvailableBalance.text = maskText
            headerBinding.tvPerMAXPayment.text = maskText
            rebatesBinding?.let {
                it.tvTotalEarned.text = maskText
                it.tvArrivingSoon.text = maskText
            }
        }
    }

    /**
     * 打开交易历史
     * 
     * 以第一笔交易的时间戳为参数
     */
    private fun openPurchaseHistory() {
        // Uses the first transaction's timestamp as the page parameter. An empty list sends an
        // empty string.
        val data = transactionAdapter.data.getOrNull(0)
        val createTime = data?.createTimeStamp ?: ""
        HtmlUrlHelper.openPage(context, AccountAction.CARD_PURCHASE_HISTORY,
            HtmlUrlHelper.paymentTimeParams(createTime.toString()))
    }

    /**
     * 显示可用余额说明
     */
    private fun showAvailableBalanceInfo(it: View) {
        // Shows static text only. No tracking event is sent here, unlike the per-max info dialog.
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.available_balance))
            .setContent(getString(R.string.the_sum_of_and_due_the_approximate_amount_digital))
            .create()
            .showDialog()

    }

    /** 充值 */
    private fun onDepositClicked(it: View) {
        HtmlUrlHelper.openPage(context, AccountAction.DEPOSIT_INDEX)
        trackCardMainButton("Deposit")
    }

    /**
     * 显示最大支付金额说明
     */
    private fun showPerMaxInfo(it: View) {
        BottomContentDialog.Builder(requireActivity())
            .setTitleText(getString(R.string.per_max_payment))
            .setContent(getString(BrandR.string.the_available_balance_currently_vantage_each_and_at_you_hold))
            .create()
            .showDialog()
        trackCardMainButton("PerMaxPayment")
    }

    private fun onPayingWithClicked(it: View) {
        HtmlUrlHelper.openPage(context, AccountAction.CARD_PAYING_WITH)
        trackCardMainButton("Paying With")
    }

    /** 卡管理 */
    private fun onManageClicked(it: View) {
        // Stops handleSumsubResult from acting until onStart sets the flag back to true.
        isStarted = false
        val cardData = viewModel.cardInfoLiveData.value
        // cardId is added only when card info exists. Otherwise an empty bundle goes to the
        // Flutter route.
        val bundle = Bundle().apply {
            cardData?.let { putString("cardId", it.cardId) }
        }
        RouterLauncher.jumpFlutter("/flutter/wallet/cardManage", bundle)
        trackCardMainButton("Manage")
    }

    private fun onTransactionClicked(it: View) {
        openPurchaseHistory()
        trackCardMainButton("Transaction")
    }

    /** 查看更多 Recent Transactions */
    private fun onViewMoreClicked(it: View) {
        openPurchaseHistory()
        trackCardMainButton("View More")
    }

    private fun onTransactionItemClicked(pos: Int) {
        // 跳转交易详情
        val data = transactionAdapter.data.getOrNull(pos)
        // An out-of-range position gives null data, so both parameters fall back to empty strings.
        val tradeOrderNo = data?.tradeOrderNo ?: ""
        // Typed Any so the empty-string fallback and a non-null paymentType of another type can
        // share one variable before toString.
        val paymentType: Any = data?.paymentType ?: ""
        HtmlUrlHelper.openPage(context, AccountAction.CARD_PURCHASE_HISTORY_DETAIL,
            HtmlUrlHelper.paymentParams(tradeOrderNo, paymentType.toString()))
        trackCardMainButton("Transaction Details")
    }

    /**
     * Pull-to-refresh uses refreshData. The isRefreshing observer ends the animation.
     */
    private fun onRefreshRequested() {
        viewModel.refreshData()
    }

    /** 页面是否处于 started 状态，用于处理 Sumsub 认证结果 */
    var isStarted = false

    /**
     * Set on every start. Only onManageClicked clears it.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    /**
     * Writes argument values into the current card info object in place. Nothing happens when no
     * card info is held, and since the LiveData value is changed without posting, observers are
     * not notified.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        arguments?.let { bundle ->
            viewModel.cardInfoLiveData.value?.cardId = bundle.getString("cardId").orEmpty()
            viewModel.cardInfoLiveData.value?.cardNo = bundle.getString("cardNo").orEmpty()
            viewModel.cardInfoLiveData.value?.cardLevel = bundle.getString("cardLevel").orEmpty()
            viewModel.cardInfoLiveData.value?.cardApplyStatus = bundle.getString("cardApplyStatus").orEmpty()
        }
    }

    /**
     * 打开支付协议 webview
     */
    private fun openPaymentProtocol(activity: FragmentActivity) {

        HtmlUrlHelper.openPage(activity, AccountAction.CARD_PAYMENT_PROTOCOL)
    }

    /**
     * 打开返佣页
     */
    private fun openRewards() {
        HtmlUrlHelper.openPage(context, AccountAction.CARD_REWARDS)
    }

    /**
     * 刷新卡首页数据
     */
    private fun refreshAllData() {
        // Four independent requests: card home, rebate total, transactions and banner. Each result
        // reaches the screen through its own observer.
        viewModel.getCardHomeApi()
        viewModel.getCardRebateTotal()
        viewModel.getCardTranscationItemApi()
        viewModel.getBanner()
    }

    /**
     * 显示 Touch ID 弹框
     * 已弹过时改为显示免密开通弹窗
     */
    private fun showTouchIdDialog() {
        // 只弹一次
        if (SpManager.getAccountScopedFlag("card_main_touch_id_dialog", false)) {
            // Once the account-scoped flag is set, every later call falls through to the
            // password-exempt prompt.
            showPasswordExemptPrompt()
            return
        }
        val act = activity ?: return
        // The flag is saved before the dialog shows, so the Touch ID dialog is offered once per
        // account even if the user never answers it.
        SpManager.saveAccountScopedFlag("card_main_touch_id_dialog", true)
        // setDismissOnClick(false) keeps the dialog open when the toast path below returns early.
        touchIdDialog = BottomActionWithIconDialog.Builder(act)
            .setIconRes(CommonR.drawable.draw_bitmap_img_source_card_finger_ca61e1e1e_c61ffffff)
            .setTitleText(getString(R.string.enable_touch_id))
            .setContentText(getString(R.string.touch_id_makes_the_payment))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.turn_on_touch_id))
            .setLinkText(getString(R.string.old_maybe_later))
            .setIconSize(60, 60)
            .setDismissOnClick(false)
            .setStartListener {
                // 显示免密开通弹框
                showPasswordExemptPrompt()
            }
            .setSingleButtonListener {
                // 去开通
                val status = BiometricUtil.getBiometricAvailable(act)
                // Without an enrolled fingerprint the user is only told to set one up in system
                // settings. No binding is attempted.
                if (status != BiometricStatus.HAS_FINGER) {
                    ToastHelper.show(getString(R.string.please_set_touch_system_setting))
                    return@setSingleButtonListener
                }
                // The controller reports back through settingViewModel and may then call
                // requestUserBindInfoApi or showPasswordExemptPrompt.
                controller.requestBindingApply()

            }.setRightTopBinder(createIconBinder())
            .build()
        // The dialog is kept in a field after it is built and shown.
        touchIdDialog?.showDialog()
    }

    /**
     * Touch ID 弹窗
     */
    private var touchIdDialog: BottomActionWithIconDialog? = null
    /**
     * 显示免密开通弹窗
     */
    private fun showPasswordExemptPrompt() {
        // Shown only when card info says so. Null card info counts as false.
        if (viewModel.cardInfoLiveData.value?.popUpFrictionlessWindow == true) {
            val act = activity ?: return
            // 免密开通
            enableDialog = BottomEnableDialog.BottomEnableDialogBuilder(act)
                .setTitle(getString(R.string.password_exempt_pay))
                .setContent(getString(R.string.turn_on_password_payment_certain_conditions))
                .setContentBoldText(getString(R.string.password_exempt_pay))
                .setAgreeText(getString(R.string.i_read_and_x_exempt_pay, getString(R.string.terms_and_conditions)))
                .setAgreeBoldText(getString(R.string.terms_and_conditions))
                .setEndText(getString(R.string.old_enable))
                .setOnEndListener { _, _ -> // 点击开通
                    viewModel.requestUserBindInfoApi()
                }
                .setLink(getString(R.string.old_maybe_later))
                .setLinkText(getString(R.string.go_to_v_find_it_anytime))
                .setOnLinkListener {
                    // "Maybe later" only closes the dialog, and nothing is saved.
                    enableDialog?.dismissDialog()
                }
                .setOnAgreementHighlightListener {
                    // 打开协议
                    openPaymentProtocol(act)
                }.build() as? BottomEnableDialog
            // The build result is cast safely, so a builder returning another type leaves
            // enableDialog null and nothing shows.
            enableDialog?.showDialog()
        }
    }

    /**
     * 免密开通弹窗
     */
    private var enableDialog: BottomEnableDialog? = null

    override fun onResume() {
        super.onResume()
        // Skips the first resume after a view is created, because initData has just loaded. Later
        // resumes reload through refreshData.
        if (isFirstResume) {
            isFirstResume = false
        } else {
            viewModel.refreshData()
        }
    }

    private var isFirstResume = true

    override fun onDestroyView() {
        windowHelper?.closeDialog()
        windowHelper = null
        super.onDestroyView()
        // Reset so a recreated view again skips its first onResume refresh.
        isFirstResume = true
    }

    /**
     * 开通免密失败
     */
    fun showPasswordExemptError() {
        val act = activity ?: return
        // Closes the enable dialog before the error dialog shows, so the two do not stack.
        enableDialog?.dismissDialog()
        BottomActionWithIconDialog.Builder(act)
            .setStatus(DialogStatus.DIALOG_STATUS_ERROR)
            .setTitleText(getString(R.string.password_exempt_failed))
            .setContentText(getString(R.string.you_cant_enable_please_try_later))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.confirm))
            .setStartListener {
            }
            .setSingleButtonListener {
            }
            .build()
            .showDialog()
    }

    /**
     * 开通免密成功
     */
    private fun showPasswordExemptSuccess() {
        // Same order as the error path: close the enable dialog, then show the success dialog.
        val act = activity ?: return
        enableDialog?.dismissDialog()
        BottomActionWithIconDialog.Builder(act)
            .setStatus(DialogStatus.DIALOG_STATUS_SUCCESS)
            .setTitleText(getString(R.string.password_exempt_pay_is_enabled))
            .setContentText(getString(R.string.you_can_go_find_it_anytime))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.confirm))
            .setStartListener {
            }
            .setSingleButtonListener {
            }
            .build()
            .showDialog()
    }

    /**
     * Touch ID 弹框：设置右上角 icon Binder
     */
    private fun createIconBinder(): (DialogBottomActionIconBinding) -> Unit =
        { binding ->
            binding.root.background = null
            binding.ivIcon.background = null
        }

    companion object {
        private const val TAG = "CardMainFragment"

        /**
         * Replaces every amount while balances are hidden.
         */
        private const val maskText = "****"

        /**
         * The four values are kept as arguments and copied into the current card info by
         * onRestoreState. Null values are read back as empty strings.
         */
        fun newInstance(cardId: String?, cardNo: String?, cardLevel: String?, cardApplyStatus: String?): CardMainFragment {
            val args = Bundle().apply {
                putString("cardId", cardId)
                putString("cardNo", cardNo)
                putString("cardLevel", cardLevel)
                putString("cardApplyStatus", cardApplyStatus)
            }
            return CardMainFragment().apply {
                arguments = args
            }
        }
    }

    /** 底部区域 */
    private fun inflateFooter(): LayoutCardRecentTransactionsFooterBinding =
        LayoutCardRecentTransactionsFooterBinding.inflate(layoutInflater)

    /** 交易列表 Adapter 初始化 */
    private fun createTransactionAdapter(): CardOperateAdapter {
        // Context is read once because the empty view needs one. With no context the adapter has
        // no empty view.
        val context = context
        val adapter = CardOperateAdapter()
        // Forces headerBinding to inflate, so all header bindings become reachable through the
        // adapter.
        adapter.addHeaderView(headerBinding.root)
        // The footer label is formatted with "5".
        footerBinding.root.text = getString(R.string.data_of_last_x_records, "5")
        adapter.addFooterView(footerBinding.root)
        // The empty view is used in place of the list when there is no data.
        adapter.setUseEmpty(true)
        context?.let {
            adapter.setEmptyView(
                NoDataView(it).apply {
                    setHintMessage(getString(R.string.no_history))
                    // 60dp of top and bottom padding, converted to pixels.
                    setPadding(0, DensityUtils.dp2px(60), 0, DensityUtils.dp2px(60))
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }
        return adapter
    }

    /**
     * 检查 touchID 绑定
     */
    private fun checkTouchIdBind(it: CardInfoData) {
        val act = activity ?: return
        // When the apply-success dialog applies, its callback requests Touch ID bind info later.
        // Otherwise the request runs at once with false.
        val isShowSuccessDialog = CardApplySuccessHelper.showDialogIfApplicable(
            act,
            it,
            { requestTouchIdBind() }
        )
        Logger.v(TAG, "isShowSuccessDialog=$isShowSuccessDialog")
        if (!isShowSuccessDialog) {
            viewModel.requestTouchIdBindInfoApi(false)
        }
    }

    /**
     * 请求 Touch ID 绑定信息
     */
    private fun requestTouchIdBind() {
        // Calls requestTouchIdBindInfoApi with its default argument, unlike the direct call with
        // false in checkTouchIdBind.
        viewModel.requestTouchIdBindInfoApi()
    }

    /**
     * 轮播图点击跳转
     */
    private fun onBannerClicked(
        item: Any?,
        position: Int
    ) {
        // A missing AccountLinkDialogs service skips the jump, but the click is still tracked.
        val accountLinkDialogs = ServiceLocator.get(AccountLinkDialogs::class.java)
        // The jump model is looked up by position in bannerData, not taken from item. An
        // out-of-range position or missing list passes null.
        accountLinkDialogs?.handleAppJump(
            requireActivity(),
            viewModel.bannerData.value?.get(position)?.appJumpDefModel
        )
        trackCardMainButton("Banner")
    }

    /**
     * 上报按钮点击埋点
     */
    private fun trackCardMainButton(buttonName: String) {
        // The card_type field maps the card level through cardLevelName. With no card info,
        // valueOrDefault supplies the level passed in.
        CardDataTrackUtil.trackEvent("CardMainPageButton_Click",
            Pair("button_name", buttonName),
            Pair("card_type", CardDataTrackUtil.cardLevelName(valueOrDefault(viewModel.cardInfoLiveData.value?.cardLevel)))
        )
    }
}
