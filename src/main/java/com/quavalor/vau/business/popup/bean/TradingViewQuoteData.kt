/*
 * Carries one symbol's ask, bid and rate with its last-update time, all mutable.
 */
package com.quavalor.vau.business.popup.bean

import androidx.annotation.Keep

@Keep
data class TradingViewQuoteData(
    var ask: Float = 0f,
    var bid: Float = 0f,
    var rate: Float = 0f,
    var lasttime: String? = null,
    var symbol: String = ""
)
