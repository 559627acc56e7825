/*
 * Carries a price and an order number as strings, both null by default.
 */
package com.quavalor.vau.business.popup.bean

import androidx.annotation.Keep

@Keep
data class ProfitLossBean(
    val price: String? = null,
    val ordernumber: String? = null,
)
