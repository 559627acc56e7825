/*
 * Receives estimated PnL payloads from a flow and passes each one to the dialog's
 * bindEstimatedPnL.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.dialog.ClosePositionDialog.Companion.EstimatedPnlBindPayload
import kotlinx.coroutines.flow.FlowCollector

class EstimatedPnlBinder(private val dialog: ClosePositionDialog) :
    FlowCollector<EstimatedPnlBindPayload> {
    private suspend fun onEstimatedPnlChanged(payload: EstimatedPnlBindPayload) {
        dialog.bindEstimatedPnL(payload)
    }

    /**
     * emit runs in the coroutine that collects the flow, so the dialog is bound there, one payload
     * at a time.
     */
    override suspend fun emit(value: EstimatedPnlBindPayload) = onEstimatedPnlChanged(value)
}
