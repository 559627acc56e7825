/*
 * Streams the trigger price text from the view model's price state to PriceStateTextCollector.
 */
package com.quavalor.vau.perp.dialog

import unnamed.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// 名稱：PriceStateTextCollectorJob
// 說明：收 trigger price 文字流。
internal class PriceStateTextCollectorJob(
    private val dialog: TriggerOrderEditDialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Mapping to the price string first means distinctUntilChanged drops states that differ
        // only in other fields.
        PriceStateTextFlow(dialog.mViewModel.triggerPriceState).distinctUntilChanged()
            .collect(PriceStateTextCollector(dialog))
    }
}
