/*
 * Holds a year's return-rate time points and total; every field has a default.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignalDataReturnRate(
    var year: Int = 0,
    var timePoints: ArrayList<TimePoint>? = null,
    var total: Double = 0.0
) : Serializable
