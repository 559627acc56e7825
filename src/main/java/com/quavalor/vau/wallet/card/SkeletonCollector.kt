/*
 * Maps each WalletEarnUiState to its isShowSkeleton flag and emits it downstream, passing repeated
 * values through unchanged.
 */
package com.quavalor.vau.wallet.card

import com.quavalor.vau.wallet.state.WalletEarnUiState
import kotlinx.coroutines.flow.FlowCollector

class SkeletonCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WalletEarnUiState> {
    override suspend fun emit(value: WalletEarnUiState) {
        downstream.emit(value.isShowSkeleton)
    }
}
