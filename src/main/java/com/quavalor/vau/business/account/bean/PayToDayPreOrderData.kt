/*
 * Holds one obj that Kotlin types as non-null, unlike the fields around it.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class PayToDayPreOrderData(
    var obj: PayToDayPreOrderObj
)
