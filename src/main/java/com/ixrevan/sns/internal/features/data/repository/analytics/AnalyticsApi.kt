/*
 * Declares one Retrofit call that posts a caller-built event body under a session header; a
 * non-2xx reply throws HttpException rather than returning a BaseResponse.
 */
package com.ixrevan.sns.internal.features.data.repository.analytics

import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AnalyticsApi {

    @POST("/resources/tracking/trackEventsComp")
    suspend fun trackEvents(
        @Header("X-Session-Id") sessionId: String,
        @Body encryptedEventsList: RequestBody
    ): BaseResponse

}
