/*
 * Serves perpetual K-line data by combining three sources built from the same lifecycle owner and
 * subscribe keys: a history source, a WebSocket push source and a mark-price source. History
 * results and push updates go through a volume conversion. It multiplies each candle's volume by
 * the product's contractSize from the order cache, and when no contract size is found, volumes
 * pass through unchanged. Period and price-type codes are kept in fields seeded from SpManager.
 * setPeriod and setPriceType write them back, while resetPeriod and reloadPriceType re-read them
 * and discard in-memory values.
 */
package unnamed

import com.google.gson.JsonObject
import com.quavalor.vau.business.trade.KLineEntity
import com.quavalor.vau.business.trade.ws.entity.response.KlinePushData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.LifecycleOwner

/**
 * 永续合约 K 线数据仓库实现
 * 组合 [PerpKlineDataSource]（历史数据）和 [PerpKlineChartPushDataSource]（WebSocket 推送）
 */
class KlineRepositoryImpl(
    lifecycleOwner: LifecycleOwner,
    keys: KlineSubscribeKeys
) : KlineRepository {

    private val klineDataSource = PerpKlineDataSource()
    private val wsRepo = PerpKlineChartPushDataSource(lifecycleOwner,keys)
    /**
     * Falls back to "15m" when no chart type is stored; setPeriod persists a new value and
     * resetPeriod re-reads the stored one.
     */
    private var period = SpManager.getPerpChartTypeText("15m")
    private val markPriceRepo = PerpKlineMarketDataSource(lifecycleOwner,keys)
    private var priceType = SpManager.getPriceTypeText(0)


    /**
     * Each upstream result is logged, scaled in place when it is a Success, then re-emitted, so
     * collectors only see converted volumes; non-success results pass through untouched.
     */
    override fun fetchKlines(params: KlineRequestParams): Flow<QuoteResult> = flow {
        klineDataSource.fetchKlines(params).collect { quoteResult->
            val result = quoteResult.symbol
            val size = (quoteResult as? QuoteResult.Success)?.list?.size
            Logger4.log("PerpKlineDataRepository", "params:$params, symbol:$result, size:$size")
            if (quoteResult is QuoteResult.Success) {
                scaleKlineEntities(params.symbol, quoteResult.list)
            }
            emit(quoteResult)
        }
    }

    override fun subscribeMarkPrice2(symbol: String): Flow<PriceFormatter?>{
        return  markPriceRepo.klineFlow(symbol).map {
            it?.let { PerpetualContractInfo(it) }
        }
    }

    override fun unsubscribeMarkPrice() {
        markPriceRepo.unsubscribe()
    }

    override fun setPeriod(period: String) {
        this.period = period
        SpManager.savePerpChartTypeText(period)
    }

    override fun getPeriod(): String {
        return period
    }

    override fun pairForSnapshot(symbol: String): Pair<org.json.JSONArray?, org.json.JSONArray?> {
        return wsRepo.pairForSymbol(symbol)
    }

    override fun unsubscribeKlineChart() {
        Logger4.log("KlineDataRepository", "unSubscribeKlineChart")
        wsRepo.unsubscribe()
    }

    override fun observeKlinePush(
        symbol: String,
        type: IndicatorParams
    ): Flow<KlinePushData?> {
        // The contract size is read once when the flow is built, so a product that reaches the
        // cache later does not change this subscription's scaling.
        val contractSize = getContractSize(symbol)
        return wsRepo
            .observeKlinePush(symbol, type).map { scalePushData(contractSize, it) }
    }

    override fun toWsJson(symbol: String): String {
        // Produces {"priceType": mapped code, "data": push-source JSON for the symbol}; the code
        // is the mapped value from getPriceType, not the stored one.
        val root = JsonObject()
        root.addProperty("priceType", getPriceType())
        root.add("data", wsRepo.toJson(symbol))
        return GsonUtil.createGson().toJson(root)
    }

    /** 将保存的价格类型编码转换为 "priceType" 字段所用的值 */
    override fun getPriceType(): Int {
        // Stored codes 1 and 2 are swapped and any other value becomes 3, e.g. stored 0 yields 3
        // and stored 2 yields 1.
        return when(priceType){
            1 -> 2
            2 -> 1
            else -> 3
        }
    }

    override fun observeAll(): Flow<PerpMarketData2?> {
       return wsRepo.getPushFlow()
    }



    /** 行情订阅 topic list */
    override fun getTopic(symbol: String): MutableList<String> {
        return mutableListOf<String>()
    }

    /**
     * Passes the raw stored code, unlike toWsJson, which sends the mapped value.
     */
    override fun pushTypeParams(requestConfig: KlineRequestConfig): IndicatorParams {
        return IndicatorParams.Perp(
            priceType = priceType,
            requestConfig = requestConfig
        )
    }

    override fun resetPeriod() {
        period = SpManager.getPerpChartTypeText("15m")
    }

    override fun priceFormatting(currency: String): PriceFormatter? {
        val product =
            AppContainer.OrderCacheHolder.getInstance().perpetualManager.getProductData(currency)

        return if(product != null){
            PerpetualContractInfo(product)
        }else{
            null
        }
    }

    /** 永续线上成交量展示合约数量（张），转换为币数量 */
    private fun scaleKlineEntities(symbol: String, list: MutableList<KLineEntity>){
        val size = getContractSize(symbol)
        if(size.isNullOrEmpty()) return
        for(entity in list){
            entity.volume = DecimalMath2.multiply(
                entity.volume.toString(),
                size
            ).toDoubleOrZero()
        }
    }
    /** 永续线上成交量展示合约数量（张），转换为币数量 */
    private fun scalePushData(size: String?, data: KlinePushData?): KlinePushData?{
        // Returns the same object unchanged for null data, a missing contract size or a null line
        // list; otherwise each line's volume is scaled in place.
        data ?: return data
        if(size.isNullOrEmpty()) return data
        for(line in data.data ?: return data){
            line.volume = DecimalMath2.multiply(
                line.volume.toString(),
                size
            ).toDoubleOrZero()
        }
        return data
    }

    fun getContractSize(currency: String?):String?{
        val product =
            AppContainer.OrderCacheHolder.getInstance().perpetualManager.getProductData(currency)
        return product?.contractSize

    }

    fun getPriceTypeCode():Int{
        return priceType
    }

    fun setPriceType(integer: Int?){
        // Null or an unchanged code returns early, so SpManager is written only when the value
        // really changes.
        if(integer == null || priceType == integer) return
        priceType = integer
        SpManager.savePriceTypeText(priceType)
    }

    fun reloadPriceType(){
        // Falls back to 0 when nothing is stored, which getPriceType maps to 3.
        priceType = SpManager.getPriceTypeText(0)
    }
}
