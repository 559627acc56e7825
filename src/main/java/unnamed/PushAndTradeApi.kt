/*
 * Retrofit endpoint declarations for device-token push binding, server time, and trade-symbol
 * configuration queries. Each is a POST against a path relative to the configured base URL.
 */
package unnamed

import com.quavalor.vau.business.init.bean.ServerTimeBean
import com.quavalor.vau.business.trade.bean.CommissionsBean
import com.quavalor.vau.business.trade.bean.LeverageRuleBean
import com.quavalor.vau.business.trade.bean.ProductExtData
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.tracking.AppsFlyerPointBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PushAndTradeApi {

    /**
     * The three device-token calls send a nullable RequestBody as the body and return an ApiCall
     * of BaseBean.
     */
    @POST("push/deviceToken/bind/v1")
    fun bindDeviceToken(@Body params: RequestBody?): ApiCall<BaseBean>

    @POST("push/deviceToken/unbind/v1")
    fun unbindDeviceToken(@Body params: RequestBody?): ApiCall<BaseBean>

    @POST("push/deviceToken/delete/v1")
    fun deleteDeviceToken(@Body params: RequestBody?): ApiCall<BaseBean>

    /**
     * Suspends instead of returning an ApiCall. The params travel as query parameters despite the
     * POST, and the response may be null.
     */
    @POST("data/server/time")
    suspend fun fetchServerTime(@QueryMap params: HashMap<String, Any>): ApiResponse<ServerTimeBean.Data>?

    @POST("api/trade/symbol/query/unlimitEnableConfig")
    fun queryUnlimitEnableConfig(@QueryMap params: HashMap<String, Any>): ApiCall<ApiResponse<String>>

    @POST("api/trade/symbol/commissions")
    fun fetchCommissions(@Body params: RequestBody?): ApiCall<ApiResponse<ArrayList<CommissionsBean>>>

    /**
     * Takes no parameters.
     */
    @POST("api/trade/symbol/allLeverageConfig")
    fun fetchLeverageConfig(): ApiCall<ApiResponse<LeverageRuleBean>>

    @POST("api/trade/symbol/attribute/ext")
    fun fetchProductExts(): ApiCall<ApiResponse<ArrayList<ProductExtData.ProductExt>>>

    /**
     * Sends the token in the userToken header rather than in the body.
     */
    @POST("appsFlyerStatistic/event-values/v1")
    fun fetchAppsFlyerPoints(@Header("userToken") token: String): ApiCall<AppsFlyerPointBean>
}
