/*
 * Holds a non-null time and value pair; both fields have defaults, so it builds without arguments.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TimePoint(
    var time: String = "",
    var value: Double = 0.0
) : Serializable
