/*
 * Carries a daily market judgement with its sentiment, volatility, text, source and base symbols,
 * all defaulting to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class DailyJudgeResBean(
    val sentiment: String? = null,
    val volatility: String? = null,
    val judgeContent: String? = null,
    val source: String? = null,
    val baseSymbols: List<String>? = null,
)
