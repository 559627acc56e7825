/*
 * Chart type entry with a numeric type, optional name and icon, and a selected flag.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep

@Keep
data class TradingViewChartTypeBean(
    var type: Int = 0,
    var typeName: String? = "",
    var typeIcon: Int? = null,
    var isSelected: Boolean = false,
)
