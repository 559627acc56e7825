/*
 * Keeps an in-memory catalogue of product groups and products, loaded from a trade API, with a
 * cached JSON copy as fallback, and kept current by socket pushes. initProductList starts one
 * request job on mainScope; a good response is decompressed and handed to applyProductListJson.
 * That function fills the group list and map, rebuilds productList and productMap, caches symbols,
 * sorts groups and then asks for trend charts. Two source statuses, retrieveStatus from the API
 * and cachedStatus from the cache, are merged into listStatus and listLoadState for
 * dataCenterCallback. Pushes that arrive before the list is ready wait in pendingUpdateMap, and
 * failures go to reconnProductList for retry.
 */
package unnamed

import android.os.SystemClock
import cn.com.torrovo.data.ApiException
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ProductsData
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.init.bean.ShareProductGroupsData
import com.quavalor.vau.business.init.bean.SocketDataBean
import com.quavalor.vau.business.trade.ws.entity.response.ProductPushResponse
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 市场行情数据中心实现
 */
internal class MarketDataCenterImpl(
    private val symbolCache: ISymbolCache,
) : BaseMarketDataCenter(), IMarketDataCenter, MarketDataCenterControl {

    /**
     * Runs the request job, cache loading and status changes; uiScope runs push handling and most
     * callbacks.
     */
    internal val mainScope = NamedThreadScope("MarketMainScope")

    private val uiScope = NamedThreadScope("MarketUiScope")

    override var statusListener: CallbackInterface? = null
    private var debugLogEnabled: Boolean = false

    /**
     * Defaults to a listener with only interface defaults, so callbacks can be invoked without
     * null checks until a real listener is assigned.
     */
    override var dataCenterCallback: IUpdateListener = DefaultUpdateListener()

    // ==================== Product Data ====================

    private val productGroupList by lazy { CopyOnWriteArrayList<ShareProductGroupsData>() }
    /**
     * Filled by symbolUpdater.rebuild from the groups; concurrent collections are used because
     * mainScope, uiScope and socket handlers all read or write them.
     */
    private val productList by lazy { CopyOnWriteArrayList<ShareProductData>() }

    /**
     * Keyed by groupName; a load overwrites entries by name, and only clearData removes them.
     */
    private val productGroupMap by lazy { ConcurrentHashMap<String, ShareProductGroupsData>() }
    private val productMap by lazy { ConcurrentHashMap<String, ShareProductData>() }

    private val errorCodeMapper by lazy { AccountStatusResolver() }

    private val refreshState = RefreshState()

    /**
     * The retry block reruns initProductList(true), so every retry this queue schedules forces a
     * reconnect; refreshAll resets it, a successful load marks it, and release cancels it.
     */
    private val reconnProductList = CfdMarketGroup.CfdMarket.run {
        RequestQ(mainScope, this, {}) {
            initProductList(true)
        }
    }

    /**
     * Receives this data center and is used for group sorting, group refresh and applying trade
     * times to productMap.
     */
    private val productSorter: PriceCalculatorOf = PriceCalculatorOf(mainScope, this)
    private val symbolUpdater = SymbolMapUpdaterHolder()

    /**
     * Holds at most one push item per symbol, replayed once productListState reports ready.
     */
    private val pendingUpdateMap by lazy { ConcurrentHashMap<String, ProductPushResponse.Item>() }

    // ==================== 状态管理 ====================

    /** 对外上报的列表加载状态 */
    @Volatile
    private var listLoadState: LoadState2 = LoadState2.Idle

    /** 对外上报的列表状态 */
    @Volatile
    private var listStatus: ConnectionState3 = ConnectionState3.None

    /** 接口请求的列表加载状态 */
    @Volatile
    private var pendingListState: LoadState2 = LoadState2.Idle

    /** 本地缓存加载状态 */
    @Volatile
    private var cachedStatus: ConnectionState3 = ConnectionState3.None

    /** 数据列表接口请求状态 */
    @Volatile
    private var retrieveStatus: ConnectionState3 = ConnectionState3.None

    /**
     * Its callback runs on the main dispatcher: it sends onProductUpdated for each product in the
     * given map, then caches that map with false as the flag; isReady gates whether pushes are
     * applied directly.
     */
    private val productListState by lazy {
        ProductListSymbolState { symbols ->
            uiScope.launch(Dispatchers.Main) {
                for ((_, product) in symbols) {
                    dataCenterCallback.onProductUpdated(product)
                }
                symbolCache.cacheSymbols(symbols, false)
            }
        }
    }

    /**
     * Both getters return the live concurrent collections themselves, so callers see later clears
     * and refills.
     */
    override fun getProductGroupListItems(): List<ShareProductGroupsData> = productGroupList
    override fun getProductListItems(): List<ShareProductData> = productList
    override val scope: CoroutineScope get() = uiScope

    /** 获取指定产品的数据 */
    override fun getShareProductData(symbol: String): ShareProductData? = productMap[symbol]

    // 对外是否已成功加载列表
    override fun isListSuccess(): Boolean = listStatus == ConnectionState3.Success

    /** 订阅行情推送通道 */
    override fun registerSocketChannel(registry: SocketChannelRegistry) {
        // Each market message is parsed on uiScope and its items forwarded; a null parse or null
        // data ends handling. A completed message of type ALL reports the first kind as a finished
        // group, and a blank kind is only logged.
        registry.register(SocketChannel.MarketChannel) { message, _ ->
            uiScope.launch {
                val response = GsonUtil.fromJson(message, ProductPushResponse::class.java) ?: return@launch
                val data = response.data ?: return@launch
                onTradeListReceived(data)
                if (response.completed && response.type == "ALL") {
                    val groupName = response.arg?.kind?.firstOrNull()
                    if (groupName.isNullOrBlank()) {
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") {
                            "订阅推送：收到产品推送完成消息 kind:${response.arg?.kind} symbol:${response.arg?.symbols}"
                        }
                        return@launch
                    }
                    LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "订阅推送：收到产品组推送完成消息 groupName:$groupName" }
                    dataCenterCallback.onGroupUpdated(groupName)
                }
            }
        }
    }

    /** 注册 socket 消息处理：4 为开休市时间，1000 为产品属性更新 */
    override fun registerMessageHandlers(registry: SocketMessageRegistry) {
        // Message type 4 carries trade times; parse errors are logged and swallowed so one bad
        // message does not break the handler.
        registry.register("4") { _, message ->
            try {
                val bean = GsonUtil.fromJson(message.data, SocketDataBean::class.java)
                if (bean != null) {
                    onTradeTimeUpdated(bean.tradeTime)
                }
            } catch (e: Exception) {
                AppLogger.log { "解析PRODUCT_CLOSE_INFO_4数据失败: ${e.message}" }
            }
        }
        // Message type 1000 triggers a product refresh keyed by the message key, then tells the
        // callback that attributes changed.
        registry.register("1000") { _, message ->
            if (debugLogEnabled) {
                AppLogger.log { "---- MarketDataCenterImpl ---- processMessage ---- 产品属性更新 ---- messageType=1000  text=${message.data}" }
            }
            val key = message.key
            refreshProducts(RefreshReason.of(key, "10"))
            dataCenterCallback.onProductAttributesChanged()
        }
    }

    // ==================== 账户状态相关 ====================

    /** 更新接口请求的列表加载状态 */
    private fun setProductListStateError(
        state: LoadState2
    ) {
        // Used for every request state, including Idle, Loading and Success, not just errors; it
        // stores the API-side state and recomputes the reported load state.
        pendingListState = state
        updateListLoadState()
    }

    /** 更新接口请求状态并通知 */
    private fun setRetrieveStatus(newStatus: ConnectionState3) {
        // The callback first gets the raw API status, and then both merged states are recomputed.
        retrieveStatus = newStatus
        dataCenterCallback.onRetrieveStatusChanged(newStatus)
        updateListStatus()
        updateListLoadState()
    }

    private fun setCacheStatus(newStatus: ConnectionState3) {
        cachedStatus = newStatus
        updateListStatus()
        updateListLoadState()
    }

    // 缓存已加载成功而接口尚未成功时，按成功上报
    private fun updateListStatus() {
        val cache = cachedStatus
        // A successful cache is reported as Success while the API has not yet succeeded; for
        // example cache Success with retrieve Processing reports Success, and cache None with
        // retrieve Processing reports Processing.
        setListStatus(if (cache != ConnectionState3.Success || retrieveStatus == ConnectionState3.Success) retrieveStatus else ConnectionState3.Success)
    }

    private fun updateListLoadState() {
        val cache = cachedStatus
        // Example: cache Success with the API request at Loading reports Success, so cached data
        // stays usable; once retrieve is Success, pendingListState is reported again.
        setListLoadState(if (cache == ConnectionState3.Success && retrieveStatus != ConnectionState3.Success) LoadState2.Success else pendingListState)
    }

    private fun setListStatus(status: ConnectionState3) {
        // Repeated non-Success values are dropped, but Success is re-sent every time, so
        // symbolCache.onListReady and the callback fire on each successful load.
        if (listStatus == status && status != ConnectionState3.Success) {
            return
        }
        listStatus = status
        if (status == ConnectionState3.Success) {
            symbolCache.onListReady()
        }
        dataCenterCallback.onListStatusChanged(status)
    }

    private fun setListLoadState(state: LoadState2) {
        // Same rule as setListStatus: duplicates are suppressed except Success.
        if (listLoadState == state && state != LoadState2.Success) {
            return
        }
        listLoadState = state
        dataCenterCallback.onListLoadStateChanged(state)
    }

    // ==================== MarketDataCenterControl 接口实现 ====================

    override fun refreshAll(forceReconnect: Boolean) {
        // Retry state is reset before the new request, so a manual refresh does not continue an
        // earlier retry sequence.
        reconnProductList.reset()
        initProductList(forceReconnect)
    }

    override fun refresh() {
        refreshAll(true)
    }

    /** 取消当前请求任务，停止重连 */
    override fun release() {
        // Cancelling the job makes the running request return at its isCancelled checks after the
        // network call.
        refreshState.currentJob()?.cancel()
        reconnProductList.cancel()
    }

    /** 清空产品数据，重置加载状态，通知更新 */
    override fun clearData() {
        // Cancels first so a running request cannot refill the lists after they are cleared.
        release()

        productGroupList.clear()
        productList.clear()
        productGroupMap.clear()
        productMap.clear()
        pendingUpdateMap.clear()
        // Listeners receive the emptied collections.
        dataCenterCallback.onProductListChanged(productList, productMap)
        dataCenterCallback.onProductGroupsChanged(productGroupList, productGroupMap)

        // Status resets run on mainScope, in the same order a new request uses, and only after the
        // collections are emptied.
        mainScope.launch {
            setProductListStateError(LoadState2.Idle)
            setCacheStatus(ConnectionState3.None)
            onProductListRetrieveStatusChanged(ConnectionState3.None)
            dataCenterCallback.onLoadStateChanged(LoadState2.Idle)
        }
    }

    override fun onRefresh() {
        productSorter.refreshGroups(productGroupList)
    }

    override fun notifyGroupUpdated(groupName: String) {
        scope.launch {
            dataCenterCallback.onGroupUpdated(groupName)
        }
    }

    /** 请求产品列表 */
    private fun initProductList(forceReconnect: Boolean) {
        // When the gate is blocked no request starts and the current job and retries are left as
        // they are.
        if (ProductRequestGate.isBlocked()) return

        // Cancels any earlier request job and pending retry, so at most one request job is
        // attached at a time.
        release()

        // Wall-clock start time, shared by every api_time and elapsed-time log for this attempt.
        val startTimeMillisProducts = System.currentTimeMillis()

        // Insertion order keeps the logged string stable; the same map is reused by the start,
        // success and failure entries, and logStart writes its own fresh event id, separate from
        // the request eventid.
        val logMap: MutableMap<String, Any?> = LinkedHashMap()
        MarketApiLogger.logStart(logMap)

        // The job is attached to refreshState so release can cancel it; statuses are reset to
        // None, Idle and Loading before the request is sent.
        refreshState.attachJob(mainScope.launch {
            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "api start -> refreshInternal" }
            onProductListRetrieveStatusChanged(ConnectionState3.None)
            dataCenterCallback.onLoadStateChanged(LoadState2.Idle)
            setProductListStateError(LoadState2.Loading)
            productListState.setStatus(ConnectionState3.None)
            val eventid = EventIdProvider.newEventId()

            // 开始请求
            logApiStart("eventid = $eventid", "symbol", startTimeMillisProducts)

            // JSON body with a single account key, the session account id when logged in.
            val requestBody = HashMap<String, Any?>().apply {
                put("account", if (isLoggedIn()) {
                    UserDataManager.instance().session().account().accountId()
                } else {"" })
            }
                .run { GsonUtil.toJson(this) }
                .toRequestBody("application/json".toMediaType())
            // The job is read before switching to IO, so cancellation can be checked after the
            // call returns.
            val job = coroutineContext[Job]
            // runCatching also catches CancellationException, so a cancelled call comes back as a
            // failed Result; the explicit isCancelled check below stops it from being handled as a
            // network error.
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    val api = tradeApiService()
                    val userToken = UserDataManager.instance().session().token()
                    val serverCode = DomainUrlResolver.serverCode()
                    // The trade domain is resolved from the same server code and token that are
                    // sent with the request.
                    val domain = DomainManager.getTradeDomain(
                        serverCode = DomainUrlResolver.serverCode(),
                        token = UserDataManager.instance().session().token(),
                    )
                    api.getSymbolList(userToken, eventid, serverCode, domain, requestBody)
                }
            }
            if (job != null && job.isCancelled) {
                return@launch
            }

            result.fold(
                onSuccess = self@{ resp ->
                    if (job != null && job.isCancelled) {
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "任务已被取消" }
                        return@self
                    }
                    val startTime = SystemClock.uptimeMillis()
                    LoggerModule.CfdLogger.logInfo("MarketDataCenterImpl") { "MarketDataCenterImpl --- initProductList --- onNext --- ${resp.code()} time:${System.currentTimeMillis() - startTimeMillisProducts}" }
                    // 错误码检查
                    val axis = errorCodeMapper.resolve(resp.code())
                    // Codes the resolver intercepts set an Error state and are never treated as
                    // success; code 400603 also notifies logout, and a retry is scheduled only
                    // when the verdict allows it, without loading the cache first.
                    if (axis.isIntercepted()) {
                        // 通知登出
                        if (resp.code() == "400603") {
                            statusListener?.notifyLogout()
                        }
                        logApiError("eventid = $eventid", resp.code(), "symbol", startTimeMillisProducts)
                        setProductListStateError(LoadState2.Error(resp.message()))
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "apiCodeInterceptor intercepted" }
                        if (axis.shouldRetry()) {
                            retryAction(resp.message(), false)
                        }
                        MarketApiLogger.logErrorCode(startTimeMillisProducts, logMap, resp.code(), "特定错误码被拦截")
                        return@self
                    }

                    // 其他错误恢复
                    if (!resp.isSuccess()) {
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "apiCode:${resp.code()} reconnect" }
                        logApiError("eventid = $eventid", resp.code(), "symbol", startTimeMillisProducts)
                        setProductListStateError(LoadState2.Error(resp.message()))
                        retryAction(resp.message(), true, false)
                        MarketApiLogger.logErrorCode(startTimeMillisProducts, logMap, resp.code(), "异常错误码") // - 异常错误码
                        return@self
                    }

                    val value = resp.data()
                    // Null data is only logged: no state change and no retry, so the API-side
                    // state stays Loading.
                    if (null == value) {
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "返回内容为空" }
                        MarketApiLogger.logErrorCode(startTimeMillisProducts, logMap, resp.code(), "接口返回内容为空")
                        return@self
                    }
                    // The finally block marks success even if processing throws; since
                    // onProductListRetrieved only launches a coroutine, Success is reported before
                    // the list has actually been applied.
                    try {
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "initProductList code check cost:${SystemClock.uptimeMillis() - startTime}" }
                        onProductListRetrieved(value, eventid, startTimeMillisProducts)
                        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "initProductList finish cost:${SystemClock.uptimeMillis() - startTime}" }
                        MarketApiLogger.logSuccess(startTimeMillisProducts, logMap)
                    } finally {
                        refreshState.setSucceeded(true)
                        setProductListStateError(LoadState2.Success)
                        reconnProductList.markSuccess()
                    }
                },
                onFailure = { error ->
                    LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "onError ${error.message}" }
                    if (refreshState.isSucceeded()) {
                        // Clears the success flag so refreshState no longer reports the previous
                        // load as successful.
                        refreshState.setSucceeded(false)
                    }
                    LoggerModule.CfdLogger.logInfo("MarketDataCenterImpl") { "MarketDataCenterImpl --- initProductList --- onError" }
                    val isApiException = error is ApiException
                    // 被拦截的业务码不再重连
                    val isForceOffline = if (error is ApiException) {
                        val verdict = errorCodeMapper.resolve(error.code)
                        verdict.isIntercepted()
                    } else {
                        false
                    }
                    setProductListStateError(LoadState2.Error(null, !isApiException))
                    if (!isForceOffline) {
                        retryAction(null, fromError = true)
                    }

                    logApiError("eventid = $eventid", "-1", "symbol", startTimeMillisProducts)
                    MarketApiLogger.logFailure(startTimeMillisProducts, logMap, error)
                }
            )
        })
    }

    /** 重连前可先加载本地缓存，再交给 reconnProductList 安排重试 */
    private fun retryAction(message: String?, loadCache: Boolean = true, fromError: Boolean = false) {
        // Defaults mean a normal retry loads the cache first; intercepted codes pass false to skip
        // it.
        if (loadCache) {
            loadProductsWithDefaults()
        }
        reconnProductList.scheduleRetry(message, fromError)
    }

    /** 缓存未加载成功时，读取回调提供的缓存 JSON 加载列表 */
    private fun loadProductsWithDefaults() {
        // Reads cache JSON from the callback only while the cache is not already loaded; a null
        // JSON does nothing.
        if (cachedStatus != ConnectionState3.Success) {
            val cache = dataCenterCallback.cachedProductJson()
            if (cache != null) {
                loadProductListFromCache(cache)
            }
        }
    }

    private fun loadProductListFromCache(cache: String) {
        mainScope.launch {
            // The cache is applied only while no API data has arrived and no groups exist. The
            // status is rechecked after each step because setCacheStatus runs callbacks. It ends
            // as Success only if still Processing with retrieve None, otherwise None.
            if (retrieveStatus == ConnectionState3.None && productGroupList.isEmpty()) {
                setCacheStatus(ConnectionState3.Processing)
                if (retrieveStatus == ConnectionState3.None && cachedStatus == ConnectionState3.Processing) {
                    applyProductListJson(cache, true)
                    setCacheStatus(
                        if (retrieveStatus == ConnectionState3.None && cachedStatus == ConnectionState3.Processing) {
                            ConnectionState3.Success
                        } else {
                            ConnectionState3.None
                        }
                    )
                }
            }
        }
    }

    /**
     * Order matters: productListState is updated first so isReady reflects the new status, and any
     * non-None API status sets cachedStatus to None, which stops an in-progress cache apply at its
     * next check.
     */
    private fun onProductListRetrieveStatusChanged(status: ConnectionState3) {
        productListState.setStatus(status)
        setRetrieveStatus(status)
        if (status != ConnectionState3.None) {
            setCacheStatus(ConnectionState3.None)
        }
        if (!productListState.isReady()) {
            return
        }
        // When the list becomes ready, held pushes are applied in one batch on uiScope and the
        // pending map is emptied.
        uiScope.launch {
            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { ">>> onProductListRetrieveStatusChanged start" }
            // 列表就绪后，补发之前暂存的推送数据
            if (productGroupList.isNotEmpty() && pendingUpdateMap.isNotEmpty()) {
                productListState.applyPriceUpdates(productMap, null, pendingUpdateMap, symbolCache)
                pendingUpdateMap.clear()
            }
            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "<<< onProductListRetrieveStatusChanged finish" }
        }
    }

    /**
     * 处理产品列表数据
     * @param dataBean 压缩的原始数据
     * @param eventId 事件ID
     * @param startTimeMillisProducts 开始时间戳
     */
    private fun onProductListRetrieved(dataBean: String, eventId: String, startTimeMillisProducts: Long) {
        // Marking Processing first sets cachedStatus to None, so a cache load still running
        // abandons its work instead of overwriting API data.
        mainScope.launch {
            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { ">>> onProductListRetrieved start" }

            onProductListRetrieveStatusChanged(ConnectionState3.Processing)
            val startTime = SystemClock.uptimeMillis()
            // - 数据解压
            val time1 = SystemClock.uptimeMillis()
            val gipDecompressed = uncompress(dataBean)
            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "onProductListRetrieved gip uncompress cost:${SystemClock.uptimeMillis() - time1}" }

            // The decompressed JSON is handed to the callback before parsing.
            dataCenterCallback.onProductJsonLoaded(gipDecompressed)

            // - 产品列表分类处理
            applyProductListJson(gipDecompressed, false)
            onProductListRetrieveStatusChanged(ConnectionState3.Success)

            logApiSuccess("count:${productList.size} , eventid = $eventId", "symbol", startTimeMillisProducts)

            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "<<< onSuccess onProductListRetrieved cost:${SystemClock.uptimeMillis() - startTime}" }
        }
    }

    /**
     * Shared by cache and API loads. For cache loads, each step is guarded by a check that
     * cachedStatus is still Processing, and it returns early once that is no longer true; API
     * loads run every step.
     */
    private fun applyProductListJson(dataBean: String, isLoadCache: Boolean) {
        val startTime = SystemClock.uptimeMillis()

        //1.解析数据
        val product = GsonUtil.fromJson(dataBean, ProductsData::class.java)

        LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "isLoadCache:$isLoadCache onProductListRetrieved gson parse cost:${SystemClock.uptimeMillis() - startTime}" }
        // 加载缓存时，缓存状态不再是 Processing 就不再处理
        if (isLoadCache && cachedStatus != ConnectionState3.Processing) {
            return
        }

        if (!isLoadCache && product != null) {
            val currentTime = product.currentTime
            if (currentTime != null) {
                LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "isLoadCache:$isLoadCache serverTime:${DateFormatter.format(currentTime.toLong(), "HH:mm:ss.SSS")}" }
            }
        }

        if (isLoadCache && cachedStatus != ConnectionState3.Processing && productGroupList.isNotEmpty()) {
            return
        }

        // Groups are cleared before refilling; if parsing yields null, the group list stays empty
        // and the empty list is still reported.
        productGroupList.clear()

        // 分类处理
        if (product != null) {
            val list = product.productList
            if (null != list) {
                productGroupList.addAll(list)
                for (g in productGroupList) {
                    // Groups without a name stay in the list but are skipped for the map, and
                    // their symbols are not filtered.
                    val groupDropDownKey = g.groupName ?: continue
                    // 只保留可展示的产品
                    val wrapper = g.symbolList
                    // Replaces the symbol list with a new ArrayList of products whose canShow is
                    // true; a null list stays null.
                    g.symbolList = wrapper?.filterTo(ArrayList()) { it.canShow() }
                    productGroupMap[groupDropDownKey] = g
                }
            }
        }

        if (isLoadCache && cachedStatus != ConnectionState3.Processing) {
            return
        } else {
            //刷新分组界面 - 分组
            dataCenterCallback.onProductGroupsChanged(productGroupList, productGroupMap)
        }

        if (isLoadCache && cachedStatus != ConnectionState3.Processing) {
            return
        }
        // Cache loads pass a lambda that reports when the cache load has been abandoned, so the
        // rebuild can be interrupted; API loads pass null.
        symbolUpdater.rebuild(
            productGroupList,
            productList,
            productMap,
            if (isLoadCache) {
                { cachedStatus != ConnectionState3.Processing }
            } else {
                null
            },
        )

        // Products are cached with the flag set to true, after productMap has been rebuilt.
        symbolCache.cacheSymbols(productMap, true)

        // 刷新分组界面 - 产品
        if (isLoadCache && cachedStatus != ConnectionState3.Processing) {
            return
        }

        dataCenterCallback.onProductListChanged(productList, productMap)

        if (isLoadCache && cachedStatus != ConnectionState3.Processing) {
            return
        }
        if (isLoadCache && cachedStatus != ConnectionState3.Processing) {
            return
        } else {
            // Groups are sorted only after both callbacks have received the new lists.
            productSorter.sortGroups(productGroupList, true)
        }

        // Trend charts are requested after both cache and API loads.
        refreshBaseSymbols()
    }

    /** 请求各产品的走势图数据 */
    private fun refreshBaseSymbols() {
        // Runs on the IO dispatcher, so the Loading callback is made from a background thread.
        mainScope.launch(Dispatchers.IO) {
            dataCenterCallback.onLoadStateChanged(LoadState2.Loading)

            val requestBody = HashMap<String, Any>().apply {
                // One base symbol per product, in list order; duplicates are not removed.
                put("baseSymbols", productList.map { it.baseSymbol })
            }
                .run { GsonUtil.toJson(this) }
                .toRequestBody("application/json".toMediaType())

            val result = withContext(Dispatchers.IO) {
                runCatching { tradeApiService().getTrendCharts(requestBody) }
            }

            result.onSuccess { baseResp ->
                val symbolSampleMap = baseResp.data()
                // Success needs both a success code and non-null data; otherwise the response
                // message is reported as an error.
                if (baseResp.isSuccess() && symbolSampleMap != null) {
                    updateTrendChart(symbolSampleMap)
                } else {
                    dataCenterCallback.onLoadStateChanged(LoadState2.Error(baseResp.message()))
                }
            }.onFailure { error ->
                dataCenterCallback.onLoadStateChanged(LoadState2.Error(null, error !is ApiException))
            }
        }
    }

    private fun updateTrendChart(symbolSampleMap: HashMap<String, ArrayList<String>>) {
        // Only products whose base symbol appears in the map get a new trend list; others keep
        // their previous one.
        uiScope.launch(Dispatchers.Main) {
            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { ">>> updateTrendChard start" }
            productList.forEach {
                symbolSampleMap[it.baseSymbol]?.also { data ->
                    it.trendList = data
                }
            }

            LoggerModule.CfdLogger.logDebug("MarketDataCenterImpl") { "<<< updateTrendChard finish" }
            dataCenterCallback.onLoadStateChanged(LoadState2.Success)
        }
    }

    /** 开休市时间更新 */
    private fun onTradeTimeUpdated(tradeTimes: List<Any?>) {
        // Trade times are applied through productSorter against the current productMap.
        productSorter.applyTradeTimes(tradeTimes, productMap)
    }

    private fun onTradeListReceived(opList: List<ProductPushResponse.Item>) {
        // 列表已就绪时直接更新产品数据；否则先暂存到 pendingUpdateMap，等列表就绪后补发
        val shouldApply = productGroupList.isNotEmpty() && productListState.isReady()

        if (shouldApply) {
            productListState.applyPriceUpdates(productMap, opList, null, symbolCache)
            // Applied updates are persisted with the flag set to false after each push batch.
            symbolCache.persist(false)
            return
        }

        for (t in opList) {
            // ConcurrentHashMap.merge() 是原子操作，同一产品保留最新的一条
            val pickLatest: (ProductPushResponse.Item, ProductPushResponse.Item) -> ProductPushResponse.Item = { _, latest -> latest }
            // Merging keeps only the newest item per symbol; two pushes for the same symbol before
            // the list is ready leave only the second.
            pendingUpdateMap.merge(t.symbol, t, pickLatest)
        }
    }

    /** 更新产品的自选状态并通知 */
    fun updateWatchListStatus(symbol: String, isInWatchList: Boolean) {
        // The callback fires only when the watch-list flag actually changes; unknown symbols are
        // ignored.
        val product = getShareProductData(symbol)
        if (product != null && product.isInWatchList != isInWatchList) {
            product.updateWatchListStatus(isInWatchList)
            dataCenterCallback.onProductUpdated(product)
        }
    }

    /**
     * 用持仓订单中的价格更新对应产品，并通知回调。
     *
     * @param positionData 持仓订单数据
     */
    fun onPositionOrderUpdated(positionData: PositionOrderData) {
        // 根据 symbol 找到对应的 ShareProductData
        val product = getShareProductData(positionData.symbol) ?: return

        PriceCalculator.updatePrices(
            product,
            positionData.ask.toDoubleOrDefault(),
            positionData.bid.toDoubleOrDefault(),
            true,
            positionData.originalAsk.toDoubleOrDefault(),
            positionData.originalBid.toDoubleOrDefault(),
        )
        dataCenterCallback.onProductUpdated(product)
    }

    /** 默认回调，全部使用接口默认实现 */
    class DefaultUpdateListener : IUpdateListener

    /** 产品列表接口的埋点日志 */
    object MarketApiLogger {
        /**
         * Writes the fixed event keys and a fresh event id, then reports the whole map.
         */
        fun logStart(logMap: MutableMap<String, Any?>) {
            logMap["eventid"] = EventIdProvider.newEventId()
            logMap["event"] = "trade_symbol_list"
            logMap["business_path"] = "android_trade_cfds"
            logMap["api_url"] = "api/trade/symbol/getList"
            logMap["api_status"] = "start"
            LogReporter2.info(logMap.toString(), "MarketDataCenterImpl")
        }
        fun logSuccess(startTime: Long, logMap: MutableMap<String, Any?>) {
            // api_time is measured from the attempt's wall-clock start.
            logMap["api_time"] = System.currentTimeMillis() - startTime
            logMap["api_status"] = "success"
            LogReporter2.info(logMap.toString(), "MarketDataCenterImpl")
        }
        fun logFailure(startTime: Long, logMap: MutableMap<String, Any?>, error: Throwable?) {
            logMap["api_time"] = System.currentTimeMillis() - startTime
            logMap["api_status"] = "failed"
            // error_msg is set only when an error is given; otherwise any earlier value in the
            // shared map is kept.
            if (null != error) logMap["error_msg"] = error.toString()
            LogReporter2.error(logMap.toString(), "MarketDataCenterImpl")
        }
        /**
         * Records the code and a fixed message; since logMap is shared, these keys stay in the map
         * for any later entries made with it.
         */
        fun logErrorCode(startTime: Long, logMap: MutableMap<String, Any?>, eventCode: String?, eventMessage: String) {
            logMap["api_time"] = System.currentTimeMillis() - startTime
            logMap["api_status"] = "failed"
            logMap["error_msg"] = eventMessage
            logMap["error_code"] = eventCode
            LogReporter2.error(logMap.toString(), "MarketDataCenterImpl")
        }
    }

    companion object
}
