package com.quavalor.vau.wallet.card

import unnamed.FlowCollector2
import unnamed.ItemCollector2

/**
 * Maps each upstream value to a (showSubscribe, showAnalysis) pair.
 */
internal class SubscribeFlow(
    private val source: ItemCollector2<Any?>
) : ItemCollector2<Any?> {

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        source.collect(SubscribeFlowCollector(collector))
    }
}
