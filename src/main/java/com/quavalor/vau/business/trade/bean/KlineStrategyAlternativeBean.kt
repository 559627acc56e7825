/*
 * Pairs a condition string with an optional target range.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineStrategyAlternativeBean(
    val condition: String? = null,
    val targetRange: KlineStrategyTargetRangeBean? = null,
)
