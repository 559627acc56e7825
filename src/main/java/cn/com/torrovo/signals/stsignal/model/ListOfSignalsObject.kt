/*
 * Describes one listed signal: ids, name, return rate, copier and trade counts, and follow or
 * watch flags.
 */
package cn.com.torrovo.signals.stSignal.model

/**
 * accountLevel and signalCreateTime have no default, so every caller must pass them;
 * signalCreateTime alone is read-only.
 */
data class ListOfSignalsObject (
    var signalId: String? = null,
    var signalName: String? = null,
    var masterPortFolioId: String? = null,
    var followPortFolioId: String? = null,
    var returnRate: Double? = null,
    var copiers: Double? = null,
    var copiedFunds: Double? = null,
    var followerTotalTradeCount: Double? = null,
    var isFollowed: Boolean = false,
    var accountLevel: Int,
    var profilePictureUrl: String? = null,
    var totalTradeCount: Double? = null,
    var isWatched: Boolean? = null,
    val signalCreateTime: Long,
    var signalFaceStatus:String? = null
)
