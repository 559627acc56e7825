/*
 * Immutable row of preformatted text for a perpetual trade list, with a flag marking placeholder
 * rows.
 */
package com.quavalor.vau.business.trade.bean.kchart.perp

import androidx.annotation.Keep

@Keep
data class KlinePerpTradeRowBean(
    val timeText: String?,
    val isBuy: Boolean?,
    val priceText: String?,
    val amountText: String?,
    val isPlaceholder: Boolean = false
)
