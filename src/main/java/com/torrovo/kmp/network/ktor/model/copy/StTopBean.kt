/*
 * Serializable holder of nine nullable string fields; each defaults to null, so decoding still
 * succeeds when any field is missing.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StTopBean(
    var avatar: String? = null,
    var strategyName: String? = null,
    var nickname: String? = null,
    var strategyId: String? = null,
    var clickedStrategyId: String? = null,
    var clickedUserId: String? = null,
    var oneMonthRR: String? = null,
    var copiers: String? = null,
    var stUserId: String? = null
)
