/*
 * Serialises the parameter map to JSON with GsonUtil and posts it as an application/json body to
 * getMt4AccountApplyType, returning the MT4 account type object.
 */
package com.quavalor.vau.user.accountManager.viewmodel

import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient

suspend fun postMt4AccountType(params: HashMap<String, Any>): ApiResponse<MT4AccountTypeObj> {
    val requestBody = GsonUtil.toJson(params)
        .toRequestBody("application/json".toMediaType())
    return ApiClient.accountService().getMt4AccountApplyType(requestBody)
}
