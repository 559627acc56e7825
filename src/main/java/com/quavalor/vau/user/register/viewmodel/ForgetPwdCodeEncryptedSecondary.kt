/*
 * Posts an already-encrypted string to sendSmsCodeForPasswordReset on the appApiService() client
 * and returns its ApiResponse.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.ForgetPwdVerificationCodeObj
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun forgetPwdCodeEncryptedSecondary(cryptStr:String): ApiResponse<ForgetPwdVerificationCodeObj>{
    val apiService = ApiClient5.appApiService()
    // Nothing is serialized here; the caller's string is the exact body, labelled
    // application/json.
    val requestBody = cryptStr.toRequestBody("application/json".toMediaType())
    return apiService.sendSmsCodeForPasswordReset(requestBody)
}
