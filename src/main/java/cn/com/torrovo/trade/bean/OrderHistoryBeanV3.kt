/*
 * Has the same nullable paging counters, but obj is one OrderHistoryNewObj that wraps the record
 * list together with extra String fields.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class OrderHistoryBeanV3(
    var count: Int? = null,
    var pageNo: Int? = null,
    var pageSize: Int? = null,
    var pageCount: Int? = null,
    var obj: OrderHistoryNewObj? = null,
) : BaseData()
