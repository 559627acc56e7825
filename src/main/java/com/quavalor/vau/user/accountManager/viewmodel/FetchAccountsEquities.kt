/*
 * Requests account equity data by passing the caller's parameter map unchanged to
 * getAccountEquityList on the account service.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.AccountsEquities
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchAccountsEquities(params: HashMap<String, Any>): ApiResponse<AccountsEquities> {
    return ApiClient.accountService().getAccountEquityList(params)
}
