/*
 * Shows a perpetual symbol's index price as a candlestick chart, with a list of the index's
 * components below it. User actions and lifecycle callbacks build request parameters through the
 * fragment's view model and call requestKChartData. The results come back on klineRequestFlow,
 * live bars on klineChartPushFlow and components on historyListFlow, and the collectors draw them
 * into simpleKChartView and the adapters. latestRequestId drops responses that arrive out of
 * order. hasResumed lets later resumes reload the chart data that onPause cleared, while the first
 * resume relies on initData.
 */
package com.quavalor.vau.trade.fragment.kchart.perp

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.databinding.LayoutNoDataViewBaseBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.FragmentKlineIndexPriceBinding
import com.quavalor.vau.trade.viewmodel.kchart.KLineViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineChartDataViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineCommonViewModel
import com.quavalor.vau.trade.viewmodel.kchart.KlineIndexPriceViewModel
import com.torrovo.kline.enums.CandleAppearanceStyle
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.ChartRefreshTask
import unnamed.ComponentsAdapter
import unnamed.DensityUtils2
import unnamed.DialogUtils
import unnamed.FlowCache
import unnamed.IndexPriceTabAdapter
import unnamed.KLineSettingsHolder
import unnamed.KlineEffect
import unnamed.KlineIndicatorEvent
import unnamed.KlineRepositoryImpl
import unnamed.KlineSubscribeKeys
import unnamed.Logger4
import unnamed.QuoteResult
import unnamed.SimpleKChartUiConfig
import unnamed.SpacingItemDecoration
import unnamed.TradeTracker
import unnamed.bindLifecycle
import unnamed.intOrDefault
import unnamed.longOrDefault
import unnamed.resolveColor
import unnamed.resourceToPx
import unnamed.setDebouncedClickListener

/**
 * The three view models declared with activityViewModels are shared with the host activity, so
 * symbol, digits, colours and indicator settings follow whatever other screens of that activity
 * set.
 */
class KlineIndexPriceFragment : BaseKlinePerpInfoFragment<FragmentKlineIndexPriceBinding, KlineIndexPriceViewModel>() {
    private val commonViewModel: KlineCommonViewModel by activityViewModels()
    private val chartDataViewModel: KlineChartDataViewModel by activityViewModels()
    private val kLineViewModel: KLineViewModel by activityViewModels()
    private val componentsAdapter = ComponentsAdapter()
    private val intervalAdapter = IndexPriceTabAdapter()
    /**
     * Built lazily on first access, which happens in onRestoreState when it is handed to the view
     * model; it is bound to this fragment's lifecycle.
     */
    val klineRepository by lazy {
        KlineRepositoryImpl(
            lifecycle = this,
            keys = KlineSubscribeKeys.create()
        )
    }

    /**
     * Id of the last kline response applied to the chart; any response with an id at or below it
     * is ignored. For example, once response 7 is drawn, a late response 6 is dropped.
     */
    private var latestRequestId = 0L
    /**
     * Stays false until the first onResume, which distinguishes the initial resume (data already
     * requested by initData) from later ones that must refetch.
     */
    private var hasResumed = false

    companion object {
        fun newInstance(): KlineIndexPriceFragment = KlineIndexPriceFragment()
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // The chart, push and component collectors run only while the fragment is at least STARTED
        // and are restarted on each start. As a result, no pushes are drawn while the fragment is
        // in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            this@KlineIndexPriceFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectKlineRequests() }
                launch { collectKlinePush() }
                launch { collectHistoryList() }
            }
        }
        // Effects and loading state are collected outside repeatOnLifecycle, so they keep running
        // until the view scope ends, even while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch { collectEffects() }
        viewLifecycleOwner.lifecycleScope.launch { collectKlineLoading() }

        // 监听 K线样式 变化
        FlowCache.asReadOnlyFlow(ChartRefreshTask::class).bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            // The option data is reloaded first because the apply call below reads the style,
            // vibration and colour fields that this reload fills.
            commonViewModel.initKlineOptionData()
            binding.simpleKChartView.applyKlineOptionSetting(
                klineStyle = commonViewModel.klineStyle,
                isVibrate = commonViewModel.isVibrate,
                colorTypePair = commonViewModel.currentColorStylePair
            )
        }
        // 监听 K线指标 变化
        FlowCache.asReadOnlyFlow(KlineIndicatorEvent::class).bindLifecycle(viewLifecycleOwner, Lifecycle.State.CREATED, null) {
            commonViewModel.initKlineIndicatorData()
            binding.simpleKChartView.applyKlineIndicatorSetting(commonViewModel.klineIndicatorData)
        }
    }

    override fun onViewReady() {
        // Only pull-to-refresh is enabled; older bars are fetched through the chart's own
        // load-more callback instead.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            reloadChartData()
        }
        binding.ivIndexPriceInfo.setDebouncedClickListener { view ->
            showIndexPriceInfo(view)
        }
        intervalAdapter.setOnItemClickListener { _, _, position ->
            onIntervalSelected(position)
        }
        binding.simpleKChartView.setOnChangeIntervalListener { interval ->
            onIntervalChanged(interval)
        }
        binding.simpleKChartView.setOnNoDataRetry {
            onNoDataRetry()
        }
        binding.simpleKChartView.setOnLoadMoreListener { endTime ->
            onLoadMore(endTime)
        }
        binding.vsComponentsNoData.setOnInflateListener { stub, inflated -> setupEmptyView(stub, inflated) }
    }

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)
        viewModel.initKlineDataRepository(klineRepository = klineRepository)
    }

    private fun showIndexPriceInfo(view: View) {
        DialogUtils.showTipDialog(
            context = activity,
            title = getString(R.string.index_price),
            message = getString(R.string.futures_index_price_description),
            positiveText = getString(R.string.learn_more)
        ) {
            openHelpCenter()
        }
    }

    private fun openHelpCenter() {
        NewHtmlActivity.openPage(
            context = activity,
            url = "https://helpcenter.example/hc/en-us/categories/17808944364047-Perpetual-Trading",
            needHeader = true
        )
    }

    private fun onIntervalSelected(position: Int) {
        val interval = intervalAdapter.getItem(position)
        // Tapping the already selected interval does nothing, which avoids a redundant reload. The
        // view model field is updated before the chart is told, so requests built from that field
        // afterwards use the new interval.
        if (interval == viewModel.indexPriceSelectedKlineInterval) return
        viewModel.indexPriceSelectedKlineInterval = interval
        intervalAdapter.setSelectedTab(interval)
        binding.simpleKChartView.selectInterval(interval, resetScroll = true)
    }

    private fun onIntervalChanged(interval: String) {
        // The parameters take the interval from the view model field, not from the callback
        // argument, and use request type 0.
        val params = viewModel.buildKlineRequestParams(
            symbol = kLineViewModel.symbol,
            klineInterval = viewModel.indexPriceSelectedKlineInterval,
            requestType = 0
        )
        viewModel.requestKChartData(isThrottle = true, params)
    }

    private fun onNoDataRetry() {
        reloadChartData()
    }

    private fun onLoadMore(endTime: Long) {
        // endTime comes from the chart; request type 2 responses are appended with addData in
        // collectKlineRequests instead of replacing the chart.
        val params = viewModel.buildKlineRequestParams(
            symbol = kLineViewModel.symbol,
            klineInterval = viewModel.indexPriceSelectedKlineInterval,
            requestType = 2,
            endTime = endTime
        )
        viewModel.requestKChartData(isThrottle = true, params)
    }

    private fun setupEmptyView(stub: ViewStub, inflated: View) {
        // Runs when the ViewStub is inflated, which happens the first time collectHistoryList
        // makes it visible. That is why the listener is registered in onViewReady, before any list
        // arrives.
        val emptyBinding = LayoutNoDataViewBaseBinding.bind(inflated)
        emptyBinding.auEmptyView.setBackgroundColor(
            resolveColor(context = emptyBinding.auEmptyView.context, attrRes = com.quavalor.vau.common.R.attr.mainLayoutBg)
        )
        emptyBinding.auEmptyView.setMessage(message = emptyBinding.auEmptyView.context.getString(R.string.no_data))
        emptyBinding.auEmptyView.setMessageSizePx(
            messageSizePx = resourceToPx(typedValueRes = com.torrovo.ui.R.dimen.typography_size_body_md)
        )
    }

    private fun showLoading(shouldShow: Boolean) {
        // Returns early when the view is already in the requested state. A repeated show does not
        // restart the spin, and a hide on a hidden view does not cancel anything.
        if ((binding.loadingView.visibility == View.VISIBLE) == shouldShow) return
        binding.loadingView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            // 360000 degrees over 900000 ms gives 1000 turns at 0.9 s each, a linear spin that
            // keeps going until it is hidden.
            binding.loadingView.animate()
                .rotation(360f * 1000)
                .setDuration(900 * 1000)
                .setInterpolator(LinearInterpolator())
                .start()
        } else {
            // Cancelling clears the listener and stops the spin wherever the rotation currently
            // is.
            binding.loadingView.animate().setListener(null).cancel()
        }
    }

    private fun applyCountdownSetting() {
        // With no stored settings, the countdown display is left unchanged.
        val settings = KLineSettingsHolder.settings ?: return
        binding.simpleKChartView.applyShowCountdown(settings.countdownDisplay)
    }

    private fun reloadChartData() {
        val params = viewModel.buildKlineRequestParams(
            symbol = kLineViewModel.symbol,
            klineInterval = viewModel.indexPriceSelectedKlineInterval,
            requestType = 0
        )

        // The highlight and bars are cleared before the request so old candles are not mixed with
        // the reloaded ones. The index price request here passes isNormal false, whereas initData
        // passes true.
        binding.simpleKChartView.cleanHighLighting()
        binding.simpleKChartView.clearDataList()
        viewModel.requestKChartData(isThrottle = true, params)
        viewModel.requestIndexPrice(symbol = symbol, isNormal = false)
    }

    private suspend fun collectEffects() {
        viewModel.effects.collect { effect ->
            when (effect) {
                // Hides the skeleton shown in initView and ends the pull-to-refresh animation.
                KlineEffect.Finished -> {
                    binding.skeletonView.hideSkeleton()
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
    }

    private suspend fun collectHistoryList() {
        viewModel.historyListFlow.collect { historyList ->
            // 设置/移除 空页面
            binding.vsComponentsNoData.visibility = if (historyList.isEmpty()) View.VISIBLE else View.GONE
            binding.rvIndexComponents.visibility = if (historyList.isNotEmpty()) View.VISIBLE else View.GONE
            componentsAdapter.submitList(historyList)
        }
    }

    private suspend fun collectKlineLoading() {
        viewModel.klineLoading.collect { isLoading ->
            showLoading(isLoading)
        }
    }

    private suspend fun collectKlinePush() {
        viewModel.klineChartPushFlow.collect { it ->
            Logger4.log("KlineIndexPriceFragment", "\u8721\u70db>\u6536\u5230 it:$it")
            // Null pushes are ignored.
            if (it == null) return@collect

            // A time of 0 means unknown. When either the chart's last time or the push time is 0,
            // both order checks are skipped and the push updates the last candle. For example,
            // with last 1000, a push at 900 is dropped and a push at 0 updates in place.
            val lastTime = binding.simpleKChartView.kLineDataListLastTimeMs.longOrDefault(0L)
            val newTime = it.barTime.takeIf { barTime -> barTime > 0 } ?: 0L
            if (newTime > 0 && lastTime > 0 && newTime < lastTime) return@collect

            val pushData = it.data?.firstOrNull()
            if (pushData == null) return@collect
            // Pushes for a different symbol, such as ones still in flight after a symbol switch,
            // are ignored.
            if (pushData.symbol != kLineViewModel.symbol) return@collect

            if (newTime > 0 && lastTime > 0 && newTime > lastTime) {
                // For a strictly newer bar, a gap reported by chartDataViewModel means live
                // updates are unsubscribed and the chart is refetched with type 5, unthrottled. In
                // that case nothing is drawn for this push.
                if (chartDataViewModel.isGapCandle(lastTime = lastTime, newTime = newTime)) {
                    val params = viewModel.buildKlineRequestParams(
                        symbol = kLineViewModel.symbol,
                        klineInterval = viewModel.indexPriceSelectedKlineInterval,
                        requestType = 5
                    )
                    viewModel.unSubscribeKlineChart()
                    viewModel.requestKChartData(isThrottle = false, params)
                    return@collect
                }
                binding.simpleKChartView.drawNextData(newTime, pushData)
            } else {
                // An equal time, or an unknown one, updates the last candle in place.
                binding.simpleKChartView.updateLastData(pushData)
            }
        }
    }

    private suspend fun collectKlineRequests() {
        viewModel.klineRequestFlow.collect { request ->
            if (request.requestId <= latestRequestId) return@collect
            val quote = request.result
            if (quote.symbol != kLineViewModel.symbol) return@collect

            latestRequestId = request.requestId
            when (quote) {
                is QuoteResult.Success -> {
                    binding.simpleKChartView.showNoData(false)
                    val barDataList = chartDataViewModel.convertToLineDataBeans(quote.list)
                    // Type 2 adds the older bars with addData; every other type goes through
                    // updateKlineLoadNewData.
                    if (quote.requestType == 2) {
                        binding.simpleKChartView.addData(barDataList)
                    } else {
                        binding.simpleKChartView.updateKlineLoadNewData(
                            requestType = quote.requestType,
                            barDataList = barDataList,
                            trendType = "PERP",
                            quoteSymbol = quote.symbol,
                            colorType = 1
                        )
                    }
                }

                is QuoteResult.NoData -> {
                    // An empty or failed type 2 or type 5 request keeps the bars already drawn,
                    // while other types show the no-data page. The second argument is true for no
                    // data and false for failure. Load-more state is ended in both cases.
                    if (quote.requestType != 2
                        && quote.requestType != 5
                    ) {
                        binding.simpleKChartView.showNoData(true, true)
                    }
                    binding.simpleKChartView.finishLoadMoreOld(false)
                }

                is QuoteResult.Failure -> {
                    if (quote.requestType != 2
                        && quote.requestType != 5
                    ) {
                        binding.simpleKChartView.showNoData(true, false)
                    }
                    binding.simpleKChartView.finishLoadMoreOld(false)
                }
            }
        }
    }

    override fun initData() {
        // Seeded from the view model so responses it emitted before this view existed are not
        // applied again.
        latestRequestId = viewModel.latestEmittedRequestId
        val params = viewModel.buildKlineRequestParams(
            symbol = kLineViewModel.symbol,
            klineInterval = viewModel.indexPriceSelectedKlineInterval,
            requestType = 0
        )
        // The spinner is hidden again through the klineLoading flow collected in
        // onInitDataFinished.
        showLoading(shouldShow = true)
        viewModel.requestKChartData(isThrottle = true, params)
        viewModel.requestIndexPrice(symbol = symbol, isNormal = true)
    }

    override fun initView() {
        super.initView()
        TradeTracker.trackPerpetualKlineInfoSubPageView(eventValue = "IndexPrice")
        binding.skeletonView.showSkeleton()
        binding.rvIndexPriceIntervals.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvIndexPriceIntervals.adapter = intervalAdapter
        intervalAdapter.setSelectedTab(viewModel.indexPriceSelectedKlineInterval)
        intervalAdapter.setList(KlineIndexPriceViewModel.intervals())
        // K线配置
        binding.simpleKChartView.applyKChartConfig(
            config = SimpleKChartUiConfig(
                colorUp = commonViewModel.currentColorStylePair.first,
                colorDn = commonViewModel.currentColorStylePair.second,
                digits = kLineViewModel.digits.intOrDefault(defaultValue = 2),
                isMainPrice = commonViewModel.getEnableCurrentPrice(productHostType = kLineViewModel.currentProductHostType),
                isCountdown = commonViewModel.getEnableCountdown(productHostType = kLineViewModel.currentProductHostType),
                isLastBuyPrice = commonViewModel.getEnableLastBuyPrice(productHostType = kLineViewModel.currentProductHostType),
                isLastSellPrice = commonViewModel.getEnableLastSellPrice(productHostType = kLineViewModel.currentProductHostType),
                outlyingDataType = CandleAppearanceStyle.ALL_SOLID,
                indicatorList = commonViewModel.klineIndicatorData,
                klineInterval = viewModel.indexPriceSelectedKlineInterval,
                mainIndicatorList = commonViewModel.mainIndicatorList
            )
        )
        // 指数组成
        binding.rvIndexComponents.adapter = componentsAdapter
        // Each component row is separated by a 0.5 dp divider, with the large inset spacing at the
        // outer edges.
        binding.rvIndexComponents.addItemDecoration(
            SpacingItemDecoration(
                dividerColor = AppSettings.dividerColor(),
                dividerHeight = DensityUtils2.dpToPx(0.5),
                spanCount = 1,
                outEdgeSpacing = resourceToPx(typedValueRes = com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)
            )
        )
    }

    /**
     * Public, so it can be called from outside as well as from onResume; it reloads the indicator
     * data before pushing the main indicators to the chart.
     */
    fun syncIndicators() {
        commonViewModel.initKlineIndicatorData()
        binding.simpleKChartView.syncKChartViewMainIndicator(commonViewModel.mainIndicatorList)
    }

    override fun onDestroyView() {
        // Index price polling is stopped before the view is torn down.
        viewModel.stopIndexPricePolling()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopIndexPricePolling()
        // The chart is cleared only after the first resume, and every later resume refetches.
        // Without the hasResumed guard, a pause before the first resume would leave the chart
        // empty.
        if (hasResumed) {
            binding.simpleKChartView.cleanHighLighting()
            binding.simpleKChartView.clearDataList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Later resumes refetch the chart and index price. The first resume only sets the flag,
        // because initData has already issued those requests.
        if (hasResumed) {
            val params = viewModel.buildKlineRequestParams(
                symbol = kLineViewModel.symbol,
                klineInterval = viewModel.indexPriceSelectedKlineInterval,
                requestType = 0
            )
            viewModel.requestKChartData(isThrottle = true, params)
            viewModel.requestIndexPrice(symbol = symbol, isNormal = false)
        } else {
            hasResumed = true
        }
        // Indicators and the countdown setting are reapplied on every resume, so changes made
        // elsewhere while paused take effect.
        syncIndicators()
        applyCountdownSetting()
    }

    override fun onEventReceived() {
        // Each received event triggers an index price refresh.
        viewModel.requestIndexPrice(symbol = symbol, isNormal = false)
    }

    override fun onProductDataUpdated() {
        // On a product update the chart is cleared and reloaded with request type 1, and its price
        // accuracy is synced to the current digits.
        binding.simpleKChartView.cleanHighLighting()
        binding.simpleKChartView.clearDataList()
        val params = viewModel.buildKlineRequestParams(
            symbol = kLineViewModel.symbol,
            klineInterval = viewModel.indexPriceSelectedKlineInterval,
            requestType = 1
        )

        viewModel.requestKChartData(isThrottle = true, params)
        viewModel.requestIndexPrice(symbol = symbol, isNormal = false)
        binding.simpleKChartView.syncKChartViewAccuracy(kLineViewModel.digits)
    }
}
