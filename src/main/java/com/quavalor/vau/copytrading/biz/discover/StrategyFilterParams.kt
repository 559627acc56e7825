/*
 * Holds mutable, mostly string filter and paging fields, defaulting to page 1, page size 20,
 * months 1 and the highest-return sort.
 */
package com.quavalor.vau.copytrading.biz.discover

import androidx.annotation.Keep

@Keep
data class StrategyFilterParams(
    var overallSort: String? = OverallSort.HIGHEST_RETURN.value,
    var months: String? = "1",
    var rating: String? = null,
    var pageNum: String? = "1",
    var pageSize: String? = "20",
    var returnRate: String? = null,
    var winRate: String? = null,
    var tradingCategories: String? = null,
    var riskBandLevel: String? = null,
    var accountId: String? = null,
    var showTimePoint: Boolean? = null,
    var isFavorite: Boolean = false,
)
