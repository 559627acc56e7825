/*
 * Shows one tab's symbol search results as a pager of per-group list pages, with sort controls for
 * price change and for name. The tab key comes from the arguments set by newInstance. Results come
 * from an SSSearchViewModel shared with the parent fragment, and each emission either rebuilds and
 * shows the pages or shows the no-data view. Sorting goes through the optional dialogViewModel
 * under the "sort_search" category: clicks store the new mode, and the collected
 * sortCategorySymbolList flow redraws both sort icons. searchViewModel is assigned in onCreate and
 * must be set before onInitDataFinished reads it.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.common.R
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.trade.R as TradeR
import com.quavalor.vau.trade.databinding.FragmentSymbolSearchingContainerBinding
import com.quavalor.vau.trade.viewmodel.SSSearchViewModel
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.ColorResolver
import unnamed.DeviceInfo
import unnamed.PagerTabBinder
import unnamed.ProductSorter
import unnamed.SearchGroup
import unnamed.SortOption
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.ViewUtils
import unnamed.stringOrDefault

class SymbolSearchingContainerFragment : BaseMvvmBindingFragment<FragmentSymbolSearchingContainerBinding>() {
    /**
     * Scoped to the parent fragment in onCreate, so fragments that use the same parent as owner
     * get the same instance and the same results.
     */
    lateinit var searchViewModel: SSSearchViewModel
    /**
     * Assigned from outside this class; while it is null, the sort clicks store nothing and no
     * sort-flow subscription is made.
     */
    var dialogViewModel: SymbolSearchDialogViewModel? = null
    var selectedPosition: Int = -1
    /**
     * Read once from the "key_tab" argument written by newInstance.
     */
    private val tabKey: String by lazy {
        arguments?.getString("key_tab") ?: ""
    }

    override fun onInitDataFinished() {
        lifecycleScope.launch {
            // Collected only while the lifecycle is at least STARTED; collectLatest drops the
            // handling of an older result when a newer one arrives.
            searchViewModel.searchResult
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collectLatest { result ->
                    val item = result.searchMap[tabKey] ?: return@collectLatest
                    // With a zero count the old pages are not rebuilt; setResultVisible(false)
                    // hides them and shows the no-data view.
                    if (item.count > 0) {
                        setTabs(item.groups)
                    }
                    setResultVisible(item.count > 0)
                }
        }
        // dialogViewModel is read only once, here, so assigning it after this call never
        // subscribes this fragment to sort changes.
        dialogViewModel?.sortCategorySymbolList
            ?.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            ?.onEach { (categoryKey, sortOption) ->
                if(categoryKey == "sort_search") {
                    setIndexIcon(sortModeIndex(sortOption))
                    updateSearchIcon(sortOption)
                }
            }
            ?.launchIn(lifecycleScope)
    }

    override fun initView() {
        // The search bar and cancel button are hidden and unfocusable, and the result group stays
        // visible until the first result picks it or the no-data view.
        binding.mAuSearchBar.isFocusable = false
        binding.mAuSearchBar.isFocusableInTouchMode = false
        binding.mAuSearchBar.isGone = true
        binding.tvCancel.isGone = true
        binding.groupSearchResult.isVisible = true
        binding.mVsNoDataScroll.isGone = true
        setupSortControls()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        searchViewModel = ViewModelProvider(requireParentFragment())[SSSearchViewModel::class.java]
    }

    private fun createPageFragment(
        list: List<String>,
        groups: LinkedHashMap<String, SearchGroup>,
        index: Int
    ): Fragment {
        // Keys follow the LinkedHashMap insertion order, so the page index matches the order of
        // the tab titles.
        val key = list[index]
        val title = groups[key]?.groupName.stringOrDefault()
        val fragment = SymbolSearchingListFragment.newInstance(key, title)
        fragment.setSearchViewModel(dialogViewModel)
        fragment.setSymbols(groups.getValue(key).symbols)
        fragment.setSelectedPosition(fragment.getSelectedPosition())
        fragment.setGroupIndex(index)
        return fragment
    }

    private fun setTabs(groups: LinkedHashMap<String, SearchGroup>) {
        // An empty map returns before the pager is rebound, so the previous pages remain.
        if (groups.isEmpty()) return
        val list = groups.keys.toList()
        // The "perpetual" tab hides the tab strip and pins the sort toolbar to the parent top;
        // every other tab shows the tabs and places the toolbar below them.
        val isPerpetual = tabKey == "perpetual"
        setSortToolbarLayout(!isPerpetual)
        PagerTabBinder.bindPager(
            viewPager = binding.mViewPager,
            count = list.size,
            fragmentProvider = { pos -> createPageFragment(list, groups, pos) },
            tabTitles = list,
            fragmentManager = childFragmentManager,
            lifecycleOwner = viewLifecycleOwner
        )
        // Also pushes the new symbols into list pages already attached to childFragmentManager, so
        // a page created before this result gets the new group contents.
        refreshListFragments(groups)
        if (!isPerpetual) {
            TabLayoutHelper.bindTabsAndScroll(binding.mTabLayout2, binding.mViewPager, list, TabStyle.TERTIARY_S)
            binding.mTabLayout2.visibility = View.VISIBLE
        } else {
            binding.mTabLayout2.visibility = View.GONE
        }
    }

    private fun updateSearchIcon(sortOption: SortOption) {
        // Name sort icon: NameAToZ gives the up icon, NameZToA the down icon, and any other option
        // the unsorted icon.
        val iconAttributeId = when (sortOption) {
            SortOption.NameAToZ.instance -> R.attr.imgUpSort
            SortOption.NameZToA.instance -> R.attr.imgDownSort
            else -> R.attr.imgNotSort
        }
        // The value from ColorResolver is used as the drawable resource id; on tablets the icon
        // goes left of the text, otherwise right.
        val icon = ContextCompat.getDrawable(requireActivity(), ColorResolver.resolveColor(requireActivity(), iconAttributeId))
        if (DeviceInfo.isPad()) {
            binding.tvSearchSymbol.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } else {
            binding.tvSearchSymbol.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }
    private fun sortModeIndex(sortOption: SortOption): Int {
        // Only the price-change sorts map to 1 and 2; every other option, the name sorts included,
        // maps to 0.
        return when (sortOption) {
            SortOption.RiseFallRateDesc.instance -> 1
            SortOption.RiseFallRateAsc.instance -> 2
            else -> 0
        }
    }

    private fun indexToSortMode(index: Int): SortOption {
        // This is the inverse of sortModeIndex for 1 and 2; any other index gives
        // RiseFallRateNone, so NameAToZ becomes 0 and then RiseFallRateNone.
        return when (index) {
            1 -> SortOption.RiseFallRateDesc.instance
            2 -> SortOption.RiseFallRateAsc.instance
            else -> SortOption.RiseFallRateNone.instance
        }
    }

    private fun refreshListFragments(groups: LinkedHashMap<String, SearchGroup>) {
        for (fragment in childFragmentManager.fragments) {
            // Skips pages that are not list fragments, are not added, lack the group-name
            // argument, or whose group is missing from the new result.
            if (fragment !is SymbolSearchingListFragment || !fragment.isAdded) continue
            val groupName = fragment.arguments?.getString("SS_SEARCH_SYMBOL_GROUP_NAME") ?: continue
            // The argument value is used as the map key, so a page is refreshed only when that
            // value equals its group's key in groups.
            val group = groups[groupName] ?: continue
            fragment.setSymbols(group.symbols)
        }
    }

    private fun setResultVisible(visible: Boolean) {
        binding.groupSearchResult.isVisible = visible
        binding.mVsNoDataScroll.isVisible = !visible
    }

    // Anchors the sort toolbar below the tab layout, or to the parent top when tabs are hidden.
    private fun setSortToolbarLayout(isOption: Boolean) {
        val layoutParams = binding.clSortToolbar.layoutParams
        val constraintLayoutParams = layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (isOption) {
            // -1 (UNSET) clears the other top constraint so the two anchors never apply together;
            // reassigning layoutParams below applies the change.
            constraintLayoutParams.topToTop = -1
            constraintLayoutParams.topToBottom = TradeR.id.mTabLayout2
        } else {
            constraintLayoutParams.topToBottom = -1
            constraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.clSortToolbar.layoutParams = constraintLayoutParams
    }

    private fun setupSortControls() {
        binding.tvPriceRose.text = requireActivity().getString(LanguageR.string.last_price_change)
        ViewUtils.setDebouncedClickListener(binding.tvPriceRose, 500) {
            // The current price index is 0 when no mode is stored or the mode is not a price sort;
            // the index that ProductSorter passes back sets the icon and is stored through
            // indexToSortMode.
            val current = dialogViewModel?.getCategorySortMode("sort_search")?.let { sortModeIndex(it) } ?: 0
            ProductSorter.notifyResult(current) { sortIndex ->
                setIndexIcon(sortIndex)
                dialogViewModel?.sortCategorySymbolList("sort_search",indexToSortMode(sortIndex))
            }
        }
        // Cycles the name sort: A to Z, Z to A, then unsorted.
        ViewUtils.setDebouncedClickListener(binding.tvSearchSymbol, 500) {
            val current = dialogViewModel?.getCategorySortMode("sort_search") ?: SortOption.None.instance
            val next = when (current) {
                SortOption.NameAToZ.instance -> SortOption.NameZToA.instance
                SortOption.NameZToA.instance -> SortOption.None.instance
                else -> SortOption.NameAToZ.instance
            }
            updateSearchIcon(next)
            // Only one mode is stored per category, so a name sort replaces any price sort and the
            // price icon is reset to unsorted.
            setIndexIcon(0)
            dialogViewModel?.sortCategorySymbolList("sort_search",next)
        }
        // Draws both icons from the stored mode at setup; with no dialogViewModel both show the
        // unsorted icon.
        val sortOption = dialogViewModel?.getCategorySortMode("sort_search") ?: SortOption.None.instance
        setIndexIcon(sortModeIndex(sortOption))
        updateSearchIcon(sortOption)
    }

    private fun setIndexIcon(index: Int) {
        // Price sort icon: index 1 (RiseFallRateDesc) gives the down icon, 2 (RiseFallRateAsc) the
        // up icon, and anything else the unsorted icon; placement follows the same tablet rule as
        // updateSearchIcon.
        val iconAttributeId = when (index) {
            1 -> R.attr.imgDownSort
            2 -> R.attr.imgUpSort
            else -> R.attr.imgNotSort
        }
        val icon = ContextCompat.getDrawable(requireActivity(), ColorResolver.resolveColor(requireActivity(), iconAttributeId))
        if (DeviceInfo.isPad()) {
            binding.tvPriceRose.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        } else {
            binding.tvPriceRose.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
        }
    }

    companion object FragmentFactory {
        /**
         * The tab key goes into the arguments bundle, which tabKey reads back, so the key survives
         * fragment recreation.
         */
        fun newInstance(tab: String): SymbolSearchingContainerFragment {
            return SymbolSearchingContainerFragment().apply {
                arguments = Bundle().apply {
                    putString("key_tab", tab)
                }
            }
        }
    }
}
