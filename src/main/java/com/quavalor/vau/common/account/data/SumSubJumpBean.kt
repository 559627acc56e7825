/*
 * Wraps one nullable Boolean with no default, so every construction must pass it.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class SumSubJumpBean(
    val value: Boolean?
)
