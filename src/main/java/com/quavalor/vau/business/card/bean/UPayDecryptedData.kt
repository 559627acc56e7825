/*
 * Nullable CVV, expiry and card number, each null unless given.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class UPayDecryptedData(
    val cvv: String? = null,
    val expire: String? = null,
    val card_no: String? = null
)
