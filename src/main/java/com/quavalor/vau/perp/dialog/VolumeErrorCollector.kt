/*
 * Final stage of VolumeErrorObserveJob's chain: it forwards each volume error tip, possibly null,
 * to the dialog's bindVolumeError.
 */
package com.quavalor.vau.perp.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * 成交量错误提示收集器，绑定成交量错误提示的 UI 展示
 */
internal class VolumeErrorCollector(
    private val dialog: ClosePositionDialog
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        dialog.bindVolumeError(value)
    }
}
