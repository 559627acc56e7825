package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Missing JSON keys fall back to the defaults: partClose reads as true, isExpand as false, every
 * other field as null.
 */
@Serializable
data class PartyCloseItemBean (
    /** 平仓量 */
    val closedVolume: String? = null,
    /** 平仓毛盈亏 */
    val closePnl: String? = null,
    /** 平仓净盈亏 */
    val closeNetPnl: String? = null,
    //平仓时间
    val closeTime: String? = null,
    /** 跟单价格 */
    val closePrice: String? = null,
    //手续费
    val commission: String? = null,
    //利息
    val swap: String? = null,
    /** string	内部交易id（仓单号） */
    val tradeDealId: String? = null,
    /** bool	是否部分平仓 */
    val partClose: Boolean? = true,

    /** 是否展开 */
    val isExpand: Boolean = false,
)
