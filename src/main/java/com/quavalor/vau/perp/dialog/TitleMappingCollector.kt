/*
 * Passes only the title of each execution price state to the downstream collector, so title
 * consumers receive no price or validation fields.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ExecutionPriceState
import kotlinx.coroutines.flow.FlowCollector
import unnamed.VolumeTitle

class TitleMappingCollector(
    private val downstream: FlowCollector<VolumeTitle>
) : FlowCollector<ExecutionPriceState> {
    override suspend fun emit(value: ExecutionPriceState) {
        downstream.emit(value.title)
    }
}
