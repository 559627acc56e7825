/*
 * Holds one order record; every field may be null, prices and volumes are text, and open time,
 * close time and profit are Double.
 */
package cn.com.torrovo.ui.common

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
data class OrderHistory(
    val charges: String?,
    val closePrice: String?,
    val closeTime: Double?,
    val direction: String?,
    val openPrice: String?,
    val openTime: Double?,
    val orderId: String?,
    val product: String?,
    val profit: Double?,
    val sl: String?,
    val swap: String?,
    val dealAction: String?,
    val tp: String?,
    val closedVolume: String?,
    val closeTimeMT4: String?,
    val openTimeMT4: String?,
    val volume: String?
)
