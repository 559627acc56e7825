/*
 * Date record whose likeDate string is stored independently of year, mon and day.
 */
package com.quavalor.vau.common.model

import androidx.annotation.Keep

@Keep
data class LikeDate(
    var year: Int,
    var mon: Int,
    var day: Int,
    var likeDate: String
)
