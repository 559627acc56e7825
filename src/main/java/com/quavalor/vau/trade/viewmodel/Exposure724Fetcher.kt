/*
 * Fetches position limit rules by posting the given request body to the trade API service,
 * returning the response unchanged.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.bean.Exposure724Bean
import com.quavalor.vau.common.net.response.ApiResponse

import okhttp3.RequestBody

import unnamed.ApiClient

/**
 * 敞口数据请求
 * - 仅做接口调用，返回 ApiResponse
 */
class Exposure724Fetcher(private val body: RequestBody) {
    /**
     * No error handling, so network or parsing exceptions propagate to the caller.
     */
    suspend operator fun invoke(): ApiResponse<List<Exposure724Bean>> {
        val api = ApiClient.tradeApiService()
        return api.getPositionLimitRules(body)
    }
}
