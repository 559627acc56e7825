package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * K线策略数据
 */
@Keep
data class KlineStrategyBean(
    val symbol: String? = null,
    val primary: KlineStrategyPrimaryBean? = null,
    val alternative: KlineStrategyAlternativeBean? = null,
    val confidence: String? = null,
    val timeframe: String? = null,
    val pivot: KlineStrategyPivotBean? = null,
    val limitedData: String? = null,
    val text: String? = null,
    val textSource: String? = null,
    val snapshotTime: String? = null,
    val questions: List<KlineStrategyQuestionBean>? = null,
    val reasonCode: String? = null,
    val referencePriceStatus: String? = null,
    val strategyStatus: String? = null,
    val windowStart: String? = null
)
