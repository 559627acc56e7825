/*
 * Socket payload pairing a market snapshot with record entries and the numeric st value.
 */
package cn.com.torrovo.common.socket.data

data class MarketDepthSocketBean(
    val market: MarketData,
    val record: ArrayList<RecordData>,
    val st: Long
)
