package com.quavalor.vau.business.trade.bean.kchart

import androidx.annotation.Keep

/**
 * Kept from shrinking so field names stay unchanged for name-based mapping; every value, prices
 * included, is an optional string defaulting to null.
 */
@Keep
data class ChartPriceChange(
    // 时区
    var timeZone: String? = null,
    // 合约
    var symbol: String? = null,
    // 基准货币
    var baseSymbol: String? = null,
    // 现价
    var presentOpen: String? = null,
    // 昨日收盘
    var yesterdayClose: String? = null,
    // 上周收盘
    var weekClose: String? = null,
    // 上周开盘
    var weekOpen: String? = null,
    // 上月收盘
    var monthClose: String? = null,
    // 上月开盘
    var monthOpen: String? = null,
    // 时高
    var hourHigh: String? = null,
    // 日高
    var dayHigh: String? = null,
    // 月高
    var monthHigh: String? = null,
    // 时低
    var hourLow: String? = null,
    // 日低
    var dayLow: String? = null,
    // 月低
    var monthLow: String? = null

)
