/*
 * Builds the JSON request body for a closed-position detail lookup, with the account defaulting to
 * the session login read at construction.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

import com.quavalor.vau.common.util.GsonUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.UserSession

/**
 * @description 获取历史平仓单据详情入参
 */
@Keep
data class HistoryDetailRequestParamsV2(
    val account: String = UserSession.getLogin(),
    val openTime: String = "",
    val closeTime: String = "",
    val positionId: String = "",
    val lastCloseOrderId: String = ""
) {
    fun toBody(): RequestBody {
        // All five fields are always included as strings, so an unset field is sent as an empty
        // string rather than left out.
        val params = hashMapOf(
            "account" to account,
            "openTime" to openTime,
            "closeTime" to closeTime,
            "positionId" to positionId,
            "lastCloseOrderId" to lastCloseOrderId
        )
        return GsonUtil.instance.toJson(params)
            .toRequestBody("application/json".toMediaType())
    }
}
