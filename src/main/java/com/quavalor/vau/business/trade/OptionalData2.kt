/*
 * Pairs a nullable list of products with a nullable popularity flag.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
data class OptionalData2(
    var products: List<TradeSymbolInfo>? = null,
    var isPopular: Boolean? = null
)
