/*
 * Wraps the passkey verification requests: sending and checking an email code, checking a
 * two-factor code, and checking a passkey. Each method starts a requestNetDefaults call with
 * showLoading on and includes UserSession.token. A successful response is published on one of the
 * live values below. A non-success response only shows its message as a toast and publishes
 * nothing. Email-code checks and two-factor checks publish to the same live value, so an observer
 * cannot tell from that value alone which one succeeded.
 */
package com.quavalor.vau.user.passkey.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.account.data.VerificationResult
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.BusinessIdUtil
import unnamed.MutableLiveValue
import unnamed.ToastUtil
import unnamed.UserSession
import unnamed.requestNetDefaults

class PasskeyAuthVerificationViewModel : BaseViewModel() {

    /**
     * Receives only the data part of a successful passkey check. That data can be null even when
     * the response succeeded.
     */
    val liveDataVerification by lazy { MutableLiveValue<VerificationResult?>() }
    /**
     * Shared by passKeyValidateEmailCodeApi and twoFactorValidateCodeApi. It holds the whole
     * response, not just its data.
     */
    val liveDataTwoFactorVerification by lazy { MutableLiveValue<ApiResponse<Any>>() }

    val liveDataSendEmailCode by lazy { MutableLiveValue<ApiResponse<ChangeTFAOtpData>>() }
    /**
     * The params map starts with only the token. BusinessIdUtil then adds entries from
     * signUpRequestBean, which defaults to null when the caller has no sign-up context.
     */
    fun passKeySendEmailCodeApi(signUpRequestBean: SignUpRequestBean? = null) {
        requestNetDefaults({
            val params: HashMap<String, Any?> = hashMapOf("token" to UserSession.token)
            BusinessIdUtil.putParams(params, signUpRequestBean)
            BusinessIdUtil.putBusinessId(params, signUpRequestBean)
            ApiClient.getApiService().sendPasskeyEmailCode(params)
        }, { apiResponse: ApiResponse<ChangeTFAOtpData> ->
            if (apiResponse.isSuccess()) {
                liveDataSendEmailCode.value = apiResponse
            } else {
                ToastUtil.show(apiResponse.message())
            }
        }, showLoading = true)
    }


    /**
     * authCode may be null and is passed on unchanged. srcId and srcToken go to the server as
     * given, next to the session token.
     */
    fun passKeyValidateEmailCodeApi(authCode: String?, srcId: String, srcToken: String) {
        requestNetDefaults({
            ApiClient.getApiService().validatePasskeyEmailCode(
                authCode,
                UserSession.token,
                srcId,
                srcToken
            )
        }, { apiResponse: ApiResponse<Any> ->
            if (apiResponse.isSuccess()) {
                liveDataTwoFactorVerification.value = apiResponse
            } else {
                ToastUtil.show(apiResponse.message())
            }
        }, showLoading = true)
    }

    /**
     * Uses the same request shape as the email-code check, but with a fixed third argument instead
     * of srcId and srcToken.
     */
    fun twoFactorValidateCodeApi(authCode: String?) {
        requestNetDefaults({
            ApiClient.getApiService().validateTwoFactorCode(
                authCode, UserSession.token, "2"
            )
        }, { apiResponse: ApiResponse<Any> ->
            if (apiResponse.isSuccess()) {
                liveDataTwoFactorVerification.value = apiResponse
            } else {
                ToastUtil.show(apiResponse.message())
            }
        }, showLoading = true)
    }

    /**
     * The passkey JSON and its id are sent in one map with the token. On success only
     * response.data is published, unlike the two code checks above.
     */
    fun verificationPasskeyApi(jsonData: String, passKeyId: String) {
        requestNetDefaults({
            val params: MutableMap<String, Any?> = mutableMapOf(
                "jsonData" to jsonData,
                "passKeyId" to passKeyId,
                "token" to UserSession.token
            )
            ApiClient.getApiService().validatePasskey(params)
        }, { response ->
            if (response.isSuccess()) {
                liveDataVerification.value = response.data
            } else {
                ToastUtil.show(response.message())
            }
        }, showLoading = true)
    }
}
