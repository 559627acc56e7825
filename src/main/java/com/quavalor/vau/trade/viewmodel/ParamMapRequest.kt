package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse

import unnamed.ApiClient

// 纯业务请求：单次网络调用（无错误处理）
class ParamMapRequest(private val paramMap: HashMap<String, Any>) {
    /**
     * Sends paramMap as given in one call; any exception reaches the caller.
     */
    suspend operator fun invoke(): ApiResponse<Any> {
        val api = ApiClient.appApiService()
        return api.saveUserSetItem(paramMap)
    }
}
