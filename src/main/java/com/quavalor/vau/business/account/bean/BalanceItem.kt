package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

/**
 * 钱包账户余额
 */
@Keep
data class BalanceItem(
    var balance: String? = null,
    val defaultShowFlag: Boolean? = false,
)
