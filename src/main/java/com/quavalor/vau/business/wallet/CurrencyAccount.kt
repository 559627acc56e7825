/*
 * Holds one currency's wallet figures as strings, pairing available, frozen and earned amounts
 * with fiat values. Each string defaults to empty text, while the AccountAsset list defaults to
 * null.
 */
package com.quavalor.vau.business.wallet

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so instances can travel in an Android Bundle or Intent.
 */
@Keep
@Parcelize
data class CurrencyAccount(
    val currency: String? = "",
    val currencyWholeName: String? = "",
    val balance: String? = "",
    val currencyValue: String? = "",
    //可用余额 Available balance
    val availableBalance: String? = "",
    val availableFiatBalance: String? = "",
    //冻结资产 Frozen assets
    val frozen: String? = "",
    val frozenFiat: String? = "",
    //累计收益 Cumulative earnings
    val totalYield: String? = "",
    val totalFiatYield: String? = "",

    val inTransitAmount: String? = "",

    val accountAssetRes: List<AccountAsset>? = null

    ) : Parcelable
