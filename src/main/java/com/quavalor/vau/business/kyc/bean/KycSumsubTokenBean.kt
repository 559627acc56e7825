/*
 * Wraps one nullable String, value, which defaults to an empty string.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class KycSumsubTokenBean(
    var value: String? = "",
)
