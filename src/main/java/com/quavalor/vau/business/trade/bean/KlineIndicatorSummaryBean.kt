/*
 * Holds buy, neutral and sell counts as nullable strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineIndicatorSummaryBean(
    val buy: String? = null,
    val neutral: String? = null,
    val sell: String? = null,
)
