/*
 * Takes each emitted execution price type and pushes it into the dialog's price input field,
 * setting the short label and then the input mode; emit only forwards to a helper that reads the
 * dialog's content binding on every value.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.constant.PerpExecutionPriceType
import com.quavalor.vau.perp.widget.field.PerpFieldSwitchPriceInputView
import kotlinx.coroutines.flow.FlowCollector

class OrderTypeCollector(
    private val dialog: TriggerOrderEditDialog
) : FlowCollector<PerpExecutionPriceType> {
    override suspend fun emit(value: PerpExecutionPriceType) {
        updateOrderType(value)
    }

    private fun updateOrderType(type: PerpExecutionPriceType) {
        dialog.mContentBinding.fieldSwitchPriceInput.setOrderTypeLabel(type.shortName)
        // Only MARKET selects market mode, and every other type falls back to limit mode.
        val priceMode = if (type == PerpExecutionPriceType.MARKET) {
            PerpFieldSwitchPriceInputView.PriceMode.MARKET
        } else {
            PerpFieldSwitchPriceInputView.PriceMode.LIMIT
        }
        dialog.mContentBinding.fieldSwitchPriceInput.setPriceMode(priceMode)
    }
}
