/*
 * Carries a total value, total profit-and-loss, target currency and polling interval in seconds,
 * all nullable.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class MyAssetOverviewResponseBean(
    val targetCurrency: String?,
    val totalValue: String?,
    val totalPnl: String?,
    val pollingIntervalSeconds: Long?
)
