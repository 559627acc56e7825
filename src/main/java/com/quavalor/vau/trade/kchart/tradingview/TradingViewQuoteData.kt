/*
 * Holds one chart bar for a symbol and interval: open, high, low, close, volume, bar time and a
 * second time value.
 */
package com.quavalor.vau.trade.kchart.tradingview

import androidx.annotation.Keep

@Keep

data class TradingViewQuoteData(

    var symbol: String = "",

    var interval: String = "",

    var highPrice: Double? = 0.0,

    var openPrice: Double? = 0.0,

    var lowPrice: Double? = 0.0,

    var closePrice: Double? = 0.0,

    var volume: Double? = 0.0,

    var barTime: Long? = 0,

    var time: Long? = 0,

)
