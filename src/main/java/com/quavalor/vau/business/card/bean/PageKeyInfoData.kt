/*
 * Holds non-null card name, number, expiry date, cvv and copy strings, plus an isRTL flag.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class PageKeyInfoData(
    val cardName: String,
    val cardNumber: String,
    val expiryDate: String,
    val cvv: String,
    val copy: String,
    val isRTL: Boolean
)
