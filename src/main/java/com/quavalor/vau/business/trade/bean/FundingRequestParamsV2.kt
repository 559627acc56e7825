/*
 * Builds a JSON request body for a page of funding records, with account taken from the session
 * unless given. lastDealId is the only var, so it can change on an existing instance before toBody
 * runs.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.UserSession

@Keep
data class FundingRequestParamsV2(
    val account: String = UserSession.getAccount(),
    val fundType: String = "",
    val startTime: String = "", // 起始时间
    val endTime: String = "", // 终止时间
    val pageNum: Int = 1,
    val pageSize: Int = 0, // 每次请求的条目数
    var lastDealId: String = "", // 最后一条查询的dealId
){
    fun toBody(): RequestBody {
        // HashMap keeps no key order, so JSON field order may differ from this list, and the Int
        // values serialize as numbers.
        val body = hashMapOf(
            "account" to account,
            "fundType" to fundType,
            "startTime" to startTime,
            "endTime" to endTime,
            "lastDealId" to lastDealId,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
        )
        // No charset is set on the media type, so toRequestBody encodes the JSON as UTF-8.
        return GsonUtil.toJson(body).toRequestBody("application/json".toMediaType())
    }
}
