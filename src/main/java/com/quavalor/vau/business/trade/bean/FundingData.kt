/*
 * Holds one funding record whose fields default to empty strings when omitted, yet still accept
 * null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class FundingData(
    val order: String? = "",
    val timeStr: String? = "",
    val typeName: String? = "",
    val symbol: String? = "",
    val amount: String? = "",
    val comment: String? = "",
)
