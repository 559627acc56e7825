package com.quavalor.vau.common.util

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 用户状态数据
 */
@Keep
@StabilityInferred(parameters = 1)
data class UserStateData(
    /** 当前成交盈亏是否大于0 */
    val tradeProfitPositive: Boolean = false,
    /** 最近一次成交关闭时间 */
    val tradeCloseTime: Long = 0,
    /** 打开当前页面时间 */
    val openPageTime: Long = 0,
    /** 最近是否进行过成交 */
    val tradeCompleted: Boolean = false,
    /** 最近一次成交的时间 */
    val tradeCompletedTime: Long = 0,
    /**首次点击K线点击*/
    val firstClickKLine:Long=0
)
