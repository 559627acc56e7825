package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged

class TriggerPriceStateCollector(
    private val dialog: TriggerOrderEditDialog
) {
    /**
     * Suspends while collecting, until the upstream completes or the coroutine is cancelled.
     */
    suspend fun collect() {
        PriceMappingFlow(dialog.mViewModel.executionPriceState)
            .distinctUntilChanged()
            .collect { price ->
                dialog.mContentBinding.fieldSwitchPriceInput.setPriceText(price)
            }
    }
}
