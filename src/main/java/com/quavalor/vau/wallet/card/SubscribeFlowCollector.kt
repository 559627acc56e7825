/*
 * Turns each upstream WalletEarnUiState into a Pair of its showSubscribe and showAnalysis values.
 */
package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.state.WalletEarnUiState
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeFlowCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // This cast smart-casts value for the next line and throws for anything that is not a
        // WalletEarnUiState.
        value as WalletEarnUiState
        collector.emit(value.showSubscribe to value.showAnalysis)
    }
}
