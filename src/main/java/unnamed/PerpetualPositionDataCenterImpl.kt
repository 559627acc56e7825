/*
 * Keeps an in-memory cache of open perpetual positions, loaded in full from the open-positions API
 * and then patched by websocket position and liquidation-risk pushes. refreshInternal fetches the
 * list on scope. dealResponseData then rebuilds the list, the id index and the per-symbol index
 * together, and replays pushes buffered while loading, so pushes that arrive before the list is
 * loaded and synced are not lost. syncPositionInternal applies a push only when its version is
 * higher; it adds new positions and removes or defers disabled ones depending on
 * activePositionIds. Changes go to the single listener and, when pnl or notional value moves, to
 * productRepository through notifyChange and syncSymbol.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualLiquidateWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualPositionWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.LogReporter2 as VauLoggerUtil

/**
 * productRepository supplies product data per symbol and receives recalculation requests; scope
 * runs every fetch, push handler and product or TPSL update launched here.
 */
class PerpetualPositionDataCenterImpl(
    private val productRepository: DepthListener,
    private val scope: CoroutineScope = ScopeTag("perpetual.positions")

) : PerpPositionClient {

    // Runtime Position Storage
    private val positions = CopyOnWriteArrayList<PerpOpenPositionData>()
    /**
     * An id present here makes addOrSaveDeferredPosition hold a disabled position in
     * pendingPositions instead of removing it at once; the removeDeferred methods clear the flag.
     */
    private val activePositionIds = ConcurrentHashMap<String, Boolean>()    // 记录有效的 Position ID
    /**
     * Holds disabled pushes for positions still flagged active; updatePositionsForProduct drops
     * one of opposite positionType when a new position on the same symbol is added.
     */
    private val pendingPositions = ConcurrentHashMap<String, PerpOpenPositionData>() // 待移除的仓位
    /**
     * positions, positionsById and positionsBySymbol must stay in step; dealResponseData,
     * addPositionInternal and removePosition each update all three.
     */
    private val positionsById = ConcurrentHashMap<String, PerpOpenPositionData>()
    private val positionsBySymbol = ConcurrentHashMap<String, ConcurrentHashMap<String, PerpOpenPositionData>>()
    /**
     * Keyed by positionId, so while buffering only the last push per position is kept and replayed
     * by flushPendingWs.
     */
    private val wsPendingResponses = ConcurrentHashMap<String, PerpetualPositionWsResponse>()

    // Internal Async State
    private var refreshJob: Job? = null
    private val requester = PositionListRequester()

    /**
     * The init block runs before the refreshThrottler initializer below, because Kotlin runs
     * initializers in declaration order.
     */
    init {
        requester.reportPositionListRequest()
    }

    /**
     * The throttler's reconnectAction re-runs refreshInternal; requestRefresh forwards fetch
     * errors to it.
     */
    private val refreshThrottler = ReconnectManager(
        scope = scope,
        channel = ChannelType.PerpetualPositions,
        onReconnectMove = {},
        reconnectAction = { refreshInternal() }
    )

    // State Management
    private var loadState: LoadState2 = LoadState2.Idle
    /**
     * Separate from loadState: Loaded is set as soon as the API succeeds, while Success is set
     * only after dealResponseData finishes, and the position push handler needs both.
     */
    private var syncStatus: ConnectionState3 = ConnectionState3.None
    private var listener: PerpPositionHandler = DefaultPositionListener()


    /**
     * Resets the throttler before fetching, so an earlier error does not carry over into the new
     * session.
     */
    override fun start() {
        refreshThrottler.reset()
        refreshInternal()
    }

    /**
     * Cancels the in-flight fetch and any pending throttled retry; cached positions are kept.
     */
    override fun stop() {
        refreshJob?.cancel()
        refreshJob = null
        refreshThrottler.cancel()
    }

    override fun reset() {
        // Stops first so a fetch in flight, whose callbacks check isCancelled, does not refill the
        // caches after they are cleared.
        stop()
        clearCaches()
        wsPendingResponses.clear()
        setLoadState(LoadState2.Idle)
        setSyncStatus(ConnectionState3.None)
        // 通知重置，空列表
        listener.onSessionUpdated(positions, positionsById)
    }

    /* =========================
       Public Interfaces
       ========================= */
    override fun getPositions(): List<PerpOpenPositionData> = positions

    /**
     * Returns the live inner map, or null when the symbol has no cached position, because
     * removePosition drops empty symbol maps.
     */
    override fun getPositionsForSymbol(symbolKey: String): Map<String, PerpOpenPositionData>? = positionsBySymbol[symbolKey]

    override fun getPositionById(positionId: String): PerpOpenPositionData? = positionsById[positionId]


    /**
     * Unknown ids do nothing; only the active flag is cleared, and any pendingPositions entry
     * stays.
     */
    override fun removeDeferredPosition(positionId: String) {
        val pos = getPositionById(positionId) ?: return
        activePositionIds.remove(pos.positionId)
    }

    /**
     * Clears both the flag and the pending entry, even for ids absent from the cache.
     */
    override fun removeDeferredById(id: String) {
        activePositionIds.remove(id)
        pendingPositions.remove(id)
    }

    /* =========================
       WS Registration & Interaction
       ========================= */
    override fun registerWsChannels(register: PushHandlerRegistry) {
        val channelKey = PerpetualChannelKeyGenerator

        // 仓位推送
        register.register(channelKey.getKeyForPush(PerpetualChannelType.PerpetualPositionChannel)) { message, _ ->
            scope.launch {
                RiskLimitTrackerLogger.log { "position impl -> onReceive ws message: $message" }
                DebugLog2.log(needUpload = true) { "ws_perp_receive_message, personal.position, message: $message" }
                // Malformed messages or messages without data are dropped silently.
                val ws = GsonUtil.parseStringOrNull(message, PerpetualPositionWsResponse::class.java) ?: return@launch
                val data = ws.data ?: return@launch

                // Until the list is both Loaded and synced to Success, pushes are buffered instead
                // of being applied to a cache that dealResponseData is about to clear.
                if (loadState != LoadState2.Loaded || syncStatus != ConnectionState3.Success) {
                    wsPendingResponses[data.positionId] = ws
                } else {
                    RiskLimitTrackerLogger.log { "position impl -> syncWsPosition ws to position: ${data.positionId}" }
                    syncPositionInternal(data, notifySymbol = true, source = RiskLimitTrackerLogger.UpdateSource.PositionWs)
                }
            }
        }

        // 强平推送
        register.register(channelKey.getKeyForPush(PerpetualChannelType.PerpetualLiquidateRiskChannel)) { message, _ ->
            scope.launch {
                DebugLog2.log(needUpload = true) { "ws_perp_receive_message, personal.liquidate.risk, message: $message" }
                val ws = GsonUtil.parseStringOrNull(message, PerpetualLiquidateWsResponse::class.java) ?: return@launch
                val risk = ws.data ?: return@launch
                // Copies the envelope timestamp onto the risk payload before syncLiquidateInfo
                // reads it.
                risk.ts = ws.ts
                // Risk pushes for positions not in the cache are dropped, not buffered.
                val position = getPositionById(risk.positionId) ?: return@launch

                // The listener hears about this position only when its liquidation price changed,
                // but cross-margin peers are synced either way.
                val priceChange = position.syncLiquidateInfo(risk)
                if (priceChange) listener.onPositionChanged(position)

                syncLiquidatePriceOthers(position, risk.liquidatePrice)
            }
        }
    }

    override fun setListener(listener: PerpPositionHandler) {
        this.listener = listener
    }

    fun getListener(): PerpPositionHandler = listener

    /* =========================
       Core Fetch & List Load Operations
       ========================= */
    private fun requestRefresh(msg: String?, shouldRetry: Boolean) {
        refreshThrottler.onError(msg, shouldRetry)
    }

    private fun refreshInternal() {
        logPerpetual { "refreshInternal" }

        // Dropping to None first makes the push handler buffer for the whole reload.
        setSyncStatus(ConnectionState3.None)

        // When logged out, the state goes to Idle and nothing is fetched.
        if (!ProviderHolder.getProvider().userSession().isLoggedIn()) {
            setLoadState(LoadState2.Idle)
            return
        }
        setLoadState(LoadState2.Loading)

        // Cancelling the previous job and any throttled retry keeps at most one fetch running.
        refreshJob?.cancel()
        refreshThrottler.cancel()
        refreshJob = scope.launch {
            // The job is captured so the callbacks can tell a cancelled run apart; runCatching
            // also catches CancellationException, which would otherwise be reported as an error.
            val job = coroutineContext[Job]
            runCatching {
                ApiClient.perpetualTradeApi().getOpenPositions()
            }.onSuccess { response ->
                // note 统一在 onSuccess 中处理 cancel 的逻辑
                if (job?.isCancelled == true) return@launch

                // An unsuccessful response is not retried (shouldRetry false), while a thrown
                // exception below asks for a retry.
                if (!response.isSuccess) {
                    setLoadState(LoadState2.ErrorState(response.message()))
                    requestRefresh(response.message(), false)
                    return@launch
                }

                // Loaded is set before dealResponseData, but syncStatus is still not Success, so
                // pushes keep buffering until processing ends.
                setLoadState(LoadState2.Loaded)
                requester.postPositionListRequest(response.data())
                dealResponseData(response.data())
            }.onFailure { e ->
                // note 统一在 onFailure 中处理取消后的异常
                if (job?.isCancelled == true) return@launch

                // The second argument is true when the failure is anything other than an
                // ApiException.
                setLoadState(LoadState2.ErrorState(null, e !is ApiException))
                requestRefresh(null, true)
            }
        }
    }


    /**
     * Skips equal values, so the listener is told only about real transitions.
     */
    private fun setSyncStatus(status: ConnectionState3) {
        if (syncStatus == status) return
        syncStatus = status
        listener.onSyncStatusChanged(status)
    }

    /**
     * Same guard as setSyncStatus: an equal state fires no callback.
     */
    private fun setLoadState(state: LoadState2) {
        if (loadState == state) return
        loadState = state
        listener.onLoadStateChanged(state)
    }


    /* =========================
       List Load & Processing Information Logic
       ========================= */
    private suspend fun flushPendingWs() {
        // Replays buffered pushes with notifySymbol false, because dealResponseData announces the
        // whole session right after this.
        if (wsPendingResponses.isEmpty()) return

        wsPendingResponses.values.forEach { p ->
            p.data?.let { value ->
                syncPositionInternal(value, notifySymbol = false, source = RiskLimitTrackerLogger.UpdateSource.SyncPositionCacheAfterApiSuccess)
            }
        }
        wsPendingResponses.clear()
    }

    /**
     * For each cached position whose product is known, the listener is notified even when nothing
     * changed; syncSymbol runs only when pnl moved.
     */
    private suspend fun processProductChanges(source: RiskLimitTrackerLogger.UpdateSource) {
        positionsById.entries.forEach { (_, position) ->
            productRepository.getProduct(position.symbol)?.let { productInfo: PerpetualProductData ->
                val changeResult = position.updateProduct(productInfo, source)
                if (changeResult.pnlChanged) {
                    syncSymbol(position.symbol)
                }
                // 刷新界面
                listener.onPositionChanged(position)
            }
        }
    }

    /**
     * A cross-margin position passes its liquidation price to the other positions of the same
     * symbol; the empty branch skips the position itself. An isolated position only logs.
     */
    private suspend fun syncLiquidatePriceOthers(position: PerpOpenPositionData, price: String?) {
        if (!position.isIsolated) { // isolated的Position不受影响
            val others = getPositionsForSymbol(position.symbol) ?: return
            others.forEach { (_, other) ->
                if (other.positionId == position.positionId) {
                }
                // 同步其他仓位的全仓强平价格
                else if (other.syncFullTypeLiquidate(price)) {
                    listener.onPositionChanged(other)
                }
            }
        }

        RiskLimitTrackerLogger.log { "position impl -> syncFullTypeLiquidatePrice: ${position.positionId}" }
    }

    /**
     * 同步全仓保证金率
     */
    private suspend fun syncMarginRatio(shouldCalc: Boolean, position: PerpOpenPositionData) {
        // Start time for the cost figure in the log line below.
        val start = System.currentTimeMillis()

        if (shouldCalc && !position.isIsolated) { // isolated的Position不受影响
            val latestSymbolQC = productRepository.getProduct(position.symbol)?.qc
            positions.forEach {
                val thatSymbolQC = productRepository.getProduct(it.symbol)?.qc
                // Example: cross positions A on S1 and B on S2, whose products have the same
                // non-empty qc, means B takes A's marginRatio; if S2's product is unknown,
                // thatSymbolQC is null and B is skipped.
                if (!it.isIsolated && it.positionId != position.positionId && latestSymbolQC != null && latestSymbolQC.isNotEmpty() && latestSymbolQC == thatSymbolQC) {
                    it.syncFullTypeMarginRatio(position.marginRatio)
                }
            }
        }

        val end = System.currentTimeMillis()
        RiskLimitTrackerLogger.log { "position impl -> syncFullTypeMarginRatio: ${position.positionId} cost:${end - start}" }
    }

    /**
     * Three outcomes: a new id is added, a disabled update removes or defers, and an enabled newer
     * update is merged into the cached object.
     */
    private suspend fun syncPositionInternal(position: PerpOpenPositionData, notifySymbol: Boolean, source: RiskLimitTrackerLogger.UpdateSource) {
        val existingPosition = getPositionById(position.positionId)
        val productInfo = productRepository.getProduct(position.symbol)

        if (existingPosition == null) {
            // A disabled push for an unknown id is ignored entirely.
            if (!position.isEnable) return
            syncMarginRatio(true, position)
            syncLiquidatePriceOthers(position, position.liquidatePrice)
            updatePositionsForProduct(position, productInfo, source)
            return
        }

        // Example: cached version 5 with a push of version 5 or 4 does nothing; version 6
        // proceeds.
        if (existingPosition.version >= position.version) return
        if (!position.isEnable) {
            // The disabled data itself is what gets deferred, while peers are synced with
            // existing's identity and the push's liquidation price.
            addOrSaveDeferredPosition(position)
            syncMarginRatio(true, position)
            syncLiquidatePriceOthers(existingPosition, position.liquidatePrice)
        } else {
            // Computed before syncWsInfo mutates existing, since afterwards the versions and
            // leverage would match.
            val uiChanged = isNewerVersion(position, existingPosition)

            // 更新变量
            val changeResult = existingPosition.syncWsInfo(position)
            // Cross-margin peers are updated only when this push changed the margin ratio.
            syncMarginRatio(changeResult.marginRatioChanged, position)
            syncLiquidatePriceOthers(existingPosition, position.liquidatePrice)


            // Without product data, no symbol sync or recalculation is triggered.
            productInfo?.let {
                val apiChange = existingPosition.updateProduct(productInfo, source)
                val pnlChanged = apiChange.pnlChanged || changeResult.pnlChanged

                val notionValueChanged = apiChange.notionValueChanged || changeResult.notionValueChanged
                // notifySymbol is false during replay, so flushPendingWs avoids per-position
                // symbol syncs.
                if (pnlChanged && notifySymbol) syncSymbol(position.symbol)
                if (pnlChanged || notionValueChanged) {
                    productRepository.notifyChange(position.symbol, position.positionId, RiskLimitTrackerLogger.RiskLimitTrigger.SyncPositionWs) // 合约动态指标变化
                }
            }

            // updatePosition fires only for a leverage change; onPositionChanged fires for every
            // accepted enabled update.
            if (uiChanged) {
                listener.updatePosition(existingPosition)
            }

            listener.onPositionChanged(existingPosition)
        }
    }

    private suspend fun addOrSaveDeferredPosition(position: PerpOpenPositionData) {
        // A position no longer flagged active is removed at once; otherwise it waits in
        // pendingPositions.
        if (activePositionIds[position.positionId] == null) {
            removePosition(position)
        } else {
            // 仓位仍标记为有效，暂时放在 pending 列表里
            pendingPositions[position.positionId] = position
        }
    }

    private suspend fun updatePositionsForProduct(position: PerpOpenPositionData, productInfo: PerpetualProductData?, source: RiskLimitTrackerLogger.UpdateSource) {
        // 先移除同 symbol 反向的待移除仓位，再添加新仓位
        val existing = pendingPositions.values.firstOrNull {
            // firstOrNull removes at most one opposite-side pending position. Example: a pending
            // LONG on S followed by a new SHORT on S removes the LONG, then adds the SHORT.
            it.symbol == position.symbol && it.positionType != position.positionType
        }
        existing?.let {
            activePositionIds.remove(it.positionId)
            pendingPositions.remove(it.positionId)
            removePosition(it)
        }

        addPositionInternal(position, productInfo, source)
    }

    /**
     * wsPendingResponses is deliberately left alone so dealResponseData can still replay buffered
     * pushes.
     */
    fun clearCaches() {
        positions.clear()
        positionsById.clear()
        positionsBySymbol.clear()
        activePositionIds.clear()
        pendingPositions.clear()
    }

    private suspend fun dealResponseData(respData: List<PerpOpenPositionData>?) {
        logPerpetual { "dealResponseData: 处理中，数量=${respData?.size ?: 0}" }
        // The order is Processing, clear, fill, replay, session callback, repository callback,
        // then Success; a null respData leaves the caches empty.
        setSyncStatus(ConnectionState3.Processing)
        clearCaches()

        // 填充新数据
        respData?.let {
            // API order is kept here, while positions added later by pushes go to the front.
            positions.addAll(it)
            it.forEach { p ->
                positionsById[p.positionId] = p
                positionsBySymbol.getOrPut(p.symbol) { ConcurrentHashMap() }[p.positionId] = p
                // These product updates notify no listener; onSessionUpdated below carries the
                // full result.
                productRepository.getProduct(p.symbol)?.let { info ->
                    p.updateProduct(info, RiskLimitTrackerLogger.UpdateSource.PositionApiSuccess)
                }
            }
        }


        flushPendingWs()
        // 初始化或重置，全量
        listener.onSessionUpdated(positions, positionsById)
        productRepository.onPositionsLoaded() // 紧跟 onSessionUpdated 触发

        setSyncStatus(ConnectionState3.Success)
        logPerpetual { "dealResponseData: 处理完成 pos:${positions.map { it.positionId }}" }
    }

    private suspend fun syncSymbol(symbol: String) {
        // Asks the repository for fresh product data for the symbol, then has the listener query
        // that symbol.
        productRepository.requestProduct(symbol)
        listener.queryBySymbol(symbol)
    }

    /**
     * Sums only negative pnlFair of cross-margin positions whose product symbol key equals the
     * filter. Example: matching cross "-3", cross "2" and isolated "-1" give "0" plus "-3"; the
     * result is null when no matching position has pnlFair.
     */
    fun calcPnlFair(symbolKeyFilter: String): String? {
        var pnlSum: String? = null

        positions.forEach { position ->
            val product = productRepository.getProduct(position.symbol)
            val thisSymbolKey = product?.let { PerpetualProductData.symbolKey(it) }
            // Positions without known product data yield a null key and never match.
            if (thisSymbolKey != symbolKeyFilter) return@forEach

            position.pnlFair?.let { value ->
                if (pnlSum == null) pnlSum = "0"
                if (!position.isIsolated && DecimalMath.compare(value, "0") < 0) {
                    pnlSum = DecimalMath.add2(pnlSum, value)
                }
            }
        }
        return pnlSum
    }

    /**
     * 比较版本和杠杆
     */
    private fun isNewerVersion(wsData: PerpOpenPositionData, existing: PerpOpenPositionData): Boolean {
        // True only for a newer version with different leverage. Example: versions 7 over 6 with
        // leverage 20 over 10 gives true; the same leverage gives false.
        return wsData.version > existing.version && wsData.leverage != existing.leverage
    }

    /* =========================
       Product & TPSL Sync Logic
       ========================= */

    fun updateProductInfo(productData: PerpetualProductData) {
        scope.launch {
            // Only positions of this product's symbol are touched.
            val positions = positionsBySymbol[productData.symbol] ?: return@launch
            if (positions.isEmpty()) return@launch

            var pnlChangedAny = false
            var notionValueChangedAny = false
            positions.forEach { (_, position) ->
                val layerResult = position.updateProduct(productData, RiskLimitTrackerLogger.UpdateSource.ProductInfoChange)
                // The flags are aggregated so syncSymbol and notifyChange run at most once per
                // call, whatever the number of positions.
                pnlChangedAny = pnlChangedAny || layerResult.pnlChanged
                notionValueChangedAny = notionValueChangedAny || layerResult.notionValueChanged
                if (layerResult.valueChanged) {
                    listener.onPositionChanged(position)
                }
            }

            // note 同步 symbol
            if (pnlChangedAny) {
                syncSymbol(productData.symbol)
            }

            // note 合约基础指标变化，通知重新计算
            if (notionValueChangedAny) {
                productRepository.notifyChange(productData.symbol, null, RiskLimitTrackerLogger.RiskLimitTrigger.ProductInfoChange)
            }
        }
    }

    fun refreshProductsFromApi() {
        scope.launch {
            processProductChanges(RiskLimitTrackerLogger.UpdateSource.ProductApiSuccess)
            // Every symbol with positions gets a recalculation request, whether or not its values
            // changed.
            positionsBySymbol.entries.forEach { (symbol, _) ->
                productRepository.notifyChange(symbol, null, RiskLimitTrackerLogger.RiskLimitTrigger.ProductApiSuccess)
            }
        }
    }

    fun onTpslOrderUpdate(apiInfo: PerpTPSLOrderData) {
        scope.launch {
            // Unknown positions are ignored; known ones are passed to listener.openPosition.
            val position = getPositionById(apiInfo.positionId) ?: return@launch
            listener.openPosition(position)
        }
    }

    fun refreshTpslOrders(orders: List<PerpTPSLOrderData>) {
        scope.launch {
            // distinct notifies each position once, even when it has several orders.
            orders.map { it.positionId }.distinct().forEach { positionId ->
                val position = getPositionById(positionId) ?: return@forEach
                listener.openPosition(position)
            }
        }
    }

    /* =========================
       Position Lifecycle Operations
       ========================= */
    private suspend fun addPositionInternal(position: PerpOpenPositionData, productInfo: PerpetualProductData?, source: RiskLimitTrackerLogger.UpdateSource) {
        val exists = getPositionById(position.positionId) != null
        // A duplicate id is a no-op, which protects the three stores from double entries.
        if (exists) return

        productInfo?.let {
            position.updateProduct(it, source)
        }
        // These notifications fire before the position is inserted into the stores below.
        syncSymbol(position.symbol)
        productRepository.notifyChange(position.symbol, position.positionId, RiskLimitTrackerLogger.RiskLimitTrigger.AddPosition) // 添加仓位后，重新计算

        // Newest positions go first in the list.
        positions.add(0, position)
        positionsById[position.positionId] = position
        positionsBySymbol.getOrPut(position.symbol) { ConcurrentHashMap() }[position.positionId] = position

        listener.modifyPosition(position)
        RiskLimitTrackerLogger.log { "position impl -> addPosition positionId:${position.positionId}" }
    }

    /**
     * 实际移除仓位的逻辑
     */
    private suspend fun removePosition(data: PerpOpenPositionData) {
        // An unknown id is a no-op; the listener receives the cached object, not the incoming
        // data.
        val existing = getPositionById(data.positionId) ?: return

        positions.removeIf { it.positionId == data.positionId }
        positionsById.remove(data.positionId)
        positionsBySymbol[data.symbol]?.let { map ->
            map.remove(data.positionId)
            // Dropping emptied symbol maps makes getPositionsForSymbol return null for that
            // symbol.
            if (map.isEmpty()) {
                positionsBySymbol.remove(data.symbol)
            }
        }

        listener.closePosition(existing)
        syncSymbol(data.symbol)
        productRepository.notifyChange(data.symbol, null, RiskLimitTrackerLogger.RiskLimitTrigger.RemovePosition) // 移除仓位后，重新计算

        logPerpetual { "realRemovePosition: ${data.positionId}" }
    }

    /* =========================
       Helper Classes
       ========================= */

    class PositionListRequester {
        fun postPositionListRequest(data: List<PerpOpenPositionData>?) {
            val params = mutableMapOf<String, String>()
            params["event"] = "perp_position_list_request"
            params["api_url"] = "api/v1/private/position/open_positions"
            // Position ids are comma-joined, or an empty string when the API returned no list.
            params["positionIds"] = data?.joinToString(",") { it.positionId } ?: ""
            VauLoggerUtil.logInfo(params.toString(), "PerpetualPositionDataCenterImpl")
        }

        fun reportPositionListRequest() {
            val params = mapOf("api/v1/private/position/open_positions" to "perp_position_list_request")
            // Sends a one-entry map pairing the open-positions path with the event name.
            RequestSender.send(params)
        }

    }

    /**
     * An empty class body compiles only because every PerpPositionHandler member has a default; it
     * serves until setListener replaces it.
     */
    class DefaultPositionListener : PerpPositionHandler

    /**
     * The message lambda is passed unevaluated to the logger.
     */
    private fun logPerpetual(output: () -> String) = LogCategory.PerpetualLogger.debug("PerpetualPositionDataCenterImpl", output = output)
}
