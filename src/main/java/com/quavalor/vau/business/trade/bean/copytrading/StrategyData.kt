/*
 * Holds one copy-trading strategy as a single parcelable value, together with its source and
 * payment accounts, its offers and its follower and profit figures, so it can travel between
 * Android components in a Bundle or Intent. Every property has a default, so a bare StrategyData()
 * is valid and callers fill in only what they have. Most amounts, rates and counts are carried as
 * strings, so readers must parse them.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class StrategyData(
    var stUserId: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var strategyId: String? = null,
    var strategyName: String? = null,
    var description: String? = null,
    var sourceAccount: String? = null,
    var sourceAccountServerId: String? = null,
    var sourceAccountPlatform: String? = null,
    var sourceAccountCurrency: String? = null,
    var currency: String? = null,
    var paymentAccount: String? = null,
    var paymentAccountServerId: String? = null,
    var paymentAccountPlatform: String? = null,
    var paymentAccountCurrency: String? = null,
    var profitShareRatio: String? = "0.00",
    var copierReview: Boolean = false,
    var allowPublicAgent: Boolean? = null,
    var signalPublicAgentPercentage: String? = null,
    var publicAgentLinked: Boolean? = null,
    var reviewType: String? = null,
    var comments: String? = null,
    var copiers: Int? = null,
    var totalCopiers: Int? = null,
    var months: String? = null,
    var returnRate: String? = null,
    var riskLevel: String? = null,
    var winRate: String? = null,
    var country: String? = null,
    val tenant: SignalDetailsTenantBean? = null,
    var daysJoin: String? = null,
    var strategyNo: String? = null,
    var followerStatus: Boolean? = false,
    var pendingApplyApproval: Boolean = false,
    val copyDate: String? = null,
    val appliedDate: String? = null,
    val owner: Boolean = false,
    val offLine: Boolean? = false,
    val summaryData: StrategyData? = null,

    val followAmount: String? = null,
    val copyAum: String? = null,
    val totalReceivedProfit: String? = null,
    val totalPublicAgentProfit: String? = null,

    var localCreateTime: Long? = null,
    var portfolioId: String? = null,
    var followPortFolioId: String? = null,
    var followRequestId: String? = null,
    var totalFansCount: String? = null,
    var totalWatchingCount: String? = null,
    var watchingStatus: Boolean = false,

    var allowToUpdateSettlementFrequency: Boolean? = null,

    var pendingProfit: String? = null,
    
    var loginAccountId: String? = null,
    var loginAccountCurrency: String? = null,
    
    var isProfitShieldStrategy: Boolean? = null,
    
    var totalScore: String? = null,
    
    var offerId: String? = null,
    var active: Boolean? = null,
    var isExpired: Boolean? = null,
    var accessMode: String? = null,
    var targetAudience: String? = null,
    
    var activateNum: String? = null,
    var offerNum: String? = null,
    var offers: ArrayList<StrategyOfferBean>? = null,
    var sharingDisabled: Boolean? = null,
    var timePointList: List<TimePointData>? = null,
    var followerAum: String? = null,
    var tradingCategories: String? = null,
    var highTradeSymbolType: String? = null,
    var isFavorite: Boolean? = null,

    var strategyCurrency:String? = null,
    var canFollow:Boolean? = null,
    var maxCopiers: Int? = null,
    var hasActivePublicOffer: Boolean? = null
) : Parcelable
