/*
 * Holds an asset overview: total value and profit in one target currency, with asset groups and
 * accounts.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class AssetOverviewResponseBean(
    val targetCurrency: String?,
    val totalValue: String?,
    val totalPnl: String?,
    val assetGroupList: MutableList<OverviewAssetGroupBean>?,
    val accountList: MutableList<OverviewAccount>?
)
