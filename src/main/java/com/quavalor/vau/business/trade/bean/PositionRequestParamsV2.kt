/*
 * Holds the filters for a paged position query and turns them into a JSON request body. The
 * account defaults to the current UserSession account each time an instance is built without one.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.UserSession

@Keep
data class PositionRequestParamsV2(
    val account: String = UserSession.getAccount(),
    val symbol: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 0,
    val lastCloseTime : String = "1",
    val lastPositionId : String = "1"
){
    /**
     * Values are copied into a map whose keys set the JSON field names, so renaming a property
     * does not change the sent key. HashMap gives no fixed key order in the output.
     */
    fun toBody(): RequestBody =
        hashMapOf(
        "account" to account,
        "symbol" to symbol,
        "startTime" to startTime,
        "endTime" to endTime,
        "pageNum" to pageNum,
        "pageSize" to pageSize,
        "lastCloseTime" to lastCloseTime,
        "lastPositionId" to lastPositionId,
    ).let {
        GsonUtil.instance.toJson(it).toRequestBody("application/json".toMediaTypeOrNull())
    }
}
