/*
 * Recomputes each volume state according to its source: the contract amount on init or reset, the
 * ratio on slider moves, and typed input passed through unchanged. Each result then moves the
 * percentage slider to its maxRatio.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.map
import unnamed.FlowOperators

internal suspend fun TriggerOrderEditDialog.collectVolumeState() {
    FlowOperators.process(mViewModel.volumeState.map { state ->
        when (state.source) {
            VolumeSource.INIT, VolumeSource.RESET -> {
                state.volume.setAmountContract(asset, product)
            }

            VolumeSource.SLIDER -> {
                state.volume.setAmountRatio(asset, product)
            }

            VolumeSource.INPUT -> {
                state
            }
        }
    }).collect { state ->
        state.let {
            val maxRatio = it.volume.maxRatio
            getBinding().slPercent.setCurrentPercentage(maxRatio)
        }
    }
}
