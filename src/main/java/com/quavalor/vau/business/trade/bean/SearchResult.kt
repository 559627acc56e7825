/*
 * Same shape as SearchPerpResult, but its ordered map holds SearchItem values.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import unnamed.SearchItem

@Keep
data class SearchResult(
    val input: String,
    val searchMap: LinkedHashMap<String, SearchItem>
)
