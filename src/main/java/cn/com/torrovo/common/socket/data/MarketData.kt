/*
 * Holds one market snapshot: time as text and milliseconds, price items, their count, symbol.
 */
package cn.com.torrovo.common.socket.data

class MarketData(
    val datatime_str: String,
    val datetime: Long,
    val items: ArrayList<MarketItem>,
    val items_total: Int,
    val symbol: Int
)
