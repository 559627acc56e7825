/*
 * Holds two nullable strings, chain and chainName, for one chain entry.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAccountCryptoCurrencyChain(
    val chain: String?,
    val chainName: String?,
)
