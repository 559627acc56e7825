/*
 * Binds an order number to the EddSubmitDoc entries submitted for it; both fields are non-null.
 */
package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep

@Keep
data class EddSubmitRequest(
    val eddOrderNo:String,
    val requiredDocuments:List<EddSubmitDoc>
)
