/*
 * Posts an encrypted string to sendSmsVerificationCodeForVerify on appApiService() and returns a
 * GetVerificationCodeObj response.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.GetVerificationCodeObj
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun verificationCodeEncryptedQuery(cryptStr:String): ApiResponse<GetVerificationCodeObj>{
    val apiService = ApiClient5.appApiService()
    // As in sendVerificationCodeEncrypted, the string is run through GsonUtil.toJson, so the body
    // is its JSON form, labelled application/json.
    val requestBody = GsonUtil.toJson(cryptStr).toRequestBody("application/json".toMediaType())
    return apiService.sendSmsVerificationCodeForVerify(requestBody)
}
