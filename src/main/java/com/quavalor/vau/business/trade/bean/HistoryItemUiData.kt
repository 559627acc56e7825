/*
 * Holds one history entry's display values; every field except the Int digit is a String
 * defaulting to empty, so all arguments are optional.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class HistoryItemUiData(
    val orderType: String = "",
    val symbol: String = "",
    val baseSymbol: String = "",
    val orderId: String = "",
    val positionId: String = "",
    val orderStatus: String = "",
    val closingPnl: String = "",
    val profit: String = "",
    val closedTotalVolume: String = "",
    val volume: String = "",
    val avgClosePrice: String = "",
    val closedTime: String = "",
    val openTimeLong: String = "",
    val closeTimeLong: String = "",
    val cmd: String = "",
    val openPrice: String = "",
    val lastCloseOrderId: String = "",
    val recentlyCloseOrder: String = "",
    val digit: Int = 2
)
