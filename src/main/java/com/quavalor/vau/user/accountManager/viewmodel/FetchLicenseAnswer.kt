/*
 * Requests the license answer status from the account service with no parameters and returns the
 * response unchanged.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.common.account.data.LicenseAnswerData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun fetchLicenseAnswer(): ApiResponse<LicenseAnswerData> {
    return ApiClient.accountService().getLicenseAnswerStatus()
}
