package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies [SeekProgressFlow] emissions to the dialog via [ClosePositionDialog.syncSeekProgressFromViewModel].
 */
class SeekProgressCollector(
        private val dialog: ClosePositionDialog
) : FlowCollector<Int> {

    /** Syncs slider progress for each emitted value. */
    override suspend fun emit(value: Int) {
        // Nothing is deduplicated here, so a repeated progress value is applied again.
        dialog.syncSeekProgressFromViewModel(value)
    }
}
