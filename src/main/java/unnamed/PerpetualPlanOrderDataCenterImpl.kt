/*
 * Keeps an in-memory book of the user's open perpetual limit orders. A REST snapshot loaded by
 * refreshInternal seeds three views of the same objects: a list, a map by id and a map by symbol.
 * Websocket pushes for orders and stop orders then patch those views. Pushes that arrive before
 * the snapshot is loaded and processed are parked in pending maps and replayed once the snapshot
 * is applied. Product data from productService is copied onto orders, and changes are reported to
 * the single replaceable listener.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.ws.perpetual.entity.common.PerpetualChannelKeyGenerator
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.BasePerpetualWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualOrderWsResponse
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualStopOrderWsResponse
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.LogReporter2 as VauLoggerUtil

class PerpetualPlanOrderDataCenterImpl(
    private val productService: DepthListener,
    private val scope: CoroutineScope
) : PerpetualOrderDataCenter {
    //用于处理websocket响应
    private val pendingOrderResponses = ConcurrentHashMap<String, PerpetualOrderWsResponse>()
    /**
     * Keyed by order id, so a later parked push for the same order replaces the earlier one.
     */
    private val pendingStopOrderResponses = ConcurrentHashMap<String, PerpetualStopOrderWsResponse>()
    /**
     * Starts as a DefaultListener so that callbacks fired before setListener still have a target.
     */
    private var listener: PerpetualOrderListener = DefaultListener()

    /**
     * The subscription message is sent once, when this instance is constructed.
     */
    private val orderListRequester = OpenOrderListRequester().apply { subscribeOpenOrders() }
    /**
     * A refresh requested through refreshPlanOrders comes back here and re-runs the whole load via
     * refreshInternal; reconnects themselves trigger nothing.
     */
    private val refresher = ReconnectManager(
        scope,
        ChannelType.PerpetualOrders,
        onReconnect = { },
        onRefresh = { refreshInternal() }
    )
    /**
     * Pushes are applied directly only when status is Success and state is Loaded together; in any
     * other combination they are parked.
     */
    private var status = ConnectionState3.None
    private var state = LoadState2.Idle
    private var refreshJob: Job? = null

    /**
     * Orders added by pushes are inserted at index 0, while snapshot orders keep the order the API
     * returned.
     */
    override val orders = CopyOnWriteArrayList<PerpLimitOrderData>()
    /**
     * Snapshot orders with a blank id go only into orders and never into this map or
     * ordersBySymbol.
     */
    private val ordersById = ConcurrentHashMap<String, PerpLimitOrderData>()
    private val ordersBySymbol = ConcurrentHashMap<String, ConcurrentHashMap<String, PerpLimitOrderData>>()

    override fun setListener(listener: PerpetualOrderListener) {
        this.listener = listener
    }

    override fun getListener(): PerpetualOrderListener = listener

    override fun start() {
        refresher.reset()
        refreshInternal()
    }

    /**
     * Resets status and state first, so pushes arriving during the load are parked. When logged
     * out, refreshOrders(null) clears the book, replays parked pushes and notifies; state stays
     * Idle, so later pushes keep being parked.
     */
    private fun refreshInternal() {
        logPerpetual { "refreshInternal" }
        updateStatus(ConnectionState3.None)
        updateState(LoadState2.Idle)
        if(!SessionManager.session().account().isLoggedIn){
            logPerpetual { "refreshInternal: 未登录" }
            scope.launch { refreshOrders(null) }
            return
        }
        updateState(LoadState2.Loading)
        // Cancels the previous load so two snapshots cannot race, and stops any retry the
        // refresher has pending.
        refreshJob?.cancel()
        refresher.cancel()
        refreshJob = scope.launch {
            // Captured so that, after the suspending API call returns, a load cancelled by a newer
            // refresh can drop its result.
            val job = coroutineContext[Job]
            val startTime = System.currentTimeMillis()
            // runCatching also captures the CancellationException of a cancelled job, which is why
            // onFailure checks cancellation before reporting an error.
            runCatching {
                ApiClient.perpetualApi().getOpenLimitOrders()
            }.onSuccess {
                if (job?.isCancelled == true) return@launch
                // An answer with isSuccess false is an error reported by the server: its message
                // becomes the error detail, and the refresh request passes scheduleReconnect as
                // false.
                if (!it.isSuccess) {
                    logPerpetual { "refreshInternal: 失败，code=${it.code()}, msg=${it.message()}" }
                    updateState(
                        LoadState2.ErrorState(
                            detail = it.message()
                        )
                    )
                    refreshPlanOrders(it.message(),false)
                    return@onSuccess
                }
                logPerpetual { "refreshInternal: 成功，数量=${it.data()?.size ?: 0}, 耗时=${(System.currentTimeMillis() - startTime)}ms" }
                // State becomes Loaded here, but status only becomes Success after
                // dealResponseData finishes, so pushes keep being parked while the snapshot is
                // applied.
                updateState(LoadState2.Loaded)
                orderListRequester.sendOpenOrdersRequest(it.data())
                dealResponseData(it.data())
            }.onFailure {
                if (job?.isCancelled == true) return@launch
                logPerpetual { "refreshInternal: 异常，ex:${it.message}" }
                // An ApiException marks the error state as not scheduling a reconnect, while any
                // other throwable does. The refresh request below always passes true.
                updateState(
                    LoadState2.ErrorState(
                        detail = null,
                        scheduleReconnect = !(it is ApiException)
                    )
                )
                refreshPlanOrders(null,true)
            }
        }
    }
    /**
     * Stops first so a running load cannot refill the book after it is cleared; the listener then
     * receives the emptied collections.
     */
    override fun reset() {
        stop()
        clearOrders()
        updateState(LoadState2.Idle)
        updateStatus(ConnectionState3.None)
        listener.onOrdersRefreshed(orders, ordersById) // 通知清空
    }

    override fun stop() {
        refreshJob?.cancel()
        refreshJob = null
        refresher.cancel()
    }

    override fun getOrderById(orderId: String): PerpLimitOrderData? = ordersById[orderId]
    /**
     * Returns the live inner map, or null when no order of that symbol is indexed.
     */
    override fun getOrdersBySymbol(symbol: String): Map<String, PerpLimitOrderData>? =
        ordersBySymbol[symbol]

    /**
     * Registers three push channels; the order-deal handler currently does nothing with its
     * message.
     */
    override fun registerPushHandlers(registry: PushHandlerRegistry) {
        registry.addHandler(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualOrdersChannel)){ message, response ->
            onOrdersMessage(message, response)
        }
        registry.addHandler(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualOrderDealChannel)){ message, response ->
            onOrderDealMessage(message, response)
        }
        registry.addHandler(PerpetualChannelKeyGenerator.getKeyForPush(PerpetualChannelType.PerpetualStopOrderChannel)){ message, response ->
            onStopOrdersMessage(message, response)
        }
    }

    /**
     * Messages that fail to parse, or that lack data, are dropped. Otherwise the update is applied
     * with notification or parked by order id.
     */
    private fun onStopOrdersMessage(message: String, response: BasePerpetualWsResponse) {
        scope.launch {
            TraceLogger.log(force = true) { "ws_perp_receive_message, personal.stop.order, message: $message" }
            val stopOrder = GsonUtil.parseStringOrNull(message,PerpetualStopOrderWsResponse::class.java)
            val data = stopOrder?.data
            if (stopOrder == null || data == null) return@launch
            if (status == ConnectionState3.Success && state == LoadState2.Loaded){
                handleStopOrderUpdate(stopOrder, true)
            } else {
                // 暂时未加载成功，放入待处理
                pendingStopOrderResponses[data.orderId] = stopOrder
            }
        }
    }

    private fun onOrderDealMessage(message: String, response: BasePerpetualWsResponse) {

    }

    /**
     * Replays without per-order notifications because refreshOrders sends one onOrdersRefreshed
     * afterwards.
     */
    suspend fun syncStopOrders() {
        if (pendingStopOrderResponses.isEmpty()) return
        pendingStopOrderResponses.forEach { (_, update) ->
            handleStopOrderUpdate(update, false) // 不触发单条推送
        }
        pendingStopOrderResponses.clear()
    }

    /**
     * Parked entries whose data is null are skipped.
     */
    suspend fun syncLimitOrders() {
        if (pendingOrderResponses.isEmpty()) return
        pendingOrderResponses.forEach { (_, update) ->
            val data = update.data ?: return@forEach
            handleOrderUpdate(data, false) // 不触发单条推送
        }
        pendingOrderResponses.clear()
    }
    fun onOrdersMessage(message: String, response: BasePerpetualWsResponse) {
        scope.launch {
            TraceLogger.log(force = true) { "ws_perp_receive_message, personal.order, message: $message" }
            val order = GsonUtil.parseStringOrNull(message,PerpetualOrderWsResponse::class.java)
            val data = order?.data
            if (order == null || data == null) return@launch
            if (status == ConnectionState3.Success && state == LoadState2.Loaded){
                handleOrderUpdate(data)
            } else {
                // 暂时未加载成功，放入待处理
                pendingOrderResponses[data.orderId] = order
            }
            // Fired for every parsed push, whether it was applied or parked.
            listener.onOrderReceived(data)
        }
    }

    /**
     * An unknown id gets product info, goes to the front and into both maps, and onOrderAdded
     * always fires, even when isNotify is false. A known id only takes the websocket fields, and
     * notifies only if isNotify.
     */
    suspend fun addNewOrder(order: PerpLimitOrderData, isNotify: Boolean) {
        val existingOrder = getOrderById(order.orderId)
        if (existingOrder == null){
            applyProductInfo(order)
            orders.add(0, order)
            ordersById[order.orderId] = order
            ordersBySymbol
                .getOrPut(order.symbol) { ConcurrentHashMap() }[order.orderId] = order
            listener.onOrderAdded(order)
        } else {
            existingOrder.syncWsInfo(order)
            if (isNotify){
                listener.onOrderChanged(existingOrder)
            }

        }
    }

    private suspend fun dealResponseData(content: List<PerpLimitOrderData>?) {
        logPerpetual { "dealResponseData: 处理中，数量=${content?.size ?: 0}" }
        updateStatus(ConnectionState3.Processing)
        refreshOrders(content)
        updateStatus(ConnectionState3.Success)
        logPerpetual { "dealResponseData: 处理完成" }
    }

    /**
     * Rebuilds all three views from content. Example: snapshot [A, B] with a parked enabled push
     * for new order C gives orders [C, A, B] after syncLimitOrders. The listener receives the live
     * collections, not copies.
     */
    suspend fun refreshOrders(content: List<PerpLimitOrderData>?) {
        clearOrders()
        if (!content.isNullOrEmpty()) {
            orders.addAll(content)
            content.forEach { order ->
                if (order.orderId.isNotBlank()) {
                    ordersById[order.orderId] = order
                    ordersBySymbol.getOrPut(order.symbol) { ConcurrentHashMap() }[order.orderId] = order
                }
            }
        }

        // Product info is applied before the replay; orders added by the replay receive it through
        // addNewOrder.
        applyProductInfoToAll()
        syncLimitOrders()
        syncStopOrders()
        listener.onOrdersRefreshed(orders, ordersById)
    }

    /**
     * Only orders indexed under product.symbol are touched, and each one fires onOrderChanged.
     */
    fun onProductUpdate(product: PerpetualProductData){
        scope.launch {
            ordersBySymbol[product.symbol]?.values?.forEach { order ->
                order.updateProduct(product)
                listener.onOrderChanged(order)
            }
        }
    }

    fun onReconnect(){
        scope.launch {
            applyProductInfoToAll()
        }
    }
    private fun clearOrders() {
        orders.clear()
        ordersById.clear()
        ordersBySymbol.clear()
    }

    /**
     * When findProduct returns null, the order is left unchanged and no callback fires.
     */
    fun applyProductInfo(order: PerpLimitOrderData) {
        productService.findProduct(order.symbol)?.let {
            order.updateProduct(it)
            listener.onOrderChanged(order)
        }
    }

    fun applyProductInfoToAll() {
        if (orders.isEmpty()) return

        orders.forEach { applyProductInfo(it) }
    }
    /** 更新当前输出的UI状态 */
    private fun updateState(newState: LoadState2) {
        // Setting the same value again fires no callback.
        if (state == newState) return
        state = newState
        listener.onStateChanged(state)
    }
    /**
     * Same rule as updateState: only a real change reaches onStatusChanged.
     */
    private fun updateStatus(newStatus: ConnectionState3) {
        if(status == newStatus) return
        status = newStatus
        listener.onStatusChanged(status)
    }

    /**
     * An unknown id is added only if isEnable is true; otherwise it is logged and ignored. A known
     * id changes only when the push version is higher. Example: existing version 5, push version 5
     * means nothing happens; push version 6 with isEnable false removes the order.
     */
    suspend fun handleOrderUpdate(order: PerpLimitOrderData, isNotify: Boolean = true) {
        val existingOrder = getOrderById(order.orderId)
        if (existingOrder == null) {
            if (order.isEnable) {
                addNewOrder(order, isNotify)
            } else {
                logPerpetual {"状态异常，返回了api接口中没有的订单，但是该订单已成交或不存在"}
                return
            }
        } else if (order.version > existingOrder.version) {
            // 比较版本是否比原来高,否则说明数据已过期
            if (!order.isEnable) {
                removeOrder(order.orderId)
                return
            }
            existingOrder.syncWsInfo(order)
            if (isNotify){
                 listener.onOrderChanged(existingOrder)
            }
        }
    }

    /**
     * Copies the envelope ts onto the payload before syncing. A stop-order push for an order that
     * is not in the book changes nothing.
     */
    suspend fun handleStopOrderUpdate(stopOrder: PerpetualStopOrderWsResponse, isNotify: Boolean){
        val stopOrderPushData = stopOrder.data
        if (stopOrderPushData == null) return
        stopOrderPushData.ts = stopOrder.ts
        val existingOrder = getOrderById(stopOrderPushData.orderId)
        val isSuccess = existingOrder?.syncTpSlInfo(stopOrderPushData) ?: false
        if (isSuccess && isNotify){
            // existingOrder is non-null here, because isSuccess can only be true when the order
            // was found.
            listener.onTpSlChanged(existingOrder!!)
        }
    }

    /**
     * Drops a symbol bucket once it is empty, so getOrdersBySymbol then returns null rather than
     * an empty map.
     */
    suspend fun removeOrder(orderId: String) {
        val order = ordersById[orderId] ?: return
        orders.removeIf { it.orderId == orderId }
        val symbolOrders = ordersBySymbol[order.symbol]
        if (symbolOrders != null) {
            symbolOrders.remove(orderId)
            if (symbolOrders.isEmpty()) {
                ordersBySymbol.remove(order.symbol)
            }
        }
        ordersById.remove(orderId)
        listener.onOrderRemoved(order)
    }

    private fun refreshPlanOrders(detail: String?, scheduleReconnect: Boolean) {
        refresher.requestRefresh(detail, scheduleReconnect)
    }

    /**
     * The builder is passed through unevaluated, so the message string is only built if the logger
     * calls it.
     */
    private fun logPerpetual(builder: () -> String) {
        LogCategory.PerpetualLogger.d(TAG, message = builder)
    }
    class DefaultListener : PerpetualOrderListener , AccountListenerDefaults

    class OpenOrderListRequester {
        /**
         * Sends a map from the open-orders API path to the request event name.
         */
        fun subscribeOpenOrders() {
            val channels = mapOf(
                "api/v1/private/order/list/open_orders" to "perp_limit_order_list_request"
            )
            RequestSender.send(channels)
        }

        /**
         * Builds the request map with the ids joined by commas, for example ids a and b give
         * "a,b", and a null list gives an empty string. The map is only logged here.
         */
        fun sendOpenOrdersRequest(list: List<PerpLimitOrderData>?) {
            val map = mapOf(
                "event" to "perp_limit_order_list_request",
                "api_url" to "api/v1/private/order/list/open_orders",
                "orderIds" to list?.joinToString(",") { it.orderId }.orEmpty()
            )
            VauLoggerUtil.logInfo("$map", TAG)
        }
    }

    companion object{
        private const val TAG = "PerpetualPlanOrderDataCenterImpl"
    }

}
