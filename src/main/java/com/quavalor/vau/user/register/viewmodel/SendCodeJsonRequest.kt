/*
 * Serializes the parameter map to JSON with GsonUtil and posts it as an application/json body to
 * the user API's validateEmailVerificationCode call, returning the typed response to the
 * suspending caller.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.NewChangeTFAOtpData
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

internal suspend fun sendCodeJsonRequest(
    paramMap: HashMap<String, Any>,
): ApiResponse<NewChangeTFAOtpData> {
    val json = GsonUtil.toJson(paramMap)
    val requestBody = json.toRequestBody("application/json".toMediaType())
    return ApiClient5.userApi().validateEmailVerificationCode(requestBody)
}
