/*
 * Holds display-ready values for one history entry. Most figures come as a title string paired
 * with its value string, while status and profit values are SpannedString so they can carry
 * styling. Every field defaults to an empty value, so named arguments can build a partly filled
 * instance.
 */
package cn.com.torrovo.history.data

import android.text.SpannedString
import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members.
 */
@Keep
data class HistoryItemUiData(
    val orderType: String = "",
    val orderTypeBackGroundColorInt: Int = 0,
    val symbol: String = "",
    val baseSymbol: String = "",
    val orderId: String = "",
    val orderStatus: SpannedString = SpannedString(""),
    val closingPnlTitle: String = "",
    val closingPnl: SpannedString = SpannedString(""),
    val netPnlTitle: String = "",
    val netPnl: SpannedString = SpannedString(""),
    val closedTotalVolumeTitle: String = "",
    val closedTotalVolume: String = "",
    val entryPriceTitle: String = "",
    val entryPrice: String = "",
    val chargesSwapTitle: String = "",
    val chargesSwap: String = "",
    val avgClosePriceTitle: String = "",
    val avgClosePrice: String = "",
    val openedTimeTitle: String = "",
    val openedTime: String = "",
    val closedTimeTitle: String = "",
    val closedTime: String = "",
    val openTimeLong: String = "",
    val closeTimeLong: String = "",
    val cmd: String = "",
    val openPrice: String = "",
    val recentlyCloseOrder: String = "",
)
