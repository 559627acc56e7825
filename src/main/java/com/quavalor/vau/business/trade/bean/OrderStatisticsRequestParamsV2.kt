/*
 * Order statistics request that turns account, symbol and time range into an OkHttp JSON
 * RequestBody; account defaults to the UserSession account read when each instance is created.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.Pair
import unnamed.UserSession

@Keep
data class OrderStatisticsRequestParamsV2(
    val account: String = UserSession.getAccount(),
    val symbol: String = "",
    val startTime: String = "",
    val endTime: String = "",
) {
    fun toBody(): RequestBody {
        // The keys are spelled out here, so the JSON field names stay fixed even if the properties
        // are renamed.
        val map = hashMapOf(
            Pair("account", account),
            Pair("symbol", symbol),
            Pair("startTime", startTime),
            Pair("endTime", endTime)
        )
        return GsonUtil.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
    }
}
