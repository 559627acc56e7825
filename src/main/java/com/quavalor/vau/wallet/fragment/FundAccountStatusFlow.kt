/*
 * Projects each upstream wallet home state onto its fund account status data, passing null
 * downstream whenever the state holds none.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.business.wallet.FundAccountStatusData
import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FundAccountStatusFlow(
    private val upstream: Flow<WalletHomeUiState>
) : Flow<FundAccountStatusData?> {

    override suspend fun collect(collector: FlowCollector<FundAccountStatusData?>) {
        // Upstream is collected afresh for every downstream collector, so each collector sees
        // every state.
        upstream.collect(FundAccountStatusFlowEmitter(collector))
    }
}
