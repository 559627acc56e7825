/*
 * Pairs a drawable icon resource and a currency type with optional JSON currency data, and exposes
 * that data's key, value and description.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class WalletCurrencyData(
    @DrawableRes val iconResId: Int,
    val jsonData: WalletCurrencyJsonData? = null,
    val currencyType: Int
) {
    /**
     * These three getters read through jsonData, so each returns null whenever jsonData is null.
     */
    val key: String? get() = jsonData?.key

    val value: String? get() = jsonData?.value

    val description: String? get() = jsonData?.description
}
