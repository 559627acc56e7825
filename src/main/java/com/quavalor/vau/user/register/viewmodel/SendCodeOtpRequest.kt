/*
 * Forwards the map as is to the account API's preValidateEmailCode call and returns its
 * ChangeTFAOtpData response.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient5

internal suspend fun sendCodeOtpRequest(
    map: HashMap<String, Any>,
): ApiResponse<ChangeTFAOtpData> {
    return ApiClient5.accountApi().preValidateEmailCode(map)
}
