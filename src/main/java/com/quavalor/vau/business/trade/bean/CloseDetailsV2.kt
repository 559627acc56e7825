/*
 * Holds one trade close record as nullable strings: time, volume, price, fees, profit and reason.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * Seven fields have no default, so every caller must pass them, even as null.
 */
@Keep
data class CloseDetailsV2(
    var closeTimeStr: String? = "",
    var closeTime: String? = "",//平仓时间
    var closeVolume: String?,//平仓手数
    var closePrice: String?,//平仓价格
    val commission: String? = "",//手续费
    val swap: String? = "",//掉期费
    var closedPnl: String?,//平仓盈亏
    var closeNetPnl: String?,
    var comment: String?,//平仓原因
    var reason: String?,
    var conditions: String?,
)
