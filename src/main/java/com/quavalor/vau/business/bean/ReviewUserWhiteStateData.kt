/*
 * Pairs a nullable user id with a nullable integer status.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class ReviewUserWhiteStateData(
    val userId: String?,
    val status: Int?
)
