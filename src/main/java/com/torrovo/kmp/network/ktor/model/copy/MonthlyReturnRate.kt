/*
 * Serializable monthly return-rate chart list with summary figures; missing keys decode to null,
 * "0" for returnYTD and riskband, or empty max values.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class MonthlyReturnRate(
    val monthlyReturnRateChartList: List<SignalDataReturnRate>? = null,
    val returnYTD: String = "0",
    val riskband: String = "0",
    val maxMonthlyReturn: String = "",
    val maxMonthlyLoss: String = ""
)
