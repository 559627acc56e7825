/*
 * One history snapshot for a symbol and currency, with available and snapshotTime held as strings;
 * every field defaults to an empty string.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PerpRiskReverseHistoryItem(
    @SerializedName("symbol")
    val symbol: String = "",

    @SerializedName("currency")
    val currency: String = "",

    @SerializedName("available")
    val available: String = "",

    @SerializedName("snapshotTime")
    val snapshotTime: String = ""
)
