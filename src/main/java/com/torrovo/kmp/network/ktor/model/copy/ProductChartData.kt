/*
 * Serializable record of chart figures; each field defaults to null, so absent JSON keys decode
 * without error.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class ProductChartData(
    val product: String? = null,
    val baseSymbol: String? = null,
    val profitableTradesPercent: Double? = null,
    val trades: Int? = null,
    val tradesPercent: Double? = null,
)
