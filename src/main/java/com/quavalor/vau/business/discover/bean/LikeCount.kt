/*
 * Carries a like count as a non-null Long under obj.
 */
package com.quavalor.vau.business.discover.bean

import androidx.annotation.Keep

@Keep
data class LikeCount(
    val obj: Long
)
