/*
 * Retrofit calls that take the full URL per request, sending the map as the body for POST or as
 * query parameters for GET, and return a nullable ApiResponse.
 */
package unnamed

import com.quavalor.vau.common.net.response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface RemoteApiService {
    @POST
    suspend fun <T> postJson(
        @Url providerApi: String,
        @Body body: HashMap<String, Any>
    ): ApiResponse<T>?

    @GET
    suspend fun <T> getWithQuery(
        @Url providerApi: String,
        @QueryMap params: HashMap<String, Any>
    ): ApiResponse<T>?
}
