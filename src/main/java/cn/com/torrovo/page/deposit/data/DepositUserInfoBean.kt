/*
 * Wraps the nullable deposit user-info payload in a BaseData-derived response.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class DepositUserInfoBean(
    val data: DepositUserInfoData?
) : BaseData()
