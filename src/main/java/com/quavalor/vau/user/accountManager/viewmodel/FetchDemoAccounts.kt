/*
 * Fetches the list of demo accounts from the account service; the call takes no parameters.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.DemoAccountItem
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchDemoAccounts(): ApiResponse<List<DemoAccountItem>> {
    return ApiClient.accountService().getDemoAccounts()
}
