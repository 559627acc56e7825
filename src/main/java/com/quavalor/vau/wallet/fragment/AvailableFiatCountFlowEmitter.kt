/*
 * Receives wallet home states and forwards only the fiat list size, suspending until the
 * downstream collector accepts it.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.FlowCollector

class AvailableFiatCountFlowEmitter(
    private val collector: FlowCollector<Int>
) : FlowCollector<WalletHomeUiState> {

    override suspend fun emit(value: WalletHomeUiState) {
        collector.emit(value.availableFiatList.size)
    }
}
