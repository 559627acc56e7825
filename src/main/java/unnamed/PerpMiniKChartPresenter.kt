/*
 * Shows a small candlestick chart for perpetual products inside a fragment. Product updates from
 * the order view model reset the chart and, when it is expanded, request data for the new symbol.
 * Three coroutines collect request results, live pushes and socket-connect events, and run only
 * while the fragment is at least STARTED. Results are kept only if they are newer than the stored
 * timestamp and match the current symbol, and pushes are ignored while a symbol switch is flagged.
 * The inner callbacks object acts as the chart helper and issues load-more, latest and
 * interval-change requests through the chart view model.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.viewmodel.PerpOrderViewModel
import com.quavalor.vau.trade.widget.MiniKChartView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PerpMiniKChartPresenter(
    fragment: Fragment,
    private val klineView: MiniKChartView,
    private val perpOrderViewModel: PerpOrderViewModel?
) : KChartFragmentBase(fragment) {

    override val kChartView: MiniKChartView get() = klineView
    /**
     * Created once, so kChartHelper returns the same instance every time it is read.
     */
    private val callbacks = PerpMiniKChartCallbacks()

    override val kChartHelper: ChartHelperImpl get() = callbacks

    override fun bindLifecycle(owner: LifecycleOwner) {
        super.bindLifecycle(owner)
        perpOrderViewModel?.perpProductDetailLiveData?.observe(owner) { data ->
            onProductDataChanged(data)
        }
        productTitleViewModel.miniKClickEvent.observeEvent(owner) { showKChart ->
            toggleKlineExpand(showKChart)
        }
        // repeatOnLifecycle cancels all three collectors when the fragment falls below STARTED and
        // starts them again on restart, so the flows are not collected in the background.
        fragment.lifecycleScope.launch {
            fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectKlineRequestFlow() }
                launch { collectKlinePushFlow() }
                launch { collectKlineWsConnect() }
            }
        }
    }

    private suspend fun collectKlineRequestFlow() {
        // With no chart view model this returns at once, and nothing is collected until the next
        // STARTED cycle.
        val viewModel = chartViewModel ?: return
        viewModel.klineRequestFlow.collect { request ->
            if (request.requestId <= this@PerpMiniKChartPresenter.timestamp) return@collect
            this@PerpMiniKChartPresenter.timestamp = request.requestId
            val result = request.result
            // Discards results for a symbol that is no longer shown, such as a late reply that
            // arrives after a product switch.
            if (result.symbol != viewModel.symbol) return@collect
            when (result) {
                is QuoteResult.Success -> {
                    kChartView.showNoData(show = false)
                    // Mapping runs on the Default dispatcher so large candle lists do not block
                    // the main thread.
                    val list = withContext(Dispatchers.Default) { LineDataMapper.toLineData(result.list) }
                    // Type 2 is the load-more request sent by loadMoreKline, so its older candles
                    // are appended. Every other type replaces the data through
                    // updateKlineLoadNewData.
                    if (result.requestType == 2) {
                        kChartView.addData(list)
                    } else {
                        kChartView.updateKlineLoadNewData(
                            result.requestType, list,
                            productType = "PERP", symbol = result.symbol, priceType = chartViewModel?.priceType ?: 0
                        )
                    }
                }
                is QuoteResult.NoData -> showNoDataWithRetry(result.requestType)
                is QuoteResult.Failure -> showNoData2(result.requestType)
            }
        }
    }

    fun onProductDataChanged(data: PerpetualProductData?) {
        data ?: return
        val nextSymbol = data.symbol
        val digits = data.priceScale
        val lastSymbol = chartViewModel?.symbol
        // changed is true whenever any symbol was set before, even the same one. With no prior
        // symbol the request uses type 0, and with a prior symbol it uses type 1.
        val changed = !lastSymbol.isNullOrEmpty()
        if (changed) {
            chartViewModel?.isSwitching = true
        }
        // If "A" is already shown and "A" arrives again, the switching flag is set and then
        // cleared here, and the chart is left untouched.
        if (chartViewModel?.symbol == nextSymbol) {
            chartViewModel?.isSwitching = false
            return
        }
        chartViewModel?.digits = digits
        chartViewModel?.symbol = nextSymbol
        // The old symbol's candles, extras and highlight are cleared first so they cannot mix with
        // the new data.
        kChartView.clearDataList()
        kChartView.clearExtraData()
        kChartView.cleanHighLighting()
        kChartView.syncKChartViewAccuracy()
        if (kChartView.isExpand) {
            chartViewModel?.requestKChartData(
                true,
                KlineRequestParams.PerpKlineParams(
                    if (changed) 1 else 0,
                    chartViewModel?.symbol?.orEmpty().orEmpty(),
                    chartViewModel?.selectedKlineInterval.orEmpty()
                ).also { it.setPriceType(chartViewModel?.priceType ?: 0) }
            )
        } else {
            // A collapsed chart fetches nothing, so the switching flag is cleared at once and
            // pushes are handled again.
            chartViewModel?.isSwitching = false
        }
    }

    private fun toggleKlineExpand(showKChart: Boolean) {
        // The expand state comes from the negated productTitleOutShowing flag, not from the value
        // carried by the event.
        kChartView.switchExpandKline(!tradeViewModel.productTitleOutShowing)
    }

    override fun initChartViews() {
        chartViewModel?.initKlineDataRepository(KlineRepositoryImpl(fragment, KlineSubscribeKeys.perpetualMiniKeys))
    }

    override fun setupObservers() {
        // Countdown display is applied only when settings are present.
        KLineSettingsHolder.settings?.let { klineView.applyShowCountdown(it.countdownDisplay) }
    }

    private suspend fun collectKlinePushFlow() {
        val viewModel = chartViewModel ?: return
        viewModel.klineChartPushFlow.collect { pushData ->
            pushData ?: return@collect
            if (viewModel.isSwitching) return@collect
            // lastTime is 0 when the chart has no candles.
            val lastTime = kChartView.kLineDataListLastTimeMs.longOrDefault(0L)
            // A bar time of zero or less becomes 0, which falls through to updateLastData.
            val timestamp = pushData.barTime.takeIf { it > 0 } ?: 0
            pushData.data?.firstOrNull()?.let { quoteData ->
                if (quoteData.symbol == viewModel.symbol) {
                    when {
                        // With lastTime 60000, a push at 30000 is dropped, a push at 60000 or 0
                        // updates the last candle, and a push at 120000 goes through the gap
                        // check.
                        timestamp > 0 && lastTime > 0 && timestamp < lastTime -> return@collect
                        timestamp > 0 && lastTime > 0 && timestamp > lastTime -> {
                            // 检查是否有间隙，如果有则不绘制
                            val klineParams = KlineRequestParams.PerpKlineParams(
                                5, chartViewModel?.symbol.orEmpty(), chartViewModel?.selectedKlineInterval.orEmpty()
                            ).also { it.setPriceType(chartViewModel?.priceType ?: 0) }
                            // Type 5 parameters describe the current symbol and interval for the
                            // gap check. When a gap is found, the new candle is not drawn.
                            val haveGapCandle = viewModel.isGapCandleForRequestKlineData(
                                klineParams, lastTime, timestamp)
                            if (haveGapCandle) return@collect
                            kChartView.drawNextData(timestamp, quoteData)
                        }
                        else -> kChartView.updateLastData(quoteData)
                    }
                }
            }
        }
    }

    private suspend fun collectKlineWsConnect() {
        // Parameters are rebuilt for each event, so they reflect the symbol and interval at that
        // moment.
        chartViewModel?.klineWsConnectEvent?.collect { event ->
            val klineParams = KlineRequestParams.PerpKlineParams(
                5, chartViewModel?.symbol.orEmpty(), chartViewModel?.selectedKlineInterval.orEmpty()
            ).also { it.setPriceType(chartViewModel?.priceType ?: 0) }
            chartViewModel?.handleKlineWsConnectEvent(event, klineParams)
        }
    }

    /**
     * Fixed portrait, touch-enabled helper without share data. isLoadingMore reports false
     * regardless of the view model's load-more flag.
     */
    private inner class PerpMiniKChartCallbacks : ChartHelperImpl() {

        override val shareProductData: ShareProductData? get() = null
        override val indicatorList get() = Dimens2.indicatorList
        override val isCountdownDisplay: Boolean
            get() = KLineSettingsHolder.settings?.countdownDisplay.booleanOrDefault()

        override fun loadMoreKline(time: Long) {
            val viewModel = chartViewModel ?: return
            // Prevents overlapping load-more requests, because the flag is set before the request
            // is sent.
            if (viewModel.isRequestLoadMore || !viewModel.isEnableLoadMore) return
            Logger4.logVerbose("PrepTradeTimeChartPerformance", "mini k线加载更多数据")
            viewModel.isRequestLoadMore = true
            // Type 2 with earliestTime asks for candles before the oldest shown one, and the
            // result is appended in collectKlineRequestFlow.
            viewModel.requestKChartData(true, KlineRequestParams.PerpKlineParams(
                2, chartViewModel?.symbol.orEmpty(), chartViewModel?.selectedKlineInterval.orEmpty(),
                earliestTime = time).also { it.setPriceType(chartViewModel?.priceType ?: 0) },)
        }

        override fun requestLatestKline() {
            chartViewModel?.requestKChartData(true, KlineRequestParams.PerpKlineParams(
                0, chartViewModel?.symbol.orEmpty(), chartViewModel?.selectedKlineInterval.orEmpty()
            ).also { it.setPriceType(chartViewModel?.priceType ?: 0) })
        }

        override fun changeKlineInterval(selectedInterval: String) {
            // Load-more is re-enabled and the interval is stored before the request, so later
            // requests and pushes use the new interval.
            chartViewModel?.isEnableLoadMore = true
            chartViewModel?.selectedKlineInterval = selectedInterval
            chartViewModel?.requestKChartData(true, KlineRequestParams.PerpKlineParams(
                0, chartViewModel?.symbol.orEmpty(), selectedInterval
            ).also { it.setPriceType(chartViewModel?.priceType ?: 0) })
        }

        override fun getSelectedInterval(): String = chartViewModel?.selectedKlineInterval.orEmpty()

        override val isLandscape: Boolean get() = false
        override val isLoadingMore: Boolean get() = false
        override val isTouchEnabled: Boolean get() = true
    }

}
