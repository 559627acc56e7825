/*
 * Holds day, month and year drawdown strings, monthly risk-band chart entries and a risk band
 * number.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every field is nullable.
 */
@Keep
data class SignalDataRiskBand(
    val maxDrawDownDay: String?,
    val maxDrawDownMonth: String?,
    val maxDrawDownYear: String?,
    val monthlyRiskbandChartList: List<MonthlyRiskbandChart>?,
    val riskband: Int?
) : Serializable
