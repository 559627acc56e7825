/*
 * Holds one currency's asset amount, in its original and converted form, plus nullable per-type
 * detail entries.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class OverviewAssetBean(
    val originalCurrency: String?,
    val currencyWholeName: String?,
    val value: String?,
    val convertedValue: String?,
    val assetDetailList: List<OverviewAssetDetailBean>?,
    val currencyType: String?
)
