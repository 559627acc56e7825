/*
 * Presents an execution price state flow as a flow of price strings; each collect call collects
 * upstream through a new PriceMappingCollector that wraps the caller's collector.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ExecutionPriceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PriceMappingFlow(
    private val upstream: Flow<ExecutionPriceState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(PriceMappingCollector(collector))
    }
}
