/*
 * Shows one tab of an add-to-watchlist screen, listing either every product or the products of one
 * group. getSourceList takes rows from the shared watchlist store and falls back to the
 * activity-scoped market data only when that store is empty. updateList then filters and sorts the
 * rows by the current sort mode and hands them to the adapter. The activity-scoped
 * AddWatchListViewModel holds the sort mode and follow toggles, so sibling tabs share them.
 * Arguments must be read in onRestoreState before getSourceList runs, because isAllTab, groupName
 * and groupIndex decide which rows it picks.
 */
package com.quavalor.vau.trade.fragment.watchlist

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.TradeFragmentAddWatchListItemBinding
import com.quavalor.vau.trade.viewmodel.MarketsDataInfosViewModel
import com.quavalor.vau.trade.viewmodel.watchlist.AddWatchListViewModel
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.MarketChannel
import unnamed.MarketChannelSubscription
import unnamed.PageType
import unnamed.ProductAdapter
import unnamed.RecommendCallback
import unnamed.RecordComparators
import unnamed.RouterLauncher
import unnamed.SortableProduct
import unnamed.SourceType
import unnamed.WatchListChange
import unnamed.canOpenKline
import unnamed.setOnItemChildClickListener
import unnamed.setOnItemClickListener
import unnamed.stringOrDefault

class AddWatchListSubFragment : BaseMvvmFragment<TradeFragmentAddWatchListItemBinding, BaseViewModel>() {

    /**
     * Position into the entry list of the group map, read only for group tabs, so the all tab
     * keeps 0.
     */
    private var groupIndex: Int = 0
    private val overviewViewModel: MarketsDataInfosViewModel by activityViewModels()
    private var adapter: ProductAdapter? = null
    private var listBinder: ExposureTracker? = null
    private var isAllTab: Boolean = true
    private var groupName: String = ""

    /**
     * Scoped to the activity so every tab of the screen reads and changes the same sort mode and
     * watchlist state.
     */
    private val watchListViewModel: AddWatchListViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    private fun openKline(position: Int) {
        // A position with no item, or an item that is not a ShareProductData, opens nothing.
        val data = (adapter?.getItemOrNull(position) as? ShareProductData) ?: return
        if (!data.canOpenKline(requireContext())) return
        val product = data.symbol.stringOrDefault()

        val bundle = Bundle()
        bundle.putString("param_product_name", product)
        RouterLauncher.postOpenWithBundle(
            "/trade/kline",
            bundle
        )
    }

    private fun setupRecyclerView() {
        val mAdapter = ProductAdapter(
            sourceType = SourceType.Favorite
        )
        adapter = mAdapter
        binding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.adapter = mAdapter
        binding.mRecyclerView.itemAnimator = null
        mAdapter.setOnItemClickListener { _, _, pos ->
            openKline(pos)
        }
        mAdapter.setOnItemChildClickListener { _, view, pos ->
            if (view.id != R.id.ivFollow) {
                return@setOnItemChildClickListener
            }
            val data = mAdapter.getItemOrNull(pos) as? ShareProductData ?: return@setOnItemChildClickListener
            watchListViewModel.toggleWatchlist(data)
        }
        listBinder = ExposureTrackers.create(
            ExposureTrackers.CFD_PRODUCTS,
            viewLifecycleOwner,
            binding.mRecyclerView,
            mAdapter,
            pageType,
            object : RecommendCallback {
                override fun getItemSymbol(position: Int): String? {
                    return mAdapter.getItemOrNull(position)?.symbol
                }
            }
        )
    }

    private fun setupSortBar() {
        binding.sortBar.setSortMode(watchListViewModel.currentSortMode)
        binding.sortBar.onSortModeChangedListener = { sortOption ->
            watchListViewModel.updateSortMode(sortOption)
        }
    }

    private fun updateList(items: List<Any>?) {
        if (items == null) return
        // Rows that are not ShareProductData are dropped, so a source of three entries with one
        // other type yields two rows.
        val products = ArrayList(items.filterIsInstance<ShareProductData>())
        // Sorting happens on this new ArrayList, leaving the source list in its order.
        RecordComparators.sortMarkets(products, watchListViewModel.currentSortMode)
        submitProducts(products)
    }

    private fun submitProducts(products: List<Any>) {
        val mAdapter = adapter ?: return
        // The tracker is detached before the data swap and attached again after it, so it never
        // sees the list halfway replaced.
        listBinder?.detach()
        mAdapter.setData(products)
        listBinder?.attach()
    }

    private fun openGroupPage() {
        // A group tab created with a null name gets an empty groupName here and subscribes to no
        // channel, while the all tab subscribes with "ALL".
        if (groupName.isEmpty()) return
        MarketChannelSubscription.subscribe(viewLifecycleOwner, pageType, MarketChannel.fromGroupName(groupName))
    }

    fun getSourceList(): List<Any>? {
        // 优先使用自选列表数据，为空时回落到市场行情数据
        val watchList = AppContainer.instance().watchlistStore().products()
        // A non-empty watchlist always wins, so a group with no matching products gives an empty
        // list rather than falling back to market data.
        if (watchList.isNotEmpty()) {
            if (isAllTab) {
                return watchList
            }
            return watchList.filter { it.groupTitle == groupName }
        }
        if (isAllTab) {
            return overviewViewModel.cfdsMarketListInfo.value?.products
        }
        val groupMap = overviewViewModel.cfdsMarketGroupListInfo.value
        // The group is picked by its position in the map's entry order, and an index past the end
        // returns null, which updateList ignores.
        return groupMap?.entries?.toList()?.getOrNull(groupIndex)?.value
    }

    private fun observeMarketData() {
        if (isAllTab) {
            // Only one of the two LiveData is observed, chosen once by isAllTab when the observers
            // start.
            overviewViewModel.cfdsMarketListInfo.observe(viewLifecycleOwner) {
                updateList(it?.products)
            }
        } else {
            overviewViewModel.cfdsMarketGroupListInfo.observe(viewLifecycleOwner) {
                val groupProducts = it?.entries?.toList()?.getOrNull(groupIndex)?.value
                updateList(groupProducts)
            }
        }
    }

    private fun observeSortMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The sort flow is collected only while started, and each new mode updates the bar and
            // rebuilds the list from the current source.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                watchListViewModel.sortModeFlow.collect { mode ->
                    binding.sortBar.setSortMode(mode)
                    reloadList()
                }
            }
        }
    }

    private fun observeProductFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Watchlist changes are collected from CREATED, so they still arrive while the view is
            // stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                AppContainer.instance().watchlistEvents().changes().collect { change ->
                    applyProductUpdate(change)
                }
            }
        }
    }

    override fun onInitDataFinished() {
        observeMarketData()
        observeSortMode()
        observeProductFlow()
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        // A missing argument means the all tab.
        isAllTab = arguments?.getBoolean("arg_is_all_tab", true) ?: true
        groupName = arguments?.getString("group_name").orEmpty()
        if (!isAllTab) {
            groupIndex = arguments?.getInt("arg_group_index", 0) ?: 0
        }
        openGroupPage()
    }

    override fun initView() {
        setupRecyclerView()
        setupSortBar()
        updateList(getSourceList())
    }

    override fun onDestroyView() {
        listBinder?.detach()
        listBinder = null
        // Drops the layout manager together with the tracker while the view is torn down.
        binding.mRecyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Another tab may have changed the shared sort mode while this one was not shown, so the
        // bar is synced again.
        binding.sortBar.setSortMode(watchListViewModel.currentSortMode)
    }

    fun applyProductUpdate(change: WatchListChange) {
        for (data in change.products) {
            // Outside the "ALL" tab, only refresh products shown in this group
            if (groupName != "ALL") {
                val list = getSourceList()
                if (list.isNullOrEmpty() || list.none { (it as SortableProduct).symbol == data.symbol }) {
                    continue
                }
            }
            // Only the matching row is redrawn and the list keeps its order.
            adapter?.refreshItem(data.symbol)
        }
    }

    fun reloadList() {
        // A null source leaves the current rows, while an empty list clears them.
        val list = getSourceList() ?: return
        updateList(list)
    }

    companion object {
        private val pageType = PageType.TradeAddWatchListItemPage

        /**
         * The all tab is created with the group name "ALL", which applyProductUpdate checks.
         */
        fun createAll(): AddWatchListSubFragment {
            return AddWatchListSubFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("arg_is_all_tab", true)
                bundle.putString("group_name", "ALL")
                arguments = bundle
            }
        }

        /**
         * The index must match the group's position in the market group map, since the list is
         * looked up by that position.
         */
        fun createForGroup(index: Int, groupName: String?): AddWatchListSubFragment {
            return AddWatchListSubFragment().apply {
                val bundle = Bundle()
                bundle.putBoolean("arg_is_all_tab", false)
                bundle.putInt("arg_group_index", index)
                bundle.putString("group_name", groupName)
                arguments = bundle
            }
        }
    }
}
