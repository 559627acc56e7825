package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient5

private suspend fun paramMapRequest(paramMap: HashMap<String, Any>): ApiResponse<HashMap<String, ArrayList<String>>> {
    // The map is serialized to a JSON body; an empty map sends an empty object.
    return ApiClient5.tradeApi().batchQueryPriceThumbnailList(
        GsonUtil.instance.toJson(paramMap)
            .toRequestBody("application/json".toMediaType())
    )
}
