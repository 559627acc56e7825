/*
 * Maps each upstream wallet home state to its skeleton visibility flag, emitting one Boolean per
 * state with no filtering of repeats.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkeletonVisibilityFlow(
    private val upstream: Flow<WalletHomeUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own upstream collection through a new emitter.
        upstream.collect(SkeletonVisibilityFlowEmitter(collector))
    }
}
