/*
 * Parses one trade entry from single-letter JSON keys; Gson matches keys case-sensitively, so T
 * and t fill different fields, and properties can be renamed without changing parsing.
 */
package com.quavalor.vau.business.trade.bean.kchart.perp

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KlinePerpTradeItemBean(
    @SerializedName("p") val price: String = "",
    @SerializedName("v") val volume: Double = 0.0,
    @SerializedName("T") val buySideTradeType: Int = 0,
    @SerializedName("O") val openPositionFlag: Int = 0,
    @SerializedName("M") val selfTradeFlag: Int = 0,
    @SerializedName("t") val tradeTimestamp: Long = 0L,
)
