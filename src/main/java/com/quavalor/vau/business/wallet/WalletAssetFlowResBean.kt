/*
 * Wraps one page of WalletAssetFlowListBean records with nullable page and count fields.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAssetFlowResBean(
    val currentPage: Int?,
    val totalPage: Int?,
    val totalCount: Int?,
    val data: List<WalletAssetFlowListBean>?
)
