/*
 * Holds a strategy's total fan count as a string, plus a nullable watched flag.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StStrategyFansCountBean(
    var totalCount: String?,
    var watched: Boolean?
)
