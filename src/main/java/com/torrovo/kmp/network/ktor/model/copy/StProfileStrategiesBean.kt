/*
 * Serializable pair of StrategyData lists, public and delisted; a missing key leaves its list
 * null.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StProfileStrategiesBean(
    val publicStrategies: List<StrategyData>? = null,
    val delistedStrategies: List<StrategyData>? = null,
)
