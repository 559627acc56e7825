/*
 * Holds one past order's time, side, price and chart entry.
 */
package com.torrovo.kline.chart.main.order

import androidx.annotation.Keep

@Keep
data class HistoryOrderEntity(
    val time: Long,
    val isBuy: Boolean,
    val price: Double,
    val kLineOrderBean: KLineOrderEntity
)
