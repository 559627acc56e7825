/*
 * Receives wallet home states and forwards only the refresh-finished flag, suspending until the
 * downstream collector accepts it.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.FlowCollector

class RefreshFinishedFlowEmitter(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<WalletHomeUiState> {

    override suspend fun emit(value: WalletHomeUiState) {
        collector.emit(value.isRefreshFinished)
    }
}
