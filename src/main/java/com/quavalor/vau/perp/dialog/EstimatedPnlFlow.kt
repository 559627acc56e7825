/*
 * A cold flow that turns each UiState from the source into an EstimatedPnlBindPayload by
 * collecting the source through an EstimatedPnlMapper.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.dialog.ClosePositionDialog.Companion.EstimatedPnlBindPayload
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EstimatedPnlFlow(
    private val source: Flow<UiState>
) : Flow<EstimatedPnlBindPayload> {
    override suspend fun collect(collector: FlowCollector<EstimatedPnlBindPayload>) {
        // Each call to collect builds a new mapper and collects the source again, so every
        // collector gets its own run of the source.
        source.collect(EstimatedPnlMapper(collector))
    }
}
