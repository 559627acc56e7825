/*
 * Pairs a year with its TimePoint series; both are nullable and read-only, and both must be given
 * at construction.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MonthlyRiskbandChart(
    val timePoints: ArrayList<TimePoint>?,
    val year: Int?,
) : Serializable
