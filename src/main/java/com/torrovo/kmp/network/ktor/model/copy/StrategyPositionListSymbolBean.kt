/*
 * Per-symbol entry held in StrategyPositionListBean.symbolInfo; every field defaults to null, and
 * only baseSymbol can be reassigned.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StrategyPositionListSymbolBean(
    val symbol: String? = null,
    var baseSymbol: String? = null,
    val tradeAction: String? = null,
    val dailyChange: String? = null,
    val pnl: String? = null,
)
