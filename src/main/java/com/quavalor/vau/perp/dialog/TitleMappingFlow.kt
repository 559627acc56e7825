/*
 * Turns the execution price state flow into a flow of titles; nothing runs until collect, which
 * collects upstream through a TitleMappingCollector wrapping the given collector.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ExecutionPriceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.VolumeTitle

class TitleMappingFlow(
    private val upstream: Flow<ExecutionPriceState>
) : Flow<VolumeTitle> {
    override suspend fun collect(collector: FlowCollector<VolumeTitle>) {
        upstream.collect(TitleMappingCollector(collector))
    }
}
