/*
 * Switches this screen between three containers, based on the watchlist state published by the
 * activity-scoped TradeWatchListViewModel: a paged, tabbed list of watchlist groups, a
 * recommendation list, or a single home page for the "ALL" group. It can also hide all three.
 * Updates arrive through watchListInfo and are routed by handleUpdateError to renderGroups,
 * showRecommendationsOrHide or hideRecommendations. Every path ends in switchVisibleContainer,
 * which toggles visibility, drops tab state when the group layout goes away and notifies the
 * parent. For the MARKET page type, group keys become GroupTab entries kept in containerViewModel
 * and bound to a ViewPager2 with one MyWatchlistItemFragment per key. groupTitles, pagePosition
 * and pendingTabIndex carry tab state across rebinds, and a tab scroll deferred while hidden is
 * replayed in onResume.
 */
package com.quavalor.vau.trade.fragment.watchlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R as ResourcesR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.TradeFragmentMyWatchListContentBinding
import com.quavalor.vau.trade.databinding.TradeLayoutMyWatchListDataBinding
import com.quavalor.vau.trade.databinding.TradeLayoutWatchlistRecommendBinding
import com.quavalor.vau.trade.viewmodel.TradeWatchListViewModel
import kotlin.math.min
import kotlinx.coroutines.flow.collectLatest
import unnamed.AppContainer
import unnamed.AppHolder
import unnamed.CategoryNameTranslator
import unnamed.FlowCache
import unnamed.GroupSelectEvent
import unnamed.GroupTab
import unnamed.GroupTabState
import unnamed.LogCategory
import unnamed.Logger4
import unnamed.MarketsAnalytics
import unnamed.ModeChangeEvent
import unnamed.PageType
import unnamed.PageViewTracker
import unnamed.RefreshSignal
import unnamed.RouterLauncher
import unnamed.SortableProduct
import unnamed.TabLayoutSwitcher
import unnamed.ToastHelper
import unnamed.ToastHelper2
import unnamed.UserSession
import unnamed.WatchlistArgs
import unnamed.WatchlistParent
import unnamed.WatchlistScope
import unnamed.WatchlistTab
import unnamed.bindLifecycle
import unnamed.bindPager
import unnamed.d

class MyWatchListContentFragment : WatchlistHostFragment<TradeFragmentMyWatchListContentBinding>() {

    /**
     * Lazy, so the arguments are read on first use, after newInstance has written them.
     */
    private val watchlistTab by lazy { WatchlistTab.from(WatchlistArgs.read(arguments)) }
    /**
     * Scoped to the activity, so every fragment that asks for it there shares this instance and
     * its watchListInfo.
     */
    private val sharedViewModel by activityViewModels<TradeWatchListViewModel>()

    /**
     * Stays null until ensureDataBinding first inflates binding.vsData; after that the same
     * binding is reused for the fragment's lifetime.
     */
    private var dataBinding: TradeLayoutMyWatchListDataBinding? = null
    /**
     * Stays null until showRecommendations first inflates binding.vsRecommend.
     */
    private var recommendBinding: TradeLayoutWatchlistRecommendBinding? = null

    /**
     * Titles currently bound to the pager; bindPagerAndTabs compares against them to skip
     * rebuilding the adapter, and clearTabs empties them to force a rebuild.
     */
    private val groupTitles = mutableListOf<String>()
    /**
     * Selected page index, written by the page callback and selectTab and kept or reset to 0 by
     * applyGroupTabs.
     */
    private var pagePosition = 0
    /**
     * Tab index whose scroll must wait until the fragment is resumed and shown; -1 means nothing
     * is pending.
     */
    private var pendingTabIndex = -1

    private val pageType get() = watchlistTab.tabType

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            pagePosition = position
            containerViewModel.selectGroupIndex(position)
            // Filter-click analytics fire only in the CFD-with-perp layout, and on every page
            // selection there, including programmatic ones.
            if (containerViewModel.isCfdWithPerpLayout()) {
                trackMarketsFilterClick()
            }
        }
    }

    /**
     * All page types react to watchlist updates; only MARKET also follows group tabs and sort
     * events.
     */
    override fun onInitDataFinished() {
        observeWatchListUpdates()
        when (pageType) {
            PageType.HOME -> Unit
            PageType.MARKET -> {
                observeGroupTabs()
                observeSortEvents()
            }
        }
    }

    private fun observeGroupTabs() {
        // Re-attaches the tab row with the current titles on every emission; bindTabs returns
        // early while no titles or adapter exist yet.
        sharedViewModel.watchListInfo.observe(viewLifecycleOwner) {
            bindTabs(groupTitles, pagePosition)
        }
        collectWhenStarted {
            // Only the CFD-only layout follows the view model's selected index; selectTab ignores
            // indexes outside the adapter's range.
            containerViewModel.groupTabUi.collectLatest { ui ->
                if (containerViewModel.isCfdOnlyLayout()) {
                    selectTab(ui.selectedIndex)
                }
            }
        }
        // Events carry a group title and an index; they are handled while the view lifecycle is at
        // least CREATED.
        FlowCache.asReadOnlyFlow(GroupSelectEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) { onGroupSelected(it.value) }
    }

    private fun observeWatchListUpdates() {
        // Only the Error action carries a state to render; Refresh hides every container and Idle
        // changes nothing.
        sharedViewModel.watchListInfo.observe(viewLifecycleOwner) { update ->
            when (update.action) {
                TradeWatchListViewModel.UpdateAction.Idle -> Unit
                is TradeWatchListViewModel.UpdateAction.Refresh -> hideRecommendations()
                TradeWatchListViewModel.UpdateAction.Error -> handleUpdateError(update)
            }
        }
    }

    private fun observeSortEvents() {
        FlowCache.asReadOnlyFlow(ModeChangeEvent::class)
            .bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
                // Sort events for other scopes are ignored.
                if (it.key == WatchlistScope.SortScope) {
                    sharedViewModel.applyWatchListSortMode(it.mode)
                }
            }
    }

    private fun handleUpdateError(update: TradeWatchListViewModel.WatchListUpdate) {
        LogCategory.TradeWatchList.d("TradeWatchListVM") { "MyWatchListContentFragment: ${update.state}" }
        // Ready, Partial and Cached render groups, and both recommendation states show the list
        // only when it is non-empty. Hidden leaves the screen as it is, and any other state hides
        // everything.
        when (val state = update.state) {
            is TradeWatchListViewModel.ViewState.Ready,
            is TradeWatchListViewModel.ViewState.Partial,
            is TradeWatchListViewModel.ViewState.Cached -> renderGroups(selectGroups(state))
            is TradeWatchListViewModel.ViewState.Hidden -> Unit
            is TradeWatchListViewModel.ViewState.RecommendOnly -> showRecommendationsOrHide(state.groups)
            is TradeWatchListViewModel.ViewState.RecommendAlt -> showRecommendationsOrHide(state.groups)
            else -> hideRecommendations()
        }
    }

    /**
     * Returns null for states without groups, which renderGroups turns into an empty tab list on
     * MARKET.
     */
    private fun selectGroups(state: TradeWatchListViewModel.ViewState): TradeWatchListViewModel.WatchListGroups? =
        when (state) {
            is TradeWatchListViewModel.ViewState.Ready -> state.groups
            is TradeWatchListViewModel.ViewState.Cached -> state.groups
            is TradeWatchListViewModel.ViewState.Partial -> state.groups
            else -> null
        }

    /**
     * A null or empty list hides everything instead of showing an empty recommendation view.
     */
    private fun showRecommendationsOrHide(groups: List<ShareProductData>?) {
        if (!groups.isNullOrEmpty()) {
            showRecommendations(groups)
            return
        }
        hideRecommendations()
    }

    private fun onGroupSelected(event: Pair<String, Int>) {
        // Acts only when the title matches the localized old_watchlist string and the layout is
        // CFD-with-perp; the tab layout is moved and asked to notify its listeners.
        if (event.first == getString(R.string.old_watchlist) &&
            containerViewModel.isCfdWithPerpLayout()
        ) {
            dataBinding?.mTabLayout?.setCurrentItem(event.second, isNotify = true)
        }
    }

    /**
     * Starts every new view at page 0 with no group tabs in the container view model.
     */
    override fun initData() {
        pagePosition = 0
        containerViewModel.clearGroupTabs()
    }

    override fun initView() {
        when (pageType) {
            // HOME forces wrap-content heights so the content sizes to its rows.
            PageType.HOME -> resetLayoutHeights()
            PageType.MARKET -> Unit
        }
    }

    override fun onDestroyView() {
        // The callback is removed and tabs cleared while dataBinding still points at the old
        // views, before the base class tears the view down.
        hideLoadDialog()
        dataBinding?.mViewPager2?.unregisterOnPageChangeCallback(pageChangeCallback)
        clearTabs()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The account check can hide every container before the tab and analytics steps below read
        // the current visibility.
        checkPerpetualAccount()
        postEnableSwipeAfterLayout()
        when (pageType) {
            PageType.HOME -> Unit
            PageType.MARKET -> {
                restoreTabs()
                reportVisibleWatchlist()
            }
        }
    }

    private fun checkPerpetualAccount() {
        AppContainer.session().account.let {
            // Hides all containers when the account can trade but its uids list is empty.
            if (it.canTrade() && it.uids().isEmpty()) {
                hideRecommendations()
            }
        }
    }

    private fun hideRecommendations() {
        switchVisibleContainer(null)
    }

    // Reports which of the two watchlist layouts is currently on screen
    private fun reportVisibleWatchlist() {
        // The recommendation layout is checked first; when neither layout is visible nothing is
        // tracked.
        if (recommendBinding?.root?.visibility == View.VISIBLE) {
            PageViewTracker.track(PageViewTracker.recommendPage())
            return
        }
        if (dataBinding?.root?.visibility == View.VISIBLE) {
            PageViewTracker.track(PageViewTracker.watchlistPage())
        }
    }

    private fun renderGroups(groups: TradeWatchListViewModel.WatchListGroups?) {
        // HOME ignores the groups and shows the single home page; on MARKET, null groups become an
        // empty list, which clears the tabs.
        when (pageType) {
            PageType.HOME -> showHomeLayout()
            PageType.MARKET -> applyGroupTabs(
                groups?.let { toGroupTabs(it) }.orEmpty()
            )
        }
    }

    /**
     * Keeps the order of groupKeys and skips keys whose product list is missing or empty. For
     * example, keys [ALL, A, B] with B empty give two tabs: the localized old_all title, then A
     * translated.
     */
    private fun toGroupTabs(groups: TradeWatchListViewModel.WatchListGroups): List<GroupTab> {
        val context = AppHolder.appContext()
        val tabs = ArrayList<GroupTab>()
        for (key in groups.groupKeys) {
            val products = groups.productsByGroup[key]
            if (!products.isNullOrEmpty()) {
                val title = if (key == "ALL") {
                    context.getString(R.string.old_all)
                } else {
                    CategoryNameTranslator.translate(context, key)
                }
                tabs.add(GroupTab(key, title))
            }
        }
        return tabs
    }

    private fun showHomeLayout() {
        containerViewModel.clearGroupTabs()
        showHomeAllFragment()
    }

    /**
     * An empty list resets the position and clears the view-model tabs but leaves the pager and
     * the visible container untouched.
     */
    private fun applyGroupTabs(tabs: List<GroupTab>) {
        if (tabs.isEmpty()) {
            pagePosition = 0
            containerViewModel.clearGroupTabs()
            return
        }
        val incomingKeys = tabs.map { it.key }
        val currentKeys = containerViewModel.groupTabUi.value.groups.map { it.key }
        val sameGroups = incomingKeys == currentKeys
        // If the keys are unchanged the selection survives: current [A,B,C] at 2 and incoming
        // [A,B,C] keeps 2. Incoming [A,B] is a different set, so the position resets to 0.
        pagePosition = if (sameGroups) pagePosition.coerceIn(0, tabs.lastIndex) else 0
        if (!sameGroups) {
            // A pending scroll index belongs to the old tab set and would point at the wrong tab.
            pendingTabIndex = -1
        }
        // Published before binding the pager, so collectors of groupTabUi see the same index the
        // pager is about to select.
        containerViewModel.setGroupTabUi(GroupTabState(tabs, pagePosition))
        bindPagerAndTabs(incomingKeys, tabs.map { it.title }, pagePosition)
    }

    private fun bindTabs(groups: List<String>, position: Int) {
        val binding = dataBinding ?: return
        // Tabs can only be attached once titles exist and the pager has an adapter.
        if (groups.isEmpty() || binding.mViewPager2.adapter == null) return
        // With the perp tab hidden, the tab row is hidden too and no tabs are built.
        if (!isPerpTabShown()) {
            binding.mTabLayout.isVisible = false
            return
        }
        binding.mTabLayout.isVisible = true
        TabLayoutSwitcher.initTabs(
            binding.mTabLayout,
            binding.mViewPager2,
            groups,
            position
        )
    }

    private fun bindPagerAndTabs(keys: List<String>, groups: List<String>, position: Int) {
        // Inflating the data layout here also makes it the visible container.
        val binding = ensureDataBinding() ?: return
        // Same titles and an existing adapter mean the pages are already right, so only the tab
        // row is refreshed.
        if (groups == groupTitles && binding.mViewPager2.adapter != null) {
            bindTabs(groups, position)
            return
        }
        groupTitles.clear()
        groupTitles.addAll(groups)
        // Each tag is the title followed by the current time in milliseconds, so builds made at
        // different moments use different tags.
        val fragmentTags = groups.map { "$it${System.currentTimeMillis()}" }.toMutableList()
        binding.mViewPager2.bindPager(
            pageCount = keys.size,
            fragmentFactory = { index -> createPageFragment(keys, index) },
            fragmentTags = fragmentTags,
            fragmentManager = childFragmentManager,
            lifecycleOwner = this
        )
        // ViewPager2 rejects a limit below 1 other than its default constant, hence the floor. For
        // example, 2 keys give 2, 5 keys give 3 and 0 keys give 1.
        binding.mViewPager2.offscreenPageLimit = min(3, keys.size.coerceAtLeast(1))
        bindTabs(groups, position)
        scheduleViewPagerSetup(binding, position)
    }

    /**
     * Each page gets the key at its index and the MARKET page type.
     */
    private fun createPageFragment(keys: List<String>, index: Int): Fragment =
        MyWatchlistItemFragment.newInstance(keys[index], PageType.MARKET)

    private fun scheduleViewPagerSetup(
        binding: TradeLayoutMyWatchListDataBinding,
        position: Int,
    ) {
        val isCfdWithPerp = containerViewModel.isCfdWithPerpLayout()
        // While hidden or paused in the CFD-with-perp layout, the index is saved for
        // scrollToPendingTab on the next resume.
        if (isCfdWithPerp && (isHidden || !isResumed)) {
            pendingTabIndex = position
        }
        // Posted so the selection runs after the pager has handled the adapter just set.
        binding.mViewPager2.post {
            applyPageSelection(isCfdWithPerp, binding, position)
        }
    }

    private fun applyPageSelection(
        isCfdWithPerp: Boolean,
        binding: TradeLayoutMyWatchListDataBinding,
        position: Int,
    ) {
        // In the CFD-with-perp layout the pager's current item is not changed here; otherwise it
        // jumps without animation.
        if (!isCfdWithPerp && binding.mViewPager2.currentItem != position) {
            binding.mViewPager2.setCurrentItem(position, false)
        }
        // Removing first keeps exactly one registration across repeated rebinds, since each
        // registration would call onPageSelected again.
        binding.mViewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.mViewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }

    private fun selectTab(index: Int) {
        val binding = dataBinding ?: return
        val itemCount = binding.mViewPager2.adapter?.itemCount ?: return
        // Out-of-range or already-selected indexes do nothing, so pagePosition only changes with a
        // real move.
        if (index in 0 until itemCount && binding.mViewPager2.currentItem != index) {
            pagePosition = index
            binding.mViewPager2.setCurrentItem(index, false)
        }
    }

    private fun scrollTabTo(index: Int) {
        // A failure while scrolling the tab row is logged and swallowed so resume can continue.
        try {
            dataBinding?.mTabLayout?._scrollToTarget(
                targetIndex = index,
                isForce = false
            )
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    private fun restoreTabs() {
        // Runs first so a pending index is consumed even when the tab rebind below is skipped.
        scrollToPendingTab()

        if (groupTitles.isEmpty() || !isPerpTabShown()) return

        val binding = dataBinding ?: return
        // An already populated, visible tab row is left alone.
        if (binding.mTabLayout.childCount != 0 && binding.mTabLayout.visibility == View.VISIBLE) return
        bindTabs(groupTitles, pagePosition)
    }

    private fun scrollToPendingTab() {
        // The index is taken once and reset before posting; in other layouts any pending value is
        // simply dropped.
        if (containerViewModel.isCfdWithPerpLayout() && pendingTabIndex != -1) {
            val targetIndex = pendingTabIndex
            pendingTabIndex = -1
            val tabLayout = dataBinding?.mTabLayout ?: return
            tabLayout.post { scrollTabTo(targetIndex) }
            return
        }
        pendingTabIndex = -1
    }

    private fun clearTabs() {
        // Tab views are removed only if a pager adapter exists. Titles are always cleared, so the
        // next bindPagerAndTabs builds a new adapter.
        dataBinding?.takeIf { it.mViewPager2.adapter != null }?.mTabLayout?.removeAllViews()
        groupTitles.clear()
        pendingTabIndex = -1
    }

    private fun ensureDataBinding(): TradeLayoutMyWatchListDataBinding? {
        if (dataBinding == null) {
            // Inflated only once; later calls reuse the binding.
            dataBinding = TradeLayoutMyWatchListDataBinding.bind(binding.vsData.inflate())
        }
        // Runs on every call, so asking for the binding also makes the data layout the visible
        // container.
        switchVisibleContainer(dataBinding?.root)
        return dataBinding
    }

    private fun findViewPager(): ViewPager2? {
        // Walks up from this fragment's root, the root included, to the nearest ViewPager2
        // ancestor. It never reaches mViewPager2, which sits inside the root, and returns null
        // when no ancestor is a pager.
        var current: View? = binding.root
        while (current != null && current !is ViewPager2) {
            current = (current.parent as? View)
        }
        return current as? ViewPager2
    }

    private fun parentContainer(): WatchlistParent? = parentFragment as? WatchlistParent

    private fun isPerpTabShown() = containerViewModel.showPerpTab.value

    private fun trackMarketsFilterClick() {
        watchListViewModel.sensorsMarketsFilterClick()
    }

    private fun trackHomeWatchlistAdd(addedDataList: ArrayList<ShareProductData>) {
        // Symbols are joined with commas and a null symbol becomes empty: [A, null, B] gives
        // "A,,B".
        watchListViewModel.sensorsHomepageWatchlistAddClick(
            addedDataList.joinToString(",") { it.symbol ?: "" }
        )
    }

    private fun trackRecommendClick(item: SortableProduct, index: Int) {
        // Clicks on items with a blank symbol are not tracked; the group title is only available
        // when the item is a ShareProductData.
        val symbol = item.symbol.trim()
        if (symbol.isEmpty()) return
        val groupTitle = (item as? ShareProductData)?.groupTitle ?: ""
        val nextIndex = MarketsAnalytics.nextIndex(index)
        val tradeSymbols = MarketsAnalytics.tradeSymbolsLite
        when (pageType) {
            PageType.HOME -> MarketsAnalytics.trackHomepageRankingClick(
                tagName = "Watchlist_Recommend",
                symbol = symbol,
                rankingIndex = nextIndex,
                groupName = groupTitle,
                pinned = MarketsAnalytics.isSymbolPinned(item, tradeSymbols)
            )
            PageType.MARKET -> MarketsAnalytics.trackWatchlistSymbolClick(
                tagName = "Watchlist_Recommend",
                symbol = symbol,
                productGroupName = groupTitle,
                isLocalHigh = MarketsAnalytics.isPinnedText(item, tradeSymbols)
            )
        }
    }

    private fun switchVisibleContainer(target: View?) {
        // Each container is visible only when it is the target, so a null target hides all three.
        recommendBinding?.root?.isVisible = target == recommendBinding?.root
        dataBinding?.root?.isVisible = target == dataBinding?.root
        binding.homeAllFragmentContainer.isVisible = target == binding.homeAllFragmentContainer

        // On HOME the new target's height is reset to wrap content.
        if (pageType == PageType.HOME) {
            resetLayoutHeight(target)
        }
        // Showing recommendations or nothing drops the tab state; showing the data layout or the
        // home page keeps it.
        if (target != dataBinding?.root && target != binding.homeAllFragmentContainer) {
            clearTabs()
        }
        // Tells the parent whether everything is now hidden, then emits a refresh signal on every
        // switch.
        parentContainer()?.onChildVisibilityChanged(target == null)
        FlowCache.tryEmit(RefreshSignal)
    }

    private fun addToWatchList(addedDataList: ArrayList<ShareProductData>, orders: List<ShareProductData>) {
        // A logged-out user with orders is sent to the login route and nothing is added.
        if (!UserSession.isLoggedIn() && orders.isNotEmpty()) {
            RouterLauncher.postOpen("/account/login_pwd")
            return
        }
        if (orders.isNotEmpty()) {
            AppContainer.store().orders.let { orderManager ->
                orderManager.addOrders(orders)
            }
        }
        // Added products go to the view model; with orders only, a success toast is shown instead.
        if (addedDataList.isNotEmpty()) {
            watchListViewModel.addCfdToWatchList(addedDataList)
        } else if (orders.isNotEmpty()) {
            val context = binding.root.context
            ToastHelper2.show(
                message = context.getString(R.string.old_added_to_watchlist),
                iconRes = ResourcesR.drawable.ic_inset_success
            )
        }
        // HOME tracks the add even when only orders were added, with an empty symbol string.
        if (pageType == PageType.HOME) {
            trackHomeWatchlistAdd(addedDataList)
        }
    }

    private fun resetLayoutHeights() {
        resetLayoutHeight(binding.root)
        resetLayoutHeight(binding.homeAllFragmentContainer)
    }

    /**
     * Missing params become MATCH_PARENT by WRAP_CONTENT. A height already at wrap content is left
     * alone, which avoids setting layoutParams again.
     */
    private fun resetLayoutHeight(view: View?) {
        if (view == null) return
        val params = view.layoutParams
        if (params == null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return
        }
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) return
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    private fun showHomeAllFragment() {
        switchVisibleContainer(binding.homeAllFragmentContainer)
        val existing = childFragmentManager.findFragmentByTag(HOME_ALL_FRAGMENT_TAG)
        // An existing home page is reused and asked to refresh instead of being replaced.
        if (existing != null) {
            (existing as? MyWatchlistItemFragment)?.refreshIfVisible()
            return
        }
        childFragmentManager.beginTransaction()
            .replace(
                TradeR.id.homeAllFragmentContainer,
                MyWatchlistItemFragment.newInstance("ALL", PageType.HOME),
                HOME_ALL_FRAGMENT_TAG
            )
            .commit()
        // The commit runs asynchronously, so a posted requestLayout lets the root measure the new
        // child.
        binding.root.post { binding.root.requestLayout() }
    }

    private fun showRecommendations(groups: List<ShareProductData>) {
        if (recommendBinding == null) {
            recommendBinding =
                TradeLayoutWatchlistRecommendBinding.bind(binding.vsRecommend.inflate())
        }
        // Local copy of the field, so the listeners below capture a non-null binding.
        val recommendBinding = recommendBinding ?: return

        switchVisibleContainer(recommendBinding.root)
        recommendBinding.watchlistRecommendView.setMixedData(
            lifecycleOwner = viewLifecycleOwner,
            data = groups
        )
        // Listeners are set again on every call, replacing those from earlier calls.
        recommendBinding.smartRefresh.apply {
            setEnableLoadMore(false)
            setOnRefreshListener { onRecommendRefresh(recommendBinding) }
        }
        recommendBinding.watchlistRecommendView.apply {
            setAddButtonListener { addedDataList, orders ->
                onRecommendAdd(addedDataList, orders)
            }
            setOnRecommendItemClickListener(::onRecommendItemClick)
        }

        when (pageType) {
            PageType.MARKET -> recommendBinding.smartRefresh.setEnableRefresh(true)
            // HOME disables pull-to-refresh and overscroll, removes top padding and wraps the
            // height so the list fits the homepage's nested scroll.
            PageType.HOME -> {
                recommendBinding.smartRefresh.apply {
                    setEnableRefresh(false)
                    setEnableOverScrollDrag(false)
                }
                recommendBinding.watchlistRecommendView.apply {
                    updatePadding(top = 0)
                }
                resetLayoutHeight(recommendBinding.root)
                recommendBinding.watchlistRecommendView.adaptToHomepageNestedScroll()
            }
        }
    }

    private fun onRecommendRefresh(recommendBinding: TradeLayoutWatchlistRecommendBinding) {
        // The refresh indicator closes right after the orders call, without waiting for its
        // result.
        refreshPerpetualOrders()
        recommendBinding.smartRefresh.finishRefresh()
    }

    private fun refreshPerpetualOrders() {
        AppContainer.session().let {
            it.client.orders()
        }
    }

    private fun onRecommendAdd(
        addedDataList: ArrayList<ShareProductData>,
        orderedList: List<ShareProductData>,
    ) {
        // Nothing happens when both lists are empty; orders without a perpetual account show a
        // toast and stop.
        if (addedDataList.isEmpty() && orderedList.isEmpty()) return
        if (orderedList.isNotEmpty() && !UserSession.hasPerpetualAccount()) {
            ToastHelper.show(binding.root.context.getString(R.string.open_perpetual_account))
            return
        }
        addToWatchList(addedDataList, orderedList)
    }

    private fun onRecommendItemClick(item: SortableProduct, index: Int) {
        trackRecommendClick(item, index)
    }

    private fun postEnableSwipeAfterLayout() {
        // Posted so that, after layout, user swiping is turned back on for the enclosing pager,
        // not for this fragment's own pager.
        binding.root.post {
            findViewPager()?.isUserInputEnabled = true
        }
    }

    companion object {
        private const val HOME_ALL_FRAGMENT_TAG = "tag_home_all_fragment"

        /**
         * The page type written here is what watchlistTab reads lazily later.
         */
        fun newInstance(page: PageType): MyWatchListContentFragment {
            return MyWatchListContentFragment().apply {
                arguments = Bundle().also { bundle ->
                    WatchlistArgs.write(bundle, page)
                }
            }
        }
    }
}
