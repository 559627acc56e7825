package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * K线策略 - 价格档位项
 */
@Keep
data class KlineStrategyLevelBean(
    val price: String? = null,
    val level: String? = null
)
