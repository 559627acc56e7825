/*
 * Declares Retrofit endpoints for public agent relations, details, account lists, strategy lists
 * and payment account updates; each is a suspend call returning its payload wrapped in
 * ApiResponse. Paths carry no leading slash, so Retrofit resolves them relative to the configured
 * base URL.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.copytrading.net.entities.CopyUserAccountData
import com.quavalor.vau.copytrading.net.entities.PublicAgentDetailsData
import com.quavalor.vau.copytrading.net.entities.PublicAgentNewRelationBean
import com.quavalor.vau.copytrading.net.entities.PublicAgentStrategyFollowerListData
import com.quavalor.vau.copytrading.net.entities.SignalStrategyPublicAgentListBean
import com.quavalor.vau.copytrading.net.entities.StrategyAllowPublicAgentListBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PublicAgentApi : RemoteApiService {

    /**
     * POST calls send the caller-built RequestBody as it is, so its content type and encoding are
     * set by whoever builds it.
     */
    @POST("public-agent/new-relation")
    suspend fun postNewRelation(@Body body: RequestBody?): ApiResponse<PublicAgentNewRelationBean>

    @GET("public-agent/details")
    suspend fun getPublicAgentDetails(): ApiResponse<PublicAgentDetailsData>

    /**
     * Retrofit leaves out the crmUserId query parameter when the argument is null.
     */
    @GET("user/account-list")
    suspend fun getUserAccountList(@Query("crmUserId") crmUserId: String?): ApiResponse<CopyUserAccountData>

    @POST("strategy/public-agent-list")
    suspend fun postStrategyPublicAgentList(@Body body: RequestBody?): ApiResponse<List<SignalStrategyPublicAgentListBean>>

    /**
     * Each map entry becomes a query parameter, with its value turned into a string.
     */
    @GET("strategy/allow-public-agent-list")
    suspend fun getAllowPublicAgentList(@QueryMap params: HashMap<String, Any>?): ApiResponse<List<StrategyAllowPublicAgentListBean>>

    @POST("public-agent/strategy-follower-list")
    suspend fun postStrategyFollowerList(@Body body: RequestBody?): ApiResponse<List<PublicAgentStrategyFollowerListData>>

    @POST("publicAgentMst/updatePaymentAccount")
    suspend fun updatePaymentAccount(@Body body: RequestBody?): ApiResponse<Any>
}
