/*
 * Carries monthly return-rate chart points with year-to-date return, risk band and the largest
 * monthly gain and loss, all kept as strings.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MonthlyReturnRate(
    var monthlyReturnRateChartList: ArrayList<SignalDataReturnRate>? = null,
    var returnYTD: String = "0",
    var riskband: String = "0",
    var maxMonthlyReturn: String = "",
    var maxMonthlyLoss: String = ""
) : Serializable
