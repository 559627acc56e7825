/*
 * Pairs a strategy id with an offer id; both are read-only, nullable and have no defaults.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class StrategyOfferParseCodeBean(
    val strategyId: String?,
    val offerId: String?,
)
