/*
 * Wraps a nullable OrderHistoryObj list with four nullable String fields; only list defaults to
 * null, so constructor calls must pass the others.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

@Keep
data class OrderHistoryNewObj(
    val closedPnl: String?,
    val deposit: String?,
    val credit: String?,
    var list: List<OrderHistoryObj>? = null,
    val withdraw: String?,
)
