/*
 * Builds a tabbed pager of symbol lists, choosing the tabs from the page title passed to
 * newInstance: "watchlist", "perp", or any other value for spot market groups. Updates from the
 * spot product list, the perp store status and the spot filter's market state each lead to
 * buildTabs and updateTabs. updateTabs rebinds the pager and tab layout only when the tab titles
 * change; otherwise it just swaps the stored contents. An optional shared view model receives
 * pager-scrolling state and sort choices, and sort results flow back to the sort bar through
 * getSortCategorySymbolList.
 */
package com.quavalor.vau.trade.fragment.search

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.SymbolItemBean
import com.quavalor.vau.business.trade.bean.SymbolPerpItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchContainerBinding
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.abs
import unnamed.AppContainer
import unnamed.AppEventTracker
import unnamed.CategoryNameTranslator
import unnamed.CategoryTabData
import unnamed.ConnectionState3
import unnamed.FeatureFlags
import unnamed.LoadState2
import unnamed.MarketsAnalytics
import unnamed.PerpCategoryTabData
import unnamed.PositionMode
import unnamed.SortOption
import unnamed.TabContent
import unnamed.TabStyle
import unnamed.bindPager
import unnamed.bindTabsAndScroll
import unnamed.observeIgnoringInitial
import unnamed.orDefault

class SymbolSearchContainerFragment :
    BaseMvvmBindingFragment<FragmentSymbolSearchContainerBinding>() {

    companion object {
        fun newInstance(pageTitle: String) = SymbolSearchContainerFragment().apply {
            arguments = Bundle().apply {
                putString("key_page_title", pageTitle)
            }
        }
    }

    /**
     * Identifies a tab by its displayed label and its untranslated group name; updateTabs compares
     * lists of these to decide whether the pager must be rebound.
     */
    private data class TabTitle(
        val key: String,
        val originGroupName: String
    )

    private val pageTitle by lazy(::readPageTitle)
    private val tabTitles: MutableList<TabTitle> = mutableListOf()
    private val tabContents: LinkedHashMap<String, TabContent> = linkedMapOf()
    /**
     * Its group title is a fallback target tab for "cfds" pages when no tab has been picked yet.
     */
    private var shareProduct: ShareProductData? = ShareProductData()
    private var perpProduct = PerpetualProductData()
    private var selectedTabIndex = -1
    private var groupTitleFilter: String? = null
    /**
     * defaultSortKey always returns the same value, so every reset puts back "sort_default".
     */
    private var sortKey = defaultSortKey()
    private val offscreenPageLimit = 10
    private var categoryPagerScrolling = false
    private var lastPagePosition = 0
    private var symbolsLoaded = false

    private var viewModel: SymbolSearchDialogViewModel? = null

    /**
     * Tells the view model whether the category pager is moving: onPageScrolled can only switch
     * the flag on, and onPageScrollStateChanged switches it off again at SCROLL_STATE_IDLE.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // A jump in offset above the threshold counts as the pager being scrolled
            val scrollDistance = abs(positionOffsetPixels - lastPagePosition)
            lastPagePosition = positionOffsetPixels
            // The threshold reuses offscreenPageLimit, 10 pixels: a previous offset of 0 and a new
            // one of 25 give a distance of 25, which marks the pager as scrolling.
            if (scrollDistance > offscreenPageLimit) {
                if (!categoryPagerScrolling) {
                    categoryPagerScrolling = true
                    viewModel?.setCategoryPagerScrolling(true)
                }
            }
        }

        override fun onPageSelected(position: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
            // Dragging and settling count as scrolling and idle does not; any other state keeps
            // the current flag, and the view model is only notified on a change.
            val isScrolling =
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING,
                    ViewPager2.SCROLL_STATE_SETTLING -> true

                    ViewPager2.SCROLL_STATE_IDLE -> false
                    else -> categoryPagerScrolling
                }
            if (isScrolling != categoryPagerScrolling) {
                categoryPagerScrolling = isScrolling
                viewModel?.setCategoryPagerScrolling(isScrolling)
            }
        }
    }

    /**
     * Registers the data observers after initial data is ready; each observer rebuilds tabs only
     * for the page types that depend on that source.
     */
    override fun onInitDataFinished() {
        val container = AppContainer.holder
        container.spotMarket().store().products().observeIgnoringInitial(viewLifecycleOwner) {
            onProductListUpdated(it)
        }
        container.perpMarket().store().statusLive().observeIgnoringInitial(viewLifecycleOwner) {
            onFirstProductLoad(it)
        }
        // Collects while the view lifecycle is at least CREATED, so tabs can rebuild even when the
        // fragment is not visible.
        container.spotMarket().productFilter.marketState().flowWithLifecycle(
            viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED
        ).onEach {
            // Perp pages ignore spot market updates, since their tabs come only from the perp
            // store.
            if (it.state == LoadState2.Loaded && getPageType() != "perp") {
                updateTabs(buildTabs())
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Skipped entirely when no view model is set; results for any key other than the current
        // sortKey are ignored.
        viewModel?.getSortCategorySymbolList()?.flowWithLifecycle(
            viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
        )?.onEach { (key, sortOption) ->
            if (key == sortKey) {
                binding.sortBar.setSortMode(sortOption)
            }
        }?.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onProductListUpdated(state: ConnectionState3) {
        if (state == ConnectionState3.Success && getPageType() != "perp") {
            updateTabs(buildTabs())
        }
    }

    /**
     * Only the first successful perp status rebuilds tabs, and only for "perp" and "watchlist"
     * pages; symbolsLoaded keeps later successes from rebuilding again.
     */
    private fun onFirstProductLoad(state: ConnectionState3, ) {
        if (state == ConnectionState3.Success && !symbolsLoaded) {
            symbolsLoaded = true
            when (getPageType()) {
                "perp",
                "watchlist" -> updateTabs(buildTabs())
            }
        }
    }

    /**
     * Logs the choice, sends analytics for the current page, then asks the view model to sort
     * under the current sortKey; the sort bar is updated when the result comes back through
     * getSortCategorySymbolList.
     */
    private fun onSortModeChanged(mode: SortOption) {
        reportSortMode(mode)
        MarketsAnalytics.trackSorterClick(
            "trade_switch",
            MarketsAnalytics.toProductTab(pageTitle),
            mode
        )
        viewModel?.sortCategorySymbolList(sortKey, mode)
    }

    /**
     * A missing argument gives an empty title, which getPageType treats as a spot group page.
     */
    private fun readPageTitle(): String = arguments?.getString("key_page_title").orEmpty()

    fun setShareProductData(data: ShareProductData?) {
        shareProduct = data
    }

    fun setSelectedIndex(index: Int) {
        selectedTabIndex = index
    }

    /**
     * The view model is read when observers are registered and when page fragments are created, so
     * it must be set before those run to reach them.
     */
    fun setViewModel(viewModel: SymbolSearchDialogViewModel?) {
        this.viewModel = viewModel
    }

    private fun initSortBar() {
        binding.sortBar.apply {
            displayMode = PositionMode.ClassicMode
            syncSortMode()
            setOnSortModeChangedListener(this@SymbolSearchContainerFragment::onSortModeChanged)
        }
    }

    private fun syncSortMode() {
        val sortBar = binding.sortBar
        // Falls back to SortOption.None when there is no view model or it returns null for this
        // key.
        sortBar.setSortMode(viewModel?.getCategorySortMode(sortKey) ?: SortOption.None)
    }

    /**
     * Identical titles mean the same pages, so only the contents map is replaced; page fragments
     * that already exist keep the TabContent they were given when created.
     */
    private fun updateTabs(tabContents: LinkedHashMap<String, TabContent>) {
        val reloadedTitles = tabContents.map { (title, content) ->
            TabTitle(title, content.originGroupName.orDefault())
        }
        if (reloadedTitles.size == tabTitles.size && reloadedTitles == tabTitles) {
            this.tabContents.clear()
            this.tabContents.putAll(tabContents)
            return
        }
        tabTitles.clear()
        tabTitles.addAll(reloadedTitles)
        this.tabContents.clear()
        this.tabContents.putAll(tabContents)
        // With no tabs the pager is left as it was before this call.
        if (tabTitles.isEmpty()) {
            return
        }

        // Watchlist pages start on tab 0, "cfds" pages return to the remembered group tab, and all
        // others start on the first tab.
        val targetIndex = when (getPageType()) {
            "watchlist" -> defaultTabIndex()
            "cfds" -> findGroupTabIndex(tabContents)
            else -> 0
        }

        // A single tab is shown without a tab strip.
        val showTabs = tabTitles.size != 1

        binding.mTabLayout.visibility = if (showTabs) View.VISIBLE else View.GONE

        val labels = tabTitles.map(TabTitle::key).toList()
        binding.mViewPager.bindPager(
            pageCount = tabTitles.size,
            createFragment = { position -> createPageFragment(tabContents, position) },
            tabLabels = labels,
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner
        )
        // Removing the callback first stops repeated rebuilds from registering it more than once.
        binding.mViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.mViewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.mTabLayout.bindTabsAndScroll(
            binding.mViewPager,
            labels,
            TabStyle.TERTIARY_M,
            targetIndex,
        )

        // Keeps every page alive offscreen, one for each tab.
        binding.mViewPager.offscreenPageLimit = tabTitles.size
        binding.mTabLayout.setCurrentItem(targetIndex)
        resetSortKey()

        binding.mTabLayout.observeIndexChange {
                oldPosition, position, showProgress, isTriggeredByClick ->
            onTabSelected(oldPosition, position, showProgress, isTriggeredByClick)
        }
    }

    private fun createPageFragment(
        tabContents: Map<String, TabContent>,
        position: Int
    ): Fragment {
        // Reads tabTitles when the page is created, so the position must match the current title
        // list.
        val tabTitle = tabTitles[position]
        val fragment = SymbolSearchListFragment.newInstance(
            title = tabTitle.key,
            originGroupName = tabTitle.originGroupName
        )
        fragment.viewModel = viewModel
        // getValue throws if the key is missing; the keys come from the same map the titles were
        // built from.
        fragment.tabContent = tabContents.getValue(tabTitle.key)
        setSelectedIndex(selectedTabIndex)
        fragment.sortKey = defaultSortKey()
        return fragment
    }

    /**
     * Remembers the selected group for later rebuilds; only clicks move the pager (without
     * animation), reset sorting and possibly log an event.
     */
    private fun onTabSelected(
        oldIndex: Int,
        position: Int,
        showProgress: Boolean,
        isTriggeredByClick: Boolean
    ) {
        val title = tabTitles[position]
        groupTitleFilter = title.originGroupName
        if (isTriggeredByClick) {
            binding.mViewPager.setCurrentItem(position, false)
            resetSortKey()
            if (viewModel?.getFrom() == 2
                && position in tabTitles.indices
            ) {
                AppEventTracker.instance.logTradeOptionalClick(
                    -1,
                    title.originGroupName
                )
            }
        }
    }

    /**
     * Chooses the tab builder from the page title, using the root view's context to look up
     * labels.
     */
    private fun buildTabs(): LinkedHashMap<String, TabContent> {
        val pageType = getPageType()
        return when (pageType) {
            "watchlist" -> buildWatchlistTabs(binding.root.context)
            "perp" -> buildPerpTabs(binding.root.context)
            else -> buildGroupTabs(binding.root.context)
        }
    }

    private fun getPageType(): String = pageTitle

    private fun resetSortKey() {
        sortKey = defaultSortKey()
        syncSortMode()
    }

    private fun defaultSortKey(): String {
        return "sort_default"
    }

    private fun getSelectedSymbols(): Set<String> {
        return AppContainer.holder.perpMarket().repository().watchlistSymbols().toSet()
    }

    /**
     * Order of preference is the group the user last selected, then the shared product's group
     * title; with neither, or no matching tab, the result is 0. For example, with no selection, a
     * share product group "Metals" and entries [All, Forex, Metals], the result is 2. An empty
     * selected name returns 0 without looking at the shared product.
     */
    private fun findGroupTabIndex(tabContents: Map<String, TabContent>): Int {
        val groupName = groupTitleFilter
            ?: shareProduct?.getGroupTitle()
            .orEmpty()
        if (groupName.isEmpty()) {
            return 0
        }
        return tabContents.entries.indexOfFirst { (_, content) ->
            content.originGroupName == groupName
        }.takeIf { it >= 0 } ?: 0
    }

    private fun defaultTabIndex(): Int = 0

    /**
     * Hides the second tab layout, sets up the sort bar, then builds tabs at once from whatever
     * data the stores already hold.
     */
    override fun initView() {
        binding.mTabLayoutOne.visibility = View.GONE
        initSortBar()
        updateTabs(buildTabs())
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the stored sort mode for the current key each time the fragment resumes.
        syncSortMode()
    }

    /**
     * Builds an "All" tab with every shown symbol from every group, followed by one tab per group
     * keyed by its translated name; each symbol is flagged by whether it appears in the tradable
     * symbol set.
     */
    private fun buildGroupTabs(context: Context): LinkedHashMap<String, TabContent> {
        val tabMap = mutableMapOf<String, TabContent>()
        val tradableSymbols = AppContainer.holder.spotMarket().productFilter
            .tradeSymbols()
            .map { it.symbol }
            .toSet()
        val symbolList = mutableListOf<SymbolItemBean>()
        AppContainer.holder.spotMarket().store().groups().forEach { group ->
            val groupName = group.getGroupName().orDefault()
            val translatedName = CategoryNameTranslator.instance.translate(context, groupName)
            val productList = group.getSymbolList()
                ?.filter { it.canShow() }
                ?.map {
                    SymbolItemBean(it, tradableSymbols.contains(it.getSymbol()))
                }
                .orEmpty()
            symbolList += productList
            // Two groups with the same translated name share one key, and the later group's list
            // replaces the earlier one, while "All" still holds both.
            tabMap[translatedName] = CategoryTabData(groupName, productList)
        }
        val finalTabs = LinkedHashMap<String, TabContent>()
        finalTabs[context.getString(R.string.all)] =
            CategoryTabData("ALL", symbolList)
        // Keeps "All" first; a group whose translated name equals the All label would replace its
        // contents but keep the first position.
        finalTabs += tabMap
        return finalTabs
    }

    /**
     * Perp pages have a single "All" tab, and each shown product is flagged by whether its symbol
     * is in the perp watchlist.
     */
    private fun buildPerpTabs(context: Context): LinkedHashMap<String, TabContent> {
        val tabMap = LinkedHashMap<String, TabContent>()
        val selectedSymbols = getSelectedSymbols()
        tabMap[context.getString(R.string.all)] = PerpCategoryTabData(
            originGroupName = "PERP_ALL",
            symbolList = AppContainer.holder.perpMarket().store().productList()
                    .filter { it.canShow() }
                    .map {
                        SymbolPerpItemBean(it, selectedSymbols.contains(it.getSymbol()))
                    }
        )
        return tabMap
    }

    /**
     * The CFD watchlist tab is always present, with every symbol flagged as added; the perpetual
     * tab is added only when FeatureFlags.perpSpot is on, and it lists only products whose
     * canShow() is true.
     */
    private fun buildWatchlistTabs(context: Context): LinkedHashMap<String, TabContent> {
        val tabMap = LinkedHashMap<String, TabContent>()
        val cfdAddedSymbols = AppContainer.holder.spotMarket().productFilter
            .watchlistProducts()
        tabMap[context.getString(R.string.old_cfds)] = CategoryTabData(
            originGroupName = "Watchlist",
            symbolList = cfdAddedSymbols.map {
                SymbolItemBean(it, true)
            }
        )
        if (FeatureFlags.perpSpot) {
            val perpAddedSymbols = AppContainer.holder.perpMarket().repository().watchlistProducts()
                .filter { it.canShow() }
                .map {
                    SymbolPerpItemBean(it, true)
                }
            tabMap[context.getString(R.string.perpetual)] = PerpCategoryTabData(
                originGroupName = "PERP_WATCHLIST",
                symbolList = perpAddedSymbols
            )
        }
        return tabMap
    }

    private fun reportSortMode(sortOption: SortOption) {
        // Name sorts log "Symbol" and price-change sorts log "LastPriceChange%"; any other option
        // returns without logging.
        val message = when (sortOption) {
            SortOption.NameAToZ,
            SortOption.NameZToA -> "Symbol"
            SortOption.RiseFallRateDesc,
            SortOption.RiseFallRateAsc -> "LastPriceChange%"
            else -> return
        }
        AppEventTracker.instance.logTradeOptionalClick(-1, message)
    }
}
