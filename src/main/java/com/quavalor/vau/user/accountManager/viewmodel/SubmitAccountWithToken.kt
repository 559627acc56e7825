/*
 * Sends the current session token from UserSession, together with the account code passed through
 * ifNull, to the base service's synchronizeDemo endpoint.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.common.model.BaseBean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.UserSession
import unnamed.ifNull

suspend fun submitAccountWithToken(data: AccountTradeBean): ApiResponse<BaseBean> {
    val request = hashMapOf(
        "token" to UserSession.getToken(),
        "accountId" to data.acountCd.ifNull(),
    )
    return ApiClient.baseService().synchronizeDemo(request)
}
