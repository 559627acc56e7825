/*
 * Shows or hides the error tip under the dialog's price input for each emitted pair of validation
 * code and message.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.FlowCollector

class ValidationCollector(
    private val dialog: TriggerOrderEditDialog
) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        updateValidationTip(value)
    }

    private fun updateValidationTip(pair: Pair<Int, String>) {
        val (errorCode, message) = pair

        // Code 1 hides the tip and ignores the message; any other code, such as 0 or 2, shows the
        // paired message.
        if (errorCode == 1) {
            dialog.mContentBinding.fieldSwitchPriceInput.priceInputView.hideErrorTips()
        } else {
            dialog.mContentBinding.fieldSwitchPriceInput.priceInputView.showErrorTips(message)
        }
    }
}
