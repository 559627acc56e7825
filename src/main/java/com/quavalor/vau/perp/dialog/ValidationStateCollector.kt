/*
 * Drives the price input's error tip from the view model's execution price state, mapping each
 * state to a code and message pair and dropping consecutive duplicates before it updates the view.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged

class ValidationStateCollector(
    private val dialog: TriggerOrderEditDialog
) {
    suspend fun collect() {
        // Pairs compare on both parts, so a new message under the same code still reaches the
        // view; collect returns only when upstream completes.
        ValidationMappingFlow(dialog.mViewModel.executionPriceState)
            .distinctUntilChanged()
            .collect { pair ->
                updateValidationTip(pair)
            }
    }

    private fun updateValidationTip(pair: Pair<Int, String>) {
        val (errorCode, message) = pair

        // Code 1 hides the tip, and any other code shows the message.
        if (errorCode == 1) {
            dialog.mContentBinding.fieldSwitchPriceInput.priceInputView.hideErrorTips()
        } else {
            dialog.mContentBinding.fieldSwitchPriceInput.priceInputView.showErrorTips(message)
        }
    }
}
