/*
 * Wraps trigger-order and plan-order pushes. Both share the PerpTriggerOrderData payload type, and
 * Gson fills it next to the timestamp; data stays null when absent.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.bean.perpetual.PerpTriggerOrderData

/**
 * 合约触发委托 Ws Response 及计划委托 Ws Response
 *
 */
class PerpetualPlanOrderWsResponse : BasePerpetualWsResponse() {

    /**
     * 时间
     */
    @SerializedName("ts")
    var ts: Long = 0
        private set

    /**
     * Push 数据
     */
    @SerializedName("data")
    var data: PerpTriggerOrderData? = null
        private set
}
