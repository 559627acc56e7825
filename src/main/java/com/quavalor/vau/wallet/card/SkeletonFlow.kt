/*
 * Projects upstream UI state onto its isShowSkeleton flag, and every collect call collects
 * upstream again through a new SkeletonCollector.
 */
package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.state.WalletEarnUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkeletonFlow(
    private val upstream: Flow<WalletEarnUiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SkeletonCollector(collector))
    }
}
