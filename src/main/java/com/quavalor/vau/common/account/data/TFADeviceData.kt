/*
 * Wraps an optional nested Obj holding a device-change flag and a message.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class TFADeviceData(
    val obj: Obj?
) {
    /**
     * Both fields are optional: deviceChange defaults to null, popUpMsg to an empty string.
     */
    @Keep
    @StabilityInferred(parameters = 1)
    data class Obj(
        val deviceChange: Boolean? = null,
        val popUpMsg: String? = ""
    )
}
