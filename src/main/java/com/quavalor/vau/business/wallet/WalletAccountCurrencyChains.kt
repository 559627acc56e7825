/*
 * Groups a default currency string with a nullable list of WalletAccountCryptoCurrency entries.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAccountCurrencyChains(
    val defaultCurrency: String?,
    val currencyList: List<WalletAccountCryptoCurrency>?
)
