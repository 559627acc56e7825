/*
 * Declares Retrofit calls that upload, fetch and delete applicant and applicant-action resources.
 * The upload and fetch calls return Response wrappers, so a non-2xx reply comes back for the
 * caller to inspect instead of throwing. The two deletes return Unit and throw HttpException on
 * failure.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.remote.ActionResourceResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.IdDocResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApplicantDocumentsApi {

    /**
     * Sends the image part plus a part named metadata; headers are added per call from the map,
     * and a null idDocSetType omits the query parameter.
     */
    @Multipart
    @POST("/resources/applicants/{applicantId}/info/idDoc")
    suspend fun uploadIdDoc(
        @Path("applicantId") applicantId: String,
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String?
    ): Response<IdDocResponse>

    @Multipart
    @POST("/resources/sdk/applicantAction/resources")
    suspend fun uploadActionResource(
        @Part image: MultipartBody.Part,
        @Part("metadata") meta: RequestBody,
        @HeaderMap headers: Map<String, String>,
        @Query("idDocSetType") idDocSetType: String?
    ): Response<ActionResourceResponse>

    /**
     * The body is raw bytes in an OkHttp ResponseBody, which the caller must close after reading.
     */
    @GET("/resources/applicants/{applicantId}/resources/{imageId}")
    suspend fun getApplicantResource(
        @Path("applicantId") applicantId: String,
        @Path("imageId") imageId: Int
    ): Response<ResponseBody>

    @DELETE("/resources/sdk/applicant/resources/{imageId}")
    suspend fun deleteApplicantResource(@Path("imageId") imageId: Int)

    /**
     * The value passed as imageId fills the {resourceId} path segment.
     */
    @DELETE("/resources/sdk/applicantAction/resources/{resourceId}")
    suspend fun deleteActionResource(@Path("resourceId") imageId: Int)

}
