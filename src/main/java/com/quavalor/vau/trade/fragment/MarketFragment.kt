/*
 * Hosts a three-page ViewPager2 (watchlist, markets and explore pages, in that order) under a tab
 * strip. It restores the last selected page from SpManager and saves every new selection back.
 * initView builds the pager, tabs, status-bar spacer, badge and touch slop. onInitDataFinished
 * subscribes to compliance state, to compliance refresh events and to tab-switch events, and all
 * tab switches go through setCurrentTab. Compliance is requested on every resume and shown as a
 * tab badge, except that an unread state is marked viewed instead when page 2 is showing.
 */
package com.quavalor.vau.trade.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeFragmentMarketBinding
import com.quavalor.vau.trade.dialog.BottomMarketsUpgradeGuideDialog
import com.quavalor.vau.trade.fragment.market.MarketsContainerFragment
import com.quavalor.vau.trade.fragment.watchlist.WatchlistContainerFragment
import com.quavalor.vau.trade.marketcompliance.MarketExploreComplianceViewModel
import com.quavalor.vau.trade.viewmodel.MarketsMarketViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.json.JSONObject
import unnamed.ComplianceRequestEvent
import unnamed.ComplianceUiState
import unnamed.DefaultAction
import unnamed.ExploreComplianceBadge
import unnamed.ExploreTabEvent
import unnamed.ExploreTabProvider
import unnamed.FlowCache
import unnamed.ListType
import unnamed.Logger4
import unnamed.MaintenanceState
import unnamed.MarketLogger
import unnamed.MarketsAnalytics
import unnamed.MarketsTabEvent
import unnamed.RefreshEvent2
import unnamed.RouterLauncher
import unnamed.SensorsTracker
import unnamed.ServiceLocator
import unnamed.TabNavigationEvent
import unnamed.TabRegistry
import unnamed.TabSelectedEvent
import unnamed.TabStyle
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.WatchlistTabEvent
import unnamed.bindLifecycle
import unnamed.bindPager
import unnamed.bindTabsAndScroll
import unnamed.observeEvents

/**
 * Markets 一级 Tab：Watchlist、Markets、Explore 三个二级分页
 * Watchlist -> WatchlistContainerFragment；Markets -> MarketsContainerFragment；Explore -> ExploreTabProvider
 */
class MarketFragment : BaseMvvmFragment<TradeFragmentMarketBinding, MarketsMarketViewModel>() {

    companion object

    /**
     * Scoped to this fragment through viewModels(). It supplies complianceUiState and receives the
     * requestCompliance and markExploreViewed calls.
     */
    private val complianceViewModel: MarketExploreComplianceViewModel by viewModels()

    /**
     * The service lookup runs on first access, which happens when page 2 is first created; a null
     * provider makes that page a blank Fragment.
     */
    private val exploreTabProvider: ExploreTabProvider? by lazy {
        ServiceLocator.getService(ExploreTabProvider::class.java) as ExploreTabProvider?
    }

    /**
     * Filled by setupTabs. Its order must match the positions in createTabFragment, because
     * observeTabNavigation turns a title into a pager index with indexOf.
     */
    private var tabTitles: List<String> = emptyList()

    /**
     * Exists only between initView and onDestroyView, so every use goes through a safe call.
     */
    private var complianceBadge: ExploreComplianceBadge? = null

    private var upgradeGuideDialog: BottomMarketsUpgradeGuideDialog? = null

    /** 按位置创建对应分页 Fragment */
    private fun createTabFragment(position: Int): Fragment {
        // Any position other than 0, 1 or 2 falls back to an empty Fragment, so the pager never
        // gets null.
        return when (position) {
            0 -> WatchlistContainerFragment.newInstance()
            1 -> MarketsContainerFragment.newInstance()
            2 -> exploreTabProvider?.createFragment() ?: Fragment()
            else -> Fragment()
        }
    }

    /** 创建二级 Tab 标题 */
    private fun buildTabTitles(): List<String> = listOf(
        getString(R.string.old_watchlist),
        getString(R.string.markets),
        getString(R.string.explore)
    )

    override fun needsBindingPlugin(): Boolean = true

    /**
     * The badge is built on mTabLayout only after setupTabs has bound the titles to it.
     */
    override fun initView() {
        setupTabs()
        setupInsets()
        adjustScrollSensitivity()
        complianceBadge = ExploreComplianceBadge(binding.mTabLayout)
        trackTabPageView()
    }

    /** 初始化 ViewPager2 与 TabLayout，并恢复上次选中的 Tab（无效时默认 Markets）。 */
    private fun setupTabs() {
        tabTitles = buildTabTitles()
        val savedPosition = SpManager.getMarketFirstTabHistoryLocation()
        // For example, a saved value of 5 or -1 is outside 0..2, so page 1 is used; a saved 0
        // restores the watchlist page.
        val defaultIndex = if (savedPosition in tabTitles.indices) savedPosition else 1

        // The titles double as fragment tags, so each page's tag is its localized title.
        binding.mViewPager2.bindPager(
            itemCount = tabTitles.size,
            fragmentFactory = { position -> createTabFragment(position) },
            fragmentTags = tabTitles.map { it },
            fragmentManager = childFragmentManager,
            lifecycleOwner = this
        )

        binding.mTabLayout.tabIndicator.setIndicatorEnabled(false)
        binding.mTabLayout.bindTabsAndScroll(
            viewPager = binding.mViewPager2,
            titles = tabTitles.toList(),
            style = TabStyle.PRIMARY,
            defaultPosition = defaultIndex
        )
        // Pager and tab strip are both set without animation, so the restored page shows directly
        // instead of scrolling from page 0.
        binding.mViewPager2.setCurrentItem(defaultIndex, false)
        binding.mTabLayout.setCurrentItem(defaultIndex, false, false)
        // The callback is attached on a later main-thread pass, after the initial page has been
        // set; removing it first keeps a repeated setupTabs from registering it twice.
        binding.mViewPager2.post {
            binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
            binding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * As a property initializer it exists from construction, before setupTabs refers to it.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Every selection is persisted, including ones driven by events, so the next setupTabs
            // reopens that page.
            SpManager.saveMarketFirstTabHistoryLocation(position)
            trackPageSelected(position)
            if (position == 2) {
                complianceViewModel.markExploreViewed()
                MarketLogger.updateParams(MarketLogger.buildExploreParams())
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Dragging and settling both report true; only SCROLL_STATE_IDLE reports false.
            viewModel.setParentViewPagerScroll(state != ViewPager2.SCROLL_STATE_IDLE)
        }
    }
    /** 根据系统栏 inset 设置 marketStatusView 的高度。 */
    private fun setupInsets() {
        // Each time insets reach the root view, marketStatusView's height is reset from the
        // system-bar insets.
        Insetter.builder()
            .setOnApplyInsetsListener { v, insets, initialState ->
                val statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val lp = binding.marketStatusView.layoutParams as ViewGroup.MarginLayoutParams
                lp.height = statusBar.b
                binding.marketStatusView.layoutParams = lp
            }
            .applyToView(binding.root)
    }

    /**
     * All six subscriptions are tied to viewLifecycleOwner, so they belong to the current view.
     */
    override fun onInitDataFinished() {
        observeComplianceState()
        observeComplianceRequests()
        observeWatchlistEvents()
        observeMarketsSelect()
        observeExploreSelect()
        observeTabNavigation()
    }

    override fun onViewReady() {
        // Maintenance is checked before login, and search opens only when both pass; click
        // tracking is called on each of the three exits.
        binding.mSearchIcon.setOnClickListener { view ->
            if (MaintenanceState.isUnderMaintenance()) {
                ToastHelper2.displayToast(resources.getString(R.string.for_your_better_the_under_maintenance))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            if (!UserSession.isLoggedIn()) {
                RouterLauncher.postOpen(
                    "/account/login_pwd"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }

            RouterLauncher.postOpenWithParam(
                "/trade/searchProduct",
                "current_page_name",
                "Markets"
            )
            // Only records an analytics click labelled "Lists"; it does not change the tab.
            openListsTab()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * 收到相关事件时重新请求合规状态
     */
    private fun observeComplianceRequests() {
        // Any of the three event types triggers the same re-request.
        viewLifecycleOwner.observeEvents(ComplianceRequestEvent::class, DefaultAction::class, RefreshEvent2::class) {
            complianceViewModel.requestCompliance()
        }
    }

    /**
     * 观察合规状态：未读且当前在 Explore 时标记已查看；否则更新 Tab 角标
     */
    private fun observeComplianceState() {
        complianceViewModel.complianceUiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ComplianceUiState.NON_COMPLIANT_UNREAD -> {
                    // On page 2 the unread state is marked viewed and no badge update is made; on
                    // other pages, or for other states, the badge shows the state.
                    if (binding.mViewPager2.currentItem == 2) {
                        complianceViewModel.markExploreViewed()
                    } else {
                        complianceBadge?.update(state)
                    }
                }
                else -> {
                    complianceBadge?.update(state)
                }
            }
        }
    }

    /**
     * 监听 Watchlist 事件，切换到 Watchlist 列表 Tab
     */
    private fun observeWatchlistEvents() {
        // Moves to page 0 through the tab strip, then emits TabSelectedEvent with the watchlist
        // title and 0.
        FlowCache.instance.asStickyReadOnlyFlow(WatchlistTabEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { _ ->
            setCurrentTab(0)
            postTabEvent(getString(R.string.old_watchlist), 0)
        }
    }

    /** 监听 tab 导航事件，自动跳转到指定顶部 tab */
    private fun observeTabNavigation() {
        FlowCache.instance.asStickyReadOnlyFlow(TabNavigationEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            val targetIndex = tabTitles.indexOf(event.target.firstTab)
            if (targetIndex == -1) {
                // The flow is closed on both the failure and the success path once the event has
                // been handled.
                FlowCache.instance.closeFlow(TabNavigationEvent::class)
                return@bindLifecycle
            }
            setCurrentTab(targetIndex)
            // The index sent with the title is 0 here, whatever targetIndex is.
            postTabEvent(event.target.firstTab, 0)
            FlowCache.instance.closeFlow(TabNavigationEvent::class)
        }
    }

    /**
     * 监听 Markets 选择事件，切换到 Markets 列表 Tab
     */
    private fun observeMarketsSelect() {
        FlowCache.instance.asStickyReadOnlyFlow(MarketsTabEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { _ ->
            setCurrentTab(1, smoothScroll = false)
        }
    }

    /**
     * 监听 Explore 选择事件，切换到 Explore Tab
     */
    private fun observeExploreSelect() {
        FlowCache.instance.asStickyReadOnlyFlow(ExploreTabEvent::class).bindLifecycle(
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { _ ->
            setCurrentTab(2, smoothScroll = false)
        }
    }

    private fun postTabEvent(tabTitle: String, tabIndex: Int) {
        // Packs the title and index into one Pair.
        FlowCache.instance.tryEmit(TabSelectedEvent(tabTitle to tabIndex))
    }

    private fun isValidTabIndex(index: Int): Boolean {
        // With no adapter the count is 0, so every index is rejected until bindPager has set one.
        val itemCount = binding.mViewPager2.adapter?.itemCount ?: 0
        return index in 0 until itemCount
    }

    /** 切换分页：通过 TabLayout 切换，或直接设置 ViewPager2 位置。 */
    private fun setCurrentTab(index: Int, smoothScroll: Boolean = true) {
        if (!isValidTabIndex(index)) {
            return
        }
        if (smoothScroll) {
            binding.mTabLayout.setCurrentItem(index, false, true)
        } else {
            binding.mViewPager2.setCurrentItem(index, false)
        }
    }

    /** 降低 ViewPager2 的滑动灵敏度。 */
    private fun adjustScrollSensitivity() {
        // This reads private fields by reflection. If a field is missing or has another type, the
        // exception is logged and the pager keeps its default behaviour.
        try {
            // ViewPager2 内部通过 RecyclerView 实现分页
            val recyclerViewField = binding.mViewPager2.javaClass.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(binding.mViewPager2) as RecyclerView

            // 1. 禁用边缘回弹/发光效果
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            // 2. 增大触发滑动的距离阈值
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            // Doubling means a slop of 16 pixels becomes 32, so a drag must travel twice as far
            // before paging starts.
            var mTouchSlop = touchSlopField.get(recyclerView) as Int

            // 倍数越大，滑动越沉
            mTouchSlop = (mTouchSlop * 2)
            touchSlopField.set(recyclerView, mTouchSlop)

        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /** 行为埋点：打开市场首页。 */
    private fun trackTabPageView() {
        // The only property is tab_name_sa, with the fixed value "Markets".
        val properties = JSONObject()
        properties.put("tab_name_sa", "Markets")
        SensorsTracker.trackWithProperties("App_TabPage_View", properties)
    }

    private fun trackPageSelected(position: Int) {
        MarketsAnalytics.trackPrimaryTabView(position)
    }

    private fun openListsTab() {
        MarketsAnalytics.trackSearchButtonClick("Lists")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both list types are registered on each onCreate, before any view exists.
        TabRegistry.register(ListType.MARKETS)
        TabRegistry.register(ListType.WATCHLIST)
    }

    override fun onResume() {
        super.onResume()
        // Compliance is re-requested on every resume, not only on first display.
        complianceViewModel.requestCompliance()
        MarketLogger.onEnter()
        // Skipped while the fragment is hidden. showUpgradeGuideIfNeeded checks isHidden again
        // along with isAdded and the stored flag.
        if (!isHidden) {
            showUpgradeGuideIfNeeded()
        }
    }

    override fun onPause() {
        MarketLogger.onLeave()
        super.onPause()
    }

    override fun onDestroyView() {
        // The dialog and badge are released here, before super.onDestroyView.
        upgradeGuideDialog?.dismissDialog()
        upgradeGuideDialog = null
        complianceBadge?.release()
        complianceBadge = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun showUpgradeGuideIfNeeded() {
        // Returns early unless the fragment is added, visible and the stored guide flag is set.
        if (!isAdded || isHidden || !SpManager.isMarketsUpgradeGuide()) {
            return
        }
        val activity = activity ?: return
        // 只显示一次：先清除标记，再展示弹窗
        SpManager.saveMarketsUpgradeGuideHidden()
        upgradeGuideDialog = BottomMarketsUpgradeGuideDialog.BottomMarketsUpgradeGuideDialogBuilder(activity).build()
        upgradeGuideDialog?.showDialog()
    }
}
