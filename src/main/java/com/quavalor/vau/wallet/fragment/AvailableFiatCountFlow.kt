/*
 * Turns each upstream wallet home state into the size of its available fiat list, emitting one Int
 * per state with no filtering of repeats.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AvailableFiatCountFlow(
    private val upstream: Flow<WalletHomeUiState>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call starts its own upstream collection through a new emitter.
        upstream.collect(AvailableFiatCountFlowEmitter(collector))
    }
}
