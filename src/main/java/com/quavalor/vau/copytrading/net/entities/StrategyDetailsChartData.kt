package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

/**
 * <pre>
 *     @desc : 策略详情图表年度考核
 * </pre>
 */
@Keep
data class StrategyDetailsChartData(
    /** 年度列表 */
    var yearList: List<String>? = null,
    /** 选中的年度 */
    val selectedYear: String? = null,
)
