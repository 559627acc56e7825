/*
 * Holds one trader's listing data, with rates kept as strings and an optional list of time points.
 */
package com.quavalor.vau.copytrading.api.provider

import androidx.annotation.Keep

/**
 * Every field has a default, so it can be built with no arguments, and missing counts read as 0.
 */
@Keep
data class CopyDiscoverTrader(
    val stUserId: String? = null,
    val strategyId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val months: Int = 0,
    val returnRate: String? = null,
    val winRate: String? = null,
    val riskBandLevel: String? = null,
    val copiers: Int = 0,
    val profitShareRatio: String? = null,
    val highTradeSymbolType: String? = null,
    val timePointList: List<CopyDiscoverTraderPoint>? = null,
)
