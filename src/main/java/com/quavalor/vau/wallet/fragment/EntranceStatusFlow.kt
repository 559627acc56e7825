/*
 * Turns the shared wallet card UI state flow into a nullable pair flow by passing each upstream
 * state through EntranceStatusMapper, one emission per state.
 */
package com.quavalor.vau.wallet.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.quavalor.vau.wallet.state.WalletCardSharedUiState

internal class EntranceStatusFlow(
    private val upstream: Flow<WalletCardSharedUiState>
) : Flow<Pair<*, *>?> {

    override suspend fun collect(collector: FlowCollector<Pair<*, *>?>) {
        // Each collect starts a fresh collection of upstream.
        upstream.collect(EntranceStatusMapper(collector))
    }
}
