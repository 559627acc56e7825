/*
 * Keeps an in-memory cache of perpetual take-profit/stop-loss orders, filled from a REST snapshot
 * and then kept current by websocket pushes. refresh() launches a coroutine that fetches open stop
 * orders. dealResponseData then clears every index, re-inserts each order through one of two
 * upsert paths, attaches product data, replays pushes buffered during loading and publishes a
 * snapshot. An order appears in several collections that must stay consistent: orderList,
 * orderIdMap, symbolOrderMap, and either tpSlIdMap or positionOrderMap. Pushes are applied only
 * once dataState is Loaded and dataStatus is Success; before that they wait in pendingOrderMap.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.BasePerpetualWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualStopPlanOrderWsResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Every coroutine this class starts is launched in the supplied scope, including refreshes, push
 * handling and the schedule helpers.
 */
class PerpetualTpSlOrderDataCenterImpl(
    private val dataSource: PerpetualDataCenter,
    private val scope: CoroutineScope
) : PerpTpSlDataCenter {

    companion object {
        private const val TAG = "PerpetualTpSlOrderDataCenterImpl"
    }

    /**
     * Lookup by id for findOrderById and applyOrderUpdate; an id missing here makes a push count
     * as a new order.
     */
    private val orderIdMap = ConcurrentHashMap<String, PerpTPSLOrderData>()
    /**
     * Until setListener replaces it, callbacks go to an implementation with an empty body, so only
     * the interface's own defaults run.
     */
    private var listener: PerpTpSlListener = DefaultTpSlListener()
    //标签单订单集合(单一平仓条目, 不合并)
    private val tpSlIdMap: MutableMap<String, PerpTPSLOrderData> = ConcurrentHashMap()
    //合并单订单集合([合并平仓条目], 以positionId为key)
    private val positionOrderMap: MutableMap<String, PerpTPSLOrderData> = ConcurrentHashMap()
    /**
     * Snapshot orders are appended in server order, while orders first seen in a push are inserted
     * at index 0.
     */
    private val orderList = CopyOnWriteArrayList<PerpTPSLOrderData>()
    /**
     * Symbol to inner map of orders, used by onProductUpdated; inner keys start as the order id
     * but upsertAllPositionOrder can re-key them by orderId.
     */
    private val symbolOrderMap: MutableMap<String, MutableMap<String, PerpTPSLOrderData>> = ConcurrentHashMap()
    /**
     * Holds one entry per id, so a later push for the same id replaces an earlier one before
     * replay.
     */
    private val pendingOrderMap: MutableMap<String, PerpTPSLOrderData> = ConcurrentHashMap()

    private var refreshJob: Job? = null
    private  var dataState: LoadState = LoadState.Idle
    private  var dataStatus: ConnectionState =ConnectionState.None

    /**
     * The apply block runs during construction, so requestAllOpenOrders is called once per
     * instance, before any refresh.
     */
    private val openOrderRequester = OpenOrderRequester().apply {
        requestAllOpenOrders()
    }

    /**
     * connectChannel does nothing here; each retry the helper triggers reruns the REST fetch
     * through refresh().
     */
    private val refreshHelper =
        ReconnectManager(
                scope = scope,
                channelType = ChannelType.PerpetualTpSlOrders,
                connectChannel = { },
                refreshData = { refresh() }
            )

    /**
     * pendingOrderMap is not cleared, so pushes buffered during a load survive until
     * applyPendingOrders replays them.
     */
    private fun clearCaches() {
        orderList.clear()
        orderIdMap.clear()
        tpSlIdMap.clear()
        positionOrderMap.clear()
        symbolOrderMap.clear()
    }

    private suspend fun dealResponseData(initialList: List<PerpTPSLOrderData>?) {

        Logger3.d(LogCategory.PerpetualLogger, TAG) {
            "dealResponseData: 处理中，数量=${initialList?.size
                ?: 0}"
        }

        // While the status is not Success, onPushMessage buffers pushes instead of touching the
        // caches being rebuilt.
        setDataStatus(ConnectionState.Processing)
        clearCaches()
        // A null list is handled like an empty one: caches are cleared and an empty snapshot is
        // published.
        initialList?.forEach { data ->
            if (data.isAllPositionTpSl) {
                upsertAllPositionOrder(data)
            } else {
                upsertSinglePositionOrder(data)
            }
        }
        refreshProducts()
        // Replay comes after the snapshot so a buffered push only wins when its updateTime is
        // newer than the snapshot entry.
        applyPendingOrders()
        listener.onOrdersSnapshot(orderList, orderIdMap)
        // Success is set only after the replay; with dataState already Loaded, later pushes are
        // applied directly.
        setDataStatus(ConnectionState.Success)
        dataSource.saveOrderList(orderList)

        Logger3.d(LogCategory.PerpetualLogger, TAG) {
            "dealResponseData: 处理完成"
        }
    }


    private fun notifyRefresh(error: String?, switchChannel: Boolean) {
        refreshHelper.reconnect(error, switchChannel)
    }

    private fun refresh(){
        Logger3.d(LogCategory.PerpetualLogger, TAG){"refreshInternal"}

        // Resetting to None makes pushes that arrive during the fetch go to the pending buffer.
        setDataStatus(ConnectionState.None)

        // A logged-out session ends at Idle without starting a fetch.
        if (!ProviderHolder.delegate.getSession().isLoggedIn()) {
            setDataState(LoadState.Idle)
            return
        }
        setDataState(LoadState.Loading)
        // Cancels the previous fetch and the reconnect helper before a new fetch starts.
        refreshJob?.cancel()
        refreshHelper.cancel()
        refreshJob = scope.launch {
            // the job of this coroutine, not the field that a newer refresh may have replaced
            val job = coroutineContext[Job]
            val startTime = System.currentTimeMillis()
            runCatching {
                ApiClient5.getPerpetualTradeApi().getStopOpenOrders()
            }.onSuccess { response ->
                if (job?.isCancelled == true) return@launch
                if (!response.isSuccess) {
                    Logger3.d(LogCategory.PerpetualLogger, TAG){"refreshInternal: 失败，code=${response.code()}, msg=${response.message()}"}

                    setDataState(LoadState.ErrorState(response.message()))
                    // Server-side failures retry with switchChannel false, while thrown exceptions
                    // below pass true.
                    notifyRefresh(response.message(), false)
                } else {
                    Logger3.d(LogCategory.PerpetualLogger, TAG){"refreshInternal: 成功，数量=${response.data()?.size?:0}, 耗时=${System.currentTimeMillis()-startTime}ms"}

                    // Loaded is set before dealResponseData, but pushes stay buffered until it
                    // reaches Success.
                    setDataState(LoadState.Loaded)
                    val list = response.data()
                    openOrderRequester.requestOpenOrders(list)

                    dealResponseData(list)
                }
            }.onFailure { error ->
                if (job?.isCancelled == true) return@launch
                Logger3.d(LogCategory.PerpetualLogger, TAG){"refreshInternal: 异常，ex:${error.message}"}

                // The second argument is true when the exception is not an ApiException.
                setDataState(LoadState.ErrorState(null, error !is ApiException))
                notifyRefresh(null, true)
            }
        }
    }

    /**
     * The listener is notified only on a real change, so repeated calls with the same status are
     * silent.
     */
    private fun setDataStatus(status: ConnectionState) {
        if (dataStatus != status) {
            dataStatus = status
            listener.onConnectionStateChanged(status)
        }
    }

    private fun setDataState(state: LoadState) {
        if (dataState != state) {
            dataState = state
            listener.onLoadStateChanged(state)
        }
    }

    private fun refreshProducts() {
        if (orderList.isEmpty()) return
        orderList.forEach { updateProduct(it) }
    }

    /**
     * Each buffered push goes through the normal update rules, so stale or disabled unknown orders
     * are dropped there.
     */
    private suspend fun applyPendingOrders() {
        if (pendingOrderMap.isEmpty()) return
        pendingOrderMap.values.forEach { applyOrderUpdate(it) }
        pendingOrderMap.clear()
    }

    /**
     * Orders match by id alone, whatever their other fields.
     */
    private fun isSameOrder(parent: PerpTPSLOrderData, other: PerpTPSLOrderData): Boolean {
        return other.id == parent.id
    }

    /**
     * Existing orders are merged in place or removed, and unknown enabled orders are inserted at
     * the top. For example, a stored updateTime of 1000 ignores pushes at 1000 and applies 1001.
     */
    suspend fun applyOrderUpdate(data: PerpTPSLOrderData) {
        val old = findOrderById(data.id)
        if (old != null) {
            if (old.updateTime >= data.updateTime) return
            // Merging into the stored object keeps the instance already held by orderList and
            // every map.
            if (data.isEnable) {
                old.syncWsInfo(data)
                listener.onOrderDataUpdated(old)
                listener.onOrderChanged(old)
                dataSource.saveOrder(old)
            } else {
                // Removal uses the incoming data's id, positionId and symbol to find the cached
                // entries.
                removeOrder(data)
                listener.onOrderRemoved(data)
                dataSource.saveOrder(data)
            }
            return
        }

        // A disabled order that was never cached has nothing to remove and is ignored.
        if (!data.isEnable) return
        if (data.isAllPositionTpSl) {
            upsertAllPositionOrder(data, append = true)
        } else {
            upsertSinglePositionOrder(data, append = true)
        }
        listener.onOrderAdded(data)
        listener.onOrderChanged(data)
        dataSource.saveOrder(data)
    }

    override fun stop() {
        refreshJob?.cancel()
        refreshHelper.cancel()
    }

    /**
     * Clears the caches but not pendingOrderMap, then publishes an empty snapshot.
     */
    override fun reset() {
        stop()
        clearCaches()
        setDataState(LoadState.Idle)
        setDataStatus(ConnectionState.None)
        listener.onOrdersSnapshot(orderList, orderIdMap)
    }

    /**
     * The helper is reset before refresh so retries start afresh.
     */
    override fun start() {
        refreshHelper.reset()
        refresh()
    }

    override fun setListener(listener: PerpTpSlListener) {
        this.listener = listener
    }

    /**
     * Returns the live CopyOnWriteArrayList instance, so callers see later inserts and removals.
     */
    override fun getOrderList(): List<PerpTPSLOrderData> {
        return orderList
    }

    override fun findOrderById(orderId: String): PerpTPSLOrderData? {
        return orderIdMap[orderId]
    }

    /**
     * Routes stop-plan-order channel pushes to onPushMessage.
     */
    override fun registerPushCallbacks(registry: PushHandlerRegistry) {
        registry.register(
            PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualStopPlanOrderChannel),
            ::onPushMessage
        )
    }

    fun schedulePositionRefresh() {
        scope.launch { refreshPositions() }
    }

    fun scheduleProductRefresh() {
        scope.launch { refreshProducts() }
    }

    private fun onPushMessage(jsonBody: String, @Suppress("UNUSED_PARAMETER") response: BasePerpetualWsResponse) {
        scope.launch {
            SocketLogger.logDebugReceiveSocketRespone(isWs = true) {
                "ws_perp_receive_message, personal.stop.planorder, message: $jsonBody"
            }
            // Malformed JSON or a missing data field ends handling silently.
            val orderResp = GsonUtil.parseStringOrNull(
                jsonBody, PerpetualStopPlanOrderWsResponse::class.java
            ) ?: return@launch
            val data = orderResp.data ?: return@launch
            // The message timestamp is copied onto the order before it is applied or buffered.
            data.ts = orderResp.ts

            if (dataState == LoadState.Loaded && dataStatus == ConnectionState.Success) {
                applyOrderUpdate(data)
            } else {
                pendingOrderMap[data.id] = data
            }
        }
    }

    /**
     * Runs on the caller's thread, unlike schedulePositionRefresh.
     */
    fun refreshPositions() {
        orderList.forEach { updatePosition(it) }
    }

    fun onProductUpdated(product: PerpetualProductData) {
        scope.launch {
            // Only orders indexed under that symbol are updated, with the product passed in rather
            // than fetched again.
            val orders = symbolOrderMap[product.symbol] ?: return@launch
            orders.forEach { (_, data) ->
                data.updateProduct(product)
                listener.onOrderDataUpdated(data)
            }
        }
    }

    /**
     * Merged entries are keyed by positionId, so a second order for the same position updates the
     * existing row instead of adding one.
     */
    fun upsertAllPositionOrder(data: PerpTPSLOrderData, append: Boolean = false) {
        val key2 = data.positionId
        val oldData = positionOrderMap[key2]
        if (oldData == null) {
            updateProduct(data)
            updatePosition(data)
            if (append) {
                orderList.add(0, data)
            } else {
                orderList.add(data)
            }
            positionOrderMap[key2] = data

            orderIdMap[data.id] = data
            //按照品种维护的主条目数据
            var ordersBySymbol = symbolOrderMap[data.symbol]
            if (ordersBySymbol == null) {
                val newMap: MutableMap<String, PerpTPSLOrderData> = ConcurrentHashMap()
                // putIfAbsent settles a race: if another thread created the inner map first, that
                // map is used.
                ordersBySymbol = symbolOrderMap.putIfAbsent(data.symbol, newMap) ?: newMap
            }
            ordersBySymbol[data.id] = data
        } else {
            // oldOrderId stays empty when the stored orderId equals the formatted one for the
            // incoming data, and the re-keying below is skipped.
            val oldOrderId = if (oldData.orderId != OrderIdFormatter.format(data)) oldData.orderId else ""
            // Syncing first lets the lines below read the new orderId from oldData.
            oldData.syncWsInfo(data)
            if (oldOrderId.isNotEmpty()) {
                orderIdMap.remove(oldOrderId)
                orderIdMap[oldData.orderId] = oldData
                var ordersBySymbol = symbolOrderMap[data.symbol]
                if (ordersBySymbol == null) {
                    val newMap: MutableMap<String, PerpTPSLOrderData> = ConcurrentHashMap()
                    ordersBySymbol = symbolOrderMap.putIfAbsent(data.symbol, newMap) ?: newMap
                }
                ordersBySymbol.remove(oldOrderId)
                ordersBySymbol[oldData.orderId] = oldData
            }
        }
    }

    /**
     * Single-position entries are keyed by their own id, one row per order.
     */
    fun upsertSinglePositionOrder(data: PerpTPSLOrderData, append: Boolean = false) {

        val oldData = tpSlIdMap[data.id]
        if (oldData == null) {
            updateProduct(data)
            updatePosition(data)
            if (append) {
                orderList.add(0, data)
            } else {
                orderList.add(data)
            }
            tpSlIdMap[data.id] = data
            orderIdMap[data.id] = data
            var ordersBySymbol = symbolOrderMap[data.symbol]
            if (ordersBySymbol == null) {
                val newMap: MutableMap<String, PerpTPSLOrderData> = ConcurrentHashMap()
                ordersBySymbol = symbolOrderMap.putIfAbsent(data.symbol, newMap) ?: newMap
            }
            ordersBySymbol[data.id] = data
        } else {
            oldData.syncWsInfo(data)
        }
    }

    /**
     * 移除订单
     */
    fun removeOrder(data: PerpTPSLOrderData) {
        // All-position orders leave positionOrderMap by positionId, while single ones leave
        // tpSlIdMap by id.
        orderIdMap.remove(data.id)
        if (data.isAllPositionTpSl) {
            positionOrderMap.remove(data.positionId)
        } else {
            tpSlIdMap.remove(data.id)
        }
        orderList.removeIf { isSameOrder(data, it) }
        val ordersBySymbol = symbolOrderMap[data.symbol]
        if (ordersBySymbol != null) {
            ordersBySymbol.remove(data.id)
            // An empty symbol bucket is dropped so symbolOrderMap only holds symbols with orders.
            if (ordersBySymbol.isEmpty()) {
                symbolOrderMap.remove(data.symbol)
            }
        }
    }

    /**
     * If the data source has no position for that id, the order is left unchanged.
     */
    fun updatePosition(data: PerpTPSLOrderData) {
        val position = dataSource.getPosition(data.positionId)
        if (position != null) {
            data.updatePosition(position)
        }
    }

    /**
     * The listener is told only when a product was found and applied.
     */
    fun updateProduct(data: PerpTPSLOrderData) {
        val product = dataSource.getProduct(data.symbol)
        if (product != null) {
            data.updateProduct(product)
            listener.onOrderDataUpdated(data)
        }
    }

    private class DefaultTpSlListener : PerpTpSlListener

    private class OpenOrderRequester {
        /**
         * Builds a map with the comma-joined order ids and writes it through ErrorLogger under
         * TAG. A null list gives an empty orderIds value.
         */
        fun requestOpenOrders(orderList: List<PerpTPSLOrderData>?) {
            val map = LinkedHashMap<String, String>()
            map["event"] = "perp_stop_order_list_request"
            map["api_url"] = "api/v1/private/stoporder/open_orders"
            map["orderIds"] = orderList?.joinToString(",") { it.id } ?: ""
            ErrorLogger.logError(
                map.toString(),
                TAG
            )
        }

        /**
         * Passes a single-entry map from the open-orders path to its event name to
         * RequestSender.send.
         */
        fun requestAllOpenOrders() {
            RequestSender.send(
                mapOf("api/v1/private/stoporder/open_orders" to "perp_stop_order_list_request")
            )
        }
    }
}
