/*
 * Wraps an optional list of OrderHistoryObj under obj, null by default.
 */
package cn.com.torrovo.trade.bean

data class OrderHistoryData(
    var obj: List<OrderHistoryObj>? = null,
)
