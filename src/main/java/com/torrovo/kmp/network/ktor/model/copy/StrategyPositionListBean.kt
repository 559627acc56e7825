/*
 * Serializable strategy position snapshot with ids, currency and per-symbol entries; showType
 * becomes 1 when its key is absent.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StrategyPositionListBean(
    val strategyId: String? = null,
    val accountId: String? = null,
    val stUserId: String? = null,
    val symbolInfo: List<StrategyPositionListSymbolBean>? = null,
    val showType: Int? = 1,
    val currency: String? = null,
)
