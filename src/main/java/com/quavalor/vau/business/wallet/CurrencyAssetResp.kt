/*
 * Carries one currency's total amount, its fiat value and a per-product breakdown, with every
 * field defaulting to null.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class CurrencyAssetResp(
    val currency: String? = null,
    val totalAmount: String? = null,
    val totalAmountFiat: String? = null,
    val products: List<CurrencyProductBreakdownResp>? = null
)
