/*
 * Emits the wallet home data as first and the crypto currency symbols as second, typed Any?, so
 * collectors must cast each element.
 */
package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletHomeUiState
import kotlinx.coroutines.flow.FlowCollector

class WalletHomeDataPairFlowEmitter(
    private val collector: FlowCollector<Pair<Any?, Any?>>
) : FlowCollector<WalletHomeUiState> {

    override suspend fun emit(value: WalletHomeUiState) {
        collector.emit(
            value.walletHomeData to value.cryptoCurrencySymbols
        )
    }
}
