/*
 * Holds two optional wallet H5 URLs, each defaulting to null.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class WalletUrlData(
    val walletH5Url: String? = null,
    val walletH5UrlGold: String? = null
)
