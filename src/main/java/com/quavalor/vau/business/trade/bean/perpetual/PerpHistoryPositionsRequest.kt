/*
 * Carries the paging and filters for a perpetual history-positions query and turns them into a
 * string query map with snake_case keys.
 */
package com.quavalor.vau.business.trade.bean.perpetual

import androidx.annotation.Keep

/**
 * 永续-历史仓位
 *
 * symbol: 可选，标的代码名称
 * type: 可选，交易方向
 * startTime: 可选，开始时间
 * endTime: 可选，结束时间
 * pageNum: 必填，当前页码
 * pageSize: 必填，分页大小
 */
@Keep
data class PerpHistoryPositionsRequest(
    val pageNum: Int,
    val pageSize: Int,
    val symbol: String? = null,
    val type: Int? = null,
    val startTime: Long? = null,
    val endTime: Long? = null
) {
    /**
     * page_num and page_size are always written, and each other key appears only when its field is
     * non-null.
     */
    fun toQueryMap(): Map<String, String> {
        return buildMap {
            this["page_num"] = pageNum.toString()
            this["page_size"] = pageSize.toString()
            // A blank symbol such as " " is dropped just like null.
            symbol?.takeIf { it.isNotBlank() }?.let { this["symbol"] = it }
            type?.let { this["type"] = it.toString() }
            startTime?.let { this["start_time"] = it.toString() }
            endTime?.let { this["end_time"] = it.toString() }
        }
    }
}
