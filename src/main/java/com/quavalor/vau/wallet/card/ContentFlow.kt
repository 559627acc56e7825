/*
 * Wraps a source flow so each value passes through ContentFlowCollector before reaching the
 * downstream collector.
 */
package com.quavalor.vau.wallet.card

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow

internal class ContentFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ContentFlowCollector(collector))
    }
}
