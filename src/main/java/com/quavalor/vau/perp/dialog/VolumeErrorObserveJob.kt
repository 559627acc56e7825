/*
 * Puts distinctUntilChanged after the tip-mapping flow, so bindVolumeError runs only when the tip
 * differs from the previous one; for example, tips null, null, "x" produce two calls.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 观察成交量错误提示变化，调用绑定方法
 */
internal class VolumeErrorObserveJob(
    private val dialog: ClosePositionDialog
) {

    suspend operator fun invoke() {
        VolumeErrorMappingFlow(dialog.mViewModel.uiState)
            .distinctUntilChanged()
            .collect(VolumeErrorCollector(dialog))
    }
}
