/*
 * Runs the trade home screen. It inflates its sections on demand from view stubs, connects several
 * view models to them, and acts as the HomepageHost that the header, delegate and controllers call
 * back into. HomepageViewModel supplies main page data, refresh results and MT4 or go-live
 * results. HomepagePreloadViewModel supplies account-opening state, and HomepageLoopViewModel
 * supplies repeating asset updates. Observers route all of this into the header, banner, king-kong
 * group, copy-trading child fragment and hot watchlist. onResume and onPause start or stop
 * banners, video and the asset loop, and the loop runs only while logged in with an Asset header.
 */
package com.quavalor.vau.trade.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.data.EnumLoginStatus
import com.quavalor.vau.business.funds.GlobalCurrencyViewModel
import com.quavalor.vau.business.trade.bean.HomepageResponseBean
import com.quavalor.vau.business.trade.bean.StrategyMostCopied
import com.quavalor.vau.common.R
import com.quavalor.vau.common.home.MainViewModel
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.copytrading.api.provider.CopyDiscoverTrader
import com.quavalor.vau.copytrading.api.provider.CopyDiscoverTraderPoint
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.FragmentHomeBinding
import com.quavalor.vau.trade.viewmodel.HomepageLoopViewModel
import com.quavalor.vau.trade.viewmodel.HomepagePreloadViewModel
import com.quavalor.vau.trade.viewmodel.HomepageViewModel
import com.quavalor.vau.trade.viewmodel.KycGuideStatusViewModel
import com.quavalor.vau.trade.viewmodel.QuestionnaireGuideStatusViewModel
import com.quavalor.vau.trade.viewmodel.TradeWatchListViewModel
import com.quavalor.vau.trade.widget.BannerGroupView
import com.quavalor.vau.trade.widget.HomeHeaderView
import com.quavalor.vau.trade.widget.HomeSectionTitleView
import com.quavalor.vau.trade.widget.KingKongGroupView
import com.quavalor.vau.trade.widget.StateNestedScrollView
import kotlinx.coroutines.delay
import unnamed.AccountChangedEvent
import unnamed.AccountOpeningInfo
import unnamed.AppEventBus
import unnamed.AppEventObserver
import unnamed.AssetOverview
import unnamed.AvatarChangedEvent
import unnamed.CategoryLogger
import unnamed.ClickThrottle
import unnamed.ComponentRegistry
import unnamed.CopyDiscoverTopTradersFragmentProvider
import unnamed.CopyTopTradersContract
import unnamed.CopyTradingScene
import unnamed.CoroutineLauncher
import unnamed.DensityUtil
import unnamed.EventFlowObserver
import unnamed.FoldStateMonitor
import unnamed.HomeDelegate
import unnamed.HomeDemoTradingSuccessEvent
import unnamed.HomeEquityState
import unnamed.HomeEventController
import unnamed.HomeHead
import unnamed.HomeHeadState
import unnamed.HomeHeaderController
import unnamed.HomeRefreshEvent
import unnamed.HomeSectionComponent
import unnamed.HomeWatchCategory
import unnamed.HomepageHost
import unnamed.HomepagePreloader
import unnamed.HotWatchlistController
import unnamed.InitialViewState
import unnamed.JumpEvent
import unnamed.KycGuideController
import unnamed.KycGuideRefreshEvent
import unnamed.LifecycleScopeProvider
import unnamed.LiveDataHelper
import unnamed.LogCategory
import unnamed.LogUtil
import unnamed.LoginSuccessSourcePathEvent
import unnamed.PointRemindHideEvent
import unnamed.PointRemindShowEvent
import unnamed.ProviderToPublicEvent
import unnamed.QuestionnaireGuideController
import unnamed.RefreshAccountManagerEvent
import unnamed.RefreshEvent
import unnamed.RefreshHeaderView
import unnamed.RefreshMultiListener
import unnamed.RefreshOpenAccountGuideEvent
import unnamed.ResourceState
import unnamed.ResourceStateUtil
import unnamed.ReviewUtil
import unnamed.ServiceLocator
import unnamed.StringResolver
import unnamed.SwitchAccountEvent
import unnamed.TraceUtil
import unnamed.UploadPhotoSucceedEvent
import unnamed.UserChangedEvent
import unnamed.UserSession

class HomepageFragment : BaseMvvmFragment<FragmentHomeBinding, HomepageViewModel>(), HomepageHost {

    /**
     * Shared with the host activity and its other fragments, so home tip guide state comes from
     * outside this screen.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    private val globalCurrencyViewModel: GlobalCurrencyViewModel by activityViewModels()
    val homepageLoopViewModel: HomepageLoopViewModel by viewModels()
    val questionnaireGuideViewModel: QuestionnaireGuideStatusViewModel by viewModels()
    val kycGuideViewModel: KycGuideStatusViewModel by viewModels()
    /**
     * Comes from HomepagePreloader rather than from a fragment or activity scope, so
     * account-opening requests may already be in flight before this fragment exists.
     */
    val preloadViewModel: HomepagePreloadViewModel by lazy { HomepagePreloader.getViewModel() }
    val watchListViewModel: TradeWatchListViewModel by activityViewModels()

    /**
     * requireNotNull throws if headerView is still null on first access, so this must first be
     * read only after ensureHeaderView has inflated the header. The lazy value then keeps the stub
     * it was first given.
     */
    val questionnaireGuideController: QuestionnaireGuideController by lazy {
        QuestionnaireGuideController(
            requireActivity(),
            questionnaireGuideViewModel,
            requireNotNull(headerView).questionnaireGuideViewStub
        )
    }
    /**
     * Header KYC actions are forwarded by their Int code to homepageDelegate without being read
     * here. Like the questionnaire controller, it needs headerView set on first access.
     */
    val kycGuideController: KycGuideController by lazy {
        KycGuideController(kycGuideViewModel, requireNotNull(headerView).kycGuideViewStub) { action: Int ->
            homepageDelegate.onKycGuideAction(action)
        }
    }
    private val homeSectionComponent: HomeSectionComponent by lazy { HomeSectionComponent(this) }
    /**
     * viewLifecycleOwner throws when the fragment has no view, so this must first be touched after
     * the view exists, as initView does.
     */
    private val componentRegistry: ComponentRegistry by lazy { ComponentRegistry(viewLifecycleOwner) }
    val headerController: HomeHeaderController by lazy { HomeHeaderController(this) }
    val homepageDelegate: HomeDelegate by lazy { HomeDelegate(this) }
    val hotWatchlistController: HotWatchlistController by lazy { HotWatchlistController(this) }
    val eventController: HomeEventController by lazy { HomeEventController(this, viewModel) }

    /**
     * These section views are set only by the ensure methods and are nulled in onDestroyView, so
     * they are null before their stub is inflated and after the view is gone.
     */
    var headerView: HomeHeaderView? = null
    var kingKongView: KingKongGroupView? = null
    var bannerView: BannerGroupView? = null
    var copyTradingView: View? = null
    var copyTradingFragment: CopyTopTradersContract? = null
    var hotWatchlistContainer: FrameLayout? = null
    var hotWatchlistTitle: HomeSectionTitleView? = null
    /**
     * True only when the header reported HomeHead.Type.Asset after the last account-opening
     * update. It gates the KYC guide.
     */
    var isHeadTypeNormal = false
    /**
     * Set by onHeadTypeChanged. It decides whether the asset loop runs and whether refresh start
     * and finish are passed to the loop view model.
     */
    var isHomeActive = false
    /**
     * Last fold state from FoldStateMonitor, reapplied on configuration changes. Null is treated
     * as unfolded.
     */
    var foldState: Boolean? = false
    /**
     * Consumed by resumeAccountOpening. onDestroyView does not reset it, so only the first resume
     * of each fragment instance skips the request.
     */
    var isFirstResume = true

    companion object {

        /**
         * Stored at class level, so a single value is shared by every instance of this fragment.
         */
        private var sessionStartTime = 0L

        fun setSessionStartTime(time: Long) { sessionStartTime = time }

    }


    /**
     * Builds the view in a fixed order: scroll listener, copy-trading stub, observers, insets,
     * start-up trace, component registration, then delegate and header initialisation. The
     * skeleton is shown last and stays up until the main data state hides it in
     * onBffMainDataChanged.
     */
    override fun initView() {
        setupScrollListener()
        ensureCopyTradingView()
        observeAll()
        Insetter.j.a().c { v, insets, initialState ->
            applyInsets(v, insets, initialState)
        }.a(binding.root)
        PerfTraceUtil.traceStart(
            binding.root,
            requireActivity().intent,
            PerfTraceUtil.StartTrace.Perf_v6_Start_MainFirst_TradeFirst,
            PerfTraceUtil.StartTrace.Perf_v6_Start_AppCreate_TradeFirst
        )
        // Registration order follows these lines. Registration also forces each lazy controller to
        // be created here, so the header must already be inflated for the questionnaire and KYC
        // controllers.
        componentRegistry.add(questionnaireGuideController)
        componentRegistry.add(homeSectionComponent)
        componentRegistry.add(headerController)
        componentRegistry.add(homepageDelegate)
        componentRegistry.add(eventController)
        componentRegistry.add(kycGuideController)
        // Only pull-to-refresh is used; load-more at the bottom stays disabled.
        binding.mRefreshLayout.setEnableLoadMore(false)
        homepageDelegate.onViewInit()
        headerController.init()
        binding.bffSkeleton.showSkeleton()
    }

    override fun initData() {
        // The ENSURE request covers the first entry. resumeAccountOpening skips its first call so
        // it does not send a second request right after this one.
        preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.ENSURE)
        viewModel.loadData()
        // Runs after loadData so the watchlist shows the view model's default category at once,
        // before any watchlist result arrives.
        observeWatchList()
        ReviewUtil.onHomeShown()
    }

    private fun setupScrollListener() {
        binding.recyclerView.addScrollChangeListener(object : StateNestedScrollView.OnScrollListener {
            override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Positive when scrolling down and negative when scrolling up. For example,
                // scrollY 300 and oldScrollY 280 give dy 20, which the title bar and header
                // controller both receive as 20f.
                val dy = scrollY - oldScrollY
                LogUtil.debug("HomepageScroll", "dy=$dy scrollY=$scrollY oldScrollY=$oldScrollY")
                binding.titleBar.onScrollChanged(dy.toFloat())
                headerController.onScroll(dy.toFloat())
            }
            override fun onScrollStateChanged(state: StateNestedScrollView.ScrollState) { handleScrollStateChanged(state) }
            override fun onTouchEvent(ev: MotionEvent) {}
        })
    }
    /**
     * Banner auto-play runs only while scrolling is idle. Dragging or flinging pauses it until the
     * view settles again.
     */
    private fun handleScrollStateChanged(state: StateNestedScrollView.ScrollState) {
        when (state) {
            StateNestedScrollView.ScrollState.IDLE -> bannerView?.start()
            StateNestedScrollView.ScrollState.DRAG -> bannerView?.stop()
            StateNestedScrollView.ScrollState.SCROLLING -> bannerView?.stop()
        }
    }

    /**
     * Pushes the system bar sizes into the header, title bar and header controller. It then pads
     * the content bottom so the last section clears the bottom navigation.
     */
    private fun applyInsets(view: View, insets: WindowInsetsCompat, initialState: InitialViewState) {
        val contentLayout = binding.contentLayout
        val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // All terms are pixels. For example, with a nav height of 56, spacing of 8, extra space of
        // 16 and a bottom inset of 24, the bottom padding becomes 104 px.
        val finalBottom = getBottomNavHeight() + getBottomNavSpacing() + getBottomExtraSpace() + bottomInset
        headerView?.setStatusBarHeight(statusBarHeight)
        binding.titleBar.setStatusBarHeight(statusBarHeight)
        headerController.setStatusBarHeight(statusBarHeight)
        // The refresh header start is given in dp. It is the status bar plus title bar height
        // converted from pixels, so the pull header begins below the fixed title bar.
        binding.mRefreshLayout.setHeaderInsetStart(DensityUtil.px2dp(statusBarHeight + getTitleBarHeight()))
        // Left, top and right padding are kept from the layout; only the bottom is replaced.
        contentLayout.setPadding(
            contentLayout.paddingLeft,
            contentLayout.paddingTop,
            contentLayout.paddingRight,
            finalBottom
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both guide controllers observe the view lifecycle, not the fragment lifecycle, so their
        // callbacks follow view creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(questionnaireGuideController)
        viewLifecycleOwner.lifecycle.addObserver(kycGuideController)
    }

    /**
     * Stops pending preload work, the watchlist controller and header video while the views still
     * exist. After the base teardown it drops observers, registered components and every section
     * reference, so the ensure methods inflate fresh views from the next binding.
     */
    override fun onDestroyView() {
        preloadViewModel.cancelResumeRequest()
        hotWatchlistController.release()
        headerView?.destroyVideo()
        super.onDestroyView()
        viewLifecycleOwner.lifecycle.removeObserver(questionnaireGuideController)
        viewLifecycleOwner.lifecycle.removeObserver(kycGuideController)
        componentRegistry.clear()
        headerView = null
        kingKongView = null
        bannerView = null
        copyTradingView = null
        copyTradingFragment = null
        hotWatchlistContainer = null
        hotWatchlistTitle = null
    }

    /**
     * A hidden fragment, for example behind another tab, stays paused even when the activity
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        if (isHidden) return
        updateVisibility(false)
    }

    override fun onPause() {
        super.onPause()
        updateVisibility(true)
    }

    /**
     * The delay runs in a scope tied to the view lifecycle owner, so it must be called only while
     * a view exists.
     */
    override fun runDelayed(action: () -> Unit, delayMillis: Long) {
        CoroutineLauncher.launch(LifecycleScopeProvider.of(viewLifecycleOwner)) {
            delay(delayMillis)
            action()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The guard skips the update when the fragment is detached or has no view or context,
        // since the header may not exist then.
        if (!isAdded || view == null || context == null) return
        headerView?.onFoldChanged(foldState ?: false)
    }

    /**
     * The flag means hidden when true. The guard makes calls made without a view or context do
     * nothing.
     */
    private fun updateVisibility(hidden: Boolean) {
        if (!isAdded || view == null || context == null) return
        headerView?.onVisibleChanged(hidden)
        headerController.onVisibilityChanged(hidden)
        val isLogin = UserSession.isLogin()
        if (hidden) {
            bannerView?.stop()
            headerView?.pauseVideo()
            homepageLoopViewModel.stopLoop()
            // Only logged-in users have a resume request to cancel; logged-out users never send
            // one from resumeAccountOpening.
            if (isLogin) preloadViewModel.cancelResumeRequest()
        } else {
            bannerView?.start()
            headerView?.resumeVideo()
            binding.titleBar.startAvatarGifAnimation()
            eventController.onVisible()
            if (isLogin) resumeAccountOpening()
            // The loop runs only when logged in and the header is in its Asset type. In every
            // other case it is stopped, so a logged-out return never leaves it running.
            if (isLogin && isHomeActive) homepageLoopViewModel.startLoop() else homepageLoopViewModel.stopLoop()
            // The page view label depends only on login state at the moment the page becomes
            // visible.
            homepageDelegate.reportPageView(if (isLogin) "login" else "no-login")
        }
    }

    // The first resume after creation does not trigger a request.
    fun resumeAccountOpening() {
        // The first call only clears the flag. Every later visible resume sends a RESUME request.
        if (isFirstResume) { isFirstResume = false; return }
        preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.RESUME)
    }

    override fun getHostBinding(): FragmentHomeBinding = binding
    override fun getHostViewModel(): HomepageViewModel = viewModel
    override fun enableLazyLoad(): Boolean = true
    /**
     * A null eye value counts as closed.
     */
    override fun isEyeOpen(): Boolean = globalCurrencyViewModel.eyeLiveData.value == true
    override fun getFiatCurrency(): String = globalCurrencyViewModel.fiatCurrency.value.toString()
    override fun getTopVideoHeight(): Int = resources.getDimension(TradeR.dimen.homepage_top_video_height).toInt()
    override fun getMyAssetOverview(): AssetOverview? = homepageLoopViewModel.myAssetOverview
    /**
     * Called when the header switches type. When logged in, the header is first refreshed with the
     * current currency and asset overview. Entering Asset starts the loop and any other type stops
     * it, with isHomeActive recording the choice.
     */
    override fun onHeadTypeChanged(type: HomeHead.Type) {
        headerController.onHeadTypeUpdated()
        if (UserSession.isLogin()) {
            headerView?.let { view ->
                view.setFiatCurrency(getFiatCurrency())
                view.setEquityAnimate(true)
                view.refreshUserAsset(getMyAssetOverview())
            }
        }
        if (type == HomeHead.Type.Asset) {
            isHomeActive = true
            homepageLoopViewModel.startLoop()
        } else {
            isHomeActive = false
            homepageLoopViewModel.stopLoop()
        }
    }

    override fun switchEyeState() { globalCurrencyViewModel.switchEyeState() }
    override fun showSwitchCurrencyDialog() { globalCurrencyViewModel.showSwitchCurrencyDialog(requireActivity(), "Homepage") }
    /**
     * Virtual accounts query their virtual account and log a "Go live" click. Every other account
     * asks for MT4 state with the DEFAULT skip state, whose result arrives through mt4ResultState.
     */
    override fun onGoLiveClick() {
        if (SpManager.isVirtualAccount()) {
            viewModel.queryVirtualAccount()
            homepageDelegate.reportClick("Go live")
        } else {
            viewModel.queryMT4AccountState(EnumLinkSkipState.DEFAULT)
        }
    }

    /**
     * Subscribes to app-wide bus events. Switch, account change and user change all run the same
     * full reset in refreshAccountOpeningOnResume. The remaining flows are collected from the
     * CREATED state with the fragment as owner.
     */
    override fun initEvent() {
        AppEventObserver.observeEvents(
            this,
            arrayOf(SwitchAccountEvent::class, AccountChangedEvent::class, UserChangedEvent::class)
        ) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 SwitchAccount")
            refreshAccountOpeningOnResume()
        }
        // CREATED keeps these collectors active while the fragment is created, not only while it
        // is visible. Red dot and guide changes therefore apply even while another tab is in
        // front.
        val state = Lifecycle.State.CREATED
        EventFlowObserver.launchCollect(AppEventBus.flowOf(PointRemindShowEvent::class), this, state, null) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 PointRemindShow")
            binding.titleBar.showRedDot()
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(PointRemindHideEvent::class), this, state, null) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 PointRemindHide")
            binding.titleBar.hideRedDot()
        }
        // RefreshOpenAccountGuide, RefreshAccountManager and UploadPhotoSucceed all lead to the
        // same OPENING_FLOW_CHANGED account-opening request.
        EventFlowObserver.launchCollect(AppEventBus.flowOf(RefreshOpenAccountGuideEvent::class), this, state, null) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 RefreshOpenAccountGuide")
            preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.OPENING_FLOW_CHANGED)
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(RefreshAccountManagerEvent::class), this, state, null) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 RefreshAccountManager")
            preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.OPENING_FLOW_CHANGED)
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(UploadPhotoSucceedEvent::class), this, state, null) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 UploadPhotoSucceed")
            preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.OPENING_FLOW_CHANGED)
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(ProviderToPublicEvent::class), this, state, null) {
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 ProviderToPublic")
            viewModel.refreshBffMainData()
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(LoginSuccessSourcePathEvent::class), this, state, null) { event ->
            LogUtil.info("HomepageFragment", "${javaClass.simpleName} AppEventBus: 接收到 LoginSuccessSourcePath")
            // The event is re-posted as HomeDemoTradingSuccessEvent only for this exact source
            // path. Any other path is logged and dropped.
            if (event.sourcePath == "home_demo_trading_success") {
                AppEventBus.post(HomeDemoTradingSuccessEvent)
            }
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(AvatarChangedEvent::class), this, state, null) {
            binding.titleBar.refreshAvatar()
        }
        EventFlowObserver.launchCollect(AppEventBus.flowOf(KycGuideRefreshEvent::class), this, state, null) {
            LogUtil.info("SurveySatisfactionPerf", "${javaClass.simpleName} AppEventBus: 接收到 KycGuideRefresh")
            checkKycGuide()
        }
    }
    override fun onCurrencyEntryClick() { homepageDelegate.openCurrencyEntry(getFiatCurrency()) }
    /**
     * The period is passed through unchanged, together with the current fiat currency.
     */
    override fun queryAssetCurve(period: Int) { viewModel.apiV1BffAssetCurveQueryApi(period, getFiatCurrency()) }
    override fun onAccountEntryClick() { homepageDelegate.openAccountEntry() }
    override fun initListener() {
        binding.mRefreshLayout.setOnMultiListener(object : RefreshMultiListener() {
            // The pull offset in pixels goes as a float to both the header controller and the
            // header view, so they can follow the pull while it is dragged.
            override fun onHeaderMoving(header: RefreshHeaderView?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                headerController.onHeaderMoving(offset.toFloat())
                headerView?.onHeaderMoving(offset.toFloat())
            }
        })
    }

    /**
     * The header must be inflated before setUp, because setUp injects it and binds the lazily
     * created questionnaire controller, which requires it. endSection runs in finally, so the
     * trace section closes even if setUp throws.
     */
    override fun onPrepare(savedInstanceState: Bundle?) {
        ensureHeaderView()
        TraceUtil.beginSection("setUp")
        try {
            setUp()
        } finally {
            TraceUtil.endSection()
        }
    }

    override fun getDelegate(): HomeDelegate? {
        return homepageDelegate
    }

    /**
     * Each observer group binds to viewLifecycleOwner, so this must run while the view exists, as
     * it does from initView.
     */
    fun observeAll() {
        observeEyeAndCurrency()
        observeHomeGuideAndAsset()
        observeBffMainData()
        observeCopyTradingTabs()
        observeLiveData()
        observeRefreshState()
    }

    /**
     * Idle and Changed operations redraw the current category. Only Loaded looks at the result to
     * pick a category. The cast throws if currentCategory holds something other than a
     * HomeWatchCategory.
     */
    fun observeWatchList() {
        showCategory(viewModel.defaultCategory)
        watchListViewModel.watchListInfo.observe(viewLifecycleOwner) { info ->
            when (info.operation) {
                TradeWatchListViewModel.Operation.Idle -> showCategory(viewModel.currentCategory.get() as HomeWatchCategory)
                is TradeWatchListViewModel.Operation.Changed -> showCategory(viewModel.currentCategory.get() as HomeWatchCategory)
                TradeWatchListViewModel.Operation.Loaded -> handleWatchListResult(info)
            }
        }
    }

    fun handleWatchListResult(f: TradeWatchListViewModel.WatchListInfo) {
        CategoryLogger.debug(LogCategory.TradeWatchList, "HomepageFragment", null) { "onTradeWatchListSuccess: ${f.result}" }
        // Fetched, Added, Removed, Sorted and Synced all mean the user's watchlist. Hot means the
        // hot list.
        val category = when (f.result) {
            is TradeWatchListViewModel.Result.Fetched,
            is TradeWatchListViewModel.Result.Added,
            is TradeWatchListViewModel.Result.Removed,
            is TradeWatchListViewModel.Result.Sorted,
            is TradeWatchListViewModel.Result.Synced -> HomeWatchCategory.WATCHLIST
            is TradeWatchListViewModel.Result.Hot -> HomeWatchCategory.HOT
            // An empty result leaves whichever category is on screen unchanged.
            TradeWatchListViewModel.Result.Empty -> null
        }
        if (category != null) {
            showCategory(category)
        }
    }

    /**
     * Both stubs are inflated before the controller is asked to show anything, so it always has
     * its title and container. The view model is told afterwards, which records the shown
     * category.
     */
    fun showCategory(category: HomeWatchCategory = viewModel.defaultCategory) {
        ensureHotWatchlistTitle()
        ensureHotWatchlistContainer()
        hotWatchlistController.showCategory(category)
        viewModel.onCategoryShown(category)
    }

    fun observeEyeAndCurrency() {
        // Fold state is also kept in foldState so that onConfigurationChanged can reapply it
        // later.
        FoldStateMonitor.getFoldState().observe(viewLifecycleOwner) { onFoldStateChanged(it) }
        LiveDataHelper.observe(globalCurrencyViewModel.eyeLiveData, viewLifecycleOwner) { onEyeStateChanged(it) }
        LiveDataHelper.observe(globalCurrencyViewModel.fiatCurrency, viewLifecycleOwner) { onFiatCurrencyChanged(it) }
    }

    fun observeHomeGuideAndAsset() {
        mainViewModel.homeTipGuideState.observe(viewLifecycleOwner) { onHomeTipGuideChanged(it) }
        // Each loop update replaces the header asset figures. When no header exists the update is
        // dropped.
        homepageLoopViewModel.myAssetOverViewState.observe(viewLifecycleOwner) { asset ->
            headerView?.refreshUserAsset(asset)
        }
        viewModel.historyEquityState.observe(viewLifecycleOwner) { state ->
            headerView?.handelAccountEquityHistory(state)
        }
    }

    fun observeBffMainData() {
        viewModel.bffMainData.observe(viewLifecycleOwner) { state -> onBffMainDataChanged(state) }
    }

    fun observeCopyTradingTabs() {
        viewModel.copyTradingTabCategories.observe(viewLifecycleOwner) { categories ->
            onCopyTradingTabCategories(categories)
        }
    }

    fun observeLiveData() {
        viewModel.mt4ResultState.observe(viewLifecycleOwner) { result ->
            onMt4ResultChanged(result)
        }

        preloadViewModel.accountOpeningState.observe(viewLifecycleOwner) { state ->
            onAccountOpeningStateChanged(state)
        }
        // repeatOnLifecycle cancels the collection when the view stops and relaunches it on each
        // start, so UI events are handled only between STARTED and STOPPED.
        CoroutineLauncher.launch(LifecycleScopeProvider.of(viewLifecycleOwner)) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEventFlow.collect { homepageDelegate.onUiEvent(it) }
            }
        }
        viewModel.goLiveAccountState.observe(viewLifecycleOwner) { aBoolean ->
            onGoLiveChanged(aBoolean)
        }
    }

    fun observeRefreshState() {
        // A completed refresh and a timed-out refresh both end the same way, through
        // finishRefreshing.
        viewModel.refreshCompletedLiveData.observe(viewLifecycleOwner) { completed ->
            onRefreshCompleted(completed)
        }

        viewModel.refreshTimeOutLiveData.observe(viewLifecycleOwner) { timeout ->
            onRefreshTimeout(timeout)
        }

        binding.mRefreshLayout.setOnRefreshListener { refreshLayout ->
            onRefreshRequested(refreshLayout)
        }
    }

    /**
     * Acts on the state's numeric code. 10001 fills the sections, 10002 and 10004 empty them,
     * 10003 shows the skeleton again, and any other code changes nothing.
     */
    fun onBffMainDataChanged(state: ResourceState) {
        when (state.code) {
            10001 -> {
                // The king-kong and banner stubs are inflated only once data arrives in this
                // branch, so the skeleton stands in for them until then.
                ensureKingKongView()
                ensureBannerView()
                val homepageBean = ResourceStateUtil.dataOf(state) as HomepageResponseBean?
                val topTraders = homepageBean?.strategyDiscoverList.orEmpty()
                // A null page bean or a null list becomes empty, which hides the copy-trading
                // section.
                if (topTraders.isEmpty()) copyTradingView?.visibility = View.GONE
                else {
                    // The section is shown only if a CopyTopTradersContract fragment can be
                    // obtained. If none can, the visibility is left as set by
                    // ensureCopyTradingFragment or createCopyTradingFragment.
                    val topTraderFragment = ensureCopyTradingFragment()
                    if (topTraderFragment != null) {
                        copyTradingView?.visibility = View.VISIBLE
                        topTraderFragment.setTraders(
                            topTraders.map { trader ->
                                trader.toCopyDiscoverTrader()
                            }
                        )
                    }
                }
                binding.bffSkeleton.hideSkeleton()
                // Null data at any step in the chain passes null to setData.
                kingKongView?.setData((ResourceStateUtil.dataOf(state) as HomepageResponseBean?)?.kingkongSoltListVO?.kingkongSoltList)
                bannerView?.setData((ResourceStateUtil.dataOf(state) as HomepageResponseBean?)?.bannerList)
            }
            10002, 10004 -> {
                binding.bffSkeleton.hideSkeleton()
                // Null clears both groups instead of leaving stale content from an earlier
                // success.
                kingKongView?.setData(null)
                bannerView?.setData(null)
                copyTradingView?.visibility = View.GONE
            }
            10003 -> {
                binding.bffSkeleton.showSkeleton()
                // Hides the groups while the skeleton is shown, so they and the skeleton do not
                // appear together.
                kingKongView?.hiddenGroupView()
                bannerView?.hiddenGroupView()
                copyTradingView?.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the fields one by one into the copy-trading module's own model. A null timePointList
     * stays null, and each point becomes one CopyDiscoverTraderPoint with the same time and value.
     * As a member extension, it is callable only inside this fragment.
     */
    fun StrategyMostCopied.toCopyDiscoverTrader(): CopyDiscoverTrader {
        return CopyDiscoverTrader(
            stUserId,
            strategyId,
            nickname,
            avatar,
            months,
            returnRate,
            winRate,
            riskBandLevel,
            copiers,
            profitShareRatio,
            highTradeSymbolType,
            timePointList?.map { point -> CopyDiscoverTraderPoint(point.time, point.value) }
        )
    }

    private fun onCopyTradingTabCategories(categories: List<String>) {
        copyTradingFragment?.setTabCategories(categories)
    }

    private fun onCopyTradingTitleClick() {
        openCopyTradingDiscover()
    }

    fun openCopyTradingDiscover() {
        // Throttled, so rapid taps send at most the throttle's allowed number of jumps. If no copy
        // fragment exists yet, the fixed "jump_high_rating" jump event is posted instead.
        ClickThrottle.run {
            getDelegate()?.onCopyTradingMoreClick()
            AppEventBus.post(copyTradingFragment?.getJumpEvent() ?: JumpEvent("jump_high_rating"))
        }
    }

    /**
     * A retry from the copy-trading fragment reloads all homepage data, not only the traders.
     */
    private fun onTopTradersLoadRequested() {
        viewModel.loadData()
    }

    private fun onBannerClosed(bannerId: String) {
        viewModel.imgCloseApi(bannerId)
    }

    private fun onEyeStateChanged(isShow: Boolean) {
        headerView?.updateEysUi(isShow)
    }

    private fun onFiatCurrencyChanged(currencyCode: String) {
        // Equity state is reset before the header gets the new currency with animation enabled.
        // The loop view model is told last.
        HomeEquityState.reset()
        headerView?.let { view ->
            view.setFiatCurrency(currencyCode)
            view.setEquityAnimate(true)
        }
        homepageLoopViewModel.handleFiatCurrencyChange(currencyCode)
    }

    private fun onAccountOpeningStateChanged(state: ResourceState) {
        onAccountOpeningState(state)
    }

    private fun onGoLiveChanged(aBoolean: Boolean?) {
        homepageDelegate.onGoLiveAccountState(aBoolean)
    }

    /**
     * Acts only when the first element is an EnumLinkSkipState; any other pair is ignored. The
     * cast throws if the second element is non-null and not an MT4AccountTypeObj.
     */
    private fun onMt4ResultChanged(result: Pair<Any?, Any?>) {
        val code = result.first
        val mt4Type = result.second
        if (code is EnumLinkSkipState) {
            homepageDelegate.handleMt4Result(code, mt4Type as MT4AccountTypeObj?)
        }
    }

    private fun onFoldStateChanged(isFolded: Boolean?) {
        foldState = isFolded
        headerView?.onFoldChanged(isFolded ?: false)
    }

    /**
     * The guide value itself is not used. After 500 ms the tip guide is shown or hidden depending
     * on whether the fragment is visible at that moment.
     */
    private fun onHomeTipGuideChanged(visible: Boolean) {
        runDelayed({ refreshOnVisibility() }, 500L)
    }

    /**
     * Turns the account-opening state into a HomeHeadState for the header and the questionnaire
     * guide. A missing country code becomes an empty string, and asset loading counts only when
     * the info reports exactly true.
     */
    fun onAccountOpeningState(state: ResourceState) {
        val info = ResourceStateUtil.dataOf(state) as AccountOpeningInfo?

        val result = HomeHeadState(
            loginStatus,
            info?.guideObj,
            info?.countryCode ?: "",
            getMyAssetOverview(),
            shouldRequireAccountOpening(state),
            info?.isAssetLoading == true
        )
        headerView?.setData(result)
        questionnaireGuideController.onHeadDataChanged(result)
        // Read back from the header after setData, so it follows the header's own choice of type.
        // Without a header it becomes false.
        isHeadTypeNormal = headerView?.currentHeadType == HomeHead.Type.Asset
        if (isHeadTypeNormal) {
            checkKycGuide()
        } else {
            kycGuideController.reset()
        }
    }

    fun checkKycGuide() {
        // Shown only for virtual accounts with an Asset header. In every other case the guide is
        // left as it is, not hidden.
        if (SpManager.isVirtualAccount() && isHeadTypeNormal) {
            kycGuideController.show()
        }
    }

    fun refreshQuestionnaireGuide() {
        questionnaireGuideController.refresh()
    }

    private fun refreshOnVisibility() {
        if (isVisible) headerController.showTipGuide() else headerController.hideTipGuide()
    }

    private fun onRefreshCompleted(completed: Boolean) { finishRefreshing() }
    private fun onRefreshTimeout(timeout: Boolean) { finishRefreshing() }
    /**
     * Stops the refresh animation every time. The loop view model is told only when the loop is
     * active, matching onRefreshRequested.
     */
    private fun finishRefreshing() {
        binding.mRefreshLayout.finishRefresh()
        if (isHomeActive) homepageLoopViewModel.finishRefresh()
    }

    /**
     * On pull-down: refresh the questionnaire and header, start the loop refresh if active, and
     * refresh view model data. It then broadcasts HomeRefreshEvent for other listeners, requests
     * account opening with PULL_DOWN, and marks the refresh start. The animation ends through the
     * completed or timeout observers.
     */
    private fun onRefreshRequested(refreshLayout: RefreshEvent) {
        refreshQuestionnaireGuide()
        headerView?.doRefresh()
        if (isHomeActive) homepageLoopViewModel.startRefresh()
        viewModel.refreshData()
        AppEventBus.send(HomeRefreshEvent)
        preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.PULL_DOWN)
        viewModel.onStartHomeRefresh()
    }

    /**
     * Runs on account switch, account change and user change events. It re-runs setUp, returns the
     * watchlist to the default category, requests account opening with ACCOUNT_SWITCH, and reloads
     * data. The loop is reset and restarted only when logged in, not hidden and on an Asset
     * header; otherwise it stays stopped.
     */
    private fun refreshAccountOpeningOnResume() {
        eventController.onAccountSwitched()
        setUp()
        showCategory()
        preloadViewModel.requestAccountOpeningState(HomepagePreloadViewModel.RequestSource.ACCOUNT_SWITCH)
        viewModel.reloadData()
        homepageLoopViewModel.reset()
        if (UserSession.isLogin() && !isHidden && isHomeActive) {
            homepageLoopViewModel.startLoop()
        } else {
            homepageLoopViewModel.stopLoop()
        }
        globalCurrencyViewModel.syncDataFromLocal()
    }

    /**
     * Initial, Loading and Error defer to the preload view model's own rule. Empty and Success
     * never require opening.
     */
    fun shouldRequireAccountOpening(state: ResourceState): Boolean {
        return when (state) {
            ResourceState.Initial, ResourceState.Loading, is ResourceState.Error -> preloadViewModel.isAccountOpeningRequestRequired()
            ResourceState.Empty, is ResourceState.Success -> false
        }
    }

    /**
     * The title bar always exists. Other sections that are not inflated yet are skipped and
     * injected by their ensure method instead.
     */
    fun injectViews() {
        binding.titleBar.inject(this)
        headerView?.inject(this)
        kingKongView?.inject(this)
        bannerView?.inject(this)
    }

    /**
     * Also run on every account switch, not only at start-up. Equity animation is enabled only for
     * logins that are neither virtual nor demo. The loop is set up only when logged in.
     */
    fun setUp() {
        injectViews()
        HomeEquityState.reset()
        val loginStatus = loginStatus
        if (loginStatus != EnumLoginStatus.LOGIN_VIRTUAL_ACCOUNT && loginStatus != EnumLoginStatus.LOGIN_DEMO) {
            headerView?.setEquityAnimate(true)
        }
        questionnaireGuideController.bind()
        if (UserSession.isLogin()) {
            homepageLoopViewModel.setUp(getFiatCurrency())
        }
        kycGuideController.reset()
    }

    /**
     * Read from UserSession on every access, so it always reflects the current login.
     */
    val loginStatus: EnumLoginStatus get() = UserSession.getLoginStatus()

    /**
     * getDimension returns pixels as a float, and toInt drops the fraction. For example, 56.7
     * becomes 56.
     */
    fun getTitleBarHeight(): Int = resources.getDimension(R.dimen.height_title_bar).toInt()

    fun getBottomNavSpacing(): Int = resources.getDimension(R.dimen.main_bottom_nav_spacing).toInt()

    fun getBottomNavHeight(): Int = resources.getDimension(R.dimen.main_bottom_nav_height).toInt()

    fun getBottomExtraSpace(): Int = resources.getDimension(TradeR.dimen.homepage_bottom_extra_space).toInt()

    /**
     * The same pattern is used by every ensure method: return the cached view, and otherwise
     * inflate the stub once. An inflated ViewStub removes itself from its parent, so a null parent
     * means it was already used. In that case the current value is returned, which may be null.
     */
    fun ensureHeaderView(): HomeHeaderView? {
        if (headerView != null) return headerView
        val stub = binding.headerViewStub
        if (stub.parent == null) return headerView
        headerView = stub.inflate() as HomeHeaderView
        headerView?.inject(this)
        return headerView
    }

    fun ensureBannerView(): BannerGroupView? {
        if (bannerView != null) return bannerView
        val stub = binding.bannerViewStub
        if (stub.parent == null) return bannerView
        bannerView = stub.inflate() as BannerGroupView
        bannerView?.inject(this)
        bannerView?.initView(requireActivity())
        bannerView?.initListener { bannerId -> onBannerClosed(bannerId) }
        return bannerView
    }

    fun ensureKingKongView(): KingKongGroupView? {
        if (kingKongView != null) return kingKongView
        val stub = binding.kingKongViewStub
        if (stub.parent == null) return kingKongView
        kingKongView = stub.inflate() as KingKongGroupView
        kingKongView?.inject(this)
        return kingKongView
    }

    fun ensureCopyTradingView(): View? {
        if (copyTradingView != null) return copyTradingView
        val stub = binding.copyTradingViewStub
        if (stub.parent == null) return copyTradingView
        // The title is set up only at this first inflation, with a tap that opens the copy-trading
        // discover page.
        copyTradingView = stub.inflate()
        copyTradingView?.findViewById<HomeSectionTitleView>(TradeR.id.copyTradingTitleView)
            ?.setUp(StringResolver.getString(LanguageR.string.old_best_overall_strategies)) { onCopyTradingTitleClick() }
        return copyTradingView
    }

    /**
     * Returns the cached contract, or finds a child fragment under the "homepage_copy_top_traders"
     * tag, or creates one. Returns null when the section view cannot be inflated, the tag is held
     * by another fragment type, or no provider is registered.
     */
    fun ensureCopyTradingFragment(): CopyTopTradersContract? {
        copyTradingFragment?.let { return it }
        if (ensureCopyTradingView() == null) return copyTradingFragment

        // The tag lookup finds a child fragment the fragment manager restored, so a recreated view
        // reuses it instead of adding a second one.
        val existingFragment =
            childFragmentManager.findFragmentByTag("homepage_copy_top_traders")
        val existingCopyFragment = existingFragment as? CopyTopTradersContract
        // A fragment of another type under this tag cannot be used. The section is hidden and the
        // method gives up without touching that fragment.
        if (existingFragment != null && existingCopyFragment == null) {
            LogUtil.warn(
                "HomepageFragment",
                "跟单模块 tag 被非契约 Fragment 占用：${existingFragment.javaClass.name}"
            )
            copyTradingView?.visibility = View.GONE
            return null
        }
        val copyFragment = existingCopyFragment ?: createCopyTradingFragment() ?: return null
        // Only a newly created fragment is added under the tag. An existing one is touched only
        // when it is hidden.
        if (existingFragment == null) {
            childFragmentManager.q()
                .c(TradeR.id.copyTradingFragmentContainer, copyFragment.asFragment(), "homepage_copy_top_traders")
                .l()
        } else if (copyFragment.asFragment().isHidden) {
            childFragmentManager.q().B(copyFragment.asFragment()).l()
        }
        // Configuration runs for both new and reused fragments, so tab categories, scene and retry
        // handling are always current.
        setupCopyTradingFragment(copyFragment)
        copyTradingFragment = copyFragment
        return copyFragment
    }

    fun createCopyTradingFragment(): CopyTopTradersContract? {
        // With no registered provider the section is hidden and null is returned, so the homepage
        // works without the copy-trading module.
        val provider = ServiceLocator.get(CopyDiscoverTopTradersFragmentProvider::class.java)
        if (provider == null) {
            LogUtil.warn(
                "HomepageFragment",
                "CopyDiscoverTopTradersFragmentProvider 未注册，首页跟单模块跳过挂载"
            )
            copyTradingView?.visibility = View.GONE
        }
        return provider?.createFragment()
    }

    fun setupCopyTradingFragment(copyFragment: CopyTopTradersContract) {
        copyFragment.setEmbedded(true)
        // Uses the latest categories known at this point, or an empty list when none have arrived.
        // Later categories come through onCopyTradingTabCategories.
        copyFragment.setTabCategories(viewModel.copyTradingTabCategories.value ?: emptyList())
        copyFragment.setScene(CopyTradingScene.HOME)
        copyFragment.setOnRetryListener { onTopTradersLoadRequested() }
    }

    /**
     * Inflated on the first showCategory call. The cast assumes the stub's layout root is a
     * FrameLayout.
     */
    fun ensureHotWatchlistContainer(): FrameLayout? {
        if (hotWatchlistContainer != null) return hotWatchlistContainer
        val stub = binding.hotWatchlistContainerStub
        if (stub.parent == null) return hotWatchlistContainer
        hotWatchlistContainer = stub.inflate() as FrameLayout
        return hotWatchlistContainer
    }

    fun ensureHotWatchlistTitle(): HomeSectionTitleView? {
        if (hotWatchlistTitle != null) return hotWatchlistTitle
        val stub = binding.hotWatchlistTitleStub
        if (stub.parent == null) return hotWatchlistTitle
        hotWatchlistTitle = stub.inflate() as HomeSectionTitleView
        return hotWatchlistTitle
    }

}
