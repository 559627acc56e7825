/*
 * Extends BaseData with a nullable NetellerOrderData payload, and @Keep keeps its name.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class NetellerOrderBean(
    var data: NetellerOrderData?
): BaseData()
