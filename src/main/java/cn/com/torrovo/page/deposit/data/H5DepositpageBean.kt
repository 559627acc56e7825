/*
 * Extends BaseData with a nullable H5DepositpageData payload, kept from shrinking by @Keep.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class H5DepositpageBean(
    val data: H5DepositpageData?
) : BaseData()
