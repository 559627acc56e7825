/*
 * Posts the map as JSON to checkPassword on appApiService() and returns a DataOfBoolean response.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.model.DataOfBoolean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun sendVerificationCodeMapBoolean(map: HashMap<String,Any>): ApiResponse<DataOfBoolean>{
    val apiService = ApiClient5.appApiService()
    // GsonUtil serializes the map once, and the result is sent with an application/json media
    // type.
    val requestBody = GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
    return apiService.checkPassword(requestBody)
}
