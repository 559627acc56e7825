/*
 * Holds one asset flow record in which every field is nullable, amounts and balance stay strings,
 * and only tradeTimestamp is a Long.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
data class WalletAssetFlowListBean(
    val id: String?,
    val originalTradeStyle: String?,
    val tradeType: String?,
    val tradeDate: String?,
    val tradeTimestamp: Long?,
    val fromCurrency: String?,
    val tradeAmt: String?,
    val tradeDirection: String?,
    val balance: String?,
    val businessOrderId: String?
)
