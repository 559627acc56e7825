/*
 * Holds one follow relationship's details as a serializable value: portfolio, strategy and offer
 * identifiers, status flags, dates, money figures and three order lists. Every property is
 * nullable and defaults to null, so a decoded object holds only what the payload supplied.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates the serializer. A JSON object missing any key still
 * decodes, leaving that property null, while an unknown key fails under default Json settings.
 * Amounts, ratios and percentages are Strings and need parsing before arithmetic. Most dates are
 * Long, but pausedDate is a String.
 */
@Serializable
data class FollowDetailsData(
    val portfolioId: String? = null,
    val strategyName: String? = null,
    val strategyId: String? = null,
    val strategyNo: String? = null,
    val profilePictureUrl: String? = null,
    val offerId: String? = null,
    val sharingDisabled: Boolean? = null,
    val followingStatus: Int? = null,
    val hasPendingOrder: Boolean? = null,
    val status: String? = null,
    val copyMode: String? = null,
    val copyModeValue: String? = null,
    val copyDate: Long? = null,
    val applyDate: Long? = null,
    val stopDate: Long? = null,
    val reviewDeadline: Long? = null,
    val reviewDate: Long? = null,
    val pausedDate: String? = null,
    val investmentAmount: String? = null,
    val investmentCredit: String? = null,
    val totalSharedProfit: String? = null,
    val totalHistoryProfit: String? = null,
    val equity: String? = null,
    val balance: String? = null,
    val profit: String? = null,
    val pnl: String? = null,
    val roi: String? = null,
    val marginUsed: String? = null,
    val totalDeposit: String? = null,
    val profitShareRatio: String? = null,
    val occupied: String? = null,
    val frozen: String? = null,
    val totalCredit: String? = null,
    val available: String? = null,
    val marginLevel: String? = null,
    val currency: String? = null,
    val stopLossPercentage: String? = null,
    val takeProfitPercentage: String? = null,
    val minVolRoundup: Boolean? = null,
    val copyExistingPositions: Boolean? = null,
    val publicTrade: Boolean? = null,
    val followRequestId: String? = null,
    val rateLimit: Long? = null,
    val stUserNickname: String? = null,
    val positions: List<LoadAllFollowerStrategiesOrderData>? = null,
    val pendingOpen: List<LoadAllFollowerStrategiesOrderData>? = null,
    val pendingClose: List<LoadAllFollowerStrategiesOrderData>? = null
)
