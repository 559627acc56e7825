/*
 * Keeps the in-memory list of pending trade orders for one account: it loads the whole list over
 * HTTP, then applies socket pushes with codes 2002 to 2005. The same order objects are held in
 * three views: an ordered list, a map by order id, and a map by symbol then id. Every change
 * updates all three before the listener is told. Loads run in lifeCycleScope, and each new load
 * cancels the one before it. Failures go to a reconnect manager, which is built with
 * loadPendingOrders as its reload action. Quote data from providerRepository is applied to orders
 * as they arrive and again in refreshQuotes.
 */
package unnamed

import cn.com.torrovo.data.ApiException
import com.google.gson.JsonObject
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.LogCategory.CfdLogger
import unnamed.LogReporter2 as VauLoggerUtil

/**
 * providerRepository supplies quote data per symbol. Every load, socket message, removal and quote
 * refresh is launched in lifeCycleScope.
 */
internal class TradeOrdersDataCenter(
    private val providerRepository: ShareProductRepository,
    private val lifeCycleScope: CoroutineScope,
): BaseDataCenter(), TradeDataSource, ConfigRepository {

    companion object

    /**
     * processMessage has a branch for each of these codes and does nothing for any other code.
     */
    override val supportedCodes: Set<String> = setOf("2002", "2003", "2004", "2005")
    /**
     * This is the display order list. CopyOnWriteArrayList lets callers iterate the list returned
     * by getOrderList while handlers insert or remove, at the cost of a copy on each write.
     * addOrder puts pushed orders at index 0.
     */
    private val entries: CopyOnWriteArrayList<OrderItem> = CopyOnWriteArrayList()

    private val _ordersById = ConcurrentHashMap<String, OrderItem>()
    /**
     * Maps symbol to an inner map of orderId to order. An inner map is created on the first order
     * for its symbol. removeOrderInternal drops it once it is empty, so refreshQuotes finds no key
     * for a symbol with no orders.
     */
    private val _ordersBySymbol = ConcurrentHashMap<String, ConcurrentHashMap<String, OrderItem>>()
    /**
     * Starts as a listener with an empty onMessageShown, so callbacks made before setOrderListener
     * still have a target.
     */
    private var listener: OrderListener = NoOpListener()
    /**
     * This is constant true, so the debug log blocks in addOrder, removeOrderInternal,
     * refreshQuotes and processMessage always run.
     */
    private val debugEnabled = true

    /**
     * Holds the last state sent to onSyncStateChanged; updateState compares against it to drop
     * repeats.
     */
    private var state: LoadState2 = LoadState2.Idle
    private var _loadState: ConnectionState3 = ConnectionState3.None
    /**
     * The running load coroutine. cleanup cancels it, so a newer load or a reset stops it.
     */
    private var job: Job? = null

    /**
     * The reconnect manager for the pending-order channel, given loadPendingOrders as its reload
     * action. scheduleLoad reports errors to it, and a good load reports onSuccess.
     */
    private val pendingOrderLoader = ReconnectManager(
        lifeCycleScope,
        ChannelType.CfdOrders,
        {},
        { loadPendingOrders() },
    )
    private val logger = OrderLogger()
    /**
     * Resolves a response or exception code to a decision. When decision.handled is true, the load
     * ends without calling scheduleLoad.
     */
    private val retryPolicy = AccountStatusResolver()

    class NoOpListener : OrderListener {
        override fun onMessageShown(title: String, content: String) {}
    }

    override fun setOrderListener(processor: OrderListener) {
        listener = processor
    }

    override fun getOrderListener(): OrderListener = listener

    /**
     * Returns the live list, not a copy, so callers see later inserts and removals.
     */
    override fun getOrderList(): List<OrderItem> = entries

    override fun findByName(id: String): OrderItem? = _ordersById[id]

    override fun getOrdersBySymbol(symbol: String): Map<String, OrderItem>? = _ordersBySymbol[symbol]

    /**
     * Cancels the current load and the reconnect manager. reset calls it, and so does the start of
     * every load.
     */
    override fun cleanup() {
        job?.cancel()
        pendingOrderLoader.cancel()
    }

    /**
     * Resets the reconnect manager, then starts a fresh load at once.
     */
    override fun reload() {
        pendingOrderLoader.reset()
        loadPendingOrders()
    }

    /**
     * Clears all three views and calls onOrdersReset with the now-empty list and map. The Idle and
     * None states are set later in a launched coroutine, so the listener sees the reset before
     * those state changes.
     */
    override fun reset() {
        cleanup()
        entries.clear()
        _ordersById.clear()
        _ordersBySymbol.clear()
        listener.onOrdersReset(entries, _ordersById)
        lifeCycleScope.launch {
            updateState(LoadState2.Idle)
            updateLoadState(ConnectionState3.None)
        }
    }

    // 创建一个日志记录器类
    class OrderLogger {
        /**
         * Each logger method adds fields to the same map that loadPendingOrders creates per
         * attempt. The fields written here stay in the map and appear in whichever success or
         * failure line follows.
         */
        fun logApiStart(logMap: MutableMap<String, Any>) {
            logMap["eventid"] = ThemeUtils.getEventId()
            logMap["event"] = "trade_pending_list"
            logMap["business_path"] = "android_trade_cfds"
            logMap["api_url"] = "api/trade/order/getList"
            logMap["api_status"] = "start"
            VauLoggerUtil.logInfo(logMap.toString(), "TradeOrdersDataCenterImpl")
        }

        fun logApiSuccess(logMap: MutableMap<String, Any>, apiStartTime: Long, orders: String) {
            // api_time is the elapsed milliseconds of this attempt; for example, a start at 1000
            // and a finish at 1250 gives 250.
            val apiTime = System.currentTimeMillis() - apiStartTime
            logMap["api_time"] = apiTime
            logMap["api_status"] = "success"
            logMap["orders"] = orders
            VauLoggerUtil.logInfo(logMap.toString(), "TradeOrdersDataCenterImpl")
        }

        fun logApiError(logMap: MutableMap<String, Any>, apiStartTime: Long, errorMsg: String) {
            val apiTime = System.currentTimeMillis() - apiStartTime
            logMap["api_time"] = apiTime
            logMap["api_status"] = "failed"
            logMap["error_msg"] = errorMsg
            VauLoggerUtil.logError(logMap.toString(), "TradeOrdersDataCenterImpl")
        }

        fun logApiFailure(
            logMap: MutableMap<String, Any>,
            apiStartTime: Long,
            errorCode: String,
            errorMsg: String
        ) {
            val apiTime = System.currentTimeMillis() - apiStartTime
            logMap["api_time"] = apiTime
            logMap["api_status"] = "failed"
            logMap["error_code"] = errorCode
            logMap["error_msg"] = errorMsg
            VauLoggerUtil.logError(logMap.toString(), "TradeOrdersDataCenterImpl")
        }

        fun logNoLogin(logMap: MutableMap<String, Any>, apiStartTime: Long) {
            val apiTime = System.currentTimeMillis() - apiStartTime
            logMap["api_time"] = apiTime
            logMap["api_status"] = "failed"
            logMap["error_msg"] = "no login"
            VauLoggerUtil.logError(logMap.toString(), "TAG")
        }
    }

    /**
     * Runs one full load: logs the start, cancels any earlier load, checks login, posts the
     * account and token, then routes the result to state updates, retry scheduling and
     * replaceAllOrders. logMap and apiStartTime are captured here so every outcome reports the
     * time of this attempt.
     */
    private fun loadPendingOrders() {
        // 记录API请求开始时间
        val apiStartTime = System.currentTimeMillis()

        // 创建日志数据对象
        val logMap = mutableMapOf<String, Any>()
        logger.logApiStart(logMap)

        // Cancelling first means an earlier load that finishes late sees its job cancelled and
        // drops its result at the isCancelled checks below.
        cleanup()

        job = lifeCycleScope.launch {

            updateLoadState(ConnectionState3.None)

            Logger3.info(
                CfdLogger,
                "TradeOrdersDataCenterImpl"
            ) { "api start -> 开始加载挂单列表..." }
            val isLogin = ProviderHolder.getDelegate().getSession().isLoggedIn()

            // When not logged in, the state goes to Idle and no request or retry follows; the
            // views keep whatever they held.
            if (!isLogin) {
                updateState(LoadState2.Idle)

                logger.logNoLogin(logMap, apiStartTime)
                return@launch
            }
            updateState(LoadState2.Loading)

            val eventId = ThemeUtils.getEventId()
            // Paired with logSuccess or logFailure in processPendingList, using the same event id
            // and start time.
            AnalyticsLogger.logStart("eventid:${eventId}", "pending order", apiStartTime)

            val jsonObject = JsonObject().apply {
                addProperty("account", ProviderHolder.getDelegate().getSession().getAccount().accountNo)
                addProperty("token", token)
            }
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaType())

            // Captures this coroutine's Job before switching to IO, so the checks after the call
            // look at this load, which a newer load's cleanup may have cancelled.
            val job = coroutineContext[Job]
            // runCatching turns network and parsing exceptions into a Result. It also catches
            // CancellationException, which is why cancellation is checked right after.
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    ApiClient5.tradeApi().getOrderList(
                        ProviderHolder.getDelegate().getSession().getToken(),
                        eventId,
                        requestBody
                    )
                }
            }
            if (job?.isCancelled == true) return@launch
            result.onFailure { throwable ->
                if (job?.isCancelled == true) return@launch
                // A non-ApiException, such as a connection error, is marked retryable and always
                // rescheduled. An ApiException is rescheduled only when the policy does not handle
                // its code.
                val shouldRetry = (throwable !is ApiException)
                updateState(LoadState2.ErrorState(null, shouldRetry = shouldRetry))
                if (throwable is ApiException) {
                    val decision = retryPolicy.resolve(throwable.code)
                    if (!decision.handled) {
                        scheduleLoad(message = null, retry = true)
                    }
                } else {
                    scheduleLoad(null, retry = true)
                }

                Logger3.info(CfdLogger, "TradeOrdersDataCenterImpl") { "非跟单-挂单列表...error" }

                logger.logApiError(logMap, apiStartTime, throwable.toString())
            }.onSuccess { response ->
                if (job?.isCancelled == true) return@launch
                // A code the policy handles ends the load as an error with the server message and
                // no reschedule. This check runs before isSuccess, so it wins even over a success
                // flag.
                val decision = retryPolicy.resolve(response.code())
                if (decision.handled) {
                    updateState(
                        LoadState2.ErrorState(
                            message = response.message()
                        )
                    )
                    Logger3.info(CfdLogger, "TradeOrdersDataCenterImpl") { "非跟单-挂单列表...失败  code:${response.code()}" }
                    logger.logApiFailure(
                        logMap,
                        apiStartTime,
                        response.code(),
                        response.message()
                    )
                    return@onSuccess
                }
                // For an unsuccessful response the policy did not handle, the state becomes an
                // error and scheduleLoad passes the server message with retry set to false.
                if (!response.isSuccess) {
                    updateState(
                        LoadState2.ErrorState(
                            message = response.message()
                        )
                    )
                    Logger3.info(CfdLogger, "TradeOrdersDataCenterImpl") { "非跟单-挂单列表...失败  code:${response.code()}" }
                    logger.logApiFailure(
                        logMap,
                        apiStartTime,
                        response.code(),
                        response.message()
                    )
                    scheduleLoad(response.message(), retry = false)
                    return@onSuccess
                }

                Logger3.info(CfdLogger, "TradeOrdersDataCenterImpl") { "非跟单-挂单列表...成功" }
                // Loaded is sent before the list is processed, so the listener sees Loaded first
                // and then Processing and Success from replaceAllOrders.
                updateState(LoadState2.Loaded)
                val data = response.data()
                val orders = processPendingList(eventId, apiStartTime, response.code(), data)

                logger.logApiSuccess(logMap, apiStartTime, orders)

                // Reports success to the reconnect manager only after the orders are in place.
                pendingOrderLoader.onSuccess()
            }
        }
    }

    private fun scheduleLoad(
        message: String?,
        retry: Boolean,
    ) {
        pendingOrderLoader.onError(message, retry)
    }

    /**
     * Equal consecutive states notify once; for example, two Loading updates in a row produce one
     * onSyncStateChanged.
     */
    private fun updateState(newState: LoadState2) {
        if (state != newState) {
            state = newState
            listener.onSyncStateChanged(state)
        }
    }

    /**
     * Same change-only rule as updateState, applied to the connection state sent to
     * onLoadStateChanged.
     */
    fun updateLoadState(newState: ConnectionState3) {
        if (_loadState != newState) {
            _loadState = newState
            listener.onLoadStateChanged(_loadState)
        }
    }

    /**
     * Each message is handled in its own coroutine, so this returns before the order views change.
     */
    override fun onMessage(code: String, text: String, message: SocketMessage) {
        lifeCycleScope.launch {
            processMessage(code, text, message)
        }
    }

    /**
     * An orderId already present is ignored. Otherwise the order goes to the front of the list and
     * into both maps, takes the current quote if the repository has one, and then onOrderAdded
     * fires.
     */
    suspend fun addOrder(pendingOrder: OrderItem) {
        val start = System.currentTimeMillis()
        if (debugEnabled) {
            Logger3.debug(CfdLogger, "TradeOrdersDataCenterImpl") { "addData: ${pendingOrder.orderId} cost:${System.currentTimeMillis() - start}" }
        }

        val id = pendingOrder.orderId
        if (findByName(id) != null) {
            return
        }
        val symbol = pendingOrder.symbol
        entries.add(0, pendingOrder)
        _ordersById[id] = pendingOrder

        _ordersBySymbol.getOrPut(symbol) {
            ConcurrentHashMap()
        }[id] = pendingOrder

        val data = providerRepository.fetchData(pendingOrder.symbol)
        if (data != null) {
            PositionPriceUpdater.updateOrderUi(pendingOrder, data)
        }

        listener.onOrderAdded(pendingOrder)
    }

    /**
     * An unknown id returns early, so a second removal for the same id does nothing and sends
     * nothing to the listener. After the views change, onOrderRemoved fires, then the given
     * request is passed to submit.
     */
    suspend fun removeOrderInternal(
        orderId: String,
        operation: OrderRequest,
    ) {
        findByName(orderId) ?: return

        if (debugEnabled) {
            Logger3.debug(CfdLogger, "TradeOrdersDataCenterImpl") { "removeOrder: $orderId" }
        }
        entries.removeIf { it.orderId == orderId }
        val removed = _ordersById.remove(orderId)
        // The symbol comes from the removed entry. The inner map is dropped once its last order
        // leaves, keeping the invariant on the symbol map.
        removed?.symbol?.let { symbol ->
            _ordersBySymbol[symbol]?.let { symbolMap ->
                symbolMap.remove(orderId)
                if (symbolMap.isEmpty()) {
                    _ordersBySymbol.remove(symbol)
                }
            }
        }

        listener.onOrderRemoved(orderId)

        listener.submit(operation)
    }

    fun onRemove(orderId: String) {
        lifeCycleScope.launch {
            removeOrderInternal(orderId, OrderRequest.Remove(orderId))
        }
    }

    /**
     * Returns false when the id is already known and true after adding.
     */
    suspend fun insertPendingOrder(pendingOrder: OrderItem): Boolean {
        Logger3.info(CfdLogger, "TradeOrdersDataCenterImpl") { "insertPendingOrder orderId:${pendingOrder.orderId}" }
        val id = pendingOrder.orderId
        if (_ordersById[id] != null) {
            return false
        }

        addOrder(pendingOrder)

        return true
    }

    /**
     * Changes are applied in place on the stored item through item.modifyOrder. The list and both
     * maps hold that same object, so all three see the change. Unknown ids are ignored.
     * onOrderModified receives the incoming object, not the stored one.
     */
    suspend fun modifyOrder(pendingOrder: OrderItem) {
        val id = pendingOrder.orderId
        val item = _ordersById[id] ?: return
        item.modifyOrder(pendingOrder)

        val data = providerRepository.fetchData(item.symbol)
        if (data != null) {
            PositionPriceUpdater.updateOrderUi(item, data)
        }

        listener.submit(OrderRequest.Modify(id, pendingOrder))

        listener.onOrderModified(pendingOrder)
    }

    /**
     * Called when a symbol's quote changes. It returns without launching when no orders exist for
     * the symbol. Otherwise it updates each order's display and then fires onSymbolChanged once
     * for the symbol.
     */
    fun refreshQuotes(provider: ShareProductData) {
        val multiOrder = _ordersBySymbol[provider.symbol] ?: return
        if (multiOrder.isEmpty()) return

        val start = System.currentTimeMillis()
        lifeCycleScope.launch {
            if (debugEnabled) {
                Logger3.debug(CfdLogger, "TradeOrdersDataCenterImpl") { "onProductChange: ${provider.symbol} cost:${System.currentTimeMillis() - start}" }
            }

            // Iterates the live inner map; ConcurrentHashMap iteration does not throw if orders
            // are added or removed meanwhile.
            for ((key, value) in multiOrder) {
                PositionPriceUpdater.updateOrderUi(value, provider)
            }
            getOrderListener().onSymbolChanged(provider.symbol)
        }
    }

    /**
     * A null list counts as a failure: it is logged, replaceAllOrders(null) empties every view,
     * and an empty string is returned. Otherwise it returns the ids joined for logging.
     */
    suspend fun processPendingList(
        uuid: String,
        startTime: Long,
        code: String,
        pendingOrders: List<OrderItem>?
    ): String {
        Logger3.info(CfdLogger, "TradeOrdersDataCenterImpl") { "处理数据 first: ${code}, size:${pendingOrders?.size}, second:$pendingOrders" }

        if (pendingOrders == null) {

            AnalyticsLogger.logFailure(
                "eventid:${uuid}",
                code,
                "check pending order",
                startTime
            )

            replaceAllOrders(null)
            return ""
        }

        // Ids 11 and 12 give "#11,#12," and dropLast then trims this to "#11,#12". An empty list
        // gives "" and nothing is dropped.
        var orders = buildString {
            pendingOrders.forEach { order ->
                append("#${order.orderId},")
            }
        }
        if (orders.isNotEmpty()) {
            orders = orders.dropLast(1)
        }

        AnalyticsLogger.logSuccess(
            "eventid:$uuid order:$orders",
            "check pending order",
            startTime
        )

        replaceAllOrders(pendingOrders)

        return orders
    }

    /**
     * Replaces every view in one pass between the Processing and Success states. Readers may
     * briefly see empty views between the clear and the refill.
     */
    suspend fun replaceAllOrders(orders: List<OrderItem>?) {

        updateLoadState(ConnectionState3.Processing)

        entries.clear()
        _ordersById.clear()
        _ordersBySymbol.clear()

        // A null or empty list leaves all three views empty, and onOrdersReset and Success still
        // follow.
        orders?.let {
            if (orders.isNotEmpty()) {
                entries.addAll(orders)

                for (order in orders) {
                    _ordersById.put(order.orderId, order)
                    _ordersBySymbol.getOrPut(order.symbol) {
                        ConcurrentHashMap()
                    }[order.orderId] = order

                    // Each order takes the current quote for its symbol, when one exists, before
                    // the listener is notified.
                    val data = providerRepository.fetchData(order.symbol)
                    if (data != null) {
                        PositionPriceUpdater.updateOrderUi(order, data)
                    }
                }
            }
        }

        listener.onOrdersReset(entries, _ordersById)

        updateLoadState(ConnectionState3.Success)
    }

    suspend fun processMessage(
        code: String,
        text: String,
        message: SocketMessage
    ) {
        when (code) {
            "2002" -> {
                // For 2002, the payload holds an order inside position info. A non-blank order id
                // removes that pending order with a Remove request.
                val result = GsonUtil.parseStringOrNull(
                    message.data,
                    OrderPositionInfo::class.java
                )

                // 从结果中提取订单号
                val orderId = result?.order?.orderId?.takeIf { it.isNotBlank() }

                // 处理订单删除
                orderId?.let {
                    removeOrderInternal(it, OrderRequest.Remove(it))
                }
                return
            }

            "2003" -> {
                if (debugEnabled) {
                    DebugLog2.log {
                        "---- TradeOrdersDataCenterImpl ---- processMessage ---- 挂单 ---- messageType=$code  text=${message.data}"
                    }
                }

                val pendingOrder = GsonUtil.parseStringOrNull(
                    message.data,
                    OrderItem::class.java
                ) ?: return

                // The Insert request and the placed message below are sent whether or not
                // insertPendingOrder added the order.
                insertPendingOrder(pendingOrder)

                DebugLog2.log(saveToFile = true) {
                    "ws_cfd_receive_message, 2003, open_order, orderId:${pendingOrder.orderId}"
                }

                listener.submit(OrderRequest.Insert(pendingOrder.orderId, pendingOrder))
                listener.onMessageShown(
                    StringResolver.resolve(R.string.old_order_placed),
                    OrderUiUtils.formatOrderTitle(pendingOrder)
                )
                return
            }

            "2004" -> {
                if (debugEnabled) {
                    DebugLog2.log {
                        "---- TradeOrdersDataCenterImpl ---- processMessage ---- 删除挂单 ---- messageType=$code  text=${message.data}"
                    }
                }

                // 直接处理删除订单的逻辑
                val result = GsonUtil.parseStringOrNull(
                    message.data,
                    OrderIdHolder::class.java
                )
                val orderId = result?.orderId

                // 处理订单删除
                orderId.takeIf { !it.isNullOrBlank() }?.let {
                    DebugLog2.log(saveToFile = true) {
                        "ws_cfd_receive_message, 2004, delete order, orderId:${it}"
                    }

                    removeOrderInternal(it, OrderRequest.Cancel(it))
                }

                // The cancelled message is shown even when parsing fails or the id is blank.
                getOrderListener().show(
                    StringResolver.resolve(R.string.order_cancelled)
                )
                return
            }

            "2005" -> {      //改挂单
                if (debugEnabled) {
                    DebugLog2.log {
                        "---- TradeOrdersDataCenterImpl ---- processMessage ---- 改挂单 ---- messageType=$code  text=${message.data}"
                    }
                }

                // 直接处理修改OrderItem的逻辑
                val order = GsonUtil.parseStringOrNull(
                    message.data,
                    OrderItem::class.java
                )
                // A payload that fails to parse skips modifyOrder, but the success message below
                // is still shown.
                if (order != null) {
                    DebugLog2.log(saveToFile = true) {
                        "ws_cfd_receive_message, 2005, modify order, orderId:${order.orderId}"
                    }

                    modifyOrder(order)
                }

                getOrderListener().show(
                    StringResolver.resolve(R.string.old_order_modified_successfully)
                )
                return
            }
        }
    }
}
