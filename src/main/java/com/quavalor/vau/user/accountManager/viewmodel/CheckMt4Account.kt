/*
 * Sends a single MT4 account number, passed through ifNull, to the account service's
 * changeAccountGroup endpoint and returns its boolean result in an ApiResponse.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.model.ResultOfBoolean
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient
import unnamed.ifNull

suspend fun checkMt4Account(mt4Account: String): ApiResponse<ResultOfBoolean> {
    val request = hashMapOf(
        "mt4Account" to mt4Account.ifNull()
    )
    return ApiClient.accountService().changeAccountGroup(request)
}
