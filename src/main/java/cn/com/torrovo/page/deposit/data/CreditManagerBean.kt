/*
 * Wraps a nullable CreditManagerData payload in a BaseData subclass, so readers must handle data
 * being null.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class CreditManagerBean(
    var data: CreditManagerData?
) : BaseData()
