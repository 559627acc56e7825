/*
 * Wraps two API calls that take a parameter map: one serializes it to a JSON body, the other
 * passes the map directly to save a user setting item.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse

import unnamed.ApiClient
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

/**
 * Gson turns the map into JSON, sent as an application/json body for batch thumbnail prices.
 */
private suspend fun paramMapRequest(paramMap: HashMap<String, Any>): ApiResponse<HashMap<String, ArrayList<String>>> {
    return ApiClient5.tradeApi().batchQueryPriceThumbnailList(
        GsonUtil.instance.toJson(paramMap)
            .toRequestBody("application/json".toMediaType())
    )
}

// 纯业务请求：单次网络调用（无错误处理）
class ParamMapRequest(private val paramMap: HashMap<String, Any>) {
    /**
     * The map is passed as is, without JSON serialization.
     */
    suspend operator fun invoke(): ApiResponse<Any> {
        val api = ApiClient.appApiService()
        return api.saveUserSetItem(paramMap)
    }
}
