/*
 * Sends the map as JSON to validateSmsVerificationCode on appApiService(); the untyped
 * ApiResponse<Any> leaves the payload for callers to interpret.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun sendVerificationCodeMapRaw(map: HashMap<String, Any>):ApiResponse<Any>{
    val apiService = ApiClient5.appApiService()
    // The map is JSON-encoded by GsonUtil.
    val requestBody = GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
    return apiService.validateSmsVerificationCode(requestBody)
}
