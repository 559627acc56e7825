/*
 * Order history payload: nullable string figures plus an OrderHistoryData list, which alone
 * defaults to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class OrderHistoryObj(
    val closedPnl: String?,
    val closedNetPnl: String?,
    val deposit: String?,
    val credit: String?,
    var list: List<OrderHistoryData>? = null,
    val withdraw: String?
)
