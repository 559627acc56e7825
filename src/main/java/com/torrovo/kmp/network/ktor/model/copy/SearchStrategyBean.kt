/*
 * Holds one strategy search result decoded through kotlinx.serialization; every field is nullable
 * and defaults to null, so a key missing from the payload leaves that field null instead of
 * failing decoding.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Rates and funds are typed as String, so callers parse them and must handle null or unparsable
 * text; nullable flags such as isFollowed give three states, not two.
 */
@Serializable
data class SearchStrategyBean(
    /**
     * 等级
     */
    val accountLevel: Int? = null,
    val copiedFunds: String? = null,
    val copiers: String? = null,

    val followPortFolioId: String? = null,

    val followerTotalTradeCount: Int? = null,
    val isFollowed: Boolean? = null,
    val isWatched: Boolean? = null,
    val masterPortFolioId: String? = null,
    val profilePictureUrl: String? = null,
    /**
     * 收益率
     */
    val returnRate: String? = null,
    val signalCreateTime: Long? = null,
    val signalFaceStatus: String? = null,
    val signalFansCount: Int? = null,
    val signalId: String? = null,
    val signalName: String? = null,
    val signalWatchCount: Int? = null,
    val totalTradeCount: Int? = null,
    val tradeAccountNo: String? = null,
    /**
     * 用户id
     */
    val stUserId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val pendingApplyApproval: Boolean? = null,
    val followRequestId: String? = null,

    /**
     * 近30天收益率
     */
    val oneMonthReturnRate: String? = null,
)
