package com.quavalor.vau.wallet.fragment

import com.quavalor.vau.wallet.state.WalletCardSharedUiState
import kotlinx.coroutines.flow.FlowCollector

/** Emits the card's entrance flag and apply status, or null when there is no card info. */
internal class EntranceStatusMapper(
    private val collector: FlowCollector<Pair<*, *>?>
) : FlowCollector<WalletCardSharedUiState> {

    override suspend fun emit(value: WalletCardSharedUiState) {
        // A missing card info emits null instead of skipping, so collectors still see the card
        // disappear.
        collector.emit(value.cardInfoData?.let { Pair(it.enableShowEntrance, it.cardApplyStatus) })
    }
}
