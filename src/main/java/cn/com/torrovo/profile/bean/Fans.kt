/*
 * Holds one fan profile as a mutable Serializable record, so it can be edited in place and passed
 * through Java serialization.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The three flags are non-null, unlike the nullable profile fields, so every construction must set
 * them.
 */
@Keep
data class Fans(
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
) :
    Serializable
