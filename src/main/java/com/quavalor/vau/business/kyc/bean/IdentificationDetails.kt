/*
 * Pairs an integer document type, defaulting to zero, with an optional accIdType string.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class IdentificationDetails(
    val documentType: Int = 0,
    val accIdType: String? = null
)
