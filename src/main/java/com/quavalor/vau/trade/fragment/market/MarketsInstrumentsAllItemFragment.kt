/*
 * Shows a market product list under a refresh-time header: products come from MarketDataStore with
 * entries whose enable is "0" dropped, get sorted off the main thread and go to
 * MarketNormalAdapter. String events in onMsgEvent trigger re-sorting, row refreshes, reloads and
 * view mode switches, while onCallback pushes partial refreshes through ExposureHelper. A full
 * reload needs needsReload (set by initView or "data_success_goods") and shouldLoadContent (set by
 * onResume) together; onTryLoadData then refills the list and loadProducts sorts it, waits until
 * the tab layout is not scrolling, and calls showRefreshTime, which publishes the list and sets
 * isDataLoaded. Every path fills, sorts and hands over the same products list.
 */
package com.quavalor.vau.trade.fragment.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.adapter.MarketNormalAdapter
import com.quavalor.vau.trade.databinding.TradeFragmentMarketInstrumentsItemBinding
import com.quavalor.vau.trade.databinding.TradeHeaderMarketRefreshTimeBinding
import com.quavalor.vau.trade.viewmodel.MarketsEssentialsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.DensityUtils
import unnamed.EventBusHelper
import unnamed.ExposureHelper
import unnamed.LifecycleEventReceiver
import unnamed.LogUtils
import unnamed.MarketDataStore
import unnamed.MarketSorter
import unnamed.RefreshTimeHelper
import unnamed.SpacingItemDecoration
import unnamed.StringUtils
import unnamed.ToastUtils
import org.greenrobot.eventbus.EventBus

@SuppressLint("WrongConstant")
class MarketsInstrumentsAllItemFragment :
    BaseMvvmBindingFragment<TradeFragmentMarketInstrumentsItemBinding>(), LifecycleEventReceiver {
    /**
     * Scoped to the parent fragment, so the scroll flags read here (viewPagerScroll,
     * tabLayoutScroll) are shared with the parent and any sibling using the same provider; the
     * first access must happen while a parent fragment exists.
     */
    private val viewModel by lazy { createViewModel() }
    private val smallSpacing by lazy { createSmallSpacing() }
    private val largeSpacing by lazy { createLargeSpacing() }
    private val layoutManager by lazy { createLayoutManager() }
    private var adapter: MarketNormalAdapter? = null
    /**
     * Inflated once and installed as the adapter header, so it always sits at adapter position 0.
     */
    private val refreshTimeBinding by lazy { createRefreshTimeBinding() }
    private var exposureHelper: ExposureHelper? = null
    private var isRecyclerViewScrolling = false  // 列表滚动状态
    private var isDataLoaded = false            // 数据是否已加载
    /**
     * Converts a product index to an adapter position: product index 3 is adapter position 4.
     */
    private val headerOffset = 1               // 固定 Header 占用1个位置 (索引0)
    private var loadJob: Job? = null
    private var sortJob: Job? = null
    /**
     * Must be true together with shouldLoadContent for onTryLoadData to reload; onTryLoadData
     * clears both afterwards.
     */
    private var needsReload = false    // 标记 Fragment 是否需要重新加载数据
    private var shouldLoadContent = false  // 标记视图是否已准备好加载内容 
    private val products: ArrayList<ShareProductData> = arrayListOf()

    override fun initListener() {
        super.initListener()

        mBinding.mVsNoData.setOnInflateListener { _, inflated ->
            setNoDataView(inflated)
        }
        // The click listener is attached only if adapter already exists, and adapter is assigned
        // only in initView.
        adapter?.setOnItemClickListener { _, _, position ->
            openKline(position)   // 打开K线
        }
        mBinding.mRefreshLayout.setEnableLoadMore(false)
        mBinding.mRefreshLayout.setOnRefreshListener { refresh() }
        mBinding.mRecyclerView.addOnScrollListener(onScrollListener)
    }

    //消息事件
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(msg: String) {
        when (msg) {
            "trade_sort_change_none" -> {
                // 默认
                if (adapter == null || products.isEmpty()) return
                // Unlike the other sort events, this one refills products from the store before
                // sorting, so the default order also picks up products newly enabled or disabled.
                sortJob = lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        products.clear()
                        //去除下线的币对
                        val tempProducts = MarketDataStore.getProducts()
                            .filter { it.enable != "0" }
                            .toList()
                        products.addAll(tempProducts)
                        MarketSorter.sortDefault(products)
                    }
                    withContext(Dispatchers.Main) {
                        refreshTimeBinding.tvRefreshTime.text = RefreshTimeHelper.getRefreshTime(context)
                        refreshTimeBinding.refreshTimeLl.visibility = View.VISIBLE
                        adapter?.setList(products)
                    }
                }
            }
            "trade_sort_change_down",
            "trade_sort_change_up",
            "trade_sort_change_a_to_z",
            "trade_sort_change_z_to_a" -> {
                // Also requires isDataLoaded, so a sort request that arrives during a load is
                // dropped and the load's own sort stands.
                if (adapter == null || products.isEmpty() || !isDataLoaded) return
                sortJob = lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        MarketSorter.sortByType(products, msg)
                    }
                    withContext(Dispatchers.Main) {
                        refreshTimeBinding.tvRefreshTime.text = RefreshTimeHelper.getRefreshTime(context)
                        refreshTimeBinding.refreshTimeLl.visibility = View.VISIBLE
                        adapter?.setList(products)
                    }
                }
            }

            // 价格变化事件，刷新列表项
            "product_trend_list_change" -> {
                if (products.isEmpty() || !isResumed || !isDataLoaded) return
                // Notifies only product rows and skips the header: with 50 products, positions 1
                // to 50 are rebound.
                adapter?.notifyItemRangeChanged(headerOffset, products.size)
            }
            // 数据来了后，才执行加载商品数据
            "data_success_goods" -> {
                // Sets both flags so onTryLoadData passes; when not resumed, onResume calls
                // onTryLoadData later and the flags are still set.
                needsReload = true
                shouldLoadContent = true
                if (!isResumed) return
                onTryLoadData()
            }

            // 切换模式
            "trade_switch_mode_classic", "trade_switch_mode_buysell" -> {
                val mode = SpManager.getMarketViewMode()
                // 更新 Item 装饰器
                mBinding.mRecyclerView.removeItemDecoration(smallSpacing)
                mBinding.mRecyclerView.removeItemDecoration(largeSpacing)

                // Mode 0 uses the small spacing and 16dp bottom header padding; any other mode
                // uses the large spacing and 24dp, matching initView.
                if (mode == 0) {
                    mBinding.mRecyclerView.addItemDecoration(smallSpacing)
                    refreshTimeBinding.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16))
                } else {
                    mBinding.mRecyclerView.addItemDecoration(largeSpacing)
                    refreshTimeBinding.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(24))
                }
                adapter?.setMode(mode)
            }
        }
    }

    //刷新
    private fun refreshAdapter(isEntireRefresh: Boolean) {
        // A full refresh rebinds every row including the header; a partial refresh rebinds only
        // rows whose product carries the refresh flag.
        if (isEntireRefresh) {
            // 整屏刷新模式：直接刷新整个 RecyclerView
            adapter?.notifyDataSetChanged()
        } else {
            // 局部刷新模式：收集有变化的位置，交给 ExposureHelper 刷新
            exposureHelper?.refreshPositions(collectRefreshPositions())
        }
    }


    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // SCROLL_STATE_SETTLING leaves the flag unchanged, so a fling that follows a drag
            // still counts as scrolling until the list is idle.
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> isRecyclerViewScrolling = false
                RecyclerView.SCROLL_STATE_DRAGGING -> isRecyclerViewScrolling = true
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Guarded by isAdded because the lazy viewModel needs requireParentFragment(),
                // which throws once the fragment is detached.
                if (isAdded) {
                    viewModel.resetScroll()     // 重置滚动状态
                }
            }
        }
    }

    private fun createViewModel() =
        ViewModelProvider(requireParentFragment())[MarketsEssentialsViewModel::class.java]

    private fun createRefreshTimeBinding(): TradeHeaderMarketRefreshTimeBinding =
        TradeHeaderMarketRefreshTimeBinding.inflate(layoutInflater)


    private fun setNoDataView(inflated: View) {
        val binding = VsLayoutNoDataComponentBinding.bind(inflated)
        // The empty click listener consumes taps on the empty-state view so they do not reach
        // views underneath.
        binding.mNoDataComponentView.setMessage(getString(com.quavalor.vau.language.R.string.no_symbols))
        // 空点击，拦截点击事件
        binding.root.setOnClickListener { }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        isRecyclerViewScrolling = false
        // EventBus throws when an already registered subscriber registers again, hence the check;
        // this registration lasts until onDestroy, unlike the EventBusHelper one toggled on
        // resume, pause and hide.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        mBinding.mSkeletonView.showSkeleton()           // 开始骨架屏动画
        // Marks the first load as pending so the first onResume goes through onTryLoadData.
        needsReload = true
        val mode = SpManager.getMarketViewMode() // 从持久化存储获取显示模式

        // 根据模式设置不同的 ItemDecoration 间距
        if (mode == 0) {
            mBinding.mRecyclerView.addItemDecoration(smallSpacing)
            refreshTimeBinding.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16))
        } else {
            mBinding.mRecyclerView.addItemDecoration(largeSpacing)
            refreshTimeBinding.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(24))
        }

        // 正常初始化视图
        mBinding.mRecyclerView.layoutManager = layoutManager
        adapter = MarketNormalAdapter(requireContext(), mode, false, false, 1)
        mBinding.mRecyclerView.adapter = adapter
        adapter?.setHeaderView(refreshTimeBinding.root)
        // Runs after the adapter is attached because ExposureHelper receives both the RecyclerView
        // and the adapter.
        setupExposure()
    }


    // 列表滚动中或数据未加载完成时不去执行数据更新
    override fun onCallback() {
        // Partial updates are skipped while detached, before the first load finishes, or while the
        // list, the view pager or the tab layout is scrolling; changed products keep their refresh
        // flag and are collected on a later callback.
        if (!isAdded || !isDataLoaded || isRecyclerViewScrolling || viewModel.viewPagerScroll || viewModel.tabLayoutScroll.value) {
            return
        }
        refreshAdapter(false)
    }


    private fun createLayoutManager() =
        WrapContentLinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        shouldLoadContent = true
        mBinding.mRecyclerView.requestLayout()

        // After the first load needsReload is false, so each later resume re-sorts the current
        // products; onTryLoadData reloads fully only when a reload was flagged.
        if (!needsReload) {
            refresh()
        }
        onTryLoadData()

        if (!isHidden) {
            // Unregistering first keeps the fragment from being registered twice with
            // EventBusHelper.
            EventBusHelper.instance.unregister(this)
            EventBusHelper.instance.register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusHelper.instance.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hidden fragments stop receiving EventBusHelper events; when shown again while resumed,
        // the whole list is rebound and the subscription restored.
        if (hidden) {
            EventBusHelper.instance.unregister(this)
            return
        }
        if (!isResumed) return
        refreshAdapter(true)
        EventBusHelper.instance.unregister(this)
        EventBusHelper.instance.register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Handing the adapter an emptied list drops its rows together with the view.
        products.clear()
        adapter?.setList(products)
        mBinding.mRecyclerView.layoutManager = null
        mBinding.mRecyclerView.removeOnScrollListener(onScrollListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    //====================刷新事件 ======================

    private fun setupExposure() {
        // Keeps up to 20 spare views of view type 0 so fast scrolling over many rows needs fewer
        // new views.
        mBinding.mRecyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
        (mBinding.mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        exposureHelper = ExposureHelper(mBinding.mRecyclerView, adapter)
    }


    private fun refresh() {
        // Clearing isDataLoaded pauses onCallback and the ordered sort events until
        // showRefreshTime runs.
        isDataLoaded = false
        loadProducts()
    }

    private fun showRefreshTime() {
        // When not resumed nothing is published, isDataLoaded stays false and the skeleton stays
        // until a later load completes.
        if (!isResumed) return
        refreshTimeBinding.tvRefreshTime.text = RefreshTimeHelper.getRefreshTime(context)
        adapter?.setList(products)
        isDataLoaded = true
        mBinding.mRefreshLayout.finishRefresh()
        mBinding.mSkeletonView.hideSkeleton()
        refreshTimeBinding.refreshTimeLl.visibility = View.VISIBLE

        if (products.isEmpty()) {
            // Making the ViewStub visible inflates it the first time, which fires the inflate
            // listener set in initListener and so setNoDataView.
            mBinding.mVsNoData.visibility = View.VISIBLE
        } else {
            mBinding.mVsNoData.visibility = View.GONE
        }

    }

    // 上报商品点击
    private fun reportSynbolClick(productName: String, position: Int) {
        val businessParams = JSONObject().apply {
            put("symbol_name", productName)
            put("view_mode", if (SpManager.getMarketViewMode() == 0) "Classic" else "BuySell")
        }
        Analytics.logEvent("Markets_Symbol_Click", businessParams)
    }

    // 跳转 K 线页面
    private fun openKline(position: Int) {
        val selectedData =  products.getOrNull(position)

        // A product marked enable "0" only shows a toast and opens nothing.
        if ("0" == selectedData?.enable) {
            ToastUtils.showToast(getString(com.quavalor.vau.language.R.string.this_symbol_is_untradable))
            return
        }
        // An out-of-range position yields a blank ShareProductData, whose symbol goes through
        // StringUtils.ifNull before it is routed and reported.
        val productName = StringUtils.ifNull(products.getOrElse(position) { ShareProductData() }.symbol)
        val bundle = Bundle()
        bundle.putString("param_product_name", productName)
        AppRouter.navigate("/trade/kline", bundle)
        reportSynbolClick(productName, position)
    }


    private fun createSmallSpacing() =
        SpacingItemDecoration(0, resources.getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg))

    private fun createLargeSpacing() =
        SpacingItemDecoration(0, resources.getDimension(com.torrovo.ui.R.dimen.dimensions_spacing_inset_3xl))

    /**
     * Runs only when a reload is flagged and the view is ready; e.g. a "data_success_goods" event
     * while paused sets both flags, and the next onResume performs the reload.
     */
    private fun onTryLoadData() {
        // 只有当:
        // 1. 数据标记为需要重新加载
        // 2. 视图已可以加载内容
        if (needsReload && shouldLoadContent) {
            // 取消上一个正在进行的加载任务
            loadJob?.cancel()

            // 立即切换 UI 状态为"正在加载"
            mBinding.mSkeletonView.visibility = View.VISIBLE
            refreshTimeBinding.refreshTimeLl.visibility = View.GONE
            isDataLoaded = false

            // 清空数据
            products.clear()
            // The adapter is emptied before refilling so no stale rows show during the load.
            adapter?.setList(products)

            // 重新拉取最新数据
            products.addAll(
                MarketDataStore.getProducts()
                .filter { it.enable != "0" }
                .toList()
            )
            // loadProducts sorts and publishes the list filled just above.
            loadProducts()
            needsReload = false
            shouldLoadContent = false
        }
    }

    private fun loadProducts() {
        // When not resumed, no sort or publish happens for this call.
        if (!isResumed) return // 界面不可见就不加载
        val sortMode = SpManager.getMarketSortMode() // 从持久化存储获取排序方式
        // Cancelling both jobs keeps a pending event sort or an older load from overwriting this
        // ordering.
        sortJob?.cancel()
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            flow {
                withContext(Dispatchers.IO) {
                    // 在 IO 线程执行耗时排序
                    try {
                        // Sort modes 0 and 5 use the default order; any other mode calls
                        // sortByType with a null type.
                        if (sortMode == 0 || sortMode == 5) {
                            MarketSorter.sortDefault(products)
                        } else {
                            MarketSorter.sortByType(products, null)
                        }
                    } catch (e: Exception) {
                        // A failed sort is only logged, and the list is then shown in whatever
                        // order it holds.
                        LogUtils.logException(e)
                    }
                }
                // The flow emits once after sorting; combine pairs that emission with the latest
                // tabLayoutScroll value, filter drops pairs where the tab is scrolling, and
                // first() resumes on the first pair where it is not. E.g. if the tab is scrolling
                // when sorting ends, nothing passes until tabLayoutScroll becomes false.
                emit("done")
            }.combine(viewModel.tabLayoutScroll) { _, isScroll -> isScroll }
                .filter { !it }
                .first()
            // 等到 Tab 栏不在滚动时再展示数据
            showRefreshTime()
        }
    }

    // 收集需要刷新的位置（含 Header 偏移）
    private fun collectRefreshPositions(): List<Int> {
        val positions = mutableListOf<Int>()
        try {
            // Each flagged product is reset while collected, so one change is refreshed once; a
            // flagged product at index 2 yields adapter position 3.
            products.forEachIndexed { index, product ->
                if (product.refresh) {
                    positions.add(index + headerOffset)
                    product.refresh = false
                }
            }
        } catch (e: Exception) {
            // On any exception the whole batch is dropped and nothing is refreshed for this
            // callback.
            positions.clear()
        }
        return positions
    }
}
