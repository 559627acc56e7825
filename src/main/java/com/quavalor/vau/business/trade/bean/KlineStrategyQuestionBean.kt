/*
 * Pairs a question's text with its id; both default to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineStrategyQuestionBean(
    val question: String? = null,
    val questionId: String? = null
)
