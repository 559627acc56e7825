/*
 * Pairs one AccountMetric with its display string, both fields mutable.
 */
package com.quavalor.vau.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.business.account.bean.AccountMetric

@Keep
data class AccountInfoItemBean(var type: AccountMetric, var value: String)
