/*
 * Pairs one currency's string balance and fiat balance with its WalletAccountCryptoCurrencyChain
 * entries.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAccountCryptoCurrency(
    val currency: String?,
    val balance: String?,
    val fiatBalance: String?,
    val chains: List<WalletAccountCryptoCurrencyChain>?
)
