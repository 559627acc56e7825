/*
 * Holds one time and value pair, both as nullable strings.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class StrategyChartData(
    var time: String? = null,
    var value: String? = null
)
