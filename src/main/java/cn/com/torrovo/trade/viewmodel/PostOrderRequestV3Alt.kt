/*
 * Private suspend helper that posts an order request body through tradingService's postOrderV3Alt
 * call.
 */
package cn.com.torrovo.trade.viewmodel

import okhttp3.RequestBody

import unnamed.ApiClient2

private suspend fun postOrderRequestV3Alt(body: RequestBody) =
    ApiClient2.tradingService().postOrderV3Alt(body)
