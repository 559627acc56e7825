/*
 * A payload holding a nullable list of OptionalObj entries, null when absent.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
data class OptionalData(
    var obj: List<OptionalObj>? = null
)
