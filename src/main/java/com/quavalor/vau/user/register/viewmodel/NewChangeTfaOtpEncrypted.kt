/*
 * Requests a code from sendEmailVerificationCode on appApiService(), posting the map as a JSON
 * body.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.NewChangeTFAOtpData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun newChangeTfaOtpEncrypted(map: HashMap<String, Any>):ApiResponse<NewChangeTFAOtpData>{
    val apiService = ApiClient5.appApiService()
    // The whole map is serialized in one GsonUtil call and sent as the application/json body.
    val requestBody = GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
    return apiService.sendEmailVerificationCode(requestBody)
}
