/*
 * Forwards a caller-built parameter map unchanged to getAppHomeAccounts and returns the resulting
 * account item response.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchAccountItemWithMap(params: HashMap<String, Any>): ApiResponse<AccountItem> {
    return ApiClient.accountService().getAppHomeAccounts(params)
}
