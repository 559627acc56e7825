/*
 * Serializable data holding string-typed fields and a FollowDetailsData list, each null when
 * absent from the input.
 */
package com.torrovo.kmp.network.ktor.model.copy

import kotlinx.serialization.Serializable

@Serializable
data class StrategyListData(
    val available: String?=null,
    val followDetailsList: List<FollowDetailsData>?=null,
    val frozen: String?=null,
    val occupied: String?=null,
    val totalCredit: String?=null,
    val totalEquity: String?=null,
    val totalPnl: String?=null,
    val rateLimit: Long?=null,
)
