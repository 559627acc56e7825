/*
 * Sends HTTP requests described by ApiRequest through an HttpClient that is either built lazily or
 * supplied, and turns each outcome into an ApiResult. The URL is built first: relative paths are
 * joined to the base URL from BaseUrls, then query parameters are percent-encoded and appended.
 * dispatch then picks the client verb, and applyHeaders fills in the headers and body inside that
 * verb's builder block. The body is read as a String and is either handed to JsonProvider with a
 * serializer or returned raw. Cancellation is rethrown; any other throwable may be reported
 * through NetworkEvents and becomes a NetworkError failure.
 */
package unnamed

import java.util.concurrent.CancellationException
import unnamed.HttpMethod3 as RequestMethod
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.Dispatchers

/**
 * The client is held as a Lazy, so both secondary constructors feed the same primary one and
 * differ only in how the client value is produced.
 */
class ApiClient(
    private val config: RequestOptions,
    private val clientLazy: Lazy<HttpClient>
) {
    /**
     * HttpClientFactory runs with config and the block only when client is first read, not at
     * construction; a null block is passed to it unchanged.
     */
    constructor(
        config: RequestOptions,
        block: (HttpClientConfig<*>.() -> Unit)?
    ) : this(config, lazy { HttpClientFactory.create(config, block) })

    /**
     * lazyOf wraps the given client without creating anything, and nothing in this class closes
     * it.
     */
    constructor(
        config: RequestOptions,
        client: HttpClient
    ) : this(config, lazyOf(client))

    /**
     * The first read in the factory case creates the client; every later read returns that same
     * instance.
     */
    private val client: HttpClient get() = clientLazy.value

    /**
     * logEnabled() is checked on every call, so turning logging on or off takes effect for the
     * next message.
     */
    private fun log(msg: String) {
        if (config.logEnabled()) {
            LogSink.log("Http KMP", msg)
        }
    }

    /**
     * Entries are joined in the map's iteration order with both key and value encoded; for
     * example, base "/list" and {a: "1", b: "2"} give "/list?a=1&b=2", and an empty map returns
     * base unchanged.
     */
    private fun appendQuery(base: String, params: Map<String, String>): String {
        if (params.isEmpty()) return base

        val query = params.entries.joinToString("&") { (key, value) ->
            "${PercentCodec.encode(key)}=${PercentCodec.encode(value)}"
        }
        return "$base?$query"
    }

    private fun buildUrl(request: ApiRequest): String {
        val base = if (!request.path().startsWith("http://") &&
            !request.path().startsWith("https://")
        ) {
            val baseUrl = BaseUrls.baseUrl(config)
            val path = request.path()
            // 相对路径拼接到 baseUrl，path 缺少前导 / 时补上
            if (path.startsWith("/")) {
                baseUrl + path
            } else {
                "$baseUrl/$path"
            }
        } else {
            request.path()
        }

        return appendQuery(base, request.queryParams())
    }

    /**
     * This runs inside each verb's builder block, so everything it sets applies only to the
     * request being built.
     */
    private fun applyHeaders(builder: HttpRequestBuilder, request: ApiRequest) {
        // Content-Type 只添加第一次出现的那个（不区分大小写）
        var hasContentType = false

        if (request.acceptJson()) {
            HeaderSetter.accept(builder, ContentType.Application.Json)
        }

        // 1. 合并 RequestOptions 与请求自身的 headers
        val allHeaders = config.headers() + request.headers()
        // Config headers come first and request headers second. For an identical key the request
        // value replaces the config one, but keys differing only in case stay separate, and the
        // first Content-Type in this order wins.
        allHeaders.forEach { (key, value) ->
            if (key.equals("Content-Type", ignoreCase = true)) {
                if (!hasContentType) {
                    AnalyticsHelper.addHeaderIfPresent(builder, key, value)
                    // The flag is set whatever addHeaderIfPresent does with the value, so later
                    // Content-Type entries and the JSON default below are both skipped.
                    hasContentType = true
                }
            } else {
                AnalyticsHelper.addHeaderIfPresent(builder, key, value)
            }
        }

        // 2. 添加 body
        request.body()?.let { body ->
            // 如果 headers 中未指定 Content-Type，添加默认值
            if (!hasContentType) {
                // The JSON default applies only when there is a body and no header supplied a
                // Content-Type; a request without a body gets none from here.
                ContentHeaders.contentType(builder, ContentType.Application.Json)
            }
            builder.k(body)
            // 显式设置 TypeInfo 为 String
            builder.l(typeInfo<String>())
        }
    }

    /**
     * The when has no else branch, so it compiles only while these five branches cover every
     * RequestMethod value.
     */
    private suspend fun dispatch(url: String, request: ApiRequest): HttpResponse = when (request.method()) {
        RequestMethod.GET -> client.get(url) {
            applyHeaders(this, request)
        }

        RequestMethod.POST -> client.post(url) {
            applyHeaders(this, request)
        }

        RequestMethod.PUT -> client.put(url) {
            applyHeaders(this, request)
        }

        RequestMethod.DELETE -> client.delete(url) {
            applyHeaders(this, request)
        }

        RequestMethod.PATCH -> client.patch(url) {
            applyHeaders(this, request)
        }
    }

    /**
     * An exception from emit is caught and logged here, because handleError runs inside a catch
     * block and anything escaping would be thrown out of the request call.
     */
    private fun reportNetworkError(error: RequestError) {
        try {
            NetworkEvents.emit(error)
        } catch (e: Throwable) {
            log("[ApiClient] NetworkErrorEvent 下发失败: ${e::class.simpleName}: ${e.message}")
        }
    }

    /**
     * apiName is the raw request path, not the full URL; if fromThrowable returns null, nothing is
     * emitted.
     */
    private fun handleError(e: Throwable, request: ApiRequest, url: String) {
        if (request.skipErrorEvent()) return  // 请求要求跳过错误事件

        val error = RequestErrors.fromThrowable(throwable = e, apiName = request.path(), url = url)
        error?.let { reportNetworkError(it) }
    }

    internal suspend fun requestSerialized(
        request: ApiRequest,
        serializer: KSerializer<Any?>
    ): ApiResult<Any?, NetworkError> =
        withContext(Dispatchers.a) {
            // The URL is built outside the try, so an exception from buildUrl propagates to the
            // caller instead of becoming a Failure, and it is not reported.
            val url = buildUrl(request)
            // The CancellationException catch must stay ahead of the Throwable catch; in the
            // reverse order, cancellation would be turned into a Failure.
            try {
                val response = dispatch(url, request)
                val jsonString = response.v().b(typeInfo<String>()) as String
                // An exception while handing the string and serializer to JsonProvider lands in
                // the Throwable branch, like a transport error.
                val data = JsonProvider.json().c(serializer, jsonString)
                ApiResult.Success(data)
            } catch (e: CancellationException) {
                // CancellationException 不拦截，必须重新抛出
                throw e
            } catch (e: Throwable) {
                // skipErrorEvent suppresses only the event; a Failure is returned either way.
                handleError(e, request, url)
                ApiResult.Failure(ErrorMapper.toNetworkError(e))
            }
        }

    /**
     * This follows the same flow as requestSerialized but returns the body text unparsed and logs
     * each stage, so the last log line shows where a failure happened.
     */
    internal suspend fun requestRawString(request: ApiRequest): ApiResult<String, NetworkError> =
        withContext(Dispatchers.a) {
            val url = buildUrl(request)
            try {
                log("[ApiClient] requestRawString: url=$url, method=${request.method()}")
                val response = dispatch(url, request)
                log("[ApiClient] requestRawString: HTTP response received, status=${response.f()}")
                log("[ApiClient] requestRawString: reading body...")
                val body = response.v().b(typeInfo<String>()) as String
                log("[ApiClient] requestRawString: body read OK, length=${body.length}")
                ApiResult.Success(body)
            } catch (e: CancellationException) {
                // CancellationException 不拦截，必须重新抛出
                log("[ApiClient] requestRawString: CancellationException: ${e.message}")
                throw e
            } catch (e: Throwable) {
                log("[ApiClient] requestRawString: error: ${e::class.simpleName}: ${e.message}")
                handleError(e, request, url)
                ApiResult.Failure(ErrorMapper.toNetworkError(e))
            }
        }

    /**
     * 接口服务入口：the Retrofit services of ApiClient5, under the names the callers use.
     */
    companion object {

        // AppApiService
        fun getAppApiService(): AppApiService = ApiClient5.getAppApiService()

        /**
         * Without JvmName, this getter would compile to getAppApiService(), which clashes with the
         * function above. The same applies to appApi, paymentApi, apiService, service and
         * instance.
         */
        @get:JvmName("appApiServiceValue")
        val appApiService: AppApiService
            get() = getAppApiService()

        /**
         * Every alias calls ApiClient5 again on each use; nothing is cached in this companion.
         */
        fun appApiService(): AppApiService = getAppApiService()

        fun getAppApi(): AppApiService = getAppApiService()

        @get:JvmName("appApiValue")
        val appApi: AppApiService
            get() = getAppApiService()

        fun appApi(): AppApiService = getAppApiService()

        @get:JvmName("appServiceValue")
        val appService: AppApiService
            get() = getAppApiService()

        fun appService(): AppApiService = getAppApiService()

        /**
         * The payment, account, card, asset and wallet names all return the same AppApiService.
         */
        fun getPaymentApi(): AppApiService = getAppApiService()

        @get:JvmName("paymentApiValue")
        val paymentApi: AppApiService
            get() = getAppApiService()

        fun paymentApi(): AppApiService = getAppApiService()

        fun payment(): AppApiService = getAppApiService()

        fun api(): AppApiService = getAppApiService()

        fun accountService(): AppApiService = getAppApiService()

        fun cardService(): AppApiService = getAppApiService()

        fun getDefaultInstance(): AppApiService = getAppApiService()

        fun getAssetService(): AppApiService = getAppApiService()

        fun getWalletApiService(): AppApiService = getAppApiService()

        fun walletApiService(): AppApiService = getAppApiService()

        // ApiService
        fun getApiService(): ApiService = ApiClient5.getApiService()

        @get:JvmName("apiServiceValue")
        val apiService: ApiService
            get() = getApiService()

        fun apiService(): ApiService = getApiService()

        @JvmStatic
        fun getService(): ApiService = getApiService()

        @get:JvmName("serviceValue")
        val service: ApiService
            get() = getApiService()

        fun service(): ApiService = getApiService()

        @JvmStatic
        fun getInstance(): ApiService = getApiService()

        @get:JvmName("instanceValue")
        val instance: ApiService
            get() = getApiService()

        fun instance(): ApiService = getApiService()

        /**
         * These names and calendarApi all return the same ApiService.
         */
        fun mainService(): ApiService = getApiService()

        fun baseService(): ApiService = getApiService()

        fun commonApi(): ApiService = getApiService()

        fun commonService(): ApiService = getApiService()

        fun calendarApi(): ApiService = getApiService()

        // TradeApiService
        fun getTradeApiService(): TradeApiService = ApiClient5.getTradeApiService()

        fun tradeApi(): TradeApiService = getTradeApiService()

        fun tradeService(): TradeApiService = getTradeApiService()

        fun getTradeService(): TradeApiService = getTradeApiService()

        // TradeApiService2
        fun tradeApiService(): TradeApiService2 = ApiClient5.copyTradeService()

        /**
         * Both this function and tradeApiService() above return TradeApiService2 from
         * copyTradeService(), not TradeApiService.
         */
        fun getCopyTradingApi(): TradeApiService2 = ApiClient5.copyTradeService()

        // PerpetualTradeApi
        fun getPerpetualTradeApi(): PerpetualTradeApi = ApiClient5.getPerpetualTradeApi()

        @get:JvmName("perpetualApiValue")
        val perpetualApi: PerpetualTradeApi
            get() = getPerpetualTradeApi()

        fun perpetualApi(): PerpetualTradeApi = getPerpetualTradeApi()

        fun perpetualTradeApi(): PerpetualTradeApi = getPerpetualTradeApi()

        /**
         * This returns PerpetualTradeApi; the TradeApiService accessors are getTradeApiService,
         * tradeApi, tradeService and getTradeService.
         */
        fun getTradeApi(): PerpetualTradeApi = getPerpetualTradeApi()
    }
}
