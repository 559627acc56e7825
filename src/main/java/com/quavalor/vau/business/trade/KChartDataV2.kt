/*
 * Data class pairing KLineEntity candles with symbol, period and time zone, all nullable.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
data class KChartDataV2(
    var timeZone: String? = null,//时区
    var symbol: String? = null,
    var period: String? = null,
    var klines: List<KLineEntity>? = null
)
