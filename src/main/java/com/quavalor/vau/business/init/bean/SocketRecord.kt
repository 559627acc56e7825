/*
 * Trade record pairing a required SocketTradeRecord and SocketUserRecord with an int type and
 * optional strings; only baseSymbol is mutable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class SocketRecord(
    val TradeRecord: SocketTradeRecord,
    val type: Int,
    val cmd: String? = null,
    val price: String? = null,
    val symbol: String? = null,
    var baseSymbol: String? = null,
    val volume: String? = null,
    val UserRecord: SocketUserRecord
)
