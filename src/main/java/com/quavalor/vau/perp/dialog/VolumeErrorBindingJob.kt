/*
 * Reduces the dialog view model's UI state to its volume error tip and shows or dismisses the
 * seekbar tip only when that tip changes.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * 监听成交量错误提示变化，显示或关闭成交量错误提示
 */
internal class VolumeErrorBindingJob(
    private val dialog: ClosePositionDialog
) {

    /**
     * Suspends while the state is collected. A null, empty or blank tip dismisses the seekbar tip,
     * and any other text is shown above the seekbar.
     */
    suspend operator fun invoke() {
        dialog.mViewModel.uiState
            .map { it.volumeErrorTip }
            .distinctUntilChanged()
            .collect { tip ->
                if (tip.isNullOrBlank()) {
                    dialog.mContentBinding.errorClosePositionSeekbar.dismissTip()
                } else {
                    dialog.mContentBinding.errorClosePositionSeekbar.showTipTop(tip)
                }
            }
    }
}
