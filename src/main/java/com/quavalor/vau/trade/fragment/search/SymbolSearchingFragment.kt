/*
 * Shows symbol search results as a tabbed pager, one page per category key. Typed text goes
 * through a 300 ms debounced flow, while a chosen symbol or a connection-success event searches
 * right away. Each searchResult map rebuilds pageKeys, the pager pages and the tabs in
 * updatePages, and searchUiState switches the results group on or off. The dialog view model is
 * optional: it is handed to every page at creation, receives pager scrolling state, and sets the
 * default category, so bindDialogViewModel should run before results arrive.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchingBinding
import com.quavalor.vau.trade.viewmodel.SSSearchViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.torrovo.ui.component.AuSearchBar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlin.math.abs
import unnamed.AppContainer
import unnamed.ConnectionState3
import unnamed.PagerTabBinder
import unnamed.SearchDialogUiState
import unnamed.SearchItem
import unnamed.SearchState
import unnamed.TabLayoutHelper
import unnamed.TabStyle

class SymbolSearchingFragment : BaseMvvmBindingFragment<FragmentSymbolSearchingBinding>() {

    companion object {
        fun newInstance(): SymbolSearchingFragment {
            return SymbolSearchingFragment()
        }
    }

    /**
     * Assigned in onCreate, so it must not be touched before that call.
     */
    private lateinit var searchViewModel: SSSearchViewModel
    /**
     * Last positionOffsetPixels seen by onPageScrolled, kept to measure how far the pager moved
     * since the previous callback.
     */
    private var scrollPosition = 0
    /**
     * Last scrolling flag sent to the dialog view model; both callbacks compare against it, so the
     * view model hears only about changes.
     */
    private var pagerScrolling = false
    /**
     * Every use goes through a safe call, so with no bound view model, scroll reporting and dialog
     * state updates are skipped.
     */
    private var dialogViewModel: SymbolSearchDialogViewModel? = null
    /**
     * updatePages runs on every search result, and this flag keeps the tab index observer from
     * being registered more than once.
     */
    private var tabObserverAttached = false
    /**
     * Stays -1 until setInitialPosition is called. It is copied into each page only when that page
     * is created.
     */
    private var initialPosition: Int = -1
    /**
     * Ordered category keys; a key's index here is its pager position and tab index.
     */
    private val pageKeys = arrayListOf<String>()
    private val pageData = linkedMapOf<String, SearchItem>()
    /**
     * Selected key, kept across updates so the same tab stays selected when a new result still
     * contains it.
     */
    private var currentCategory = "cfds"
    private val scrollThreshold = 10

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Dragging and settling count as scrolling and idle does not; any other state keeps the
        // current flag.
        override fun onPageScrollStateChanged(state: Int) {
            val scrolling = when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> false
                ViewPager2.SCROLL_STATE_DRAGGING,
                ViewPager2.SCROLL_STATE_SETTLING -> true

                else -> pagerScrolling
            }
            if (scrolling != pagerScrolling) {
                pagerScrolling = scrolling
                dialogViewModel?.setSearchPagerScrolling(pagerScrolling)
            }
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // The stored offset is updated before the threshold test. Moving from 100 to 105 px
            // (diff 5) is ignored, while 100 to 130 (diff 30) marks the pager as scrolling. Only
            // the idle state clears the flag again.
            val diff = abs(positionOffsetPixels - scrollPosition)
            scrollPosition = positionOffsetPixels
            if (diff <= scrollThreshold) {
                return
            }
            if (!pagerScrolling) {
                pagerScrolling = true
                dialogViewModel?.setSearchPagerScrolling(true)
            }
        }
    }

    // 创建页面 Fragment，每个页面有独立的 subTitle
    private fun createPageFragment(index: Int): Fragment {
        // Index must be valid for pageKeys, which updatePages rebuilds before binding the pager.
        val subTitle = pageKeys[index]
        val fragment = SymbolSearchingContainerFragment.newInstance(subTitle)
        fragment.bindDialogViewModel(dialogViewModel)
        fragment.setInitialPosition(initialPosition)
        return fragment
    }

    private fun handleTabChange(
        previousIndex: Int, index: Int, isInitial: Boolean, isUserChange: Boolean
    ) {
        // Only user-driven tab changes update currentCategory and move the pager; other index
        // changes are ignored.
        if (!isUserChange) return
        if (index !in pageKeys.indices) return
        currentCategory = pageKeys[index]
        binding.mViewPager.setCurrentItem(index, false)
    }

    /**
     * Replaces the page keys and data, picks a valid category, rebinds pager and tabs, then
     * selects that category without animation.
     */
    fun updatePages(searchMap: LinkedHashMap<String, SearchItem>) {
        pageKeys.clear()
        pageData.clear()
        pageData.putAll(searchMap)
        pageKeys.addAll(searchMap.keys)
        // With an empty map the keys are cleared but the pager and tabs are not rebound, so they
        // keep their last binding.
        if (pageKeys.isEmpty()) return
        val tabTitles = pageKeys.map { key -> searchMap[key]?.title ?: "" }

        // Fallback order is the view model default, then "cfds", then the first key. For keys
        // ["stocks","cfds"] with defaultCategoryTab 2, "perpetual" is missing, so "cfds" is
        // chosen. For ["stocks"] alone, "stocks" is chosen.
        if (currentCategory !in pageKeys) {
            val defaultTab = resolveDefaultCategory(dialogViewModel)
            currentCategory = when {
                defaultTab in pageKeys -> defaultTab
                "cfds" in pageKeys -> "cfds"
                else -> pageKeys.first()
            }
        }
        PagerTabBinder.bindPager(
            binding.mViewPager,
            tabTitles.size,
            { index -> createPageFragment(index) },
            tabTitles,
            childFragmentManager,
            viewLifecycleOwner
        )
        // Removing the callback before adding it keeps repeated updates from stacking duplicate
        // callbacks.
        binding.mViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.mViewPager.registerOnPageChangeCallback(pageChangeCallback)
        
        TabLayoutHelper.bindTabLayout(
            binding.mTabLayout,
            binding.mViewPager,
            tabTitles,
            TabStyle.SECONDARY
        )

        // The tab bar is hidden when there is only one page.
        binding.mTabLayout.setVisibility(if (pageKeys.size > 1) View.VISIBLE else View.GONE)
        // The block above keeps currentCategory in pageKeys; coerceAtLeast still maps a missing
        // key to page 0.
        val currentIndex = pageKeys.indexOf(currentCategory).coerceAtLeast(0)
        binding.mViewPager.setCurrentItem(currentIndex, false)
        binding.mTabLayout.setCurrentItem(currentIndex)
        if (!tabObserverAttached) {
            tabObserverAttached = true
            binding.mTabLayout.observeIndexChange { previousIndex, index, isInitial, isUserChange ->
                handleTabChange(previousIndex, index, isInitial, isUserChange)
            }
        }
    }

    /**
     * Also resets currentCategory to the view model's default, which the next updatePages keeps if
     * that key is present.
     */
    fun bindDialogViewModel(viewModel: SymbolSearchDialogViewModel?) {
        dialogViewModel = viewModel
        currentCategory = resolveDefaultCategory(viewModel)
    }

    /**
     * defaultCategoryTab 2 gives "perpetual"; any other value, or a null view model, gives "cfds".
     */
    fun resolveDefaultCategory(viewModel: SymbolSearchDialogViewModel?): String {
        return when (viewModel?.defaultCategoryTab) {
            2 -> "perpetual"
            else -> "cfds"
        }
    }

    override fun initView() {
        setupSearchBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //搜索结果
        searchViewModel = ViewModelProvider(this).get(SSSearchViewModel::class.java)
    }

    /**
     * Both connection sources re-run the current query when they report success.
     */
    override fun onInitDataFinished() {
        super.onInitDataFinished()
        //处理搜索
        AppContainer.primaryComponent().manager().connectionState().observe(viewLifecycleOwner) { eventData ->
            searchOnSuccess(eventData)
        }
        AppContainer.secondaryComponent().manager().connectionStateLiveData().observe(viewLifecycleOwner) { eventData ->
            searchOnSuccess(eventData)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.tvCancel.setOnClickListener(this::onClearClick)
        //搜索结果
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected only while the view is at least STARTED; collectLatest drops an unfinished
            // rebuild when a newer result arrives.
            searchViewModel.searchResult.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collectLatest { result -> 
                    updatePages(result.searchMap)
                }
        }
        //搜索结果显示状态
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.searchUiState.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).collectLatest { eventData ->
                    when (eventData) {
                        // FirstEnter and ResultEmpty are handled the same way: both the no-data
                        // view and the results group are hidden.
                        SearchState.FirstEnter -> {
                            binding.mVsNoDataScroll.visibility = View.GONE
                            binding.groupSearchResult.visibility = View.GONE
                        }
                        SearchState.ResultEmpty -> {
                            binding.mVsNoDataScroll.visibility = View.GONE
                            binding.groupSearchResult.visibility = View.GONE
                        }
                        SearchState.ResultNotEmpty -> {
                            binding.mVsNoDataScroll.visibility = View.GONE
                            binding.groupSearchResult.visibility = View.VISIBLE
                        }
                    }
                }
        }

        //延迟搜索
        viewLifecycleOwner.lifecycleScope.launch {
            searchViewModel.searchProduct.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle,
                    Lifecycle.State.STARTED
                ).debounce(300).collectLatest { product -> //延迟
                    searchViewModel.searchSymbol(binding.root.context, searchViewModel.searchUiState.value, product)
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Each time the fragment is shown again, old results are dropped, the state returns to
     * FirstEnter and the search bar regains focus with the keyboard.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            searchViewModel.resetSearchResult()
            searchViewModel.setSearchUiState(SearchState.FirstEnter)
            KeyboardUtil.showKeyboard(binding.mAuSearchBar)
            binding.mAuSearchBar.getFocus()
        }
    }

    /**
     * Clears the query, hides the keyboard and returns the dialog to Idle before recording the
     * click.
     */
    private fun onClearClick(v: View) {
        binding.mAuSearchBar.setText("")
        KeyboardUtil.hideSoftInput(binding.mAuSearchBar)
        dialogViewModel?.setDialogUiState(SearchDialogUiState.Idle)
		SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Only a Success event with a non-empty query triggers a search; other states and empty text
     * do nothing.
     */
    fun searchOnSuccess(eventData: ConnectionState3) {
        if (eventData == ConnectionState3.Success) {
            val key = binding.mAuSearchBar.getSearchQuery()
            if (key.isEmpty()) {
                return
            }
            searchViewModel.searchSymbol(binding.root.context, searchViewModel.searchUiState.value, key)
        }
    }

    //搜索
    fun setupSearchBar() {
        binding.mAuSearchBar.setOnSearchListener(object : AuSearchBar.OnSearchListener {
            override fun onClear() {}

            // A chosen symbol searches immediately, bypassing the debounce, and asks the dialog
            // view model to hide the keyboard.
            override fun onSymbolChanged(symbol: String) {
                dialogViewModel?.hideSoftInput()
                searchViewModel.searchSymbol(binding.root.context, searchViewModel.searchUiState.value, symbol)
            }

            override fun onQueryChanged(symbol: String) {
                // Typed text is emitted into the flow that onViewReady debounces; emit is
                // suspending, so it runs in a coroutine.
                lifecycleScope.launch {
                    searchViewModel._searchProduct.emit(symbol)
                }
            }
        })
        binding.mAuSearchBar.setHint(getString(R.string.old_search_instruments))
        KeyboardUtil.showKeyboard(binding.mAuSearchBar)
        binding.mAuSearchBar.getFocus()
    }

    /**
     * Takes effect only for pages created after this call.
     */
    fun setInitialPosition(position: Int) {
        this.initialPosition = position
    }
}
