/*
 * Presents the execution price state flow as validation pairs; each collect call wraps the
 * caller's collector in a ValidationMappingCollector and collects upstream with it.
 */
package com.quavalor.vau.perp.dialog

import com.quavalor.vau.perp.bean.ExecutionPriceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ValidationMappingFlow(
    private val upstream: Flow<ExecutionPriceState>
) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        upstream.collect(ValidationMappingCollector(collector))
    }
}
