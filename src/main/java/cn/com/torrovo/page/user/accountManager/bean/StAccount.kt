/*
 * Describes one account, with equity amounts held as strings that must be parsed before any
 * arithmetic; readyOnlyAccount is the only mutable property.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class StAccount(
    val accountId: String?,
    val currencyType: String?,
    val equity: String?,
    val isArchive: Boolean?,
    val followEquity: String?,
    val serverAccountId: String?,
    var readyOnlyAccount: Boolean?
)
