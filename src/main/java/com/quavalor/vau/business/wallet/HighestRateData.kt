/*
 * Holds an optional top-rate product offer and classifies it by its productType string.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class HighestRateData(
    val productType: String? = null,
    val maxApr: String? = null,
    val productNo: String? = null,
    val underlyingPair: String? = null,
    val direction: String? = null
) {
    fun isDualCurrency(): Boolean {
        // Literal comes first, so a null productType gives false.
        return "DualCurrency" == productType
    }

    fun isFlexibleSaving(): Boolean {
        return "FlexibleSaving" == productType
    }
}
