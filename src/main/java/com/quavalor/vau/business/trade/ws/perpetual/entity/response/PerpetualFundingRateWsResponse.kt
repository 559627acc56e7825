/*
 * This push carries a symbol at the top level and another inside data, and the two are read
 * separately.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName

/**
 * 逐仓-资金费率推送
 */
class PerpetualFundingRateWsResponse: BasePerpetualWsResponse() {

    @SerializedName("data")
    val data: PerpetualFundingRatePushData? = null

    //交易对名称
    @SerializedName("symbol")
    val symbol: String = ""
}
