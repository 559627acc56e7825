/*
 * Hosts the main tabbed screen and reacts to login, logout, token expiry, account switching and
 * the app moving between foreground and background. Tabs are registered with tabManager: Home,
 * Market and Trade come from the trade module when it is present, Funds is always added, and one
 * FinanceFragment tab is added or removed on demand. Every tab switch goes through selectTab,
 * which keeps the nav view, tabManager and mainViewModel.mPosition in step. lockType and the
 * SpManager need-unlock flag decide whether an unlock dialog appears on launch, on resume or on
 * the Trade tab. View-model UI events arrive through a forever observer that onDestroy must
 * remove, and a main-looper handler sends a socket background event 30 seconds after the app goes
 * to background unless a resume cancels it first.
 */
package com.quavalor.vau.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Outline
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.GoogleApiAvailability
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.accountApi.dto.TokenErrorData
import com.quavalor.vau.business.data.EnumLinkSkipState
import com.quavalor.vau.business.init.bean.AppVersionObj
import com.quavalor.vau.business.init.bean.MainNavbarOtherTabType
import com.quavalor.vau.business.share.ShareHelper
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.home.MainViewModel
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.funds.FundsFragment
import com.quavalor.vau.home.common.vm.CardViewModel
import com.quavalor.vau.home.common.vm.MainAndroidViewModel
import com.quavalor.vau.home.common.vm.OffLineViewModel
import com.quavalor.vau.home.databinding.FragmentMainBinding
import com.quavalor.vau.home.home.viewmodel.MainFragmentViewModel
import com.quavalor.vau.home.home.viewmodel.MainUiEvent
import com.quavalor.vau.home.launchalert.host.MainLaunchAlertDelegate
import com.quavalor.vau.home.page.coupon.CouponManagerActivity
import com.quavalor.vau.home.page.security.SecurityActivity
import com.quavalor.vau.home.page.setting.activity.ConfigAndUnlockActivity
import com.quavalor.vau.home.profile.ProfileActivity
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.finance.FinanceFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.AccountAttributionHelper
import unnamed.AccountCache
import unnamed.AccountInitializer
import unnamed.AccountLinkDialogs
import unnamed.AccountPresenter
import unnamed.ActivityStack
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.AppEventBus
import unnamed.AppEventDispatcher
import unnamed.AppHolder
import unnamed.AppInfo
import unnamed.BundleUtils
import unnamed.ClearAccountEvent
import unnamed.CommonDialogHelper
import unnamed.ConfigRefresher
import unnamed.ConnectState
import unnamed.ContentType
import unnamed.DataCache
import unnamed.DateFormatUtils
import unnamed.DeepLinkHandler
import unnamed.DensityUtil
import unnamed.DeviceLogRecord
import unnamed.FeatureConfig
import unnamed.FeatureFlag
import unnamed.FlowUtils
import unnamed.FragmentHost
import unnamed.FragmentTab
import unnamed.FragmentTabManager
import unnamed.HelpUrlProvider
import unnamed.HostActivityProvider
import unnamed.IconSwitcher
import unnamed.InAppBannerManager
import unnamed.InAppPopupController
import unnamed.IntentRouter
import unnamed.LaunchAlertTrigger
import unnamed.LinkSkipController
import unnamed.LogReporter
import unnamed.LogUtil
import unnamed.LoginEvent
import unnamed.LoginHelper
import unnamed.LogoutEvent
import unnamed.MainGuideController
import unnamed.MainLifecycleHost
import unnamed.MainUiHost
import unnamed.MessagingProvider
import unnamed.NativeMsgHelper
import unnamed.NavbarTabHost
import com.quavalor.vau.base.ui.web.html.NavigationHelper
import unnamed.NotificationEvent
import kotlin.Pair
import unnamed.PromoConfigLoader
import unnamed.PushPlatform
import unnamed.RefreshConfigEvent
import unnamed.ReviewUtil
import unnamed.Router
import unnamed.ServerUrlConfig
import unnamed.ServiceLocator
import unnamed.ShowTarget
import unnamed.SideNavHelper
import unnamed.SocketEvent
import unnamed.SocketManager
import unnamed.StartupInitializer
import unnamed.TrackEvent
import unnamed.TrackUser
import unnamed.TrackingInitializer
import unnamed.TrackingSession
import unnamed.TradeModuleService
import unnamed.TradePage
import unnamed.UserConfigManager
import unnamed.UserSession
import unnamed.VipInfoManager
import unnamed.WalletSyncHelper

/**
 * Main Fragment - 主页面
 */
class MainFragment :
    BaseMvvmFragment<FragmentMainBinding, MainFragmentViewModel>(),
    HostActivityProvider,
    FragmentHost,
    AppConfig,
    MainLifecycleHost,
    AccountPresenter,
    MainUiHost,
    LinkSkipController,
    NavbarTabHost {

    companion object

    /**
     * Kept so onDestroy can detach the observer that observeMainUiEvents registers with
     * observeForever; that registration is not tied to any lifecycle.
     */
    private var mainUiObserver: Observer<MainUiEvent>? = null
    /**
     * Cached copy of SpManager.getLockType(0), re-read in handleViewCreated, onResume and
     * handleAppResume. With 1 the whole app waits for unlock; with 2 only the Trade tab (index 1
     * on resume) is gated; 0 disables the unlock logic.
     */
    private var lockType = 0
    /**
     * Set by onResume and checked by showInApp, so the in-app popup is shown only after the page
     * has resumed at least once.
     */
    private var isPageResumed = false
    /**
     * Set by markInAppReady, which runs on the ShowInApp event and on every selectTab; showInApp
     * needs it before it shows a popup.
     */
    private var isInAppReady = false

    /**
     * Built directly against the application instead of through a ViewModel provider, so it is not
     * scoped to this fragment's lifecycle. It drives the order polling that starts in
     * handleLaunchIntent, handleAppResume and handleLoginComplete and stops in handleAppPause.
     */
    private val cardViewModel = CardViewModel(AppHolder.getApplication())
    /**
     * Lazy because childFragmentManager is only usable once the fragment is attached. The first
     * use is in handleViewCreated, where the tabs are added.
     */
    val tabManager: FragmentTabManager by lazy { FragmentTabManager(childFragmentManager) }
    val mainViewModel: MainViewModel by activityViewModels()
    val mainAndroidViewModel by lazy { MainAndroidViewModel(AppHolder.getApplication()) }
    val offLineViewModel by lazy { OffLineViewModel(AppHolder.getApplication()) }
    /**
     * The next-guide callback routes back through the activity-scoped mainViewModel, so the guide
     * sequence is driven by shared state rather than by this controller alone.
     */
    val homeGuide by lazy {
        val guide = MainGuideController(this, getBinding())
        guide.setOnNextGuide { mainViewModel.showHomeNextGuide() }
        guide
    }
    /**
     * Only message 60 is handled. It is posted with a 30 s delay from handleAppPause and cancelled
     * by handleAppResume, initData and onDestroy.
     */
    private val delayHandler = DelayHandler()
    val analyticsTracker: AnalyticsTracker? by lazy { ServiceLocator.get(AnalyticsTracker::class.java) }
    private val inAppBannerManager by lazy { InAppBannerManager(this) }
    private val navigationHelper by lazy { NavigationHelper(this) }
    /**
     * State is passed as lambdas, not values, so the delegate reads the current binding, tab index
     * and resumed flag each time it needs them instead of a snapshot from construction.
     */
    val launchAlertDelegate by lazy {
        MainLaunchAlertDelegate(
            this,
            { getBinding() },
            { tabManager.getCurrentIndex() },
            { isResumed },
            { visible: Boolean -> cardViewModel.notifyMaintenanceDialogChanged(visible) },
            ::checkAppUpdate,
            ::openDownloadPage,
            { launchActivity(SecurityActivity::class.java, BundleUtils.of(Pair("is_from", "main"))) },
            { hideLoadDialog() }
        )
    }
    /**
     * Replaced with a new instance each time addNavbarTab adds a tab. removeNavbarTab removes
     * whichever instance is held here, so the field must always point at the fragment currently in
     * tabManager.
     */
    private var financeFragment: FinanceFragment = FinanceFragment.newInstance()
    val sideNavHelper by lazy { SideNavHelper(this, this) }
    val appEventDispatcher by lazy { AppEventDispatcher(this, this) }
    val accountAttributionHelper by lazy { AccountAttributionHelper(this) }
    val commonDialogHelper by lazy { CommonDialogHelper(this, this, this) }
    val loginHelper by lazy { LoginHelper(this, this) }
    val walletSyncHelper by lazy { WalletSyncHelper(this, this, this) }
    val nativeMsgHelper by lazy { NativeMsgHelper(this, this) }
    val deepLinkHandler by lazy { DeepLinkHandler(this, this, this, this) }
    val intentRouter by lazy { IntentRouter(this, this, this) }

    override fun getHostActivity(): FragmentActivity? {
        return activity
    }

    /**
     * Lets helpers that outlive the view ask for the view model without crashing. It returns null
     * once the fragment is detached or its lifecycle reached DESTROYED.
     */
    override fun getViewModelOrNull(): MainFragmentViewModel? {
        return if (isAdded && lifecycle.currentState != Lifecycle.State.DESTROYED) {
            getViewModel()
        } else {
            null
        }
    }

    override fun initData() {
        getViewModel().tradeSeason()
        getViewModel().isShowSt()
        getViewModel().promoTab()
        getViewModel().getServerBaseUrl()
        // Cancels a pending background message left over from an earlier pause, so a fresh start
        // does not send a stale socket background event.
        delayHandler.removeCallbacksAndMessages(null)
        // Runs the topic subscription update one second later on a background dispatcher. It is
        // cancelled if the view lifecycle ends first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            delay(1000L)
            updateTopicSubscriptions()
        }
        if (UserSession.isLogin()) {
            getViewModel().requestInAppInfo()
        }
        scheduleIdleStartTasks()
    }

    override fun initView() {
        // Sizes the bottom chrome from the system-bar inset. For a 48 px inset, navView becomes 48
        // px high, blurShadow gets a bottom margin of dp2px(10) plus 48, and tabBarGradientBg gets
        // 48. With a zero inset navView keeps its height, but both margins are still rewritten.
        Insetter.j.a().c { _, insets, _ ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (bottom > 0) {
                val layoutParams = getBinding().navView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.height = bottom
                getBinding().navView.layoutParams = layoutParams
            }
            val shadowParams = getBinding().blurShadow.layoutParams as? ViewGroup.MarginLayoutParams
            if (shadowParams != null) {
                shadowParams.bottomMargin = DensityUtil.dp2px(10) + bottom
                getBinding().blurShadow.layoutParams = shadowParams
            }
            val gradientParams = getBinding().tabBarGradientBg.layoutParams as? ViewGroup.MarginLayoutParams
            if (gradientParams != null) {
                DensityUtil.dp2px(10)
                gradientParams.bottomMargin = bottom
                getBinding().tabBarGradientBg.layoutParams = gradientParams
            }
        }.a(getBinding().root)
        setupBlurView()
        ReviewUtil.prepare()
    }

    fun scheduleIdleStartTasks() {
        // An idle handler that returns false runs once, on the first idle moment of this looper,
        // and is then removed. This keeps share-channel setup and the offline config load off the
        // critical startup path.
        Looper.myQueue().addIdleHandler {
            try {
                if (UserSession.isLogin()) {
                    ShareHelper.initShareChannels(requireActivity() as BaseActivity)
                }
                loadOffLineConfig("source_start")
            } catch (e: PackageManager.NameNotFoundException) {
                LogUtil.logException(e)
            }
            false
        }
    }

    fun observeMainUiEvents() {
        val observer = Observer<MainUiEvent> { event ->
            when (event) {
                MainUiEvent.ShowLoading -> showLoadDialog()
                MainUiEvent.HideLoading -> hideLoadDialog()
                MainUiEvent.ShowInApp -> markInAppReady()
                is MainUiEvent.ShowStChanged -> onShowStChanged(event.show)
                is MainUiEvent.UpdateVersion -> {
                    val versionObj: AppVersionObj? = event.versionObj
                    if (versionObj != null) {
                        launchAlertDelegate.showUpdate(versionObj)
                    }
                }
                MainUiEvent.CheckAlerts -> launchAlertDelegate.checkAlerts()
                is MainUiEvent.GoToStore -> checkAppUpdate()
                MainUiEvent.ShowPendingAlert -> launchAlertDelegate.showPendingAlert()
                is MainUiEvent.ShowDialog -> commonDialogHelper.showDialog(event.dialogType, event.dialogData)
                MainUiEvent.ShowCouponInput -> openCouponPage()
                MainUiEvent.OpenCoupon -> {
                    val context: Context = requireActivity()
                    context.startActivity(Intent(context, CouponManagerActivity::class.java))
                }
            }
        }
        mainUiObserver = observer
        // The observer is registered forever, so events are delivered even while the view is
        // stopped, until onDestroy removes it.
        getViewModel().mainUiEvent.observeForever(observer)
    }

    /**
     * Runs once on the next idle moment after login to fetch the in-app message type; it does
     * nothing for a logged-out user.
     */
    fun scheduleIdleInAppCheck() {
        Looper.myQueue().addIdleHandler {
            if (UserSession.isLogin()) {
                mainAndroidViewModel.msgInAppType()
            }
            false
        }
    }

    fun setupBlurView() {
        getBinding().blurView.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
            }
        })
        getBinding().blurView.setClipToOutline(true)
        getBinding().blurView.setupWith(getBinding().blurTarget, 1.0f, false).d(requireActivity().getWindow().getDecorView().getBackground()).g(16.0f).c(false)
        // Updates only when the current state disagrees with the new value. If visible is true and
        // blurView is INVISIBLE, (true == true) triggers a switch to VISIBLE. If visible is true
        // and it is already VISIBLE, nothing changes. All three bottom views are set together so
        // they never diverge.
        mainViewModel.showAppNaviBar.observe(viewLifecycleOwner) { visible ->
            if ((getBinding().blurView.visibility == View.INVISIBLE) == visible) {
                getBinding().blurView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
                getBinding().blurShadow.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
                getBinding().tabBarGradientBg.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * The flag only picks the source tag sent with the offline config request: true tags it
     * "source_resume" (foreground) and false tags it "source_login".
     */
    fun launchRefreshJob(z: Boolean = true) {
        viewLifecycleOwner.lifecycleScope.launch {
            loadOffLineConfig(if (z) "source_resume" else "source_login")
        }
    }

    override fun onInitDataFinished() {
        // Opens a deep-linked symbol only once the socket is connected. The symbol is held back
        // while the full-app lock (lockType 1) still needs unlocking, and skipped when no deep
        // symbol name is pending. Each later Success emission re-checks these conditions.
        FlowUtils.collectWithLifecycle(SocketManager.getInstance().getConnection().getStateFlow(), viewLifecycleOwner) { state ->
            if (state == ConnectState.Success && (lockType != 1 || !SpManager.getNeedUnlock(false))
                && !TextUtils.isEmpty(getViewModel().deepSymbolName)
            ) {
                deepLinkHandler.openSymbol(getViewModel().deepSymbolName)
            }
        }
        // All event sources are attached here, after initial data is loaded. Helpers that observe
        // with viewLifecycleOwner detach themselves when the view is destroyed.
        observeMainUiEvents()
        loginHelper.observe(viewLifecycleOwner)
        accountAttributionHelper.observe(viewLifecycleOwner)
        deepLinkHandler.observe(viewLifecycleOwner)
        appEventDispatcher.observe(viewLifecycleOwner)
        nativeMsgHelper.observe(viewLifecycleOwner)
        commonDialogHelper.observe(viewLifecycleOwner)
        walletSyncHelper.observe(viewLifecycleOwner)
        sideNavHelper.observe(viewLifecycleOwner)
        launchAlertDelegate.observe(viewLifecycleOwner)
    }

    override fun onViewReady() {
        // Returning true lets the click select the tab; returning false rejects it. Trade is
        // rejected while a lockType 2 unlock check fails, and Funds is rejected for logged-out
        // users, who are routed to login or sign-up instead.
        getBinding().lottieNavView.setTabClickListener { tab ->
            when (tab) {
                FragmentTab.Home -> {
                    getViewModel().sensorsTrack("Home")
                    selectTab(getBinding().lottieNavView.getHomeTabIndex())
                    true
                }
                FragmentTab.Market -> {
                    getViewModel().sensorsTrack("Markets")
                    selectTab(getBinding().lottieNavView.getMarketsTabIndex())
                    true
                }
                FragmentTab.Trade -> {
                    getViewModel().sensorsTrack("Trade")
                    // The unlock check runs only when lockType is 2 and an unlock is pending. If
                    // no AccountLinkDialogs service is registered, the click goes through.
                    if (lockType == 2 && SpManager.getNeedUnlock(false)) {
                        val lockDialogs = ServiceLocator.get(AccountLinkDialogs::class.java)
                        if (lockDialogs != null && !lockDialogs.checkUnlock(requireActivity(), "to_order_list")) {
                            return@setTabClickListener false
                        }
                    }
                    // The one-time skip flag is cleared on every Trade tap unless the trade lock
                    // type is 2.
                    if (SpManager.getTradeLockType() != 2) {
                        SpManager.setSkipUnlockOnce(false)
                    }
                    selectTab(getBinding().lottieNavView.getTradeTabIndex())
                    true
                }
                FragmentTab.Funds -> {
                    getViewModel().sensorsTrack("Funds")
                    if (!UserSession.isLogin()) {
                        // Users who have logged in on this device before go to password login, and
                        // first-time users go to sign-up.
                        if (SpManager.getHasLoggedIn(false)) {
                            Router.openRoute("/account/login_pwd")
                        } else {
                            Router.openRoute("/account/sign_up")
                        }
                        return@setTabClickListener false
                    }
                    selectTab(getBinding().lottieNavView.getFundsTabIndex())
                    true
                }
                FragmentTab.Earn -> {
                    getViewModel().sensorsTrack("Earn")
                    selectTab(getBinding().lottieNavView.getEarnTabIndex())
                    true
                }
                FragmentTab.Card -> {
                    getViewModel().sensorsTrack("Card")
                    selectTab(getBinding().lottieNavView.getCardTabIndex())
                    true
                }
                FragmentTab.Wallet -> {
                    getViewModel().sensorsTrack("Wallet")
                    selectTab(getBinding().lottieNavView.getWalletTabIndex())
                    true
                }
                else -> false
            }
        }
        // The home guide is checked only after the earn/card API call completes, because the guide
        // depends on which tabs that response adds.
        getViewModel().showEarnCardApiCompleteListener { _ ->
            homeGuide.checkShowGuide()
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // Launch extras are processed after state restore, so tab selection restored by the base
        // class is already in place.
        handleLaunchIntent()
    }

    /**
     * Also used by onAccountSwitch. When the full-app lock (lockType 1) needs unlocking, only the
     * unlock dialog is shown and every other launch step is skipped until another call.
     */
    private fun handleLaunchIntent() {
        if (lockType == 1 && SpManager.getNeedUnlock(false)) {
            ServiceLocator.get(AccountLinkDialogs::class.java)?.showUnlock(requireActivity())
        } else {
            cardViewModel.looperOrder()
            cardViewModel.checkPrivateKey()
            cardViewModel.updateWalletUrl()
            launchAlertDelegate.startLaunchAlerts(LaunchAlertTrigger.AppLaunch)
            if (requireActivity().intent?.extras?.containsKey("is_switch_account") == true) {
                getViewModel().updateAccountLoginTime()
            }
            // A URL starting with "AppRedirect:" is handed to the deep-link handler with the
            // 12-character prefix dropped, so "AppRedirect:x" becomes "x". Any other non-empty URL
            // opens in the web activity. An empty value is ignored and left on the intent.
            if (requireActivity().intent?.extras?.containsKey("main_show_need_login_url") == true) {
                val url = requireActivity().intent?.extras?.getString("main_show_need_login_url", "") ?: ""
                if (url.length > 0) {
                    if (url.startsWith("AppRedirect:")) {
                        deepLinkHandler.handleRedirect(url.drop(12))
                    } else {
                        NewHtmlActivity.start(requireActivity(), url)
                    }
                    // getExtras() returns a copy, so the extra has to be removed on the intent itself
                    requireActivity().intent?.removeExtra("main_show_need_login_url")
                }
            }
            // Opens password login with a bundle that has the launch "type" as a true boolean key,
            // when the type is non-empty, and carries over any token error payload from the
            // launching intent.
            if (requireActivity().intent?.extras?.getBoolean("isLaunchLogin", false) == true) {
                val type = requireActivity().intent?.extras?.getString("type", "") ?: ""
                val hasTokenError = requireActivity().intent?.extras?.containsKey("data_token_error") == true
                val bundle = BundleUtils.empty()
                if (type.length > 0) {
                    bundle.putBoolean(type, true)
                }
                if (hasTokenError) {
                    bundle.putSerializable("data_token_error", requireActivity().intent?.extras?.getSerializable("data_token_error"))
                }
                Router.openRouteWithBundle("/account/login_pwd", bundle)
            }
            // The webinar notice is posted sticky, so a subscriber that registers later still
            // receives it.
            if (!TextUtils.isEmpty(SpManager.getWebinarInfo(""))) {
                AppEventBus.postSticky(NotificationEvent(ShowTarget.Module(ContentType.WEBINAR)))
            }
        }
    }

    override fun onAppForeground() {
        handleAppResume()
    }

    override fun onPageStop() {
        launchAlertDelegate.onPageStop()
    }

    override fun onPageStart() {
        launchAlertDelegate.onPageStart()
    }

    override fun onAppBackground() {
        handleAppPause()
    }

    /**
     * The 30 s delayed message sends the socket background event only if the app stays in
     * background that long. The background time is first cleared to -1 and recorded only when a
     * lock is configured, so on resume -1 means there is no lock timeout to check.
     */
    fun handleAppPause() {
        LogUtil.info("ApplicationInit", "APP_ON_PAUSE: app进入后台")
        delayHandler.sendEmptyMessageDelayed(60, 30000L)
        SpManager.setBackgroundTime(-1L)
        if (lockType != 0) {
            SpManager.setBackgroundTime(System.currentTimeMillis())
        }
        cardViewModel.stopLoopOrder()
        IconSwitcher.switchIcon(requireContext(), VipInfoManager.getVipInfo()?.isAboveStandardVip())
    }

    /**
     * The order of steps matters: lockType is re-read before the timeout check, and the delayed
     * background message is cancelled, so a resume within 30 s never sends the socket background
     * event.
     */
    fun handleAppResume() {
        launchRefreshJob()
        LogUtil.info("ApplicationInit", "APP_ON_RESUME: app进入前台")
        ConfigRefresher.refresh()
        if (!FeatureConfig.getInstance().getSwitches().isEnabled(FeatureFlag.CFD_PUBLIC)) {
            AppEventBus.post(RefreshConfigEvent)
            launchAlertDelegate.checkAlerts()
        }
        LogUtil.debug("onMsgEvent", "APP_ON_RESUME: app进入前台")
        cardViewModel.looperOrder()
        cardViewModel.checkPrivateKey()
        // Example: with a 10-minute setting and a background time 11 minutes ago, 660 s is at
        // least 600 s, so need-unlock is set. A stored value of -1 skips the check.
        val backgroundTime = SpManager.getBackgroundTime(-1L)
        lockType = SpManager.getLockType(0)
        // Ask for unlock again once the app stayed in background longer than the configured minutes
        if (lockType != 0 && backgroundTime != -1L && (System.currentTimeMillis() - backgroundTime) / 1000 >= SpManager.getLockTimeoutMinutes(10) * 60) {
            SpManager.setNeedUnlock(true)
        }
        // && binds tighter than ||, so this reads as (lockType 2, unlock pending, current tab
        // index 1) or (lockType 1, unlock pending).
        if (lockType == 2 && SpManager.getNeedUnlock(false) && tabManager.getCurrentIndex() == 1 || lockType == 1 && SpManager.getNeedUnlock(false)) {
            ServiceLocator.get(AccountLinkDialogs::class.java)?.showUnlock(requireActivity())
        }
        delayHandler.removeCallbacksAndMessages(null)
        // Queues one device log record per foreground return for a logged-in user. A positive
        // time-zone offset gets a "+" prefix (8 becomes "+8"), and zero gets none.
        if (UserSession.isLogin()) {
            val logReporter = LogReporter.getInstance()
            val logRecord = DeviceLogRecord()
            logRecord.setTimestamp(System.currentTimeMillis().toString())
            logRecord.setDate(DateFormatUtils.formatNow("dd/MM/yyyy HH:mm:ss"))
            val timeZone = AppInfo.getTimeZoneOffset()
            logRecord.setDeviceInfo("model:" + AppInfo.getModel() + "  os:" + AppInfo.getOsVersion() + "  versions:" + AppInfo.getVersionName() + "  time zone:" + (if (timeZone > 0) "+" else "") + timeZone)
            logRecord.setUserId(UserSession.getUserId())
            logReporter.add(logRecord)
        }
    }

    override fun onLogout() {
        resetToHome()
        VipInfoManager.reset()
    }

    /**
     * Also called from resetAccountState during logout. It returns to the Home tab, reloads the
     * tab-dependent view-model flags and resets launch alerts with the logout trigger.
     */
    fun resetToHome() {
        selectTab(getBinding().lottieNavView.getHomeTabIndex())
        getViewModel().isShowSt()
        getViewModel().promoTab()
        launchAlertDelegate.resetLaunchAlerts(LaunchAlertTrigger.LogoutReset)
    }

    override fun onRefreshNav() {
        navigationHelper.refresh()
    }

    override fun onLoginComplete() {
        handleLoginComplete()
    }

    /**
     * Rebuilds all per-user state after a login. Caches and server URL config are cleared before
     * the socket login event and the user config reload. Subscriptions are updated after the
     * session is logged in, so they pick the user's topic group.
     */
    fun handleLoginComplete() {
        TrackUser.setUserId(if (UserSession.isLogin()) UserSession.getAccountId() else "")
        fetchEarnCardApi()
        getViewModel().isShowSt()
        launchRefreshJob(false)
        cardViewModel.looperOrder()
        cardViewModel.checkPrivateKey()
        cardViewModel.updateWalletUrl()
        cardViewModel.fetchWalletCardInfo()
        ServerUrlConfig.clear()
        AccountCache.clear()
        SpManager.setFirstLogin(false)
        updateTopicSubscriptions()
        getViewModel().updateAccountLoginTime()
        UserConfigManager.reload()
        SocketManager.send(SocketEvent.Login)
        launchAlertDelegate.onLogin()
        getViewModel().promoTab()
        launchAlertDelegate.resetLaunchAlerts(LaunchAlertTrigger.SwitchAccount)
        getViewModel().requestInAppInfo()
        scheduleIdleInAppCheck()
        SpManager.resetLoginState()
        TrackingSession.onLogin(true)
        navigationHelper.refresh()
        AppEventBus.post(LoginEvent)
        analyticsTracker?.trackLogin()
        ActivityStack.getInstance().finishActivity(ProfileActivity::class.java)
        VipInfoManager.reset()
        getViewModel().getUserVipInfo()
    }

    override fun onAlertCheck() {
        launchAlertDelegate.checkAlerts()
    }

    /**
     * Runs only while logged in, so a repeated unbind notice after logout does nothing.
     */
    override fun onUnbindAccount() {
        if (UserSession.isLogin()) {
            logoutAndNavigateToLogin(toastContent = getString(string.your_account_has_please_using_it))
            analyticsTracker?.trackLogout("logic", "UnbindAccount")
        }
    }

    /**
     * Other activities are finished and alerts dismissed before logout. The token error data
     * reaches the login screen through logoutAndNavigateToLogin and is tracked only when present.
     */
    override fun onTokenExpired(tokenErrorData: TokenErrorData?) {
        launchAlertDelegate.dismissAll()
        ActivityStack.getInstance().finishAllExcept(MainActivity::class.java)
        logoutAndNavigateToLogin(data = tokenErrorData)
        mainViewModel.loginTokenExpire()
        if (tokenErrorData != null) {
            analyticsTracker?.trackTokenError("logic", tokenErrorData)
        }
    }

    /**
     * Clears the pending unlock before selecting Trade, so the lockType 2 gate does not ask again.
     */
    override fun onSwitchToTrade() {
        SpManager.setNeedUnlock(false)
        selectTab(getBinding().lottieNavView.getTradeTabIndex())
    }

    override fun onAccountSwitch() {
        // Clearing need-unlock first makes handleLaunchIntent skip the unlock branch and run the
        // full launch flow for the new account.
        SpManager.setNeedUnlock(false)
        handleLaunchIntent()
    }

    override fun selectTradeTab() {
        selectTab(getBinding().lottieNavView.getTradeTabIndex())
    }

    override fun selectMarketsTab() {
        selectTab(getBinding().lottieNavView.getMarketsTabIndex())
    }

    override fun selectHomeTab() {
        selectTab(getBinding().lottieNavView.getHomeTabIndex())
    }

    override fun selectWalletTab() {
        selectTab(getBinding().lottieNavView.getWalletTabIndex())
    }

    override fun selectFundsTab() {
        selectTab(getBinding().lottieNavView.getFundsTabIndex())
    }

    /**
     * Uses a fixed index instead of asking lottieNavView for a tab's index like the other select
     * methods.
     */
    override fun selectDefaultTab() {
        selectTab(3)
    }

    override fun onLinkSkip(enumLinkSkipState: EnumLinkSkipState?) {
        commonDialogHelper.onLinkSkip(enumLinkSkipState)
    }

    override fun onNavbarTabRemovedAt(i: Int) {
        removeNavbarTab(i)
    }

    override fun onAddNavbarTab(i: Int) {
        addNavbarTab(i)
    }

    override fun onLoginErrorHighFrequencyIp() {
        // The reason string becomes a key in the login bundle, because logoutAndNavigateToLogin
        // uses its first argument as the key.
        logoutAndNavigateToLogin("login_error_high_frequency_ip")
        analyticsTracker?.trackLogout("logic", "LOGIN_ERROR_HIGH_FREQUENCY_IP")
    }

    override fun isNeedsBindingPlugin(): Boolean {
        return true
    }

    /**
     * Removes the forever observer; without this the view-model LiveData would keep a reference to
     * this fragment after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServerUrlConfig.clear()
        launchAlertDelegate.release()
        delayHandler.removeCallbacksAndMessages(null)
        val observer = mainUiObserver
        if (observer != null) {
            getViewModel().mainUiEvent.removeObserver(observer)
        }
    }

    override fun onDestroyView() {
        // The delegate is told before super, while the binding it reads through its lambda is
        // still available.
        launchAlertDelegate.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Intents that arrive while there is no view are dropped, not queued.
     */
    fun onNewIntent(intent: Intent) {
        if (getView() == null) {
            return
        }
        intentRouter.handleIntent(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        homeGuide.onConfigurationChanged()
    }

    override fun onResume() {
        super.onResume()
        // lockType is refreshed on every resume, because settings screens can change it while this
        // page is paused.
        lockType = SpManager.getLockType(0)
        isPageResumed = true
        showInApp()
        getViewModel().getUserVipInfo()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tabManager.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so tabs exist and the launch intent is routed before
        // the base class continues its view setup.
        handleViewCreated(savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    fun handleViewCreated(bundle: Bundle?) {
        // Three session states: logged out clears the session, an old copy login only posts a
        // tracking event, and a normal login runs the logged-in initialisation.
        if (!UserSession.isLogin()) {
            UserSession.clear()
            AccountInitializer.onLoggedOut()
        } else if (UserSession.isOldCopyLogin()) {
            AppEventBus.post(TrackEvent("Old Copy Logged in"))
        } else {
            AccountInitializer.onLoggedIn()
        }
        lockType = SpManager.getLockType(0)
        // Each view creation requires unlock when a lock is configured, unless the one-time skip
        // flag is set. That flag is consumed right after, so it affects only one creation.
        if (lockType != 0 && !SpManager.getSkipUnlockOnce(false)) {
            SpManager.setNeedUnlock(true)
        }
        if (SpManager.getSkipUnlockOnce(false)) {
            SpManager.setSkipUnlockOnce(false)
        }
        if (PerfTraceUtil.isTracing() && !PerfTraceUtil.isSkipped(requireActivity().getIntent())) {
            PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_Start_StartMain_MainCreate, requireActivity().getIntent())
        }
        val trace = PerfTraceUtil.StartTrace.Perf_v6_Start_MainCreate_MainFirst
        PerfTraceUtil.beginTrace(trace)
        ConfigRefresher.refresh()
        if (PerfTraceUtil.isTracing() && !PerfTraceUtil.isSkipped(requireActivity().getIntent())) {
            PerfTraceUtil.traceFirstDraw(requireActivity().getWindow().getDecorView(), trace, PerfTraceUtil.StartTrace.Perf_v6_Start_MainFirst_TradeFirst)
        }
        AccountInitializer.init()
        StartupInitializer.init()
        TrackingInitializer.init(AppHolder.getApplication())
        val manager = tabManager
        val tradeModule = ServiceLocator.get(TradeModuleService::class.java)
        // Without a trade module service only the Funds tab is registered, and Home, Market and
        // Trade have no fragments.
        if (tradeModule != null) {
            manager.addTab(FragmentTab.Home, tradeModule.createFragment(TradePage.Home))
            manager.addTab(FragmentTab.Market, tradeModule.createFragment(TradePage.Market))
            manager.addTab(FragmentTab.Trade, tradeModule.createFragment(TradePage.Trade))
        }
        manager.addTab(FragmentTab.Funds, FundsFragment())
        fetchEarnCardApi()
        intentRouter.handleIntent(requireActivity().getIntent())
        // Selects Home only on a fresh start whose current index is still 0. On restore,
        // onViewStateRestored selects the saved tab instead.
        if (bundle == null && tabManager.getCurrentIndex() == 0) {
            selectTab(getBinding().lottieNavView.getHomeTabIndex())
        }
        bindInAppBanner()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            restoreTabState(savedInstanceState)
        }
    }

    private fun restoreTabState(bundle: Bundle) {
        // State can be restored without a view, and selecting a tab needs the binding, so that
        // case is skipped.
        if (getView() == null) {
            return
        }
        tabManager.restoreState(bundle)
        selectTab(tabManager.getCurrentIndex())
    }

    fun bindInAppBanner() {
        inAppBannerManager.bind(navigationHelper)
        navigationHelper.refresh()
    }

    /**
     * Domain reset and the logged-out flag always apply. The full cleanup and navigation to login
     * run only when a token is still present, so repeated calls after the session is cleared do
     * not open login twice. fetchEarnCardApi always runs to refresh the tab set for the logged-out
     * state.
     */
    fun logoutAndNavigateToLogin(
        toastMessage: String = "",
        data: TokenErrorData? = null,
        toastContent: String? = null
    ) {
        DomainManager.resetDomain()
        SpManager.setLoggedOut(true)
        if (UserSession.getToken().length > 0) {
            AccountInitializer.onLogoutStart()
            updateTopicSubscriptions()
            SpManager.setLoginFlag(false)
            DataCache.clear()
            AppEventBus.post(ClearAccountEvent)
            SpManager.setAccountToken("")
            SpManager.setAccountInfo("")
            UserSession.clear()
            SpManager.clearUserData()
            AccountInitializer.onLoggedOut()
            resetAccountState()
            AppEventBus.post(LogoutEvent)
            (getActivity() as BaseActivity?)!!.clearTopToMain()
            val bundle = Bundle()
            bundle.putString(toastMessage, "")
            if (data != null) {
                bundle.putSerializable("data_token_error", data)
            }
            if (toastContent != null) {
                bundle.putString("toast_content", toastContent)
            }
            Router.openRouteWithBundle("/account/login_pwd", bundle)
        }
        fetchEarnCardApi()
    }

    fun resetAccountState() {
        getViewModel().isShowSt()
        UserConfigManager.reload()
        SpManager.setSelectedAccount("")
        SpManager.clearCache()
        ServerUrlConfig.clear()
        selectTab(getBinding().lottieNavView.getHomeTabIndex())
        SocketManager.send(SocketEvent.Logout)
        ConfigAndUnlockActivity.clearUnlockState()
        getViewModel().promoTab()
        launchAlertDelegate.resetLaunchAlerts(LaunchAlertTrigger.LogoutReset)
        DataCache.clear()
        AccountCache.clear()
        TrackingSession.onLogout()
        PromoConfigLoader.load { value -> SpManager.setPromoConfig(value) }
    }

    /**
     * Keeps exactly one topic group subscribed: "ibuser" for logged-in users where isIb is true,
     * "commonuser" for other logged-in users, and neither when logged out. The opposite topic is
     * always unsubscribed first.
     */
    fun updateTopicSubscriptions() {
        if (UserSession.isLogin()) {
            if (UserSession.isIb()) {
                val platform = PushPlatform
                MessagingProvider.of(platform).unsubscribeFromTopic("commonuser")
                MessagingProvider.of(platform).subscribeToTopic("ibuser").addOnCompleteListener { }
                return
            }
            val platform = PushPlatform
            MessagingProvider.of(platform).unsubscribeFromTopic("ibuser")
            MessagingProvider.of(platform).subscribeToTopic("commonuser").addOnCompleteListener { }
            return
        }
        val platform = PushPlatform
        MessagingProvider.of(platform).unsubscribeFromTopic("ibuser")
        MessagingProvider.of(platform).unsubscribeFromTopic("commonuser")
    }

    /**
     * The single path for switching tabs. It maps the nav index to a tab type, shows that
     * fragment, stores the index in tabManager and the shared mainViewModel, marks in-app ready
     * and highlights the nav item. Selecting the Home index also notifies the launch alert
     * delegate.
     */
    fun selectTab(i: Int) {
        val tabTypeByIndex = getBinding().lottieNavView.getTabTypeByIndex(i)
        tabManager.showTab(tabTypeByIndex)
        tabManager.setCurrentIndex(i)
        mainViewModel.mPosition.setValue(i)
        markInAppReady()
        getBinding().lottieNavView.selectItem(i)
        if (i == getBinding().lottieNavView.getHomeTabIndex()) {
            launchAlertDelegate.onHomeTabSelected()
        }
    }

    fun markInAppReady() {
        isInAppReady = true
        showInApp()
    }

    /**
     * All three gates must hold: logged in, ready (after a tab selection or the ShowInApp event)
     * and resumed. The current position falls back to 0 when mPosition has no value. A non-null id
     * from the popup is reported as both a click and a dismissal.
     */
    fun showInApp() {
        if (UserSession.isLogin() && isInAppReady && isPageResumed) {
            val activity = requireActivity()
            val vsInApp = getBinding().vsInApp
            val position = mainViewModel.mPosition.value ?: 0
            InAppPopupController.show(activity, vsInApp, position) { s: String? ->
                if (s != null) {
                    getViewModel().eventsAddClicksCount(s)
                    getViewModel().inAppDismissReport(s)
                }
            }
        }
    }

    fun onShowStChanged(z: Boolean) {
    }

    /**
     * Removes any existing extra tab first, so at most one finance tab exists. When the nav view
     * reports success, i picks the tab type: ONLY_EARN gives Earn, ONLY_CARD gives Card, and
     * anything else gives Wallet, each backed by a new FinanceFragment. The current index is then
     * reselected so tabManager and the nav view agree.
     */
    fun addNavbarTab(i: Int) {
        removeNavbarTab(i)
        getBinding().lottieNavView.addMainNavbarTab(i) { z ->
            if (z) {
                val tab = if (i == MainNavbarOtherTabType.ONLY_EARN.value) {
                    FragmentTab.Earn
                } else if (i == MainNavbarOtherTabType.ONLY_CARD.value) {
                    FragmentTab.Card
                } else {
                    FragmentTab.Wallet
                }
                financeFragment = FinanceFragment.newInstance()
                tabManager.addTab(tab, financeFragment)
            }
            if (tabManager.getCurrentIndex() == getBinding().lottieNavView.getEarnTabIndex()
                || tabManager.getCurrentIndex() == getBinding().lottieNavView.getCardTabIndex()
                || tabManager.getCurrentIndex() == getBinding().lottieNavView.getWalletTabIndex()
            ) {
                getBinding().lottieNavView.selectItem(getBinding().lottieNavView.getFundsTabIndex())
            }
            selectTab(tabManager.getCurrentIndex())
        }
    }

    /**
     * The finance fragment is removed from tabManager only when the nav view reports a removal and
     * i is DEFAULT. addNavbarTab calls this with the type it is about to add, so only a DEFAULT
     * request drops the fragment.
     */
    fun removeNavbarTab(i: Int) {
        getBinding().lottieNavView.removeMainNavbarTab { z ->
            if (z && i == MainNavbarOtherTabType.DEFAULT.value) {
                tabManager.removeFragment(financeFragment)
            }
        }
    }

    /**
     * startActivity throws when no app can handle the view intent; that failure is logged and the
     * user stays on the page.
     */
    fun openDownloadPage() {
        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        intent.setData(Uri.parse(HelpUrlProvider.getDownloadUrl()))
        try {
            startActivity(intent)
        } catch (e: Exception) {
            LogUtil.logException(e)
        }
    }

    /**
     * Non-Play builds always use the download page. Play builds open the store only when the Play
     * services check returns 0. Any other result or any exception along the way falls back to the
     * download page.
     */
    fun checkAppUpdate() {
        try {
            if (!ServerUrlConfig.isGooglePlayChannel()) {
                openDownloadPage()
                return
            }
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireActivity()) == 0) {
                val intent = Intent("android.intent.action.VIEW")
                val context = getContext()
                intent.setData(Uri.parse("market://details?id=" + context?.getPackageName()))
                intent.setPackage("com.android.vending")
                intent.addFlags(268435456)
                startActivity(intent)
                return
            }
            openDownloadPage()
        } catch (e: Exception) {
            openDownloadPage()
        }
    }

    fun openCouponPage() {
        launchActivity(
            CouponManagerActivity::class.java,
            BundleUtils.of(Pair("param_coupon_show_input_dialog", true))
        )
    }

    fun loadOffLineConfig(str: String) {
        offLineViewModel.getOffLineConfig(str)
    }

    fun fetchEarnCardApi() {
        getViewModel().showEarnCardApi()
    }

    /**
     * Tells the socket layer that the app has stayed in background for a while.
     */
    class DelayHandler : Handler(Looper.getMainLooper()) {
        /**
         * Clears the whole queue before sending, so the background event goes out once per pause
         * even if several messages were posted.
         */
        override fun handleMessage(message: Message) {
            if (message.what == 60) {
                removeCallbacksAndMessages(null)
                SocketManager.send(SocketEvent.Background)
            }
        }
    }
}
