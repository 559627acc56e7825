/*
 * Runs a three-page two-factor binding flow: it tracks the current page, asks the server for a
 * secret-binding request, fetches the secret for display, and submits the user's verification
 * code. The secret fetch and the bind both send bindBusinessNo and bindSrcId, so these must be set
 * before either call, and the fetch overwrites bindBusinessNo with the server's value. Results go
 * out through observable values. Only failed binds post a TfaBindResultEvent to FlowCache.
 */
package com.quavalor.vau.user.twoFactorAuth.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.GoogleRequestBean
import com.quavalor.vau.common.account.data.GoogleSecretBindBean
import com.quavalor.vau.common.account.data.GoogleSecretGetBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AnalyticsSink
import unnamed.ApiClient
import unnamed.FlowCache
import unnamed.ObservableValue
import unnamed.ServiceLocator
import unnamed.TfaBindResultEvent
import unnamed.ToastHelper
import unnamed.UnloginSrcIdentity
import unnamed.requestNetDefaults
import unnamed.stringOrDefault

class TFABindingViewModel : BaseViewModel() {
    /**
     * Kept at 2 or below by nextPage; previousPage can leave it at -1 after closing, so a later
     * nextPage lands on 0.
     */
    private var pageIndex = 0
    var pageChange = ObservableValue<Int>()
    val loadQrLiveData = ObservableValue<GoogleSecretGetBean?>()
    var closeActivityNotify = ObservableValue<Unit>()
    var bindTFASuccessNotify = ObservableValue<Unit>()

    var bindingResult: Boolean? = null
    var needLoginUrl : String? = null
    var businessType : String = ""
    var fromType : String = ""

    var bindBusinessNo: String? = null
    var bindSrcId: String? = null

    /**
     * At page 2 the increment gives 3, which is reset to 2, so observers receive 2 again rather
     * than no update.
     */
    fun nextPage() {
        if (++pageIndex > 2) {
            // stay on page 2
            pageIndex = 2
        }
        pageChange.value = pageIndex
    }

    /**
     * From page 0 the index becomes -1: only closeActivityNotify fires and pageChange is not
     * updated.
     */
    fun previousPage() {
        pageIndex--
        // going back from page 0 closes the screen
        if (pageIndex < 0) {
            closeActivityNotify.value = Unit
            return
        }
        pageChange.value = pageIndex
    }

    /**
     * Every caller passes false, so this event only ever reports failure; success goes through
     * bindTFASuccessNotify.
     */
    private fun postGoogleTfaBindResult(isSuccess : Boolean) {

        FlowCache.tryEmit(TfaBindResultEvent(isSuccess))

    }
    /**
     * Three specific response codes are checked before isSuccess, and each sends its own event tag
     * and stops. Any other failure shows the server message. On success the response is reported
     * to an AnalyticsSink, if one is registered.
     */
    fun businessGoogleRequestApi(bizScene:String) {
        requestNetDefaults<GoogleRequestBean>({
            val bean = mapOf(Pair("bizScene",bizScene))
            ApiClient.service().requestGoogleSecret(GsonUtil.toJson(bean).toRequestBody("application/json".toMediaType()))
        }, fun(it: ApiResponse<GoogleRequestBean>){
            if (it.code() == "1002001018") {
                sendEvent("event_tag_google_tfa_bind_failed_to_custom")
                return
            }
            if (it.code() == "1002001012") {
                sendEvent("event_tag_google_tfa_bind_security_reject")
                return
            }
            if (it.code() == "1002001008") {
                sendEvent("event_tag_google_tfa_need_complete_lv1")
                return
            }
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                return
            }
            val requestResp = it.data()
            val analyticsSink: AnalyticsSink? = ServiceLocator.get(AnalyticsSink::class.java)
            analyticsSink?.report(it.code(),
                requestResp?.srcId.stringOrDefault(),
                requestResp?.nextVerifyList,
                it.message(),
                requestResp?.businessNo.stringOrDefault(),
                "event_tag_google_tfa_bind_src_verify_success",
                UnloginSrcIdentity(
                    maskedPhone = requestResp?.maskedPhone,
                    maskedEmail = requestResp?.maskedEmail
                ))
        },
            showLoading = true)
    }

    fun businessGoogleSecretBindApi(verificationCode :String) {
        // The map is built before the request starts, so it holds the business number and source
        // id as they are at call time.
        val bean = mapOf(Pair("businessNo",bindBusinessNo),Pair("srcId",bindSrcId),Pair("verificationCode",verificationCode))

        requestNetDefaults<GoogleSecretBindBean>({
            ApiClient.service().bindGoogleSecret(GsonUtil.toJson(bean).toRequestBody("application/json".toMediaType()))
        }, fun(it: ApiResponse<GoogleSecretBindBean>){
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                postGoogleTfaBindResult(false)
                return
            }
            val bindResp = it.data()
            // Only the string "1" counts as bound; any other value, or missing data, is handled as
            // a failed bind.
            if (bindResp?.bindResult == "1") {
                bindTFASuccessNotify.value = Unit
            } else {
                postGoogleTfaBindResult(false)
                ToastHelper.show(it.message())
            }
        },
            netFailLamda = { _ ->
                postGoogleTfaBindResult(false)
            },
            showLoading = true)
    }

    fun businessGoogleSecretGetApi() {
        // The map reads bindBusinessNo and bindSrcId when this method is called, as in the bind
        // request.
        val bean = mapOf(Pair("businessNo",bindBusinessNo),Pair("srcId",bindSrcId))

        requestNetDefaults<GoogleSecretGetBean>({
            ApiClient.service().getGoogleSecret(GsonUtil.toJson(bean).toRequestBody("application/json".toMediaType()))
        }, fun(it: ApiResponse<GoogleSecretGetBean>){
            if (!it.isSuccess()) {
                ToastHelper.show(it.message())
                return
            }
            // The business number from this response replaces the stored one, so a later bind
            // sends it.
            bindBusinessNo = it.data()?.businessNo.stringOrDefault()
            loadQrLiveData.value = it.data()
        })
    }
}
