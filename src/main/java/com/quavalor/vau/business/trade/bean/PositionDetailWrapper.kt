/*
 * Holds one trading position's detail: prices, volumes, fees and profit figures as strings, open
 * and close times, and an optional list of close records.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class PositionDetailWrapper(
    /**
     * 开单类型
     */
    var cmd: Int,
    /**
     * 仓位开单量总和
     */
    var totalVolume: String,
    var symbol: String,
    var baseSymbol: String,
    /**
     * 递延费
     */
    var swap: String,
    /**
     * 已实现盈亏
     */
    var closedPnl: String,
    /**
     * 仓位的开单均价
     */
    var openPrice: String,
    var openTimeStr: String,
    /**
     * 平均平仓价格
     */
    var avgClosePrice: String,
    var takeProfit: String,
    var closeTimeStr: String,
    var closeTime: Long,
    /**
     * 开单量
     */
    var volume: String,
    /**
     * 已实现净盈亏
     */
    var closedNetPnl: String,
    var stopLoss: String,
    var commission: String,
    var order: String,
    var partClose: Boolean,
    var closeDetails: ArrayList<CloseDetails>?
)
