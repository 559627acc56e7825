/*
 * Shows market symbols for one group, or for all symbols, in a RecyclerView whose first row is a
 * refresh-time header, sorted by the sort type passed in arguments. Loading is driven by EventBus
 * string events and by onResume. The flags isDataPending and isResumeReady gate loadPendingData,
 * which refills dataList and starts a coroutine that sorts on a background dispatcher. That
 * coroutine then waits until the activity-scoped view model reports the tab layout is not
 * scrolling before handing the list to the adapter. Periodic price updates arrive through
 * onCallback, which redraws only rows flagged for refresh and skips while anything scrolls.
 */
package com.quavalor.vau.trade.fragment.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.trade.adapter.MarketNormalAdapter
import com.quavalor.vau.trade.databinding.TradeFragmentMarketMoversItemBinding
import com.quavalor.vau.trade.databinding.TradeHeaderMarketRefreshTimeBinding
import com.quavalor.vau.trade.viewmodel.MarketMoversViewModel
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.DensityUtils
import unnamed.EventBusHelper
import unnamed.ItemSpaceDecoration
import unnamed.LifecycleEventReceiver
import unnamed.ListItemRefresher
import unnamed.LogUtils
import unnamed.MarketDataStore
import unnamed.MarketTimeFormatter
import unnamed.StringUtils
import unnamed.SymbolSortHelper
import unnamed.ToastUtils
import java.util.ArrayList

@SuppressLint("WrongConstant")
class MarketMoversListFragment : BaseMvvmBindingFragment<TradeFragmentMarketMoversItemBinding>(),
    LifecycleEventReceiver {

    /**
     * 获取产品行情数据列表
     */
    private var dataList = ArrayList<ShareProductData>()

    /**
     * 适配器
     */
    private var mQuotationAdapter: MarketNormalAdapter? = null

    /**
     * Read from arguments in onCreate: 0 sorts with "trade_sort_change_down", 1 with
     * "trade_sort_change_up", and any other value leaves dataList in the order it was read.
     */
    private var sortType = 0

    /**
     * -1 selects all enabled symbols; any other value indexes MarketDataStore.getSymbolGroups(),
     * and an index at or past the group count gives an empty list.
     */
    private var dealIndex = -1

    // 列表头部数量（刷新时间）
    private val headerCount = 1
    /**
     * Set as the adapter's header view, so data item i sits at adapter position i + headerCount.
     */
    private val refreshTimeInfoLayout by lazy { TradeHeaderMarketRefreshTimeBinding.inflate(layoutInflater) }
    /**
     * True from a drag until the list reports idle, so onCallback skips refreshes during a drag
     * and the fling that follows.
     */
    private var isScrolling = false
    /**
     * Cleared whenever a load starts and set only in updateListUI, so refresh events never touch
     * rows before the new list is bound.
     */
    private var isDataReady = false
    /**
     * Means the list must be re-read from MarketDataStore; loadPendingData runs only while this
     * and isResumeReady are both true.
     */
    private var isDataPending = false

    //是否onResume()的标记位
    private var isResumeReady = false
    /**
     * The running sort-and-wait coroutine; each new load cancels it first, so only the latest load
     * can reach showLoadedData.
     */
    private var loadJob: Job? = null
    private val viewModel: MarketMoversViewModel by activityViewModels()

    private var exposureHelper: ListItemRefresher? = null

    companion object {
        /**
         * The argument keys must match the ones read back in onCreate.
         */
        fun newInstance(
            sortType: Int,
            dealIndex: Int,
        ) = MarketMoversListFragment().apply {
            arguments = Bundle().apply {
                putInt("sort_type", sortType)
                putInt("deal_index", dealIndex)
            }
        }
    }

    private val mLayoutManager: WrapContentLinearLayoutManager by lazy {
        WrapContentLinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    isScrolling = false
                    if (isAdded) {
                        // The view model comes from the activity, so it is touched only while the
                        // fragment is attached.
                        viewModel.resetScroll()
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isScrolling = true
                }
            }
        }
    }

    /**
     * onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            dealIndex = getInt("deal_index", -1)
            sortType = getInt("sort_type", 0)
        }
    }

    /**
     * 第一次初始化
     */
    override fun initView() {
        mBinding.mSkeletonView.showSkeleton()
        // Marks a read as needed, so the first onResume loads data instead of only re-sorting an
        // empty list.
        isDataPending = true

        val modeValue = SpManager.getViewMode()
        val layoutManager = mLayoutManager
        mBinding.mRecyclerView.layoutManager = layoutManager
        // View mode 0 uses compact spacing and 16dp bottom header padding; other modes use wide
        // spacing and 24dp; the mode-switch event repeats this choice.
        if (modeValue == 0) {
            mBinding.mRecyclerView.addItemDecoration(
                compactSpacing
            )
            refreshTimeInfoLayout.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16))

        } else {
            mBinding.mRecyclerView.addItemDecoration(
                wideSpacing
            )
            refreshTimeInfoLayout.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(24))
        }

        mQuotationAdapter = MarketNormalAdapter(requireContext(), modeValue, false, true, 1)
        mBinding.mRecyclerView.adapter = mQuotationAdapter
        mQuotationAdapter?.setHeaderView(refreshTimeInfoLayout.root)
        setupRecyclerView()
    }

    /**
     * 設置Recyclerview效果
     */
    private fun setupRecyclerView() {
        // Keeps up to 20 recycled rows of view type 0 instead of the pool's default.
        mBinding.mRecyclerView.recycledViewPool.setMaxRecycledViews(0, 20)
        (mBinding.mRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        exposureHelper = ListItemRefresher(mBinding.mRecyclerView, mQuotationAdapter)
    }

    /**
     * Lazy single instances, so the mode-switch handler can remove exactly the decoration that was
     * added.
     */
    private val compactSpacing by lazy {
        ItemSpaceDecoration(
            0,
            resources.getDimension(UiR.dimen.dimensions_spacing_inset_lg)
        )
    }
    private val wideSpacing by lazy {
        ItemSpaceDecoration(
            0,
            resources.getDimension(UiR.dimen.dimensions_spacing_inset_3xl)
        )
    }

    /**
     * 初始化監聽
     */
    override fun initListener() {
        super.initListener()
        // The no-data stub gets its message when first inflated; the empty click listener keeps
        // taps from reaching views beneath it.
        mBinding.mVsNoData.setOnInflateListener { stub, inflated ->
            val bind = VsLayoutNoDataComponentBinding.bind(inflated)
            bind.mNoDataComponentView.setMessage(getString(com.quavalor.vau.language.R.string.no_symbols))
            bind.root.setOnClickListener { }
        }

        // The adapter position is passed straight to onSymbolSelected, which uses it as an index
        // into dataList.
        mQuotationAdapter?.setOnItemClickListener { adapter, view, position ->
            onSymbolSelected(position)
        }
        mBinding.mRefreshLayout.setEnableLoadMore(false)

        //下拉刷新
        mBinding.mRefreshLayout.setOnRefreshListener {
            reloadData()
        }
        mBinding.mRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * 初始化參數
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        //注册事件处理
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * 事件監聽
     *
     * @param tag 數據
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onMsgEvent(tag: String) {
        when (tag) {
            //加載行情數據
            "data_success_goods" -> {
                // Both flags are set so that a fragment that is not resumed loads the new data in
                // its next onResume instead.
                isDataPending = true
                isResumeReady = true
                if (!isResumed) return
                loadPendingData()
            }

            "trade_switch_mode_buysell",
            "trade_switch_mode_classic" -> {
                val modeValue = SpManager.getViewMode()
                // Both decorations are removed before one is added, so repeated switches never
                // stack spacing.
                mBinding.mRecyclerView.removeItemDecoration(compactSpacing)
                mBinding.mRecyclerView.removeItemDecoration(wideSpacing)
                if (modeValue == 0) {
                    mBinding.mRecyclerView.addItemDecoration(compactSpacing)
                    refreshTimeInfoLayout.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(16))
                } else {
                    mBinding.mRecyclerView.addItemDecoration(wideSpacing)
                    refreshTimeInfoLayout.refreshTimeLl.setPadding(0, DensityUtils.dp2px(16), 0, DensityUtils.dp2px(24))
                }
                mQuotationAdapter?.setMode(modeValue)
            }

            "product_trend_list_change" -> {
                // Redraws every data row, offset past the header, but only once a list has been
                // bound and the fragment is resumed.
                if (dataList.isNotEmpty() && isResumed && isDataReady) {
                    mQuotationAdapter?.notifyItemRangeChanged(headerCount, dataList.size)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback stops onCallback refreshes while paused; onResume adds it back.
        EventBusHelper.instance.removeCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Setting this lets loadPendingData run if an event marked data pending while paused.
        isResumeReady = true
        mBinding.mRecyclerView.requestLayout()
        // With nothing pending, the existing dataList is only re-sorted; otherwise loadPendingData
        // does a full read.
        when { !isDataPending -> reloadData() }
        loadPendingData()
        if (!isHidden) {
            // Removing before adding keeps the fragment registered only once, however many times
            // it resumes.
            EventBusHelper.instance.removeCallback(this)
            EventBusHelper.instance.addCallback(this)
        }
    }

    /**
     * 點擊列表跳轉K線界面
     *
     * @param position 產品位置
     */
    fun onSymbolSelected(position: Int) {
        val productData=dataList.getOrNull(position)
        // A disabled symbol only shows a toast; an out-of-range position gives null here and falls
        // through to the empty-symbol path below.
        if ("0"==productData?.enable){
            ToastUtils.showToast(getString(com.quavalor.vau.language.R.string.this_symbol_is_untradable))
            return
        }
        val symbol = StringUtils.ifNull(
            dataList.getOrElse(
                position
            ) {
                ShareProductData()
            }.symbol
        )
        val bundle = Bundle()
        bundle.putString("param_product_name", symbol)
        AppRouter.navigate("/trade/kline", bundle)
        trackSymbolClick(symbol, position)
    }

    private fun trackSymbolClick(
        symbolName: String,
        sharePosition: Int,
    ) {
        // The view mode is reported as "Classic" for 0 and "BuySell" for anything else.
        val buySellJsonObject = JSONObject().apply {
            put("symbol_name", symbolName)
            put("view_mode",
                if (SpManager.getViewMode() == 0) "Classic" else "BuySell")
        }
        Analytics.logEvent("Markets_Symbol_Click", buySellJsonObject)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the EventBus subscription made in initParam.
        EventBus.getDefault().unregister(this)
    }

    /**
     * onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the layout manager and binds an empty list, so the adapter holds no rows from a
        // destroyed view.
        mBinding.mRecyclerView.layoutManager = null
        dataList.clear()
        mQuotationAdapter?.setList(dataList)
        mBinding.mRecyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * 更新UI
     */
    private fun updateListUI() {
        // When not resumed, nothing is bound and isDataReady stays false, so onCallback keeps
        // skipping until a later load completes.
        if (!isResumed) return
        refreshTimeInfoLayout.tvRefreshTime.text = MarketTimeFormatter.formatRefreshTime(context)
        mQuotationAdapter?.setList(dataList)
        isDataReady = true

        mBinding.mRefreshLayout.finishRefresh()
        mBinding.mSkeletonView.hideSkeleton()
        refreshTimeInfoLayout.refreshTimeLl.visibility = View.VISIBLE

        // The no-data stub shows only when the filtered list is empty.
        when {
            dataList.isEmpty() -> mBinding.mVsNoData.visibility = View.VISIBLE
            else -> mBinding.mVsNoData.visibility = View.GONE
        }
    }

    /**
     * onCallback
     */
    override fun onCallback() {
        // Skips when detached, before data is bound, or while the list, the view pager, the parent
        // view pager or the tab layout is scrolling.
        if (!isAdded || !isDataReady || isScrolling || viewModel.viewPagerScroll || viewModel.parentViewPagerScroll || viewModel.tabLayoutScroll.value) return
        refreshAdapter(false)
    }

    /**
     * Sorts the fragment's dataList in place; a failure is logged and the list keeps its current
     * order.
     */
    private class SortTrackingTask(private val fragment: MarketMoversListFragment) {
        suspend fun run() {
            try {
                when (fragment.sortType) {
                    0 -> SymbolSortHelper.sortSymbols(
                        fragment.dataList,
                        "trade_sort_change_down")
                    1 -> SymbolSortHelper.sortSymbols(
                        fragment.dataList,
                        "trade_sort_change_up")
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
        }
    }

    private class SortTrackingFlow constructor(private val fragment: MarketMoversListFragment) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            // The sort runs on the Default dispatcher, then exactly one "done" is emitted so the
            // combined flow can proceed.
            withContext(Dispatchers.Default) {
                SortTrackingTask(fragment).run()
            }
            collector.emit("done")
        }
    }

    /**
     * 刷新适配器
     */
    fun refreshAdapter(isSortChange: Boolean) {
        // A sort change redraws everything; otherwise only rows flagged for refresh are redrawn.
        if (isSortChange) {
            mQuotationAdapter?.notifyDataSetChanged()
        } else {
            val visibleList = collectRefreshPositions()
            exposureHelper?.refreshPositions(visibleList)
        }
    }

    /**
     * 收集需要刷新的商品位置
     */
    private fun collectRefreshPositions(): List<Int> {
        // Each flagged item has its flag cleared and is shifted by the header; for example, flags
        // on items 0 and 3 give positions [1, 4]. Any exception returns an empty list.
        val list = ArrayList<Int>()
        try {
            var index = 0
            for (quotation in dataList) {
                if (quotation.refresh) {
                    quotation.refresh = false
                    list.add(index + headerCount)
                }
                index++
            }
        } catch (e: Exception) {
            list.clear()
        }
        return list
    }


    /**
     * 該Fragment對應哪個classification產品資訊
     * -1代表all symbols
     */
    fun getFilteredSymbols(): List<ShareProductData> {
        return when (dealIndex) {
            -1 -> {
                // Disabled symbols, those with enable "0", are left out here as in getBaseSymbols.
                MarketDataStore.getAllSymbols().filterNot { it.enable=="0" }
            }
            else -> getBaseSymbols()
        }
    }

    private fun getBaseSymbols(): List<ShareProductData> {
        return when {
            // Bounds check before getOrNull; a missing group or null symbolList also yields an
            // empty list.
            dealIndex >= MarketDataStore.getSymbolGroups().size -> emptyList()
            else -> MarketDataStore.getSymbolGroups().getOrNull(dealIndex)?.symbolList?.filterNot { it.enable=="0" }
                ?: emptyList()
        }
    }

    /**
     * 讀取數據，並填充列表
     */
    private fun loadPendingData() {
        if (!isDataPending || !isResumeReady) return

        loadJob?.cancel()
        // Clears the list and the adapter first, so the skeleton shows with no old rows while the
        // new list is sorted.
        mBinding.mSkeletonView.visibility = View.VISIBLE
        refreshTimeInfoLayout.refreshTimeLl.visibility = View.GONE
        isDataReady = false
        dataList.clear()
        mQuotationAdapter?.setList(dataList)
        dataList.addAll(getFilteredSymbols())
        startTabScrollCollector()
        //讀取完畢，恢復旗標
        isDataPending = false
        isResumeReady = false
    }

    /**
     * 加载已有数据
     */
    private fun reloadData() {
        // Keeps the current dataList and only re-sorts it, as used by pull-to-refresh and by
        // onResume with nothing pending.
        isDataReady = false
        startTabScrollCollector()
    }

    // 排序完成且TabLayout未滑動時更新列表
    private fun startTabScrollCollector() {
        // When not resumed, no job starts; onResume triggers the load later.
        if (!isResumed) return
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            // combine emits only after the sort has finished and tabLayoutScroll has a value;
            // first waits for one with scrolling false. For example, if sorting ends mid-swipe,
            // the list is bound once the swipe stops.
            SortTrackingFlow(this@MarketMoversListFragment)
                .combine(viewModel.tabLayoutScroll) { _, scroll -> scroll }
                .filter { !it }
                .first()
            showLoadedData()
        }
    }

    /**
     * The only step taken once sorting is done and the tab layout is still.
     */
    private fun showLoadedData() {
        updateListUI()
    }
}
