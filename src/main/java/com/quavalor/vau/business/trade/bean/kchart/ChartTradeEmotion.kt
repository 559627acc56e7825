package com.quavalor.vau.business.trade.bean.kchart

import androidx.annotation.Keep

/**
 * @Description:交易情绪
 */
@Keep
data class ChartTradeEmotion(
    // 合约名称
    var symbol: String? = null,
    // 做多百分比
    var sellMarkupOrder: String? = null,
    var creatTime: String?=null
)
