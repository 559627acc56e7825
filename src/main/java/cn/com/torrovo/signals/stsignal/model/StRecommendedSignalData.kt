/*
 * Record for one recommended signal, in which only isFollowed, isWatched and signalFaceStatus can
 * change after construction.
 */
package cn.com.torrovo.signals.stSignal.model

/**
 * Watch and fan counts are strings, while copiers and the trade counts are nullable Ints.
 */
data class StRecommendedSignalData(

    val copiedFunds: String?,
    val accountLevel: Int?,
    val copiers: Int?,
    val followPortFolioId: String?,
    val followerTotalTradeCount: Int?,
    var isFollowed: Boolean,
    val masterPortFolioId: String?,
    val profilePictureUrl: String?,
    val rank: String,
    val returnRate: String,
    val signalId: String?,
    val signalName: String?,
    val totalTradeCount: Int?,

    var isWatched: Boolean,
    val signalWatchCount: String,
    val signalFansCount: String,
    val signalCreateTime: Long,
    var signalFaceStatus: String? = null,
)
