/*
 * Carries a fund statistics query for the current session account and turns it into a JSON request
 * body for OkHttp.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.UserSession

@Keep
@StabilityInferred(parameters = 1)
data class FundStatisticsRequestParamsV2(
    val account: String = UserSession.getAccount(),
    val fundType: String = "",
    val startTime: String = "",
    val endTime: String = "",
) {
    /**
     * Copies the four properties into a string map, so the JSON keys are the literals written here
     * and do not depend on the property names.
     */
    fun toBody(): RequestBody {
        val params: HashMap<String, String> = hashMapOf(
            Pair("account", account),
            Pair("fundType", fundType),
            Pair("startTime", startTime),
            Pair("endTime", endTime)
        )
        val json = GsonUtil.toJson(params)
        // toMediaTypeOrNull gives null only for a string it cannot parse, and this literal parses,
        // so the body is labelled application/json.
        return json.toRequestBody("application/json".toMediaTypeOrNull())
    }
}
