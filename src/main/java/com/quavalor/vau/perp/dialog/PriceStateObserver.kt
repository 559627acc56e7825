/*
 * Connects the dialog's uiState to bindPriceState, skipping pairs equal to the one before.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged

class PriceStateObserver(private val dialog: ClosePositionDialog) {
    /**
     * Suspends until uiState completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        ExecutionPairFlow(dialog.mViewModel.uiState).distinctUntilChanged().collect(PriceStateCollector(dialog))
    }
}
