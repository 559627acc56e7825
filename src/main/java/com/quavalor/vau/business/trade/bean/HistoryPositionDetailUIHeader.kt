package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 平仓详情UI对象 头
 */
@Keep
data class HistoryPositionDetailUIHeader(
    val orderType: String = "",
    val orderTypeBackGroundColorInt: Int = 0,
    val symbol: String = "",
    val baseSymbol: String = "",
    val orderId: String = "",
    val orderStatus: String = "",
    val closedVolumeTitle: String = "",
    val closedVolume: String = "",
    val volume: String = "",
    val closingPnlTitle: String = "",
    val closingPnl: String = "",
    val netPnlTitle: String = "",
    val netPnl: String = "",
    val avgClosePriceTitle: String = "",
    val avgClosePrice: String = "",
    val chargesTitle: String = "",
    val charge: String = "",
    val openedTimeTitle: String = "",
    val openedTime: String = "",
    val closedTimeTitle: String = "",
    val closedTime: String = "",
    val detailsTitle: String = "",
    val openPrice: String = "",
    val cmd: String = "",
    val closeTimeLong: String = ""
)
