/*
 * Describes one symbol in a strategy position list; only baseSymbol can be reassigned after
 * construction.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StrategyPositionListSymbolBean(
    val symbol: String?,
    var baseSymbol: String?,
    val tradeAction: String?,
    val dailyChange: String?,
    val pnl: String?
)
