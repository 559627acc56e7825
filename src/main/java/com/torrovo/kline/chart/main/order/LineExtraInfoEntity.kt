/*
 * Pairs the last buy, last sell and market prices as text and as Doubles with an optional position
 * list; every field is mutable and starts null.
 */
package com.torrovo.kline.chart.main.order

import androidx.annotation.Keep

@Keep
data class LineExtraInfoEntity(
    var lastBuyPriceStr: String? = null,
    var lastBuyPriceNum: Double? = null,
    var lastSellPriceStr: String? = null,
    var lastSellPriceNum: Double? = null,
    var marketPrice: String? = null,
    var marketPriceNum: Double? = null,
    var positions: List<PositionInfoEntity>? = null,
)
