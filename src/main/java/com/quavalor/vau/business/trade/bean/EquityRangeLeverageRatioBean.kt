/*
 * Pairs an equity range with its leverage ratio, both required non-null strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class EquityRangeLeverageRatioBean(
    var equityRage: String,
    var leverageRatio: String,
)
