/*
 * Wraps the nullable deposit-check result data in a BaseData-derived response.
 */
package cn.com.torrovo.page.deposit.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class DepositeCheckBean(
    var data: DepositeCheckData?
) : BaseData()
