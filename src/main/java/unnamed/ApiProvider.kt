package unnamed

import com.quavalor.vau.common.net.domain.data.DomainHttpType

/**
 * 接口服务提供者
 *
 * The trade and app services are those of ApiClient5; the copy-trade services (TradeApiService2,
 * PublicAgentApi) run on the copy-trade URL of ServerUrlConfig.
 */
object ApiProvider {

    fun tradeApi(): TradeApiService = ApiClient5.getTradeApiService()

    fun stTradeApi(): TradeApiService2 = ApiClient5.copyTradeService()

    fun appApi(): AppApiService = ApiClient5.getAppApiService()

    fun service(): AppApiService = ApiClient5.getAppApiService()

    fun publicAgentApi(): PublicAgentApi =
        RetrofitHelper.create(PublicAgentApi::class.java, ServerUrlConfig.stTradeUrl, DomainHttpType.ST_HTTPS)
}
