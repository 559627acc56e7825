/*
 * Hosts a ViewPager2 of category tabs: watchlist, cfds and, behind a feature flag, perp. Each tab
 * is a SymbolSearchContainerFragment. The caller sets the public fields after newInstance, and
 * createTabFragment copies them into each child, so they must be in place before the tabs are
 * built. setupTabs runs on view init and again on each SearchEvent and on each successful product
 * or quote load. The page callback reports the pager's swiping state to the dialog view model, and
 * only when it changes.
 */
package com.quavalor.vau.trade.fragment.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchBinding
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import unnamed.AppContainer
import unnamed.FeatureFlags2
import unnamed.FlowCache
import unnamed.LoadState
import unnamed.PagerTabBinder
import unnamed.SearchEvent
import unnamed.SymbolSearchUiState
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.bindLifecycle
import unnamed.observeIn
import kotlin.math.abs

class SymbolSearchFragment : BaseMvvmBindingFragment<FragmentSymbolSearchBinding>() {

    companion object {
        fun newInstance(): SymbolSearchFragment {
            return SymbolSearchFragment()
        }
    }

    /**
     * These are read only when a tab is created, so later changes reach only tabs created
     * afterwards.
     */
    var viewModel: SymbolSearchDialogViewModel? = null
    var shareProduct: ShareProductData? = null
    var initialTabIndex: Int = 0

    private val tabTitles = ArrayList<String>()
    private val tabKeys = ArrayList<String>()

    /**
     * Holds the last positionOffsetPixels seen in onPageScrolled, not a page index.
     */
    var lastPagePosition = 0
    var selectedTabIndex: Int = -1

    var categoryPagerScrolling = false

    val scrollThreshold = 10

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Any other state keeps the current value, so it never triggers a report.
            val scrolling = when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING,
                ViewPager2.SCROLL_STATE_SETTLING -> true
                ViewPager2.SCROLL_STATE_IDLE -> false
                else -> categoryPagerScrolling
            }
            if (scrolling != categoryPagerScrolling) {
                categoryPagerScrolling = scrolling
                viewModel?.setCategoryPagerScrolling(scrolling)
            }
        }

        // Marks the pager as scrolling once the pixel offset jumps past the threshold.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Example: the offset going from 0 to 25 px gives a delta of 25 > 10, so scrolling is
            // flagged.
            val pageDelta = abs(positionOffsetPixels - lastPagePosition)
            lastPagePosition = positionOffsetPixels
            // This path only sets true; the reset to false comes from onPageScrollStateChanged
            // reaching IDLE.
            if (pageDelta > scrollThreshold && !categoryPagerScrolling) {
                categoryPagerScrolling = true
                viewModel?.setCategoryPagerScrolling(true)
            }
        }
    }

    override fun onInitDataFinished() {
        val viewLifecycleOwner = viewLifecycleOwner
        // Rebuilds the tabs each time a SearchEvent arrives while the view lifecycle is at least
        // CREATED.
        bindLifecycle(
            FlowCache.instance.asReadOnlyFlow(SearchEvent::class),
            viewLifecycleOwner,
            Lifecycle.State.CREATED,
            null
        ) {
            setupTabs()
        }
        val holder = AppContainer.holder
        // A successful product or quote load can change what the tabs show, so the tabs are
        // rebuilt.
        holder.productModule.state.productFlow.observeIn(viewLifecycleOwner) { state ->
            if (state == LoadState.Success) {
                setupTabs()
            }
        }
        holder.quoteModule.state.symbolFlow.observeIn(viewLifecycleOwner) { state ->
            if (state == LoadState.Success) {
                setupTabs()
            }
        }
    }

    override fun initView() {
        binding.tvSearchPlaceHolder.setOnClickListener {
            viewModel?.setDialogUiState(SymbolSearchUiState.Active)
        }
        setupTabs()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupTabs() {
        // setupTabs runs repeatedly, so the lists are cleared first; otherwise keys and titles
        // would pile up duplicates.
        tabTitles.clear()
        tabKeys.clear()
        tabKeys.add("watchlist")
        tabKeys.add("cfds")
        // Keys and titles must stay index-aligned; both check the same flag, so perp is third in
        // both lists.
        if (FeatureFlags2.isPerpetualEnabled()) {
            tabKeys.add("perp")
        }

        tabTitles.add(getString(R.string.old_watchlist))
        tabTitles.add(getString(R.string.old_cfds))
        if (FeatureFlags2.isPerpetualEnabled()) {
            tabTitles.add(getString(R.string.perpetual))
        }

        PagerTabBinder.bindPager(
            pager = binding.mViewPagerOne,
            tabCount = tabTitles.size,
            fragmentFactory = { index -> createTabFragment(index) },
            titles = tabTitles,
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner
        )
        // Unregistering first keeps repeated setupTabs calls from registering the same callback
        // again.
        binding.mViewPagerOne.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.mViewPagerOne.registerOnPageChangeCallback(pageChangeCallback)

        // Example: an initialTabIndex of 5 becomes 2 with three tabs and 1 with two tabs; a
        // negative value becomes 0.
        val targetIndex = initialTabIndex.coerceIn(0, tabTitles.size - 1)
        TabLayoutHelper.bindTabsAndScroll(
            tabLayout = binding.mTabLayoutOne,
            pager = binding.mViewPagerOne,
            titles = tabTitles,
            style = TabStyle.SECONDARY,
            scrollIndex = targetIndex
        )
        binding.mTabLayoutOne.setCurrentItem(targetIndex)
        // Passing false jumps straight to the page without a smooth scroll.
        binding.mViewPagerOne.setCurrentItem(targetIndex, false)

        // Only index changes reported with animate true move the pager here, and they move it
        // without smooth scrolling.
        binding.mTabLayoutOne.observeIndexChange { _, to, _, animate ->
            if (animate) {
                binding.mViewPagerOne.setCurrentItem(to, false)
            }
        }
    }

    private fun createTabFragment(position: Int): Fragment {
        // The position indexes tabKeys, whose length equals the tabCount taken from tabTitles.
        val fragment = SymbolSearchContainerFragment.newInstance(tabKeys[position])
        fragment.viewModel = viewModel
        fragment.shareProduct = shareProduct
        fragment.selectedTabIndex = selectedTabIndex
        return fragment
    }
}
