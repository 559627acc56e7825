/*
 * Holds one signal record as an immutable value: return and win rates, counts, identifiers,
 * profile text, a monthly return series of TimePoint entries and an itemType integer. It has no
 * behaviour of its own; every property is a read-only constructor value.
 */
package cn.com.torrovo.signals.stSignal.bean

import androidx.annotation.Keep

import cn.com.torrovo.signals.stSignal.model.TimePoint

@Keep
data class RandomHighestPositiveReturnRateSignalX(
    val accountLevel: Double,
    val annualWinRate: Double,
    val copiedFunds: String,
    val copiers: Long,
    val country: String,
    val dailyReturnRate: Double,
    val followPortFolioId: String,
    val followerTotalTradeCount: Double,
    val halfYearReturnRate: Double,
    val halfYearlyWinRate: Double,
    val introduction: String,
    val isFollowed: Boolean,
    val isWatched: Boolean,
    val masterPortFolioId: String,
    val maxMonthlyLoss: String,
    val maxMonthlyReturnRate: String,
    val monthRiskBand: Double,
    val monthlyReturnRate: Double,
    val monthlyReturnRateChart: List<TimePoint>,
    val monthlyWinRate: Double,
    val profilePictureUrl: String,
    val quarterReturnRate: Double,
    val quarterWinRate: Double,
    val returnRate: String,
    val riskBand: Double,
    val signalCreateTime: Double,
    val signalFaceStatus: String,
    val signalFansCount: Double,
    val signalId: String,
    val signalName: String,
    val signalWatchCount: Double,
    val top3FrequentTradeProducts: String,
    val totalTradeCount: Double,
    val itemType: Int
)
