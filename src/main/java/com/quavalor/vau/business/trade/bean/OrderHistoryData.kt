/*
 * Holds one order-history record with every field as a nullable string, except digits, which
 * defaults to 2. It tells a list which row layout to use, based only on cmd.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import unnamed.ListItem
import java.io.Serializable

@Keep
data class OrderHistoryData(
    var closePrice: String? = null,
    var id: String? = null,
    var serverId: String? = null,
    var login: String? = null,
    var order: String? = null,
    var type: String? = null,
    var cmd: String? = null,
    var symbol: String? = null,
    var volume: String? = null,
    var totalVolume: String? = null,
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
    var updateTime: String? = null,
    var reason: String? = null,
    var digits: Int = 2,
) : ListItem, Serializable {

    /**
     * cmd "6" or "7" gives TYPE_FEE_ORDER_HISTORY (1). Any other value, including null, gives
     * TYPE_ORDER_HISTORY (2). The match is on exact strings, so "06" falls to 2.
     */
    override fun getItemType() = when (cmd) {
        "6", "7" -> TYPE_FEE_ORDER_HISTORY
        else -> TYPE_ORDER_HISTORY
    }

    companion object {
        /**
         * These two constants are the only values getItemType returns.
         */
        const val TYPE_FEE_ORDER_HISTORY = 1
        const val TYPE_ORDER_HISTORY = 2
    }
}
