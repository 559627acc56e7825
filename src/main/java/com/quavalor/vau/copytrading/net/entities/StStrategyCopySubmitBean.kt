/*
 * Mutable holder for a strategy copy submission; every property defaults to null, so it can be
 * built empty and filled later.
 */
package com.quavalor.vau.copytrading.net.entities

import androidx.annotation.Keep

@Keep
data class StStrategyCopySubmitBean(
    var reviewDeadline: String? = null,
    var userId: String? = null,
    var nextLevel: String? = null,
    // 标题
    var titleString: String? = null,
    // 描述
    var descriptionString: String? = null,
    var equityRatioMultiplier: Double? = null,
)
