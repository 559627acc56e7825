/*
 * Payload grouping a market string, SocketRecord entries, st and MarketCloseData entries, all
 * declared non-nullable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class SocketDataBean(
    val market: String,
    val record: List<SocketRecord>,
    val st: String,
    val tradeTime: List <MarketCloseData>
)
