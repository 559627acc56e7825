/*
 * Mutable holder for a monthly return chart list and its summary figures, all kept as strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * returnYTD and riskband default to "0", and the chart list defaults to null.
 */
@Keep
data class MonthlyReturnRate(
    var monthlyReturnRateChartList: ArrayList<SignalDataReturnRate>?= null,
    var returnYTD: String = "0",
    var riskband: String = "0",
    var maxMonthlyReturn: String = "",
    var maxMonthlyLoss: String = ""
)
