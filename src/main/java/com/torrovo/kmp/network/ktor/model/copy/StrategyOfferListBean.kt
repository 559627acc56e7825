/*
 * Serializable holder of a strategy's offers; each field decodes as null when its key is absent.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
public data class StrategyOfferListBean(
    val strategyId: String? = null,
    val stUserId: String? = null,
    val offers: List<StrategyOfferBean>? = null
)
