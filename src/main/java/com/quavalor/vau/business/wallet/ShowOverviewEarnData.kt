/*
 * Three nullable flags: show the earn overview, the yield calculator and yield analysis.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class ShowOverviewEarnData(
    val show: Boolean? = null,
    val yieldCalculatorEnabled: Boolean? = null,
    val yieldAnalysisEnabled: Boolean? = null,
)
