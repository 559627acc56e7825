/*
 * Shows one market group's tradable products in a pull-to-refresh list with a refresh-time header
 * row, and keeps that list in step with app-wide events. onCreate picks the group index, initView
 * builds the list, and onResume or a "data_success_goods" event reloads products from
 * MarketDataStore. launchSortedRefresh then sorts them off the main thread and waits until the
 * shared tab layout is not scrolling before updateRefreshUi shows them and sets dataLoaded. Once
 * dataLoaded is set, onCallback pushes only the flagged rows to PreloadHelper. EventBus stays
 * registered from initParam to onDestroy, while the EventBusHelper listener is held only while
 * resumed and visible.
 */
package com.quavalor.vau.trade.fragment.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.adapter.MarketNormalAdapter
import com.quavalor.vau.trade.databinding.TradeFragmentMarketInstrumentsItemBinding
import com.quavalor.vau.trade.databinding.TradeHeaderMarketRefreshTimeBinding
import com.quavalor.vau.trade.viewmodel.MarketsEssentialsViewModel
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AppRouter
import unnamed.Analytics
import unnamed.BaseListAdapter
import unnamed.DensityUtils
import unnamed.EventBusHelper
import unnamed.LifecycleEventReceiver
import unnamed.LogUtils
import unnamed.MarketDataStore
import unnamed.PreloadHelper
import unnamed.ProductSortHelper
import unnamed.RefreshTimeFormatter
import unnamed.SpaceItemDecoration
import unnamed.StringUtils
import unnamed.ToastUtils

/**
 * 行情页 fragment
 */
@SuppressLint("WrongConstant")
class MarketsInstrumentsItemFragment : BaseMvvmBindingFragment<TradeFragmentMarketInstrumentsItemBinding>(), LifecycleEventReceiver {

    //region Fields

    private var marketType = 0
    /**
     * Created lazily the first time initView sets it on the RecyclerView.
     */
    private val layoutManager by lazy { createLayoutManager() }
    private var adapter: MarketNormalAdapter? = null
    /**
     * Rows ahead of the products in the adapter, here the refresh-time header: product n sits at
     * adapter position n + headerCount, so product 0 is at position 1.
     */
    private val headerCount = 1
    /**
     * True while the user drags the list; onCallback skips incremental updates while it is set.
     */
    private var isDragging: Boolean = false
    /**
     * Job of the current sort-then-publish coroutine; it is cancelled before a new one starts, so
     * only the latest sort reaches updateRefreshUi.
     */
    private var refreshJob: Job? = null
    /**
     * Job of the latest sort started by an EventBus sort event; launchSortedRefresh cancels it so
     * an event sort cannot publish over a fresh load.
     */
    private var eventJob: Job? = null

    // trade header refresh time view binding
    private val refreshTimeBinding: TradeHeaderMarketRefreshTimeBinding by lazy { inflateRefreshTime() }
    /**
     * Built in setupRecyclerPool once the adapter exists; while null, refreshAdapter(false) does
     * nothing.
     */
    private var preloadHelper: PreloadHelper? = null
    /**
     * Set by updateRefreshUi once a sorted list is on screen and cleared whenever a reload starts;
     * trend ticks, incremental refreshes and tag sorts are ignored while it is false.
     */
    private var dataLoaded = false
    /**
     * Marks that the store holds data not yet copied into products; set in initView and by the
     * "data_success_goods" event.
     */
    private var dataPending = false
    /**
     * Marks that a load may start; loadPendingData runs only when this and dataPending are both
     * true, and clears both after starting.
     */
    private var resumeReady = false

    //产品列表
    private var products = ArrayList<ShareProductData>()

    /**
     * Taken from the parent fragment's ViewModelProvider, so sibling pages share one instance and
     * its scroll state; requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel : MarketsEssentialsViewModel by lazy { createViewModel() }

    private val smallDecoration: SpaceItemDecoration by lazy { createSmallDecoration() }
    private val largeDecoration: SpaceItemDecoration by lazy { createLargeDecoration() }

    // 上下滑动监听
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // When scrolling stops, the drag flag is cleared and the shared view model resets its
        // scroll state; the isAdded check comes first because the lazy view model lookup needs a
        // parent fragment.
        override fun onScrollStateChanged(view: RecyclerView, i: Int) {
            super.onScrollStateChanged(view, i)
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                isDragging = false
                if (isAdded) {
                    viewModel.resetScroll()
                }
            } else if(i == RecyclerView.SCROLL_STATE_DRAGGING){
                isDragging = true
            }
        }
    }

    //endregion

    //region Companion

    companion object {
        /**
         * The int becomes marketType in onCreate and indexes MarketDataStore.getGroups(); an index
         * with no group gives an empty list.
         */
        fun newInstance(type: Int): MarketsInstrumentsItemFragment {
            return MarketsInstrumentsItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("typeParam", type)
                }
            }
        }
    }

    //endregion

    //region BaseFragment Overrides

    override fun initView() {
        mBinding.mSkeletonView.showSkeleton()
        // Lets the first onResume perform the initial load through loadPendingData.
        dataPending = true

        // Mode 0 gets the small spacing and a 16dp bottom header padding; any other mode gets the
        // large spacing and 24dp. The mode-switch event repeats the same choice.
        var mode = SpManager.getMarketViewMode()
        if(mode == 0){
            mBinding.mRecyclerView.addItemDecoration(smallDecoration)
            refreshTimeBinding.refreshTimeLl.setPadding(0,DensityUtils.dp(16),0,DensityUtils.dp(16))
        }else{
            mBinding.mRecyclerView.addItemDecoration(largeDecoration)
            refreshTimeBinding.refreshTimeLl.setPadding(0,DensityUtils.dp(16),0,DensityUtils.dp(24))
        }
        mBinding.mRecyclerView.layoutManager = layoutManager
        adapter = MarketNormalAdapter(context = requireContext(),
            mode = mode,
            headerCount = 1)

        mBinding.mRecyclerView.adapter = adapter
        //添加头部更新视图
        adapter?.setHeaderView(refreshTimeBinding.root)

        // Runs after the adapter is set so PreloadHelper receives it.
        setupRecyclerPool()
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        isDragging = false
        // The guard keeps a repeated call from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this@MarketsInstrumentsItemFragment)) {
            EventBus.getDefault().register(this@MarketsInstrumentsItemFragment)
        }
    }

    override fun initListener() {
        super.initListener()

        mBinding.mVsNoData.setOnInflateListener { stub, view -> onNoDataInflated(stub, view) }
        adapter?.setOnItemClickListener { xr, view, i -> onItemClick(xr, view, i) }
        //禁止上拉加载
        mBinding.mRefreshLayout.setEnableLoadMore(false)
        //下拉刷新
        mBinding.mRefreshLayout.setOnRefreshListener { onRefresh() }

        mBinding.mRecyclerView.addOnScrollListener(scrollListener)
    }

    //endregion

    //region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Without arguments marketType stays 0, the first group.
            marketType =  requireArguments().getInt("typeParam")
        }
    }

    override fun onResume() {
        super.onResume()

        // Since resumeReady is now true, any load flagged by initView or an earlier event runs in
        // loadPendingData; if nothing is pending, the current products are just re-sorted.
        resumeReady = true
        mBinding.mRecyclerView.requestLayout()
        if (!dataPending) {
            resetAndRefresh()
        }
        loadPendingData()

        // 注册回调
        if(!isHidden){
            // Removing before adding keeps a single registration after repeated resumes.
            EventBusHelper.getInstance().removeListener(this@MarketsInstrumentsItemFragment)
            EventBusHelper.getInstance().addListener(this@MarketsInstrumentsItemFragment)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.getInstance().removeListener(this@MarketsInstrumentsItemFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the list and pushing it to the adapter drops all rows before the view goes
        // away; the layout manager and scroll listener are detached as well.
        products.clear()
        adapter?.setList(products)
        mBinding.mRecyclerView.setLayoutManager(null)
        mBinding.mRecyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@MarketsInstrumentsItemFragment)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            EventBusHelper.getInstance().removeListener(this@MarketsInstrumentsItemFragment)
        } else if (isResumed) {
            // A full rebind on becoming visible, because incremental ticks were not received while
            // hidden.
            refreshAdapter(true)
            EventBusHelper.getInstance().removeListener(this@MarketsInstrumentsItemFragment)
            EventBusHelper.getInstance().addListener(this@MarketsInstrumentsItemFragment)
        }
    }

    //endregion

    //region Event Handlers

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(tag: String) {
        when (tag) {
            "trade_sort_change_none" -> {
                if(adapter == null){
                    return
                }
                if(products.isEmpty()){
                    return
                }
                // Rebuilds the list from the store with untradable products (enable "0") left out,
                // re-sorts in default order on a background thread, then shows it with a fresh
                // refresh time on the main thread.
                eventJob = lifecycleScope.launch {
                    withContext(Dispatchers.Default) {
                        products.clear()
                        products.addAll(
                            MarketDataStore.getGroups().getOrNull(marketType)
                                ?.symbolList?.filter { it.enable != "0" } ?: emptyList()
                        )
                        ProductSortHelper.sortProducts(products)
                    }
                    withContext(Dispatchers.Main) {
                        refreshTimeBinding.tvRefreshTime.text = RefreshTimeFormatter.format(context)
                        refreshTimeBinding.refreshTimeLl.visibility = View.VISIBLE
                        adapter?.setList(products)
                    }
                }
                return
            }

            "data_success_goods" -> {
                // Both flags are set even when not resumed, so the next onResume performs the
                // load.
                dataPending = true
                resumeReady = true
                if (!isResumed) {
                    return
                }
                loadPendingData()
                return
            }

            "product_trend_list_change" -> {
                // Redraws product rows only, starting after the header: with 30 products,
                // positions 1 to 30.
                if (products.isEmpty() || !isResumed || !dataLoaded) {
                    return
                }
                adapter?.notifyItemRangeChanged(headerCount, products.size)
                return
            }

            "trade_switch_mode_buysell", "trade_switch_mode_classic" -> {
                // Both decorations are removed first so exactly one spacing applies after any
                // number of switches.
                var selectedMode = SpManager.getMarketViewMode()
                mBinding.mRecyclerView.removeItemDecoration(smallDecoration)
                mBinding.mRecyclerView.removeItemDecoration(largeDecoration)
                if (selectedMode == 0) {
                    mBinding.mRecyclerView.addItemDecoration(smallDecoration)
                    refreshTimeBinding.refreshTimeLl.setPadding(0,DensityUtils.dp(16),0,DensityUtils.dp(16))
                } else {
                    mBinding.mRecyclerView.addItemDecoration(largeDecoration)
                    refreshTimeBinding.refreshTimeLl.setPadding(0,DensityUtils.dp(16),0,DensityUtils.dp(24))
                }
                adapter?.setMode(selectedMode)
                return
            }

            "trade_sort_change_down",
            "trade_sort_change_up",
            "trade_sort_change_a_to_z",
            "trade_sort_change_z_to_a" -> {
                if (adapter == null) {
                    return
                }
                if(products.isEmpty()){
                    return
                }
                // Before the first publish, tag sorts are ignored, since launchSortedRefresh sorts
                // by the stored sort mode anyway.
                if (dataLoaded) {
                    eventJob = lifecycleScope.launch {
                        withContext(Dispatchers.Default) {
                            ProductSortHelper.sortWithTag(products, tag)
                        }
                        withContext(Dispatchers.Main) {
                            refreshTimeBinding.tvRefreshTime.text = RefreshTimeFormatter.format(context)
                            refreshTimeBinding.refreshTimeLl.visibility = View.VISIBLE
                            adapter?.setList(products)
                        }
                    }
                }
                return
            }
        }
    }


    override fun onCallback() {
        // Skips the update when detached, when no list has been shown, while dragging, or while
        // the view pager or tab layout is scrolling; the tab flag is read as a Boolean value.
        if (!isAdded || !dataLoaded || isDragging || viewModel.getViewPagerScroll() || viewModel.getTabLayoutScroll().getValue() as Boolean) {
            return
        }
        refreshAdapter(false)
    }

    /**
     * 增量更新
     * @param refreshState 是否全量更新
     */
    fun refreshAdapter(refreshState: Boolean) {
        // true rebinds every row; false updates only the positions returned by
        // collectRefreshedIndexes.
        if (refreshState) {
            adapter?.notifyDataSetChanged()
        } else {
            preloadHelper?.updateIndexes(collectRefreshedIndexes())
        }
    }

    //endregion

    //region Data Loading

    /**
     * 重新排序刷新列表
     */
    private fun resetAndRefresh() {
        // products is kept as is; only ticks are held back until the re-sorted list is shown.
        dataLoaded = false
        launchSortedRefresh()
    }

    private fun loadPendingData() {
        if (!dataPending || !resumeReady) {
            return
        }
        // Cancels any running sort, shows the skeleton, empties the adapter, then refills products
        // with the group's tradable entries.
        refreshJob?.cancel()
        mBinding.mSkeletonView.visibility = View.VISIBLE
        refreshTimeBinding.refreshTimeLl.visibility = View.GONE
        dataLoaded = false
        products.clear()
        adapter?.setList(products)
        products.addAll(
            MarketDataStore.getGroups().getOrNull(marketType)
                ?.symbolList?.filter { it.enable != "0" } ?: emptyList()
        )
        launchSortedRefresh()
        dataPending = false
        resumeReady = false
    }

    //endregion

    //region UI Setup

    /**
     * 空数据相关 点击
     */
    private fun onNoDataClick(view: View) {

    }

    /**
     * item点击
     */
    private fun onItemClick(xr: BaseListAdapter<*>, view: View, i: Int) {
        openProductKline(i)
    }

    /**
     * 刷新数据
     */
    private fun onRefresh() {
        resetAndRefresh()
    }

    /**
     * 进入k线
     */
    private fun openProductKline(i: Int) {
        // A position past the end gives null and moves on to navigation.
        val shareProductData = products.getOrNull(i)
        if ("0" == shareProductData?.enable) {
            ToastUtils.show(getString(R.string.this_symbol_is_untradable))
            return
        }
        // A position outside the list falls back to a new ShareProductData, so no exception is
        // thrown here.
        val nullSafeString = StringUtils.nullToEmpty(products.getOrElse(i) { ShareProductData() }.symbol)

        val bundle = Bundle().apply {
            putString("param_product_name", nullSafeString)
        }
        AppRouter.navigate("/trade/kline",bundle)

        //埋点：品种点击
        trackSymbolClick(nullSafeString, i)

    }

    private fun trackSymbolClick(symbolName: String, position: Int) {
        Analytics.track("Markets_Symbol_Click", JSONObject().apply {
            put("symbol_name", symbolName)
            // Mode 0 is reported as "Classic", any other mode as "BuySell".
            put("view_mode", if (SpManager.getMarketViewMode() == 0) "Classic" else "BuySell")
        })
    }

    //endregion

    //region Helper Methods

    /**
     * 刷新
     */
    private fun launchSortedRefresh() {
        if (!isResumed) {
            return
        }
        // The sort mode is read once, before launching, so the coroutine uses the mode in force at
        // call time.
        val mode = SpManager.getMarketSortMode()
        eventJob?.cancel()
        refreshJob?.cancel()
        // combine pairs the sort flow's single "done" with the tab-scroll values, and filter plus
        // first wait for the first pair where the tab is not scrolling, so the list is published
        // only after both the sort and the tab have settled. A failed sort is logged and "done" is
        // still emitted, so the list is shown in whatever order it reached.
        refreshJob = lifecycleScope.launch {
            // 排序完成且 tab 未滑动时再刷新界面
            combine(
                flow {
                    withContext(Dispatchers.Default) {
                        try {
                            if (mode == 0 || mode == 5) {
                                ProductSortHelper.sortProducts(products)
                            } else {
                                ProductSortHelper.sortWithTag(products, null)
                            }
                        } catch (e: Exception) {
                            LogUtils.logException(e)
                        }
                    }
                    emit("done")
                },
                viewModel.getTabLayoutScroll()
            ) { _, isTabLayoutScrolling ->
                isTabLayoutScrolling
            }
                .filter { !it }
                .first()
            updateRefreshUi()
        }
    }

    //预加载持数据刷新用 indexs数据
    private fun collectRefreshedIndexes(): List<Int> {
        val refreshedIndexes = ArrayList<Int>()
        try {
            products.forEachIndexed { index, product ->
                if (product.refresh) {
                    // Converts to adapter positions past the header: flagged product 2 becomes
                    // position 3. The flag is reset so each change is reported once.
                    refreshedIndexes.add(index + headerCount)
                    product.refresh = false
                }
            }
        } catch (e: Exception) {
            // Any exception leaves an empty list, so no partial set of positions is updated.
            refreshedIndexes.clear()
        }
        return refreshedIndexes
    }

    //布局管理
    private fun createLayoutManager(): WrapContentLinearLayoutManager {
        return WrapContentLinearLayoutManager(context).apply {
            // 1 is LinearLayoutManager.VERTICAL.
            orientation = 1
        }
    }

    private fun createViewModel(): MarketsEssentialsViewModel {
        val parent = requireParentFragment()
        val provider = ViewModelProvider(parent)
        return provider.get(MarketsEssentialsViewModel::class.java)
    }

    //不同模式 间距decoration
    private fun createLargeDecoration(): SpaceItemDecoration {
        // The two decorations differ only in the dimension resource used for spacing.
        return SpaceItemDecoration(
            0,
            resources.getDimension(UiR.dimen.dimensions_spacing_inset_3xl)
        )
    }

    private fun createSmallDecoration(): SpaceItemDecoration {
        return SpaceItemDecoration(
            0,
            resources.getDimension(UiR.dimen.dimensions_spacing_inset_lg)
        )
    }

    //刷新时间头部
    private fun inflateRefreshTime(): TradeHeaderMarketRefreshTimeBinding {
        // Inflated without a parent; initView attaches it as the adapter's header view.
        return TradeHeaderMarketRefreshTimeBinding.inflate(layoutInflater)
    }

    // 视图优化
    private fun setupRecyclerPool() {
        // The pool keeps up to 20 spare views of view type 0. Turning off change animations stops
        // frequent price updates from cross-fading rows.
        mBinding.mRecyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
        (mBinding.mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        preloadHelper = PreloadHelper(mBinding.mRecyclerView, adapter)
    }

    private fun updateRefreshUi() {
        // A sort that finishes after the fragment leaves the resumed state changes nothing; the
        // next load publishes instead.
        if (!isResumed) {
            return
        }
        refreshTimeBinding.tvRefreshTime.text = RefreshTimeFormatter.format(context)
        adapter?.setList(products)
        dataLoaded = true
        mBinding.mRefreshLayout.finishRefresh()
        mBinding.mSkeletonView.hideSkeleton()
        refreshTimeBinding.refreshTimeLl.visibility = View.VISIBLE
        // An empty group shows the no-data stub in place of rows, with the header still visible.
        if (products.isEmpty()) {
            mBinding.mVsNoData.visibility = View.VISIBLE
            return
        }
        mBinding.mVsNoData.visibility = View.GONE
    }

    private fun onNoDataInflated(viewStub: ViewStub, view: View) {
        // Runs once, when setting the stub's visibility first inflates it, and sets the
        // empty-state message and click handler.
        val inventoryFlowCount = VsLayoutNoDataComponentBinding.bind(view)
        inventoryFlowCount.mNoDataComponentView.setMessage(getString(R.string.no_symbols))
        inventoryFlowCount.root.setOnClickListener { onNoDataClick(it) }
    }

    //endregion
}
