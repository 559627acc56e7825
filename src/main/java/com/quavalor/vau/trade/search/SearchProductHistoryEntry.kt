/*
 * One history product: its lookup symbol, its chip label, and a host type that the helper sets to
 * "PERP" or "CFDS".
 */
package com.quavalor.vau.trade.search

import androidx.annotation.Keep

@Keep
data class SearchProductHistoryEntry(
    val symbol: String,
    val displayLabel: String,
    val productHostType: String,
)
