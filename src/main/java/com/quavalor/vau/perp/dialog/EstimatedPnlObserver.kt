package com.quavalor.vau.perp.dialog

import unnamed.sl7

class EstimatedPnlObserver(private val dialog: ClosePositionDialog) {
    /**
     * Suspends the caller until collection of the wrapped PnL flow ends.
     */
    suspend fun observe() {
        sl7.t(
            EstimatedPnlFlow(dialog.mViewModel.uiState)
        ).collect(EstimatedPnlBinder(dialog))
    }
}
