package com.quavalor.vau.perp.dialog

import unnamed.CoroutineScope
import unnamed.sl7

// 名稱：PriceInputLabelJob
// 說明：收 trigger price 標題與單位名稱流。
internal class PriceInputLabelJob(
    private val dialog: TriggerOrderEditDialog
) {
    /**
     * Reads the same triggerPriceState as the price text and error jobs.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        sl7.t(PriceStateUnitFlow(dialog.mViewModel.triggerPriceState))
            .collect(PriceInputLabelCollector(dialog))
    }
}
