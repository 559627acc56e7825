package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Bridges [UiState.positionVolumeDisplay] + unit into [ClosePositionDialog.showPositionVolume].
 */
class ObserveVolumeText(
        private val dialog: ClosePositionDialog
) {

    /** Maps the state to a display+unit pair, dedupes it, then applies it via [showPositionVolume]. */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The pair compares both fields, so a change in either amount or unit redraws, while
        // changes to other state fields are skipped.
        dialog.mViewModel.uiState.map { it.positionVolumeDisplay to it.positionVolumeUnit }
                .distinctUntilChanged()
                .collect { (amount, assetUnit) ->
                    dialog.showPositionVolume(amount, assetUnit)
                }
    }
}
