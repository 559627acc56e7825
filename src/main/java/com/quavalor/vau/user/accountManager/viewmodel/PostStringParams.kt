/*
 * Encodes a map of string parameters as a JSON request body and posts it to the account service's
 * editNickname endpoint, returning a BaseBean response.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient

suspend fun postStringParams(params: HashMap<String, String>): ApiResponse<BaseBean> {
    val requestBody = GsonUtil.toJson(params)
        .toRequestBody("application/json".toMediaType())
    return ApiClient.accountService().editNickname(requestBody)
}
