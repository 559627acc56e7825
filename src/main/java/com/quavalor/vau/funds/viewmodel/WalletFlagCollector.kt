/*
 * Applies each account-flag result to WalletAccountViewModel. On success it copies both flags,
 * clears the error and loading, and then signals the change channel only if the wallet flag
 * differs. On failure it sets both flags to null and sets the error.
 */
package com.quavalor.vau.funds.viewmodel

import com.quavalor.vau.business.wallet.AccountFlagData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import unnamed.Logger

class WalletFlagCollector(

    private val model: WalletAccountViewModel

) : FlowCollector<Result<AccountFlagData>> {
    override suspend fun emit(value: Result<AccountFlagData>) {
        val throwable = value.exceptionOrNull()
        if (throwable == null) {
            val flag = value.getOrThrow()
            // This is compared before the update, because afterwards the state would already hold
            // the new value; for example, a state of null with a response of true gives changed
            // true, while true and true sends nothing.
            val changed = flag.openWalletAccountFlag != model._walletAccountUiState.value.openWalletAccountFlag
            model._walletAccountUiState.update {
                it.copy(
                    openWalletAccountFlag = flag.openWalletAccountFlag,
                    openTradingAccountFlag = flag.openTradingAccountFlag,
                    requestAccountFlagError = false,
                    loading = false
                )
            }

            Logger.d(
                "debug_wallet_account",
                "getWalletBaseInfoFlow success ${model._walletAccountUiState.value}"
            )

            // Notify observers only when the wallet account flag actually changed
            if (changed) {
                model._walletAccountFlagChangeEvent.send(Unit)
            }
        } else {
            // No event is sent here, even when a wallet flag that was true becomes null.
            model._walletAccountUiState.update {
                it.copy(
                    openWalletAccountFlag = null,
                    openTradingAccountFlag = null,
                    requestAccountFlagError = true,
                    loading = false
                )
            }

            Logger.d(
                "debug_wallet_account",
                "getWalletBaseInfoFlow failure ${model._walletAccountUiState.value}"
            )
        }
    }
}
