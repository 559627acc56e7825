/*
 * Collects optional filters and paging for listing perpetual plan orders and flattens them into a
 * string query map, sending only the filters that are set.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@Keep
data class PerpPlanOrderListOrdersRequest(
    val symbol: String? = null,
    val states: String? = null,
    val side: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val pageNum: Int = 1,
    val pageSize: Int = 20
) {
    /**
     * Blank symbol or states count as unset, numbers go out as decimal strings, and page_num and
     * page_size are always included.
     */
    fun toQueryMap(): Map<String, String> = buildMap {
        if (!symbol.isNullOrBlank()) {
            put("symbol", symbol)
        }

        if (!states.isNullOrBlank()) {
            put("states", states)
        }

        side?.let {
            put("side", it.toString())
        }

        startTime?.let {
            put("start_time", it.toString())
        }

        endTime?.let {
            put("end_time", it.toString())
        }

        // Paging values are clamped to the accepted range
        put("page_num", pageNum.coerceAtLeast(1).toString())
        // For example, pageSize 0 sends "1", 1000 sends "500", and pageNum -3 sends "1".
        put("page_size", pageSize.coerceIn(1, 500).toString())
    }
}
