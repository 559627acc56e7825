/*
 * Holds three integers c, s and d, each -1 unless set.
 */
package com.quavalor.vau.business.profile.bean

import androidx.annotation.Keep

@Keep
data class ChallengeDetail(
    val c: Int = -1,
    val s: Int = -1,
    val d: Int = -1
)
