/*
 * Forwards only the volumeTitle of each UiState to the downstream collector.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import com.quavalor.vau.perp.bean.InputTitle
import kotlinx.coroutines.flow.FlowCollector

class VolumeTitleMapper(
    private val downstream: FlowCollector<InputTitle>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // There is no filtering here, so an unchanged title is emitted again for every state.
        downstream.emit(value.volumeTitle)
    }
}
