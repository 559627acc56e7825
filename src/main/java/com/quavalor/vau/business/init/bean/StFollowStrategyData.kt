/*
 * Carries a nullable followDetailsList; null and empty stay distinct.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class StFollowStrategyData(
    var followDetailsList: List<StShareStrategyData>?,
)
