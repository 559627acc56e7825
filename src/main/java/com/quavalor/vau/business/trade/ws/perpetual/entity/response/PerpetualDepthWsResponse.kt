/*
 * Adds ts and symbol at the top level next to the depth data. Absent fields keep 0 and empty text.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import unnamed.DepthData

/**
 * 逐仓-深度信息推送
 */
class PerpetualDepthWsResponse: BasePerpetualWsResponse() {

    //深度数据
    @SerializedName("data")
    val data: DepthData? = null

    @SerializedName("ts")
    val ts: Long = 0

    @SerializedName("symbol")
    val symbol: String = ""
}
