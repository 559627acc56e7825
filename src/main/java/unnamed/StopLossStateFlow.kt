/*
 * Each collect call starts a new upstream collection with its own StopLossValidationTipsMapper, so
 * the flow keeps no state between collectors. Its values are typed Any?.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 止损状态流的适配器。
 *
 * 把上游止损状态流的每个值交给 [StopLossValidationTipsMapper]，再由它发往下游。
 */
internal class StopLossStateFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(
            StopLossValidationTipsMapper(
                collector
            )
        )
    }
}
