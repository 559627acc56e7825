/*
 * Drives the trigger price field's titles and unit label from the view model.
 */
package com.quavalor.vau.perp.dialog

import unnamed.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// 名稱：PriceInputLabelJob
// 說明：收 trigger price 標題與單位名稱流。
internal class PriceInputLabelJob(
    private val dialog: TriggerOrderEditDialog
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged runs after the mapping to PriceTitle, so a state change that keeps
        // an equal PriceTitle does not reset the labels.
        PriceStateUnitFlow(dialog.mViewModel.triggerPriceState).distinctUntilChanged()
            .collect(PriceInputLabelCollector(dialog))
    }
}
