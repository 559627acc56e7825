/*
 * Holds one entry of a strategy copy list decoded with kotlinx.serialization; every field defaults
 * to null or false, so input missing any key still decodes.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * All values stay as nullable strings, including amounts and counts, so callers parse them. Only
 * minInvestmentPerCopy, minLotsPerOrder and isExpand can be reassigned after decoding.
 */
@Serializable
data class StrategyCopyListItemBean(

    val strategyId: String? = null,
    val strategyName: String? = null,
    /**
     * 当前用户在该策略下已投资金额。
     */
    val followAmount: String? = null,
    val currency: String? = null,
    val applyTime: String? = null,
    val reviewTime: String? = null,
    val applyStatus: String? = null,
    val offerId: String? = null,
    val offerNo: String? = null,
    /**
     * 策略当前限制属性。
     */
    var minInvestmentPerCopy: String? = null,
    var minLotsPerOrder: String? = null,
    val minLotsMultiplePerOrder: String? = null,
    val minLotsRatioPerOrder: String? = null,
    val settlementCycle: String? = null,
    val maxCopiers: String? = null,
    val profitShareRatio: String? = null,
    val currentCopiers: String? = null,
    val followRequestId: String? = null,

    var isExpand: Boolean = false
)
