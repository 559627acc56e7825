/*
 * Lists the events a trigger order editor can send: three button requests as singletons, and field
 * edits carrying raw price or volume text, a slider progress or an execution price mode.
 */
package com.quavalor.vau.perp.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.perp.constant.PerpExecutionPriceType

@Keep
@StabilityInferred(parameters = 0)
sealed class TriggerOrderEditAction {
    object CancelRequested: TriggerOrderEditAction()
    object ConfirmRequested: TriggerOrderEditAction()
    object DeleteRequested : TriggerOrderEditAction()
    data class TriggerPriceChanged(val value: String) : TriggerOrderEditAction()
    data class ExecutionPriceChanged(val value: String) : TriggerOrderEditAction()
    data class ExecutionModeChanged(val mode: PerpExecutionPriceType) : TriggerOrderEditAction()
    data class VolumeProgressChanged(val progress: Int) : TriggerOrderEditAction()

    /**
     * Typed volume text, the counterpart of the slider progress above.
     */
    data class VolumeChanged(val value: String) : TriggerOrderEditAction()
}
