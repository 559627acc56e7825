/*
 * Adds a contract data object to the shared channel info. The data field is null when the payload
 * has none.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData

/**
 * 逐仓-合约信息推送
 */
class PerpContractWsResponse: BasePerpetualWsResponse() {

    @SerializedName("data")
    val data: PerpetualProductData? = null
}
