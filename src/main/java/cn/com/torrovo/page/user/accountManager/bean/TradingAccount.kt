/*
 * Holds one trading account's number, currency, equity and archive state, all nullable, plus a
 * read-only permission flag that can be reassigned after creation.
 */
package cn.com.torrovo.page.user.accountManager.bean

import androidx.annotation.Keep

@Keep
data class TradingAccount(
    val acountCd: String?,//Account number
    val currencyType: String?,//accountCurrencyCode-CurrencyType
    val equity: String?,//equity
    val isArchive: Boolean?,
    var readyOnlyAccount: Boolean?,//account permission
)
