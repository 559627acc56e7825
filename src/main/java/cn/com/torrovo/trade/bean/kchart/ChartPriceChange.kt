/*
 * Carries price reference points for a symbol and its base symbol, namely opens, closes, highs and
 * lows over several periods, all as nullable strings that default to null.
 */
package cn.com.torrovo.trade.bean.kchart

import androidx.annotation.Keep

@Keep
data class ChartPriceChange(
    var symbol: String ? = null,
    var baseSymbol: String ? = null,
    var presentOpen: String ? = null,
    var yesterdayClose: String ? = null,
    var weekClose: String ? = null,
    var weekOpen: String ? = null,
    var monthClose: String ? = null,
    var monthOpen: String ? = null,
    var hourHigh: String ? = null,
    var dayHigh: String ? = null,
    var monthHigh: String ? = null,
    var hourLow: String ? = null,
    var dayLow: String ? = null,
    var monthLow: String ? = null
)
