/*
 * Its three nullable strings have no defaults, so every constructor call must pass all three.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AiNewsInsightStrategyBean(
    val expectedMove: String?,
    val pivot: String?,
    val target: String?
)
