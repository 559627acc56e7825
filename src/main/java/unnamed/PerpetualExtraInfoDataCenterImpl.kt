/*
 * Keeps per-symbol leverage and risk-limit entries for perpetual positions and recomputes each
 * entry's current Mmr value from open positions. onStart resets the reconnect notifier and loads
 * the risk-limit map for all symbols, then refreshAll recomputes Mmr values; a RefreshRiskLimit
 * event loads one symbol's leverage list. Push messages for a symbol and position type not yet
 * stored wait in pendingMap until a REST load calls flushPending. The listener hears load-state
 * changes and list changes, and onStop cancels jobs and empties every map.
 */
package unnamed

import android.os.SystemClock
import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpRiskLimitData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpPositionType
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.SpecialMessageEvent
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualRiskLimitWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * repository supplies positions and products; scope runs every request, recomputation and push
 * handler.
 */
class PerpetualExtraInfoDataCenterImpl constructor(
    private val repository: DepthListener,
    private val scope: CoroutineScope
) : PerpetualDataCenter2 {
    companion object

    /**
     * symbol to position type to entry. It holds the same objects as symbolLeverageLists, so
     * updateWsInfo on a stored entry shows in both.
     */
    private val symbolPositionMap = ConcurrentHashMap<String, ConcurrentHashMap<Int, PerpPositionLeverageData>>()
    /**
     * Per-symbol entries in insertion order, one per position type, handed to the listener as is.
     */
    private val symbolLeverageLists = ConcurrentHashMap<String, CopyOnWriteArrayList<PerpPositionLeverageData>>()
    /**
     * Push data that arrived before its symbol and position type were stored; flushPending drains
     * and removes a symbol's map.
     */
    private val pendingMap = ConcurrentHashMap<String, ConcurrentHashMap<Int, PerpPositionLeverageData>>()
    /**
     * SystemClock.uptimeMillis of the last successful single-symbol load, set only by
     * onRefreshRiskLimit.
     */
    private val lastRefreshTime = ConcurrentHashMap<String, Long>()
    /**
     * One job per symbol from onRefreshRiskLimit, cancelled before a new one for that symbol
     * starts.
     */
    private val jobMap = mutableMapOf<String, Job?>()

    /**
     * Changed only through setLoadState, which notifies only on a change.
     */
    private var loadState: LoadState2 = LoadState2.Idle
    /**
     * Empty listener, so callbacks before setListener do nothing.
     */
    private var listener: PerpetualDataCenterListener = object : PerpetualDataCenterListener {}
    /**
     * Failures from refreshRiskLimits go to reportError; each trigger reruns refreshRiskLimits,
     * and resubscribing does nothing.
     */
    private val notifier = ReconnectManager(
        scope = scope,
        channelType = ChannelType.PerpetualRiskLimit,
        reSubscribe = ::noop,
        onTrigger = ::onNotifierRefresh,
    )
    private var riskLimitJob: Job? = null

    private fun logDebug(function: () -> String) =
        LogModule.PerpetualLogger.d("PerpetualExtraInfoDataCenterImpl", function = function)


    /**
     * Null when the symbol or position type has not been stored yet.
     */
    override fun getLeverageData(symbol: String, positionType: Int): PerpPositionLeverageData? {
        return symbolPositionMap[symbol]?.get(positionType)
    }

    override fun setListener(listener: PerpetualDataCenterListener) {
        this.listener = listener
    }

    override fun onSpecialEvent(event: SpecialMessageEvent) {
        when (event) {
            is SpecialMessageEvent.RefreshRiskLimit -> onRefreshRiskLimit(event)
            is SpecialMessageEvent.RefreshLeverage -> onRefreshLeverage()
        }
    }

    override fun getChannelList(symbol: String): List<PerpPositionLeverageData>? {
        return symbolLeverageLists[symbol]
    }

    /**
     * Example: last load at 100000 ms and now 170000 ms gives 70000 > 60000, so true. A symbol
     * never loaded also returns true.
     */
    override fun isRefreshNeeded(symbol: String): Boolean {
        val last = lastRefreshTime[symbol] ?: return true
        return (SystemClock.uptimeMillis() - last) > 60_000L
    }

    fun refreshAll() {
        refreshAllForType(AppLog.RiskLimitTrigger.RiskLimitAllApiSuccess)
    }

    /**
     * One coroutine walks the symbols stored at that time and recomputes them one after another,
     * using all positions of each symbol.
     */
    fun refreshAllForType(type: AppLog.RiskLimitTrigger) {
        scope.launch {
            for ((symbol, _) in symbolPositionMap) {
                requestAndMerge(symbol, positionId = null, type = type)
            }
        }
    }

    override fun onStart() {
        notifier.reset()
        refreshRiskLimits()
    }

    /**
     * The old job is cancelled before the login check, so a logged-out call still stops an earlier
     * load.
     */
    private fun refreshRiskLimits() {
        riskLimitJob?.cancel()
        val logged = ProviderHolder.get().user.isLoggedIn
        if (!logged) {
            return
        }

        notifier.cancel()

        riskLimitJob = scope.launch {
            // runCatching also catches CancellationException, so both branches check this job
            // before acting on a result.
            val currentJob = coroutineContext[Job]
            val result = runCatching {
                ApiClient5.perpetualApi().getRiskLimitDefault()
            }
            if (result.isSuccess) {
                val resp = result.getOrThrow()
                // A response that arrives after cancellation is dropped, so an older load cannot
                // overwrite a newer one.
                if (currentJob?.isCancelled == true) {
                    return@launch
                }
                // A server-side failure passes its message and false; a thrown failure passes null
                // and true.
                if (!resp.isSuccess()) {
                    notifier.reportError(resp.message(), false)
                    return@launch
                }
                val map = resp.data() ?: return@launch
                if (map.isEmpty()) {
                    return@launch
                }
                // ignorePositionType keeps entries already stored and only adds missing types. A
                // queued push item whose type this list has just added is dropped, not merged.
                for ((symbol, list) in map) {
                    for (risk in list) {
                        updateLeverage(
                            risk.toLeverageData(),
                            ignorePositionType = true,
                            trigger = AppLog.RiskLimitTrigger.AccountRiskLimitAll
                        )
                    }
                    flushPending(symbol, ignorePositionType = true, trigger = AppLog.RiskLimitTrigger.AccountRiskLimitAll)
                }
                // Mmr values are recomputed only after every symbol has been merged.
                refreshAll()
            }
            if (result.isFailure) {
                if (currentJob?.isCancelled == true) {
                    return@launch
                }
                notifier.reportError(null, true)
            }
        }
    }

    override fun onStop() {
        // clearAll only cancels work; the data maps are emptied here.
        clearAll()
        setLoadState(LoadState2.Idle)
        symbolPositionMap.clear()
        symbolLeverageLists.clear()
        pendingMap.clear()
        lastRefreshTime.clear()
    }

    private fun onRefreshLeverage() {
    }

    private fun onRefreshRiskLimit(event: SpecialMessageEvent.RefreshRiskLimit) {
        logDebug { "refreshRiskLimit: symbol=${event.symbol}" }
        // The cancel runs before the login check, so logging out still stops a running load for
        // this symbol.
        jobMap[event.symbol]?.cancel()
        if (!ProviderHolder.get().user.isLoggedIn) {
            setLoadState(LoadState2.Idle)
            return
        }
        jobMap[event.symbol] = scope.launch {
            val currentJob = coroutineContext[Job]
            val startedAt = System.currentTimeMillis()
            setLoadState(LoadState2.Loading)
            val result = runCatching {
                ApiClient5.perpetualApi().getLeverage(event.symbol)
            }
            if (result.isSuccess) {
                val resp = result.getOrThrow()
                if (currentJob?.isCancelled == true) {
                    return@launch
                }
                val list = resp.data()
                // Empty data counts as an error, and lastRefreshTime is not set, so
                // isRefreshNeeded stays true.
                if (list.isNullOrEmpty()) {
                    logDebug { "refreshRiskLimit: 数据为空，symbol=${event.symbol}" }
                    setLoadState(LoadState2.ErrorState(resp.message()))
                    return@launch
                }
                for (item in list) {
                    // updateLeverage keys by data.symbol, so each item gets the requested symbol
                    // first.
                    item.updateSymbol(event.symbol)
                    // Notifying per item is off, so listeners get the single onDataChanged below.
                    updateLeverage(item, notify = false, trigger = AppLog.RiskLimitTrigger.RiskLimitSingleApi)
                }
                // Unlike the all-symbols load, this merges queued push data into stored entries
                // through updateWsInfo.
                flushPending(event.symbol, trigger = AppLog.RiskLimitTrigger.RiskLimitSingleApi)
                lastRefreshTime[event.symbol] = SystemClock.uptimeMillis()
                setLoadState(LoadState2.Loaded)

                // The Mmr request runs in its own coroutine. The listener gets the list now and
                // gets it again from updateMmrFor if a value changes.
                requestRiskLimit(event.symbol, trigger = AppLog.RiskLimitTrigger.SingleRiskLimitApiSuccess)
                listener.onDataChanged(event.symbol, getChannelList(event.symbol))

                logDebug {
                    "refreshRiskLimit: 成功，symbol=${event.symbol}, 数量=${list.size}, 耗时=${System.currentTimeMillis() - startedAt}ms"
                }
            }
            val ex = result.exceptionOrNull()
            if (ex != null) {
                if (currentJob?.isCancelled == true) {
                    return@launch
                }
                logDebug { "refreshRiskLimit: 异常，symbol=${event.symbol}, ex:${ex.message}" }
                // The second argument is true only when the failure is not an ApiException.
                setLoadState(LoadState2.ErrorState(null, ex !is ApiException))
            }
        }
    }

    /**
     * Cancels the per-symbol jobs, the all-symbols load and the notifier, but leaves the stored
     * data in place.
     */
    override fun clearAll() {
        for (job in jobMap.values) {
            job?.cancel()
        }
        jobMap.clear()
        setLoadState(LoadState2.Idle)
        riskLimitJob?.cancel()
        notifier.cancel()
    }

    /**
     * Without this check, repeated Loading or Idle states would reach the listener again.
     */
    private fun setLoadState(state: LoadState2) {
        if (loadState == state) {
            return
        }
        loadState = state
        listener.onLoadStateChanged(state)
    }

    private fun flushPending(
        symbol: String,
        notify: Boolean = false,
        ignorePositionType: Boolean = false,
        trigger: AppLog.RiskLimitTrigger,
    ) {
        // Each queued item gets the symbol set and goes through updateLeverage with the caller's
        // mode.
        val pending = pendingMap[symbol] ?: return
        for (item in pending.values) {
            item.updateSymbol(symbol)
            updateLeverage(item, notify, ignorePositionType, trigger)
        }
        // The symbol's queue is removed even when updateLeverage skipped some items.
        pendingMap.remove(symbol)
    }

    private fun updateLeverage(
        data: PerpPositionLeverageData,
        notify: Boolean = false,
        ignorePositionType: Boolean = false,
        trigger: AppLog.RiskLimitTrigger,
    ) {
        // The first object seen for a symbol and type is stored in both collections. Later data is
        // copied into it, so the list keeps one entry per type.
        val map = symbolPositionMap.getOrPut(data.symbol) { ConcurrentHashMap() }
        val list = symbolLeverageLists.getOrPut(data.symbol) { CopyOnWriteArrayList() }
        val stored = map[data.positionType]
        // An entry already stored for the same position type is left untouched in this mode.
        if (ignorePositionType && stored != null && stored.positionType == data.positionType) {
            return
        }
        if (stored == null) {
            map[data.positionType] = data
            list.add(data)
        } else {
            stored.updateWsInfo(data)
        }
        // Only push updates pass true; they trigger an Mmr recomputation for the symbol and an
        // immediate list change.
        if (notify) {
            requestRiskLimit(data.symbol, trigger = trigger)
            listener.onDataChanged(data.symbol, list)
        }
    }

    private fun PerpRiskLimitData.toLeverageData(): PerpPositionLeverageData {
        val data = PerpPositionLeverageData()
        data.convertFromRiskLimit(this)
        return data
    }

    /**
     * Fire-and-forget: the caller does not wait for the recomputation.
     */
    fun requestRiskLimit(symbol: String, positionId: String? = null, trigger: AppLog.RiskLimitTrigger) {
        scope.launch {
            requestAndMerge(symbol, positionId, type = trigger)
        }
    }

    /**
     * A null or empty positionId uses every position of the symbol. An unknown id yields null
     * positions, so the notional stays at its starting "0".
     */
    private suspend fun requestAndMerge(
        symbol: String,
        positionId: String? = null,
        type: AppLog.RiskLimitTrigger
    ) {
        val positions: Map<String, PerpOpenPositionData>? =
            if (positionId.isNullOrEmpty()) {
                repository.getPositions(symbol)
            } else {
                val pos = repository.getPosition(positionId)
                if (pos == null) null else mapOf(pos.positionId to pos)
            }

        // Long and Short are computed one after another from the same positions snapshot.
        updateMmrFor(symbol, positions, PerpPositionType.Long.value, type)
        updateMmrFor(symbol, positions, PerpPositionType.Short.value, type)
    }

    private suspend fun updateMmrFor(
        symbol: String,
        positions: Map<String, PerpOpenPositionData>?,
        positionType: Int,
        type: AppLog.RiskLimitTrigger,
    ) {
        // Stops without change when the entry or the product is missing.
        val leverage = getLeverageData(symbol, positionType) ?: return
        val market = repository.getProduct(symbol) ?: return
        // Starts at "0" and adds the notionValue of only the positions matching positionType,
        // using add2.
        var notionValue = "0"
        if (!positions.isNullOrEmpty()) {
            for (entry in positions.values) {
                if (entry.positionType == positionType) {
                    notionValue = add2(notionValue, entry.notionValue)
                }
            }
        }
        // Uses the entry's level together with the summed notional.
        val current = market.getCurrentMmr(notionValue, leverage.level)
        AppLog.trace(symbol) { "symbol:$symbol posType:$positionType type:$type notionValue:$notionValue" }

        // The listener hears only when updateCurrentMmr reports a change.
        if (leverage.updateCurrentMmr(current)) {
            listener.onDataChanged(symbol, getChannelList(symbol))
        }
    }

    override fun registerHandlers(registry: PushHandlerRegistry) {
        registry.register(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualRiskLimitChannel)) { topic, base ->

            scope.launch {
                DebugLog2.log(persist = true) {
                    "ws_perp_receive_message, personal.risk.limit, message: $topic"
                }
                val resp = GsonUtil
                    .parseStringOrNull(topic, PerpetualRiskLimitWsResponse::class.java)
                    ?: return@launch
                val data = resp.data ?: return@launch
                // Despite the name, this is the stored entry, if any.
                val pending = symbolPositionMap[data.symbol]?.get(data.positionType)
                if (pending == null) {
                    // A later push for the same symbol and type replaces an earlier queued one, so
                    // only the latest is kept.
                    pendingMap
                        .getOrPut(data.symbol) { ConcurrentHashMap() }[data.positionType] = data
                } else {
                    // An entry already stored gets the push merged into it, with an Mmr
                    // recomputation and a listener call.
                    updateLeverage(data, notify = true, trigger = AppLog.RiskLimitTrigger.WsRiskLimit)
                }
            }
        }

        registry.register(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualLeverageModeChannel)) { _, _ ->
            // no-op
        }
    }

    private fun onNotifierRefresh(index: Int) {
        // Every notifier trigger reruns the full all-symbols load.
        refreshRiskLimits()
    }

    private fun noop() {}
}
