/*
 * Holds an order-book depth snapshot: ask and bid price levels plus version and timestamp, with
 * every field defaulting to empty or zero.
 */
package com.quavalor.vau.business.trade.bean.kchart.perp

import androidx.annotation.Keep

@Keep
data class DepthBean(
    val asks: List<DepthLevel> = emptyList(),
    val bids: List<DepthLevel> = emptyList(),
    val version: Long = 0L,
    val timestamp: Long = 0L,
) {

    @Keep
    data class DepthLevel(
        val price: Double = 0.0,
        val vol: String = "",
        val count: String = "",
    )
}
