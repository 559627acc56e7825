package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType

/**
 * 新版接口服务入口
 *
 * Each service is read on every call, so it always uses the current base URL of ServerUrlConfig:
 * ApiService on the non-trade URL, AppApiService (hgw/...) on the host of the non-trade URL,
 * TradeApiService on the trade URL, TradeApiService2 on the copy-trade URL and PerpetualTradeApi
 * on the futures URL. The several names of one service are kept for their callers.
 */
object ApiClient5 {

    /**
     * The non-trade host without the "vau/" path, where the hgw/... gateways live.
     */
    private fun appBaseUrl(): String = ServerUrlConfig.nonTradeUrl.replace("vau/", "", false)

    // AppApiService
    @JvmStatic
    fun getAppApiService(): AppApiService =
        RetrofitHelper.create(AppApiService::class.java, appBaseUrl(), DomainHttpType.NONTRADE_HTTPS)

    @get:JvmName("appApiServiceValue")
    val appApiService: AppApiService
        get() = getAppApiService()

    fun appApiService(): AppApiService = getAppApiService()

    fun getAppApi(): AppApiService = getAppApiService()

    fun appApi(): AppApiService = getAppApiService()

    fun getAppService(): AppApiService = getAppApiService()

    fun appService(): AppApiService = getAppApiService()

    fun getApi(): AppApiService = getAppApiService()

    fun service(): AppApiService = getAppApiService()

    fun mainService(): AppApiService = getAppApiService()

    fun userApi(): AppApiService = getAppApiService()

    fun accountApi(): AppApiService = getAppApiService()

    fun accountService(): AppApiService = getAppApiService()

    fun cardService(): AppApiService = getAppApiService()

    fun fileService(): AppApiService = getAppApiService()

    // ApiService
    @JvmStatic
    fun getApiService(): ApiService =
        RetrofitHelper.create(ApiService::class.java, ServerUrlConfig.nonTradeUrl, DomainHttpType.NONTRADE_HTTPS)

    @get:JvmName("apiServiceValue")
    val apiService: ApiService
        get() = getApiService()

    fun apiService(): ApiService = getApiService()

    @JvmStatic
    fun getService(): ApiService = getApiService()

    fun commonService(): ApiService = getApiService()

    fun commonApi(): ApiService = getApiService()

    fun authService(): ApiService = getApiService()

    // TradeApiService
    @JvmStatic
    fun getTradeApiService(): TradeApiService =
        RetrofitHelper.create(TradeApiService::class.java, ServerUrlConfig.tradeUrl, DomainHttpType.TRADE_HTTPS)

    fun tradeApiService(): TradeApiService = getTradeApiService()

    fun getTradeApi(): TradeApiService = getTradeApiService()

    fun tradeApi(): TradeApiService = getTradeApiService()

    fun tradeService(): TradeApiService = getTradeApiService()

    fun priceWarnService(): TradeApiService = getTradeApiService()

    // TradeApiService2
    fun copyTradeService(): TradeApiService2 =
        RetrofitHelper.create(TradeApiService2::class.java, ServerUrlConfig.stTradeUrl, DomainHttpType.ST_HTTPS)

    // PerpetualTradeApi
    @JvmStatic
    fun getPerpetualTradeApi(): PerpetualTradeApi =
        RetrofitHelper.create(PerpetualTradeApi::class.java, ServerUrlConfig.futuresHttpUrl, DomainHttpType.FUTURES_HTTPS)

    @get:JvmName("perpetualTradeApiValue")
    val perpetualTradeApi: PerpetualTradeApi
        get() = getPerpetualTradeApi()

    fun perpetualTradeApi(): PerpetualTradeApi = getPerpetualTradeApi()

    fun perpetualApi(): PerpetualTradeApi = getPerpetualTradeApi()

    fun perpService(): PerpetualTradeApi = getPerpetualTradeApi()
}
