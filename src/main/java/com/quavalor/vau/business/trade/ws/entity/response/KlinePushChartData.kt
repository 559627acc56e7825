package com.quavalor.vau.business.trade.ws.entity.response

import androidx.annotation.Keep

/**
 * 通過socket 實時推送的行情model
 */

@Keep
data class KlinePushChartData(
    val symbol: String,
    var ask: Double = 0.0,
    var bid: Double = 0.0,
    val openPrice: Double = 0.0,
    val highPrice: Double = 0.0,
    val lowPrice: Double = 0.0,
    val closePrice: Double = 0.0,
    var volume: Double = 0.0,
    val amount: Double? = 0.0,
    val time: Long = 0,
    val parentPrice:Double=0.0,
)
