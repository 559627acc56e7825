/*
 * Pairs a crypto currency, which is "USDT" when not given, with a fiat currency that must always
 * be given.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletCurrentCurrency(
    val cryptoCurrency: String = "USDT",
    val fiatCurrency: String
)
