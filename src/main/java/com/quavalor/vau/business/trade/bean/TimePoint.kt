/*
 * A time-value pair whose defaults give an empty time and a zero value.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class TimePoint(
    var time: String = "",
    var value: Double = 0.0
)
