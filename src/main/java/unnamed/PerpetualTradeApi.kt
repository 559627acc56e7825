/*
 * Declares the Retrofit service for perpetual contracts: public market data such as products,
 * tickers, prices, depth, klines and funding rates, plus private account, order, position,
 * stop-order, plan-order and market-notice calls. Each method is a suspend function, so it runs
 * inside a coroutine, and the payload arrives wrapped in ApiResponse. Retrofit builds the
 * implementation from the annotations at runtime. Some endpoints back several methods, such as
 * contract/detailV2, contract/ticker and planorder/list/orders, differing only by query or
 * declared response shape. Raw RequestBody arguments are sent exactly as the caller builds them;
 * typed bodies go through the configured converter.
 */
package unnamed

import com.quavalor.vau.business.trade.KChartDataV2
import com.quavalor.vau.business.trade.bean.alter.PerpProductAlterManageData
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpInfoBean
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData
import com.quavalor.vau.business.trade.bean.perpetual.PerpCapitalFlowPageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpIndexPriceBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpLimitTpSlEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCancelItemData
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCreateRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderCreateResponse
import com.quavalor.vau.business.trade.bean.perpetual.PerpOrderDealDetailData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderCancelItem
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderChangeStopRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPlanOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionChangeLeverageRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionChangeMarginRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionReverseRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpRiskLimitData
import com.quavalor.vau.business.trade.bean.perpetual.PerpRiskReverseHistoryItem
import com.quavalor.vau.business.trade.bean.perpetual.PerpRiskReverseHistoryPage
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderChangePlanPriceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpStopOrderPlaceRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpTieredFeeRateBean
import com.quavalor.vau.business.trade.bean.perpetual.PerpTiggerTpSlEditRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData
import com.quavalor.vau.business.trade.bean.perpetual.PerpUserPrefData
import com.quavalor.vau.business.trade.bean.perpetual.PerpUserPrefSaveRequest
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualTickerData
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.quavalor.vau.business.trade.ws.perpetual.entity.response.PerpetualFundingRatePushData as FundingRateBean

/**
 * 永续合约相关接口
 */
interface PerpetualTradeApi {

    /**
     * 获取交易对列表
     */
    @GET("api/v1/contract/detailV2")
    suspend fun getProductDetails(): ApiResponse<List<PerpetualProductData>>

    /**
     * 获取指定合约的交易对信息
     */
    @GET("api/v1/contract/detailV2")
    suspend fun getProductDetail(@Query("symbol") symbol: String): ApiResponse<List<PerpetualProductData>>

    /**
     * 获取指定合约的指数价格
     */
    @GET("api/v1/contract/index_price/{symbol}")
    suspend fun getIndexPrice(@Path("symbol") symbol: String): ApiResponse<PerpContractPriceData>

    /**
     * Recent trades for one contract. Retrofit drops a null query value, so passing null for limit
     * omits the parameter and leaves the count to the server.
     */
    @GET("api/v1/contract/deals/{symbol}")
    suspend fun getDeals(
        @Path("symbol") symbol: String,
        @Query("limit") limit: Int?
    ): ApiResponse<List<KlinePerpTradeItemBean>>

    /**
     * Paged risk-reverse history. The leading slash makes Retrofit resolve this path from the host
     * root, replacing any path in the base URL, unlike the relative paths used by most methods
     * here; page_num and page_size are passed through unchanged.
     */
    @GET("/api/v1/contract/risk_reverse/history")
    suspend fun getRiskReverseHistory(
        @Query("symbol") symbol: String,
        @Query("page_num") page: Int,
        @Query("page_size") pageSize: Int
    ): ApiResponse<PerpRiskReverseHistoryPage>

    /**
     * Also root-relative. A null symbol omits the query, so the request then carries no symbol
     * filter at all.
     */
    @GET("/api/v1/contract/risk_reverse/historyOfDays")
    suspend fun getRiskReverseHistoryOfDays(
        @Query("symbol") symbol: String?
    ): ApiResponse<List<PerpRiskReverseHistoryItem>>

    /**
     * Paged funding-rate history for one symbol, sent as page_num and page_size query parameters,
     * the same paging names as the risk-reverse history call.
     */
    @GET("api/v1/contract/funding_rate/history")
    suspend fun getFundingRateHistory(@Query("symbol") symbol: String,@Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int): ApiResponse<FundingRateHistoryPage>

    /**
     * FundingRateBean is the import alias for the websocket PerpetualFundingRatePushData, so this
     * list, requested with no symbol filter, uses the same model as pushed funding-rate updates.
     */
    @GET("api/v1/contract/funding_rate")
    suspend fun getFundingRates(): ApiResponse<List<FundingRateBean>>

    /**
     * 获取所有合约的Ticker
     */
    @GET("/api/v1/contract/ticker")
    suspend fun getTickers(): ApiResponse<List<PerpetualTickerData>>

    /**
     * 获取单个合约的Ticker
     */
    @GET("/api/v1/contract/ticker")
    suspend fun getTicker(
        @Query("symbol") symbol: String
    ): ApiResponse<PerpetualTickerData>

    /**
     * Order-book depth for one symbol at the given step; step travels as a String, so its text
     * format is the caller's responsibility, and neither argument may be null.
     */
    @GET("/api/v1/contract/depth_step/{symbol}")
    suspend fun getDepthStep(
        @Path("symbol") symbol: String, @Query("step") step: String
    ): ApiResponse<DepthData>

    /**
     * Returns the same PerpContractPriceData type as getIndexPrice, so fair and index price share
     * one response model.
     */
    @GET("api/v1/contract/fair_price/{symbol}")
    suspend fun getFairPrice(@Path("symbol") symbol: String): ApiResponse<PerpContractPriceData>

    /**
     * Single-symbol funding rate; same FundingRateBean model as the list from getFundingRates,
     * with the symbol in the path instead of a query.
     */
    @GET("api/v1/contract/funding_rate/{symbol}")
    suspend fun getFundingRate(@Path("symbol") symbol: String): ApiResponse<FundingRateBean>

    @POST("api/v1/contract/markets/sparkline")
    suspend fun getSparkline(@Query("symbols") symbols: String): ApiResponse<Map<String, List<String>>>

    /**
     * Looked up by contractId in the path rather than by symbol, unlike the other public contract
     * calls.
     */
    @GET("api/v1/contract/coin_introduce/{contractId}")
    suspend fun getCoinIntroduce(
        @Path("contractId") contractId: String
    ): ApiResponse<KlinePerpInfoBean>

    // 获取公告列表
    @GET("api/v1/private/market_notice/list")
    suspend fun getMarketNotices(
        @Query("symbol") symbol: String = ""
    ): ApiResponse<List<PerpProductAlterManageData>>

    // 撤销公告
    @GET("api/v1/private/market_notice/remove")
    suspend fun removeMarketNotice(
        @Query("id") id: String?
    ): ApiResponse<Any>

    // 批量删除公告
    @DELETE("api/v1/private/market_notice/removeBatch")
    suspend fun removeMarketNoticeBatch(
        @Query("ids") ids: List<String>?
    ): ApiResponse<Any>

    // 创建公告
    @POST("api/v1/private/market_notice/create")
    suspend fun createMarketNotice(
        @Body body: RequestBody
    ): ApiResponse<Any>

    // 编辑公告
    @POST("api/v1/private/market_notice/edit")
    suspend fun editMarketNotice(
        @Body body: RequestBody
    ): ApiResponse<Any>

    // 设置公告启用/禁用（根据 id 切换）
    @POST("api/v1/private/market_notice/toggle")
    suspend fun toggleMarketNotice(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Last-price candles. Every query argument is nullable and Retrofit drops each null one, so a
     * call with all nulls sends only the symbol path and leaves interval, range and count to the
     * server.
     */
    @GET("api/v1/contract/kline/{symbol}")
    suspend fun getKline(
        @Path("symbol") symbol: String,
        @Query("interval") interval: String?,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
        @Query("limit") limit: Int?
    ): ApiResponse<KChartDataV2>


    /**
     * Index-price candles with the same parameters and KChartDataV2 result as getKline, so
     * switching chart source only means choosing a different method.
     */
    @GET("api/v1/contract/kline/index_price/{symbol}")
    suspend fun getIndexPriceKline(
        @Path("symbol") symbol: String,
        @Query("interval") interval: String?,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
        @Query("limit") limit: Int?
    ): ApiResponse<KChartDataV2>

    /**
     * Fair-price candles, the third variant of the same signature; only the path segment after
     * kline differs between the three calls.
     */
    @GET("api/v1/contract/kline/fair_price/{symbol}")
    suspend fun getFairPriceKline(
        @Path("symbol") symbol: String,
        @Query("interval") interval: String?,
        @Query("start") start: Long?,
        @Query("end") end: Long?,
        @Query("limit") limit: Int?
    ): ApiResponse<KChartDataV2>


    /**
     * Private tiered fee rate; a null symbol omits the filter from the request.
     */
    @GET("api/v1/private/account/tiered_fee_rate")
    suspend fun getTieredFeeRate(
        @Query("symbol") symbol: String?
    ): ApiResponse<PerpTieredFeeRateBean>

    // 用户设置 - 获取
    @GET("api/v1/private/user_pref/get")
    suspend fun getUserPref(): ApiResponse<PerpUserPrefData>

    // 用户设置 - 保存
    @POST("api/v1/private/user_pref/save")
    suspend fun saveUserPref(
        @Body body: PerpUserPrefSaveRequest
    ): ApiResponse<Any>

    // 创建订单
    @POST("api/v1/private/order/create")
    suspend fun createOrder(
        @Body body: PerpOrderCreateRequest
    ): ApiResponse<PerpOrderCreateResponse>

    // 修改限价委托
    @POST("api/v1/private/order/change_limit_order")
    suspend fun changeLimitOrder(
        @Body body: PerpLimitOrderEditRequest
    ): ApiResponse<Any>

    // 获取当前委托（限价委托）
    @GET("api/v1/private/order/list/open_orders")
    suspend fun getOpenLimitOrders(): ApiResponse<List<PerpLimitOrderData>>

    // 获取历史委托（限价委托）
    @GET("api/v1/private/order/list/history_orders")
    suspend fun getHistoryOrders(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<PerpLimitOrderData>>

    // 获取订单成交明细
    @GET("api/v1/private/order/deal_details/{orderId}")
    suspend fun getDealDetails(
        @Path("orderId") orderId: String
    ): ApiResponse<List<PerpOrderDealDetailData>>

    // 获取持仓列表
    @GET("api/v1/private/position/open_positions")
    suspend fun getOpenPositions(): ApiResponse<List<PerpOpenPositionData>>

    @GET("api/v1/private/position/list/history_positions")
    suspend fun getHistoryPositions(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<PerpOpenPositionData>>

    // 反向开仓
    @POST("api/v1/private/position/reverse")
    suspend fun reversePosition(
        @Body body: PerpPositionReverseRequest
    ): ApiResponse<Any>

    // 一键平仓
    @POST("api/v1/private/position/close_all")
    suspend fun closeAllPositions(
        @Body body: RequestBody
    ): ApiResponse<Any>

    // 撤销限价
    @POST("api/v1/private/order/cancel_single")
    suspend fun cancelSingleOrder(
        @Body body: RequestBody
    ): ApiResponse<List<PerpOrderCancelItemData>>

    // 一键撤销
    @POST("api/v1/private/order/cancel_all")
    suspend fun cancelAllOrders(
        @Body body: RequestBody
    ): ApiResponse<Any>

    // 获取持仓TPSL
    @GET("api/v1/private/stoporder/list/orders")
    suspend fun getStopOrders(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<PerpTPSLOrderData>>

    // 获取当前止盈止损委托
    @GET("api/v1/private/stoporder/open_orders")
    suspend fun getOpenStopOrders(): ApiResponse<List<PerpTPSLOrderData>>

    // 限价委托添加或修改止盈止损
    @POST("api/v1/private/stoporder/change_price")
    suspend fun changeStopOrderPrice(
        @Body body: PerpLimitTpSlEditRequest
    ): ApiResponse<Any>

    // 获取计划当前委托
    @GET("api/v1/private/planorder/list/orders")
    suspend fun getPlanOrders(
        @QueryMap params: Map<String, String>
    ): ApiResponse<List<PerpTriggerOrderData>>

    // 获取计划委托
    @GET("api/v1/private/planorder/list/orders")
    suspend fun getPlanOrdersByState(
        @Query("states") states: Int = 1
    ): ApiResponse<List<PerpTriggerOrderData>>

    // 取消委托止盈止损
    @POST("/api/v1/private/stoporder/cancel")
    suspend fun cancelStopOrder(
        @Body body: RequestBody
    ): ApiResponse<Any>


    // 全部计划委托
    @POST("api/v1/private/planorder/cancel_all")
    suspend fun cancelAllPlanOrders(
        @Body body: RequestBody
    ): ApiResponse<Any>

    // 单个计划委托
    @POST("api/v1/private/planorder/cancel_single")
    suspend fun cancelPlanOrder(
        @Body body: PerpPlanOrderCancelItem
    ): ApiResponse<Any>

    // 获取仓位
    @GET("api/v1/private/position/leverage")
    suspend fun getLeverage(
        @Query("symbol") symbol: String
    ): ApiResponse<List<PerpPositionLeverageData>>

    // 调整杠杆
    @POST("api/v1/private/position/change_leverage")
    suspend fun changeLeverage(
        @Body body: PerpPositionChangeLeverageRequest
    ): ApiResponse<Any>

    // 仓位保证金
    @POST("api/v1/private/position/change_margin")
    suspend fun changeMargin(
        @Body body: PerpPositionChangeMarginRequest
    ): ApiResponse<Any>

    // 获取风险限额
    @GET("api/v1/private/account/risk_limit")
    suspend fun getRiskLimit(
        @Query("symbol") symbol: String? = null
    ): ApiResponse<Map<String, List<PerpRiskLimitData>>>

    // 最新成交价
    @GET("api/v1/contract/market_price")
    suspend fun getMarketPrice(
        @Query("symbol") symbol: String?
    ): ApiResponse<List<PerpIndexPriceBean>>


    // 挂进止盈止损策略修改
    @POST("api/v1/private/stoporder/change_plan_price")
    suspend fun changePlanPrice(
        @Body body: PerpStopOrderChangePlanPriceRequest
    ): ApiResponse<Any>

    // 挂进止盈止损策略创建
    @POST("api/v1/private/stoporder/place")
    suspend fun placeStopOrder(
        @Body body: PerpStopOrderPlaceRequest
    ): ApiResponse<Any>

    // 修改计划委托委托价格
    @POST("api/v1/private/planorder/change_stop")
    suspend fun changePlanOrderStop(
        @Body body: PerpPlanOrderChangeStopRequest
    ): ApiResponse<Any>

    // 下单计划委托
    @POST("api/v1/private/planorder/place")
    suspend fun placePlanOrder(
        @Body body: PerpPlanOrderPlaceRequest
    ): ApiResponse<Long>
    // 修改计划委托
    @POST("api/v1/private/planorder/change_price")
    suspend fun changePlanOrderPrice(
        @Body body: PerpPlanOrderEditRequest
    ): ApiResponse<Any>

    // 修改保护性止盈止损委托
    @POST("api/v1/private/stoporder/change_plan_order")
    suspend fun changeStopPlanOrder(
        @Body body: PerpTiggerTpSlEditRequest
    ): ApiResponse<Any>



    /**
     * Cancels all stop orders. The body is a raw RequestBody, so its content type and fields are
     * fixed by the caller, not by the converter.
     */
    @POST("api/v1/private/stoporder/cancel_all")
    suspend fun cancelAllStopOrders(
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * Single stop-order cancel, distinct from cancelStopOrder, which posts to stoporder/cancel;
     * both take a raw RequestBody built by the caller.
     */
    @POST("api/v1/private/stoporder/cancel_single")
    suspend fun cancelStopOrderSingle(
        @Body body: RequestBody
    ): ApiResponse<Any>

    // 获取全仓资产
    @GET("api/v1/private/account/asset/{currency}")
    suspend fun getAccountAsset(
        @Path("currency") currency: String
    ): ApiResponse<PerpAccountAssetData>


    /**
     * All account assets in one list, versus getAccountAsset, which takes a currency in the path
     * and returns one PerpAccountAssetData.
     */
    @GET("api/v1/private/account/assets")
    suspend fun getAccountAssets(): ApiResponse<List<PerpAccountAssetData>>

    // 我的 -> 资金记录详情
    @GET("api/v1/private/account/asset_book")
    suspend fun getAssetBook(
        @QueryMap params: Map<String, String>
    ): ApiResponse<PerpCapitalFlowPageData>

    /**
     * Preferred symbols come back as plain strings.
     */
    @GET("api/v1/private/account/preferred_symbols")
    suspend fun getPreferredSymbols(): ApiResponse<List<String>>

    /**
     * Batch add: the list is serialized as the whole body by the configured converter, for example
     * as a JSON array when a JSON converter is installed.
     */
    @POST("api/v1/private/account/batch_add_preferred_symbol")
    suspend fun addPreferredSymbols(
        @Body body: List<String>
    ): ApiResponse<Any>

    /**
     * Single remove; the map becomes the request body through the converter, and its key names are
     * set by the caller.
     */
    @POST("api/v1/private/account/remove_preferred_symbol")
    suspend fun removePreferredSymbol(
        @Body body: Map<String, String>
    ): ApiResponse<Any>

    /**
     * Single add, with the same Map body shape as removePreferredSymbol; the batch form takes a
     * bare List instead.
     */
    @POST("api/v1/private/account/add_preferred_symbol")
    suspend fun addPreferredSymbol(
        @Body  body: Map<String, String>
    ): ApiResponse<Any>
}
