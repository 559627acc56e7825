/*
 * Feeds trigger price validation results to the price field's error tips.
 */
package com.quavalor.vau.perp.dialog

import unnamed.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// 名稱：PriceErrorJob
// 說明：收 price inline 錯誤訊息流。
internal class PriceErrorJob(
    private val dialog: TriggerOrderEditDialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Consecutive equal pairs are dropped, so an unchanged code and message do not redraw the
        // tips.
        PriceErrorFlow(dialog.mViewModel.triggerPriceState).distinctUntilChanged()
            .collect(PriceErrorCollector(dialog))
    }
}
