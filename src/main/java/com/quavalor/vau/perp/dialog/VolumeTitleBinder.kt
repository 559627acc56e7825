/*
 * Receives volume input titles from a flow and passes each one to the dialog's bindVolumeTitle.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.InputTitle
import kotlinx.coroutines.flow.FlowCollector

class VolumeTitleBinder(private val dialog: ClosePositionDialog) : FlowCollector<InputTitle> {
    private suspend fun onVolumeTitleChanged(title: InputTitle) {
        dialog.bindVolumeTitle(title)
    }

    /**
     * Delegates directly, so every title that reaches this collector is bound.
     */
    override suspend fun emit(value: InputTitle) = onVolumeTitleChanged(value)
}
