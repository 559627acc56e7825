/*
 * Carries one copy-trading strategy as a flat record: the provider's profile, the source and
 * payment accounts, performance figures, follower state, offer settings and public-offer flags,
 * all decoded and encoded with kotlinx.serialization. Almost every figure, including ratios, rates
 * and amounts, is held as a String, while counts use Int? and flags use Boolean or Boolean?. Most
 * properties are var, so callers can change an instance after it is decoded. summaryData nests a
 * second StrategyData of the same type, and offers and timePointList hold lists of
 * StrategyOfferBean and TimePointData.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every constructor property has a default, so a key missing from the input takes its default:
 * null for most fields, "0.00" for profitShareRatio and false for the non-null flags. Under
 * default Json settings, those defaults are left out when encoding. An explicit JSON null sent for
 * a non-nullable Boolean, such as owner or watchingStatus, fails decoding instead of falling back
 * to false. summaryData can hold a further StrategyData at each level, and that nesting stops at
 * the first null.
 */
@Serializable
data class StrategyData(
    var stUserId           : String?      = null,
    var nickname           : String?      = null,
    var avatar             : String?      = null,
    var strategyId         : String?      = null,
    var strategyName       : String?      = null,
    var description          : String?      = null,
    var sourceAccount      : String?      = null,
    var sourceAccountServerId:String? =null,
    var sourceAccountPlatform  : String? =null,
    var sourceAccountCurrency: String?    = null,
    var currency           : String?      = null,
    var paymentAccount     : String?      = null,
    var paymentAccountServerId  : String? =null,
    var paymentAccountPlatform  : String? =null,
    var paymentAccountCurrency: String?   = null,
    var profitShareRatio   : String?      = "0.00",
    var copierReview       : Boolean      = false,
    var reviewType         : String?      = null,
    var comments           : String?      = null,
    var copiers            : Int?         = null,
    var totalCopiers       : Int?         = null,
    var months             : String?      = null,
    var returnRate         : String?      = null,
    var riskLevel          : String?      = null,
    var winRate            : String?      = null,
    var country            : String?      = null,
    val tenant : SignalDetailsTenantBean?=null,
    var daysJoin           : String?      = null,
    var strategyNo         : String?      = null,
    var followerStatus     : Boolean?     = false,
    var pendingApplyApproval       : Boolean = false,
    val copyDate:String? = null,
    val appliedDate:String?=null,//申请时间
    val owner:Boolean = false,  //是否是创建者
    val offLine:Boolean? = false,
    val summaryData: StrategyData? = null,
    val followAmount: String? =null, //跟单额
    val copyAum: String? =null, //跟单额
    val totalReceivedProfit:String? =null, //获利 / 分润
    var localCreateTime:Long? = null,
    var portfolioId: String? = null,//投资组合id
    var followPortFolioId: String?=null,
    var followRequestId: String? = null,//跟投组合申请单号
    var totalFansCount:String? =null,
    var totalWatchingCount: String? =null,
    var watchingStatus: Boolean = false, //是否已开启跟随推送
    var allowToUpdateSettlementFrequency: Boolean? = null,
    var pendingProfit:String? = null,
    var loginAccountId : String?      = null,
    var loginAccountCurrency : String? = null,
    var isProfitShieldStrategy: Boolean? = null,
    var totalScore : String? = null,

    var offerId:String? = null, //offer id
    var active: Boolean? = null,
    var isExpired: Boolean? = null,
    var accessMode:String? = null,
    var targetAudience:String? = null,
    var activateNum:String? = null,
    var offerNum:String? = null,
    var offers : MutableList<StrategyOfferBean>? = null,
    var sharingDisabled : Boolean? = null, //是否禁止分享信号
    var timePointList : MutableList<TimePointData>? = null, //周期绩效数据
    var followerAum: String?      = null, //累计总跟单规模
    var tradingCategories: String? = null,
    var highTradeSymbolType: String? = null,
    var isFavorite: Boolean?      = null,//是否收藏
    var strategyCurrency: String? = null,
    var canFollow: Boolean?       = null,//是否允许跟单
    var maxCopiers: Int?          = null,//最大copiers数

    var signalPublicAgentPercentage:String? =null,//Public Offer Percentage
    var allowPublicAgent:Boolean? =null,//是否允许Public Offer
    var hasActivePublicOffer:Boolean?=null,
    var publicAgentLinked:Boolean? = null,//是否已经关联Public Offer
    var activeSince:String? =null,
)
