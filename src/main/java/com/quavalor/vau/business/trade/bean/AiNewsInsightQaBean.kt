/*
 * Holds one question-and-answer entry; every field is nullable and defaults to null, so an entry
 * with missing values still constructs.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AiNewsInsightQaBean(
    val id: Long? = null,
    val dataId: String? = null,
    val question: String? = null,
    val questionShort: String? = null,
    val answer: String? = null,
    val sort: Int? = null,
    val status: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
