/*
 * Pairs a question id with message text; both may be null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineAiQaNextQuestionBean(
    val questionId: String? = null,
    val userMessage: String? = null,
)
