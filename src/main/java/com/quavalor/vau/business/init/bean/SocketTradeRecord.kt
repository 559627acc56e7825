/*
 * Wraps a single required string key identifying one order.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
class SocketTradeRecord(
    /**
     * 订单唯一key
     */
    val orderKey: String,
)
