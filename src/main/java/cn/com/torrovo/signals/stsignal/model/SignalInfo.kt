/*
 * Carries one signal's ids, name, picture, return rate, copier, fan, watch and trade counts,
 * follow and watch flags, and creation time.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The Int, Boolean and Long fields are non-null and have no defaults, so each one must be
 * supplied.
 */
@Keep
data class SignalInfo(
    var signalId: String?,
    var signalName: String?,
    var masterPortFolioId: String?,
    var followPortFolioId: String?,
    var returnRate: String?,
    var copiers: Int,
    var copiedFunds: String?,
    var followerTotalTradeCount: Int,
    var isFollowed: Boolean,
    var profilePictureUrl: String?,
    var totalTradeCount: Int,
    var accountLevel: Int,
    var isWatched: Boolean,
    var signalFansCount: Int,
    var signalWatchCount: Int,
    val signalCreateTime: Long,
): Serializable
