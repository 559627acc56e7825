/*
 * Holds one order's chart-facing values; every field is mutable and defaults to an empty string,
 * false or 0f.
 */
package com.quavalor.vau.trade.bean.kchart

import androidx.annotation.Keep

@Keep
data class OrderData(
    var volume: String = "",
    var orderNum: String = "",
    var isBuy: Boolean = false,
    var openPrice: Float = 0f,
    var takeProfit: Float = 0f,
    var stopLoss: Float = 0f,
    var orderType: String = "",
    var profitUI: String = "",
    var currencyType: String = ""
)
