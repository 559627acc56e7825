/*
 * Keeps the search input with an insertion-ordered map of untyped values keyed by string.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class SearchPerpResult(
    val input: String,
    val searchMap: LinkedHashMap<String, Any>
)
