/*
 * Renders price validation pairs into the price input field's inline error tips.
 */
package com.quavalor.vau.perp.dialog

import unnamed.FlowCollector

// 名稱：PriceErrorCollector
// 說明：更新 price inline 錯誤訊息。
internal class PriceErrorCollector(
    private val dialog: TriggerOrderEditDialog
) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        showPriceError(value)
    }

    private fun showPriceError(pair: Pair<Int, String>) {
        // Only code 1 hides the tips; a pair like (0, "Too low") would show "Too low" instead.
        if (pair.first == 1) {
            dialog.mContentBinding.fieldPriceInput.hideErrorTips()
        } else {
            dialog.mContentBinding.fieldPriceInput.showErrorTips(pair.second)
        }
    }
}
