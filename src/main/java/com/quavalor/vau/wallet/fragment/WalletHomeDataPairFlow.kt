/*
 * Combines two fields of each upstream wallet home state into one pair, so that collectors get
 * both values from the same state together.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WalletHomeDataPairFlow(
    private val upstream: Flow<WalletHomeUiState>
) : Flow<Pair<Any?, Any?>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<Any?, Any?>>
    ) {
        // Each collect call starts its own upstream collection through a new emitter.
        upstream.collect(WalletHomeDataPairFlowEmitter(collector))
    }
}
