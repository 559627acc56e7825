/*
 * Passes the given parameter map straight to getAppHomeAccounts, the same endpoint and return type
 * that fetchAccountItemWithMap uses.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchAccountItemWithParams(params: HashMap<String, Any>): ApiResponse<AccountItem> {
    return ApiClient.accountService().getAppHomeAccounts(params)
}
