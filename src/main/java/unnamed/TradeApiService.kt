/*
 * Declares a Retrofit service whose suspend methods each map one HTTP path for trading: account
 * login and detail, symbols, orders, positions, history, price alerts, kline data and analysis.
 * Most POST calls take a prebuilt okhttp3 RequestBody, so callers serialize the parameters
 * themselves. Per-request context travels as the serverId, eventid, accountRegion, ri and
 * includePerpetual headers. The GET analysis calls pass serverId and login as query parameters
 * instead. Responses are wrapped in ApiResponse, except listLossOrders, which returns
 * LossOrdersBean directly from a path without the api/ prefix.
 */
package unnamed

import com.quavalor.vau.business.init.bean.AccountInfoBean
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.SeasonData
import com.quavalor.vau.business.trade.KChartDataV2
import com.quavalor.vau.business.trade.OptionalData2
import com.quavalor.vau.business.trade.TradeSymbolInfo
import com.quavalor.vau.business.trade.bean.AccountBalanceCheckResetItem
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisInfoBean
import com.quavalor.vau.business.trade.bean.AiNewsAnalysisListPageBean
import com.quavalor.vau.business.trade.bean.AiNewsInsightDetailBean
import com.quavalor.vau.business.trade.bean.BatchCloseBean
import com.quavalor.vau.business.trade.bean.Exposure724Bean
import com.quavalor.vau.business.trade.bean.FundingDataV2
import com.quavalor.vau.business.trade.bean.HistoryFundStatisticsBean
import com.quavalor.vau.business.trade.bean.HistoryItemDataV2
import com.quavalor.vau.business.trade.bean.HistoryOrderStatisticsBean
import com.quavalor.vau.business.trade.bean.KlineAiSummaryBean
import com.quavalor.vau.business.trade.bean.KlineIndicatorsBean
import com.quavalor.vau.business.trade.bean.KlineStrategyBean
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.business.trade.bean.LossOrdersBean
import com.quavalor.vau.business.trade.bean.NewOrderData
import com.quavalor.vau.business.trade.bean.OrderCancelBean
import com.quavalor.vau.business.trade.bean.OrderUpdateBean
import com.quavalor.vau.business.trade.bean.PositionDetailWrapperV2
import com.quavalor.vau.business.trade.bean.PositionUpdateBean
import com.quavalor.vau.business.trade.bean.ReverseOpenPositionData
import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterGroupListData
import com.quavalor.vau.business.trade.bean.kchart.ChartPriceChange
import com.quavalor.vau.business.trade.bean.kchart.ChartTradeEmotion
import com.quavalor.vau.business.trade.bean.kchart.ProductInfoBean
import com.quavalor.vau.common.net.response.ApiResponse

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation, and each call suspends until the body is deserialized.
 * Because the methods return body types rather than Response, a non-2xx status reaches callers as
 * an HttpException they must catch.
 */
interface TradeApiService {

    /**
     * Only the annotations decide where each argument goes, so parameter order varies between
     * methods without changing the request. Retrofit leaves out a header whose value is null.
     */
    @POST("api/trade/account/getDetail")
    suspend fun getAccountDetail(
        @Header("serverId") serverId: String?,
        @Header("eventid") eventId: String?,
        @Header("accountRegion") accountRegion: String?,
        @Header("ri") ri: String?,
        @Body params: RequestBody?
    ): ApiResponse<AccountInfoBean.Data?>

    /**
     * 交易账号登录
     */
    @POST("api/trade/account/login")
    suspend fun apiTradeAccountLoginApi(
        @Body params: RequestBody?,
        @Header("serverId") serverId: String?,
        @Header("accountRegion") accountRegion: String? = null,
        @Header("ri") ri: String? = null
    ): ApiResponse<TradeAccountLoginBean.Data?>

    /**
     * 交易账号登录（带 eventid）
     */
    @POST("api/trade/account/login")
    suspend fun tradeAccountLogin(
        @Header("serverId") serverId: String?,
        @Header("accountRegion") accountRegion: String?,
        @Header("ri") ri: String?,
        @Header("eventid") eventId: String?,
        @Body params: RequestBody?
    ): ApiResponse<TradeAccountLoginBean.Data?>

    /**
     * 交易品种列表
     */
    @POST("api/trade/symbol/getList")
    suspend fun getSymbolList(
        @Header("serverId") serverId: String?, @Header("eventid") eventid: String?,
        @Header("accountRegion") accountRegion: String?,
        @Header("ri") ri: String?,
        @Body params: RequestBody?
    ): ApiResponse<String?>

    /**
     * 品种详情
     */
    @POST("api/trade/symbol/getDetail")
    suspend fun getSymbolDetail(@Body params: RequestBody): ApiResponse<ProductInfoBean?>

    /**
     * A null serverId or login is left out of the query string rather than sent empty.
     */
    @GET("api/analysis/info")
    suspend fun getAiNewsAnalysisInfo(
        @Query("serverId") serverId: String?,
        @Query("login") login: String?
    ): ApiResponse<List<AiNewsAnalysisInfoBean>?>

    /**
     * This call sends only the serverId and eventid headers, not the accountRegion and ri headers
     * that getPositions adds.
     */
    @POST("api/trade/order/getList")
    suspend fun getOrderList(
        @Header("serverId") serverId: String?,
        @Header("eventid") eventId: String?,
        @Body params: RequestBody?
    ): ApiResponse<List<OrderItem>?>

    /**
     * It returns NewOrderData, the same type as openPosition, so callers can handle both results
     * the same way.
     */
    @POST("api/trade/order/pending")
    suspend fun getPendingOrder(
        @Header("serverId") serverId: String?,
        @Header("eventid") eventId: String?,
        @Body params: RequestBody?
    ): ApiResponse<NewOrderData?>

    /**
     * It posts to position/getList. getPositionList posts to the separate deal/getPositionList
     * path and returns HistoryItemDataV2 items.
     */
    @POST("api/trade/position/getList")
    suspend fun getPositions(
        @Header("serverId") serverId: String?,
        @Header("eventid") eventId: String?,
        @Header("accountRegion") accountRegion: String?,
        @Header("ri") ri: String?,
        @Body params: RequestBody?
    ): ApiResponse<List<PositionOrderData>?>

    /**
     * It takes no headers, so any server or account context must be inside the body. The result is
     * declared as a concrete ArrayList.
     */
    @POST("api/trade/deal/getPositionList")
    suspend fun getPositionList(@Body params: RequestBody): ApiResponse<ArrayList<HistoryItemDataV2>?>

    /**
     * It follows the same pattern as getPositionList: body only, with an ArrayList result.
     */
    @POST("api/trade/deal/getFundList")
    suspend fun getFundList(@Body params: RequestBody): ApiResponse<ArrayList<FundingDataV2>?>

    /**
     * 当前时区值获取
     */
    @POST("api/trade/timeZone/getCurrentVal")
    suspend fun getCurrentTimeZone(): ApiResponse<SeasonData.Data?>

    /**
     * It posts to deal/getDetail, which is a different path from account/getDetail used by
     * getAccountDetail.
     */
    @POST("api/trade/deal/getDetail")
    suspend fun getPositionDetail(@Body params: RequestBody): ApiResponse<PositionDetailWrapperV2?>

    /**
     * 建仓接口
     */
    @POST("api/trade/position/open")
    suspend fun openPosition(
        @Header("serverId") serverId: String?,
        @Header("eventid") eventId: String?,
        @Body params: RequestBody?
    ): ApiResponse<NewOrderData?>

    /**
     * 品种交易统计
     */
    @POST("api/trade/orderStatistics")
    suspend fun getOrderStatistics(@Body params: RequestBody): ApiResponse<HistoryOrderStatisticsBean?>

    /**
     * 历史数据-品种资金统计
     */
    @POST("api/trade/fundStatistics")
    suspend fun getFundStatistics(@Body params: RequestBody): ApiResponse<HistoryFundStatisticsBean?>

    /**
     * 平仓接口
     */
    @POST("api/trade/position/close")
    suspend fun closePosition(
        @Header("serverId") serverId: String?,
        @Header("eventid") eventId: String?,
        @Body params: RequestBody?
    ): ApiResponse<*>


    /**
     * It takes a non-null body and no headers, unlike openPosition and closePosition, which also
     * send serverId and eventid.
     */
    @POST("api/trade/position/reverseOpen")
    suspend fun reverseOpenPosition(@Body requestBody: RequestBody): ApiResponse<ReverseOpenPositionData?>

    /**
     * 对冲平仓
     */
    @POST("api/trade/position/hedgeClose")
    suspend fun hedgeClosePosition(@Body params: RequestBody): ApiResponse<*>

    /**
     * It sends only the eventid header. No serverId is attached, unlike the position open and
     * close calls.
     */
    @POST("api/trade/position/update")
    suspend fun updatePosition(
        @Header("eventid") eventId: String?,
        @Body params: RequestBody?
    ): ApiResponse<PositionUpdateBean?>

    /**
     * The body is declared before the header here. That does not change the request, but
     * positional callers must follow this order.
     */
    @POST("api/trade/order/update")
    suspend fun updateOrder(
        @Body params: RequestBody,
        @Header("eventid") eventId: String?
    ): ApiResponse<OrderUpdateBean?>

    /**
     * It sends serverId but no eventid header.
     */
    @POST("api/trade/order/cancel")
    suspend fun cancelOrder(
        @Header("serverId") serverId: String?,
        @Body params: RequestBody?
    ): ApiResponse<OrderCancelBean?>

    /**
     * K线数据
     */
    @POST("api/kline/query")
    suspend fun queryKline(
        @Body params: RequestBody,
        @Header("eventid") eventId: String?,
    ): ApiResponse<KChartDataV2?>

    /**
     * 我的价格预警
     * getPriceWarn
     */
    @POST("api/trade/product/getPriceWarn")
    suspend fun getPriceWarns(@Body params: RequestBody): ApiResponse<List<ProduceAlterGroupListData>?>

    /**
     * 新增或更新预警
     * addOrUpdatePriceWarn
     */
    @POST("api/trade/product/addOrUpdatePriceWarn")
    suspend fun addOrUpdatePriceWarn(@Body params: RequestBody): ApiResponse<Any?>

    /**
     * The result is ApiResponse<Any?>, so callers can rely only on the wrapper's own fields, not
     * on a typed payload.
     */
    @POST("api/trade/product/deletePriceWarn")
    suspend fun deletePriceWarn(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * It shares the untyped result of deletePriceWarn and addOrUpdatePriceWarn.
     */
    @POST("api/trade/product/enableAndDisablePriceWarn")
    suspend fun enableAndDisablePriceWarn(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 品种交易情绪
     */
    @POST("api/trade/order/tradeEmotion")
    suspend fun getTradeEmotion(@Body params: RequestBody): ApiResponse<ChartTradeEmotion?>

    /**
     * It sits under the kline path rather than trade/order, even though it pairs with
     * getTradeEmotion on the chart.
     */
    @POST("api/kline/tradePriceChange")
    suspend fun getTradePriceChange(@Body params: RequestBody): ApiResponse<ChartPriceChange?>

    /**
     * 获取保证金档位
     */
    @POST("api/trade/product/marginTiers/query")
    suspend fun queryMarginTiers(
        @Body params: RequestBody?
    ): ApiResponse<List<Leverage724Bean>?>

    /**
     * 敞口规则
     */
    @POST("api/trade/product/positionLimit/rule")
    suspend fun getPositionLimitRules(
        @Body params: RequestBody?
    ): ApiResponse<List<Exposure724Bean>?>

    /**
     * 获取自选或热门品种
     */
    @POST("api/trade/product/self-or-popular/list")
    suspend fun getSelfOrPopularList(
        @Header("includePerpetual") includePerpetual: Boolean,
        @Body params: RequestBody
    ): ApiResponse<OptionalData2?>

    /**
     * 获取新品种
     */
    @POST("api/trade/product/new-symbol")
    suspend fun getNewSymbols(
        @Header("includePerpetual") includePerpetual: Boolean,
        @Body params: RequestBody
    ): ApiResponse<List<TradeSymbolInfo>?>

    /**
     * 获取热门品种
     */
    @POST("api/trade/symbol/popular-symbols")
    suspend fun getPopularSymbols(
        @Header("includePerpetual") includePerpetual: Boolean,
        @Body params: RequestBody
    ): ApiResponse<List<TradeSymbolInfo>?>

    /**
     * The Boolean includePerpetual header is sent as its text form, true or false, as in the three
     * symbol lists above.
     */
    @POST("api/trade/product/hot-symbol")
    suspend fun getHotProductList(
        @Header("includePerpetual") includePerpetual: Boolean,
        @Body requestBody: RequestBody
    ): ApiResponse<List<TradeSymbolInfo>?>
    /**
     * 热门品种列表V2
     */
    @POST("api/trade/symbol/product/hotProd/list")
    suspend fun getHotProductListV2(@Body params: RequestBody): ApiResponse<List<Map<String, ArrayList<String>>>?>

    /**
     * 更新自选品种
     */
    @POST("api/trade/product/selfProd/update")
    suspend fun updateSelfProduct(
        @Body params: RequestBody
    ): ApiResponse<Any?>

    /**
     * 更新自选品种V2
     */
    @POST("api/trade/product/selfProd/update/v2")
    suspend fun updateSelfProductV2(
        @Body params: RequestBody
    ): ApiResponse<Any?>

    /**
     * It pairs with resetAccountClearing, which posts to the reset path under the same
     * accountClearing prefix.
     */
    @POST("api/trade/primary/accountClearing/app/check-rest/single")
    suspend fun checkSingleAccountReset(@Body requestBody: RequestBody): ApiResponse<AccountBalanceCheckResetItem?>

    // 查询亏损订单
    @POST("trade/orders/list/v2")
    suspend fun listLossOrders(@Body body: RequestBody): LossOrdersBean?

    @POST("api/trade/primary/accountClearing/app/reset")
    suspend fun resetAccountClearing(@Body params: RequestBody): ApiResponse<Any?>

    /**
     * 批量平仓
     */
    @POST("api/trade/position/batchClose")
    suspend fun batchClosePosition(@Body requestBody: RequestBody): ApiResponse<BatchCloseBean?>

    // AI新闻分析
    @GET("api/analysis/list")
    suspend fun listAiNewsAnalysis(
        @Query("category") category: String?,
        @Query("serverId") serverId: String?,
        @Query("login") login: String?,
        @Query("cursor") cursor: String?
    ): ApiResponse<AiNewsAnalysisListPageBean?>

    /**
     * It returns the same page bean as listAiNewsAnalysis, so one paging flow can read both. A
     * null cursor is left out of the query string.
     */
    @GET("api/analysis/product")
    suspend fun listProductAnalysis(
        @Query("baseSymbol") baseSymbol: String?,
        @Query("cursor") cursor: String?
    ): ApiResponse<AiNewsAnalysisListPageBean?>

    /**
     * id is non-null, so it is always present in the URL. serverId and login are left out when
     * they are null.
     */
    @GET("api/analysis/id")
    suspend fun getAiNewsInsightDetail(
        @Query("id") id: String,
        @Query("serverId") serverId: String?,
        @Query("login") login: String?
    ): ApiResponse<AiNewsInsightDetailBean?>

    // Kline analysis
    @GET("api/analysis/kline/indicators")
    suspend fun getKlineIndicators(
        @Query("symbol") symbol: String?,
        @Query("period") period: String?,
        @Query("serverId") serverId: String?,
        @Query("login") login: String?
    ): ApiResponse<KlineIndicatorsBean?>

    /**
     * Unlike getKlineIndicators and getKlineAiSummary, this call takes no period parameter.
     */
    @GET("api/analysis/kline/strategy")
    suspend fun getKlineStrategy(
        @Query("symbol") symbol: String?,
        @Query("serverId") serverId: String?,
        @Query("login") login: String?
    ): ApiResponse<KlineStrategyBean?>

    /**
     * It takes the same four query parameters as getKlineIndicators, in the same order.
     */
    @GET("api/analysis/kline/ai-summary")
    suspend fun getKlineAiSummary(
        @Query("symbol") symbol: String?,
        @Query("period") period: String?,
        @Query("serverId") serverId: String?,
        @Query("login") login: String?
    ): ApiResponse<KlineAiSummaryBean?>

    /**
     * It posts to the same path as batchQueryPriceThumbnailList and has the same result type. Only
     * this method's body parameter is declared nullable.
     */
    @POST("api/kline/priceThumbnail/batchQuery")
    suspend fun batchQueryPriceThumbnail(@Body body: RequestBody?): ApiResponse<HashMap<String,ArrayList<String>>?>

    /**
     * It is identical to batchQueryPriceThumbnail apart from its non-null body parameter.
     */
    @POST("api/kline/priceThumbnail/batchQuery")
    suspend fun batchQueryPriceThumbnailList(@Body body: RequestBody): ApiResponse<HashMap<String, ArrayList<String>>?>
}
