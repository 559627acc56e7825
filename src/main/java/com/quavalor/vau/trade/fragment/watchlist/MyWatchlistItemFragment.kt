/*
 * Shows one watchlist tab as a list of products taken from the activity-scoped
 * TradeWatchListViewModel, so every tab of the same activity reads one shared data source. Route
 * params are built from the fragment arguments and decide the filter, flat or grouped symbols,
 * item limit, sorting and refresh behaviour. Data comes from the watchListInfo LiveData, onResume
 * or refreshIfVisible and goes through applyWatchListData to submitList. That method swaps the
 * adapter data while the exposure tracker is detached, then hands the symbol list to
 * Analytics.subscribe. onDestroyView clears all view-bound state, so a recreated view subscribes
 * and sorts again from scratch.
 */
package com.quavalor.vau.trade.fragment.watchlist

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.quavalor.vau.base.core.mvvm.BaseMvvmFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.activity.watchlist.AddWatchListActivity
import com.quavalor.vau.trade.activity.watchlist.EditWatchListActivity
import com.quavalor.vau.trade.databinding.TradeFragmentWatchlistItemBinding
import com.quavalor.vau.trade.viewmodel.TradeWatchListViewModel
import com.quavalor.vau.trade.viewmodel.watchlist.MyWatchlistItemViewModel
import unnamed.Analytics
import unnamed.AppContainer
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.ListMode
import unnamed.MarketChannelSubscription
import unnamed.MarketLogger
import unnamed.PageObserver
import unnamed.PageType
import unnamed.PositionMode
import unnamed.ProductAdapter
import unnamed.ProductValidator
import unnamed.RecommendCallback
import unnamed.RouteParams
import unnamed.RouterLauncher
import unnamed.TabTracker
import unnamed.TradePermissionHelper
import unnamed.WatchlistTab
import unnamed.setThrottledItemClickListener

class MyWatchlistItemFragment :
    BaseMvvmFragment<TradeFragmentWatchlistItemBinding, MyWatchlistItemViewModel>() {

    companion object {
        /**
         * Writes the type under "typeParam" and the mode through RouteParams.putToBundle; onCreate
         * and routeParams read them back with the same keys.
         */
        fun newInstance(type: String, mode: ListMode): MyWatchlistItemFragment =
            MyWatchlistItemFragment().apply {
                arguments = Bundle().apply { putString("typeParam", type); RouteParams.putToBundle(this, mode) }
            }
    }

    /**
     * Group key that selects the group in symbolsByGroup and is passed to the edit and add
     * screens; it is empty when the argument is missing.
     */
    private var typeParam: String = ""
    /**
     * Built once, on first use, from the arguments, so the arguments must already be set by
     * newInstance.
     */
    private val routeParams by lazy { WatchlistTab.FACTORY.create(RouteParams.fromBundle(arguments)) }
    fun getRouteParams(): WatchlistTab = routeParams

    // 当前页面类型（如果是 market、home 等）
    val pageType: ListMode
        get() = routeParams.tabType
    /**
     * These getters read routeParams on every call, so updateSortMode compares the current value
     * with the cached sortMode.
     */
    private val filter get() = routeParams.displayMode
    val refreshable get() = routeParams.isRefreshable
    private val sortable get() = routeParams.isSortable

    private val pageObserver by lazy { PageObserver(this) }
    private val dataObserver by lazy { TradePermissionHelper(this) }

    // 当前绑定的 symbol 列表，用于判断是否需要重新订阅
    private var symbolList: List<String> = emptyList()

    // 标记列表数据是否已提交完成，供曝光统计判断
    private var dataLoaded = false

    // adapter 在 onDestroyView 时置空
    private var adapter: ProductAdapter? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null

    private val watchListViewModel: TradeWatchListViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        typeParam = arguments?.getString("typeParam") ?: ""
    }

    /**
     * Without a view the binding and viewLifecycleOwner are unavailable, so nothing is applied.
     */
    fun refreshIfVisible() {
        if (view == null) return
        applyWatchListData()
    }

    override fun initView() {
        setupRecyclerView()
        pageObserver.attach(dataObserver)
        // Keeps up to 20 spare holders of view type 0 in the pool.
        binding.mRecyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
        // The layout gets requestWatchListRefresh as its refresh callback.
        routeParams.bindItemsLayout(binding, viewLifecycleOwner, ::requestWatchListRefresh)
    }

    // 订阅 LiveData 并绑定路由事件
    override fun onViewReady() {
        super.onViewReady()
        observeWatchListInfo()
        bindRouteEvents()
    }

    @Suppress("DEPRECATION")
    private fun setupRecyclerView() {
        layoutManager = WrapContentLinearLayoutManager(context)
        binding.mRecyclerView.layoutManager = layoutManager
        adapter = ProductAdapter(filter, itemConfig = routeParams.itemConfig).also {
            binding.mRecyclerView.adapter = it
            binding.mRecyclerView.itemAnimator = null
        }
        // Non-null local that the click listeners and the tracker callback capture.
        val holder = adapter ?: return
        holder.setThrottledItemClickListener { _, _, position ->
            onItemClick(holder, position)
        }
        holder.setOnItemChildClickListener { _, view, _ ->
            handleChildClick(view.id)
        }
        // 创建 ExposureTracker，通过 RecommendCallback 提供条目 symbol 与加载状态
        refreshHandler = ExposureTrackers.create(ExposureTrackers.CFD_PRODUCTS, viewLifecycleOwner, binding.mRecyclerView, holder, PageType.TradeWatchListItem, object: RecommendCallback {
            override fun getSymbolAt(position: Int): String? =
                (holder.getItem(position) as? ShareProductData)?.symbol
            // Reports false only while submitList is running inside applyData.
            override fun isLoaded(): Boolean = dataLoaded
        })
    }

    // 当前绑定的 ExposureTracker
    private var refreshHandler: ExposureTracker? = null

    fun observeWatchListInfo() {
        // 监听 ViewModel 数据变化
        watchListViewModel.watchListInfo.observe(viewLifecycleOwner) {
            applyWatchListData()
        }
    }

    fun bindRouteEvents() {
        routeParams.observeData(
            owner = viewLifecycleOwner,
            onSortUpdate = { updateSortMode() },
            onModeChange = { },
            onRefreshFailed = ::requestWatchListRefresh,
        )
    }

    fun requestWatchListRefresh() {
        AppContainer.instance.watchList.refresh()
    }

    fun applyWatchListData() {
        // While the status is Loading the list keeps its previous data; in any other case a null
        // result becomes an empty list, which clears the adapter and still finishes the refresh.
        if (watchListViewModel.watchListInfo.value?.status == TradeWatchListViewModel.LoadStatus.Loading) return
        val symbols = getSymbolsForType() ?: emptyList()
        applyData(routeParams.limitItems(symbols), true)
    }

    // 当前筛选模式的缓存，用于避免重复设置相同数据
    private var sortMode: PositionMode? = null

    private fun updateSortMode() {
        val newFilter = filter
        // For example, if the filter is still the value cached last time, the adapter and sort bar
        // are not touched; after onDestroyView the cache is null, so the first call always
        // applies.
        if (newFilter == sortMode) return
        sortMode = newFilter
        adapter?.setFilter(newFilter)
        if (sortable) binding.sortBar.setDisplayMode(newFilter)

        // 列表原本在顶部时，切换后保持在顶部
        if (layoutManager?.findFirstVisibleItemPosition() == 0) {
            binding.mRecyclerView.scrollToPosition(0)
        }
    }

    /** 获取当前 Tab 对应的分组数据 */
    fun getWatchListData(): TradeWatchListViewModel.WatchListData? =
        when (val state = watchListViewModel.watchListInfo.value?.state) {
            is TradeWatchListViewModel.WatchListState.Loaded -> state.data
            is TradeWatchListViewModel.WatchListState.Refreshing -> state.data
            is TradeWatchListViewModel.WatchListState.Cached -> state.data
            else -> null
        }

    fun getSymbolsForType(): List<ShareProductData>? {
        val data = getWatchListData() ?: return null
        // Compact mode uses the flat list; otherwise a typeParam with no matching group gives
        // null.
        return if (routeParams.isCompact) data.symbols
        else data.symbolsByGroup[typeParam]
    }

    fun applyData(symbols: List<ShareProductData>, showRefresh: Boolean) {
        // The flag stays false while the adapter data changes and becomes true once submitList
        // returns.
        dataLoaded = false
        submitList(symbols)
        dataLoaded = true
        if (showRefresh) binding.mRefreshLayout.finishRefresh()
    }

    fun submitList(symbols: List<ShareProductData>) {
        val currentAdapter = adapter ?: return
        // The tracker is detached before setData and attached again after it.
        refreshHandler?.detach()
        currentAdapter.setData(symbols)
        refreshHandler?.attach()

        subscribeSymbols(symbols)
        if (routeParams.isAlwaysShown) binding.root.requestLayout()
    }

    fun subscribeSymbols(symbols: List<ShareProductData>) {
        val newList = symbols.map { it.symbol }.toList()
        // The comparison depends on order: [A, B] against [B, A] subscribes again, while an
        // identical list is skipped.
        if (newList == symbolList) return
        symbolList = newList

        Analytics.subscribe(viewLifecycleOwner, PageType.TradeWatchListItem, MarketChannelSubscription.create(newList))
    }

    private fun onItemClick(productAdapter: ProductAdapter, position: Int) {
        val item = productAdapter.getItem(position) as? ShareProductData ?: return
        // A symbol that is blank after trimming does not open anything.
        val symbol = item.symbol.trim()
        if (symbol.isEmpty()) return

        // 校验产品是否可查看
        if (!ProductValidator.isTradable(item, requireContext())) return

        // With no group title, the click is tracked with an empty section.
        val groupTitle = item.groupTitle ?: ""

        RouterLauncher.postOpenWithBundle("/trade/kline", Bundle().apply {
            putString("symbol", symbol)
        })
        // The market action is logged only in MARKET mode; the click is tracked in every mode.
        if (pageType == ListMode.MARKET) {
            MarketLogger.logUserAction("watchlist", item.productType, symbol)
        }

        trackItemClick(symbol, groupTitle, position)
    }

    fun trackEditOrAdd(actionName: String) {
        viewModel.sensorsEditOrAdd(actionName)
    }

    fun trackViewMore() {
        viewModel.sensorsViewMoreClick()
    }

    fun trackItemClick(symbol: String, section: String, position: Int) {
        viewModel.sensorsWatchlistItemClick(symbol, section, position, routeParams.isHomeTab)
    }

    fun handleChildClick(viewId: Int) {
        when (viewId) {
            R.id.llEdit -> {
                EditWatchListActivity.launch(requireActivity(), typeParam)
                trackEditOrAdd("Edit")
            }
            R.id.llAdd -> {
                AddWatchListActivity.launch(requireActivity(), typeParam)
                trackEditOrAdd("Add")
            }
            // Tracks tab 0 and then the view-more click.
            R.id.llViewMore -> { TabTracker.trackTab(0); trackViewMore() }
        }
    }

    override fun onDestroyView() {
        refreshHandler?.detach()
        binding.mRecyclerView.layoutManager = null
        binding.mRefreshLayout.setOnRefreshListener(null)
        // Clearing the cached symbols makes the next view subscribe again with its own
        // viewLifecycleOwner.
        symbolList = emptyList()
        dataLoaded = false

        // Clearing sortMode makes updateSortMode apply the filter again to the new adapter.
        sortMode = null
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only a refreshable MARKET page applies the sort again; HOME does nothing here, and every
        // mode reapplies the data below.
        when (pageType) {
            ListMode.MARKET -> {
                if (refreshable) {
                    updateSortMode()
                }
            }
            ListMode.HOME -> {}
        }
        applyWatchListData()
    }
}
