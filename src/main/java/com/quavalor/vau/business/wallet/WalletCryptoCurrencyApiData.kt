/*
 * Holds a crypto currency's symbol, logo URL and integer deposit, withdrawal and overall status
 * codes, each defaulting to null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletCryptoCurrencyApiData(
    val symbol: String? = null,
    val symbolLogoImageUrl: String? = null,
    val depositStatus: Int? = null,
    val withdrawalStatus: Int? = null,
    val status: Int? = null
)
