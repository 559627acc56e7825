package com.quavalor.vau.live.viewmodel

import com.quavalor.vau.business.account.bean.MT4AccountTypeObj
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient

/**
 * Fetches MT4 account type information
 *
 * @param map - Request parameters, sent as a JSON body
 */
class FetchMt4AccountType(private val map: HashMap<String, Any>) {

    /**
     * Execute MT4 account type fetching
     */
    suspend operator fun invoke(): ApiResponse<MT4AccountTypeObj> {
        // Goes through the payment API client, not the default api() client.
        val paymentApi = ApiClient.paymentApi()
        // The map is serialized on every call, so changes made to it after construction are
        // included in the body.
        val requestBody = GsonUtil.toJson(map).toRequestBody("application/json".toMediaType())
        return paymentApi.getMt4AccountType(requestBody)
    }
}
