package com.quavalor.vau.perp.dialog

import unnamed.sl7

class PriceStateObserver(private val dialog: ClosePositionDialog) {
    /**
     * Suspends the caller until collection of the wrapped flow ends.
     */
    suspend fun observe() {
        sl7.t(
            ExecutionPairFlow(dialog.mViewModel.uiState)
        ).collect(PriceStateCollector(dialog))
    }
}
