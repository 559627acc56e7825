/*
 * Describes one closed trade, keeping every value, including numbers, as nullable strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * Volume, prices, PnL, reason, comment and conditions must be passed; the others default to empty
 * strings.
 */
@Keep
data class CloseDetails(
    var closeTimeStr: String? = "",
    var volume: String?,
    var closePrice: String?,
    var closedPnl: String?,
    val commission: String? = "",
    val swap: String? = "",
    var reason: String?,
    var comment: String?,
    var conditions: String?,
)
