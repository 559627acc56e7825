/*
 * Data holder with eight fields, all nullable and defaulting to null, so any instance may carry
 * only some of them.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class KlineAiQaChunkBean(
    val chunkType: String? = null,
    val conversationId: String? = null,
    val seq: Int? = null,
    val delta: String? = null,
    val showOrderPanel: Boolean? = null,
    val nextQuestions: List<KlineAiQaNextQuestionBean>? = null,
    val error: String? = null,
    val message: String? = null,
)
