/*
 * Holds the liquidation push payload, which Gson fills from the data object of
 * PerpetualLiquidateWsResponse. Missing string keys leave an empty string, except liquidatePrice,
 * which stays null.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 爆仓提醒 Push 数据
 *
 */
class PerpetualLiquidatePushData : Serializable {

    /**
     * Marked transient, so Gson neither reads nor writes it. It stays 0 after parsing until code
     * in this module assigns it.
     */
    @Transient
    internal var ts: Long = 0

    /**
     * 仓位ID
     */
    @SerializedName("positionId")
    val positionId: String = ""

    /**
     * 强平价格
     */
    @SerializedName("liquidatePrice")
    var liquidatePrice: String? = null
        private set

    /**
     * 交易对
     */
    @SerializedName("symbol")
    val symbol: String = ""

    /**
     * 保证金率
     */
    @SerializedName("marginRatio")
    val marginRatio: String = ""

}
