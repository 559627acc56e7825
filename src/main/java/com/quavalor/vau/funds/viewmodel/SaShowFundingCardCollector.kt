/*
 * Applies the funding-card visibility result from a flow to WalletAccountViewModel state, and logs
 * the new state.
 */
package com.quavalor.vau.funds.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import unnamed.Logger

class SaShowFundingCardCollector(
    private val model: WalletAccountViewModel

) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // Only a success value is used, and it replaces saShowFundingCard; a failed result leaves
        // the previous value in place.
        value.onSuccess { openWallet ->
                model._walletAccountUiState.update { it.copy(saShowFundingCard = openWallet) }
                Logger.d(
                    "debug_wallet_account",
                    "getSaShowFundingCardFlow success ${model._walletAccountUiState.value}"
                )

        }
    }
}
