/*
 * Writes each emitted price string into the switch price input field's value, with no formatting
 * or checks.
 */
package com.quavalor.vau.perp.dialog

import unnamed.FlowCollector

// 名稱：PriceInputValueCollector
// 說明：把價格字串灌回切換價格輸入欄。
internal class PriceInputValueCollector(
    private val dialog: TriggerOrderEditDialog
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        applyPriceInputValue(value)
    }

    private fun applyPriceInputValue(price: String) {
        dialog.mContentBinding.fieldSwitchPriceInput.priceInputValue = price
    }
}
