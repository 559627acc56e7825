/*
 * Holds a nullable list of CreditDetailObj entries under one mutable obj field.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class CreditManagerData(
    var obj: List<CreditDetailObj>?
)
