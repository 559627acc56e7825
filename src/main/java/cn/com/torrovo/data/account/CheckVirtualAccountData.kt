/*
 * Holds an optional AccountTradeBean list, where null and empty are separate states.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class CheckVirtualAccountData(
    val obj: List<AccountTradeBean>? = null
)
