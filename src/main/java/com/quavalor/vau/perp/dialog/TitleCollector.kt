/*
 * Applies each emitted VolumeTitle to the dialog's price input field, setting the price input
 * title and then the big title text; nothing is filtered, so equal titles emitted twice are
 * applied twice.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.FlowCollector
import unnamed.VolumeTitle

class TitleCollector(
    private val dialog: TriggerOrderEditDialog
) : FlowCollector<VolumeTitle> {
    override suspend fun emit(value: VolumeTitle) {
        updateTitles(value)
    }

    private fun updateTitles(title: VolumeTitle) {
        dialog.mContentBinding.fieldSwitchPriceInput.setPriceInputTitle(title.priceInputTitle)
        dialog.mContentBinding.fieldSwitchPriceInput.setInputBigTitleText(title.inputBigTitleText)
    }
}
