/*
 * Carries the available USDT balance as an optional string, null by default.
 */
package com.quavalor.vau.business.card.bean

import androidx.annotation.Keep

@Keep
data class CardTotalUSDTAvailableBalanceData(
    /** 可用USDT余额 */
    var totalUSDTAvailableBalance: String? = null
)
