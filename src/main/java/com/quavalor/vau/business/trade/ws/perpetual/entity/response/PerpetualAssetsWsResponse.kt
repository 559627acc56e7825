/*
 * Pairs the channel info with an asset object; the data field is null when absent.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName

/**
 * 逐仓-资产信息推送
 */
class PerpetualAssetsWsResponse: BasePerpetualWsResponse() {

    @SerializedName("data")
    val data: PerpetualAssetPushData? = null

}
