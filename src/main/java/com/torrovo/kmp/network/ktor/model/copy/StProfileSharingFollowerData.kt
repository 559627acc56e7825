/*
 * Carries six profit amounts as nullable strings for kotlinx.serialization; a key missing from the
 * input decodes to its null default.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StProfileSharingFollowerData(
    val currentTotalProfit: String? = null,
    val lastTotalProfit: String? = null,
    val netProfit: String? = null,
    val pendingProfit: String? = null,
    val sharableProfit: String? = null,
    val totalSharedProfit: String? = null,
)
