/*
 * Holds one order's time, buy-or-sell side and display text.
 */
package com.torrovo.kline.chart.main.order

import androidx.annotation.Keep

@Keep
data class CtaOrderEntity(
    val time: Long,
    val isBuy: Boolean,
    val showString: String
)
