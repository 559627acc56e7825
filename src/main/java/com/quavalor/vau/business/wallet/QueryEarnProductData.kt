package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

/**
 * 查询产品-产品信息数据
 */

@Keep
data class QueryEarnProductData(
    val productNo: String? = null,
    val channel : String? = null,
    val type: Int? = null,
    val currencyCode: String? = null, // 币种
    val baseAnnualRate: Double? = null,
    val bonusAnnualRate: Double? = null,
    val baseAnnualRateStr: String? = null,
    val bonusAnnualRateStr: String? = null,
    val hasPlatformBonus : Int? = null,
    val platformBonusCap : Double? = null,
    val purchaseMinAmount: Double? = null,
    val purchaseMaxAmount: Double? = null,
    val minPrecision : Int? = null,
    val poolSize : Double? = null,
    val poolSizePercentage : Double? = null,
    val status : Int? = null,
    val showPurchase : Boolean? = null
)
