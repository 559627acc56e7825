/*
 * Holds an optional trade count, trade percentage and name.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input missing any of these keys.
 */
@Serializable
data class TradeObj(
    val trades: Double? = null,
    val tradesPercent: Double? = null,
    val name: String? = null
)
