package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * AI 资讯策略组合
 *
 * bullish / bearish 可能为 null
 */
@Keep
data class AiNewsInsightTradePairBean(
    val bullish: AiNewsInsightStrategyBean?,
    val bearish: AiNewsInsightStrategyBean?
)
