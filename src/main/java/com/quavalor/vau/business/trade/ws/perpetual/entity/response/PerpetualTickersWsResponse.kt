/*
 * Gson-parsed batch ticker push carrying a timestamp and a list of ticker entries.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName

/**
 * Perpetual - 批量实时行情推送
 */
class PerpetualTickersWsResponse : BasePerpetualWsResponse() {

    @SerializedName("ts")
    val ts: Long = 0

    /**
     * Stays null when absent.
     */
    @SerializedName("data")
    val data: List<PerpetualTickerPushData>? = null
}
