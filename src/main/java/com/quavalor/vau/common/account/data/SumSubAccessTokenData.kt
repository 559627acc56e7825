/*
 * Wraps one nullable string value, which is null when not supplied.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class SumSubAccessTokenData(
    val value: String? = null
)
