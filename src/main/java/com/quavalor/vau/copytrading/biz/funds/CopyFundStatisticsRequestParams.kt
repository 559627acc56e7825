package com.quavalor.vau.copytrading.biz.funds

import androidx.annotation.Keep
import unnamed.ThemeUtils

/**
 * 跟单基金流水接口相关参数
 */
@Keep
data class CopyFundStatisticsRequestParams(
    val selectType: String = "",
    val from: String = "",
    val to: String = "",
    val pageNum: Int = 1,
    val login: String = "",//交易账号
    val serverId: String = "",
    val token: String = "",
    val zoneTime: Int = ThemeUtils.getTimeZoneOffset()
)
