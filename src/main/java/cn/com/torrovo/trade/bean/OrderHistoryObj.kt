/*
 * Holds one historical order record as a mutable data class. Every property is a nullable String
 * defaulting to null, so any field may be absent, and prices, volume, profit and times stay
 * unparsed text. Being a data class, it derives equals, hashCode, copy and toString from all the
 * properties.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

@Keep
data class OrderHistoryObj(
    var closePrice: String? = null,
    var id: String? = null,
    var serverId: String? = null,
    var login: String? = null,
    var order: String? = null,
    var type: String? = null,
    var cmd: String? = null,
    var symbol: String? = null,
    var volume: String? = null,
    var openTime: String? = null,
    var openTimeStr: String? = null,
    var openPrice: String? = null,
    var takeProfit: String? = null,
    var stopLoss: String? = null,
    var offsetEnable: String? = null,
    var maxOffset: String? = null,
    var pips: String? = null,
    var leverage: String? = null,
    var expiration: String? = null,
    var closeTime: String? = null,
    var closeTimeStr: String? = null,
    var commission: String? = null,
    var taxes: String? = null,
    var swap: String? = null,
    var profit: String? = null,
    var comment: String? = null,
    var commentDetail: String? = null,
    var lang: String? = null,
    var status: String? = null,
    var totalProfit: String? = null,
    var createTime: String? = null,
    var updateTime: String? = null
)
