package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Bridges volume input sync from [dialog.mViewModel.uiState] via [ClosePositionDialog.Companion.VolumeInputSyncState].
 */
class ObserveVolumeInput(
        private val dialog: ClosePositionDialog
) {
    /** Collects sync fields only when they change, then delegates to [syncVolumeInputFromViewModel]. */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Deduplication relies on VolumeInputSyncState equality, so only a change in the seek-bar
        // flag, display text or input reaches the sync call.
        dialog.mViewModel.uiState.map { state ->
                    ClosePositionDialog.Companion.VolumeInputSyncState(
                        state.isVolumeFromSeekBar,
                        state.volumeDisplayText,
                        state.volumeInput
                    )
                }
                .distinctUntilChanged()
                .collect(dialog::syncVolumeInputFromViewModel)
    }
}
