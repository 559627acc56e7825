/*
 * Serializable strategy share figures, held as optional strings so that absent keys decode as
 * null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StrategyShareData(
    val currentCopiersCount: String? = null,
    val returnRate: String? = null,
    val signalId: String? = null,
    val totalCopiersCount: String? = null,
)
