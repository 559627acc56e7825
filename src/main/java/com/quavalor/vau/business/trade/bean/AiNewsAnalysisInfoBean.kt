/*
 * Holds a named, ordered list of AiNewsAnalysisItemBean entries with count, hasMore and
 * nextCursor. Every field is nullable and defaults to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AiNewsAnalysisInfoBean(
    val count: Int? = null,
    val displayName: String? = null,
    val hasMore: Boolean? = null,
    val items: List<AiNewsAnalysisItemBean>? = null,
    val name: String? = null,
    val nextCursor: String? = null,
    val order: Int? = null,
)
