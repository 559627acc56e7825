/*
 * Holds one top trader entry: account level, copied funds, copier and trade counts, portfolio and
 * signal IDs, and a creation time stored as a Long.
 */
package cn.com.torrovo.trade.bean

import androidx.annotation.Keep

/**
 * Only the portfolio IDs, signal ID and signal name default to null; every other field must be
 * passed.
 */
@Keep
data class STTopTraderData(
    val accountLevel: Int,      // 账户等级
    val copiedFunds: String?,   //跟单资金
    val copiers: Int?,          //跟随人数
    val followPortFolioId: String? = null,
    val followerTotalTradeCount: Int?,
    val isFollowed: Boolean?,
    val isWatched: Boolean?,
    val masterPortFolioId: String? = null,
    val profilePictureUrl: String,
    val returnRate: String?,
    val signalId: String? = null,
    val signalName: String? = null,
    val signalWatchCount: Int,  // 观察数
    val signalFansCount: Int,       // 粉丝数
    val totalTradeCount: Int?,  // 交易次数
    val signalCreateTime: Long,
    )
