package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Collects the mapped, deduplicated UI state of [ClosePositionDialog] into the dialog.
 */
class ObserveUiState(
        private val dialog: ClosePositionDialog
) {

    /** Collects distinct values of [VolumeTitleFlow] into [VolumeTitleBinder]. */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Equal consecutive values are dropped, so the binder runs only when the mapped title
        // actually changes; this suspends until the state flow ends or the caller is cancelled.
        VolumeTitleFlow(dialog.mViewModel.uiState).distinctUntilChanged()
                .collect(VolumeTitleBinder(dialog))
    }
}
