/*
 * Holds perpetual totals in a target currency; only perpetualAccountList is declared non-null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class AssetPerpetualResponseBean(
    val targetCurrency: String?,
    val totalEquity: String?,
    val totalPnl: String?,
    val perpetualAccountList: List<PerpetualAccount>
)
