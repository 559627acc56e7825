package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.state.WalletEarnUiState
import unnamed.FlowCollector2

internal class ContentFlowCollector(
    private val collector: FlowCollector2<Any?>
) : FlowCollector2<Any?> {

    /**
     * Non-WalletEarnUiState values throw ClassCastException out of collect.
     */
    override suspend fun emit(value: Any?) {
        collector.emit((value as WalletEarnUiState).content)
    }
}
