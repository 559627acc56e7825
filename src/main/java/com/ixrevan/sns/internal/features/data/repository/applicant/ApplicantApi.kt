/*
 * Declares the Retrofit endpoints for an applicant's verification flow: agreements, applicant
 * data, location and GPS address, questionnaires, NFC, pending status, identifier confirmation,
 * video ident, eKYC, e-signature and proof-of-address step settings. Many calls come in pairs, one
 * on an applicant path and one on an applicantAction or applicantActions path, sharing body and
 * response types. Every function is suspend and returns a parsed body, so Retrofit throws
 * HttpException on a non-2xx reply. Paths without a leading slash resolve against the base URL's
 * path, while slashed ones resolve from the host root.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.ApplicantActionsForm
import com.ixrevan.sns.internal.features.data.model.common.QuestionnaireForm
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.AvailableLanguagesResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData
import com.ixrevan.sns.internal.features.data.model.common.remote.GpsAddressForm
import com.ixrevan.sns.internal.features.data.model.common.remote.IdentifierRequest
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycSkipResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierConfirmationResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.PoaStepSettingsResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.QuestionnaireResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.VideoIdentResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignProvideDataRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementsRequest
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementsResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApplicantApi {

    /**
     * Both agreement calls send the same AgreementsRequest and return an AgreementsResponse; the
     * action variant differs only by the actionId path segment.
     */
    @POST("resources/sdk/applicant/agreement")
    suspend fun submitAgreements(
        @Body agreements: AgreementsRequest
    ): AgreementsResponse

    @POST("resources/applicantActions/{actionId}/agreements")
    suspend fun submitActionAgreements(
        @Path("actionId") actionId: String,
        @Body agreements: AgreementsRequest
    ): AgreementsResponse

    /**
     * Takes a raw RequestBody, so the caller builds the payload and sets its media type; no
     * converter touches it.
     */
    @PATCH("resources/applicants")
    suspend fun updateApplicantAndLanguage(
        @Body applicantAndLanguage: RequestBody
    ): BaseResponse

    @PUT("/resources/sdk/applicant/applicantData")
    suspend fun updateApplicantDataSdk(
        @Body applicantDataForm: ApplicantDataForm
    ): BaseResponse

    @GET("/resources/sdk/applicant/applicantData")
    suspend fun getApplicantData(): ApplicantDataResponse

    @GET("/resources/sdk/applicantAction/applicantData")
    suspend fun getActionApplicantData(): ApplicantDataResponse

    /**
     * Sends no body and no applicant id in the path, unlike submitLocation below, which names the
     * applicant in the URL.
     */
    @POST("/resources/applicants/info/location/skip")
    suspend fun skipLocationInfo(): BaseResponse

    /**
     * The reply is read as a loose string-keyed map, so callers must look up keys themselves and
     * cast each value.
     */
    @POST("/resources/applicants/{applicantId}/info/location")
    suspend fun submitLocation(
        @Path("applicantId") applicantId: String,
        @Body data: RequestBody
    ): Map<String, Any>

    /**
     * Returns Any, so the caller gets whatever the converter produces and must not assume a
     * concrete response type.
     */
    @PUT("/resources/sdk/applicant/proofOfResidence/gps/address")
    suspend fun submitGpsAddress(
        @Body data: GpsAddressForm
    ): Any

    /**
     * The id is URL-encoded by Retrofit and placed after the literal "-;id=" within a single path
     * segment, followed by "/one".
     */
    @GET("/resources/questionnaires/-;id={questionnaireId}/one")
    suspend fun getQuestionnaire(
        @Path("questionnaireId") questionnaireId: String,
    ): QuestionnaireResponse

    @POST("/resources/sdk/applicant/questionnaires")
    suspend fun createQuestionnaire(
        @Body data: QuestionnaireForm,
    ): QuestionnaireResponse

    /**
     * Patches the applicant actions resource but parses the reply as a QuestionnaireResponse, the
     * same type the two questionnaire calls above return.
     */
    @PATCH("/resources/applicantActions")
    suspend fun updateApplicantActions(
        @Body data: ApplicantActionsForm
    ): QuestionnaireResponse

    @PUT("/resources/sdk/applicantAction/applicantData")
    suspend fun updateActionApplicantData(
        @Body applicantDataForm: ApplicantDataForm
    ): BaseResponse

    @POST("/resources/sdk/applicant/nfc")
    suspend fun submitNfc(
        @Body data: NfcData
    ): BaseResponse

    /**
     * The applicant variant names the applicant in the path; the action variant below takes no
     * arguments at all.
     */
    @POST("/resources/applicants/{applicantId}/status/pending")
    suspend fun setPendingStatus(
        @Path("applicantId") applicantId: String,
    ): BaseResponse

    @POST("/resources/sdk/applicantAction/status/pending")
    suspend fun setActionPendingStatus(): BaseResponse

    /**
     * The "-" is a literal path segment; the verification id only appears later, in the verify
     * call's path.
     */
    @POST("resources/applicants/{applicantId}/identifierConfirmation/-/request")
    suspend fun requestIdentifierConfirmation(
        @Path("applicantId") applicantId: String,
        @Body data: IdentifierRequest
    ): IdentifierConfirmationResponse

    /**
     * The code travels as a URL query parameter, so this POST has no body; the verificationId
     * comes from the earlier request call.
     */
    @POST("resources/applicants/{applicantId}/identifierConfirmation/{verificationId}/verify")
    suspend fun verifyIdentifier(
        @Path("applicantId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String
    ): IdentifierConfirmationResponse

    /**
     * The value passed as applicantId fills the {actionId} path segment.
     */
    @POST("resources/applicantActions/{actionId}/identifierConfirmation/{verificationId}/verify")
    suspend fun verifyActionIdentifier(
        @Path("actionId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String
    ): IdentifierConfirmationResponse

    @POST("resources/applicantActions/{actionId}/identifierConfirmation/-/request")
    suspend fun requestActionIdentifierConfirmation(
        @Path("actionId") actionId: String,
        @Body requestCode: IdentifierRequest
    ): IdentifierConfirmationResponse

    /**
     * The three video-ident calls take no arguments and name no applicant in their paths.
     */
    @POST("/resources/sdk/videoIdent/apply")
    suspend fun applyVideoIdent(): VideoIdentResponse

    @GET("resources/sdk/videoIdent/availableLanguages")
    suspend fun getAvailableLanguages(): AvailableLanguagesResponse

    @POST("/resources/sdk/videoIdent/confirm")
    suspend fun confirmVideoIdent(): BaseResponse

    /**
     * Skip, confirm and submit all name the applicant in the path; confirm also carries a
     * confirmationId segment.
     */
    @POST("resources/applicants/{applicantId}/ekyc/skip")
    suspend fun skipEkyc(
        @Path("applicantId") applicantId: String
    ): EkycSkipResponse

    @POST("resources/applicants/{applicantId}/ekyc/confirm/{confirmationId}")
    suspend fun confirmEkyc(
        @Path("applicantId") applicantId: String,
        @Path("confirmationId") confirmationId: String,
        @Body data: EkycConfirmData
    ): EkycResponse

    /**
     * idDocSetType is non-null here, so the query parameter is always sent.
     */
    @POST("resources/applicants/{applicantId}/ekyc/submit")
    suspend fun submitEkyc(
        @Path("applicantId") applicantId: String,
        @Query("idDocSetType") idDocSetType: String,
        @Body data: EkycSubmitData
    ): EkycResponse

    /**
     * The four e-sign calls share the applicantId path segment and the ESignSubmissionResponse
     * type; init is the only one without a body.
     */
    @POST("/resources/applicants/{applicantId}/esign/init")
    suspend fun initESign(
        @Path("applicantId") applicantId: String
    ): ESignSubmissionResponse

    @POST("/resources/applicants/{applicantId}/esign/request")
    suspend fun requestESign(
        @Path("applicantId") applicantId: String,
        @Body request: ESignRequest
    ): ESignSubmissionResponse

    @POST("/resources/applicants/{applicantId}/esign/provideData")
    suspend fun provideESignData(
        @Path("applicantId") applicantId: String,
        @Body request: ESignProvideDataRequest
    ): ESignSubmissionResponse

    @POST("/resources/applicants/{applicantId}/esign/confirm")
    suspend fun confirmESign(
        @Path("applicantId") applicantId: String,
        @Body request: ESignConfirmRequest
    ): ESignSubmissionResponse

    /**
     * The setting id is URL-encoded into the final path segment.
     */
    @GET("/resources/sdk/poaStepSettings/{poaStepSettingId}")
    suspend fun getPoaStepSettings(
        @Path("poaStepSettingId") poaStepSettingId: String
    ): PoaStepSettingsResponse
}
