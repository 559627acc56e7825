/*
 * Serializable acceptance flags held as nullable strings, null when absent from the payload.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class OpenConditionData(
    val authorityAccepted: String? = null,
    val depositAccepted: String? = null
)
