/*
 * Hosts a pager for adding CFD symbols to a watch list, with a leading "all" tab followed by one
 * tab per product group from the view model. Tabs are built when the view is initialised. They are
 * rebuilt when the activity-scoped market group data emits, provided a rebuild is still pending or
 * the translated tab names differ from the last build. Each rebuild clears the tab layout and
 * picks an index: the argument's group on the first successful build, otherwise the last clicked
 * tab if it is still in range. It then binds the pager with fresh keys and selects that tab
 * without animating the indicator.
 */
package com.quavalor.vau.trade.fragment.watchlist

import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.trade.databinding.TradeFragmentAddWatchListCfdBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import com.quavalor.vau.trade.viewmodel.market.MarketsCfdsViewModel
import com.torrovo.ui.R
import com.torrovo.ui.component.tablayout.TabLayoutConfig
import unnamed.CategoryNameTranslator
import unnamed.FeatureFlags2
import unnamed.Logger
import unnamed.PagerTabBinder
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.toCategoryKey
import com.quavalor.vau.language.R as LanguageR

@StabilityInferred(parameters = 0)
class AddWatchListCfdFragment :
    BaseMvvmFragment<TradeFragmentAddWatchListCfdBinding, MarketsCfdsViewModel>() {

    companion object {
        private const val ARG_GROUP_NAME = "group_name"
        private const val TAG = "AddWatchListCfdFragment"

        /**
         * A null name is stored as is and read back in onCreate as an empty string, which means no
         * preset group.
         */
        fun newInstance(defaultSelectedName: String?): AddWatchListCfdFragment {
            val fragment = AddWatchListCfdFragment()
            val args = Bundle().apply {
                putString(ARG_GROUP_NAME, defaultSelectedName)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val marketsDataInfosViewModel by activityViewModels<MarketsDataInfosViewModel>()

    /**
     * This is used once: refreshTabs clears it after a successful build, so later rebuilds keep
     * the user's own tab choice.
     */
    private var initialGroupName: String = ""
    /**
     * This holds the last clicked position, where 0 is the "all" tab and group tabs start at 1.
     */
    private var selectedTabIndex: Int = 0
    private var previousTabNames: List<String> = emptyList()
    /**
     * This stays true until setupTabLayout completes, so the first data emission rebuilds the tabs
     * even if the names match previousTabNames.
     */
    private var needsTabRebuild: Boolean = true

    /**
     * The value is read from the view model on every access, so counts and indexes always reflect
     * the current groups.
     */
    private val productGroupNames: List<String>
        get() = viewModel.productGroupNames()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialGroupName = arguments?.getString(ARG_GROUP_NAME).orEmpty()
    }

    override fun initView() {
        refreshTabs()
    }

    override fun onInitDataFinished() {
        observeMarketGroups()
    }

    private fun refreshTabs() {
        // With no groups, nothing is built and initialGroupName survives for a later attempt,
        // because the clearing step below is skipped.
        if (productGroupNames.isEmpty()) {
            return
        }
        val selectIndex = resolveSelectedIndex()
        adjustTabLayoutMargins()
        setupTabLayout(selectIndex)
        initialGroupName = ""
    }

    private fun buildTabIcons(): List<String> {
        return productGroupNames.map { group ->
            val categoryName: String = group.toCategoryKey()
            CategoryNameTranslator.translate(requireContext(), categoryName)
        }
    }

    private fun observeMarketGroups() {
        marketsDataInfosViewModel.cfdsMarketGroupListInfo.observe(
            viewLifecycleOwner,
            ::onMarketGroupsChanged,
        )
    }

    /**
     * The map is only logged; the tab names come from the view model, not from this value.
     */
    private fun onMarketGroupsChanged(groups: Map<*, *>?) {
        Logger.logDebugWithTag(TAG, "cfdsMarketGroupListInfo size: ${groups?.size}")
        updateTabsIfChanged()
    }

    private fun updateTabsIfChanged() {
        val names = buildTabNames()
        // Names are compared after translation, so a change in groups that yields the same list of
        // names does not trigger a rebuild.
        val shouldRefresh = needsTabRebuild || names != previousTabNames
        if (!shouldRefresh) {
            return
        }
        binding.mTabLayout.removeAllViews()
        refreshTabs()
    }

    private fun setupTabLayout(selectedIndex: Int) {
        val tabNames = buildTabNames()
        // Timestamp suffix makes the keys differ from those of the previous build
        val pagerKeys = tabNames.map { it + System.currentTimeMillis() }
        PagerTabBinder.bindPager(
            pager = binding.mViewPager2,
            itemCount = pagerKeys.size,
            createFragment = ::createTabFragment,
            keys = pagerKeys,
            fragmentManager = childFragmentManager,
            lifecycleOwner = this,
        )

        val tabStyle = if (FeatureFlags2.isTertiaryTabStyle()) TabStyle.TERTIARY_M else TabStyle.SECONDARY
        // The indicator animation is switched off while tabs are bound and the index is set, then
        // switched back on, so a rebuild jumps straight to the selection.
        binding.mTabLayout.tabIndicator.setAnimationEnabled(false)
        TabLayoutHelper.bindTabsAndScroll(
            tabLayout = binding.mTabLayout,
            viewPager = binding.mViewPager2,
            tabNames = tabNames,
            tabStyle = tabStyle,
            selectedIndex = selectedIndex,
            onTabClickCallback = ::onTabSelected,
        )
        if (tabStyle == TabStyle.TERTIARY_M) {
            binding.mTabLayout.configTabLayoutConfig(::applyTabLayoutConfig)
        }

        // This must run after the pager is bound, so the adapter's item count covers the new tabs;
        // selectTab ignores any index outside that count.
        selectTab(selectedIndex)
        binding.mTabLayout.tabIndicator.setAnimationEnabled(true)
        // Recording the names and clearing the flag lets updateTabsIfChanged skip later emissions
        // that produce identical names.
        previousTabNames = tabNames
        needsTabRebuild = false
    }

    private fun createTabFragment(position: Int): Fragment {
        return createSubFragment(position)
    }

    private fun onTabSelected(position: Int) {
        selectedTabIndex = position
    }

    private fun applyTabLayoutConfig(config: TabLayoutConfig) {
        config.setUseDefaultStyle(false)
    }

    private fun buildTabNames(): List<String> {
        val baseName = getString(LanguageR.string.old_all)
        return listOf(baseName) + buildTabIcons()
    }

    fun resolveSelectedIndex(): Int {
        if (initialGroupName.isNotEmpty()) {
            return viewModel.resolveSelectIndex(initialGroupName)
        }
        // One is added for the "all" tab. For example, with 3 groups the valid indexes are 0 to 3,
        // so a stored 5 falls back to 0.
        val tabCount = productGroupNames.size + 1
        return if (selectedTabIndex in 0 until tabCount) {
            selectedTabIndex
        } else {
            0
        }
    }

    fun selectTab(position: Int) {
        // Before an adapter is set the count is 0, so every position is rejected.
        val itemCount = binding.mViewPager2.adapter?.itemCount ?: 0
        if (position !in 0 until itemCount) {
            return
        }
        binding.mViewPager2.setCurrentItem(position, false)
        binding.mTabLayout.setCurrentItem(position, notify = false)
    }

    fun adjustTabLayoutMargins() {
        val isTertiary = FeatureFlags2.isTertiaryTabStyle()
        val topMargin = resources.getDimensionPixelSize(R.dimen.dimensions_spacing_inset_lg)
        val heightRes = if (isTertiary) {
            R.dimen.tabs_tertiary_height_m
        } else {
            R.dimen.tabs_secondary_height
        }
        binding.mTabLayout.layoutParams =
            (binding.mTabLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = resources.getDimensionPixelSize(heightRes)
                this.topMargin = topMargin
            }

        // The content host below the tabs has its top margin set to 0; the inset spacing is
        // applied only above the tab layout.
        binding.mGroupListHost.layoutParams =
            (binding.mGroupListHost.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = 0
            }
    }

    fun createSubFragment(position: Int): AddWatchListSubFragment {
        return if (position == 0) {
            AddWatchListSubFragment.newAllInstance()
        } else {
            // Pager positions are offset by the "all" tab, so position 2 maps to group index 1. A
            // missing group yields an empty name instead of an exception.
            val index = position - 1
            val name = productGroupNames.getOrNull(index).orEmpty()
            AddWatchListSubFragment.newGroupInstance(index, name)
        }
    }
}
