/*
 * Serializable data holder for a strategy copy submission, whose six fields are all nullable.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers can leave out any of them.
 */
@Serializable
data class StStrategyCopySubmitBean(
    val reviewDeadline: String? = null,
    val userId: String? = null,
    val nextLevel: String? = null,
    val titleString: String? = null,
    val descriptionString: String? = null,
    val equityRatioMultiplier: Double? = null,
)
