/*
 * Sends a trade-account login as a suspend call. It passes the account's server and region as
 * arguments and also uses them to pick the domain from DomainManager.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.business.trade.bean.TradeAccountLoginBean
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.response.ApiResponse
import okhttp3.RequestBody
import unnamed.ApiClient5

suspend fun tradeAccountLogin(
    requestBody : RequestBody,
    data: AccountTradeBean
): ApiResponse<TradeAccountLoginBean.Data> {
    return ApiClient5.getTradeApiService()
        .apiTradeAccountLoginApi(requestBody,  data.accountServer,  data.accountRegion, DomainManager.getDomain(region = data.accountRegion, server = data.accountServer))
}
