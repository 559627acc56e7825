/*
 * Wraps a source flow so each value is transformed by SubscribeFlowCollector before reaching the
 * downstream collector.
 */
package com.quavalor.vau.wallet.card

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal class SubscribeFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SubscribeFlowCollector(collector))
    }
}
