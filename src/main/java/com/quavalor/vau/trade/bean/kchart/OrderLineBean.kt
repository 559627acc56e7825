/*
 * Describes one order line with nullable string fields and a digit count that defaults to 2.
 */
package com.quavalor.vau.trade.bean.kchart

import androidx.annotation.Keep

@Keep
data class OrderLineBean(
    var orderNo: String? = null,
    var orderLots: String? = null,
    var orderPrice: String? = null,
    var orderType: String? = null,
    var digits: Int = 2  // Default to 2 digits
)
