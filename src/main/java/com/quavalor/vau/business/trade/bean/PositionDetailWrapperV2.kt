package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 持仓明细接口返回格式
 */
@Keep
data class PositionDetailWrapperV2(
    var account: String,
    var positionId: String,
    var symbol: String,
    var baseSymbol: String,
    var orderType: Int,
    var totalVolume: String,
    var closeVolume: String,
    var openPrice: String,
    var avgClosePrice: String,
    var sl: String,
    var tp: String,
    var closedPnl: String,
    var closedNetPnl: String,
    var commission: String,
    var swap: String,
    var openTime: String,
    var openTimeStr: String,
    var closeTime: Long,
    var closeTimeStr: String,
    var partialClose: Int,
    var closeDetailsExtends: ArrayList<CloseDetailsV2>?
)
