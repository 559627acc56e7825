package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * K线策略 - 枢轴点位（支撑/压力/枢轴点）
 */
@Keep
data class KlineStrategyPivotBean(
    val pp: String? = null,
    val r1: String? = null,
    val r2: String? = null,
    val r3: String? = null,
    val s1: String? = null,
    val s2: String? = null,
    val s3: String? = null
)
