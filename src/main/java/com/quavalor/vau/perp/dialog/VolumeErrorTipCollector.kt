/*
 * Sits between the state flow and the downstream collector, extracting volumeErrorTip from each
 * state and emitting it directly, so a slow downstream collector also holds up the upstream.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract
import kotlinx.coroutines.flow.FlowCollector

/**
 * 成交量错误提示收集器，提取成交量错误提示
 */
internal class VolumeErrorTipCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<ClosePositionContract.UiState> {

    override suspend fun emit(value: ClosePositionContract.UiState) {
        collector.emit(value.volumeErrorTip)
    }
}
