/*
 * Copies each PriceTitle's input title, big title and unit label onto the trigger price input
 * field.
 */
package com.quavalor.vau.perp.dialog

import unnamed.FlowCollector
import unnamed.PriceTitle

// 名稱：PriceInputLabelCollector
// 說明：更新 trigger price 輸入欄標題與單位名稱。
internal class PriceInputLabelCollector(
    private val dialog: TriggerOrderEditDialog
) : FlowCollector<PriceTitle> {
    override suspend fun emit(value: PriceTitle) {
        updatePriceLabels(value)
    }

    private fun updatePriceLabels(priceTitle: PriceTitle) {
        // All three labels come from the same PriceTitle on each emission.
        dialog.mContentBinding.fieldPriceInput.inputTitleText = priceTitle.inputTitle
        dialog.mContentBinding.fieldPriceInput.inputBigTitleText = priceTitle.inputBigTitle
        dialog.mContentBinding.fieldPriceInput.unitLabel = priceTitle.unitLabel
    }
}
