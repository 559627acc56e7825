/*
 * Sits between AccountsEquityData and AccountsEquityObj; both levels are nullable, so callers
 * check each one.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class Data(
    val obj: AccountsEquityObj?
)
