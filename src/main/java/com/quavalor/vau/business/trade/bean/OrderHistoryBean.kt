/*
 * One page of order history: nullable paging counters and an OrderHistoryObj payload, each
 * defaulting to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class OrderHistoryBean(
    var count: Int? = null,
    var pageNo: Int? = null,
    var pageSize: Int? = null,
    var pageCount: Int? = null,
    var obj: OrderHistoryObj? = null

) : BaseBean()
