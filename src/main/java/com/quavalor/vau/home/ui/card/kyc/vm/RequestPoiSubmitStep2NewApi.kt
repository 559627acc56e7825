/*
 * Converts the field map to a JSON object through Gson and sends it with poiSubmitStep2New.
 */
package com.quavalor.vau.home.ui.card.kyc.vm

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient

internal suspend fun requestPoiSubmitStep2NewApi(map: Map<String, Any>): ApiResponse<Any> =
    ApiClient.paymentApi().poiSubmitStep2New(GsonUtil.gson().toJsonTree(map).asJsonObject)
