package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * 信号收益率数据
 */
@Keep
data class SignalDataReturnRate(
    var year: Int = 0,
    var timePoints: ArrayList<TimePoint>? = null,
    var total: Double = 0.0
)
