/*
 * One market entry: price as text, with integer type and volume.
 */
package cn.com.torrovo.common.socket.data

class MarketItem(
    val price: String,
    val type: Int,
    val volume: Int
)
