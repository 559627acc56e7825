/*
 * Mutable pair of a nullable symbol and base symbol, both defaulting to null.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
data class OptionalObj2(
    var symbol: String? = null,
    var baseSymbol: String? = null
)
