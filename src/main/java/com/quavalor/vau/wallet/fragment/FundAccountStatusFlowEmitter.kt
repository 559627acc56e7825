/*
 * Receives wallet home states and forwards their fund account status, which may be null, to the
 * wrapped collector unchanged.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.FlowCollector

class FundAccountStatusFlowEmitter(
    private val collector: FlowCollector<FundAccountStatusData?>
) : FlowCollector<WalletHomeUiState> {

    override suspend fun emit(value: WalletHomeUiState) {
        collector.emit(value.fundAccountStatusData)
    }
}
