/*
 * Fetches the account opening guide object from the account service, with no parameters, and
 * returns the response as is.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.AccountOpeningGuideObj
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchOpeningGuide(): ApiResponse<AccountOpeningGuideObj> {
    return ApiClient.accountService().getAccountOpeningGuide()
}
