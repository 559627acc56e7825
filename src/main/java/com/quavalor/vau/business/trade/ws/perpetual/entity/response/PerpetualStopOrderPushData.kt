/*
 * Holds the take-profit and stop-loss push payload, which Gson reads from the data object of
 * PerpetualStopOrderWsResponse. Both prices are nullable and stay null when their keys are
 * missing. The trend and type fields are integers that default to 0.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 合约止盈止损 Push 数据
 *
 */
class PerpetualStopOrderPushData : Serializable {
    /**
     * Marked transient, so Gson skips it and it reads 0 after parsing. It changes only when code
     * in this module sets it.
     */
    @Transient
    internal var ts: Long = 0

    @SerializedName("orderId")
    val orderId: String = ""

    @SerializedName("symbol")
    val symbol: String = ""

    @SerializedName("stopLossPrice")
    var stopLossPrice: String? = null
        private set

    @SerializedName("takeProfitPrice")
    var takeProfitPrice: String? = null
        private set

    @SerializedName("profitTrend")
    var profitTrend: Int = 0
        private set

    @SerializedName("lossTrend")
    var lossTrend: Int = 0
        private set

    @SerializedName("stopLossType")
    var stopLossType: Int = 0
        private set

    @SerializedName("takeProfitType")
    var takeProfitType: Int = 0
        private set
}
