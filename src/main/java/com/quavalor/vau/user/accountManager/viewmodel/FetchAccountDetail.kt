/*
 * Loads the home-screen detail of one trading account. It puts the account's code and server, each
 * passed through ifNull, into a map under "accountId" and "serverId" and sends it to
 * getAppHomeAccountDetail.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.AccountDetail
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.ifNull

suspend fun fetchAccountDetail(accountInfo: AccountTradeBean): ApiResponse<AccountDetail> {
    val request = hashMapOf(
        "accountId" to accountInfo.acountCd.ifNull(),
        "serverId" to accountInfo.accountServer.ifNull()
    )
    return ApiClient.accountService().getAppHomeAccountDetail(request)
}
