/*
 * Extends BaseData with a nullable PayToDayPreOrderData payload, and @Keep preserves its name.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class PayToDayPreOrderBean(
    var data: PayToDayPreOrderData?
) : BaseData()
