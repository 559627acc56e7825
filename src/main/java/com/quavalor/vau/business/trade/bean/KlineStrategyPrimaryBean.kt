/*
 * Holds direction and pivot price as strings plus nullable tp and sl level beans.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineStrategyPrimaryBean(
    val direction: String ?= null,
    val pivotPrice: String ?= null,
    val tp: KlineStrategyLevelBean ?= null,
    val sl: KlineStrategyLevelBean?=null
)
