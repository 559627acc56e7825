package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * DCI产品项响应
 */
@Keep
data class DciProductItemResp(
    val underlyingPair: String? = null,
    val baseCurrency: String? = null,
    val quoteCurrency: String? = null,
    val direction: String? = null,
    val directionDesc: String? = null,
    val targetPriceMin: Double? = null,
    val targetPriceMax: Double? = null,
    val indexPrice: String? = null,
    val aprMin: String? = null,
    val aprMax: String? = null,
    val purchaseStatus: Int? = null,
    val status: Int? = null
)
