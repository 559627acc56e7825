/*
 * Serializes the number-verification map into a JSON object with the shared Gson instance, then
 * sends it to the payment API's verify call.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient

private suspend fun verifyPoiNumberRequest(map: Map<String, Any>): ApiResponse<Any> {
    val json = GsonUtil.gson.toJsonTree(map).asJsonObject
    return ApiClient.paymentApi.verifyPoiNumber(json)
}
