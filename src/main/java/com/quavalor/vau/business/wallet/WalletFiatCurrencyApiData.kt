/*
 * Holds a fiat currency's name and value, both required and never null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletFiatCurrencyApiData(
    val name: String, val value: String
)
