/*
 * Gson model for an earnings summary: each crypto, fiat and yield total arrives twice, as a String
 * and as a Long "Origin" value under its own JSON key. The list of held products and the coin,
 * rate and product number of the highest annual rate come with them. The properties are non-null
 * in Kotlin, but Gson fills them by reflection, so a key missing from the JSON can still leave one
 * null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.business.wallet.ProductHold

/**
 * Keeps the class and its fields from being removed or renamed by shrinking, since Gson reads them
 * by reflection.
 */
@Keep
data class FinanceEarnBean(
    @SerializedName("totalCryptoBalance")
    val totalCryptoBalance: String,
    @SerializedName("totalOriginCryptoBalance")
    val totalOriginCryptoBalance: Long,
    @SerializedName("totalFiatBalance")
    val totalFiatBalance: String,
    @SerializedName("totalOriginFiatBalance")
    val totalOriginFiatBalance: Long,
    @SerializedName("totalFiatYield")
    val totalFiatYield: String,
    @SerializedName("totalOriginFiatYield")
    val totalOriginFiatYield: Long,
    @SerializedName("yesterdayFiatYield")
    val yesterdayFiatYield: String,
    @SerializedName("yesterdayOriginFiatYield")
    val yesterdayOriginFiatYield: Long,
    @SerializedName("productHoldRes")
    val productHoldRes: List<ProductHold>,
    @SerializedName("highestAnnualRate")
    val highestAnnualRate: String,
    @SerializedName("highestCoin")
    val highestCoin: String,
    @SerializedName("highestProductNo")
    val highestProductNo: String
)
