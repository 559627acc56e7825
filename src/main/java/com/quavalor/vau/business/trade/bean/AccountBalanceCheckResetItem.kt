/*
 * Pairs an account id with a display flag, both defaulting to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class AccountBalanceCheckResetItem(
    val accountId: String? = null,
    val displayFlag: Boolean? = null,
)
