/*
 * Holds trade statistics per asset class as TradeObj values, plus a profitable-trade percentage
 * kept as text and a total trade count as a Double.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CategoryObj(
    var commodities: TradeObj? = null,
    var forex: TradeObj? = null,
    var indices: TradeObj? = null,
    var metals: TradeObj? = null,
    var share: TradeObj? = null,
    var crypto: TradeObj? = null,
    var profitableTradesPercent: String? = null,
    var totalTrades: Double? = null
) : Serializable
