/*
 * Holds trade-history totals as strings plus a list of deals; every field defaults to null, so
 * absent keys decode as null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StTradeHistoryOrdersData (
    val closedPnl: String? = null,
    val closedNetPnl: String? = null,
    val deposit: String? = null,
    val credit: String? = null,
    val listOfPortfolioDeals: List<PortfolioDealsData>? = null,
    val withdraw: String? = null
)
