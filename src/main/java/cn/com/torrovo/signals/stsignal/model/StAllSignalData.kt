/*
 * Holds one signal's details as a serializable data class. Every field is nullable or has a
 * default except accountLevel and signalCreateTime, which each construction must pass.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StAllSignalData(
    var signalId: String? = null,
    var signalName: String? = null,
    var masterPortFolioId: String? = null,
    var followPortFolioId: String? = null,
    var accountLevel: Int,
    var copiers: Double? = null,
    var totalTradeCount: Double? = null,
    var isFollowed: Boolean = false,
    var copiedFunds: Double? = null,
    var marginLevel: Double? = null,
    var profit: Double? = null,
    var returnRate: Double? = null,
    var profilePictureUrl: String? = null,
    var followerTotalTradeCount: String? = null,
    var isWatched: Boolean? = null,
    var signalWatchCount: String? = null,
    var signalFansCount: String? = null,
    val signalCreateTime: Long,
    var signalFaceStatus: String? = null
) : Serializable
