package com.quavalor.vau.perp.dialog

import unnamed.CoroutineScope
import unnamed.sl7

// 名稱：PriceStateTextCollectorJob
// 說明：收 trigger price 文字流。
internal class PriceStateTextCollectorJob(
    private val dialog: TriggerOrderEditDialog
) {
    /**
     * Suspends while collecting; cancel the calling coroutine to stop price text updates.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        sl7.t(PriceStateTextFlow(dialog.mViewModel.triggerPriceState))
            .collect(PriceStateTextCollector(dialog))
    }
}
