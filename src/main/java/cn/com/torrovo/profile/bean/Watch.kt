/*
 * A mutable Serializable record describing one watched account and its follow state.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class Watch(
    var accountId: String?,
    var name: String?,
    var profilePictureUrl: String?,
    var returnRate: Double?,
    var risk: Int?,
    var type: String?,
    var watchFansAccountId: String?,
    var watchFansMasterPortfolioId: String?,
    var isFollowed: Boolean,
    var accountLevel: Int,
    var isWatched: Boolean,
) : Serializable
