/*
 * Wraps a take-profit and stop-loss push. It carries the timestamp and a
 * PerpetualStopOrderPushData payload; data stays null when absent.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName

/**
 * 合约止盈止损 Response
 *
 */
class PerpetualStopOrderWsResponse : BasePerpetualWsResponse() {

    @SerializedName("ts")
    var ts: Long = 0
        private set

    @SerializedName("data")
    var data: PerpetualStopOrderPushData? = null
        private set
}
