/*
 * Converts the step-one form map into a JSON object with the shared Gson instance and posts it
 * through the payment API's step-one submission.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient

private suspend fun submitPoiStep1Request(map: Map<String, Any>): ApiResponse<Any> {
    val json = GsonUtil.gson.toJsonTree(map).asJsonObject
    return ApiClient.paymentApi.submitPoiStep1(json)
}
