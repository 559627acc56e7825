/*
 * Hands the map unchanged to the account API's validateSmsCode call and returns its
 * ChangeTFAOtpData response.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient5

internal suspend fun sendCodeOtpCheck(map: HashMap<String, Any>): ApiResponse<ChangeTFAOtpData> {
    return ApiClient5.accountApi().validateSmsCode(map)
}
