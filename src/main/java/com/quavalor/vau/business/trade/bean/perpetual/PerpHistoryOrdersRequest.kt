/*
 * Holds filters and paging for a perpetual order-history query and flattens them into string query
 * parameters. Null or blank filters are left out of the map entirely, while paging keys are always
 * present.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

/**
 * 查询永续委托历史的 Query
 */
@Keep
data class PerpHistoryOrdersRequest(
    val symbol: String? = null,
    val category: List<Int>? = null,
    val type: List<Int>? = null,
    val states: String? = null,
    val side: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val pageNum: Int = 1,
    val pageSize: Int = 20,
) {
    fun toQueryMap(): Map<String, String> {
        return buildMap {
            symbol?.takeIf { it.isNotBlank() }?.let { put("symbol", it) }
            // A list is sent as one comma-joined value, so category [1, 2] becomes "1,2"; an empty
            // list is dropped like null.
            category?.takeIf { it.isNotEmpty() }?.let { put("category", it.joinToString(",")) }
            type?.takeIf { it.isNotEmpty() }?.let { put("type", it.joinToString(",")) }
            states?.takeIf { it.isNotBlank() }?.let { put("states", it) }
            side?.let { put("side", it.toString()) }
            startTime?.let { put("start_time", it.toString()) }
            endTime?.let { put("end_time", it.toString()) }
            // Paging values are clamped rather than rejected: page_num 0 becomes 1, and page_size
            // 1000 becomes 500.
            put("page_num", pageNum.coerceAtLeast(1).toString())
            put("page_size", pageSize.coerceIn(1, 500).toString())
        }
    }
}
