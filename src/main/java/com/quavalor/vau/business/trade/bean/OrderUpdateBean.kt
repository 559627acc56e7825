/*
 * Holds the nullable referenceId and orderId for an order update.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class OrderUpdateBean(
    val referenceId: String?,
    val orderId: String?
)
