/*
 * Keeps the account's open CFD positions in memory and up to date from two sources: a full list
 * fetched over HTTP by refreshPositionList, and trade push messages passed from onMessage to
 * processMessage. Each position is held three ways: an ordered list, an order-id index and a
 * per-symbol group. Within the code here, addPosition and removePosition are the only methods that
 * change one position across all three. Profit pushes and product price changes modify the cached
 * PositionOrderData objects in place and then report through the single PositionListener set by
 * setListener. Load progress and data readiness are tracked as two separate states, and each
 * notifies the listener only when it changes.
 */
package unnamed

import android.text.TextUtils
import cn.com.torrovo.data.ApiException
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.language.R
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.PositionsResponse as PositionProfitData

/**
 * scope runs every refresh, push message, price update and state reset. productRepository supplies
 * product data for pricing new positions and receives has-positions and profit notifications.
 */
class TradePositionsDataCenter(
    private val productRepository: ShareProductRepository,
    private val scope: CoroutineScope
) : BaseDataCenter(), PositionDataCenter, TradeMessageHandler {

    /**
     * Returns the live CopyOnWriteArrayList, not a copy. Iterating it walks a snapshot, while
     * later adds and removes still show up in the returned list.
     */
    override fun getPositions(): List<PositionOrderData> = positionsMeta

    // 订单号作为key避免遍历
    override fun getPositionOf(orderId: String): PositionOrderData? {
        return positionsIndex[orderId]
    }

    /**
     * Returns the inner map for the symbol, keyed by order id. It is null when the symbol has no
     * positions, because removePosition drops groups that become empty.
     */
    override fun getPositionsBySymbol(symbol: String): Map<String, PositionOrderData>? {
        return productPositionGroup[symbol]
    }

    /**
     * Main ordered list. Pushed positions are mostly inserted at index 0, while a partial close
     * keeps the slot of the position it replaces.
     */
    private val positionsMeta by lazy {
        CopyOnWriteArrayList<PositionOrderData>()
    }
    /**
     * Maps order id to position. Every entry must also be in positionsMeta and in the matching
     * symbol group of productPositionGroup.
     */
    private val positionsIndex = ConcurrentHashMap<String, PositionOrderData>()
    /**
     * Maps symbol to a map of order id to position. It holds the same objects as the other two
     * structures and lets a product's positions be found without scanning the list.
     */
    private val productPositionGroup = ConcurrentHashMap<String, ConcurrentHashMap<String, PositionOrderData>>()
    private val apiCodeInterceptor by lazy {
        ApiCodeInterceptor()
    }

    private val runner = JobHolder()
    /**
     * The first callback does nothing. The second re-runs refreshPositionList, so a retry started
     * by the manager repeats the whole fetch-and-load cycle.
     */
    private val reconnectManager = ReconnectManager(scope, ConnectionType.CfdPosition, {
    }, {
        refreshPositionList()
    })

    /**
     * Receives the fetched data together with all three caches by reference in
     * loadPositionsIntoCache.
     */
    private val customKitA = PositionOrderIndex(productRepository, "TradePositionsDataCenterImpl")
    private val diagEnabled = true

    /**
     * Built with 5000 ms (5 s). Its run wraps only the missing-position warning in
     * updatePositionProfit.
     */
    private val pushWatch = ThrottleGate(TimeUnit.SECONDS.toMillis(5L))

    private val op = ProfitCalculator()

    @Volatile
    private var dataState: LoadState2 = LoadState2.Idle

    @Volatile
    private var loadState: ConnectionState3 = ConnectionState3.None

    /**
     * Starts as NoOpPositionListener, so getListener returns a usable listener before setListener
     * is ever called.
     */
    private var backFlag: PositionListener = NoOpPositionListener()

    /**
     * The push message types handed out by getErrorCodes.
     */
    private val tradeErrorArr = setOf("2000", "2001", "2002", "2006", "2012", "2102", "2103", "2104", "2105", "2050", "2110")

    /**
     * The message is a lambda, so the string is not built when diagEnabled is false.
     */
    private fun diagLog(block: () -> String) {
        if (diagEnabled) {
            TraceLogger.d(LogCategory.CfdLogger, "TradePositionsDataCenterImpl") {
                block()
            }
        }
    }

    private fun warnLog(block: () -> String) {
        if (diagEnabled) {
            TraceLogger.w(LogCategory.CfdLogger, "TradePositionsDataCenterImpl") {
                block()
            }
        }
    }

    private fun infoLog(block: () -> String) {
        if (diagEnabled) {
            TraceLogger.i(LogCategory.CfdLogger, "TradePositionsDataCenterImpl") {
                block()
            }
        }
    }

    fun getListener(): PositionListener = backFlag

    /**
     * Does nothing when the state is unchanged, so repeated calls such as the None set at every
     * refresh start do not notify again.
     */
    private fun setLoadState(state: ConnectionState3) {
        if (loadState != state) {
            loadState = state
            getListener().onLoadStateChanged(state)
        }
    }

    private fun setDataState(state: LoadState2) {
        if (dataState != state) {
            dataState = state
            getListener().onDataStateChanged(state)
        }
    }

    /**
     * canRetry is true for thrown failures. It is false for non-success responses and for empty
     * data, as chosen by the callers in refreshPositionList.
     */
    private fun notifyRequestFailed(message: String?, canRetry: Boolean) {
        reconnectManager.onRequestFailed(message, canRetry)
    }

    /**
     * Fetches the full position list for the logged-in account and loads it into the caches. It
     * cancels any previous refresh first, so runner holds only the latest job. The start time and
     * logger map are created before launch and shared by every ApiLogger call of this attempt.
     */
    private fun refreshPositionList() {
        val loggerMap = LinkedHashMap<String, Any>()
        val startTimeMillisOrders = System.currentTimeMillis()
        ApiLogger.logApiStart(loggerMap)
        cancelRefresh()
        runner.set(scope.launch {
            diagLog { "api start -> refreshInternal" }
            setLoadState(ConnectionState3.None)
            // Without an account code, the data state goes back to Idle and no request is sent.
            if (!KodeProvider.getDelegate().getAccount().hasAccountCd()) {
                setDataState(LoadState2.Idle)
                ApiLogger.logApiNoLogin(startTimeMillisOrders, loggerMap)
                diagLog { "api start -> refreshInternal accoundCd empty" }
                return@launch
            }
            setDataState(LoadState2.Loading)

            val eventId = AppInfo.generateEventId()
            ApiTracer.start("eventid = $eventId", "check position order", startTimeMillisOrders)
            // The request body is the JSON object {"account": <account code>}.
            val params = HashMap<String, Any?>()
            params["account"] = KodeProvider.getDelegate().getAccount().getAccountInfo().getAccountCd()
            val requestBody = Gson().toJson(params).toRequestBody("application/json".toMediaType())
            // Captured so that, after the suspending IO call, the code can check whether this
            // refresh was cancelled by clear, cancelRefresh or a newer refresh.
            val job = coroutineContext[Job]
            val apiResult = withContext(Dispatchers.IO) {
                PositionListRequest(eventId, requestBody).run()
            }
            // Drops the result of a cancelled refresh so it does not overwrite caches or states
            // set after the cancellation.
            if (job != null && job.isCancelled) {
                return@launch
            }

            val error = apiResult.exceptionOrNull()
            if (error != null) {
                diagLog { "onError " + error.message }
                // Marks runner inactive after a thrown failure. The finally block below sets it
                // active again only after a response has been processed.
                if (runner.isActive()) {
                    runner.setActive(false)
                }
                infoLog { "--- tradeRecords --- onError" }
                ApiTracer.end("eventid = $eventId", "-1", "check position order", startTimeMillisOrders)
                ApiLogger.logApiFailure(startTimeMillisOrders, loggerMap, error)
                // Only ApiException carries a code for the interceptor. When the interceptor
                // claims the code, the retry notification is skipped; any other Throwable always
                // reports a retryable failure.
                val isIntercepted = if (error is ApiException) {
                    apiCodeInterceptor.intercept(error.code).isIntercepted()
                } else {
                    false
                }
                if (!isIntercepted) {
                    notifyRequestFailed(null, true)
                }
                return@launch
            }

            val response = apiResult.getOrThrow()
            if (job != null && job.isCancelled) {
                diagLog { "\u4efb\u52a1\u5df2\u88ab\u53d6\u6d88" }
                return@launch
            }
            infoLog {
                "--- initPositionList --- onNext --- " + response.code() + " time:" +
                    (System.currentTimeMillis() - startTimeMillisOrders)
            }
            // An intercepted response code ends in LoadState2.Error without notifying
            // reconnectManager. Other non-success codes instead report a non-retryable failure.
            if (apiCodeInterceptor.intercept(response.code()).isIntercepted()) {
                diagLog { "apiCodeInterceptor intercepted" }
                ApiTracer.end("eventid = $eventId", response.code(), "check position order", startTimeMillisOrders)
                setDataState(LoadState2.Error(response.message()))
                ApiLogger.logApiError(startTimeMillisOrders, loggerMap, response.code(), response.message())
                return@launch
            }
            if (!response.isSuccess()) {
                diagLog { "reconnectInit errorCode:" + response.code() }
                ApiTracer.end("eventid = $eventId", response.code(), "check position order", startTimeMillisOrders)
                ApiLogger.logApiError(startTimeMillisOrders, loggerMap, response.code(), response.message())
                notifyRequestFailed(response.message(), false)
                return@launch
            }

            // The finally block runs after loading and also after the empty-data return. In both
            // cases runner becomes active, the data state becomes Loaded, and success is logged
            // and reported to reconnectManager.
            try {
                val data = response.data()
                if (data == null) {
                    diagLog { "\u8fd4\u56de\u5185\u5bb9\u4e3a\u7a7a" }
                    notifyRequestFailed(response.message(), false)
                    return@launch
                }
                loadPositionsIntoCache(data, eventId, startTimeMillisOrders)
                diagLog { "onSuccess" }
            } finally {
                runner.setActive(true)
                setDataState(LoadState2.Loaded)
                // 上报时附带当前全部订单号，格式 #id1,#id2
                val builder = StringBuilder()
                // Builds the order ids for the success log. For example, ids 11 and 12 give
                // "#11,#12,", and dropLast(1) trims this to "#11,#12"; with no positions the
                // string stays empty.
                for (position in positionsMeta) {
                    builder.append("#" + position.orderId + ",")
                }
                val orders = builder.toString()
                ApiLogger.logApiSuccess(
                    startTimeMillisOrders,
                    loggerMap,
                    if (orders.isNotEmpty()) orders.dropLast(1) else orders
                )
                reconnectManager.onRequestSuccess()
            }
        })
    }

    /**
     * Wraps customKitA.loadPositions between the Processing and Success load states.
     * productRepository is told there are positions only when the list is non-empty, and it is
     * never set back to false here. Once the caches are filled, the listener receives the live
     * list and index as a snapshot.
     */
    fun loadPositionsIntoCache(
        data: List<PositionOrderData>,
        eventId: String,
        startTime: Long
    ) {
        setLoadState(ConnectionState3.Processing)
        diagLog { ">>> onOrderPositionRetrieved start" }
        customKitA.loadPositions(data, eventId, startTime, positionsMeta, positionsIndex, productPositionGroup)
        if (!positionsMeta.isEmpty()) {
            productRepository.setHasPositions(true)
        }
        diagLog { "<<< onOrderPositionRetrieved finish" }
        getListener().onPositionsSnapshot(positionsMeta, positionsIndex)
        setLoadState(ConnectionState3.Success)
    }

    /**
     * Applies one trade push to the caches and the listener. When parseStringOrNull yields null,
     * the cache is left alone, but the 2000, 2006, 2102 and 2103/2105 branches still send their
     * notice. A type with no branch has no effect.
     */
    private suspend fun processMessage(messageType: String, message: String, baseResponse: BaseResponse) {

        when (messageType) {
            // 关仓
            "2000" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u5e73\u4ed3 ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }

                val bgnClose =
                    GsonUtil.parseStringOrNull(baseResponse.data, PositionInfo::class.java)
                val bgnPid = bgnClose?.positionId
                // A blank or missing id skips both steps below. Otherwise a cached position is
                // removed with a listener notification (isPushData true), and PositionClosed is
                // sent even when the id was not cached.
                if (bgnPid != null && !bgnPid.isBlank()) {
                    val position = getPositionOf(bgnPid)

                    CfdMessageRecorder.record(persist = true) {
                        "ws_cfd_receive_message, 2000, full close, positionId:$bgnPid"
                    }

                    if (getPositionOf(bgnPid) != null) removePosition(bgnPid, true)
                    getListener().onPositionState(PositionState.PositionClosed(bgnPid))
                }

                getListener().onNotice(StringResolver.getString(R.string.old_position_closed))
            }

            // 开仓
            "2001" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u5f00\u4ed3 ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }

                val bgnOpen =
                    GsonUtil.parseStringOrNull(baseResponse.data, PositionOrderData::class.java)
                        ?: return
                // A missing orderId becomes "". addPosition then ignores the position because its
                // own orderId is still null, but OrderRequest is still sent if product data
                // exists.
                val orderId = bgnOpen.orderId ?: ""
                val productDetail = productRepository.getProductData(bgnOpen.symbol)

                CfdMessageRecorder.record(persist = true) {
                    "ws_cfd_receive_message, 2001, open position, positionId:$orderId"
                }

                // Only a position not yet cached and with known product data is priced and
                // inserted at the top. A repeated push changes nothing except sending the fill
                // message below.
                if (getPositionOf(orderId) == null && productDetail != null) {
                    PositionPriceUpdater.updatePrice(bgnOpen, productDetail, true)
                    addPosition(0, bgnOpen, true)
                    getListener().onPositionState(PositionState.OrderRequest(orderId, bgnOpen))
                }

                getListener().onOrderFilled(StringResolver.getString(R.string.old_order_filled), bgnOpen.toFilledMessage())
            }

            // 挂单变持仓
            "2002" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u6302\u5355\u53d8\u6301\u4ed3 ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }
                val orderToPositionInfo =
                    GsonUtil.parseStringOrNull(baseResponse.data, OrderPositionInfo::class.java)
                val oid = orderToPositionInfo?.order?.orderId
                // Clears productRepository data stored under the pending order's id before the new
                // position is handled.
                if (!oid.isNullOrEmpty())
                    productRepository.clearProductData(oid)
                val newPosition = orderToPositionInfo?.position
                val positionId = newPosition?.orderId
                if (newPosition == null || positionId == null) return

                CfdMessageRecorder.record(persist = true) {
                    "ws_cfd_receive_message, 2002, order to position, orderId:$oid, positionId:$positionId"
                }

                val productDetail = productRepository.getProductData(newPosition.symbol)

                // Unlike 2001, the position is inserted even without product data; in that case
                // only the price update is skipped.
                if (getPositionOf(positionId) == null) {
                    if (productDetail != null) PositionPriceUpdater.updatePrice(newPosition, productDetail, true)

                    addPosition(0, newPosition, true)

                    getListener().onPositionState(
                        PositionState.OrderUpdate(oid.ifNull(), positionId, newPosition)
                    )
                }

                getListener().onOrderFilled(StringResolver.getString(R.string.old_order_filled), newPosition.toFilledMessage())
            }

            // 修改tp/sl
            "2006" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u6539\u6301\u4ed3 (\u6b62\u76c8\u6b62\u635f) ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }

                val bgnTpsl =
                    GsonUtil.parseStringOrNull(baseResponse.data, PositionSlTp::class.java)
                val bgnPid = bgnTpsl?.positionId

                if (bgnTpsl != null && bgnPid != null && !bgnPid.isBlank()) {
                    CfdMessageRecorder.record(persist = true) {
                        "ws_cfd_receive_message, 2006, modify position, positionId:$bgnPid"
                    }

                    val bgnPos = getPositionOf(bgnPid)
                    // Tp and sl change on the cached object itself, so the list, the index and the
                    // symbol group all see the new values.
                    if (bgnPos != null) {
                        bgnPos.updateTpSl(bgnTpsl.tp, bgnTpsl.sl)
                        getListener().onPositionUpdated(bgnPos)

                        getListener().onPositionState(PositionState.OrderEntry(bgnPid, bgnPos))
                    }
                }

                getListener().onNotice(StringResolver.getString(R.string.modification_succeeded))
            }

            // 交易异常
            "2012" -> {
                val errorData =
                    GsonUtil.parseStringOrNull(baseResponse.data, TradeErrorData::class.java)
                val msg = errorData?.getMsg()
                // A blank or missing message is dropped without being recorded or passed on.
                if (msg != null && !msg.isBlank()) {
                    if (diagEnabled) {
                        CfdMessageRecorder.record {
                            "---- TradePositionsDataCenterImpl ---- processMessage ---- \u4ea4\u6613\u5f02\u5e38 ---- msg: $msg"
                        }
                    }
                    CfdMessageRecorder.record(persist = true) {
                        "ws_cfd_receive_message, 2012, trade failed, message:$msg"
                    }
                    getListener().onMessage(msg)
                }
            }

            "2050" -> {
                onProfitUpdate(baseResponse.data)
            }

            // 部分平仓
            "2102" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u90e8\u5206\u5e73\u4ed3 ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }

                val partialCloseInfo: PositionCloseInfo? =
                    GsonUtil.parseStringOrNull(baseResponse.data, PositionCloseInfo::class.java)

                val close: String? = partialCloseInfo?.close
                val open: PositionOrderData? = partialCloseInfo?.open
                val openOrderId: String? = open?.orderId
                // Found before removal so the remaining part can take the closed position's slot.
                // For example, closing "A" at index 2 removes it, and the new "B" is then added at
                // index 2. Removal shrinks the list by one, so index 2 is at most the new size and
                // the insert stays in range.
                val orderIndex = positionsMeta.indexOfFirst { it.orderId == close }

                if (orderIndex >= 0 && open != null && openOrderId != null && close != null) {
                    removePosition(close, false)

                    CfdMessageRecorder.record(persist = true) {
                        "ws_cfd_receive_message, 2102, partial close, closeId:$close, positionId:$openOrderId"
                    }

                    val productDetail = productRepository.getProductData(open.symbol)

                    // Without product data, the closed position stays removed and no replacement
                    // is added.
                    if (productDetail != null) {
                        PositionPriceUpdater.updatePrice(open, productDetail, true)
                        addPosition(index = orderIndex, open, false)
                        getListener().onPositionUpdated(open)

                        getListener().onPositionState(PositionState.OrderSummary(openOrderId, open, close))

                        // addPosition skips an id that is already cached, so this line copies the
                        // pushed volume onto whichever object the index holds under that id.
                        positionsIndex[openOrderId]?.volume = open.volume
                    }
                }

                getListener().onNotice(StringResolver.getString(R.string.old_position_closed))
            }

            // 反向开仓
            "2104" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u53cd\u5411\u5f00\u4ed3 ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }
                val reverseOpenInfo: PositionCloseInfo =
                    GsonUtil.parseStringOrNull(
                        baseResponse.data,
                        PositionCloseInfo::class.java
                    ) ?: return
                // A missing field or a blank close id ends handling before the cache is touched.
                val close: String = reverseOpenInfo.close ?: return
                val open: PositionOrderData = reverseOpenInfo.open ?: return
                val openOrderId: String = open.orderId ?: return
                if (close.isBlank()) return

                CfdMessageRecorder.record(persist = true) {
                    "ws_cfd_receive_message, 2104, reverse open position, closeId:$close, openId:$openOrderId"
                }

                // The closed position is removed without a listener call. The listener learns of
                // both sides only through OrderDetail below, which is sent whether or not the new
                // position was added.
                removePosition(orderId = close, isPushData = false)

                val productDetail = productRepository.getProductData(open.symbol)

                if (getPositionOf(openOrderId) == null && productDetail != null) {
                    PositionPriceUpdater.updatePrice(open, productDetail, true)
                    addPosition(0, open, isPushData = false)
                }
                getListener().onPositionState(PositionState.OrderDetail(openOrderId, open, close))

                getListener().onOrderFilled(StringResolver.getString(R.string.old_order_filled), open.toFilledMessage())
            }

            // 批量平仓、互抵平仓
            "2105", "2103" -> {
                if (diagEnabled) {
                    CfdMessageRecorder.record {
                        "---- TradePositionsDataCenterImpl ---- processMessage ---- \u6279\u91cf\u5e73\u4ed3\u3001\u4e92\u62b5\u5e73\u4ed3 ---- messageType=" +
                            messageType + "  text=" + baseResponse.data
                    }
                }

                val batchClose =
                    GsonUtil.parseStringOrNull(baseResponse.data, BatchCloseInfo::class.java)

                val closeOrd = batchClose?.open
                val ordId = closeOrd?.orderId
                val orders = batchClose?.close

                // Every listed id except the surviving position ordId is removed. For example,
                // with close ["A","B","C"] and ordId "B", A and C are removed and B stays.
                if (orders != null) {
                    for (i in 0 until orders.size) {
                        val order = orders.getOrNull(i)
                        if (order != null && !order.isBlank() && order != ordId) {
                            removePosition(order, isPushData = false)
                        }
                    }
                }

                val productDetail = productRepository.getProductData(closeOrd?.symbol)
                // If ordId is still cached, addPosition does nothing, yet onPositionUpdated still
                // receives the newly parsed object rather than the cached one.
                if (closeOrd != null && ordId != null && !ordId.isBlank() && productDetail != null) {
                    PositionPriceUpdater.updatePrice(closeOrd, productDetail, true)
                    addPosition(index = 0, closeOrd, false)
                    getListener().onPositionUpdated(closeOrd)
                }

                // 2103 reports BatchClosed with the listed ids. 2105 reports ClosedBy with the
                // same ids plus the surviving position id, which may be null.
                val state = if (messageType == "2103") {
                    CfdMessageRecorder.record(persist = true) {
                        "ws_cfd_receive_message, 2103, batch close, closeIds:" + batchClose?.close
                    }
                    PositionState.BatchClosed(batchClose?.close ?: emptyList())
                } else {
                    CfdMessageRecorder.record(persist = true) {
                        "ws_cfd_receive_message, 2105, closes by, closeId:" + batchClose?.close + ", positionId:" + ordId
                    }
                    PositionState.ClosedBy(batchClose?.close ?: emptyList(), ordId)
                }
                getListener().onPositionState(state)

                getListener().onNotice(StringResolver.getString(R.string.old_position_closed))
            }

            // 开仓失败
            "2106" -> {
                // Records the raw message string instead of parsed data, and shows a fixed
                // rejection text.
                CfdMessageRecorder.record(persist = true) {
                    "ws_cfd_receive_message, 2106, open position failed, message:$message"
                }
                getListener().onMessage(StringResolver.getString(R.string.order_rejected))
            }
        }
    }

    /**
     * Sums totalProfit over positions that have a non-empty orderId; entries without an id are
     * left out of the total.
     */
    fun calculateTotalProfit(): Double {
        var total = 0.0
        for (data in positionsMeta) {
            if (!TextUtils.isEmpty(data.orderId)) {
                total = MathUtils.add(total, data.totalProfit.toDoubleCatching())
            }
        }
        return total
    }

    /**
     * Handles a profit push (type 2050). Example: if two changed positions share symbol X, both
     * reach the listener, but only the first one reaches
     * productRepository.onPositionProfitUpdated.
     */
    fun onProfitUpdate(json: String?) {
        val profitData = GsonUtil.parseStringOrNull(json, PositionProfitData::class.java)
        if (profitData != null) {
            val positions = profitData.positions
            if (positions != null) {
                // 同一产品在一次推送中只通知一次
                val symbols = HashSet<String>()
                for (item in positions) {
                    updatePositionProfit(item, symbols)
                }
            }
        }
    }

    /**
     * Does nothing while profit pushes are switched off, and an unknown position id only logs a
     * warning through pushWatch. A cached position is overwritten only when ask, bid, totalProfit
     * or volume differ from the push, so a push that changes only swap is ignored.
     */
    fun updatePositionProfit(item: PositionProfitData.ProfitItem, symbols: MutableSet<String>) {
        if (TradeSwitch.isProfitPushEnabled()) {
            val data = getPositionOf(item.positionId)
            if (data == null) {
                if (diagEnabled) {
                    pushWatch.run {
                        warnLog { "\u66f4\u65b0\u5931\u8d25\uff0c\u6301\u4ed3\u4e0d\u5b58\u5728: " + item.positionId }
                    }
                }
            } else if (data.ask != item.ask ||
                data.bid != item.bid ||
                data.totalProfit != item.netPnL ||
                data.volume != item.volume
            ) {
                data.ask = item.ask
                data.bid = item.bid
                data.originalAsk = item.originalAsk
                data.originalBid = item.originalBid
                data.lasttime = item.time
                data.profit = item.floatingPnL.toDoubleOrDefault()
                data.totalProfit = item.netPnL
                data.commission = item.commission
                data.swap = item.swap
                data.uiData.volumeAmount =
                    item.notionalValue.formatByCurrency(CurrencyHelper.getCurrency()).formatNumber()
                data.volume = item.volume
                data.openPrice = item.openPrice
                // Buy types close at bid and all other types close at ask, so this line must come
                // after the new bid and ask are copied.
                data.closePrice = if (OrderTypeHelper.isBuyType(data.orderType)) data.bid else data.ask
                data.refreshTpSl()
                data.refreshProfitUi()
                val symbol = data.symbol
                if (!symbols.contains(symbol)) {
                    symbols.add(symbol)
                    productRepository.onPositionProfitUpdated(data)
                }
                getListener().onPositionUpdated(data)
                // Currency conversion runs last, after the listener already has the updated
                // position.
                updateCurrencyProfit(data)
            }
        }
    }

    /**
     * op.update runs only when conversion is switched on, the product is known, and its price
     * currency is both supported and has a rate.
     */
    fun updateCurrencyProfit(data: PositionOrderData) {
        if (TradeSwitch.isCurrencyConvertEnabled()) {
            val productDetail = productRepository.getProductData(data.symbol)
            if (productDetail != null) {
                val isSupported = productRepository.isCurrencySupported(productDetail.priceCurrency)
                val hasRate = productRepository.hasCurrencyRate(productDetail.priceCurrency)
                if (isSupported && hasRate) {
                    op.update(productDetail, data)
                }
            }
        }
    }

    /**
     * Runs in scope and ignores symbols with no cached positions, so the listener only hears about
     * symbols it holds. The Boolean returned by updatePositionsPrice is not used here.
     */
    fun onProductPriceChanged(productData: ShareProductData, isFromApiChange: Boolean) {
        scope.launch {
            if (productPositionGroup.containsKey(productData.symbol)) {
                updatePositionsPrice(productData, isFromApiChange)
                getListener().onSymbolPriceUpdated(productData.symbol)
            }
        }
    }

    /**
     * Returns false for a missing or empty group, and true once every position of the symbol has
     * been repriced.
     */
    fun updatePositionsPrice(productData: ShareProductData, isFromApiChange: Boolean): Boolean {
        val productGroup = productPositionGroup[productData.symbol] ?: return false
        if (productGroup.isEmpty()) {
            return false
        }
        for ((_, position) in productGroup) {
            PositionPriceUpdater.updatePrice(position, productData, isFromApiChange)
        }
        return true
    }

    /**
     * Keeps the list, the index and the symbol group in step for one position, and ignores a null
     * or already cached orderId. index must lie within 0..size of the list, or
     * CopyOnWriteArrayList.add throws IndexOutOfBoundsException. The listener gets onPositionAdded
     * only when isPushData is true.
     */
    fun addPosition(index: Int, position: PositionOrderData, isPushData: Boolean) {
        val orderId = position.orderId
        if (orderId != null && getPositionOf(orderId) == null) {
            val symbol = position.symbol

            // 添加到主列表
            positionsMeta.add(index, position)

            // 添加到索引
            positionsIndex[orderId] = position

            // 添加到产品分组
            val productGroup = productPositionGroup.getOrPut(symbol) { ConcurrentHashMap() }
            productGroup[orderId] = position
            if (isPushData) {
                getListener().onPositionAdded(position)
            }
        }
    }

    /**
     * Ids not in positionsIndex are ignored. Dropping a symbol group once it is empty keeps
     * containsKey in onProductPriceChanged meaning "this symbol has positions".
     */
    fun removePosition(orderId: String, isPushData: Boolean) {
        // 直接从索引中获取position对象，避免列表遍历
        val position = getPositionOf(orderId) ?: return

        // 从主列表中移除
        positionsMeta.removeIf { it.orderId == orderId }

        // 从索引中移除
        val symbol = position.symbol
        positionsIndex.remove(orderId)

        // 从产品分组中移除
        val productGroup = productPositionGroup[symbol]
        if (productGroup != null) {
            productGroup.remove(orderId)
            if (productGroup.isEmpty()) {
                productPositionGroup.remove(symbol)
            }
        }
        if (isPushData) {
            getListener().onPositionRemoved(orderId)
        }
    }

    /**
     * Returns at once; each message is processed in its own coroutine launched in scope.
     */
    override fun onMessage(messageType: String, message: String, baseResponse: BaseResponse) {

        scope.launch {
            processMessage(messageType, message, baseResponse)
        }

    }

    override fun setListener(updateCallback: PositionListener) {
        this.backFlag = updateCallback
    }

    override fun getErrorCodes(): Set<String> {
        return tradeErrorArr
    }

    /**
     * Resets the reconnect manager before starting a fresh refresh.
     */
    override fun reconnect() {
        reconnectManager.reset()
        refreshPositionList()
    }

    /**
     * Cancels first, so a refresh still waiting on its request drops its result at the
     * cancellation check instead of refilling the emptied caches. The listener then gets the
     * now-empty list and index. The state reset is launched in scope, so it happens after this
     * method returns.
     */
    override fun clear() {
        // 取消刷新任务
        cancelRefresh()

        // 清空持仓数据
        positionsMeta.clear()
        positionsIndex.clear()
        productPositionGroup.clear()

        // 重置盈亏计算器
        op.reset()

        // 通知 UI 清空
        getListener().onPositionsSnapshot(positionsMeta, positionsIndex)

        // 重置状态
        scope.launch {
            setDataState(LoadState2.Idle)
            setLoadState(ConnectionState3.None)
        }
    }

    override fun cancelRefresh() {
        runner.get()?.cancel()
        reconnectManager.cancel()
    }


    /**
     * Reports one refresh attempt through LogReporter2 using the map passed in. logApiStart fills
     * fixed fields, and each later call adds timing from handleStart and status fields to the same
     * map, so the final report carries both. logApiStart writes its own new eventid, separate from
     * the one used for the request.
     */
    object ApiLogger {
        fun logApiStart(logC: MutableMap<String, Any>) {
            logC["eventid"] = AppInfo.generateEventId()
            logC["event"] = "trade_position_list"
            logC["business_path"] = "android_trade_cfds"
            logC["api_url"] = "api/trade/position/getList"
            logC["api_status"] = "start"
            LogReporter2.logInfo(logC.toString(), "TradePositionsDataCenterImpl")
        }

        fun logApiSuccess(handleStart: Long, logC: MutableMap<String, Any>, message: String) {
            logC["api_time"] = System.currentTimeMillis() - handleStart
            logC["api_status"] = "success"
            logC["order"] = message
            LogReporter2.logInfo(logC.toString(), "TradePositionsDataCenterImpl")
        }

        fun logApiFailure(handleStart: Long, logC: MutableMap<String, Any>, throwable: Throwable?) {
            logC["api_time"] = System.currentTimeMillis() - handleStart
            logC["api_status"] = "failed"
            throwable?.let {
                logC["error_msg"] = throwable.toString()
            }
            LogReporter2.logError(logC.toString(), "TradePositionsDataCenterImpl")
        }

        fun logApiError(handleStart: Long, logC: MutableMap<String, Any>, code: String, message: String) {
            logC["api_time"] = System.currentTimeMillis() - handleStart
            logC["api_status"] = "failed"
            logC["error_msg"] = message
            logC["error_code"] = code
            LogReporter2.logError(logC.toString(), "TradePositionsDataCenterImpl")
        }

        fun logApiNoLogin(handleStart: Long, logC: MutableMap<String, Any>) {
            logC["api_time"] = System.currentTimeMillis() - handleStart
            logC["api_status"] = "failed"
            logC["error_msg"] = "no login"
            LogReporter2.logError(logC.toString(), "TradePositionsDataCenterImpl")
        }
    }

    // 错误类
    class TradeErrorData : Serializable {
        /**
         * Gson fills the private msg field through this name, and only getMsg reads it.
         */
        @SerializedName("msg")
        private var msg: String? = null
        fun getMsg(): String? {
            return msg
        }
    }


    /**
     * Default listener. Only onOrderFilled and onMessage are overridden, and both have empty
     * bodies.
     */
    class NoOpPositionListener : PositionListener {
        override fun onOrderFilled(pairCode: String, data: String) {}
        override fun onMessage(data: String) {}
    }
}
