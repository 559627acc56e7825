/*
 * Declares an empty sealed action type, kept by name through shrinking.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
sealed class TriggerOrderEditTpSlAction {
}
