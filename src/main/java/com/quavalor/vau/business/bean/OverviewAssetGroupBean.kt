/*
 * Groups per-currency asset entries under one currency type, with a nullable total.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class OverviewAssetGroupBean(
    val currencyType: String?,
    val totalValue: String?,
    val assetList: List<OverviewAssetBean>?,
    val targetCurrency: String?
)
