/*
 * Maps each upstream value to its content field before passing it downstream.
 */
package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.state.WalletEarnUiState
import kotlinx.coroutines.flow.FlowCollector

internal class ContentFlowCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not a WalletEarnUiState, null included, makes this cast throw.
        collector.emit((value as WalletEarnUiState).content)
    }
}
