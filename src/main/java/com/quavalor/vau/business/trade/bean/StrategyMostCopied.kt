/*
 * Holds one strategy entry's profile text, statistics, chart points and follow-related flags and
 * ids in mutable properties; `months` and `copiers` default to 0, all others are nullable and
 * default to null, so an instance can be built with no arguments.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
data class StrategyMostCopied(
    var stUserId: String? = null,
    var strategyId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var months: Int = 0,
    var returnRate: String? = null,
    var returnRateUI: String? = null,
    var winRate: String? = null,
    var winRateUI: String? = null,
    var riskBandLevel: String? = null,
    var comments: String? = null,
    var copiers: Int = 0,
    var profitShareRatio: String? = null,
    var tradeAccountNo: String? = null,
    var timePointList: List<StrategyChartData>? = null,
    var followerStatus: Boolean? = null,
    var portfolioId: String? = null,
    var followRequestId: String? = null,
    var pendingApplyApproval: Boolean? = null,
    var offerId: String? = null,
    var highTradeSymbolType: String? = null,
)
