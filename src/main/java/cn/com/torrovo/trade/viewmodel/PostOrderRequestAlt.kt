/*
 * Private suspend helper that posts an order request body through stTradingService's postOrderAlt
 * call.
 */
package cn.com.torrovo.trade.viewmodel

import okhttp3.RequestBody

import unnamed.ApiClient2

private suspend fun postOrderRequestAlt(body: RequestBody) =
    ApiClient2.stTradingService().postOrderAlt(body)
