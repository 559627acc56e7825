/*
 * Outer socket message: an integer message type wrapping one depth payload.
 */
package cn.com.torrovo.common.socket.data

data class MarketDepthSocketData(
    val messageType: Int,
    val data: MarketDepthSocketBean
)
