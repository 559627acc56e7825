/*
 * Holds one nullable TradeObj per asset category, plus an overall profitable-trades percentage, a
 * total trade count and an offline flag.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import cn.com.torrovo.signals.stSignal.model.TradeObj

/**
 * Every field defaults to null; offLine is a val, so it is fixed at construction.
 */
@Keep
data class CategoryObj(
    var commodities: TradeObj? = null,
    var forex: TradeObj? = null,
    var indices: TradeObj? = null,
    var metals: TradeObj? = null,
    var share: TradeObj? = null,
    var crypto: TradeObj? = null,
    var profitableTradesPercent: String? = null,
    var totalTrades: Double? = null,
    val offLine: Boolean? = null
)
