package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps upstream UI state to its seek progress for [SeekProgressCollector].
 */
class SeekProgressFlow(
    private val upstream: Flow<UiState>
) : Flow<Int> {

    /**
     * Each collect starts a fresh upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Every state yields one emission, repeats included, in upstream order.
        upstream.collect { state ->
            collector.emit(state.seekProgress)
        }
    }
}
