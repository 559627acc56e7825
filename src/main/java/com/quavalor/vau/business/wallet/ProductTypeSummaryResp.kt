/*
 * Pairs a product type with its holdings count, both defaulting to null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class ProductTypeSummaryResp(
    val productType: String? = null,
    val holdings: Int? = null
)
