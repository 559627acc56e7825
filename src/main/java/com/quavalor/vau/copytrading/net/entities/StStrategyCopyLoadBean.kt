/*
 * Holds a copy-trading strategy's details together with a follower's copy settings in one mutable
 * data class. Every property is nullable and defaults to null, so an instance can be built with
 * any subset of fields, and code that reads it must handle null for each value.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

/**
 * Keep stops R8 or ProGuard from stripping or renaming this class, so property names survive
 * shrinking for reflection-based mapping. As a data class, its equals, hashCode and copy cover all
 * constructor properties.
 */
@Keep
data class StStrategyCopyLoadBean(
    var strategyId: String? = null,
    var strategyNo: String? = null,
    var avatar: String? = null,
    var offLine: Boolean? = null,
    var strategyName: String? = null,
    var returnRate: Double? = null,
    var profitSharePercentage: Double? = null,
    var settlementCycle: Int? = null,
    var accountId: String? = null,
    var currency: String? = null,
    var minFollowAmount: Double? = null,
    var minLotsRatioPerOrder: Double? = null,
    var minFollowVolume: Double? = null,
    var minFollowMultiplier: Double? = null,
    var balance: Double? = null,
    var nickname: String? = null,
    var requireReview: Boolean? = null,
    var totalInvestment: Double? = null,
    var minVolRoundup: Boolean? = null,
    var settlementFrequency: Int? = null,
    var copyMode: String? = null,
    var copyModeValue: String? = null,
    var equityRatioMultiplier: Double? = null,
    var stopLossPercentage: Double? = null,
    var takeProfitPercentage: Double? = null,
    var stopLossDefaultPercentage: String? = null,
    var accountLeverage: String? = null,
    var strategyLeverage: String? = null,
    var slippageProtection: Boolean? = null,
    var slippageProtectionStatus: Boolean? = null,
    var followLimit: String? = null,
    var isProfitShieldStrategy: Boolean? = null,
    var lossCoverPercentage: String? = null,
    var eligibleFundLevel: String? = null,
    var offerId: String? = null,
    var userId: String? = null,
    var nextLevel: String? = null,
    var titleString: String? = null,
    var descriptionString: String? = null
) {

}
