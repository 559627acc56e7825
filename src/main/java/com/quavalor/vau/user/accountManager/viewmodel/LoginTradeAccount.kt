/*
 * Logs in to a trading account through the trade service, sending the caller's prepared request
 * body together with routing data taken from the account.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.RequestBody
import unnamed.ApiClient

suspend fun loginTradeAccount(requestBody: RequestBody, data: AccountTradeBean): ApiResponse<TradeAccountLoginBean.Data> {
    // The entry address comes from the same region and server that are then passed to the login
    // call.
    val entryAddress = DomainManager.getDomain(
        region = data.accountRegion,
        server = data.accountServer
    )
    return ApiClient.tradeService().apiTradeAccountLoginApi(
        requestBody, data.accountServer, data.accountRegion, entryAddress
    )
}
