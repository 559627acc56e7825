/*
 * Serializable holder for two optional StrategyData lists; each decodes to null when its key is
 * missing from the input.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StDiscoverSpListData(
    val topTraders: List<StrategyData>? = null,
    val growthShield: List<StrategyData>? = null
)
