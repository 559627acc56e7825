/*
 * Serializable pair of pending close and pending open order lists; each is null when its key is
 * absent.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
public data class StrategyOpenAndPendingData(
    val pendingClose: List<ShareOrderData>? = null,
    val pendingOpen: List<ShareOrderData>? = null
)
