/*
 * Wraps a single non-null Boolean under the field name value.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class KycSumsubJumpResultBean(
    var value: Boolean
)
