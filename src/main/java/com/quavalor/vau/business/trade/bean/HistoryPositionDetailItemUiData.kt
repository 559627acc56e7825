/*
 * Holds the display strings for one history position detail row, pairing each title with its
 * value; every field defaults to empty except reason, which defaults to "Manual close".
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class HistoryPositionDetailItemUiData(
    val timeTitle: String = "",
    val time: String = "",
    val volumeTitle: String = "",
    val volume: String = "",
    val priceTitle: String = "",
    val price: String = "",
    val closingPnlTitle: String = "",
    val closingPnl: String = "",
    val chargesSwapTitle: String = "",
    val chargesSwap: String = "",
    val reasonTitle: String = "",
    val reason: String = "Manual close",
    val comment: String = "",
    val conditions: String = "",
)
