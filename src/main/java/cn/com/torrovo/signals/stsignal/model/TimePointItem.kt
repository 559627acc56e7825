/*
 * Has the same shape as TimePoint, but both fields are nullable and start as null.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TimePointItem(
    var time: String? = null,
    var value: Double? = null
) : Serializable
