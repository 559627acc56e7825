/*
 * Opens a position by sending the event ID and request body, together with the session's server
 * ID, to the trade API.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.bean.NewOrderData
import com.quavalor.vau.common.net.response.ApiResponse

import okhttp3.RequestBody

import unnamed.ApiClient
import unnamed.UserSession

/**
 * 开仓接口调用
 */
class OrderEventSubmitter(private val eventId: String, private val requestBody: RequestBody) {
    suspend operator fun invoke(): ApiResponse<NewOrderData> {
        val api = ApiClient.tradeApiService()
        // Read on each invocation, so the server ID is whatever the session holds when the call
        // runs, not at construction.
        val serverID = UserSession.serverID
        return api.openPosition(serverID, eventId, requestBody)
    }
}
