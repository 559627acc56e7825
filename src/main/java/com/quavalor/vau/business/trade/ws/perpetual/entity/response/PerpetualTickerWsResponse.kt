/*
 * Wraps a condensed ticker push. It carries the timestamp and a PerpetualTickerPushData payload,
 * both written by Gson; data stays null when the message has no data object.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName

/**
 * 合约精简版产品市场行情 Ws Response
 *
 */
class PerpetualTickerWsResponse : BasePerpetualWsResponse() {

    /**
     * 时间戳
     */
    @SerializedName("ts")
    var ts: Long = 0
        private set

    /**
     * Push 数据
     */
    @SerializedName("data")
    var data: PerpetualTickerPushData? = null
        private set
}
