/*
 * Two integer constants that tell fiat and crypto currency types apart.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
object CurrencyType {

    const val TYPE_FIAT = 1
    const val TYPE_CRYPTO = 2
}
