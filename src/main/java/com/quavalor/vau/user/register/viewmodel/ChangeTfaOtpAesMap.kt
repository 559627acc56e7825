/*
 * Calls getTelSms on the ApiClient5.apiService() client with the caller's map unchanged and
 * returns its ApiResponse.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient5

suspend fun changeTfaOtpAesMap(aesMap: HashMap<String, Any>): ApiResponse<ChangeTFAOtpData> {
    val apiService = ApiClient5.apiService()
    return apiService.getTelSms(aesMap)
}
