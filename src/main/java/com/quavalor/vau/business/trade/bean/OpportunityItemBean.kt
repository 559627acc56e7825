package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

/**
 * Every field defaults to null; expectedMovePercent and currentPrice are strings, so parse them
 * before any arithmetic.
 */
@Keep
data class OpportunityItemBean(
    val baseSymbol: String? = null,      // 标的：BTC
    val symbolName: String? = null,      // 名称：Bitcoin
    val content: String? = null,         // 文案：May optionally incorporate Fed pivot signals into momentum model
    val expectedMovePercent: String? = null, // 涨幅：+8.2
    val direction: String? = null,       // 方向：Bullish / Bearish / Equal
    val analysisArticleId: String? = null,
    val  currentPrice:String? = null,//当前价格
    var imgUrl: String? = null
)
