/*
 * Drives a compact candlestick chart view inside a host fragment, feeding it view-model request
 * results and live push data. bindLifecycleOwner registers observers for product changes and
 * mini-chart click events, then, while the view lifecycle is STARTED, collects three view-model
 * flows: request results, push bars and websocket connect events. Requests carry a requestType
 * code: 0 for latest data or an interval change, 1 for a product switch when a symbol was already
 * set, 2 for load-more, and 5 for connect events and gap checks. The inherited timestamp field
 * holds the last accepted request id, and the view model's isSwitching flag blocks push updates
 * during a product switch.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.trade.viewmodel.MiniKChartViewModel
import com.quavalor.vau.trade.viewmodel.OrderViewModel
import com.quavalor.vau.trade.widget.MiniKChartView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mini K线图Fragment
 *
 * 职责：
 * - 管理Mini K线的生命周期
 * - 处理请求和推送数据
 * - 处理UI状态变化
 */
class MiniKChartFragment(
    fragment: Fragment,
    private val viewProvider: () -> MiniKChartView,
    private val orderViewModel: OrderViewModel?,
) : KChartFragmentBase(fragment) {

    /**
     * When non-null, expansion clicks go to this callback and toggleExpandKline does nothing.
     */
    private var expandCallback: (() -> Unit)? = null

    /**
     * Helper queried by the chart: preload and MA are off, and bid/ask line flags are reread from
     * settings on each call, falling back through booleanOrDefault when settings are null.
     */
    private val callbacks = object : KChartFragmentBase.ChartHelperImpl() {
        override fun getLineList() = Dimens2.getIntervalList()
        override fun isPreloadEnabled() = false
        override fun isShowMa() = false
        override fun isBidLineShown(): Boolean {
            val settings = KLineSettingsHolder.getSettings()
            return settings?.bidLineDisplay.booleanOrDefault()
        }
        override fun isAskLineShown() = 
            KLineSettingsHolder.getSettings()?.askLineDisplay.booleanOrDefault()

        override fun getProductData(): ShareProductData? {
            return AppContainer.dataCenter().shareMarket().getQuote(chartViewModel?.symbol)
        }

        override fun loadMoreData(timestamp: Long) {
            chartViewModel?.let {
                // Allows only one load-more request at a time; the flag is set before requesting
                // so repeated scroll callbacks are ignored until it is cleared.
                if (!it.isRequestLoadMore && it.isEnableLoadMore) {
                    Logger4.logVerbose("TradeTimeChartPerformance", "mini k线加载更多数据")
                    it.isRequestLoadMore = true
                    // Uses requestType 2, so KlineEventCollector appends the result with addData
                    // instead of replacing the list.
                    val params = KlineRequestParams(
                        requestType = 2,
                        symbol = chartViewModel?.symbol ?: "",
                        kLineInterval = chartViewModel?.selectedKlineInterval ?: "",
                        timestamp = timestamp.toString()
                    )
                    it.requestKChartData(true, params)
                }
            }
        }

        override fun getSelectedInterval(): String {
            // Falls back to "15m" when there is no view model.
            return chartViewModel?.selectedKlineInterval ?: "15m"
        }

        override fun requestLatestData() {
            val params = KlineRequestParams(
                requestType = 0,
                symbol = chartViewModel?.symbol ?: "",
                kLineInterval = chartViewModel?.selectedKlineInterval ?: ""
            )
            chartViewModel?.requestKChartData(
                true, params
            )
        }

        override fun changeInterval(interval: String) {
            // Re-enables paging and stores the interval before requesting, so later load-more and
            // push gap checks use the new interval.
            chartViewModel?.isEnableLoadMore = true
            chartViewModel?.selectedKlineInterval = interval
            chartViewModel?.requestKChartData(
                true, KlineRequestParams(
                    requestType = 0,
                    symbol = chartViewModel?.symbol ?: "",
                    kLineInterval = interval
                )
            )
        }
    }

    override val kChartHelper: ChartHelperImpl get() = callbacks
    /**
     * Calls viewProvider on every access rather than caching the view.
     */
    override val kChartView: MiniKChartView get() = viewProvider()

    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        super.bindLifecycleOwner(lifecycleOwner)
        
        orderViewModel?.productDataChangeLiveData?.observe(lifecycleOwner) {
            onProductChanged(it)
        }
        
        productTitleViewModel.miniKClickEvent.observeEvent(lifecycleOwner) {
            toggleExpandKline(it)
        }
        
        bindIntervalClick()

        // repeatOnLifecycle cancels the three collectors when the view drops below STARTED and
        // relaunches them on restart; separate launches keep one suspended collect from blocking
        // the others.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectKlineRequestFlow() }
                launch { collectKlinePushFlow() }
                launch { collectWsConnectFlow() }
            }
        }
    }

    override fun initRepository() {
        chartViewModel?.initKlineDataRepository(
            KlineDataRepository(fragment, KlineService.getInstance())
        )
    }

    override fun setupObservers() {
        // Applies the ask/bid line flags once; nothing happens if settings are null.
        KLineSettingsHolder.getSettings()?.also {
            kChartView.applyShowBuySellLine(
                it.askLineDisplay,
                it.bidLineDisplay
            )
        }
    }

    // ==================== 点击事件处理 ====================
    
    fun setExpandCallback(callback: (() -> Unit)?) {
        // Rebinds the helper and the interval click only when the callback actually changes.
        if (expandCallback != callback) {
            expandCallback = callback
            bindChartHelper(kChartHelper)
            bindIntervalClick()
        }
    }

    fun handleMiniKClick() {
        // Acts only when isExpand holds true; a null or false value does nothing.
        if (expandCallback != null) {
            chartViewModel?.isExpand?.value?.let { isExpand ->
                if (isExpand) expandCallback!!()
            }
        } else {
            chartViewModel?.isExpand?.value?.let { isExpand ->
                if (isExpand) productTitleViewModel.onMiniKClick()
            }
        }
    }

    private fun toggleExpandKline(isExpand: Boolean) {
        // isIntoExpand is read before switching, so analytics records the state being entered.
        if (expandCallback != null) return
        val isIntoExpand = !kChartView.isExpand()
        kChartView.switchExpandKline(!tradeViewModel.productTitleOutShowing)
        TradeAnalytics.trackKlineChartStateClick(
            false,
            isIntoExpand,
            kChartView.currentInterval(),
            kChartView.currentSymbol()
        )
    }

    // ==================== 事件监听 ====================
    
    fun bindIntervalClick() {
        kChartView.setOnExpandedIntervalClick { kChartInterval ->
            logIntervalClick(kChartInterval)
        }
    }

    private fun logIntervalClick(kChartInterval: String) {
        TradeAnalytics.trackKlineChartClick(AccountHolder.getCurrentAccountNo(), kChartInterval)
    }

    private fun onProductChanged(it: ShareProductData?) {
        Logger4.logVerbose("TradeTimeChartPerformance", "切换产品")
        switchProduct(it)
    }

    private fun switchProduct(productData: ShareProductData?) {
        // 已有产品时标记为切换中，请求类型为1
        val reSwitchingProduct = !chartViewModel?.symbol.isNullOrEmpty()
        if (reSwitchingProduct) {
            chartViewModel?.isSwitching = true
        }
        val requestType = if (reSwitchingProduct) 1 else 0
        // Same symbol (including both null) means nothing to reload, so the switching flag is
        // cleared and the method returns.
        if (chartViewModel?.symbol == productData?.symbol) {
            chartViewModel?.isSwitching = false
            return
        }

        productData?.let {
            chartViewModel?.digits = it.digits
            chartViewModel?.symbol = it.symbol
        }
        
        // Old candles, extras and highlight are cleared before any request so bars of two symbols
        // never mix.
        kChartView.clearDataList()
        kChartView.clearExtraData()
        kChartView.cleanHighLighting()
        kChartView.syncKChartViewAccuracy()

        // While collapsed no request is made and the switching flag is cleared at once.
        if (!kChartView.isExpand()) {
            chartViewModel?.isSwitching = false
            return
        }

        val kLineInterval = chartViewModel?.selectedKlineInterval ?: ""
        val params = KlineRequestParams(
            requestType = requestType,
            symbol = chartViewModel?.symbol ?: "",
            kLineInterval = kLineInterval
        )
        chartViewModel?.requestKChartData(true, params)
    }

    // ==================== 异步流处理 ====================

    private suspend fun collectKlineRequestFlow() {
        // Without a view model the flow is never collected.
        val model = chartViewModel ?: return
        model.klineRequestFlow.collect(KlineEventCollector(model))
    }

    private suspend fun collectKlinePushFlow() {
        val model = chartViewModel ?: return
        model.klineChartPushFlow.collect(PushDataCollector(model))
    }

    private suspend fun collectWsConnectFlow() {
        val model = chartViewModel ?: return
        val flow = model.klineWsConnectEvent ?: return
        flow.collect(object : FlowCollector<KlineStreamEvent> {
            override suspend fun emit(value: KlineStreamEvent) {
                // Params are built from the symbol and interval current at the time of each event.
                val params = KlineRequestParams(
                    requestType = 5,
                    symbol = chartViewModel?.symbol ?: "",
                    kLineInterval = chartViewModel?.selectedKlineInterval ?: ""
                )
                chartViewModel?.handleKlineWsConnectEvent(value, params)
            }
        })
    }

    // ==================== 内部Collector类 ====================
    
    private inner class KlineEventCollector(
        private val model: MiniKChartViewModel,
    ) : FlowCollector<KlineRequestState> {
        override suspend fun emit(value: KlineRequestState) {
            handleKlineEvent(value)
        }

        private suspend fun handleKlineEvent(state: KlineRequestState) {
            // 忽略过期请求的结果
            if (state.requestId <= timestamp) return
            val result = state.result
            if (result.symbol != model.symbol) return
            timestamp = state.requestId
            
            // NoData shows the retry state for its request type; Failure shows the error code.
            when (result) {
                is QuoteResult.Success -> {
                    kChartView.showNoData(false)
                    // Conversion runs on Dispatchers.Default, then resumes on the collector's
                    // context before touching the view.
                    val list = withContext(Dispatchers.Default) {
                        KlineDataConverter.convert(result.list)
                    }
                    if (result.requestType == 2) {
                        kChartView.addData(list)
                    } else {
                        // Non-append requests replace the list, using ask and bid from the cached
                        // quote, which may be null.
                        val product = AppContainer.dataCenter().shareMarket().getQuote(result.symbol)
                        kChartView.updateKlineLoadNewData(
                            requestType = result.requestType,
                            beanList = list,
                            ask = product?.ask,
                            bid = product?.bid,
                            argName = "CFDS",
                            currentSymbol = result.symbol,
                            null
                        )
                    }
                }

                is QuoteResult.NoData -> showNoDataWithRetry(result.requestType)
                is QuoteResult.Failure -> showNoData2(result.errorCode)
            }
        }
    }

    private inner class PushDataCollector(private val model: MiniKChartViewModel) : FlowCollector<KlinePushData?> {
        override suspend fun emit(value: KlinePushData?) {
            value?.also {
                // The return leaves emit because also is inline, so pushes are dropped during a
                // product switch.
                if (model.isSwitching) return
                // With no candles loaded yet there is nothing to update, so the push is dropped.
                val lastTimeMs = kChartView.getKLineDataListLastTimeMs() ?: return
                // A non-positive barTime becomes 0, which skips both time checks below and updates
                // the last candle.
                val timeStampFlow = if (it.barTime > 0) it.barTime else 0L
                // Only the first entry is used; a missing entry or another symbol's data is
                // dropped.
                val data = it.data?.firstOrNull()
                if (data == null || data.symbol != model.symbol) return
                
                // 推送时间早于最后一根K线时忽略
                if ((timeStampFlow > 0) && (lastTimeMs > 0) && (timeStampFlow < lastTimeMs)) {
                    return
                }

                // Example with lastTimeMs 1000: barTime 500 is ignored above, 2000 first goes
                // through the gap check (a true result drops the push) and then draws a new
                // candle, and 1000 updates the last candle.
                if ((timeStampFlow > 0) && (lastTimeMs > 0) && (timeStampFlow > lastTimeMs)) {
                    if (model.isGapCandleForRequestKlineData(
                            param = KlineRequestParams(
                                requestType = 5,
                                symbol = chartViewModel?.symbol ?: "",
                                kLineInterval = chartViewModel?.selectedKlineInterval ?: ""
                            ),
                            lastFlowTimestamp = lastTimeMs,
                            newFlowTimestamp = timeStampFlow
                        )
                    ) return
                    kChartView.drawNextData(timeStampFlow, data)
                } else {
                    // Reached when times are equal or either is 0.
                    kChartView.updateLastData(data)
                }
            }
        }
    }
}
