/*
 * Calls getTelBindingSms on the ApiClient5.apiService() client, handing over the caller's map
 * unchanged, and returns its ApiResponse.
 */
package com.quavalor.vau.user.register.viewmodel

import com.quavalor.vau.common.account.data.ChangeTFAOtpData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient5

suspend fun changeTfaOtpMapPrimary(map: HashMap<String, Any>):ApiResponse<ChangeTFAOtpData>{
    val apiService = ApiClient5.apiService()
    return apiService.getTelBindingSms(map)
}
