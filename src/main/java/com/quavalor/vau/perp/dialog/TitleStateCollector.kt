/*
 * Keeps the dialog's price input titles in step with the view model's execution price state:
 * collect maps each state to its title, drops consecutive equal titles and writes the others to
 * the field.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.VolumeTitle

class TitleStateCollector(
    private val dialog: TriggerOrderEditDialog
) {
    suspend fun collect() {
        // This call suspends and does not return until the upstream state flow completes.
        TitleMappingFlow(dialog.mViewModel.executionPriceState)
            .distinctUntilChanged()
            .collect { title ->
                updateTitles(title)
            }
    }

    private fun updateTitles(title: VolumeTitle) {
        dialog.mContentBinding.fieldSwitchPriceInput.setPriceInputTitle(title.priceInputTitle)
        dialog.mContentBinding.fieldSwitchPriceInput.setInputBigTitleText(title.inputBigTitleText)
    }
}
