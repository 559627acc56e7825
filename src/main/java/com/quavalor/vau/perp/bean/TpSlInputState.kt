package com.quavalor.vau.perp.bean

import androidx.annotation.Keep

/**
 * 功能：止盈止损输入状态数据类。
 */
@Keep
data class TpSlInputState(
    val triggerPrice: String = "",
    val yieldRate: String = "",
    val returnRate: String = "",
    val pnlAmount: String = "",
    val pnlValue: String = "",
    val rawPnlValue: String = "",
    val sliderProgress: Int = 0,
    val shouldUpdatePriceInView: Boolean = false,
    val shouldUpdatePnlInView: Boolean = false,
    val shouldUpdateSliderInView: Boolean = false
)
