/*
 * Carries one signal's search-result fields as a Serializable value; every field defaults to null
 * except accountLevel and signalCreateTime, which each construction must pass.
 */
package cn.com.torrovo.signals.stSignal.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SignalSearchData(
    var signalId: String? = null,
    var signalName: String? = null,
    var followPortFolioId: String? = null,
    var masterPortFolioId: String? = null,
    var accountLevel: Int,
    var returnRate: Double? = null,
    var copiers: Double? = null,
    var copiedFunds: Double? = null,
    var isFollowed: Boolean? = null,
    var profilePictureUrl: String? = null,
    var isWatched: Boolean? = null,
    var signalWatchCount: String? = null,
    var signalFansCount: String? = null,
    var signalCreateTime: Long,
    var profitSharePercentage: Double? = null
) : Serializable
