/*
 * Holds a flat record of strategy, account, follow-amount, risk-limit and timing settings that
 * kotlinx.serialization converts to and from a serialized form; it has no logic, so callers read
 * fields directly and use the data class copy function to derive changed values.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts input that omits any key
 * and a no-argument instance is valid; readers must handle null on each field. Many percentages,
 * amounts and leverages are Strings, so arithmetic needs explicit parsing, and bad text fails only
 * then, not while decoding.
 */
@Serializable
data class StStrategyCopySettingsData(
  val accountId: Int? = null,
  val avatar: String? = null,
  val balance: Double? = null,
  val copyMode: String? = null,
  val copyModeValue: String? = null,
  val copyExistingPositions: Boolean? = null,
  val currency: String? = null,
  val minFollowAmount: Double? = null,
  val minFollowMultiplier: Double? = null,
  val minFollowVolume: Double? = null,
  val minVolRoundup: Boolean? = null,
  val nickname: String? = null,
  val profitSharePercentage: String? = null,
  val returnRate: Double? = null,
  val settlementFrequency: Int? = null,
  val stopLossPercentage: String? = null,
  val strategyId: String? = null,
  val takeProfitPercentage: String? = null,
  val copyTime: String? = null,
  val applyTime: String? = null,
  val stopTime: String? = null,
  val rejectedTime: String? = null,
  val reviewDeadline: String? = null,
  val strategyNo: String? = null,
  val isProfitShieldStrategy: Boolean? = null,
  val eligibleFundLevel: String? = null,
  val minCurrencyFollowingAmount: String? = null,
  val offLine: Boolean? = null,
  val minLotsRatioPerOrder: Double? = null,
  val accountLeverage: String? = null,
  val strategyLeverage: String? = null,
  val slippageProtection: Boolean? = null,
  val slippageProtectionStatus: Boolean? = null,
  val lossCoverPercentage: String? = null,
  val totalInvestment: Double? = null,
  val credit: String? = null,
  val availAmt: String? = null,
  val availBln: String? = null,
  val availCredit: String? = null,
  val rate: String? = null,
  val strategyName: String? = null,
  val settlementCycle: Int? = null,
  val requireReview: Boolean? = null,
  val stopLossDefaultPercentage: String? = null,
  val followLimit: String? = null,
  val userId: String? = null,
  val nextLevel: String? = null,
  val titleString: String? = null,
  val descriptionString: String? = null,
  val initialInvestment: String? = null,
  val equityRatioMultiplier: Double? = null,
)
