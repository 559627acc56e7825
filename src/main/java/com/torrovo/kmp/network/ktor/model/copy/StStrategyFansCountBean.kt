/*
 * Serializable holder of a count stored as a String and a nullable watched flag.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StStrategyFansCountBean(
    val totalCount: String? = null,
    val watched: Boolean? = null,
)
