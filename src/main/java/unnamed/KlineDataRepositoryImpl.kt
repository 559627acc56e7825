/*
 * Serves kline (candlestick) chart data by delegating to three sources: a request source for
 * historical klines, a push source for live kline subscriptions and bid/ask pairs, and a market
 * source for quote updates. The chart interval is held in memory and mirrored to SpManager.
 * Product quotes and position orders come from app-wide containers and are wrapped per symbol.
 */
package unnamed

import com.google.gson.JsonObject
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.trade.bean.kchart.OrderDataWrap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class KlineDataRepositoryImpl(
    private val dataSource: KlineSourceOwner,
    private val marketSource: KlineSubscribeKeys
) : KlineRepository {


    private val orderStore = KlineRequestDataSourceImpl()

    private val klineSource = KlineChartPushDataSource(dataSource,marketSource)

    private val marketDataSource = MarketDataSource(dataSource,marketSource)

    /**
     * Read from SpManager at construction with "15m" as the default; setInterval writes it through
     * and reloadInterval reads it again.
     */
    private var interval = SpManager.getChartTypeText("15m")

    override fun setInterval(interval: String) {
        this.interval = interval
        SpManager.saveChartTypeText(interval)
    }
    override fun getInterval(): String = interval

    override fun unsubscribeKlineChart() {
        logDebugWithTag("KlineDataRepository", "unSubscribeKlineChart")
        klineSource.unsubscribeKline()
    }

    /**
     * Relays each result from the request source unchanged, logging the symbol and the list size,
     * which is non-null only for Success results.
     */
    override fun klineFlow(params: KlineRequestParams): Flow<QuoteResult> = flow {
        orderStore.requestKlineData(params).collect { value ->
            logDebugWithTag("KlineDataRepository", "params:$params, symbol:${value.symbol}, size:${(value as? QuoteResult.Success)?.list?.size}")
            emit(value)
        }
    }

    override fun unsubscribeKlineMarket() {
        logDebugWithTag("KlineDataRepository", "unSubscribeKlineMarket")
        marketDataSource.unsubscribe()
    }
    override fun getSymbolPair(s: String) = klineSource.getAskBidPair(s)
    /**
     * Produces JSON shaped like {"priceType":4,"data":...}, where data is the push source's
     * bid/ask JSON for the symbol.
     */
    override fun toJsonPayload(s: String): String {
        val payload = JsonObject().apply {
            addProperty("priceType", getPriceType())
            add("data", klineSource.toBidAskJson(s))
        }
        return GsonUtil.createGson().toJson(payload)
    }

    override fun getPriceType(): Int = 4

    override fun createDataSource(symbol: KlineConfig) = IndicatorParams.Cfds(symbol)

    override fun getProductBean(symbol: String) =
        AppContainer.dataCenter().shareMarket().getQuote(symbol)?.let {
            ShareProductFormatter(it)
        }

    override fun getKlineFlow(symbol: String, dataSource: IndicatorParams) =
        klineSource.subscribeKline(symbol, dataSource)

    override fun reloadInterval() {
        interval = SpManager.getChartTypeText("15m")
    }

    override fun observeMarket(symbol: String): Flow<ShareProductFormatter?> = marketDataSource.observeMarket(symbol).map { info -> info?.let {
        ShareProductFormatter(it)
    }}
    /**
     * Orders with no orderId are wrapped with an empty-string id, so several such orders can share
     * the same id.
     */
    override fun getPositionOrders(symbol: String): List<OrderDataWrap> =
        AppContainerHolder.container().orderManager().getOrders()
            .filter { it.symbol == symbol }
            .map { orderInfo -> OrderDataWrap(orderInfo.orderId ?: "", orderInfo) }

    override fun observeKlineFlow() = klineSource.getFlow()
}
