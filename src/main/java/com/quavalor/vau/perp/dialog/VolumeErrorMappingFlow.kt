/*
 * Maps a stream of close-position UI states to their volume error tips. The upstream is collected
 * only when this flow is collected, and one tip is emitted per state, duplicates included.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ClosePositionContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 成交量错误提示映射Flow
 */
internal class VolumeErrorMappingFlow(
    private val upstream: Flow<ClosePositionContract.UiState>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(VolumeErrorTipCollector(collector))
    }
}
