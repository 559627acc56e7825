/*
 * Registers a passkey with the server in two calls. getRegisterJsonDataApi fetches registration
 * data and publishes its obj. upLoadRegisterJsonDataApi sends a created result and a challenge and
 * publishes the verification result. In both calls, a non-success response or an exception handler
 * sets livedataCreatePasskeyFailed to the string "failed". Observers therefore get one failure
 * signal for both steps and both kinds of error.
 */
package com.quavalor.vau.user.passkey.viewmodel

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.account.data.RegisterJsonData
import com.quavalor.vau.common.account.data.VerificationResult
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.MutableLiveValue
import unnamed.UserSession
import unnamed.requestNetDefaults

class PasskeyCreatingViewModel : BaseViewModel() {
    /**
     * Typed Any? because obj is published as-is. It is null whenever data or obj is missing in a
     * successful response.
     */
    val livedataRegisterJsonData: MutableLiveValue<Any?> by lazy { MutableLiveValue() }
    val livedataCreatePasskeyFailed: MutableLiveValue<String> by lazy { MutableLiveValue() }
    val livedataVerificationResult by lazy { MutableLiveValue<VerificationResult?>() }

    /**
     * 获取 Passkey 注册元数据
     */
    fun getRegisterJsonDataApi() {
        requestNetDefaults({
            val params: MutableMap<String, Any?> = mutableMapOf("token" to UserSession.token)
            ApiClient.getApiService().getPasskeyRegisterData(params)
        }, { apiResponse: ApiResponse<RegisterJsonData> ->
            if (apiResponse.isSuccess()) {
                livedataRegisterJsonData.value = apiResponse.data?.obj
            } else {
                // Only this non-success branch hides the loading indicator explicitly. The success
                // branch and the exception handler do not.
                hideLoading()
                livedataCreatePasskeyFailed.value = "failed"
            }
        }, { apiException ->
            livedataCreatePasskeyFailed.value = "failed"
        }, true, false)
    }

    /**
     * 上传 Passkey 注册数据到服务器
     * @param jsonData Passkey 创建结果 JSON
     * @param challenge 挑战值
     */
    fun upLoadRegisterJsonDataApi(jsonData: String, challenge: String) {
        // This call uses requestNetDefaults' default trailing arguments, while the fetch call
        // passes true and false explicitly.
        requestNetDefaults({
            val params: MutableMap<String, Any?> = mutableMapOf(
                "registerJsonResult" to jsonData,
                "challenge" to challenge,
                "token" to UserSession.token
            )
            ApiClient.getApiService().savePasskeyRegister(params)
        }, { apiResponse: ApiResponse<VerificationResult> ->
            if (apiResponse.isSuccess()) {
                livedataVerificationResult.value = apiResponse.data
            } else {
                // Uses the same value as the exception handler below, so a server rejection and a
                // thrown error look identical to observers.
                livedataCreatePasskeyFailed.value = "failed"
            }
        }, { apiException ->
            livedataCreatePasskeyFailed.value = "failed"
        })
    }
}
