/*
 * Connects the dialog's view model uiState to its estimated PnL binding, dropping payloads that
 * repeat the one before.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged

class EstimatedPnlObserver(private val dialog: ClosePositionDialog) {
    /**
     * Suspends until uiState completes or the calling coroutine is cancelled.
     */
    suspend fun observe() {
        EstimatedPnlFlow(dialog.mViewModel.uiState).distinctUntilChanged().collect(EstimatedPnlBinder(dialog))
    }
}
