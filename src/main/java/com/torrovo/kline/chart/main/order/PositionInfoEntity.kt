/*
 * Immutable record of one position's pnl and holding text, price, earning rate and TradingWay.
 */
package com.torrovo.kline.chart.main.order

import androidx.annotation.Keep

import com.torrovo.kline.enums.TradingWay

@Keep
data class PositionInfoEntity(
    val pnl: String,
    val holding: String,
    val price: Double,
    val earningRate: Double,
    val way: TradingWay
)
