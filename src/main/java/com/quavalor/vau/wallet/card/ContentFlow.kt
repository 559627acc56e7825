package com.quavalor.vau.wallet.card

import unnamed.FlowCollector2
import unnamed.ItemCollector2

/**
 * Maps each upstream WalletEarnUiState to its content field.
 */
internal class ContentFlow(
    private val source: ItemCollector2<Any?>
) : ItemCollector2<Any?> {

    override suspend fun collect(collector: FlowCollector2<Any?>) {
        source.collect(ContentFlowCollector(collector))
    }
}
