/*
 * Wraps a position take-profit and stop-loss order push. It carries the timestamp and a
 * PerpTPSLOrderData payload, both written by Gson; data stays null when absent.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData

/**
 * 仓位止盈止损订单 Ws Response
 *
 */
class PerpetualStopPlanOrderWsResponse : BasePerpetualWsResponse() {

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
    var data: PerpTPSLOrderData? = null
        private set
}
