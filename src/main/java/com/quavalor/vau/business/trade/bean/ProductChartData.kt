/*
 * Per-product trade figures, each nullable and null by default: trade count, its percentage, and
 * the profitable-trade percentage.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class ProductChartData(
    val product: String? = null,
    val baseSymbol: String? = null,
    val profitableTradesPercent: Double? = null,
    val trades: Int? = null,
    val tradesPercent: Double? = null
)
