/*
 * Wraps one AccountInfoObj in obj, which may be null.
 */
package cn.com.torrovo.common.socket.data

import androidx.annotation.Keep
import cn.com.torrovo.common.base.BaseData

@Keep
data class AccountInfoData(
    val obj: AccountInfoObj?
) : BaseData()
