package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 历史持仓订单信息
 */
@Keep
data class HistoryItemData(
    /**
     * 账号
     */
    val login: String = "",

    /**
     * 订单号
     */
    val order: String = "",

    /**
     * 订单类型
     */
    val cmd: Int = 0,

    /**
     * 标的名称
     */
    val symbol: String = "",

    /**
     * 基础符号
     */
    val baseSymbol: String = "",

    /**
     * 手数
     */
    val volume: String = "",

    /**
     * 开仓时间
     */
    val openTimeStr: String = "",

    /**
     * 开仓时间
     */
    val openTime: String = "",

    /**
     * 开仓价格
     */
    val openPrice: String = "",

    /**
     * 平仓时间，交易日期和时间
     */
    val closeTimeStr: String = "",

    /**
     * 平仓时间，交易日期和时间
     */
    val closeTime: String = "",

    /**
     * 平仓价格
     */
    val closePrice: String = "",

    /**
     * 手续费
     */
    val commission: String = "",

    /**
     * 隔夜利息
     */
    val swap: String = "",

    /**
     * 交易利润
     */
    val profit: String = "",

    /**
     * 盈亏
     */
    val totalProfit: String = "",

    /**
     * 总手数(累计)
     */
    val totalVolume: String = "",
    /**
     * 报价精度
     */
    val digits: String = "",
    /**
     * 订单进出场
     */
    val entry: String = "",
    /**
     * 持仓号
     */
    val positionId: String = "",
    /**
     * 是否部分平仓成交
     */
    val partClose: Boolean = false,

    /**
     * 最近部分平仓成交的手数
     */
    val recentlyCloseOrderDeal: String = "",


    )
