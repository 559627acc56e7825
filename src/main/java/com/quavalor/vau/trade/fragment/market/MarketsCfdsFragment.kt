/*
 * Shows CFD markets as a tab strip over a ViewPager2, with one page per server group key plus a
 * leading localized All page, and switches between skeleton, empty view and content based on the
 * shared market list LiveData. The group map LiveData drives refreshTabs, which re-registers tabs
 * only when the title list changes; registerTabs binds pager and tabs and settles the initial
 * selection. A requested group can arrive as the groupName argument, a sticky sub-view event or a
 * reset action. It is held in pendingGroupName, turned into an index by resolveSelectedIndex and
 * applied by selectTab, which clears it only once the fragment is resumed; otherwise onResume
 * applies it. Pager scroll state and tab indicator animation state are passed to the ViewModel as
 * they change.
 */
package com.quavalor.vau.trade.fragment.market

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeFragmentMarketsCfdsBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import com.quavalor.vau.trade.viewmodel.market.MarketsCfdsViewModel
import com.torrovo.ui.component.tablayout.TabLayoutConfig
import unnamed.CategoryNameTranslator
import unnamed.CfdsViewType
import unnamed.DefaultAction
import unnamed.EmptyViewConfigurator
import unnamed.FlowCache
import unnamed.Logger
import unnamed.MarketsAnalytics
import unnamed.PagerTabBinder
import unnamed.ResetAction
import unnamed.SourcePathAction
import unnamed.SubViewEvent
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.ToastHelper
import unnamed.bindLifecycle
import unnamed.normalizeName
import unnamed.showToast

/**
 * CFD 商品区外层 Fragment。
 *
 * 按服务端分组生成 tab 与 ViewPager2 页面（首项固定为多语言的 "All"），
 * 并负责骨架屏、空状态与内容区之间的切换。
 */
class MarketsCfdsFragment : BaseMvvmFragment<TradeFragmentMarketsCfdsBinding, MarketsCfdsViewModel>() {

    /** 当前显示的 tab 标题（多语言映射后的展示值）。 */
    private val tabTitles = mutableListOf<String>()

    /**
     * 通过 arguments 传入的分组名。
     * Fragment 创建时读取，注册 tab 后清空。
     */
    private var groupName: String = ""

    /** 待选中的分组名（tab 展示值或服务端分组名）。 */
    private var pendingGroupName: String? = null

    /** 是否允许错误 toast（仅用户主动触发，如点击重试）。 */
    private var pendingErrorToast: Boolean = false

    /** Activity 级共享的行情数据 VM。 */
    private val dataInfosViewModel: MarketsDataInfosViewModel by activityViewModels()

    /**
     * 用于判断"首次进入"vs"重新进入"的状态。
     * 首次 refreshTabs() 跳过与 [tabTitles] 的 diff。
     */
    private var initialLoad: Boolean = true

    /** ViewPager2 页切换监听：同步滚动状态并上报选中分组 */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // Each selected page reports its group to analytics, and position 0 is reported as "all".
        override fun onPageSelected(position: Int) {
            onTabSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Idle clears the pager-scrolling flag, while dragging and settling both set it, so
            // the flag stays true until the page fully settles.
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> viewModel.setViewPagerScroll(false)
                ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> viewModel.setViewPagerScroll(true)
            }
        }
    }

    /** TabLayout 滚动动画监听：通知 ViewModel 指示器动画状态 */
    private val tabAnimationListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            viewModel.setTabLayoutScroll(true)
        }

        override fun onAnimationEnd(animation: Animator) {
            viewModel.setTabLayoutScroll(false)
        }

        // A cancelled animation never reaches a normal end, so the flag is cleared here as well or
        // it would stay true.
        override fun onAnimationCancel(animation: Animator) {
            viewModel.setTabLayoutScroll(false)
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    companion object {
        /**
         * 创建带有 groupName 的实例（用于跳转到特定分组）。
         */
        fun createWithGroup(groupName: String): MarketsCfdsFragment {
            // The argument key must match the one read in onCreate.
            return MarketsCfdsFragment().apply {
                arguments = Bundle().apply {
                    putString("groupName", groupName)
                }
            }
        }
    }

    override fun onInitDataFinished() {
        observeCfdsLists()
        observeLifecycleFlows()
        // 消费粘性子页面事件：命中 CFD 子分组时切到对应 tab，处理后关闭该事件流
        bindLifecycle(
            FlowCache.asStickyReadOnlyFlow(SubViewEvent::class),
            this,
            Lifecycle.State.CREATED,
            null
        ) { event ->
            (event.viewType as? CfdsViewType.CfdsSubView)?.let {
                // The value may be a tab title, a server group name or a name that needs
                // translation, and resolveSelectedIndex accepts all three.
                pendingGroupName = it.value
                selectTab()
            }
            // The flow is closed after every event, including ones that are not a CFD sub-view, so
            // a sticky event is handled once.
            FlowCache.closeFlow(SubViewEvent::class)
        }
    }

    /**
     * 观察 [MarketsDataInfosViewModel] 的两路 LiveData：
     * - `cfdsMarketGroupListInfo`：tab 数据源
     * - `cfdsMarketListInfo`：列表为空时的占位 + 错误 toast
     */
    private fun observeCfdsLists() {
        dataInfosViewModel.cfdsMarketGroupListInfo.observe(viewLifecycleOwner) { list ->
            onGroupListChanged(list)
        }
        dataInfosViewModel.cfdsMarketListInfo.observe(viewLifecycleOwner) { result ->
            handleMarketListInfo(result)
        }
    }

    /** 分组数据变化：记录日志并按需重建 tab。 */
    private fun onGroupListChanged(listJson: Map<String, Any?>?) {
        Logger.d("MarketsCfdsFragment", "cfdsMarketGroupListInfo size: ${listJson?.size}")
        // The map itself is not passed on, because refreshTabs re-reads the group names from the
        // LiveData value.
        refreshTabs()
    }

    override fun initView() {
        setupEmptyView()
        // With no group data yet this returns early and leaves tabTitles empty; the group observer
        // or onResume registers the tabs later.
        registerTabs()
        // 延后注册 ViewPager2 页切换监听
        binding.mViewPager2.post {
            binding.mViewPager2.registerOnPageChangeCallback(pageChangeListener)
        }
        binding.mTabLayout._scrollAnimator.addListener(tabAnimationListener)
        // Content stays hidden until handleMarketListInfo receives a non-empty list.
        showLoadingState()
    }

    /**
     * 注册 tab：分组数据为空时不处理；否则补齐标题、绑定 pager 与 tab，并恢复待选中的分组。
     */
    private fun registerTabs() {
        if (getGroupNames().isEmpty()) return
        initialLoad = false
        ensureAllTabTitle()

        val resolvedIndex = resolveSelectedIndex()
        // A resolved pending group wins; otherwise the ViewModel picks the index from the
        // groupName argument.
        val selectedIndex = resolvedIndex ?: viewModel.resolveSelectIndex(groupName)

        setupTabs(selectedIndex)
        viewModel.resetScroll()
        // Clearing the argument makes it apply only to the first successful registration.
        groupName = ""

        // 未处于 resumed 状态时先记住待选分组，等 onResume 再选中
        if (!isResumed) {
            // Remembering the title lets the selectTab call in onResume apply the selection once
            // the fragment is resumed.
            pendingGroupName = tabTitles.getOrNull(selectedIndex)
            return
        }

        // With no pending match, the initial position given to the tab binding is already the
        // selection, so nothing is left to apply.
        if (resolvedIndex == null) {
            pendingGroupName = null
        } else {
            selectTab(withAnimation = true)
        }
    }

    private fun setupTabs(selectedIndex: Int) {
        // 用时间戳拼接标题作为页面 id，保证每次重建都生成新页面
        val itemIds = tabTitles.map { it + System.currentTimeMillis() }.toMutableList()
        PagerTabBinder.bindPager(
            pager = binding.mViewPager2,
            itemCount = itemIds.size,
            fragmentCreator = { position -> createItemFragment(position) },
            stableIds = itemIds,
            fragmentManager = childFragmentManager,
            lifecycleOwner = this
        )
        // Indicator animation is off while tabs are bound and the initial position is applied, and
        // it is turned back on afterwards.
        binding.mTabLayout.tabIndicator.setAnimationEnabled(false)
        TabLayoutHelper.bindTabsAndScroll(
            tabLayout = binding.mTabLayout,
            viewPager = binding.mViewPager2,
            titles = tabTitles,
            style = TabStyle.TERTIARY_M,
            initialPosition = selectedIndex,
        )
        binding.mTabLayout.configTabLayoutConfig {
            configureTab(it)
        }
        binding.mTabLayout.tabIndicator.setAnimationEnabled(true)
    }

    private fun configureTab(config: TabLayoutConfig) {
        config.setScrollEnabled(false)
    }

    /**
     * 返回 tab 标题列表：顶部始终带一个多语言后的 "All"，其后是分组标题。
     */
    private fun buildTabTitles(): List<String> = listOf(getString(R.string.all)) + getTabTitles()

    /** 根据索引获取埋点用的分组名 */
    private fun getGroupNameAt(index: Int): String {
        // Index 0 and any negative index give "all". Index 2 gives the normalized second group
        // name, because page positions are shifted by one for the All tab.
        if (index <= 0) return "all"
        return MarketsAnalytics.normalizeFilter(getGroupNames().getOrNull(index - 1))
    }

    /** 创建对应分组的 Fragment，0 为 "All" 页 */
    private fun createItemFragment(position: Int): MarketsCfdsItemFragment {
        // Positions past the group list fall back to an empty group name.
        return if (position == 0) MarketsCfdsItemFragment.newAllInstance()
        else MarketsCfdsItemFragment.newGroupInstance(position - 1, getGroupNames().getOrNull(position - 1) ?: "")
    }

    /** 从 cfdsMarketGroupListInfo 里拿分组名集合。 */
    private fun getGroupNames(): List<String> {
        // Group names are the map keys in the map's iteration order, which also fixes tab order; a
        // null or non-map value yields an empty list.
        @Suppress("UNCHECKED_CAST")
        return (dataInfosViewModel.cfdsMarketGroupListInfo.value as? Map<String, Any?>)?.keys?.toList() ?: emptyList()
    }

    /**
     * 兜底：onResume 时 tab 为空且数据已到才重新注册。
     */
    private fun restoreIfNeeded() {
        if (tabTitles.isEmpty() && getGroupNames().isNotEmpty()) {
            registerTabs()
        }
    }

    /** 补齐 tab 标题：顶部"全部"项 + 各分组标题。 */
    private fun ensureAllTabTitle() {
        // On a cleared list this yields All followed by every translated group title; a list that
        // already holds more than one entry is left as is.
        if (tabTitles.isEmpty()) tabTitles.add(getString(R.string.all))
        if (tabTitles.size <= 1) tabTitles.addAll(getTabTitles())
    }

    /** 分组名经多语言映射后的 tab 标题。 */
    private fun getTabTitles(): List<String> =
        getGroupNames().map { CategoryNameTranslator.translate(requireContext(), it.normalizeName()) }

    // 识别"全部"字样（含当前 locale 及旧语言串）
    private fun isAllTabName(name: String): Boolean {
        // The literal checks run before isAdded because they need no resources, while getString
        // requires an attached fragment.
        if (name.equals("All", ignoreCase = true)) return true
        if (name.equals("Overview", ignoreCase = true)) return true
        if (!isAdded) return false
        return name.equals(getString(R.string.all), ignoreCase = true)
            || name.equals(getString(R.string.old_all), ignoreCase = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            groupName = it.getString("groupName") ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the listeners that initView registered.
        binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeListener)
        binding.mTabLayout._scrollAnimator.removeListener(tabAnimationListener)
    }

    override fun onResume() {
        super.onResume()
        viewModel.resetScroll()
        // Tabs are restored before selectTab so a pending group can resolve against them;
        // fetchMarkets then reloads only if the list is still empty, with no error toast.
        restoreIfNeeded()
        selectTab(withAnimation = true)
        fetchMarkets(showErrorToast = false)
    }

    /**
     * 按 [pendingGroupName] 同步 pager 与 tab 的选中态。
     * @param withAnimation 是否在切换后把 tab 滚动到目标位置
     */
    private fun selectTab(withAnimation: Boolean = false) {
        if (!isAdded) return

        // 1.把待选分组名转换成对应 tab index
        val index = resolveSelectedIndex() ?: return
        val adapterCount = binding.mViewPager2.adapter?.getItemCount() ?: 0
        val index0 = binding.mViewPager2.currentItem
        // An index outside the adapter range returns without clearing pendingGroupName.
        if (index < 0 || index >= adapterCount) return

        // 2.驱动真实页面切换
        if (index0 != index) {
            binding.mViewPager2.setCurrentItem(index, false)
        }

        // 3.联动 TabLayout 的选中位置
        binding.mTabLayout.setCurrentItem(index, smoothScroll = false)
        if (withAnimation) {
            scrollTabIndicatorTo(index)
        }

        // 4.已 resumed 则视为已消费并清空，否则记住待选分组
        pendingGroupName = if (isResumed) {
            null
        } else {
            tabTitles.getOrNull(index)
        }
    }

    /**
     * 统一算"当前该选中的 tab index"口径，供 registerTabs / selectTab 共用。
     * 无待选分组或数据未就绪时返回 null。
     */
    private fun resolveSelectedIndex() : Int? {
        // A blank or missing pending name and an empty tab list both yield null, which
        // registerTabs treats as no explicit choice.
        val pendingName = pendingGroupName?.takeIf { it.isNotBlank() } ?: return null
        // Example: with groups Forex and Metals the titles are All plus both translated names.
        // Pending "metals" hits a title directly if the translation matches it; otherwise the
        // group lookup finds index 1 and returns 2.
        if (tabTitles.isEmpty()) return null

        // 优先 tabTitles 直接命中
        tabTitles.indexOfFirst { it.equals(pendingName, ignoreCase = true) }.takeIf { it >= 0 }?.let { return it }

        // "全部" 的各种写法统一落到首个 tab
        if (isAllTabName(pendingName)) return 0

        // 按服务端分组名回查（首个 tab 为 "All"，需 +1）
        getGroupNames().indexOfFirst { it.equals(pendingName, ignoreCase = true) }
            .takeIf { it >= 0 }?.let { return it + 1 }

        // 最后兜底：多语言翻译后的展示值匹配
        if (!isAdded) return null
        val translated = CategoryNameTranslator.translate(requireContext(), pendingName)
        // An empty translation cannot match a title, so null is returned.
        if (translated.isEmpty()) return null
        return tabTitles.indexOfFirst { it.equals(translated, ignoreCase = true) }.takeIf { it >= 0 } ?: return null
    }

    private fun reloadMarket() {
        dataInfosViewModel.reloadCfdsMarket()
    }

    /** 列表无数据时显示骨架屏并重新拉取。@param showErrorToast 拉取结果为空时是否提示错误。 */
    private fun fetchMarkets(showErrorToast: Boolean) {
        val pageData = dataInfosViewModel.cfdsMarketListInfo.value?.list
        // A non-empty list is already displayed, so no reload, skeleton or toast flag is set.
        if (!pageData.isNullOrEmpty()) return
        // handleMarketListInfo reads this flag when the reload result arrives.
        pendingErrorToast = showErrorToast
        showLoadingState()
        reloadMarket()
    }

    private fun setupEmptyView() {
        // Retry is the only caller that asks for an error toast.
        EmptyViewConfigurator.setupEmptyView(
            emptyView = binding.mEmptyView,
            onRetry = { fetchMarkets(showErrorToast = true) }
        )
    }

    private fun scrollTabIndicatorTo(index: Int) {
        // Posting runs the scroll on a later message-loop turn, after the selection change made by
        // the caller.
        binding.mTabLayout.post { scrollTabToTarget(index) }
    }

    private fun scrollTabToTarget(index: Int) {
        // The posted call can run after the fragment is detached, so it checks isAdded, and
        // failures from the scroll are logged rather than thrown.
        if (!isAdded) return
        try {
            binding.mTabLayout._scrollToTarget(index, false)
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
    }

    // 收到这些事件时重置到「全部」tab
    private fun observeLifecycleFlows() {
        // These flows follow the view lifecycle, unlike the sticky sub-view flow, which uses the
        // fragment lifecycle.
        bindLifecycle(
            FlowCache.asReadOnlyFlow(DefaultAction::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { resetToAll() }

        bindLifecycle(
            FlowCache.asReadOnlyFlow(ResetAction::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { resetToAll() }

        bindLifecycle(
            FlowCache.asReadOnlyFlow(SourcePathAction::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) { resetToAll() }
    }

    private fun resetToAll() {
        groupName = ""
        // The localized All string equals tabTitles[0], so resolveSelectedIndex returns 0 on its
        // first check.
        pendingGroupName = getString(R.string.all)
        // No indicator animation is used here, and the pending name is cleared only if the
        // fragment is resumed.
        selectTab()
    }

    /** 内容区（tab + pager）统一显示/隐藏。 */
    private fun setContentVisible(visible: Boolean) {
        val vis = if (visible) View.VISIBLE else View.GONE
        binding.mTabLayout.visibility = vis
        // The skeleton and empty view are toggled separately by the state methods below.
        binding.cfdPagerHost.visibility = vis
    }

    /** 有数据：隐藏占位，恢复内容。 */
    private fun showContent() {
        binding.mSkeletonView.hideSkeleton()
        binding.mSkeletonView.visibility = View.GONE
        binding.mEmptyView.visibility = View.GONE
        setContentVisible(true)
    }

    /** 加载中：显示骨架屏，隐藏内容。 */
    private fun showLoadingState() {
        binding.mEmptyView.visibility = View.GONE
        binding.mSkeletonView.visibility = View.VISIBLE
        binding.mSkeletonView.showSkeleton()
        setContentVisible(false)
    }

    /** 无数据：空占位。 */
    private fun showEmptyState() {
        binding.mSkeletonView.hideSkeleton()
        binding.mSkeletonView.visibility = View.GONE
        binding.mEmptyView.visibility = View.VISIBLE
        setContentVisible(false)
    }

    /** 标题列表有变化（或首次进入）时清空并重新注册 tab。 */
    private fun refreshTabs() {
        val newItems = buildTabTitles()
        // List equality compares titles in order, so a renamed, added or reordered group triggers
        // a rebuild. The first call always rebuilds.
        if (!initialLoad && newItems == tabTitles) return
        tabTitles.clear()
        // Old tab views are dropped before registerTabs binds the rebuilt title list.
        binding.mTabLayout.removeAllViews()
        registerTabs()
    }

    /** 页面选中时上报对应分组。 */
    private fun onTabSelected(position: Int) =
        MarketsAnalytics.trackCategoryClick(getGroupNameAt(position))

    /** 根据列表加载结果切换骨架屏 / 空状态 / 内容；仅用户主动触发时提示错误。 */
    private fun handleMarketListInfo(result: MarketsDataInfosViewModel.MarketListInfo?) {
        // A null result is treated as still loading.
        if (result == null) {
            showLoadingState()
            return
        }
        if (result.list.isEmpty()) {
            showEmptyState()
            // Without a user retry pending, the empty state is shown silently.
            if (!pendingErrorToast) return
            ToastHelper.showToast(requireContext(), result.message)
        } else {
            showContent()
        }
        // The flag is reset after each non-null result so a later automatic reload does not show a
        // toast.
        pendingErrorToast = false
    }
}
