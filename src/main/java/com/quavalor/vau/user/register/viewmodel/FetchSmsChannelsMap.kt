/*
 * Asks getAvailableSmsChannels for a list of SMS channels, sending the map as a JSON body through
 * appApiService().
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.SmsChannelsBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

suspend fun fetchSmsChannelsMap(map: HashMap<String, Any>):ApiResponse<List<SmsChannelsBean>>{
    val apiService = ApiClient5.appApiService()
    // GsonUtil turns the map into a JSON string, which is tagged application/json.
    val requestBody = GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
    return apiService.getAvailableSmsChannels(requestBody)
}
