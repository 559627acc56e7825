/*
 * Request data holder: schemaVersion and round default to 1, while every other field, including
 * the nested strategy and indicator beans, defaults to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineAiQaRequestBean(
    val analysisId: String? = null,
    val serverId: String? = null,
    val login: String? = null,
    val schemaVersion: Int = 1,
    val round: Int = 1,
    val windowStart: Long? = null,
    val questionId: String? = null,
    val userMessage: String? = null,
    val conversationId: String? = null,
    val strategy: KlineStrategyBean? = null,
    val indicators: KlineIndicatorsBean? = null,
)
