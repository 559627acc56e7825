/*
 * Describes one trading account; all fields are nullable, and only readyOnlyAccount is
 * reassignable.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class TradingAccount(
    val acountCd:String?,
    val currencyType:String?,
    val equity: String?,
    val isArchive: Boolean?,
    var readyOnlyAccount: Boolean?//只读账号
)
