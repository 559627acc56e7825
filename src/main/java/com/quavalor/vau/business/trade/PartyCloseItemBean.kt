/*
 * One partial close of a position: volume, profit, price and fees are nullable strings, partClose
 * defaults to true, and isExpand defaults to false.
 */
package com.quavalor.vau.business.trade

import androidx.annotation.Keep

@Keep
data class PartyCloseItemBean(
    var closedVolume: String? = null,
    //平仓盈亏（单笔）
    var closePnl: String? = null,
    //平仓净盈亏（单笔）
    var closeNetPnl: String? = null,
    var closeTime: String? = null,
    var closePrice: String? = null,
    var commission: String? = null,
    var swap: String? = null,
    var tradeDealId: String? = null,
    var partClose: Boolean? = true,
    var isExpand: Boolean = false,
)
