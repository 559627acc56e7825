/*
 * Keeps an in-memory cache of perpetual tickers and funding-rate records, keyed by symbol, and
 * passes changes on to the repository. The cache is filled by REST calls and kept current by
 * websocket pushes. A full refresh clears and reloads every ticker, then fetches all funding
 * rates, while fetchTicker reloads one symbol and then its funding rate. Before a ticker is sent
 * on, it is joined with its funding record and its product's price scale. Pushes that arrive
 * before their ticker, product or the Loaded state exist are parked, then replayed after a
 * successful load or by notifyAllTickers.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTickerData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRateWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualTickerPushData
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualTickerWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualTickersWsResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean

class PerpetualTickerDataCenterImpl(
    private val repository: DepthListener,
    private val scope: CoroutineScope
) : PerpetualTickerDataCenter {

    /**
     * Load state of the whole ticker list. setState skips a value equal to the current one, so
     * listeners and the repository hear only real changes.
     */
    private var state: LoadState2 = LoadState2.Idle
    /**
     * Last per-symbol state reported by fetchTicker. It starts as an empty symbol with Idle, and
     * onReset puts that back.
     */
    private var pendingState: Pair<String, LoadState2> = "" to LoadState2.Idle
    /**
     * This placeholder overrides nothing, so callbacks made before setListener run the interface's
     * default bodies.
     */
    private var listener: PerpetualStateListener = object: PerpetualStateListener{}

    private val tickerMap = ConcurrentHashMap<String, PerpetualTickerData>()
    private val contractMap = ConcurrentHashMap<String, FundingRateBean>()
    /**
     * Holds only the newest parked push per symbol, because a later push for the same symbol
     * overwrites the earlier one.
     */
    private val pendingPushes = ConcurrentHashMap<String, PerpetualTickerPushData>()

    /**
     * Each job kind has one reference, so a relaunch can cancel the previous run of the same kind.
     */
    private var refreshJob: Job? = null
    private var tickerJob: Job? = null
    private var contractJob: Job? = null
    private var contractListJob: Job? = null

    /**
     * The onSyncRequest callback calls refreshInternal, so any sync this controller requests ends
     * in a full reload.
     */
    private val stateController = ReconnectManager(
        scope,
        ChannelType.PerpetualTickers,
        ::unitSupplier,
        ::onSyncRequest
    )

    /**
     * Sets Loading and cancels every running job, then requests all tickers. State becomes Loaded
     * only after processApiData and the funding-list launch have run.
     */
    private fun refreshInternal() {
        logLazy { "refreshInternal" }
        setState(LoadState2.Loading)
        cancelJobs()
        tickerJob?.cancel()
        stateController.cancel()
        refreshJob = scope.launch {
            // The job is captured here so the result can be dropped when this refresh was
            // cancelled while the request was suspended.
            val currentJob = coroutineContext[Job]
            val result = runCatching { PerpetualApi.instance.getTickers() }
            result.onSuccess { data ->
                if (currentJob?.isCancelled == true) {
                    return@launch
                }
                logLazy { "request success: ${data.data().toLogString()}" }
                if (data.isSuccess()) {
                    processApiData(data.data())
                    launchContractListFetch()
                    setState(LoadState2.Loaded)
                } else {
                    setState(LoadState2.ErrorState(data.message()))
                    setStatus(data.message(), false)
                }
            }.onFailure { error ->
                if (currentJob?.isCancelled == true) {
                    return@launch
                }
                // The second argument is true for any throwable other than ApiException, for
                // example an IOException.
                setState(LoadState2.ErrorState(null, error !is ApiException))
                logLazy { "request fail: $error" }
                setStatus(null, true)
            }
        }
    }

    /**
     * Errors and null results end quietly. Each record is joined to its ticker with isNotify
     * false, so the repository gets no update per symbol.
     */
    private fun launchContractListFetch() {
        contractListJob?.cancel()
        contractListJob = scope.launch {
            val currentJob = coroutineContext[Job]
            val response = runCatching { PerpetualApi.instance.getFundingRates() }.getOrNull() ?: return@launch
            if (currentJob?.isCancelled == true) {
                return@launch
            }
            response.data()?.let { items ->
                items.forEach {
                    contractMap[it.symbol] = it
                    syncFundingRate(it.symbol, false)
                }
            }
        }
    }

    /**
     * Cancels any earlier single-symbol ticker and funding fetch, then reports Loading for this
     * symbol before requesting it.
     */
    override fun fetchTicker(symbol: String, isPush: Boolean) {
        tickerJob?.cancel()
        contractJob?.cancel()
        setPendingState(symbol to LoadState2.Loading)
        tickerJob = scope.launch {
            val currentJob = coroutineContext[Job]
            val result = runCatching { PerpetualApi.instance.getTicker(symbol) }
            result.onSuccess { data ->
                if (currentJob?.isCancelled == true) {
                    return@launch
                }

                // A null payload reports the server message as an error and skips the funding
                // fetch.
                val payload = data.data() ?: return@launch setPendingState(
                    symbol to LoadState2.ErrorState(data.message()),
                )
                val exist = tickerMap[symbol]
                // Keeps the newer data. With a cached timestamp of 1000, a fetched 1000 replaces
                // it and a fetched 900 is dropped. Both cases still report Loaded and fetch the
                // funding rate.
                if (exist == null || exist.timestamp <= payload.timestamp) {
                    updateTicker(payload, true)
                    notifyTickerChange(payload)
                }
                setPendingState(symbol to LoadState2.Loaded)
                launchContractFetch(symbol)
            }.onFailure { error ->
                setPendingState(symbol to LoadState2.ErrorState(null, error !is ApiException))
            }
        }
    }

    /**
     * applyClamp runs before the record is stored. The sync notifies the repository, unlike the
     * bulk funding fetch.
     */
    private fun launchContractFetch(symbol: String) {
        contractJob?.cancel()
        contractJob = scope.launch {
            val currentJob = coroutineContext[Job]
            val data = runCatching {
                PerpetualApi.instance.getFundingRate(symbol)
            }.getOrNull() ?: return@launch
            if (currentJob?.isCancelled == true) {
                return@launch
            }
            val payload = data.data() ?: return@launch
            payload.applyClamp()
            contractMap[payload.symbol] = payload
            syncFundingRate(payload.symbol, true)
        }
    }

    /**
     * The ticker is stored first because syncFundingRate looks it up again through getTicker.
     */
    private suspend fun updateTicker(ticker: PerpetualTickerData, isNotify: Boolean) {
        tickerMap[ticker.symbol] = ticker
        applyPriceScale(ticker)
        syncFundingRate(ticker.symbol, isNotify)
    }

    /**
     * Runs only when both the ticker and its funding record are cached. Both sides call it when
     * they arrive, so the join happens whichever comes first.
     */
    private suspend fun syncFundingRate(symbol: String, isNotify: Boolean) {
        val fundingRate = getContract(symbol) ?: return
        val ticker = getTicker(symbol) ?: return
        ticker.syncFundingRate(fundingRate)
        if (isNotify) {
            repository.update(ticker)
        }
    }

    /**
     * Takes the top ask and bid prices, which are null when a side is empty. The repository is not
     * notified here.
     */
    fun updateDepth(data: DepthData) {
        val ticker = getTicker(data.symbol) ?: return
        val ask = data.asks.getOrNull(0)?.price
        val bid = data.bids.getOrNull(0)?.price
        ticker.updateDepthAskBid(ask, bid)
    }

    override fun getTicker(symbol: String): PerpetualTickerData? {
        return tickerMap[symbol]
    }

    override fun getContract(symbol: String): FundingRateBean? {
        return contractMap[symbol]
    }

    private fun handleWsPush(push: PerpetualTickerPushData) {
        val ticker = tickerMap[push.symbol]
        val product = repository.getProduct(push.symbol)
        // A push is parked until its ticker and product exist and the full list is Loaded.
        if (ticker == null || product == null || state != LoadState2.Loaded) {
            pendingPushes[push.symbol] = push
            return
        }
        syncTickerWsInfo(ticker, push)
    }

    /**
     * Pushes whose ticker is still missing are not applied, yet clear() removes them along with
     * the others.
     */
    private fun flushPendingPushes() {
        if (pendingPushes.isEmpty() || tickerMap.isEmpty()) {
            return
        }
        pendingPushes.forEach { (_, push) ->
            val ticker = tickerMap[push.symbol] ?: return@forEach
            syncTickerWsInfo(ticker, push)
        }
        pendingPushes.clear()
    }

    /**
     * Unlike setState, this always notifies, even when the value has not changed.
     */
    private fun setPendingState(state: Pair<String, LoadState2>) {
        pendingState = state
        listener.onSymbolStateChanged(state.first, state.second)
    }

    private fun setState(state: LoadState2) {
        if (this.state == state) {
            return
        }
        this.state = state
        listener.onStateChanged(state)
        repository.onStateChanged(state)
    }

    private fun setStatus(message: String?, firstTime: Boolean) {
        stateController.reconnect(message, firstTime)
    }

    /**
     * The controller is reset before the full refresh starts.
     */
    override fun onResume() {
        stateController.reset()
        refreshInternal()
    }

    /**
     * Cancels all jobs and empties the tickers and parked pushes. contractMap is left as it is.
     */
    override fun onReset() {
        breakInit()
        logLazy { "clearData" }
        tickerMap.clear()
        pendingPushes.clear()

        setState(LoadState2.Idle)
        setPendingState("" to LoadState2.Idle)
    }

    private fun onSyncRequest(message: Any) {
        refreshInternal()
    }

    override fun getListener(): PerpetualStateListener {
        return listener
    }

    override fun setListener(listener: PerpetualStateListener) {
        this.listener = listener
    }

    /**
     * Runs in the scope: first replays parked pushes, then reapplies every ticker's product price
     * scale.
     */
    fun notifyAllTickers() {
        scope.launch {
            flushPendingPushes()
            tickerMap.values.forEach { ticker ->
                applyPriceScale(ticker)
            }
        }
    }

    private fun applyPriceScale(ticker: PerpetualTickerData) {
        val product = repository.getProduct(ticker.symbol) ?: return
        ticker.syncPriceScale(product.priceScale)
    }

    /**
     * A push older than the cached ticker is logged and not applied, while equal timestamps are
     * applied. For example, cached 2000 with push 1999 gives a warning. Listeners are notified in
     * either case.
     */
    private fun syncTickerWsInfo(ticker: PerpetualTickerData, push: PerpetualTickerPushData?) {
        push?.let {
            if (it.timestamp < ticker.timestamp) {
                Logger3.warn(LogCategory.PerpetualTimestampChecker, "perp_timestamp_check") {
                    "PerpetualTickerDataCenterImpl syncWsInfo invalid ts, ts:${ticker.timestamp} ws:${it.timestamp}"
                }
            } else {
                ticker.syncWsInfo(it)
            }
        }
        notifyTickerChange(ticker)
    }

    private fun notifyTickerChange(data: PerpetualTickerData) {
        RiskLimitTrackerLogger.log(data.symbol) {
            "ticker datacenter sync ws info -> notifyTickerChange fair:${data.fairPrice}"
        }
        repository.onTickerChanged(data)
    }

    override fun breakInit() {
        logLazy { "breakInit" }
        cancelJobs()
    }

    /**
     * Stops the controller and all four fetch jobs.
     */
    private fun cancelJobs() {
        stateController.cancel()
        contractJob?.cancel()
        contractListJob?.cancel()
        tickerJob?.cancel()
        refreshJob?.cancel()
    }

    /**
     * tickerMap is cleared before the null check, so a null list leaves the cache empty. The
     * finally log still runs on that early return.
     */
    private suspend fun processApiData(data: List<PerpetualTickerData>?) {
        logLazy { "processApiData: 处理中，数量=${data?.size ?: 0}" }
        try {
            tickerMap.clear()
            data ?: return
            // isNotify is false, so the repository gets no per-ticker update during a bulk load.
            data.forEach { updateTicker(it, false) }
            flushPendingPushes()
        } finally {
            logLazy { "processApiData: 处理完成" }
        }
    }

    /**
     * Each handler parses its payload in a new coroutine in the scope, and payloads that cannot be
     * parsed are ignored.
     */
    override fun registerPushHandlers(registry: PushHandlerRegistry) {
        val currentKeyGen = PerpetualChannelKeyGenerator

        registry.register(currentKeyGen.getKeyForPush(PerpetualChannelType.PerpetualTickerChannel)) { raw, _ ->
            scope.launch {
                GsonUtil.parseStringOrNull(raw, PerpetualTickerWsResponse::class.java)
                    ?.data
                    ?.let {
                        // fromTickersPush marks which channel a push came from: false for the
                        // single-ticker channel, true for the list channel.
                        it.fromTickersPush = false
                        handleWsPush(it)
                    }
            }
        }

        registry.register(currentKeyGen.getKeyForPush(PerpetualChannelType.PerpetualTickersChannel)) { raw, _ ->
            scope.launch {
                GsonUtil.parseStringOrNull(raw, PerpetualTickersWsResponse::class.java)
                    ?.data
                    ?.takeIf { it.isNotEmpty() }
                    ?.forEach {
                        it.fromTickersPush = true
                        handleWsPush(it)
                    }
            }
        }

        registry.register(currentKeyGen.getKeyForPush(PerpetualChannelType.PerpetualFundingRateChannel)) { raw, _ ->
            scope.launch {
                val response = GsonUtil.parseStringOrNull(raw, PerpetualFundingRateWsResponse::class.java)
                    ?: return@launch
                val push = response.data ?: return@launch
                // Funding pushes change only records that are already cached. Pushes for unknown
                // symbols are dropped.
                val contract = getContract(response.symbol) ?: return@launch
                contract.updateFromPushData(push)
                syncFundingRate(response.symbol, true)
            }
        }
    }

    /**
     * Supplies Unit to ReconnectManager as its value provider.
     */
    private fun unitSupplier() = Unit

    /**
     * Sends the message lambda to Logger3.debug under the PerpetualLogger category, tagged with
     * this class name.
     */
    private fun logLazy(message: () -> String) {
        Logger3.debug(LogCategory.PerpetualLogger, "PerpetualTickerDataCenterImpl") { message() }
    }

    companion object
}
