/*
 * Holds trade data grouped by asset class, plus overall trade totals and an offline flag, for
 * kotlinx serialization.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode to null without error.
 */
@Serializable
data class CategoryObj(
    val commodities: TradeObj? = null,
    val forex: TradeObj? = null,
    val indices: TradeObj? = null,
    val metals: TradeObj? = null,
    val share: TradeObj? = null,
    val crypto: TradeObj? = null,
    val profitableTradesPercent: String? = null,
    val totalTrades: Double? = null,
    val offLine: Boolean? = null
)
