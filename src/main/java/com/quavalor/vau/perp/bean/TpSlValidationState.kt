/*
 * Holds hint texts and validation results for a take-profit/stop-loss form; both codes default to
 * 1 and delete starts hidden.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class TpSlValidationState(
    val estimatedTips: CharSequence? = null,
    val validationTips: CharSequence? = null,
    val triggerPriceValidationCode: Int = 1,
    val pnlValueValidationCode: Int = 1,
    val deleteButtonVisible: Boolean = false
)
