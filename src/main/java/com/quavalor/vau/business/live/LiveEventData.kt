/*
 * Carries a liveId with two Int fields, type and isInner, all mutable.
 */
package com.quavalor.vau.business.live

import androidx.annotation.Keep

@Keep
data class LiveEventData(
    var liveId: Long,
    var type: Int,
    var isInner: Int)
