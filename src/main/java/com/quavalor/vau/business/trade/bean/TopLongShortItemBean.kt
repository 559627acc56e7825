/*
 * One symbol's long/short ratio entry; every field is nullable and defaults to null.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.business.init.bean.ShareProductData

/**
 * Ratios, volumes and price arrive as strings while priceChangePercent is a Long, and productData
 * is the only mutable field.
 */
@Keep
@StabilityInferred(parameters = 0)
data class TopLongShortItemBean(
    val baseSymbol: String? = null,
    val symbolName: String? = null,
    val buyRatio: String? = null,
    val sellRatio: String? = null,
    val buyVolume: String? = null,
    val sellVolume: String? = null,
    val currentPrice: String? = null,
    val priceChangePercent: Long? = null,

    var productData: ShareProductData? = null

)
