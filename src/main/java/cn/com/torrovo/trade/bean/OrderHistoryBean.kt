/*
 * Holds one page of results: nullable count and page counters plus a list of OrderHistoryObj
 * records, each null by default.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class OrderHistoryBean(
    var count: Int? = null,
    var pageNo: Int? = null,
    var pageSize: Int? = null,
    var pageCount: Int? = null,
    var obj: List<OrderHistoryObj>? = null,
) : BaseData()
