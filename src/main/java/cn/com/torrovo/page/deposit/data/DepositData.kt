/*
 * Response model that pairs the inherited BaseData fields with a DepositDataData payload, which
 * may be null.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

@Keep
data class DepositData(
    val data: DepositDataData?
) : BaseData()
