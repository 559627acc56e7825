/*
 * Holds three nullable account lists; rebate entries stay untyped as Any?, so callers must cast
 * them.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class AccountsEquityObj(
    val listRebateAccount: List<Any?>?,
    val listStAccount: List<StAccount>?,
    val listTradingAccount: List<TradingAccount>?
)
