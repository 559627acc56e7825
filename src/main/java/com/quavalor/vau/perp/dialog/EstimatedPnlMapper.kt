/*
 * A UiState collector that keeps only the four estimated PnL and ROI display fields from each
 * state and forwards them as one payload to the downstream collector.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.dialog.ClosePositionDialog.Companion.EstimatedPnlBindPayload
import kotlinx.coroutines.flow.FlowCollector

class EstimatedPnlMapper(
    private val downstream: FlowCollector<EstimatedPnlBindPayload>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // Each state yields exactly one payload, and the arguments are positional, so their order
        // must match EstimatedPnlBindPayload's constructor parameters.
        downstream.emit(
            EstimatedPnlBindPayload(
                value.estimatedPnlDisplay,
                value.estimatedPnlPartLength,
                value.estimatedPnlRiseFallType,
                value.estimatedRoiRiseFallType
            )
        )
    }
}
