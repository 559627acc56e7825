/*
 * Wraps a contract-price push. It carries the timestamp and a PerpContractPriceData payload, both
 * written by Gson; data stays null if the key is missing.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import unnamed.PerpContractPriceData

/**
 * 合约行情价 Ws Response
 *
 */
class PerpetualPriceResponse : BasePerpetualWsResponse() {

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
    var data: PerpContractPriceData? = null
        private set
}
