package com.quavalor.vau.common.util

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 应用版本信息
 */
@Keep
@StabilityInferred(parameters = 0)
data class ReviewPrepareData(
    /** 当前版本号 */
    val appVersionCode: Long = 0,
    /** 当前版本的起计时间 */
    val currentVersionStartTime: Long = 0,
    /** 当前版本累计启动次数 */
    val appStartCount: Int = 1,
    /** 成交笔数 */
    val tradeCount: Int = 0,
    /** 询问客服时间列表 */
    val askCustomerServiceTimeList: List<Long> = mutableListOf()
)
