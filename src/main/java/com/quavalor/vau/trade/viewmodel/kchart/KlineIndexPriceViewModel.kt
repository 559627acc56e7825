/*
 * Loads the index price components of a perpetual symbol and keeps them fresh, and drives kline
 * chart requests and WebSocket push forwarding through a repository set from outside.
 * requestIndexPrice fetches once and emits a REFRESH effect, and on success starts a loop that
 * waits three seconds between refetches until a request fails or the loop is cancelled. Kline work
 * needs initKlineDataRepository first. requestKChartData then collects repository events, numbers
 * each one with klineRequestId, and sends load-more events to a shared flow and all other events
 * to a state flow, after which it resubscribes to push data. The chosen chart interval is stored
 * through SpManager and read again on each subscription.
 */
package com.quavalor.vau.trade.viewmodel.kchart

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.common.storage.SpManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import unnamed.ApiClient
import unnamed.IndexPriceItem
import unnamed.IndicatorParams
import unnamed.KlineEffect
import unnamed.KlineRepository
import unnamed.KlineRequestParams
import unnamed.KlineRequestState
import unnamed.Logger
import unnamed.NetworkCall
import unnamed.PerpetualManager
import unnamed.RequestConfig
import unnamed.ViewModelScopes
import unnamed.formatDecimal
import unnamed.formatDefault

class KlineIndexPriceViewModel : BaseViewModel() {

    /**
     * Formatted component rows. The list is emptied on a clear request, on a blank symbol and on
     * any failure, but is kept when a successful response has no items.
     */
    private val _historyListFlow = MutableStateFlow<List<IndexPriceItem>>(emptyList())
    val historyListFlow: StateFlow<List<IndexPriceItem>> = _historyListFlow.asStateFlow()

    /**
     * Holds at most one polling loop, because each start and each entry request cancels the
     * previous loop first.
     */
    private var pollingJob: Job? = null
    /**
     * Cancelled before every new market price call, so only the latest call for the component list
     * stays in flight.
     */
    private var componentRequestJob: Job? = null

    /**
     * Reads from SpManager every time, with "15m" when nothing is stored, so a new value takes
     * effect at the next subscribeKlineChartData.
     */
    var indexPriceSelectedKlineInterval: String
        get() = SpManager.getIndexPriceChartTypeText("15m")
        set(interval) {
            SpManager.saveIndexPriceChartTypeText(interval)
        }

    // K 线 / WebSocket 相关字段
    private var klineDataRepository: KlineRepository? = null
    private var klineRequestJob: Job? = null
    private var chartPushCollectJob: Job? = null
    /**
     * Raised once for every event collected in requestKChartData, in both branches, so ids rise
     * across normal and load-more events: a first load gets 1 and a load-more after it gets 2.
     */
    private var klineRequestId: Long = 0L
    /**
     * The initial null is filtered out of klineRequestFlow. Load-more events use a SharedFlow with
     * no replay and no buffer, so emit waits for active collectors, and an event is dropped when
     * nobody is collecting.
     */
    private val _klineRequestFlow = MutableStateFlow<KlineRequestState?>(null)
    private val _klineLoadMoreRequestFlow = MutableSharedFlow<KlineRequestState>()

    /**
     * K 线主通道：待处理 [KlineRequestState] 单值态 + 加载更多事件态。
     */
    val klineRequestFlow: Flow<KlineRequestState> = merge(
        _klineRequestFlow.filterNotNull(),
        _klineLoadMoreRequestFlow
    )
    /**
     * Has no replay and 64 buffered slots. tryEmit fails instead of suspending once the buffer is
     * full, so pushes are dropped rather than stalling the WebSocket collector.
     */
    private val _klineChartPushFlow: MutableSharedFlow<KlinePushData?> =
        MutableSharedFlow(0, 64, BufferOverflow.SUSPEND)
    val klineChartPushFlow: SharedFlow<KlinePushData?> = _klineChartPushFlow.asSharedFlow()

    /**
     * Effects are emitted from a launched coroutine, so callers never suspend even when the 8-slot
     * buffer is full.
     */
    private val _effects = MutableSharedFlow<KlineEffect>(extraBufferCapacity = 8)
    val effects: SharedFlow<KlineEffect> = _effects.asSharedFlow()

    private fun emitEffect(effect: KlineEffect) {
        ViewModelScopes.getViewModelCoroutineScope(this).launch { _effects.emit(effect) }
    }
    private val _klineLoading = MutableStateFlow(false)
    /**
     * Set to true only for requests made with showLoading, and cleared when the first event of
     * that request arrives.
     */
    val klineLoading: SharedFlow<Boolean> = _klineLoading.asStateFlow()
    private var reconnectSymbol = ""

    fun getKlineWsConnectEvent(): Flow<*>? {
        return klineDataRepository?.getWsConnectEvents()
    }

    fun getLatestEmittedRequestId(): Long = klineRequestId

    /** 统一 K 线请求参数工厂 */
    fun buildKlineRequestParams(
        symbol: String,
        interval: String,
        requestType: Int = 0,
        start: Long? = null,
        end: Long? = null,
        limit: Int = 1000
    ): KlineRequestParams {
        // Defaults to requestType 0 over an open time range with up to 1000 bars.
        // requestKChartData treats requestType 2 as load more.
        return KlineRequestParams.PerpKlineParams(
            requestType,
            symbol,
            interval,
            start,
            end,
            limit
        ).apply { setMode(1) }
    }

    fun stopIndexPricePolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    private fun formatWeight(weightRaw: String?): String {
        val raw = weightRaw?.trim().orEmpty()
        // Null or whitespace-only weights show as "--". Any other weight is formatted after
        // trimming.
        if (raw.isEmpty()) return "--"
        return raw.formatDefault()
    }

    fun requestIndexPrice(symbol: String, isClearHistoryList: Boolean) {
        // Stops any running loop first, so an old symbol's loop never runs beside the new one.
        // REFRESH is then emitted whether the first fetch succeeds or fails.
        stopIndexPricePolling()
        if (isClearHistoryList) {
            _historyListFlow.value = emptyList()
        }
        realRequestIndexPrice(symbol) { ok ->
            emitEffect(KlineEffect.REFRESH)
            if (ok) {
                startIndexPricePolling(symbol)
            }
        }
    }

    private fun realRequestIndexPrice(
        symbol: String,
        onComplete: ((Boolean) -> Unit)? = null,
    ) {
        val trimmed = symbol.trim()
        // A blank symbol reports failure without a network call, so no polling starts.
        if (trimmed.isEmpty()) {
            _historyListFlow.value = emptyList()
            onComplete?.invoke(false)
            return
        }
        // Read from the cache before the call. When no product data is found, prices get scale 0,
        // no quote suffix and the name "--".
        val realOrderData: PerpetualProductData? = PerpetualManager.Holder.instance().orderCache().get(trimmed)
        componentRequestJob?.cancel()
        componentRequestJob = NetworkCall.requestNetDefaults(
            this,
            {
                ApiClient.perpetualTradeApi().getMarketPrice(trimmed)
            },
            { result ->
                if (!result.isSuccess()) {
                    _historyListFlow.value = emptyList()
                    onComplete?.invoke(false)
                    return@requestNetDefaults
                }
                val qc = realOrderData?.qc?.trim().orEmpty()
                val priceScale = realOrderData?.priceScale ?: 0
                val showSymbolName = realOrderData?.showSymbolName ?: "--"
                // For example, a marketPrice of " 1234.5 " with priceScale 2 and qc "USDT" becomes
                // "1234.5" formatted to 2 places, then a space and "USDT". A blank price shows
                // "--".
                val items = result.data().orEmpty().map { item ->
                    fun valueOrDefault(raw: String?, decimalPlaces: Int, suffix: String): String {
                        val vm = raw?.trim().orEmpty()
                        if (vm.isEmpty()) return "--"
                        val formattedValue = vm.formatDecimal(decimalPlaces)
                        return if (suffix.isNotEmpty()) "$formattedValue $suffix" else formattedValue
                    }

                    IndexPriceItem(
                        item.marketName ?: "--",
                        showSymbolName,
                        valueOrDefault(item.marketPrice, priceScale, qc),
                        formatWeight(item.weight),
                    )
                }
                // Keep the previously loaded data when the response has no items.
                if (items.isNotEmpty()) {
                    _historyListFlow.value = items
                }
                onComplete?.invoke(true)
            },
            {
                // The error callback clears rows just like an unsuccessful result. Both paths
                // report false, which ends polling.
                _historyListFlow.value = emptyList()
                onComplete?.invoke(false)
            },
            false,
            false,
            true
        )
    }

    private fun startIndexPricePolling(symbol: String) {
        stopIndexPricePolling()
        pollingJob = ViewModelScopes.getViewModelCoroutineScope(this).launch {
            // 首次拉取在入口已完成，这里只处理轮询。
            while (isActive) {
                delay(POLLING_INTERVAL_MS)
                // Turns the callback into a value the loop can suspend on, so the next delay
                // starts only after the previous request has finished.
                val result = CompletableDeferred<Boolean>()
                realRequestIndexPrice(symbol) { ok ->
                    if (!result.isCompleted) result.complete(ok)
                }
                val ok = result.await()
                emitEffect(KlineEffect.REFRESH)
                // Polling stops after the first failed request, and only another requestIndexPrice
                // restarts it.
                if (!ok || !isActive) break
            }
        }
    }

    /**
     * K 线数据请求：依赖入口保证非空 params。
     */
    fun requestKChartData(showLoading: Boolean, params: KlineRequestParams) {
        reconnectSymbol = params.symbol
        if (showLoading) _klineLoading.value = true
        // Only the newest kline fetch is collected, because the previous collection is cancelled
        // first.
        klineRequestJob?.cancel()
        klineRequestJob = ViewModelScopes.getViewModelCoroutineScope(this).launch {
            val flow = klineDataRepository?.fetchKline(params) ?: return@launch
            flow.collect { event ->
                if (showLoading) _klineLoading.value = false
                // requestType 2: load more
                if (event.requestType == 2) {
                    klineRequestId += 1
                    _klineLoadMoreRequestFlow.emit(KlineRequestState(klineRequestId, event))
                } else {
                    klineRequestId += 1
                    _klineRequestFlow.value = KlineRequestState(klineRequestId, event)
                    // Each non-load-more event restarts the push subscription for the requested
                    // symbol.
                    subscribeKlineChartData(params.symbol)
                }
            }
        }
    }

    fun initKlineDataRepository(repository: KlineRepository) {
        // Passing the same instance again does nothing. Otherwise the collectors tied to the old
        // repository are cancelled and it is unsubscribed before the switch.
        if (klineDataRepository == repository) {
            return
        }
        chartPushCollectJob?.cancel()
        klineRequestJob?.cancel()
        klineDataRepository?.unsubscribe()
        klineDataRepository = repository
    }

    /**
     * WebSocket 推送订阅（先取消之前的收集任务）。
     */
    fun subscribeKlineChartData(symbol: String) {
        reconnectSymbol = symbol
        chartPushCollectJob?.cancel()
        chartPushCollectJob = ViewModelScopes.getViewModelCoroutineScope(this).launch {
            // The repository is read when the coroutine runs, so it uses whichever repository is
            // current at that moment. With none set, nothing is subscribed.
            val repository = klineDataRepository ?: return@launch
            val period = RequestConfig.fromInterval(indexPriceSelectedKlineInterval)
            repository.subscribePush(
                symbol,
                IndicatorParams.PerpIndicatorParams(
                    1,
                    period
                )
            ).collect { pushData ->
                val barData = pushData?.data?.firstOrNull()
                val time = pushData?.barTime
                val ask = barData?.ask
                val bid = barData?.bid
                val hightPrice = barData?.highPrice
                val openPrice = barData?.openPrice
                val lowPrice = barData?.lowPrice
                val closePrice = barData?.closePrice
                Logger.logDebugWithTag(PUSH_TAG, "转发kline time:$time, ask:$ask, bid:$bid, hightPrice:$hightPrice, openPrice:$openPrice, lowPrice:$lowPrice, closePrice:$closePrice")
                _klineChartPushFlow.tryEmit(pushData)
            }
        }
    }

    fun unSubscribeKlineChart() {
        // The push collector job is left running. A later subscribeKlineChartData cancels and
        // replaces it.
        klineDataRepository?.unsubscribe()
    }

    companion object {
        private const val PUSH_TAG = "KlineIndexPriceViewModel_PUSH"
        /**
         * The stored default interval "15m" is one of these tabs.
         */
        val INDEX_PRICE_INTERVAL_TABS: List<String> = listOf("1m", "5m", "15m", "1h", "4h", "1D")
        private const val POLLING_INTERVAL_MS = 3000L
    }
}
