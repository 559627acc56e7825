/*
 * Groups three nullable account lists; rebate entries stay untyped as Any?.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
data class AccountsEquities(
    val listRebateAccount: List<Any?>?,
    val listStAccount: List<StAccount>?,
    val listTradingAccount: List<TradingAccount>?,
)
