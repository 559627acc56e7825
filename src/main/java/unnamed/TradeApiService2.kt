/*
 * Declares suspend Retrofit endpoints for account login, copy settings, agent and strategy code
 * parsing, chart data, signals and margin, each wrapping the decoded body in ApiResponse. Paths
 * have no leading slash, so they resolve against the base URL of the Retrofit instance that builds
 * the service. Several POST calls carry their arguments in the query string instead of a body.
 */
package unnamed

import com.quavalor.vau.business.init.bean.CopyIsShowBean
import com.quavalor.vau.business.trade.bean.AgentOfferChainParseCodeBean
import com.quavalor.vau.business.trade.bean.CategoryObj
import com.quavalor.vau.business.trade.bean.MonthlyReturnRate
import com.quavalor.vau.business.trade.bean.ProductChartData
import com.quavalor.vau.business.trade.bean.PublicAgentGetRelationBean
import com.quavalor.vau.business.trade.bean.StSignalInfoData
import com.quavalor.vau.business.trade.bean.StrategyOfferParseCodeBean
import com.quavalor.vau.business.trade.bean.StrategyShareData
import com.quavalor.vau.common.account.data.StAccMarginBean
import com.quavalor.vau.common.account.data.StAccountLoginBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.torrovo.kmp.network.ktor.model.copy.StStrategyCopySettingsData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface TradeApiService2 : RemoteApiService {

    @GET("account/isShowSt")
    suspend fun isShowSt(): ApiResponse<CopyIsShowBean?>

    @POST("account/sp/login-with-account")
    suspend fun loginWithAccount(@Body body: RequestBody?): ApiResponse<StAccountLoginBean.Data>

    /**
     * Same path as loginWithAccount, with accountRegion and ri headers added; Retrofit leaves out
     * a header whose value is null.
     */
    @POST("account/sp/login-with-account")
    suspend fun loginWithAccountAndHeaders(
        @Body body: RequestBody?,
        @Header("accountRegion") region: String?,
        @Header("ri") ri: String?
    ): ApiResponse<StAccountLoginBean.Data>

    /**
     * Sent as a POST with no body; accountId goes in the query string.
     */
    @POST("social-trade/trade/product-chart")
    suspend fun getProductChart(@Query("accountId") accountId: String?): ApiResponse<MutableList<ProductChartData?>?>

    @POST("social-trade/trade/category-chart")
    suspend fun getCategoryChart(@Query("accountId") accountId: String?): ApiResponse<CategoryObj?>

    /**
     * These JSON headers apply to this call only; fundOptType defaults to null, which Retrofit
     * omits from the query.
     */
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    @GET("strategy-copy/sp/settings/v2")
    suspend fun getStrategyCopySettings(
        @Query("type") type: String?,
        @Query("id") strategyId: String?,
        @Query("fundOptType") fundOptType: String? = null
    ): ApiResponse<StStrategyCopySettingsData>

    /**
     * Each map entry becomes a query parameter; Retrofit throws if any key or value in a QueryMap
     * is null.
     */
    @GET("public-agent/verifyPubAgentRelationId")
    suspend fun verifyPubAgentRelationId(
        @QueryMap param: HashMap<String?, Any?>
    ): ApiResponse<Boolean?>

    @POST("public-agent/get-relation")
    suspend fun getPublicAgentRelation(@Body body: RequestBody?): ApiResponse<PublicAgentGetRelationBean?>

    @GET("agent-offer-chain/link/parse-code")
    suspend fun parseAgentOfferChainCode(@Query("offerChainCode") offerChainCode: String?): ApiResponse<AgentOfferChainParseCodeBean?>

    @POST("strategy/offer/parse-code")
    suspend fun parseStrategyOfferCode(@Body body: RequestBody?): ApiResponse<StrategyOfferParseCodeBean?>

    /**
     * Unlike the earlier endpoints, the wrapper type itself is nullable, and both arguments are
     * sent as query parameters on a POST.
     */
    @POST("strategy/share-postert-by-strategy-id")
    suspend fun getStrategySharePoster(
        @Query("strategyId") strategyId: String?,
        @Query("rateMonth") rateMonth: String?
    ): ApiResponse<StrategyShareData?>?

    @POST("social-trade/return-rate-chart/v2")
    suspend fun getMonthlyReturnRate(@Body body: RequestBody?): ApiResponse<MonthlyReturnRate?>?

    @POST("signal/get")
    suspend fun getSignalInfo(@Query("accountId") accountId: String?,@Query("signalId") signalId: String?): ApiResponse<StSignalInfoData?>?

    @POST("account/acc-margin")
    suspend fun getAccMargin(@Header("token") token: String?): ApiResponse<MutableList<StAccMarginBean.Data>?>?
}
