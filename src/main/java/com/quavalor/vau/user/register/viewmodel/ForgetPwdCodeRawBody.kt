/*
 * Sends a caller-built string to sendForgetPasswordSmsCode on the appApiService() client and
 * returns its ApiResponse.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.ForgetPwdVerificationCodeObj
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun forgetPwdCodeRawBody(data: String): ApiResponse<ForgetPwdVerificationCodeObj>{
    val apiService = ApiClient5.appApiService()
    // Body is sent without a content type
    val requestBody = data.toRequestBody()
    // With no media type given, OkHttp encodes the string as UTF-8.
    return apiService.sendForgetPasswordSmsCode(requestBody)
}
