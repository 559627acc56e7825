/*
 * Holds a nullable list of fiat currency strings for a wallet account.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAccountAvailableFiat(
    val fiatCurrencyList: List<String>?
)
