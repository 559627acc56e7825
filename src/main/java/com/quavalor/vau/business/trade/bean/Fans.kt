/*
 * Holds one entry's account, profile, return rate and risk values; only the follow, level and
 * watch fields are non-null, and Serializable lets it travel whole.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import java.io.Serializable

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

    var isWatched: Boolean
): Serializable
