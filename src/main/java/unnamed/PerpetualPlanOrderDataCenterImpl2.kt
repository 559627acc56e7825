/*
 * Keeps an in-memory cache of perpetual trigger orders that is rebuilt from a polled request and
 * kept current by websocket pushes. refreshInternal launches the request, and on success
 * dealResponseData refills three indexes (a list, a map by id and a map by symbol), attaches
 * product data and then replays pushes that arrived meanwhile. Pushes are applied at once only
 * while dataState is Loaded and syncState is Success; otherwise they wait in pendingWsOrders. The
 * listener is told of state changes and of each order created, updated or removed, and start/stop
 * open and close the cycle.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualPlanOrderWsResponse
import com.quavalor.vau.common.util.GsonUtil
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PerpetualPlanOrderDataCenterImpl2(
    private val depthListener: DepthListener,
    private val scope: CoroutineScope
) : PerpetualPlanOrderDataCenter {
    /**
     * Order list; addOrder inserts at index 0, and getOrders returns this same list rather than a
     * copy.
     */
    private val orders = CopyOnWriteArrayList<PerpTriggerOrderData>()
    /**
     * Membership index: addOrder, removeOrder and syncWsOrder decide whether an order is known by
     * looking up its id here.
     */
    private val ordersById = ConcurrentHashMap<String, PerpTriggerOrderData>()
    /**
     * Symbol to id to order, so a product update touches only that symbol's orders; removeOrder
     * drops an inner map once it empties.
     */
    private val ordersBySymbol = ConcurrentHashMap<String, ConcurrentHashMap<String, PerpTriggerOrderData>>()
    /**
     * Pushes received before the cache is ready, keyed by id so a later push for the same order
     * replaces the earlier one; clearCaches leaves this map untouched.
     */
    private val pendingWsOrders = ConcurrentHashMap<String, PerpTriggerOrderData>()
    /**
     * An empty object rather than null, so notifications sent before setDataListener go to an
     * object with no overrides.
     */
    private var listener: PerpetualDataListener = object : PerpetualDataListener {}
    private var refreshJob: Job? = null
    private var dataState: LoadState = LoadState.Idle
    private var syncState: ConnectionState = ConnectionState.None
    private val requester = PlanOrderRequester()

    /**
     * Property initializers and init blocks run in textual order, so requester must stay declared
     * above this block.
     */
    init {
        requester.reportListRequestEvent()
    }

    /**
     * Each tick of the reconnect manager runs refreshInternal again; refreshPoller passes failures
     * to it.
     */
    private val poller = ReconnectManager(
        scope = scope,
        type = ChannelType.PerpetualTiggerOrders,
        onSuccess = { },
        onTick = { refreshInternal() }
    )

    companion object

    /**
     * Only logs and reports the list request; it sends no request of its own.
     */
    class PlanOrderRequester {
        fun logOrderListRequest(list: List<PerpTriggerOrderData>?) {
            val apiUrl = "api/v1/private/planorder/list/orders"
            val event = "perp_plan_order_list_request"
            // Ids are joined with commas; a null list logs an empty string.
            val orderIdsList = list?.joinToString(",") { it.id } ?: ""
            AppLogger.logInfo(
                msg = mapOf(
                    "event" to event,
                    "api_url" to apiUrl,
                    "orderIds" to orderIdsList
                ).toString(),
                tag = "PerpetualPlanOrderDataCenterImpl"
            )
        }
        fun reportListRequestEvent() {
            val apiUrl = "api/v1/private/planorder/list/orders"
            val event = "perp_plan_order_list_request"
            // The map uses the API path as its key and the event name as its value.
            val headerMap = mapOf(
                apiUrl to event
            )
            RequestSender.reportEvent(headerMap)
        }
    }

    private fun clearCaches() {
        orders.clear()
        ordersById.clear()
        ordersBySymbol.clear()
    }

    /**
     * Sets Processing first so pushes keep buffering while the caches are cleared and refilled.
     * Buffered pushes are replayed only after the rebuild, so their updateTime is compared against
     * fresh data, and Success is set last to reopen the direct push path.
     */
    private suspend fun dealResponseData(list: List<PerpTriggerOrderData>?) {
        logDebug { "dealResponseData: 处理中，数量=${list?.size ?: 0}" }
        setSyncState(ConnectionState.Processing)
        clearCaches()
        // A null or empty result leaves all caches empty, but the listener is still notified with
        // the empty collections.
        if (!list.isNullOrEmpty()) {
            orders.addAll(list)
            list.forEach { data ->
                ordersById[data.id] = data
                ordersBySymbol.getOrPut(data.symbol) { ConcurrentHashMap() }[data.id] = data
            }
        }
        // Each order found in depthListener gets its product, and the listener receives
        // onOrderUpdated before the full list is delivered.
        updateOrdersProducts()
        syncPendingWsOrders()
        getListener().onOrdersUpdated(orders,ordersById)
        setSyncState(ConnectionState.Success)
        logDebug { "dealResponseData: 处理完成" }
    }

    /**
     * 打印调试日志。
     */
    private fun logDebug(block: () -> String) {
        CfdLogger.PerpetualLogger.debug(
            tag = "PerpetualPlanOrderDataCenterImpl",
            msg = block
        )
    }

    /**
     * 处理刷新失败并触发重连调度。
     */
    private fun refreshPoller(msg: String?, showErrorPopup: Boolean) {
        poller.onError(msg, showErrorPopup)
    }

    /**
     * Resets syncState to None so pushes buffer until the new response is processed. When the user
     * is not logged in, it sets Idle and returns without scheduling another tick.
     */
    private fun refreshInternal() {
        logDebug { "refreshInternal" }
        setSyncState(ConnectionState.None)
        if (!UserProvider.instance.session.isLoggedIn) {
            setDataState(LoadState.Idle)
            return
        }
        // 发起请求时立即进入 Loading。
        setDataState(LoadState.Loading)
        // Cancels any earlier request and the pending tick so that only one refresh is in flight.
        refreshJob?.cancel()
        poller.cancel()
        refreshJob = scope.launch {
            // Captured so the result can be dropped if this job was cancelled during the
            // suspending call.
            val job = coroutineContext[Job]
            val startMs = System.currentTimeMillis()
            runCatching { dataSource.getPlanOrdersByState() }.onSuccess { it ->
                if (job != null && job.isCancelled) return@launch
                // A response that is not isSuccess sets ErrorState with the server message and
                // asks the poller to retry without a popup.
                if (!it.isSuccess()) {
                    logDebug { "refreshInternal: 失败，code=${it.code()}, msg=${it.message()}" }
                    setDataState(LoadState.ErrorState(it.message()))
                    refreshPoller(it.message(), showErrorPopup = false)
                } else {
                    val list = it.data()
                    logDebug { "refreshInternal: 成功，数量=${list?.size ?: 0}, 耗时=${System.currentTimeMillis() - startMs}ms" }
                    // Loaded comes before dealResponseData, but syncState is not yet Success, so
                    // pushes still go to the buffer.
                    setDataState(LoadState.Loaded)
                    requester.logOrderListRequest(list)
                    dealResponseData(list)
                }
            }.onFailure {
                logDebug { "refreshInternal: 异常，ex:${it.message}" }
                // The second argument is true for any throwable other than ApiException; a
                // cancelled job still gets this state but skips the retry.
                setDataState(LoadState.ErrorState(null, it !is ApiException))
                if (job != null && job.isCancelled) return@launch
                refreshPoller(null, showErrorPopup = true)
            }
        }
    }

    /**
     * Each buffered push goes through the normal syncWsOrder rules before the buffer is emptied.
     */
    private suspend fun syncPendingWsOrders() {
        if (pendingWsOrders.isEmpty()) return
        pendingWsOrders.values.forEach { syncWsOrder(it) }
        pendingWsOrders.clear()
    }

    /**
     * Notifies only on an actual change, so repeated calls with an equal state send nothing.
     */
    private fun setSyncState(state: ConnectionState) {
        if (syncState == state) return
        syncState = state
        getListener().onSyncStateChanged(state)
    }

    private fun setDataState(state: LoadState) {
        if (dataState == state) return
        dataState = state
        getListener().onDataStateChanged(state)
    }

    /**
     * 设置数据监听器。
     */
    override fun setDataListener(listener: PerpetualDataListener) {
        this.listener = listener
    }

    /**
     * 取消后台刷新任务与轮询协程。
     */
    override fun cancelRefresh() {
        refreshJob?.cancel()
        refreshJob = null
        poller.cancel()
    }

    /**
     * 注册推送监听。
     */
    override fun registerPushListener(registry: PushHandlerRegistry) {
        // Each message is handled in its own coroutine; unparsable JSON or a null data field is
        // dropped.
        registry.register(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualPlanOrdersChannel),{ jsonString, _ ->
            scope.launch {
                DebugLog.log(force = true) {
                    "ws_perp_receive_message, personal.plan.order, message: $jsonString"
                }
                val createWsList = GsonUtil.instance.parseStringOrNull(jsonString, PerpetualPlanOrderWsResponse::class.java)
                val data = createWsList?.data
                if (data!=null){
                    // Both conditions must hold; during a refresh or after stop the push is kept
                    // by id and replayed after the next successful load.
                    if (dataState == LoadState.Loaded
                        && syncState == ConnectionState.Success){
                        syncWsOrder(data)
                    } else {
                        pendingWsOrders[data.id] = data
                    }
                }
            }
        })
    }

    /**
     * 获取当前内存中的条件单列表。
     */
    override fun getOrders(): List<PerpTriggerOrderData> {
        return orders
    }

    /**
     * 获取数据监听器。
     */
    fun getListener(): PerpetualDataListener {
        return listener
    }

    /**
     * 按 ID 获取条件单。
     */
    override fun getOrderById(id: String): PerpTriggerOrderData? {
        return ordersById[id]
    }

    /**
     * A known id is ignored. The product is attached before insertion, so the listener's
     * onOrderUpdated sees an order not yet in the caches.
     */
    fun addOrder(data:PerpTriggerOrderData) {
        if (getOrderById(data.id)!=null) return
        attachProduct(data)
        orders.add(0, data)
        ordersById[data.id] = data
        ordersBySymbol.getOrPut(data.symbol){ConcurrentHashMap()}[data.id] = data
    }

    override fun start() {
        poller.reset()
        refreshInternal()
    }

    /**
     * Clears the order caches and then notifies with the now-empty collections; buffered pushes
     * remain.
     */
    override fun stop() {
        cancelRefresh()
        clearCaches()
        setDataState(LoadState.Idle)
        setSyncState(ConnectionState.None)
        getListener().onOrdersUpdated(orders,ordersById)
    }

    fun refreshOrdersAsync() {
        scope.launch {
            updateOrdersProducts()
        }
    }

    /**
     * 更新对应商品并通知监听器。
     */
    fun updateProductForOrders(product: PerpetualProductData) {
        // Updates every cached order of that symbol in place and reports each one; a symbol with
        // no orders does nothing.
        scope.launch {
            val symbolMap = ordersBySymbol[product.symbol]
            if (!symbolMap.isNullOrEmpty()) {
                symbolMap.values.forEach { data ->
                    data.updateProduct(product)
                    getListener().onOrderUpdated(data)
                }
            }
        }
    }

    /**
     * 结束或取消条件单并更新缓存。
     */
    fun removeOrder(data: PerpTriggerOrderData) {
        // Removes by id from all three indexes; an unknown id is a no-op.
        if (getOrderById(data.id) != null) {
            ordersById.remove(data.id)
            orders.removeIf { it.id == data.id }
            ordersBySymbol[data.symbol]?.let { map ->
                map.remove(data.id)
                if (map.isEmpty()) ordersBySymbol.remove(data.symbol)
            }
        }
    }

    fun updateOrdersProducts() {
        if (orders.isNotEmpty()) {
            orders.forEach {
                attachProduct(it)
            }
        }
    }

    /**
     * 更新对应商品并通知监听器。
     */
    fun attachProduct(data: PerpTriggerOrderData) {
        // When no product is found, the order is left unchanged and no notification is sent.
        val product = depthListener.findProduct(data.symbol)
        if (product != null) {
            data.updateProduct(product)
            getListener().onOrderUpdated(data)
        }
    }

    /**
     * An unknown id is added only if enabled, and a disabled unknown order is ignored. For a known
     * id, a push wins when its updateTime is not older: with a cached value of 100, a push at 100
     * applies, while a push at 99 is only logged. An accepted disabled push removes the order; an
     * enabled one merges into the cached object.
     */
    suspend fun syncWsOrder(data: PerpTriggerOrderData) {
        val existing = getOrderById(data.id)
        if (existing == null) {
            if (data.isEnable) {
                addOrder(data)
                getListener().onOrderCreated(data)
            }
        } else {
            if (data.updateTime >= existing.updateTime) {
                if (!data.isEnable){
                    removeOrder(data)
                    getListener().onOrderRemoved(data)
                }else {
                    existing.syncWsInfo(data)
                    getListener().onOrderUpdated(existing)
                }
            } else {
                // ws时间戳小于缓存时间戳，这条数据不采纳
                CfdLogger.PerpetualTimestampChecker.warn(
                    event = "perp_timestamp_check") {
                    "PerpetualPlanOrderDataCenterImpl syncWsInfo time invalid, ts:${existing.updateTime} ws:${data.updateTime}"
                }
            }
        }
    }
}
