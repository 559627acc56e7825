/*
 * Holds a low and a high bound as strings, each defaulting to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineStrategyTargetRangeBean(
    val low: String ?= null,
    val high: String ?= null
)
