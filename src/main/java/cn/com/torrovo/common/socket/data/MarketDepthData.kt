/*
 * Depth snapshot with every field nullable, so absent JSON keys parse to null rather than failing.
 */
package cn.com.torrovo.common.socket.data

data class MarketDepthData(
    val datatime_str: String?,
    val datetime: String?,
    val items: List<Item>?,
    val items_total: Int?,
    val symbol: String?
) {
    /**
     * Empty default: blank strings, "0" time, null items, zero total.
     */
    constructor() : this("", "0", null, 0, "")

    data class Item(
        val price: String?,
        val type: String?,
        val volume: String?,
        var pendingOrderStr: String?
    )
}
