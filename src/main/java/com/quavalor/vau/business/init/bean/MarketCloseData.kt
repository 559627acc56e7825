package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

/**
 * @Description:市场休市状态数据
 */
@Keep
data class MarketCloseData(
    val state: String,
    val symbol: String
)
