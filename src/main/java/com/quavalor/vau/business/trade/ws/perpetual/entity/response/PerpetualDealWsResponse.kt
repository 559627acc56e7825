/*
 * Does not extend the shared base, so this trade push has no arg channel. Absent fields keep ts at
 * 0 and symbol empty.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.bean.kchart.perp.KlinePerpTradeItemBean
import java.io.Serializable

/**
 * 逐仓-成交 push
 */
class PerpetualDealWsResponse: Serializable {
    //成交数据
    @SerializedName("data")
    val data: KlinePerpTradeItemBean? = null

    @SerializedName("ts")
    val ts: Long = 0

    @SerializedName("symbol")
    val symbol: String = ""
}
