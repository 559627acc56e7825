/*
 * Holds one signal's profile, follower and watch figures, investment results and profit-share
 * exemption state as a serializable data object. Most fields are read-only and nullable. Only
 * watched, profitShareExempted and profitShareExemptionEnd are var, so those three can be changed
 * in place after construction.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import java.io.Serializable
import cn.com.torrovo.profile.bean.Watch

/**
 * Keep stops code shrinking from removing or renaming the class and its properties, so the
 * property names stay as written.
 */
@Keep
data class StSignalInfoData(
    val accountLevel: Int?,
    val fans: String?,
    val fansList: List<Fans>?,
    val introduction: String?,
    val location: String?,
    val nickname: String?,
    val name: String?,
    val strategyNo: String?,
    val profilePictureUrl: String?,
    val risk: String?,
    val signalId: String?,
    val masterPortFolioId: String?,
    val followPortFolioId: String?,
    val signalCreateTime: String?,
    val signalStatus: Boolean,
    val watch: Int?,
    val copiers: Int?,
    val watchList: List<Watch>?,
    val followed: Boolean?,
    val followerCount: String?,
    var watched: Boolean,
    val assestAllocatedForSignal: Double,
    val currentValueOfTheInvestment: Double,
    val differencesOfCurrentValueOfTheInvestment: Double,
    val returnPercentFromSignal: Double,
    val tradesFollowed: Long,
    val topThreeFrequentTradeProducts: String = "",
    val profitSharePercentage: Double?,
    val status: String?,
    var profitShareExempted: Boolean?,
    var profitShareExemptionEnd: String?
) : Serializable
