/*
 * Carries one asset type's amount and converted amount as nullable strings.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class OverviewAssetDetailBean(
    val type: String?,
    val value: String?,
    val convertedValue: String?,
    val targetCurrency: String?
)
