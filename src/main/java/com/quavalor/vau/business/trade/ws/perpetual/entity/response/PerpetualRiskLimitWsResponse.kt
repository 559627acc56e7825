/*
 * Wraps a risk-limit push. It carries only a PerpPositionLeverageData payload and no timestamp
 * field; data stays null when the message has no data object.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.bean.perpetual.PerpPositionLeverageData

/**
 * 合约仓位风险变化 Ws Response
 *
 */
class PerpetualRiskLimitWsResponse : BasePerpetualWsResponse() {

    /**
     * Push 数据
     */
    @SerializedName("data")
    var data: PerpPositionLeverageData? = null
        private set
}
