/*
 * Shows one market group's explore page: a header with a spotlight view and a gainers/losers
 * movers chart, then a list of essential symbols, then a footer. Group data comes from
 * MarketDataStore by typeIndex, where -1 means every enabled product, and is passed to
 * MarketFirstLevelItemViewModel, whose events fill the header and the list.
 * MarketMoversItemViewModel supplies the rank data for the chart. The flags isDragging, isLoading
 * and needsRefresh, together with scroll flags on a ViewModel shared from the grandparent
 * fragment, gate the periodic onCallback refresh and the chart updates. Two main-thread handlers
 * retry updates that arrive while the chart is busy or the tab layout is scrolling, and both
 * handlers are emptied on resume, on new goods data and on destroy.
 */
package com.quavalor.vau.trade.fragment.market

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.insetter.Insetter
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.adapter.MarketExploreItemAdapter
import com.quavalor.vau.trade.databinding.FooterMarketExloreBinding
import com.quavalor.vau.trade.databinding.HeaderMarketExploreBinding
import com.quavalor.vau.trade.databinding.TradeFragmentMarketFirstlevelItemBinding
import com.quavalor.vau.trade.viewmodel.MarketFirstLevelItemViewModel
import com.quavalor.vau.trade.viewmodel.MarketMoversItemViewModel
import com.quavalor.vau.trade.viewmodel.MarketsMarketViewModel
import com.torrovo.ui.R.dimen
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.Analytics
import unnamed.AppRouter
import unnamed.BundleBuilder
import unnamed.EventBusHelper
import unnamed.LifecycleEventReceiver
import unnamed.MarketDataStore
import unnamed.SpaceItemDecoration
import unnamed.StringUtils
import unnamed.ToastUtils
import org.greenrobot.eventbus.EventBus

class MarketExploreItemFragment : BaseMvvmBindingFragment<TradeFragmentMarketFirstlevelItemBinding>(), LifecycleEventReceiver {
    /**
     * Index into MarketDataStore.getGroups(); -1 selects the "Overview" page, which is built from
     * all enabled products.
     */
    private var typeIndex: Int = 0

    /**
     * Also cleared when scrolling goes idle, when a rank result reports no data, and 400 ms after
     * rank data is applied to the chart.
     */
    private var needsRefresh: Boolean = true // 涨跌刷新进行中时为true，暂停回调刷新
    private var isDragging: Boolean = false // 是否正在拖拽
    /**
     * Set by requestRefresh and cleared only when list data arrives, no data is reported, the
     * group index is out of range or loading throws. While it is true, onCallback and live quote
     * change events skip list refreshes.
     */
    private var isLoading: Boolean = false // 是否正在加载
    /**
     * Stays empty when typeIndex is out of range, and loadSymbolList then does not save it.
     */
    private var groupName: String = ""

    private var isFirstFragment = false // 是否第一个fragment
    /**
     * The adapter's header view takes position 0, so dataList index i is adapter position i + 1.
     */
    private val HEADER_OFFSET: Int = 1
    val adapter: MarketExploreItemAdapter by lazy {
        MarketExploreItemAdapter(requireContext())
    }
    private val firstLevelViewModel: MarketFirstLevelItemViewModel by lazy {
        MarketFirstLevelItemViewModel()
    }
    private val moversViewModel: MarketMoversItemViewModel by lazy {
        ViewModelProvider(this)[MarketMoversItemViewModel::class.java]
    }
    private val headerBinding: HeaderMarketExploreBinding by lazy {
        HeaderMarketExploreBinding.inflate(layoutInflater)
    }
    private val footerBinding: FooterMarketExloreBinding by lazy {
        FooterMarketExloreBinding.inflate(layoutInflater)
    }
    /**
     * Requires this fragment to sit two levels deep in nested fragments, because
     * requireParentFragment throws otherwise. The shared instance holds the scroll flags that
     * onCallback reads and that the scroll listener resets.
     */
    private val marketsViewModel: MarketsMarketViewModel by lazy {
        //获取marketFragment级别的ViewModel
        ViewModelProvider(requireParentFragment().requireParentFragment())[MarketsMarketViewModel::class.java]
    }
    private var lastRefreshTime = 0L //上一次刷新涨跌时间
    /**
     * Used only for updateSpotlight retries.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Holds rank-chart retries and the delayed clearing of needsRefresh; the movers tab click
     * empties only this handler.
     */
    private val delayHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        /**
         * The bundle keys must match the ones onCreate reads back.
         */
        fun createInstance(index: Int, isFirst: Boolean): MarketExploreItemFragment =
            MarketExploreItemFragment().apply {
                arguments = Bundle().apply {
                    putInt("typeParam", index)
                    putBoolean("firstFragment", isFirst)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            typeIndex = requireArguments().getInt("typeParam")
            isFirstFragment = requireArguments().getBoolean("firstFragment", false)
            // -1 gives the fixed "Overview" name; any other index reads a group name only when it
            // falls inside the stored group list.
            if (typeIndex == -1) {
                groupName = "Overview"
            } else {
                if (MarketDataStore.getGroups().isNotEmpty() && typeIndex < MarketDataStore.getGroups().size) {
                    groupName = StringUtils.ifNull(MarketDataStore.getGroups()[typeIndex].groupName)
                }
            }
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        isDragging = false
        // The check keeps repeated initParam calls from registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun initView() {
        // The skeleton stays until updateEmptyState hides it, which happens on data, on no data or
        // on an out-of-range group.
        mBinding.mSkeletonView.showSkeleton()
        mBinding.mRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(dimen.dimensions_spacing_inset_xl).toInt(),
                resources.getDimension(dimen.dimensions_spacing_inset_lg)
            )
        )
        // Change animations are switched off next, so the frequent notifyItemChanged calls from
        // quote updates redraw rows in place without RecyclerView's default change cross-fade.
        mBinding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (mBinding.mRecyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        mBinding.mRecyclerView.recycledViewPool.m(0, 20)
        mBinding.mRecyclerView.adapter = adapter
        adapter.setHeaderView(headerBinding.root)
        adapter.setFooterView(footerBinding.root)

        Insetter.j.a()
            .c { v, insets, _ ->
                val systemBar = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )
                // The spacer height is an inset value plus the bottom navigation height and its
                // spacing, and each dimension is truncated to Int separately.
                footerBinding.bottomSlotView.layoutParams =
                    (footerBinding.bottomSlotView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        height =
                            systemBar.d + resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_height)
                                .toInt() + resources.getDimension(com.quavalor.vau.common.R.dimen.main_bottom_nav_spacing)
                                .toInt()
                    }
            }
            .a(mBinding.root)


    }

    override fun createObserver() {
        // Events are ignored unless the fragment is resumed. The "no data" tags only clear
        // needsRefresh, while the top-five tags pass the animation flag to the matching update
        // method.
        moversViewModel.marketMoversLiveData.observe(this) { data ->
            if (data == null || !isResumed) return@observe
            when (data.tag) {
                "GAINERS_TAG_REFRESH_RANK_TOP_FIVE" -> {
                    updateGainers(data.data as? Boolean)
                }

                "GAINERS_TAG_REFRESH_NO_DATA" -> {
                    setRefreshStarted(false)
                }

                "LOSERS_TAG_REFRESH_NO_DATA" -> {
                    setRefreshStarted(false)
                }

                "LOSERS_TAG_REFRESH_RANK_TOP_FIVE" -> {
                    updateLosers(data.data as? Boolean)
                }
            }
        }
        // flowWithLifecycle collects only while the fragment is RESUMED and cancels collection
        // below that state, so events emitted in between are not handled here.
        lifecycleScope.launch {
            firstLevelViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { value ->
                    if (!isResumed) return@collect
                    when (value) {
                        is DataEvent -> {
                            when (value.tag) {
                                MarketFirstLevelItemViewModel.tagDataSpotlightEssential -> {
                                    updateSpotlight()

                                }

                                // Mirrors the success path: it ends loading, re-enables the
                                // chart's rose refresh and shows the empty view.
                                MarketFirstLevelItemViewModel.tagMarketNoData -> {
                                    isLoading = false
                                    setRefreshStarted(false)
                                    headerBinding.moversView.roseCanRefresh = true
                                    updateEmptyState()
                                }
                            }
                        }

                        else -> {
                        }
                    }

                }
        }

    }

    override fun initListener() {
        super.initListener()
        // The position is passed unchanged to openKline, which indexes dataList with it.
        adapter.setOnItemClickListener { _, _, position ->
            openKline(position)
        }
        mBinding.mRecyclerView.addOnScrollListener(scrollListener)

        mBinding.mVsNoData.setOnInflateListener { _, inflated ->
            val binding = VsLayoutNoDataComponentBinding.bind(inflated)
            binding.mNoDataComponentView.setMessage(getString(R.string.no_symbols))
        }

        // The header arrow and the footer "more" link open the same all-instruments page for this
        // group; they differ only in the tracked button position.
        headerBinding.essentialsTitleParent.setOnClickListener {
            if (MarketDataStore.getGroups().isEmpty()) {
                return@setOnClickListener
            }
            trackViewMoreClick("Arrow")
            val bundle = BundleBuilder.create()
            bundle.putString("groupName", groupName)
            AppRouter.navigate("/trade/allInstruments", bundle)
        }
        footerBinding.tvMore.setOnClickListener {
            if (MarketDataStore.getGroups().isEmpty()) {
                return@setOnClickListener
            }
            trackViewMoreClick("viewmore")
            val bundle = BundleBuilder.create()
            bundle.putString("groupName", groupName)
            AppRouter.navigate("/trade/allInstruments", bundle)
        }

        // Passes the chart's current page index so the movers screen opens on the same tab.
        headerBinding.moversView.setMoreClickListener {
            val bundle = BundleBuilder.create()
            bundle.putInt("firstIndex", headerBinding.moversView.currentVpIndex)
            bundle.putString("secondGroupName", groupName)
            AppRouter.navigate("/trade/marketMovers", bundle)
        }

        headerBinding.moversView.setMoversTabClickListener {
            // Pending rank retries are dropped so that an older gainers or losers update cannot
            // apply after the switch. needsRefresh stays true until the new data's delayed clear.
            delayHandler.removeCallbacksAndMessages(null)
            setRefreshStarted(true)
            headerBinding.moversView.clearBarRose()
            lastRefreshTime = System.currentTimeMillis()
            // Tab 0 maps to "Gainers", and any other index maps to "Losers".
            if (it == 0) {
                moversViewModel.currentType = "Gainers"
            } else {
                moversViewModel.currentType = "Losers"
            }
            moversViewModel.refreshRank()
        }

    }

    /**
     * Records finger dragging for onCallback. When scrolling goes idle, it lifts the needsRefresh
     * gate and tells the shared ViewModel that scrolling stopped.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(_list: RecyclerView, _state: Int) {
            super.onScrollStateChanged(_list, _state)
            when (_state) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // 正在被外部拖拽,一般为用户正在用手指滚动，这个要记住
                    isDragging = true
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    isDragging = false
                    // 不滚动状态
                    needsRefresh = false
                    // The isAdded check avoids creating the lazy ViewModel after detachment, since
                    // creating it needs the parent fragments.
                    if (isAdded) {
                        marketsViewModel.resetScroll()
                    }
                }
            }
        }

    }

    private fun setRefreshStarted(isStart: Boolean) {
        needsRefresh = isStart
    }

    /**
     * Copy of the displayed essentials. Row clicks, quote change notifications and the
     * changed-position scan all index into it.
     */
    private val dataList = ArrayList<ShareProductData>()

    /**
     * Copies the argument into dataList, so later changes to the caller's list do not reach the
     * adapter. Empty input hides both the header title and the footer "more" link.
     */
    fun setEssentialsList(list: MutableList<ShareProductData>) {
        dataList.clear()
        dataList.addAll(list)
        if (dataList.isEmpty()) {
            footerBinding.tvMore.visibility = View.GONE
            headerBinding.essentialsTitleParent.visibility = View.GONE
        } else {
            footerBinding.tvMore.visibility = View.VISIBLE
            headerBinding.essentialsTitleParent.visibility = View.VISIBLE
        }
        adapter.setList(dataList)
    }

    private fun openKline(position: Int) {
        if (MarketDataStore.getGroups().isEmpty()) return
        // An out-of-range position gives null, which passes the enable check and is handled below.
        val shareProductData: ShareProductData? = dataList.getOrNull(position)
        if ("0" == shareProductData?.enable) {
            val msg = context?.getString(R.string.this_symbol_is_untradable) ?: ""
            ToastUtils.showToast(msg)
            return
        }
        // For a missing item, getOrElse supplies an empty ShareProductData, so the symbol goes
        // through StringUtils.ifNull before navigation.
        val productName = StringUtils.ifNull(dataList.getOrElse(position) { ShareProductData() }.symbol)
        val bundle = Bundle()
        bundle.putString("param_product_name", productName)
        AppRouter.navigate("/trade/kline", bundle)
        // The tracked rank is 1-based: position 0 is sent as rank 1.
        trackSymbolClick(productName, position + 1)
    }

    /**
     * 触发刷漲跌数据接口
     */
    fun refreshRankData() {
        // Clears the bars before requesting, unlike reloadRankData, which passes false to
        // refreshRank and keeps the current chart.
        setRefreshStarted(true)
        lastRefreshTime = System.currentTimeMillis()
        headerBinding.moversView.clearBarRose()
        moversViewModel.setDataType(
            moversViewModel.currentType, typeIndex
        )
        moversViewModel.refreshRank() // 触发刷漲跌数据接口
    }

    // 刷新涨跌数据，保留当前柱状图
    fun reloadRankData() {
        setRefreshStarted(true)
        lastRefreshTime = System.currentTimeMillis()
        moversViewModel.setDataType(
            moversViewModel.currentType, typeIndex
        )
        moversViewModel.refreshRank(false)
    }

    //定时回调时，触发处理的逻辑
    override fun onCallback() {
        if (!isAdded) return
        // Any drag, load, pending rank animation, or scroll in the shared pager, tab or top layout
        // skips this tick, and the next tick tries again.
        if (isDragging || isLoading || needsRefresh || marketsViewModel.viewPagerScroll || marketsViewModel.parentViewPagerScroll || marketsViewModel.tabLayoutScroll || marketsViewModel.topLayoutScroll) return
        refreshSpotlightIfResumed()
    }

    override fun onResume() {
        super.onResume()
        // Drops retries queued before the pause so they do not run against stale state.
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        refreshRankData()

        // Sibling instances receive this event and clear their own bars; this instance matches its
        // own typeIndex and keeps its bars.
        EventBus.getDefault()
            .post(DataEvent("MarketExploreItemFragmentResume", typeIndex))

        if (isFirstFragment) {//如果是第一个fragment，快速显示界面，延迟500ms拉取新数据展示
            mBinding.root.postDelayed({
                requestRefresh()
            }, 500)
            // Reset so that later resumes load at once instead of waiting 500 ms.
            isFirstFragment = false
        } else {
            requestRefresh()
        }
        // Any existing callback registration is removed before adding again, and onPause removes
        // it so the ticks stop while paused.
        if (!isHidden) {
            EventBusHelper.instance.removeCallback(this)
            EventBusHelper.instance.addCallback(this)
        }
    }


    override fun onPause() {
        super.onPause()
        EventBusHelper.instance
            .removeCallback(this)
        headerBinding.moversView.cancelBarAnimate()
    }

    /**
     * Applies gainers rank data only when the chart can accept it, and otherwise re-posts itself
     * on delayHandler until it can.
     */
    fun updateGainers(isAnim: Boolean?) {
        if (!isResumed) return
        // Waits 280 ms while the chart reports it cannot refresh; otherwise it enforces at least
        // 250 ms since the last rank request. For example, 100 ms elapsed gives a 150 ms wait, and
        // the repeated call then finds 250 ms passed.
        var sleepMs = if (!headerBinding.moversView.canRefresh) 280L else 0L
        val now = System.currentTimeMillis()
        val elapsed = now - lastRefreshTime

        if (sleepMs == 0L && elapsed < 250L) {
            sleepMs = 250L - elapsed
        }

        if (sleepMs == 0L) {
            // needsRefresh stays true while the bars animate so that onCallback does not refresh
            // over them, and it is cleared 400 ms later.
            setRefreshStarted(true)

            // Data that arrives while the other tab is current is not drawn, but the flag is still
            // set and then cleared.
            if (moversViewModel.currentType == "Gainers") {
                headerBinding.moversView.initData(moversViewModel.gainersRankData, isAnim)
            }
            // 需要在动画结束后进行清除刷新标志
            delayHandler.postDelayed({
                setRefreshStarted(false)
            }, 400)
        } else {
            delayHandler.postDelayed({
                updateGainers(isAnim)
            }, sleepMs)
        }
    }

    /**
     * Uses the same timing as updateGainers, but applies losers data and only when the Losers tab
     * is current.
     */
    fun updateLosers(isAnim: Boolean?) {
        if (!isResumed) return
        //获取涨跌柱状图动画当前状态，如果在执行动画中状态失效，则延迟后再触发接口更新柱状图
        var sleepMs = if (!headerBinding.moversView.canRefresh) 280L else 0L
        val now = System.currentTimeMillis()
        val elapsed = now - lastRefreshTime
        if (sleepMs == 0L && elapsed < 250L) {
            //距上次刷新不足250ms时，延迟补足剩余时间
            sleepMs = 250L - elapsed
        }
        if (sleepMs == 0L) {

            setRefreshStarted(true)
            if (moversViewModel.currentType == "Losers") {
                headerBinding.moversView.initData(moversViewModel.losersRankData, isAnim)
            }
            //需要在动画生效后执行清除标记
            delayHandler.postDelayed({
                setRefreshStarted(false)
            }, 400)
        } else {
            delayHandler.postDelayed({
                updateLosers(isAnim)
            }, sleepMs)
        }
    }

    /**
     * 更新商品列表
     */
    fun updateSpotlight() {
        // Retries every 280 ms on mainHandler while the shared tab layout reports scrolling. When
        // the fragment is not added, the ViewModel is not read and the update proceeds
        // immediately.
        if (!isResumed) return
        //需要检测横向移动状态，如果正在移动不允许更新任务展示
        val sleepMs = if (isAdded) {
            if (!marketsViewModel.tabLayoutScroll) 0L else 280L
        } else 0L
        if (sleepMs == 0L) {
            //空数据状态时，需要允许请求数据
            if (firstLevelViewModel.staticSpotlightData.isEmpty()) {
                setRefreshStarted(false)
            }
            // Spotlight data feeds both the spotlight view and the movers chart, while essentials
            // data fills the list.
            headerBinding.spotlightView.setData(
                firstLevelViewModel.staticSpotlightData, groupName
            )
            setEssentialsList(firstLevelViewModel.staticEssentialsData)
            headerBinding.moversView.setData(firstLevelViewModel.staticSpotlightData)
            // Ends the loading state that requestRefresh started.
            isLoading = false
            updateEmptyState()
        } else {
            //延迟后再判断是否可以设置
            mainHandler.postDelayed({
                updateSpotlight()
            }, sleepMs)
        }
    }

    /**
     * The no-data view depends only on spotlight data, not on the essentials list.
     */
    private fun updateEmptyState() {
        if (firstLevelViewModel.staticSpotlightData.isEmpty()) {
            mBinding.mVsNoData.visibility = View.VISIBLE
        } else {
            mBinding.mVsNoData.visibility = View.GONE
        }
        mBinding.mSkeletonView.hideSkeleton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(e: String) {
        when (e) {
            "product_trend_list_change" -> {
                //行情变化时刷新列表项
                if (dataList.isNotEmpty() && isResumed) {
                    if (!isLoading) {
                        // true notifies every list row, not only the rows flagged for refresh.
                        notifyItemsChanged(true)
                    }
                }
            }

            "data_success_goods" -> {
                if (isResumed) {
                    //先取消等待任务，然后刷一次涨跌数据，最后重新加载列表数据
                    mainHandler.removeCallbacksAndMessages(null)
                    delayHandler.removeCallbacksAndMessages(null)
                    headerBinding.moversView.cancelBarAnimate()
                    // Keeps the current bars, because it calls refreshRank(false), while fresh
                    // rank data is requested.
                    reloadRankData()
                    requestRefresh()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMsgEvent(data: DataEvent) {
        when (data.tag) {
            "MarketExploreItemFragmentResume" -> {
                val fragmentIndex = data.data as? Int
                // A missing or non-Int index is treated as another fragment's, so the bars are
                // cleared.
                if (fragmentIndex == null || typeIndex != fragmentIndex) {
                    headerBinding.moversView.clearBarRose()
                }
            }
        }
    }

    //将需要刷新的索引下标提前保存，以避免全部更新刷新
    private fun collectChangedPositions(): List<Int> {
        // Reading the positions also resets each item's refresh flag, so each change is notified
        // once. For example, flags at indices 0 and 2 give [0, 2] and leave all flags false.
        val result = ArrayList<Int>()
        try {
            for ((index, item) in dataList.withIndex()) {
                if (item.refresh) {
                    result.add(index)
                    item.refresh = false
                }
            }
        } catch (_: Exception) {
            // On any exception the list is emptied, so no rows are notified.
            result.clear()
        }
        return result
    }

    private fun refreshSpotlightIfResumed() {
        if (!isResumed) return
        // Reached only from onCallback ticks; it refreshes the spotlight with false and notifies
        // only the flagged rows.
        headerBinding.spotlightView.refreshData(false)
        notifyItemsChanged(false)
    }

    fun notifyItemsChanged(refreshState: Boolean) {
        if (dataList.isNotEmpty()) {
            if (refreshState) {
                // The range starts after the header and covers dataList.size rows; for example, 3
                // items give positions 1 to 3.
                adapter.notifyItemRangeChanged(HEADER_OFFSET, dataList.size)
            } else {
                val changedIndices = collectChangedPositions()
                if (changedIndices.isNotEmpty()) {
                    changedIndices.forEach { index ->
                        adapter.notifyItemChanged(index + HEADER_OFFSET)
                    }
                }
            }
        }
    }

    /**
     * 请求刷新商品列表数据
     */
    fun requestRefresh() {
        // Only the no-data tag, an out-of-range group or an exception set roseCanRefresh back to
        // true; successful data clears isLoading alone.
        isLoading = true
        headerBinding.moversView.roseCanRefresh = false
        // Loading runs on a later main-thread message, after the current call has returned.
        mBinding.root.post {
            loadSymbolList()
        }

    }

    /**
     * Rebuilds the ViewModel's source list and asks it to refresh; results come back through
     * eventFlow as DataEvent tags.
     */
    private fun loadSymbolList() {
        try {
            if (groupName.isNotEmpty()) {
                SpManager.saveMarketGroupName(groupName)
            }
            firstLevelViewModel.dataList.clear()
            // Overview mode adds all products, and sortForOverview below tells the ViewModel to
            // sort them for that page.
            if (-1 == typeIndex) {
                //只获取允许已添加显示的商品
                firstLevelViewModel.dataList.addAll(MarketDataStore.getAllProducts()
                    .filter { it.enable != "0" })
            } else {
                // An index past the group list ends loading with the empty state and makes no
                // ViewModel request.
                if (typeIndex >= MarketDataStore.getGroups().size) {
                    updateEmptyState()
                    headerBinding.moversView.roseCanRefresh = true
                    isLoading = false
                    return
                }
                firstLevelViewModel.dataList.addAll(MarketDataStore.getGroups()
                    .getOrNull(typeIndex)?.symbolList?.filter { it.enable != "0" }
                    ?: emptyList())
            }
            firstLevelViewModel.sortForOverview = typeIndex == -1
            firstLevelViewModel.refreshData()
        } catch (_: Exception) {
            // A failure only resets the loading flags; the skeleton and the empty view are left as
            // they were.
            headerBinding.moversView.roseCanRefresh = true
            isLoading = false
        }
    }

    /**
     * Removes the scroll listener, every queued handler post and the EventBus registration made in
     * initParam.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.mRecyclerView.removeOnScrollListener(scrollListener)
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        //取消EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * "Arrow" comes from the header title and "viewmore" from the footer link.
     */
    fun trackViewMoreClick(position: String) {
        val data = JSONObject()
        data.put("button_position", position)
        Analytics.track("Markets_Essentials_ViewMore_Click", data)
    }

    /**
     * rank is the 1-based list position passed by openKline.
     */
    fun trackSymbolClick(symbol: String, rank: Int) {
        val data = JSONObject()
        data.put("symbol_name", symbol)
        data.put("symbol_rank", rank)
        Analytics.track("Markets_Essentials_Symbol_Click", data)
    }
}
