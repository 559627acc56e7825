/*
 * Holds one copy-trading strategy's profile and stats as a data class with value-based equality
 * and copy. Every property is nullable and defaults to null, so an instance can be built from any
 * subset of values, and readers must handle null for each field.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class GrowthShieldData(
    val avatar: String? = null,
    val copiers: Int? = null,
    val currency: String? = null,
    val followRequestId: Any? = null,
    val followerAum: String? = null,
    val followerStatus: Boolean? = null,
    val months: Int? = null,
    val nickname: String? = null,
    val pendingApplyApproval: Boolean? = null,
    val portfolioId: String? = null,
    val returnRate: String? = null,
    val riskBandLevel: Int? = null,
    val sevenDayAUM: String? = null,
    val showTimePoint: Any? = null,
    val stUserId: Int? = null,
    val strategyId: String? = null,
    val strategyNo: String? = null,
    val timePointList: List<TimePointData>? = null,
    val tradingCategories: String? = null,
    val winRate: String? = null,
    val highTradeSymbolType: String? = null,
    val followPortFolioId: String? = null,
    val canFollow: Boolean? = null
)
