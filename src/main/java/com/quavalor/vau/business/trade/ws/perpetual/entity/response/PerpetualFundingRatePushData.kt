/*
 * In this funding payload, numeric fields default to 0 and the rates stay as text, empty when
 * absent. The rates must be parsed before comparing or formatting them.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PerpetualFundingRatePushData: Serializable {

    //结算周期
    @SerializedName("collectCycle")
    val collectCycle: Int = 0

    //下次结算时间
    @SerializedName("nextSettleTime")
    val nextSettleTime: Long = 0

    //交易对名称
    @SerializedName("symbol")
    val symbol: String = ""

    //资金费率
    @SerializedName("rate")
    val rate: String = ""

    @SerializedName("maxFundingRate")
    val maxFundingRate: String = ""

    @SerializedName("minFundingRate")
    val minFundingRate: String = ""
}
