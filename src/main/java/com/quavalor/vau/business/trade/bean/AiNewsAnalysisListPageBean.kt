/*
 * Holds one page of analysis items, with hasMore, nextCursor and size carried beside the content
 * list.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AiNewsAnalysisListPageBean(
    val content: MutableList<AiNewsAnalysisItemBean>? = null,
    val hasMore: Boolean? = null,
    val nextCursor: String? = null,
    val size: Int? = null
) {
}
