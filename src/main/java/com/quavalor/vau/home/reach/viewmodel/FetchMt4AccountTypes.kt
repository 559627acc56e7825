/*
 * Serializes the given map to JSON with Gson and wraps it as an application/json request body. It
 * then sends that body to the account service's MT4 account apply-type endpoint and returns the
 * parsed response.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient

suspend fun FetchMt4AccountTypes(map: HashMap<String, Any>): ApiResponse<MT4AccountTypeObj> = ApiClient.accountService().getMt4AccountApplyType(
    GsonUtil.toJson(map).toRequestBody(
        "application/json".toMediaTypeOrNull()
    )
)
