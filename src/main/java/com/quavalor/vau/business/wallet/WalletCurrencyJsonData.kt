/*
 * Holds a currency's icon string, key, value and description, each optional and defaulting to
 * null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletCurrencyJsonData(
    val icon: String? = null,
    val key: String? = null,
    val value: String? = null,
    val description: String? = null
)
